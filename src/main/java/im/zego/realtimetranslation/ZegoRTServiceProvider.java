package im.zego.realtimetranslation;

/**
 * 服务提供商
 * <p>
 * Service provider
 */
public enum ZegoRTServiceProvider {

    /**
     * 微软
     * <p>
     * Microsoft
     */
    Microsoft,

    /**
     * 谷歌服务
     * <p>
     * Google Service
     */
    Google,

    /**
     * 科大讯飞
     * <p>
     * iFlytek
     */
    Iflytek,

    /**
     * Selected in ZegoRealtimeTranslation.create to build the ilivedata engine.
     */
    LiveData,
}
