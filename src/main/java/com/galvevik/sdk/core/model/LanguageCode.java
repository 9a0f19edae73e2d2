package com.galvevik.sdk.core.model;

/**
 * Languages the SDK screens can show, with their locale codes.
 */
public enum LanguageCode {
    LANGUAGE_VI("vi"),
    LANGUAGE_EN("en");

    private final String languageCode;

    LanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
