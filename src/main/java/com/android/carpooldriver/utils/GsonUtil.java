/*
 * Parses JSON text into an object of the given class using one shared Gson instance.
 */
package com.android.carpooldriver.utils;

import com.google.gson.Gson;

/**
 * Json 解析
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    // 空字符串或解析失败时返回 null
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        // Callers must check the result for null.
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
