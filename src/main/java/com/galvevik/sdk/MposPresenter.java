package com.galvevik.sdk;

import android.content.Context;

/**
 * Base of the SDK presenters: holds the screen's context and reads its strings.
 */
public abstract class MposPresenter {
    protected final Context context;

    protected MposPresenter(Context context) {
        this.context = context;
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }

    protected String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }
}
