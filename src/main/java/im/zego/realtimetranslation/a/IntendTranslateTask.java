package im.zego.realtimetranslation.a;

import im.zego.realtimetranslation.ZegoRealtimeTranslation;

import java.util.TimerTask;

/**
 * Interim translation: translates the text being recognised when it changed since the last run.
 */
public class IntendTranslateTask extends TimerTask {
    private final ZegoRealtimeTranslation translation;

    public IntendTranslateTask(ZegoRealtimeTranslation translation) {
        this.translation = translation;
    }

    @Override
    public void run() {
        String text = translation.intendTranslateText;
        if (text == null || text.equals(translation.lastTranslateText)) return;
        translation.lastTranslateText = text;
        TranslationSttListener.translate(translation, text, true);
    }
}
