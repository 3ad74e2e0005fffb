package im.zego.realtimetranslation;

/**
 * 即时翻译事件回调, 均在主线程回调
 * <p>
 * Real-time translation event callbacks, all called on the main thread
 */
public interface IZegoRealtimeTranslationHandler {

    /**
     * 正在识别的文本
     * <p>
     * Text being recognized
     */
    void onRecognizing(String text);

    /**
     * 一句话的识别结果
     * <p>
     * Recognition result of a sentence
     */
    void onRecognized(String text);

    /**
     * 正在识别的文本的翻译
     * <p>
     * Translation of the text being recognized
     */
    void onTranslating(String text);

    /**
     * 识别结果的翻译
     * <p>
     * Translation of the recognition result
     */
    void onTranslated(String text);

    /**
     * 错误, 详见 {@link ZegoRealtimeTranslationError}
     * <p>
     * Error, see {@link ZegoRealtimeTranslationError}
     */
    void onError(int errorCode);
}
