package app.locale.util;

import android.app.Activity;

import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Switches the app's language: applies the locale of a language code to the activity's resources
 * and as the process default (the same switch as the language screen uses).
 */
public class LocaleManager {
    private static LocaleManager instance;

    public static synchronized LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager();
        }
        return instance;
    }

    public void setLocale(Activity activity, String languageCode) {
        GetDataToCommunicate.changeLocaleLanguage2(languageCode, activity);
    }
}
