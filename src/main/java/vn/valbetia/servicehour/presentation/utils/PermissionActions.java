package vn.valbetia.servicehour.presentation.utils;

/**
 * The user's answer to the explanation shown before a permission is asked for.
 */
public interface PermissionActions {

    void onAcceptGain();

    void onDenialGain();
}
