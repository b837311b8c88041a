/*
 * saveAdConfig turns the config into JSON with Gson and stores it under one key of a private
 * preferences file; getAdConfig reads that same key back and parses it.
 */
package cn.sollenia.start;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import cn.sollenia.bean.AdConfigObj;

import com.google.gson.Gson;

/**
 * Caches the ad configuration as JSON in SharedPreferences.
 */
public class CacheUtils {
    private static final String PREFS_NAME = "cache";
    private static final String KEY_AD_CONFIG = "adConfig";

    /** Returns null when nothing is cached. */
    public static AdConfigObj getAdConfig(FragmentActivity activity) {
        String json = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_AD_CONFIG, null);
        return json == null ? null : new Gson().fromJson(json, AdConfigObj.class);
    }

    public static void saveAdConfig(FragmentActivity activity, AdConfigObj adConfig) {
        // apply() writes to disk in the background, but later reads of the same preferences file
        // already see the new value.
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_AD_CONFIG, new Gson().toJson(adConfig)).apply();
    }
}
