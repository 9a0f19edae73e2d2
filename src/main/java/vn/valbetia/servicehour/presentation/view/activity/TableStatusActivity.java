/*
 * Shows six switches, one per table status, and persists each switch's on/off state in
 * SharedPreferenceManage under its own key. onCreate binds the views, installs the toolbar as the
 * action bar, then runs setData to copy stored values onto the switches. After that, setEvent
 * registers this activity as their listener. From then on, onCheckedChanged writes the new state
 * of whichever switch changed, using the same keys setData reads. The toolbar's navigation button
 * simply finishes the activity.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;

public class TableStatusActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.sw_activity_table_status_empty) Switch mSwEmpty;
    @BindView(R.id.sw_activity_table_status_dirty) Switch mSwDirty;
    @BindView(R.id.sw_activity_table_status_cleaning) Switch mSwCleaning;
    @BindView(R.id.sw_activity_table_status_clean) Switch mSwClean;
    @BindView(R.id.sw_activity_table_status_check) Switch mSwCheck;
    @BindView(R.id.sw_activity_table_status_reserve) Switch mSwReserve;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Each key defaults to true when nothing is stored, so on first launch all six switches start
     * checked.
     */
    private void setData(){
        // Example: if onCheckedChanged last wrote false for this key, the empty switch starts
        // unchecked; if the key was never written, it starts checked.
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.empty", true)) {
            mSwEmpty.setChecked(true);
        } else {
            mSwEmpty.setChecked(false);
        }

        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.dirty", true)) {
            mSwDirty.setChecked(true);
        } else {
            mSwDirty.setChecked(false);
        }

        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.cleaning", true)) {
            mSwCleaning.setChecked(true);
        } else {
            mSwCleaning.setChecked(false);
        }

        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.clean", true)) {
            mSwClean.setChecked(true);
        } else {
            mSwClean.setChecked(false);
        }

        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.check", true)) {
            mSwCheck.setChecked(true);
        } else {
            mSwCheck.setChecked(false);
        }

        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.reserve", true)) {
            mSwReserve.setChecked(true);
        } else {
            mSwReserve.setChecked(false);
        }
    }

    /**
     * Listeners are attached only after setData, so the setChecked calls made while loading do not
     * reach onCheckedChanged and do not write the loaded values back.
     */
    private void setEvent(){
        mSwEmpty.setOnCheckedChangeListener(this);
        mSwCleaning.setOnCheckedChangeListener(this);
        mSwClean.setOnCheckedChangeListener(this);
        mSwCheck.setOnCheckedChangeListener(this);
        mSwReserve.setOnCheckedChangeListener(this);
        mSwDirty.setOnCheckedChangeListener(this);

        // Closing needs no saving step, because every toggle has already been written to
        // preferences by onCheckedChanged.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Example: turning on the reserve switch stores true under the reserve key, so the next
        // setData call shows it checked.
        if (b) {
            switch (compoundButton.getId()) {
                case R.id.sw_activity_table_status_check:
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.status.check", true);
                    break;
                case R.id.sw_activity_table_status_empty:
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.status.empty", true);
                    break;
                case R.id.sw_activity_table_status_reserve:
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.status.reserve", true);
                    break;
                case R.id.sw_activity_table_status_cleaning:
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.status.cleaning", true);
                    break;
                case R.id.sw_activity_table_status_dirty:
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.status.dirty", true);
                    break;
                case R.id.sw_activity_table_status_clean:
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.status.clean", true);
                    break;
            }
        } else {
            // Mirror of the checked branch, storing false under the same key for each id.
            switch (compoundButton.getId()) {
                case R.id.sw_activity_table_status_check:
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.status.check", false);
                    break;
                case R.id.sw_activity_table_status_empty:
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.status.empty", false);
                    break;
                case R.id.sw_activity_table_status_reserve:
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.status.reserve", false);
                    break;
                case R.id.sw_activity_table_status_cleaning:
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.status.cleaning", false);
                    break;
                case R.id.sw_activity_table_status_dirty:
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.status.dirty", false);
                    break;
                case R.id.sw_activity_table_status_clean:
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.status.clean", false);
                    break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_status);
        ButterKnife.bind(this);
        // getSupportActionBar is called right after setSupportActionBar, which installs the
        // toolbar as the action bar so the call has a bar to return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setData and setEvent must follow ButterKnife.bind because they use the bound switches
        // and toolbar; setData must also come before setEvent.
        setData();
        setEvent();
    }
}
