package com.galvevik.sdk.core.common;

import com.galvevik.sdk.core.model.MposCustom;

/**
 * Holds the partner's UI customisation (MposCustom) for the SDK's screens and dialogs. When the
 * partner gave none, the defaults of MposCustom apply.
 */
public class UiCustomUtil {
    private static UiCustomUtil instance;
    private MposCustom sdkCustom;

    public static synchronized UiCustomUtil getInstance() {
        if (instance == null) {
            instance = new UiCustomUtil();
        }
        return instance;
    }

    public MposCustom getSdkCustom() {
        if (sdkCustom == null) {
            sdkCustom = new MposCustom();
        }
        return sdkCustom;
    }

    public void setSdkCustom(MposCustom sdkCustom) {
        this.sdkCustom = sdkCustom;
    }
}
