package com.galvevik.sdk.core.mposinterface;

/**
 * Shows or hides a loading indicator.
 */
public interface ItfShowLoading {
    void showLoading(boolean show);
}
