package im.zego.realtimetranslation.h;

/**
 * Reports one text translation; costMs is in milliseconds.
 */
public class TranslateEvent {
    public static void report(String sdk, String sourceLang, String targetLang, int textLength, int audioLength,
                              int serverRegion, long costMs, int error) {
        EventReporter.report(
                "translate",
                "event", "translate",
                "sdk", sdk,
                "source_lang", sourceLang,
                "trans_lang", targetLang,
                "text_length", textLength,
                "audio_length", audioLength,
                "server_region", serverRegion,
                "time", costMs,
                "error", error
        );
    }
}
