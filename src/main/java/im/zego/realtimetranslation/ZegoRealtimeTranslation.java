/*
 * Runs a single speech-recognition and text-translation engine. init parses and checks a licence.
 * start then creates provider-specific engines, feeds PCM audio to the recognizer, and runs
 * interim-translation and heartbeat timers until stop. The licence token, the current engine
 * objects and the started flag are shared by all entry points, and start and translate fail while
 * no token is stored. Provider setters only store values, which the next start reads. One-off text
 * translation through translate runs off the main thread and delivers later results on it, and
 * unInit stops the session, restores defaults and tears down event reporting.
 */
package im.zego.realtimetranslation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;

import im.zego.connection.ZegoConnection;
import im.zego.connection.ZegoReporter;
import im.zego.realtimetranslation.a.HeartBeatTask;
import im.zego.realtimetranslation.a.IntendTranslateTask;
import im.zego.realtimetranslation.a.TranslationSttListener;
import im.zego.realtimetranslation.c.BaseTSDK;
import im.zego.realtimetranslation.d.GoogleTSDK;
import im.zego.realtimetranslation.e.IflytekTSDK;
import im.zego.realtimetranslation.g.MicrosoftTSDK;
import im.zego.realtimetranslation.h.EventReporter;
import im.zego.realtimetranslation.h.Logger;
import im.zego.realtimetranslation.h.TranslateEvent;
import im.zego.realtimetranslation.tsdk.SttListener;
import im.zego.realtimetranslation.tsdk.ilivedata.LiveDataTSDK;
import im.zego.realtimetranslation.utils.CommonUtils;

import java.security.MessageDigest;
import java.util.Date;
import java.util.Timer;

/**
 * 即时翻译引擎
 * <p>
 * Immediate translation engine
 */
@Keep
public class ZegoRealtimeTranslation {

    /**
     * Created by getInstance on first use and never cleared here, so after unInit the same object
     * can be initialised again.
     */
    private static ZegoRealtimeTranslation instance;
    /**
     * Set by init, even when the new licence fails its check, and cleared by unInit; checkLicense
     * reads only this field, and create hands it to every engine.
     */
    private im.zego.realtimetranslation.b.a token;
    private static final String TAG = "ZegoRTVT";
    private BaseTSDK sttSDK;
    /**
     * Points to the same object as sttSDK when both providers match; translateInternal also fills
     * it on demand and keeps it.
     */
    public BaseTSDK translateSDK;

    // 是否启用翻译
    // Whether to enable translation
    public boolean isEnableTranslate = true;

    // 是否启用逐字翻译, true时会定时翻译正在识别的文本
    // If true, it translates streaming recognition data
    public boolean isEnableInterimTranslate = false;

    public ZegoRTServiceProvider sttTSDKType = ZegoRTServiceProvider.Iflytek;
    private ZegoRTServiceServerRegion sttServiceServerRegion = ZegoRTServiceServerRegion.ZegoRTServiceServerRegionChineseMainland;

    public ZegoRTServiceProvider translateTSDKType = ZegoRTServiceProvider.Iflytek;
    private ZegoRTServiceServerRegion translateServiceServerRegion = ZegoRTServiceServerRegion.ZegoRTServiceServerRegionChineseMainland;
    public ZegoSpeechLanguage speechLanguage = ZegoSpeechLanguage.zh_CN;
    public ZegoTranslationLanguage translateLanguage = ZegoTranslationLanguage.en;
    public IZegoRealtimeTranslationHandler IZegoRealtimeTranslationHandler = null;
    /**
     * Delay and period, in milliseconds, of the interim-translation task.
     */
    private static final int INTEND_TRANSLATE_TIMER_INTERVAL = 1000;
    /**
     * Heartbeat delay and period in milliseconds, 20 * 1000 being 20 seconds; read when start
     * schedules the task, so a change applies from the next start.
     */
    public long TIMER_INTERVAL = 20 * 1000;

