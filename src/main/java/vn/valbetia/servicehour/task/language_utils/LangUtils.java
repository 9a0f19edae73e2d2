/*
 * Sets the display language: updateLang stores a language code in shared preferences and caches it
 * in a static field, and wrap turns that code into a Locale and returns a context whose resources
 * use it. The cached code is shared by all callers, so the last updateLang call wins for the rest
 * of the process.
 */
package vn.valbetia.servicehour.task.language_utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class LangUtils {
    static final String LANG_VIETNAMESE = "vi";
    static final String LANG_ENGLISH = "en";
    static final String LANG_CHINESE_TRANDITIONAL = "zh";
    static final String LANG_CHINESE_SIMPLE = "zh-rCN";
    static final String LANG_JAPANESE = "ja";

    /**
     * Empty means not yet loaded; wrap fills it from the account on first use and keeps that value
     * afterwards.
     */
    static String langCode = "";

    public static void updateLang(String langCode) {
        SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.LANGUAGE_CODE", langCode);
        LangUtils.langCode = langCode;
    }

    public static ContextWrapper wrap(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (langCode.isEmpty()) {
            langCode = GetDataToCommunicate.getLanguageCodeByAccount(context);
        }

        Locale sysLocale = new Locale(langCode);

        // The Locale constructor treats the whole string as a language, so this code would get no
        // region; Locale.CHINA supplies language zh with region CN.
        if(langCode.equalsIgnoreCase("zh-rCN")) {
            sysLocale = Locale.CHINA;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(sysLocale);
            LocaleList localeList = new LocaleList(sysLocale);
            // This also changes the process-wide default locale list, not only the returned
            // context.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(sysLocale);
            context = context.createConfigurationContext(configuration);
        } else {
            // The oldest API path changes the existing Resources in place instead of creating a
            // new context.
            configuration.locale = sysLocale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return new ContextWrapper(context);
    }
}
