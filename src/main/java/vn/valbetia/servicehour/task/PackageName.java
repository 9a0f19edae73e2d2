package vn.valbetia.servicehour.task;

import android.content.Context;

import vn.valbetia.servicehour.R;

/**
 * Guards UI work in callbacks that arrive late: true only while the given context still belongs
 * to this app (a fragment that has been detached hands in null).
 */
public class PackageName {

    public static boolean isCheckPackageName(Context context) {
        return context != null && R.class.getPackage().getName().equals(context.getPackageName());
    }
}
