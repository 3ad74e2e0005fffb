package im.zego.realtimetranslation;

public final class R_2 {

    /**
     * The private constructor keeps this holder class from ever being instantiated.
     */
    private R_2() {
    }
}
