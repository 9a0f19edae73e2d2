package vn.valbetia.servicehour.task;

import android.app.Activity;

import vn.valbetia.servicehour.presentation.MyApp;

/**
 * Which screen is in front, so services and push handlers can react only when a given activity
 * shows (MyApp keeps the resumed activity).
 */
public class ApplicationTask {

    /** Full class name of the activity in front, or "" when none is. */
    public static String getActivityClassName() {
        Activity activity = MyApp.getActivity();
        return activity == null ? "" : activity.getClass().getName();
    }
}