    private Timer intendTranslateTimer;
    public String lastTranslateText;
    public String intendTranslateText;
    /**
     * Bound to the main looper and used to deliver translate results on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    private Timer heartBeatTimer;
    /**
     * Sent as server_region in the start, heartbeat and translate events.
     */
    public int serverRegion = 0;
    public boolean isStartRTVT = false;
    /**
     * Set when the heartbeat timer is scheduled; stop reports whole seconds elapsed since this
     * time.
     */
    public long lastHeartBeatTime;

    private ZegoRealtimeTranslation() {
        Logger.i(TAG, "[ZegoRealtimeTranslation] version:" + BuildConfig.VERSION_NAME);
    }

    /**
     * Checks run in order and the first failure wins: no token gives INVALID_LICENSE, an a_4 date
     * before now gives LICENSE_EXPIRED, and a non-empty b that differs from the app package name
     * gives INVALID_PACKAGE_NAME.
     */
    private int checkLicense(im.zego.realtimetranslation.b.a license) {
        // 校验的是当前保存的证书
        // Checks the currently stored license
        im.zego.realtimetranslation.b.a token = this.token;
        if (token == null) {
            Logger.e(TAG, "[init] invalid token.");
            return ZegoRealtimeTranslationError.INVALID_LICENSE;
        }

        if (token.a_4.before(new Date())) {
            Logger.e(TAG, "[init] token expired.");
            return ZegoRealtimeTranslationError.LICENSE_EXPIRED;
        }

        boolean packgeNameWrong;
        // packgeNameWrong is true when the check passes: an empty b accepts any package, otherwise
        // b must equal the package name exactly.
        if (TextUtils.isEmpty(token.b)) {
            packgeNameWrong = true;
        } else {
            packgeNameWrong = CommonUtils.getApplication().getPackageName().equals(token.b);
        }

        if (!packgeNameWrong) {
            Logger.e(TAG, "[init] invalid packagename.");
            return ZegoRealtimeTranslationError.INVALID_PACKAGE_NAME;
        }

        return ZegoRealtimeTranslationError.SUCCESS;
    }

    /**
     * 创建语音识别引擎
     * <p>
     * Create speech recognition engine
     */
    private BaseTSDK create(ZegoRTServiceProvider tsdkType) {
        // Every engine receives the token current at creation, so create has to run after a
        // successful init.
        BaseTSDK stt;

        // Google, Iflytek and LiveData get their own classes. Microsoft and any other value fall
        // through to MicrosoftTSDK.
        if (tsdkType == ZegoRTServiceProvider.Google) {
            stt = new GoogleTSDK(this);
        } else if (tsdkType == ZegoRTServiceProvider.Iflytek) {
            stt = new IflytekTSDK(this);
        } else if (tsdkType == ZegoRTServiceProvider.LiveData) {
            stt = new LiveDataTSDK(this);
        } else {
            stt = new MicrosoftTSDK(this);
        }

        stt.setToken(token);
        return stt;
    }

    /**
     * 获取引擎单例
     * <p>
     * Gets the engine singleton instance
     */
    public static ZegoRealtimeTranslation getInstance() {
        // The first call creates the instance; later calls return that same object.
        if (instance == null) {
            instance = new ZegoRealtimeTranslation();
        }
        return instance;
    }

    /**
     * 获取对应的翻译语言
     */
    public final ZegoTranslationLanguage getTransLanguageFromSpeechLanguage(ZegoSpeechLanguage speechLanguage) {
        // Maps by tag prefix: a tag starting with zh_CN gives zh_Hans, and any other tag starting
        // with zh gives zh_Hant.
        String speechTag = speechLanguage.toString();
        if (speechTag.startsWith("zh_CN")) {
            return ZegoTranslationLanguage.zh_Hans;
        } else if (speechTag.startsWith("zh")) {
            return ZegoTranslationLanguage.zh_Hant;
        } else {
            // Takes the text before the first underscore and returns the first declared constant
            // whose name starts with it, e.g. en_US gives en and returns en; the tag must contain
            // an underscore for substring to succeed.
            String similarTag = speechTag.substring(0, speechTag.indexOf("_"));
            for (ZegoTranslationLanguage language :
                    ZegoTranslationLanguage.values()) {
                if (language.toString().startsWith(similarTag)) {
                    return language;
                }
            }
        }

        // Fallback when no translation constant starts with the prefix.
        return ZegoTranslationLanguage.en;
    }

