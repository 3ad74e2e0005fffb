package im.zego.realtimetranslation.tsdk.ilivedata;

import im.zego.realtimetranslation.ZegoRTServiceProvider;
import im.zego.realtimetranslation.ZegoRealtimeTranslation;
import im.zego.realtimetranslation.ZegoSpeechLanguage;
import im.zego.realtimetranslation.ZegoTranslationLanguage;
import im.zego.realtimetranslation.c.BaseTSDK;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * LiveData engine. Account: pid, key. Both requests are signed with HmacSHA256.
 */
public class LiveDataTSDK extends BaseTSDK {

    public LiveDataTSDK(ZegoRealtimeTranslation translation) {
        super(translation, ZegoRTServiceProvider.LiveData);
    }

    @Override
    protected String recognize(JSONObject account, ZegoSpeechLanguage language, byte[] pcm) throws Exception {
        JSONObject body = new JSONObject()
                .put("languageCode", code(language))
                .put("audio", base64(pcm))
                .put("config", new JSONObject().put("codec", "PCM").put("sampleRateHertz", 16000));
        return send(account, "asr.ilivedata.com", "/api/v1/speech/recognize", body).getString("result");
    }

    @Override
    protected String translate(JSONObject account, String text, ZegoTranslationLanguage source,
                               ZegoTranslationLanguage target) throws Exception {
        JSONObject body = new JSONObject()
                .put("q", text)
                .put("source", code(source))
                .put("target", code(target));
        return send(account, "translate.ilivedata.com", "/api/v3/translate", body)
                .getJSONObject("translation").getString("targetText");
    }

    private static JSONObject send(JSONObject account, String host, String path, JSONObject json) throws Exception {
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timestamp = format.format(new Date());
        String pid = account.getString("pid");
        String signature = base64(hmacSha256(account.getString("key"), "POST\n" + host + "\n" + path + "\n"
                + hex(digest("SHA-256", body)) + "\nX-AppId:" + pid + "\nX-TimeStamp:" + timestamp));
        JSONObject answer = new JSONObject(post("https://" + host + path, body,
                "Content-Type", "application/json;charset=UTF-8",
                "X-AppId", pid,
                "X-TimeStamp", timestamp,
                "Authorization", signature));
        if (answer.optInt("errorCode") != 0) throw new Exception(answer.toString());
        return answer;
    }
}
