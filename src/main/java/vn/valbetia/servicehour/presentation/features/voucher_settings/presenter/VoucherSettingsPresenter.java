/*
 * Saves two voucher-lookup switches to shared preferences. Only when a switch is turned on does it
 * notify the bound view; turning one off just stores false.
 */
package vn.valbetia.servicehour.presentation.features.voucher_settings.presenter;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;

public class VoucherSettingsPresenter {
    /**
     * Set once in the constructor and used for every later callback.
     */
    VoucherSettingsView voucherSettingsView;

    public VoucherSettingsPresenter(VoucherSettingsView voucherSettingsView) {
        this.voucherSettingsView = voucherSettingsView;
    }

    /**
     * Writes the preference before notifying the view, so a view that reads the setting during the
     * callback already sees the new value.
     */
    public void changeStateSwitchUseScanDevice(boolean isCheck) {
        SharedPreferenceManage.getInstance().putBoolean("Key_Turn_On_Scan_Device_To_Search_Voucher", isCheck);
        if (isCheck)
            voucherSettingsView.onStateUseScanDeviceEnable();
    }

    public void changeStateUseListToSelectVoucher(boolean isCheck) {
        SharedPreferenceManage.getInstance().putBoolean("Key_Select_Voucher_In_List", isCheck);
        if (isCheck)
            voucherSettingsView.onStateUseListToSelectVoucherEnable();
    }
}
