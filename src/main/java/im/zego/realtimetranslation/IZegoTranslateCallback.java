package im.zego.realtimetranslation;

/**
 * 文字翻译结果回调
 * <p>
 * Text translation result callback
 */
public interface IZegoTranslateCallback {

    /**
     * @param errorCode 0为成功, 详见 {@link ZegoRealtimeTranslationError} | 0 is success, see {@link ZegoRealtimeTranslationError}
     * @param result    翻译结果 | Translation result
     */
    void onResult(int errorCode, String result);
}
