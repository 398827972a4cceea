/*
 * Turns any object into JSON text with one shared Gson; a null object gives the text null.
 */
package com.android.carpooldriver.utils;

import com.google.gson.Gson;

/**
 * 对象转 Json
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
