package com.galvevik.sdk.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that runs its action once per second at most, so a double tap does not send a
 * request twice.
 */
public class MyOnClickListenerView implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 1000;
    private final View.OnClickListener action;
    private long lastClick;

    public MyOnClickListenerView(View.OnClickListener action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL_MS) {
            return;
        }
        lastClick = now;
        if (action != null) {
            action.onClick(v);
        }
    }
}
