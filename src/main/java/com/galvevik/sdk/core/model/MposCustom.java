package com.galvevik.sdk.core.model;

import java.io.Serializable;

/**
 * UI customisation the partner app hands to the SDK: colours, language, support contacts,
 * currency display, orientation and reader behaviour.
 */
public class MposCustom implements Serializable {
    private String colorBackground;
    private String colorStatusBar;
    private String language;
    private String contactEmail;
    private String hotline;
    private String currencyFormat = ",";
    private String currencyShow;
    private int btnBackStatusBarId;
    private boolean landscape;
    private boolean showToolbar = true;
    private boolean showDialogTimeoutSwipeCard = true;
    private boolean autoConnectPr02 = true;
    private boolean cacheDeviceConnected = true;

    public String getColorBackground() {
        return colorBackground;
    }

    public void setColorBackground(String colorBackground) {
        this.colorBackground = colorBackground;
    }

    public String getColorStatusBar() {
        return colorStatusBar;
    }

    public void setColorStatusBar(String colorStatusBar) {
        this.colorStatusBar = colorStatusBar;
    }

    /** The language code ("vi", "en"), or null when the partner chose none. */
    public String getLanguage() {
        return language;
    }

    public void setLanguage(LanguageCode languageCode) {
        this.language = languageCode == null ? null : languageCode.getLanguageCode();
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    /** The thousands separator of amounts. */
    public String getCurrencyFormat() {
        return currencyFormat;
    }

    public String getCurrencyShow() {
        return currencyShow;
    }

    /** Drawable id of the toolbar's back button, or 0 for the default one. */
    public int getBtnBackStatusBarId() {
        return btnBackStatusBarId;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isShowToolbar() {
        return showToolbar;
    }

    public boolean isShowDialogTimeoutSwipeCard() {
        return showDialogTimeoutSwipeCard;
    }

    public boolean isAutoConnectPr02() {
        return autoConnectPr02;
    }

    public boolean isCacheDeviceConnected() {
        return cacheDeviceConnected;
    }
}
