package im.zego.realtimetranslation.d;

import im.zego.realtimetranslation.ZegoRTServiceProvider;
import im.zego.realtimetranslation.ZegoRealtimeTranslation;
import im.zego.realtimetranslation.ZegoSpeechLanguage;
import im.zego.realtimetranslation.ZegoTranslationLanguage;
import im.zego.realtimetranslation.c.BaseTSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Google engine. Account: key.
 */
public class GoogleTSDK extends BaseTSDK {

    public GoogleTSDK(ZegoRealtimeTranslation translation) {
        super(translation, ZegoRTServiceProvider.Google);
    }

    @Override
    protected String recognize(JSONObject account, ZegoSpeechLanguage language, byte[] pcm) throws Exception {
        JSONObject body = new JSONObject()
                .put("config", new JSONObject()
                        .put("encoding", "LINEAR16")
                        .put("sampleRateHertz", 16000)
                        .put("languageCode", code(language)))
                .put("audio", new JSONObject().put("content", base64(pcm)));
        String answer = post("https://speech.googleapis.com/v1/speech:recognize?key=" + account.getString("key"),
                body.toString().getBytes(StandardCharsets.UTF_8),
                "Content-Type", "application/json; charset=utf-8");
        JSONArray results = new JSONObject(answer).optJSONArray("results");
        StringBuilder text = new StringBuilder();
        for (int i = 0; results != null && i < results.length(); i++) {
            text.append(results.getJSONObject(i).getJSONArray("alternatives").getJSONObject(0).optString("transcript"));
        }
        return text.toString();
    }

    @Override
    protected String translate(JSONObject account, String text, ZegoTranslationLanguage source,
                               ZegoTranslationLanguage target) throws Exception {
        JSONObject body = new JSONObject()
                .put("q", text)
                .put("target", googleCode(target))
                .put("format", "text");
        // Without source, the service detects the source language.
        if (source != ZegoTranslationLanguage.auto) body.put("source", googleCode(source));
        String answer = post("https://translation.googleapis.com/language/translate/v2?key=" + account.getString("key"),
                body.toString().getBytes(StandardCharsets.UTF_8),
                "Content-Type", "application/json; charset=utf-8");
        return new JSONObject(answer).getJSONObject("data").getJSONArray("translations").getJSONObject(0)
                .getString("translatedText");
    }

    private static String googleCode(ZegoTranslationLanguage language) {
        if (language == ZegoTranslationLanguage.zh_Hans) return "zh-CN";
        if (language == ZegoTranslationLanguage.zh_Hant) return "zh-TW";
        return code(language);
    }
}
