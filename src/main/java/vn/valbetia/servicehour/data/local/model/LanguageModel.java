/*
 * Holds a language code, a language name and an Android Drawable icon. There is no explicit
 * constructor, so all three start null, and because the fields are package-private, code in this
 * package can also write them directly.
 */
package vn.valbetia.servicehour.data.local.model;

import android.graphics.drawable.Drawable;

public class LanguageModel {
    String language_code;
    String language_name;
    Drawable icon;

    public Drawable getIcon() {
        return icon;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }
}
