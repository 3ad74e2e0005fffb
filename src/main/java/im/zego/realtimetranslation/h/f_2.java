package im.zego.realtimetranslation.h;

import android.util.Log;

/**
 * Log: a() for errors, b() for information.
 */
public class f_2 {
    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }
}
