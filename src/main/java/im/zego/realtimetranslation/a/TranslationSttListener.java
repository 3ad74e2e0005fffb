package im.zego.realtimetranslation.a;

import im.zego.realtimetranslation.IZegoRealtimeTranslationHandler;
import im.zego.realtimetranslation.ZegoRealtimeTranslation;
import im.zego.realtimetranslation.ZegoRealtimeTranslationError;
import im.zego.realtimetranslation.c.BaseTSDK;
import im.zego.realtimetranslation.tsdk.SttListener;

import java.util.function.Consumer;

/**
 * Hands the speech engine's results to the app's handler and, when translation is on, translates
 * the final text of each utterance.
 */
public class TranslationSttListener implements SttListener {
    private final ZegoRealtimeTranslation translation;

    public TranslationSttListener(ZegoRealtimeTranslation translation) {
        this.translation = translation;
    }

    @Override
    public void onRecognizing(String text) {
        translation.intendTranslateText = text;
        post(translation, handler -> handler.onRecognizing(text));
    }

    @Override
    public void onRecognized(String text) {
        post(translation, handler -> handler.onRecognized(text));
        if (translation.isEnableTranslate) {
            translate(translation, text, false);
        }
    }

    @Override
    public void onError(int error) {
        post(translation, handler -> handler.onError(error));
    }

    /**
     * Runs call on the main looper, if a handler is set by then.
     */
    static void post(ZegoRealtimeTranslation translation, Consumer<IZegoRealtimeTranslationHandler> call) {
        translation.handler.post(() -> {
            IZegoRealtimeTranslationHandler handler = translation.IZegoRealtimeTranslationHandler;
            if (handler != null) {
                call.accept(handler);
            }
        });
    }

    /**
     * Translates text from the speech language to the target language through translateSDK; the
     * result goes to onTranslating when interim, else to onTranslated, and an error to onError.
     */
    static void translate(ZegoRealtimeTranslation translation, String text, boolean interim) {
        BaseTSDK sdk = translation.translateSDK;
        if (sdk == null) return;
        sdk.translate(text, translation.getTransLanguageFromSpeechLanguage(translation.speechLanguage),
                translation.translateLanguage,
                (error, result) -> post(translation, handler -> {
                    if (error != ZegoRealtimeTranslationError.SUCCESS) {
                        handler.onError(error);
                    } else if (interim) {
                        handler.onTranslating(result);
                    } else {
                        handler.onTranslated(result);
                    }
                }));
    }
}
