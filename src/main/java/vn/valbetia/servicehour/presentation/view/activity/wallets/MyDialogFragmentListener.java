package vn.valbetia.servicehour.presentation.view.activity.wallets;

/**
 * Callback a dialog fragment uses to hand a chosen value back to the screen that opened it.
 */
public interface MyDialogFragmentListener {
    void onReturnValue(int data);
}
