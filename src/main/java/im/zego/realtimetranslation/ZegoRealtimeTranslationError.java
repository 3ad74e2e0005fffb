package im.zego.realtimetranslation;

import androidx.annotation.Keep;

/**
 * 即时翻译相关错误码
 * <p>
 * Real-time translation related error codes
 */
@Keep
public class ZegoRealtimeTranslationError {
    /**
     * Only SUCCESS is zero. These values are sent as the "error" field in reported events, so
     * renumbering changes the reports.
     */
    public static final int SUCCESS                                            = 0;        // 成功  | Success
    public static final int INVALID_LICENSE                                    = 1001;     // 不合法的证书  | Invalid licence
    public static final int LICENSE_EXPIRED                                    = 1002;     // 证书已经过期  | The certificate has expired
    public static final int INVALID_PACKAGE_NAME                               = 1003;     // 不合法的包名  | Invalid package name
    /**
     * Returned by startRealtimeTranslation while a session is running.
     */
    public static final int ALREADY_STARTED                                    = 1004;     // 即时翻译已经开始 | Immediate translation has started
    /**
     * Returned when a provider's engine classes cannot be loaded at start.
     */
    public static final int CLASS_NOT_FOUND                                    = 1005;     // 缺少必须的类  | Missing required classes
    public static final int SPEECH_LANGUAGE_NOT_SUPPORT                        = 1006;     // 不支持的语音语言 | Unsupported speech languages
    /**
     * Checked before a session starts and before each text translation request.
     */
    public static final int NO_NETWORK                                         = 1007;     // 当前没有网络连接 | Currently no network connectivity
    public static final int NETWORK_ERROR                                      = 1008;     // 网络请求错误 | Network request error
    public static final int REQUEST_TIME_OUT                                   = 1009;     // 请求超时 | Request timed out
    public static final int INVALID_ACCOUNT                                    = 1010;     // 无效的账号 | Invalid account
    public static final int QUOTA_EXCEEDED                                     = 1011;     // 超出服务配额 | Exceeds the service quota
    public static final int UNKNOWN_ERROR                                      = 1012;     // 未知错误 | Unknown error
    public static final int SOURCE_LANG_EQUAL_TO_LANG                          = 1013;     // 文字翻译源语言和目标语言相同 | The translation source text language is the same as the target text language
    public static final int WRONG_REQUEST                                      = 1014;     // 错误的请求 | Wrong request
    public static final int WRONG_TRANSLATE_REQUEST                            = 1015;     // 错误的文字翻译请求 | Incorrect text translation request
    public static final int TRANSLATE_SERVICE_LICENSE_FAILED                   = 1016;     // 文字翻译证书配置错误 | Text translation certificate configuration error
    public static final int SPEECH_TO_TEXT_SERVICE_LICENSE_FAILED              = 1017;     // 语音文字转换证书配置错误 | Incorrect configuration of speech to text conversion certificate
    public static final int SOURCE_LANGUAGE_CANNOT_TRANSLATE_TO_TARGET_LANGUAGE = 1018;   // 源语言无法翻译到目标语言 | Source language cannot be translated to target language
    /**
     * Returned before any request is made when the target language is auto.
     */
    public static final int TARGET_LANGUAGE_CANNOT_BE_AUTO                     = 1019;     // 目标语言不能是 auto | Target Language cannot be auto
}
