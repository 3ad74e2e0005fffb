/*
 * Checks how ZegoRealtimeTranslation relays engine text and translation results to the app's
 * handler. Each test puts a fresh MicrosoftTSDK in translateSDK and feeds text through sttListener
 * or IntendTranslateTask. It then calls drain, so that queued engine work and main-looper posts
 * have run before the recorded calls are compared. With no licence, every translation attempt ends
 * in TRANSLATE_SERVICE_LICENSE_FAILED, so that error marks that a translation was started.
 */
package im.zego.realtimetranslation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.realtimetranslation.a.IntendTranslateTask;
import im.zego.realtimetranslation.g.MicrosoftTSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SessionGlueTest {
    private final ZegoRealtimeTranslation translation = ZegoRealtimeTranslation.getInstance();
    /**
     * The list is read only after drain, once every callback has been recorded.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The entry expected whenever a translation is attempted without a licence.
     */
    private final String licenceFailed = "onError " + ZegoRealtimeTranslationError.TRANSLATE_SERVICE_LICENSE_FAILED;

    @Before
    public void setUp() {
        translation.setRealtimeTranslationHandler(new IZegoRealtimeTranslationHandler() {
            public void onRecognizing(String text) { record("onRecognizing " + text); }
            public void onRecognized(String text) { record("onRecognized " + text); }
            public void onTranslating(String text) { record("onTranslating " + text); }
            public void onTranslated(String text) { record("onTranslated " + text); }
            public void onError(int errorCode) { record("onError " + errorCode); }
        });
    }

    @After
    public void tearDown() {
        translation.unInit();
    }

    private void record(String call) {
        // Any call made off the main looper gets a prefix, so a handler invoked on the engine's
        // thread fails the equality check.
        calls.add(Looper.myLooper() == Looper.getMainLooper() ? call : "off the main looper: " + call);
    }

    /**
     * Waits for the engine's queued work, then runs what it posted to the main looper.
     */
    private void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A same-language request serves as a marker: its callback fires once the worker reaches
        // it. If it never fires, await gives up after 5 s and the test goes on to its assertions.
        translation.translateSDK.translate("", ZegoTranslationLanguage.en, ZegoTranslationLanguage.en, (error, result) -> done.countDown());
        done.await(5, TimeUnit.SECONDS);
        // Runs whatever the handler glue posted to the main looper; without this, the recorded
        // list would stay empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withTranslationOffTextReachesTheHandlerOnTheMainLooperAndEndsThere() throws Exception {
        translation.enableTranslate(false);
        translation.translateSDK = new MicrosoftTSDK(translation);
        // Calls sttListener from a separate thread the way an engine would, and join makes sure
        // both calls have happened before drain.
        Thread engineThread = new Thread(() -> {
            translation.sttListener.onRecognizing("hel");
            translation.sttListener.onRecognized("hello");
        });
        engineThread.start();
        engineThread.join();
        drain();
        // No licence-failure entry appears, which shows no translation was started while
        // translation is off.
        assertEquals(Arrays.asList("onRecognizing hel", "onRecognized hello"), calls);
    }

    @Test
    public void withTranslationOnFinalTextIsTranslated() throws Exception {
        translation.translateSDK = new MicrosoftTSDK(translation);
        translation.sttListener.onRecognized("hello");
        drain();
        // The final text reaches the handler first, and then the translation it triggers fails on
        // the licence.
        assertEquals(Arrays.asList("onRecognized hello", licenceFailed), calls);
    }

    @Test
    public void interimTextIsTranslatedOnlyWhenItChanged() throws Exception {
        translation.translateSDK = new MicrosoftTSDK(translation);
        translation.intendTranslateText = "hel";
        IntendTranslateTask interimTranslation = new IntendTranslateTask(translation);
        // The task runs twice on the same text "hel", yet only one licence failure is expected, so
        // the second run must skip unchanged text.
        interimTranslation.run();
        interimTranslation.run();
        drain();
        assertEquals(Arrays.asList(licenceFailed), calls);
    }
}
