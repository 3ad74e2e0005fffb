/*
 * Runs the Microsoft-backed engine with no licence loaded and checks the error codes it reports.
 * The first test feeds silent audio, and the second sends translation requests. Both tests queue
 * work, call release, and only then read results from thread-safe collections with a timeout, so
 * the assertions expect work queued before release still to report back.
 */
package im.zego.realtimetranslation;

import static org.junit.Assert.assertEquals;

import im.zego.realtimetranslation.c.BaseTSDK;
import im.zego.realtimetranslation.g.MicrosoftTSDK;
import im.zego.realtimetranslation.tsdk.SttListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets its own engine over the
     * shared ZegoRealtimeTranslation singleton.
     */
    private final BaseTSDK engine = new MicrosoftTSDK(ZegoRealtimeTranslation.getInstance());
    /**
     * Holds only the error code of each translate callback, in completion order; the blocking
     * queue lets the test thread wait for it.
     */
    private final BlockingQueue<Integer> translated = new LinkedBlockingQueue<>();

    private void translate(ZegoTranslationLanguage source, ZegoTranslationLanguage target) {
        engine.translate("hello", source, target, (error, result) -> translated.add(error));
    }

    @Test
    public void withoutLicenceEachSecondAndTheEndOfAudioReportLicenceFailure() throws Exception {
        // Listener callbacks may arrive on the engine's worker while the test thread reads the
        // list later.
        List<String> heard = new CopyOnWriteArrayList<>();
        engine.listener = new SttListener() {
            public void onRecognizing(String text) { heard.add(text); }
            public void onRecognized(String text) { heard.add(text); }
            public void onError(int error) { heard.add("error " + error); }
        };
        engine.startRecognize(ZegoSpeechLanguage.en_US);
        // The chunk is all zeros. 62 chunks of 1280 bytes make 79,360 bytes, which at the stated
        // 2.48 s is 40 ms per chunk. Recognitions at 1 s, at 2 s and at the end give three.
        byte[] chunk = new byte[1280];
        // 2.48 s of audio: one recognition at each whole second, one at the end.
        for (int i = 0; i < 62; i++) {
            engine.sendAudio(chunk, chunk.length);
        }
        engine.stopRecognize();
        // Runs after the recognitions on the same worker.
        translate(ZegoTranslationLanguage.en, ZegoTranslationLanguage.en);
        engine.release();

        // This same-language request is queued behind the recognitions, so once its result
        // arrives, all three recognition errors have already been recorded in heard.
        assertEquals(ZegoRealtimeTranslationError.SOURCE_LANG_EQUAL_TO_LANG, (int) translated.poll(5, TimeUnit.SECONDS));
        String failed = "error " + ZegoRealtimeTranslationError.SPEECH_TO_TEXT_SERVICE_LICENSE_FAILED;
        // Exactly three licence failures and no text; a count other than three means the
        // once-per-second rule changed.
        assertEquals(Arrays.asList(failed, failed, failed), heard);
    }

    @Test
    public void translationChecksLanguagesThenLicence() throws Exception {
        // en to fr passes the language check and then fails on the licence; fr to fr fails the
        // language check first. The results are expected in submission order.
        translate(ZegoTranslationLanguage.en, ZegoTranslationLanguage.fr);
        translate(ZegoTranslationLanguage.fr, ZegoTranslationLanguage.fr);
        engine.release();
        assertEquals(ZegoRealtimeTranslationError.TRANSLATE_SERVICE_LICENSE_FAILED, (int) translated.poll(5, TimeUnit.SECONDS));
        assertEquals(ZegoRealtimeTranslationError.SOURCE_LANG_EQUAL_TO_LANG, (int) translated.poll(5, TimeUnit.SECONDS));
    }
}
