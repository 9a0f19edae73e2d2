package com.galvevik.sdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the SDK's chosen language to a context, for an activity's attachBaseContext.
 */
public class LanguageUtil {

    /** A context whose resources use languageCode ("vi", "en"); the same context when none is given. */
    public Context changeLanguage(Context context, String languageCode) {
        if (context == null || TextUtils.isEmpty(languageCode)) {
            return context;
        }
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
