/*
 * A settings screen with two switches backed by shared preferences, one for using a scanning
 * device to search vouchers and one for picking vouchers from a list. onCreate inflates the layout
 * and binds the views. It then creates the presenter, sets up the toolbar, loads the switch states
 * and attaches listeners, in that order. Each switch change is passed to VoucherSettingsPresenter,
 * and each VoucherSettingsView callback unchecks the other switch.
 */
package vn.valbetia.servicehour.presentation.features.voucher_settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.features.voucher_settings.presenter.VoucherSettingsPresenter;
import vn.valbetia.servicehour.presentation.features.voucher_settings.presenter.VoucherSettingsView;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;

public class VoucherSettingsActivity extends BaseActivity implements VoucherSettingsView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sw_activity_voucher_settings_use_scan_device)
    Switch swUseScanDevice;
    @BindView(R.id.sw_activity_voucher_settings_show_list_voucher)
    Switch swUseListVoucher;

    VoucherSettingsPresenter voucherSettingsPresenter;

    public VoucherSettingsActivity() {
    }

    /**
     * Builds an explicit intent that starts this screen; no extras are read.
     */
    public static Intent getCallingIntern(Context context) {
        return new Intent(context, VoucherSettingsActivity.class);
    }

    /**
     * Uses the same defaults as AddVoucherActivityPresenter: list mode on and scanner off. It runs
     * before setEvent, so restoring the saved states does not notify the presenter.
     */
    private void getSettings() {
        //lấy sharpreference
        swUseListVoucher.setChecked(SharedPreferenceManage.getInstance().getBoolean("Key_Select_Voucher_In_List", true));
        swUseScanDevice.setChecked(SharedPreferenceManage.getInstance().getBoolean("Key_Turn_On_Scan_Device_To_Search_Voucher", false));
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_voucher_settings));
    }

    /**
     * The presenter must exist before setEvent registers listeners that call it, and the views
     * must already be bound by ButterKnife.
     */
    private void setControl() {
        voucherSettingsPresenter = new VoucherSettingsPresenter(this);
        initToolbar();
        getSettings();
        setEvent();
    }

    private void setEvent() {
        // Fires only when the checked state actually changes, including changes made by the
        // callbacks below.
        swUseScanDevice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                voucherSettingsPresenter.changeStateSwitchUseScanDevice(isChecked);
            }
        });

        swUseListVoucher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                voucherSettingsPresenter.changeStateUseListToSelectVoucher(isChecked);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_settings);
        ButterKnife.bind(this);

        setControl();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Makes the toolbar's up arrow behave like the back button.
                onBackPressed();
                return (true);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * If the list switch was checked, setChecked(false) fires its listener, so the presenter also
     * receives the change for that option.
     */
    @Override
    public void onStateUseScanDeviceEnable() {
        swUseListVoucher.setChecked(false);
    }

    @Override
    public void onStateUseListToSelectVoucherEnable() {
        swUseScanDevice.setChecked(false);
    }
}
