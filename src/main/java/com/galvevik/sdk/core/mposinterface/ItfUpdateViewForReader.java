package com.galvevik.sdk.core.mposinterface;

/**
 * UI callbacks shared by the reader controllers: show the payment stage, and offer the fallback
 * (swipe instead of chip) with a message.
 */
public interface ItfUpdateViewForReader {
    void showViewByStage(int stage);

    void showDialogFallback(String msg);
}
