package im.zego.realtimetranslation.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public class CommonUtils {
    private static final String PREFERENCES = "zego_realtime_translation";
    private static final String USER_ID = "user_id";

    /**
     * The running app's Application, read through the hidden ActivityThread; null if that fails.
     */
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean hasNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A random id made on first use and kept in the app's preferences, so reports from one
     * install share it.
     */
    public static String getPersistedUserID() {
        SharedPreferences preferences = getApplication().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String userID = preferences.getString(USER_ID, null);
        if (userID == null) {
            userID = UUID.randomUUID().toString();
            preferences.edit().putString(USER_ID, userID).apply();
        }
        return userID;
    }
}
