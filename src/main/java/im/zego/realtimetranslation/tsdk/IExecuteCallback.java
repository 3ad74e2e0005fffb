package im.zego.realtimetranslation.tsdk;

/**
 * Result of an engine request: error is a ZegoRealtimeTranslationError code, 0 on success.
 */
public interface IExecuteCallback<T> {
    void onResult(int error, T result);
}
