/*
 * Payment screen used after an order is split; it keeps the parent payment activity's UI and reads
 * a split-order flag. Finishing, going back and tapping the toolbar's back arrow all open a fresh
 * OrderActivity instead of returning to the previous screen.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;

public class PaymentForSplitOrderActivity extends PaymentNewActivity {
    /**
     * Builds an explicit intent with no extras, so the split-order flag stays false unless the
     * caller adds "From_Split_Order".
     */
    public static Intent getCallingIntent(@NonNull Context context) {
        return new Intent(context, PaymentForSplitOrderActivity.class);
    }

    @Override
    public void finish() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, OrderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TASK with NEW_TASK starts OrderActivity as the root of a fresh task, removing this
        // activity and everything beneath it from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromSplitOrder = getIntent().getBooleanExtra("From_Split_Order", false);
        toolbar.setTitle(R.string.payment_toolbar_title);
        /**
         * nút back trên toolbar
         */
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
