/*
 * Callbacks the presenter fires only when a voucher lookup switch turns on.
 */
package vn.valbetia.servicehour.presentation.features.voucher_settings.presenter;

public interface VoucherSettingsView {
    void onStateUseListToSelectVoucherEnable();
    void onStateUseScanDeviceEnable();
}
