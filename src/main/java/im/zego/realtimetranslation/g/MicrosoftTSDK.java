package im.zego.realtimetranslation.g;

import im.zego.realtimetranslation.ZegoRTServiceProvider;
import im.zego.realtimetranslation.ZegoRTServiceServerRegion;
import im.zego.realtimetranslation.ZegoRealtimeTranslation;
import im.zego.realtimetranslation.ZegoSpeechLanguage;
import im.zego.realtimetranslation.ZegoTranslationLanguage;
import im.zego.realtimetranslation.c.BaseTSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Microsoft engine. Account: key, region. The Chinese mainland region uses the azure.cn hosts.
 */
public class MicrosoftTSDK extends BaseTSDK {
    private static final ZegoRTServiceServerRegion MAINLAND = ZegoRTServiceServerRegion.ZegoRTServiceServerRegionChineseMainland;

    public MicrosoftTSDK(ZegoRealtimeTranslation translation) {
        super(translation, ZegoRTServiceProvider.Microsoft);
    }

    @Override
    protected String recognize(JSONObject account, ZegoSpeechLanguage language, byte[] pcm) throws Exception {
        String domain = translation.getSpeechToTextServiceServerRegion() == MAINLAND ? "azure.cn" : "microsoft.com";
        String answer = post("https://" + account.getString("region") + ".stt.speech." + domain
                        + "/speech/recognition/conversation/cognitiveservices/v1?language=" + code(language),
                pcm,
                "Ocp-Apim-Subscription-Key", account.getString("key"),
                "Content-Type", "audio/wav; codecs=audio/pcm; samplerate=16000");
        return new JSONObject(answer).optString("DisplayText");
    }

    @Override
    protected String translate(JSONObject account, String text, ZegoTranslationLanguage source,
                               ZegoTranslationLanguage target) throws Exception {
        String host = translation.getTranslateServiceServerRegion() == MAINLAND
                ? "api.translator.azure.cn" : "api.cognitive.microsofttranslator.com";
        // Without from, the service detects the source language.
        String from = source == ZegoTranslationLanguage.auto ? "" : "&from=" + code(source);
        JSONArray body = new JSONArray().put(new JSONObject().put("Text", text));
        String answer = post("https://" + host + "/translate?api-version=3.0" + from + "&to=" + code(target),
                body.toString().getBytes(StandardCharsets.UTF_8),
                "Ocp-Apim-Subscription-Key", account.getString("key"),
                "Ocp-Apim-Subscription-Region", account.getString("region"),
                "Content-Type", "application/json; charset=UTF-8");
        return new JSONArray(answer).getJSONObject(0).getJSONArray("translations").getJSONObject(0).getString("text");
    }
}
