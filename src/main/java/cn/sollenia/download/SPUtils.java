package cn.sollenia.download;

import android.content.Context;
import android.content.SharedPreferences;

import cn.sollenia.App;

/**
 * Flags kept in SharedPreferences. A null context falls back to the application.
 */
public class SPUtils {
    private static final String PREFS_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        Context ctx = context != null ? context : App.getApplication();
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
