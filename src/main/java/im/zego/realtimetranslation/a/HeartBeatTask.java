package im.zego.realtimetranslation.a;

import im.zego.realtimetranslation.ZegoRealtimeTranslation;
import im.zego.realtimetranslation.h.EventReporter;

import java.util.TimerTask;

/**
 * Heartbeat: reports the whole seconds of the session since the last heartbeat.
 */
public class HeartBeatTask extends TimerTask {
    private final ZegoRealtimeTranslation translation;

    public HeartBeatTask(ZegoRealtimeTranslation translation) {
        this.translation = translation;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        EventReporter.report(
                "heartbeat",
                "event", "heartbeat",
                "stt_sdk", translation.sttTSDKType.toString(),
                "trans_sdk", translation.translateTSDKType.toString(),
                "source_lang", translation.speechLanguage.toString(),
                "trans_lang", translation.translateLanguage.toString(),
                "server_region", translation.serverRegion,
                "time", (now - translation.lastHeartBeatTime) / 1000
        );
        translation.lastHeartBeatTime = now;
    }
}
