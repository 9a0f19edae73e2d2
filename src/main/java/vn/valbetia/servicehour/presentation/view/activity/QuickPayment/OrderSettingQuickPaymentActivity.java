/*
 * Opens the OrderSettingActivity settings screen for quick payment. setGoneSomeViewSetting hides
 * ten setting views, among them the order, customer count, time, room type and display settings
 * and the save and print button options.
 */
package vn.valbetia.servicehour.presentation.view.activity.QuickPayment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import vn.valbetia.servicehour.presentation.view.activity.OrderSettingActivity;

public class OrderSettingQuickPaymentActivity extends OrderSettingActivity {
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, OrderSettingQuickPaymentActivity.class);
        return intent;
    }

    @Override
    protected void setGoneSomeViewSetting() {
        // GONE is used rather than INVISIBLE so the hidden settings take no space in the layout.
        cvSettingOrder.setVisibility(View.GONE);
        cvSettingNumberCustomerOrder.setVisibility(View.GONE);
        cvSettingTimeOrder.setVisibility(View.GONE);
        llSettingTypeRoom.setVisibility(View.GONE);
        cvSettingDisplayRoom.setVisibility(View.GONE);
        cvSettingTimeDisplay.setVisibility(View.GONE);
        cvSettingMinuteBeforeEnter.setVisibility(View.GONE);
        cvSettingButtonSaveAndPrint.setVisibility(View.GONE);
        cvSettingShowHideSaveButton.setVisibility(View.GONE);
        cvSettingShowHideSaveAndPrintButton.setVisibility(View.GONE);
    }
}