    /**
     * Restores the defaults for flags, providers and target language and releases both engines;
     * speechLanguage, both server regions and serverRegion keep their values.
     */
    private void reset() {
        isEnableTranslate = true;
        isEnableInterimTranslate = false;

        sttTSDKType = ZegoRTServiceProvider.Iflytek;
        translateTSDKType = ZegoRTServiceProvider.Iflytek;
        translateLanguage = ZegoTranslationLanguage.en;
        isStartRTVT = false;
        IZegoRealtimeTranslationHandler = null;

        if (sttSDK != null) {
            sttSDK.release();
            sttSDK = null;
        }

        if (translateSDK != null) {
            translateSDK.release();
            translateSDK = null;
        }
    }

    /**
     * Cancels any earlier timer before scheduling, so one interim task runs at a time; it runs
     * only while both flags are true, first after 1 s and then every 1 s.
     */
    private void setIntendTimer() {
        if (isEnableInterimTranslate && isEnableTranslate) {
            if (this.intendTranslateTimer != null) {
                this.intendTranslateTimer.cancel();
            }

            intendTranslateTimer = new Timer();
            intendTranslateTimer.schedule(new IntendTranslateTask(this),
                    INTEND_TRANSLATE_TIMER_INTERVAL,
                    INTEND_TRANSLATE_TIMER_INTERVAL);
        } else {
            if (intendTranslateTimer != null) {
                intendTranslateTimer.cancel();
                intendTranslateTimer = null;
            }
        }
    }

    /**
     * 控制是否启用逐字翻译
     * <p>
     * Control whether streaming translation is enabled
     *
     * @param enable 是否启用逐字翻译, true为启用逐字翻译, false为禁用逐字翻译 | Whether or not to enable streaming translation, true to enable, false to disable
     */
    public void enableInterimTranslation(boolean enable) {
        Logger.i(TAG, "[enableIntermediaTranslate] isEnable:" + enable);
        this.isEnableInterimTranslate = enable;

        // Before a session runs the flag is only stored, and start applies it through
        // setIntendTimer.
        if (isStartRTVT) {
            setIntendTimer();
        }
    }


    /**
     * 控制是否开启翻译
     * <p>
     * Control whether translation is enabled
     *
     * @param enable 是否启用翻译, true为启用翻译, false为禁用翻译 | Whether or not to enable translation, true to enable, false to disable
     */
    public void enableTranslate(boolean enable) {
        Logger.i(TAG, "[enableTranslate] isEnable:" + enable);
        // Only stores the flag; the interim timer is rescheduled only by enableInterimTranslation
        // or the next start.
        this.isEnableTranslate = enable;
    }

    /**
     * 获取说话语言
     * <p>
     * Get the source language used by the speech recognition source
     *
     * @return 语音识别的源语言 | Get the source language of the source recognition
     */
    public ZegoSpeechLanguage getSourceSpeechLanguage() {
        return speechLanguage;
    }

    /**
     * 获取当前语音转文字翻译服务
     * <p>
     * Get the currently used speech-to-text service
     *
     * @return 当前使用的语音转文字服务 | Currently used speech-to-text service
     */
    public ZegoRTServiceProvider getSpeechToTextService() {
        return sttTSDKType;
    }

    public ZegoRTServiceServerRegion getSpeechToTextServiceServerRegion() {
        return sttServiceServerRegion;
    }

    /**
     * 获取当前使用的文字翻译语言
     * <p>
     * Get the currently used text translation target language
     *
     * @return 当前使用的文字翻译目标语言 | Gets the currently used text translation target language
     */
    public ZegoTranslationLanguage getTargetTranslationLanguage() {
        return translateLanguage;
    }

    /**
     * 获取当前使用的文字翻译服务
     * <p>
     * Gets the currently used text translation service
     *
     * @return 当前使用的文字翻译服务 | Gets the currently used text translation service
     */
    public ZegoRTServiceProvider getTextTranslationService() {
        return translateTSDKType;
    }

