package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.activity.shift.ShiftManagerActivity;

/**
 * First login of a shop that has no work shifts yet (the login answer's shift flag is "1"): the
 * work-shift list of ShiftManagerActivity, where the owner adds the shop's shifts. Leaving it
 * (back or the toolbar arrow) continues the login: to the currency choice when the shop has no
 * currency format yet, otherwise to the dashboard.
 */
public class ShiftActivity extends ShiftManagerActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ShiftActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> continueLogin());
    }

    @Override
    public void onBackPressed() {
        continueLogin();
    }

    private void continueLogin() {
        Intent intent;
        if (SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.formatcurrency").equalsIgnoreCase("")) {
            intent = new Intent(this, ChooseMoneyTypesActivity.class);
            intent.putExtra("activity_call", "LoginActivity");
        } else {
            intent = DashboardActivity.getCallingIntent(this);
        }
        startActivity(intent);
        finish();
    }
}
