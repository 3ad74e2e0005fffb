package im.zego.realtimetranslation.c;

import android.util.Base64;

import im.zego.realtimetranslation.ZegoRTServiceProvider;
import im.zego.realtimetranslation.ZegoRealtimeTranslation;
import im.zego.realtimetranslation.ZegoRealtimeTranslationError;
import im.zego.realtimetranslation.ZegoSpeechLanguage;
import im.zego.realtimetranslation.ZegoTranslationLanguage;
import im.zego.realtimetranslation.tsdk.IExecuteCallback;
import im.zego.realtimetranslation.tsdk.SttListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Speech recognition and text translation engine of one provider. Audio is 16 kHz 16-bit mono
 * PCM. Each further second of audio recognises the utterance so far (onRecognizing); at 10 s of
 * audio, or when recognition ends, it is recognised once more (onRecognized) and a new utterance
 * begins. Requests run in order on one worker thread.
 */
public abstract class BaseTSDK {
    private static final int BYTES_PER_SECOND = 16000 * 2;
    private static final int MAX_UTTERANCE_SECONDS = 10;
    private static final int TIMEOUT_MS = 10 * 1000;

    public SttListener listener;
    protected final ZegoRealtimeTranslation translation;
    private final ZegoRTServiceProvider provider;
    private im.zego.realtimetranslation.b.a token;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    // Touched on the worker thread only.
    private ZegoSpeechLanguage language;
    private final ByteArrayOutputStream utterance = new ByteArrayOutputStream();
    private int recognizedSeconds;

    protected BaseTSDK(ZegoRealtimeTranslation translation, ZegoRTServiceProvider provider) {
        this.translation = translation;
        this.provider = provider;
    }

    /**
     * Recognises the whole utterance and returns its text.
     */
    protected abstract String recognize(JSONObject account, ZegoSpeechLanguage language, byte[] pcm) throws Exception;

    protected abstract String translate(JSONObject account, String text, ZegoTranslationLanguage source,
                                        ZegoTranslationLanguage target) throws Exception;

    public void setToken(im.zego.realtimetranslation.b.a token) {
        this.token = token;
    }

    /**
     * Starts recognition in the given language.
     */
    public void startRecognize(ZegoSpeechLanguage language) {
        worker.submit(() -> {
            this.language = language;
            utterance.reset();
            recognizedSeconds = 0;
        });
    }

    public void sendAudio(byte[] data, int size) {
        // The caller reuses its buffer.
        byte[] pcm = Arrays.copyOf(data, size);
        worker.submit(() -> {
            utterance.write(pcm, 0, size);
            int seconds = utterance.size() / BYTES_PER_SECOND;
            if (seconds >= MAX_UTTERANCE_SECONDS) {
                endUtterance();
            } else if (seconds > recognizedSeconds) {
                recognizedSeconds = seconds;
                recognize(false);
            }
        });
    }

    /**
     * Ends recognition: what is left of the utterance is recognised once more.
     */
    public void stopRecognize() {
        worker.submit(this::endUtterance);
    }

    /**
     * Releases the engine; queued work still finishes.
     */
    public void release() {
        worker.shutdown();
    }

    public void translate(String text, ZegoTranslationLanguage source, ZegoTranslationLanguage target,
                          IExecuteCallback<String> callback) {
        worker.submit(() -> {
            JSONObject account = account();
            String result = null;
            int error = ZegoRealtimeTranslationError.SUCCESS;
            if (source == target) {
                error = ZegoRealtimeTranslationError.SOURCE_LANG_EQUAL_TO_LANG;
            } else if (account == null) {
                error = ZegoRealtimeTranslationError.TRANSLATE_SERVICE_LICENSE_FAILED;
            } else {
                try {
                    result = translate(account, text, source, target);
                } catch (Exception e) {
                    error = errorOf(e, ZegoRealtimeTranslationError.WRONG_TRANSLATE_REQUEST);
                }
            }
            callback.onResult(error, result);
        });
    }

    private void endUtterance() {
        if (utterance.size() > 0) {
            recognize(true);
        }
        utterance.reset();
        recognizedSeconds = 0;
    }

    private void recognize(boolean isFinal) {
        JSONObject account = account();
        if (account == null) {
            listener.onError(ZegoRealtimeTranslationError.SPEECH_TO_TEXT_SERVICE_LICENSE_FAILED);
            return;
        }
        String text;
        try {
            text = recognize(account, language, utterance.toByteArray());
        } catch (Exception e) {
            listener.onError(errorOf(e, ZegoRealtimeTranslationError.WRONG_REQUEST));
            return;
        }
        if (isFinal) {
            listener.onRecognized(text);
        } else {
            listener.onRecognizing(text);
        }
    }

    /**
     * This provider's account in the licence, or null when the licence has none.
     */
    private JSONObject account() {
        return token == null || token.d == null ? null : token.d.optJSONObject(provider.name());
    }

    private static int errorOf(Exception e, int wrongRequest) {
        if (e instanceof SocketTimeoutException) return ZegoRealtimeTranslationError.REQUEST_TIME_OUT;
        if (e instanceof HttpException) {
            int status = ((HttpException) e).status;
            if (status == 401 || status == 403) return ZegoRealtimeTranslationError.INVALID_ACCOUNT;
            if (status == 429) return ZegoRealtimeTranslationError.QUOTA_EXCEEDED;
            if (status == 400) return wrongRequest;
            return ZegoRealtimeTranslationError.UNKNOWN_ERROR;
        }
        if (e instanceof IOException) return ZegoRealtimeTranslationError.NETWORK_ERROR;
        return ZegoRealtimeTranslationError.UNKNOWN_ERROR;
    }

    /**
     * Language code from the enum name, '-' for '_'.
     */
    protected static String code(Enum<?> language) {
        return language.name().replace('_', '-');
    }

    /**
     * POSTs body with the given header names and values, in pairs, and returns the answer.
     */
    protected static String post(String url, byte[] body, String... headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (int i = 0; i + 1 < headers.length; i += 2) {
                connection.setRequestProperty(headers[i], headers[i + 1]);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) throw new HttpException(status);
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) answer.write(buffer, 0, n);
            }
            return answer.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }

    protected static String base64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    protected static byte[] digest(String algorithm, byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm).digest(data);
    }

    protected static byte[] hmacSha256(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    protected static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte value : data) sb.append(String.format("%02x", value & 255));
        return sb.toString();
    }

    /**
     * A provider answered with an HTTP status other than 2xx.
     */
    static class HttpException extends IOException {
        final int status;

        HttpException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }
}
