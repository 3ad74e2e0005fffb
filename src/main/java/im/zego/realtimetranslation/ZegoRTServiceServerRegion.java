package im.zego.realtimetranslation;

/**
 * 服务器区域
 * <p>
 * Service server region
 */
public enum ZegoRTServiceServerRegion {

    /**
     * 中国大陆
     * <p>
     * Chinese mainland
     */
    ZegoRTServiceServerRegionChineseMainland,

    /**
     * 海外
     * <p>
     * Overseas
     */
    ZegoRTServiceServerRegionOverseas,
}
