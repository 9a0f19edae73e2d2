/*
 * Holds one lazily built shared Gson and parses JSON into a given class, handing back a fresh
 * instance instead of null when parsing yields nothing.
 */
package com.galvevik.sdk.core.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Primitives;

public class MyGson {
    private static Gson gson;
    private static MyGson myGson;

    public static synchronized MyGson getInstance() {
        if (myGson == null) {
            myGson = new MyGson();
        }
        return myGson;
    }

    public static synchronized Gson getGson() {
        if (gson == null)
            gson = new GsonBuilder().create();
        return gson;
    }

    // int cast to Integer support wrap class
    // parse fail or empty result => return new custom class
    public static <T> T parseJson(String jsonResponse, Class<T> clazz) {
        T temp = null;
        try {
            temp = (getGson().fromJson(jsonResponse, clazz));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Covers both a thrown parse error and empty input, which Gson turns into null. The
            // fallback needs an accessible no-arg constructor, otherwise temp stays null.
            if (temp == null) {
                try {
                    temp = clazz.newInstance();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return Primitives.wrap(clazz).cast(temp);
    }

}
