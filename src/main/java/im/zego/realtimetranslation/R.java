package im.zego.realtimetranslation;

public final class R {

    /**
     * The private constructor keeps this holder class from ever being instantiated.
     */
    private R() {
    }
}
