/*
 * Provides typed static getters and setters over the single private "CameraPrefs" store. Objects
 * are kept as Gson JSON and bitmaps as Base64 text, both in a key's string slot. Every write opens
 * its own editor and calls apply, so the in-memory value changes at once while the disk write runs
 * in the background. Objects and bitmaps read back only through their matching pair of methods,
 * since each is stored as a plain string under its key.
 */
package com.jalratra.valnezo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.gson.Gson;

import java.util.Set;

import app.util.BitmapUtils;

/**
 * The old version's settings store: the "CameraPrefs" shared preferences that
 * app.util.CameraPrefsMigration reads (objects as Gson JSON, bitmaps as Base64 text).
 */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    /**
     * Every method reopens the store by name, and the platform hands back the same instance for a
     * given name within one process.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("CameraPrefs", Context.MODE_PRIVATE);
    }

    public static boolean containsKey(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defValues) {
        return prefs(context).getStringSet(key, defValues);
    }

    public static void putStringSet(Context context, String key, Set<String> values) {
        prefs(context).edit().putStringSet(key, values).apply();
    }

    /**
     * A missing key returns null rather than an empty object. A stored string that Gson can't
     * parse into classOfT makes fromJson throw.
     */
    public static <T> T getSavedObjectFromPreference(Context context, String key, Class<T> classOfT) {
        String json = getString(context, key, null);
        return json == null ? null : new Gson().fromJson(json, classOfT);
    }

    public static void saveObjectToSharedPreference(Context context, String key, Object object) {
        putString(context, key, new Gson().toJson(object));
    }

    /**
     * When nothing is stored under the key, the decoder is passed null.
     */
    public static Bitmap getBitmap(Context context, String key) {
        return BitmapUtils.INSTANCE.decodeBase64Bitmap(getString(context, key, null));
    }

    public static void putBitmap(Context context, String key, Bitmap bitmap) {
        putString(context, key, BitmapUtils.INSTANCE.encodeBitmapToBase64(bitmap));
    }
}
