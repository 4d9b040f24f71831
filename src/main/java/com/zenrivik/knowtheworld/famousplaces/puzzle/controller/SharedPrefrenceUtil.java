/*
 * Keeps the game's settings and counters in one private SharedPreferences file named by
 * PREFS_NAME, behind overloaded get and set methods for int, boolean and String values. Each call
 * looks the file up again through the given context. Writes use apply, so they are saved in the
 * background, while later reads in the same process already see the new value.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the game's settings and counters, all kept in one preferences file.
 */
public class SharedPrefrenceUtil {
    /**
     * Changing this name points every read at a different, empty file, so all settings and
     * counters would fall back to their defaults.
     */
    public static final String PREFS_NAME = "KnowTheWorldPrefs";

    public static final String shareADCounter = "shareADCounter";
    public static final String shareAnsCount = "shareAnsCount";
    public static final String shareInterCounter = "shareInterCounter";
    public static final String shareClickRateYes = "shareClickRateYes";
    public static final String Issound = "Issound";
    public static final String ISFBWA_messageOneTime = "ISFBWA_messageOneTime";
    public static final String shareToday = "shareToday";
    public static final String shareFBlifeLine = "shareFBlifeLine";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The type of defaultValue picks the overload. Reading a key that was stored with a different
     * type makes SharedPreferences throw a ClassCastException.
     */
    public static int getPrefrence(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean getPrefrence(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static String getPrefrence(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setPrefrence(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setPrefrence(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setPrefrence(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
