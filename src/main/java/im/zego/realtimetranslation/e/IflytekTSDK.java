package im.zego.realtimetranslation.e;

import im.zego.realtimetranslation.ZegoRTServiceProvider;
import im.zego.realtimetranslation.ZegoRealtimeTranslation;
import im.zego.realtimetranslation.ZegoSpeechLanguage;
import im.zego.realtimetranslation.ZegoTranslationLanguage;
import im.zego.realtimetranslation.c.BaseTSDK;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Iflytek engine. Account: appid, key, secret.
 */
public class IflytekTSDK extends BaseTSDK {
    private static final String TRANSLATE_HOST = "ntrans.xfyun.cn";
    private static final String TRANSLATE_PATH = "/v2/ots";

    public IflytekTSDK(ZegoRealtimeTranslation translation) {
        super(translation, ZegoRTServiceProvider.Iflytek);
    }

    @Override
    protected String recognize(JSONObject account, ZegoSpeechLanguage language, byte[] pcm) throws Exception {
        String curTime = String.valueOf(System.currentTimeMillis() / 1000);
        boolean english = language == ZegoSpeechLanguage.en_US || language == ZegoSpeechLanguage.en_GB;
        String param = base64(new JSONObject()
                .put("engine_type", english ? "sms-en16k" : "sms16k")
                .put("aue", "raw")
                .toString().getBytes(StandardCharsets.UTF_8));
        String checkSum = hex(digest("MD5", (account.getString("key") + curTime + param).getBytes(StandardCharsets.UTF_8)));
        String answer = post("https://api.xfyun.cn/v1/service/v1/iat",
                ("audio=" + URLEncoder.encode(base64(pcm), "UTF-8")).getBytes(StandardCharsets.UTF_8),
                "X-Appid", account.getString("appid"),
                "X-CurTime", curTime,
                "X-Param", param,
                "X-CheckSum", checkSum,
                "Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        JSONObject result = new JSONObject(answer);
        if (!"0".equals(result.optString("code"))) throw new Exception(answer);
        return result.optString("data");
    }

    @Override
    protected String translate(JSONObject account, String text, ZegoTranslationLanguage source,
                               ZegoTranslationLanguage target) throws Exception {
        byte[] body = new JSONObject()
                .put("common", new JSONObject().put("app_id", account.getString("appid")))
                .put("business", new JSONObject().put("from", xfCode(source)).put("to", xfCode(target)))
                .put("data", new JSONObject().put("text", base64(text.getBytes(StandardCharsets.UTF_8))))
                .toString().getBytes(StandardCharsets.UTF_8);
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String digest = "SHA-256=" + base64(digest("SHA-256", body));
        String signature = base64(hmacSha256(account.getString("secret"), "host: " + TRANSLATE_HOST
                + "\ndate: " + date + "\nPOST " + TRANSLATE_PATH + " HTTP/1.1\ndigest: " + digest));
        String answer = post("https://" + TRANSLATE_HOST + TRANSLATE_PATH, body,
                "Content-Type", "application/json",
                "Accept", "application/json,version=1.0",
                "Host", TRANSLATE_HOST,
                "Date", date,
                "Digest", digest,
                "Authorization", "api_key=\"" + account.getString("key")
                        + "\", algorithm=\"hmac-sha256\", headers=\"host date request-line digest\", signature=\""
                        + signature + "\"");
        return new JSONObject(answer).getJSONObject("data").getJSONObject("result")
                .getJSONObject("trans_result").getString("dst");
    }

    private static String xfCode(ZegoTranslationLanguage language) {
        if (language == ZegoTranslationLanguage.zh_Hans) return "cn";
        if (language == ZegoTranslationLanguage.zh_Hant) return "cht";
        return code(language);
    }
}
