/*
 * Runs the PaymentNewActivity payment screen unchanged under its own class, so the in-sell order
 * flow can start it with its own intent.
 */
package vn.valbetia.servicehour.presentation.view.activity.QuickOrderInSell;

import android.content.Context;
import android.content.Intent;

import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;

public class PaymentInSellActivity extends PaymentNewActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, PaymentInSellActivity.class);
        return intent;
    }

}
