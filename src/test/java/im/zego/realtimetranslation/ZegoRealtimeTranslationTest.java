/*
 * Checks the public ZegoRealtimeTranslation API when no valid licence is loaded. init rejects
 * made-up, malformed, unsigned and wrongly signed licences with INVALID_LICENSE, and start and
 * translate then refuse with that same code. Speech-language codes map to translation languages.
 * tearDown calls unInit on the shared singleton after each test.
 */
package im.zego.realtimetranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;

@RunWith(RobolectricTestRunner.class)
public class ZegoRealtimeTranslationTest {
    private final ZegoRealtimeTranslation translation = ZegoRealtimeTranslation.getInstance();

    @After
    public void tearDown() {
        translation.unInit();
    }

    @Test
    public void withoutLicenceStartAndTranslateAnswerInvalidLicense() {
        assertEquals(ZegoRealtimeTranslationError.INVALID_LICENSE, translation.init("made-up licence"));
        assertEquals(ZegoRealtimeTranslationError.INVALID_LICENSE, translation.startRealtimeTranslation());
        assertFalse(translation.isStartRealtimeTranslation());

        // A lambda can only capture effectively final locals, so the callback writes into this
        // array. The array is read right after translate returns, so the callback is expected to
        // run synchronously.
        Object[] answer = new Object[2];
        translation.translate("hello", ZegoRTServiceProvider.Microsoft, ZegoTranslationLanguage.en,
                ZegoTranslationLanguage.fr, (errorCode, result) -> {
                    answer[0] = errorCode;
                    answer[1] = result;
                });
        assertEquals(ZegoRealtimeTranslationError.INVALID_LICENSE, answer[0]);
        // The refused result is an empty string, not null.
        assertEquals("", answer[1]);
    }

    @Test
    public void malformedOrForeignSignedLicencesAreInvalid() throws Exception {
        // The payload expires 86,400,000 ms (one day) from now and names the running app's
        // package. That way the expiry and the package name match, and the signature is left as
        // the part that differs.
        byte[] payload = ("{\"expire\":" + (System.currentTimeMillis() + 86400000L) + ",\"package\":\""
                + RuntimeEnvironment.getApplication().getPackageName() + "\",\"appid\":1}").getBytes(StandardCharsets.UTF_8);
        String encodedPayload = Base64.encodeToString(payload, Base64.NO_WRAP);
        // A well-formed signature by a key that is not the issuer's.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        // A fresh P-256 key is made on each run, so it never matches the issuer's.
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(generator.generateKeyPair().getPrivate());
        signer.update(payload);
        // The licence format is the Base64 payload, a dot, then the Base64 signature, both without
        // line wraps.
        String foreignSigned = encodedPayload + "." + Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        // The three cases are text that is not Base64, a payload with no dot or signature, and a
        // well-formed licence signed by the wrong key. The licence is passed as the assertion
        // message, so a failure names its case.
        for (String licence : new String[]{"not base64!.#", encodedPayload, foreignSigned}) {
            assertEquals(licence, ZegoRealtimeTranslationError.INVALID_LICENSE, translation.init(licence));
        }
    }

    @Test
    public void speechLanguagesMapToTranslationLanguages() {
        // Regional variants collapse: zh_CN to simplified and zh_TW to traditional Chinese, while
        // fr_CA, fil_PH and en_US drop their region.
        assertEquals(ZegoTranslationLanguage.zh_Hans, translation.getTransLanguageFromSpeechLanguage(ZegoSpeechLanguage.zh_CN));
        assertEquals(ZegoTranslationLanguage.zh_Hant, translation.getTransLanguageFromSpeechLanguage(ZegoSpeechLanguage.zh_TW));
        assertEquals(ZegoTranslationLanguage.fr, translation.getTransLanguageFromSpeechLanguage(ZegoSpeechLanguage.fr_CA));
        assertEquals(ZegoTranslationLanguage.fil, translation.getTransLanguageFromSpeechLanguage(ZegoSpeechLanguage.fil_PH));
        assertEquals(ZegoTranslationLanguage.en, translation.getTransLanguageFromSpeechLanguage(ZegoSpeechLanguage.en_US));
    }
}
