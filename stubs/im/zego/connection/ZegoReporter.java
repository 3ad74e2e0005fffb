/*
 * Stand-in for ZegoReporter of the maker's connection library, which is not published. It holds
 * only the members this project calls and writes each event to android.util.Log instead of
 * sending it.
 */
package im.zego.connection;

import android.util.Log;

public class ZegoReporter {
    private final ZegoConnection connection;

    private ZegoReporter(ZegoConnection connection) {
        this.connection = connection;
    }

    public static ZegoReporter createReporter(ZegoConnection connection) {
        return new ZegoReporter(connection);
    }

    public static void destroyReporter() {
    }

    public void report(String event, String content) {
        Log.i("ZegoReporter", "appid:" + connection.appID + " user:" + connection.userID + " " + event + " " + content);
    }
}
