package im.zego.realtimetranslation;

/**
 * 语音识别语言
 * <p>
 * Speech recognition language
 */
public enum ZegoSpeechLanguage {
    /**
     * Order matters: zh_CN comes first and the part before the underscore is the prefix that
     * getTransLanguageFromSpeechLanguage matches.
     */
    zh_CN, // Chinese (Mainland)
    zh_HK, // Cantonese (Hong Kong)
    zh_TW, // Chinese (Taiwan)
    en_US, // English (United States)
    en_GB, // English (United Kingdom)
    ja_JP, // Japanese
    ko_KR, // Korean
    fr_FR, // French (France)
    fr_CA, // French (Canada)
    de_DE, // German
    es_ES, // Spanish
    it_IT, // Italian
    pt_BR, // Portuguese (Brazil)
    pt_PT, // Portuguese (Portugal)
    ru_RU, // Russian
    ar_SA, // Arabic
    hi_IN, // Hindi
    th_TH, // Thai
    vi_VN, // Vietnamese
    id_ID, // Indonesian
    fi_FI, // Finnish
    fil_PH // Filipino
}
