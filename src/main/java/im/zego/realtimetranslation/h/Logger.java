package im.zego.realtimetranslation.h;

import android.util.Log;

/**
 * Log: e() for errors, i() for information.
 */
public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
