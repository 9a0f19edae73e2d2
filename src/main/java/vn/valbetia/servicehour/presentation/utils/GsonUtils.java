package vn.valbetia.servicehour.presentation.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for turning the app's models into JSON and back.
 */
public class GsonUtils {

    private static final Gson PARSER = new Gson();

    public static Gson getParser() {
        return PARSER;
    }
}