    public ZegoRTServiceServerRegion getTranslateServiceServerRegion() {
        return translateServiceServerRegion;
    }

    /**
     * 初始化并配置证书
     * <p>
     * Initialize and configure certificates
     *
     * @param licence 证书 | Certificate
     * @return 操作结果， 0为成功，非0为错误码, 详见 {@link ZegoRealtimeTranslationError} 。 | Results of the operation, 0 is success, non 0 is an error code, see {@link ZegoRealtimeTranslationError}
     */
    public int init(String licence) {
        // The new token replaces the old one before checking, so a failed init also makes later
        // start and translate calls fail.
        token = im.zego.realtimetranslation.b.a.a(licence);
        int code = checkLicense(token);
        if (code == ZegoRealtimeTranslationError.SUCCESS) {
            Logger.i(TAG, "[init] sttSDK");
            // The reporter is created once and reused across init calls until unInit clears it.
            if (EventReporter.instance == null) EventReporter.instance = new EventReporter();
            EventReporter.instance.init(this.token.c, CommonUtils.getPersistedUserID());
            // Remains exception if the digest throws.
            String tokenHash = "exception";
            try {
                // Builds a lowercase hex MD5 of the licence string's bytes, in the default
                // charset, for the init event.
                MessageDigest md5sum = MessageDigest.getInstance("MD5");
                md5sum.update(licence.getBytes());
                byte[] tokenBytes = md5sum.digest();
                if (tokenBytes == null) {
                    tokenHash = null;
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : tokenBytes) {
                        // Masks the signed byte to 0..255; e.g. -1 becomes 255 and prints ff,
                        // while 10 prints a and is padded to 0a, so each byte yields two
                        // characters.
                        int v = b & 255;
                        String temp = Integer.toHexString(v);
                        if (temp.length() < 2) {
                            temp = "0" + temp;
                        }
                        sb.append(temp);
                    }
                    tokenHash = sb.toString();
                }
            } catch (Exception ignored) {
            }
            // Reached only on success, so the reported error is always 0.
            EventReporter.report("init", "event", "init", "token_hash", tokenHash, "error", code);
        }
        return code;
    }

    /**
     * 查询当前即使翻译是否已开启
     * <p>
     * Checking if immediate translation is enabled
     *
     * @return true表示即时翻译已开启, false时表示即时翻译未开启 | True indicates that real-time translation is enabled, false indicates that real-time translation is not enabled
     */
    public boolean isStartRealtimeTranslation() {
        return this.isStartRTVT;
    }

    /**
     * Count of buffered bytes in byteBuffer, from 0 to 1280; stop resets it and drops what is
     * held.
     */
    private int readOffset = 0;
    private final int MAX_BUFFER_SIZE = 1280;
    private byte[] byteBuffer = new byte[MAX_BUFFER_SIZE];

    /**
     * 向 SDK 传入音频数据，数据会进行实时语音识别加翻译
     * <p>
     * Passes audio data to the SDK and the data will be recognized and translated in real-time
     */
    public void sendSpeechPCM(byte[] soundData, int size) {
        BaseTSDK stt =
                this.sttSDK;
        // Audio is dropped, not queued, while no session is running.
        if (!isStartRTVT || stt == null) {
            return;
        }

        // Chunks larger than the buffer are sent straight through after flushing the held bytes,
        // which keeps the byte order.
        if (size > MAX_BUFFER_SIZE) {
            //输入数据太长，先发送已经在数组中的数据
            if (readOffset > 0) {
                stt.sendAudio(byteBuffer, readOffset);
                readOffset = 0;
            }

            //发送输入的数据
            stt.sendAudio(soundData, size);
        } else {
            // Small chunks are coalesced: 640 then 640 fills 1280 bytes without sending, and a
            // third 640 first sends those 1280, then copies in at offset 0. Held bytes go out only
            // on a later call.
            if (readOffset + size > MAX_BUFFER_SIZE && readOffset > 0) {
                stt.sendAudio(byteBuffer, readOffset);
                readOffset = 0;
            }

            //数组内还能容下这些数据
            System.arraycopy(soundData, 0, byteBuffer, readOffset, size);
            readOffset += size;
        }
    }

    /**
     * 设置回调接口
     * <p>
     * Set callback interface
     *
     * @param listener 音频和识别结果的事件回调的监听代理 | notification delegate of audio and recognition result event callbacks
     */
    public void setRealtimeTranslationHandler(IZegoRealtimeTranslationHandler listener) {
        Logger.i(TAG, "[setRTVTListener] listener:" + listener);
        IZegoRealtimeTranslationHandler = listener;
    }

    /**
     * 配置说话时使用的源语言
     * <p>
     * Configure the source language to be used for speech
     *
     * @param sourceLanguage 语音识别的源语言 | Source language for speech recognition
     */
    public void setSourceSpeechLanguage(ZegoSpeechLanguage sourceLanguage) {
        Logger.i(TAG, "[setSpeechLanguages] languages:" + sourceLanguage);
        this.speechLanguage = sourceLanguage;
    }

    /**
     * 配置语音转文字的识别服务
     * <p>
     * Configure speech-to-text recognition services
     *
     * @param provider 语音识别的服务提供商 | SDK service provider for speech recognition
     */
    public void setSpeechToTextService(ZegoRTServiceProvider provider) {
        Logger.i(TAG, "[setSoundToTextSDK] sttSDK:" + provider);
        sttTSDKType = provider;
    }

    public void setSpeechToTextServiceServerRegion(ZegoRTServiceServerRegion region) {
        sttServiceServerRegion = region;
    }

    /**
     * 配置翻译的目标语言
     * <p>
     *
     * @param targetLanguage 识别结果的翻译目标语言 | Translate target language for recognition results
     */
    public void setTargetTranslationLanguage(ZegoTranslationLanguage targetLanguage) {
        Logger.i(TAG, "[setTranslateToLanguage] languages:" + targetLanguage);
        translateLanguage = targetLanguage;
    }

    /**
     * 设置文字翻译的翻译服务提供商，默认值：Iflytek
     * <p>
     * Set the translation service provider for text translation, default: Iflytek
     */
    public void setTextTranslationService(ZegoRTServiceProvider provider) {
        Logger.i(TAG, "[setTextToTranslateSDK] tttSDK:" + provider);
        translateTSDKType = provider;
    }

    /**
     * 设置翻译服务器区域
     * <p>
     * Set the translation server region
     *
     * @param region 翻译服务器区域 | Translation server region
     */
    public void setTranslateServiceServerRegion(ZegoRTServiceServerRegion region) {
        translateServiceServerRegion = region;
    }

    /**
     * 开始即时翻译
     * <p>
     * Start a translation
     */
    public int startRealtimeTranslation() {
        Logger.i(TAG, "[startRTVT] isStartRTVT: " + this.isStartRTVT);
        // Checks run in order and the first error is kept: licence, already started, then network.
        int ret = checkLicense(token);
        if (ret == ZegoRealtimeTranslationError.SUCCESS) {
            if (isStartRTVT) {
                Logger.e(TAG, "[startRTVT] already started");
                ret = ZegoRealtimeTranslationError.ALREADY_STARTED;
            }
        }

        if (ret == ZegoRealtimeTranslationError.SUCCESS) {
            if (!CommonUtils.hasNetwork(CommonUtils.getApplication())) {
                ret = ZegoRealtimeTranslationError.NO_NETWORK;
            }
        }

        // Engines from an earlier session are released before new ones are made.
        if (ret == ZegoRealtimeTranslationError.SUCCESS) {
            //释放原有的 SDK
            if (sttSDK != null) {
                sttSDK.release();
            }

            if (translateSDK != null) {
                translateSDK.release();
            }

            boolean isSuccess = true;
            try {
                // Matching providers share one engine, so the recognizer also serves as the
                // translator.
                if (sttTSDKType == translateTSDKType) {
                    sttSDK = create(sttTSDKType);
                    translateSDK = sttSDK;
                } else {
                    sttSDK = create(sttTSDKType);
                    translateSDK = create(translateTSDKType);
                }

                sttSDK.listener = this.sttListener;
                sttSDK.startRecognize(speechLanguage);

                // Set only after recognition starts without error, so a NoClassDefFoundError
                // leaves the session stopped.
                isStartRTVT = true;
            } catch (NoClassDefFoundError e) {
                Logger.e(TAG, "[startRTVT] NoClassDefFoundError: " + e.getMessage());
                isSuccess = false;
                ret = ZegoRealtimeTranslationError.CLASS_NOT_FOUND;
            }

            if (isSuccess) {
                setIntendTimer();

                // Any earlier heartbeat timer is cancelled so one runs at a time; its first run
                // comes TIMER_INTERVAL after start.
                if (heartBeatTimer != null) {
                    heartBeatTimer.cancel();
                }
                heartBeatTimer = new Timer();
                lastHeartBeatTime = System.currentTimeMillis();
                heartBeatTimer.schedule(new HeartBeatTask(this), TIMER_INTERVAL, TIMER_INTERVAL);
            }
        }

        // Reported on every call, failures included, with the resulting code as error.
        EventReporter.report(
                "startRTT",
                "event", "startRTT",
                "stt_sdk", sttTSDKType.toString(),
                "trans_sdk",translateTSDKType.toString(),
                "source_lang",speechLanguage.toString(),
                "trans_lang",translateLanguage.toString(),
                "enable_translate",isEnableTranslate,
                "interim_translate",isEnableInterimTranslate,
                "server_region",serverRegion,
                "error",ret
        );
        return ret;
    }

    /**
     * 终止即时翻译
     * <p>
     * Stop a translation
     */
    public void stopRealtimeTranslation() {
        Logger.i(TAG, "[stopRTVT] isStartRTVT: " + this.isStartRTVT);
        // Does nothing unless a session is running, so a second stop sends no events.
        if (!isStartRTVT) return;
        if (intendTranslateTimer != null) {
            intendTranslateTimer.cancel();
            intendTranslateTimer = null;
        }
        if (heartBeatTimer != null) {
            heartBeatTimer.cancel();
            heartBeatTimer = null;
            // Whole seconds since lastHeartBeatTime, truncated: 1999 ms gives 1, and anything
            // under 1000 ms gives 0 and sends no heartbeat event.
            long totalTime = (System.currentTimeMillis() - lastHeartBeatTime) / 1000;
            if (totalTime > 0) {
                EventReporter.report(
                    "heartbeat",
                    "event", "heartbeat",
                    "stt_sdk", sttTSDKType.toString(),
                    "trans_sdk", translateTSDKType.toString(),
                    "source_lang", speechLanguage.toString(),
                    "trans_lang", translateLanguage.toString(),
                    "server_region", serverRegion,
                    "time",totalTime
                );
            }
        }

        // Audio still held by sendSpeechPCM belongs to this session and is dropped.
        readOffset = 0;
        // The field keeps the released recognizer; the next start releases and replaces it.
        if (sttSDK != null) {
            sttSDK.stopRecognize();
            sttSDK.release();
        }

        // Setting translateSDK to null makes the next translate call create a fresh engine for its
        // requested provider.
        if (translateSDK != null) {
            translateSDK.release();
            translateSDK = null;
        }

        isStartRTVT = false;
        EventReporter.report(
                "stopRTT",
                "event", "stopRTT"
        );
    }

    /**
     * 文字翻译
     * <p>
     *
     * @param text                 要传译的文本 | Text to be transcribed
     * @param sdkType              翻译服务提供商 | Translation service provider
     * @param sourceLanguage       源文字语言 | Source text language
     * @param targetLanguage       目标文字语言 | Target text language
     * @param translationCallback  翻译结果回调 | Translation result callback
     */
    public void translate(String text,
                          ZegoRTServiceProvider sdkType,
                          ZegoTranslationLanguage sourceLanguage,
                          ZegoTranslationLanguage targetLanguage,
                          IZegoTranslateCallback translationCallback) {
        // 翻译
        // translation
        if (translationCallback == null) {
            // With no callback, no result could be delivered, so the call does nothing.
            return;
        }

        // Licence and network errors reach the callback at once, on the caller's thread, with an
        // empty string; later errors arrive on the main thread with null.
        int ret = checkLicense(this.token);
        if (ret != ZegoRealtimeTranslationError.SUCCESS) {
            //License 错误
            //License error
            translationCallback.onResult(ret, "");
            return;
        }

        if (!CommonUtils.hasNetwork(CommonUtils.getApplication())) {
            translationCallback.onResult(ZegoRealtimeTranslationError.NO_NETWORK, "");
            return;
        }

        // A call from the main thread moves the work to a new thread; calls from other threads run
        // it inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> translateInternal(text, sdkType, sourceLanguage, targetLanguage, translationCallback)).start();
        } else {
            translateInternal(text, sdkType, sourceLanguage, targetLanguage, translationCallback);
        }
    }

    private void translateInternal(String text,
                                   ZegoRTServiceProvider sdkType,
                                   ZegoTranslationLanguage sourceLanguage,
                                   ZegoTranslationLanguage targetLanguage,
                                   IZegoTranslateCallback translationCallback) {
        // Start time of the duration reported in the translate event.
        long fromTime = System.currentTimeMillis();

        // Only the target is checked for auto here.
        if (targetLanguage == ZegoTranslationLanguage.auto) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                translationCallback.onResult(ZegoRealtimeTranslationError.TARGET_LANGUAGE_CANNOT_BE_AUTO, null);
            } else {
                handler.post(() -> translationCallback.onResult(ZegoRealtimeTranslationError.TARGET_LANGUAGE_CANNOT_BE_AUTO, null));
            }
            return;
        }

        // An existing translateSDK, such as a running session's engine, is used whatever sdkType
        // says. Otherwise one for sdkType is created and kept in the field until stop or unInit
        // releases it.
        BaseTSDK translateSDK = this.translateSDK;
        if (translateSDK == null) {
            translateSDK = this.translateSDK = create(sdkType);
        }

        translateSDK.translate(text, sourceLanguage, targetLanguage,
                (error, string) -> {
                    // 请求耗时
                    // Request duration
                    long costMs = System.currentTimeMillis() - fromTime;

                    // Results always reach the callback on the main thread; a success code with a
                    // null string is passed on as onResult(0, null).
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        if (error != ZegoRealtimeTranslationError.SUCCESS || string == null) {
                            translationCallback.onResult(error, null);
                        } else {
                            translationCallback.onResult(ZegoRealtimeTranslationError.SUCCESS, string);
                        }
                    } else {
                        handler.post(() -> {
                            if (error != ZegoRealtimeTranslationError.SUCCESS || string == null) {
                                translationCallback.onResult(error, null);
                            } else {
                                translationCallback.onResult(ZegoRealtimeTranslationError.SUCCESS, string);
                            }
                        });
                    }

                    // Sent from the engine's callback thread with the text length, a fixed 0, the
                    // server region, the elapsed milliseconds and the engine's error code.
                    TranslateEvent.report(
                            sdkType.toString(),
                            sourceLanguage.toString(),
                            targetLanguage.toString(),
                            text.length(),
                            0,
                            serverRegion,
                            costMs,
                            error
                    );
                });
    }

    /**
     * 释放即时翻译引擎资源
     * <p>
     * Freeing resources for real-time translation engines
     */
    public void unInit() {
        // Stop runs first, so its heartbeat and stop events are reported before the reporter and
        // connection are destroyed below.
        Logger.i(TAG, "[unInit]");
        stopRealtimeTranslation();
        reset();

        if (EventReporter.instance != null) {
            if (EventReporter.instance.connection != null) {
                EventReporter.instance.connection.netAgentUninit();
            }
            ZegoReporter.destroyReporter();
            EventReporter.reporter = null;
            ZegoConnection.destroyConnection();
            ZegoConnection.zegoConnectionUnInit();
            EventReporter.instance = null;
        }
        // With the token cleared, start and translate return INVALID_LICENSE until the next init.
        token = null;
    }

    /**
     * Built with this engine during construction; start attaches it to each new recognizer.
     */
    public SttListener sttListener = new TranslationSttListener(this);
}
