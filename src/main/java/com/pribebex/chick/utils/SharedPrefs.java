package com.pribebex.chick.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribebex.chick.ArrowPay;

/**
 * The app's stored values: the signed-in user, the server's config and ad ids, and the points.
 * An unset string reads as "" and an unset number as 0.
 */
public class SharedPrefs {
    private static final String PREF_NAME = "chick_prefs";
    private static final String POINTS = "points";

    public static SharedPreferences getSharedPref() {
        return ArrowPay.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getSharedPref().getString(key, "");
    }

    public static void putString(String key, String value) {
        getSharedPref().edit().putString(key, value).apply();
    }

    public static int getInteger(String key) {
        return getSharedPref().getInt(key, 0);
    }

    public static void putInteger(String key, int value) {
        getSharedPref().edit().putInt(key, value).apply();
    }

    public static int getPoints() {
        return getInteger(POINTS);
    }

    public static void setPoints(int points) {
        putInteger(POINTS, points);
    }
}
