/*
 * Static access to one private preferences file named jiaoji. Booleans default to false, and beans
 * round-trip through Gson.
 */
package com.app.jiaoji.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.jiaoji.App;
import com.google.gson.Gson;

/**
 * The app's preferences; beans are kept as JSON.
 */
public class SpUtils {
    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences("jiaoji", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes in the background, but later reads in this process already see the new
        // value.
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void putBean(String key, Object bean) {
        sp().edit().putString(key, new Gson().toJson(bean)).apply();
    }

    public static <T> T getBean(String key, Class<T> cls) {
        // A missing key yields null, because Gson returns null for null input.
        return new Gson().fromJson(sp().getString(key, null), cls);
    }
}
