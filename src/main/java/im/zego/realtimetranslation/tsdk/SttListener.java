package im.zego.realtimetranslation.tsdk;

/**
 * Receives a speech engine's results: interim text, final text of an utterance, and errors.
 */
public interface SttListener {
    void onRecognizing(String text);

    void onRecognized(String text);

    void onError(int error);
}
