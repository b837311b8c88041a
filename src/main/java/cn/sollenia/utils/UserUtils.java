/*
 * Stores the user as Gson JSON under one key of the "user" preferences file. Retrofit2Utils writes
 * the session cookies to the same file through prefs() and KEY_COOKIES. Being logged in means only
 * that the info key exists, so logout removes that key and the cookies.
 */
package cn.sollenia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.sollenia.App;
import cn.sollenia.bean.UserInfoBean;

import com.google.gson.Gson;

/**
 * Keeps the logged-in user's info as JSON in SharedPreferences, with the session cookies that
 * Retrofit2Utils stores beside it. Logged in means info is stored.
 */
public class UserUtils {
    private static final String PREFS_NAME = "user";
    private static final String KEY_USER_INFO = "userInfo";
    static final String KEY_COOKIES = "cookies";

    static SharedPreferences prefs() {
        return App.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return prefs().contains(KEY_USER_INFO);
    }

    public static UserInfoBean getUserInfo() {
        // An absent key yields null instead of being parsed.
        String json = prefs().getString(KEY_USER_INFO, null);
        return json == null ? null : new Gson().fromJson(json, UserInfoBean.class);
    }

    public static void setUserInfo(UserInfoBean userInfo) {
        // Null removes the key, so isLogin turns false.
        if (userInfo == null) {
            prefs().edit().remove(KEY_USER_INFO).apply();
        } else {
            prefs().edit().putString(KEY_USER_INFO, new Gson().toJson(userInfo)).apply();
        }
    }

    public static void logout() {
        setUserInfo(null);
        prefs().edit().remove(KEY_COOKIES).apply();
    }
}
