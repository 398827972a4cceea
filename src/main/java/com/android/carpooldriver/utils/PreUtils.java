/*
 * Reads and writes one private SharedPreferences file named carpool_driver through the application
 * instance. put picks the typed setter from the value's runtime type, and get picks the getter
 * from the default's type.
 */
package com.android.carpooldriver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.carpooldriver.app.MyApplication;

/**
 * SharedPreferences 存取，按默认值/存入值的类型选择方法
 */
public class PreUtils {
    private static final String FILE_NAME = "carpool_driver";

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Strings, Doubles and null all land here, and null is stored as the text "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default reaches here and returns null for a missing key. A default of any other
        // unlisted type fails at the cast.
        return sp.getString(key, (String) defaultValue);
    }
}
