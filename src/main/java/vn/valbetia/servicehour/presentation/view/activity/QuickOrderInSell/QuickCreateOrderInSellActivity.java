/*
 * Runs the quick order screen used in selling. It starts payment through PaymentInSellActivity for
 * a result and closes itself once that payment returns RESULT_OK; any other result leaves it open.
 */
package vn.valbetia.servicehour.presentation.view.activity.QuickOrderInSell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import vn.valbetia.servicehour.presentation.view.activity.QuickCreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.QuickCreateAndEditOrderInSellActivity;

public class QuickCreateOrderInSellActivity extends QuickCreateOrderActivity{
    /**
     * Links the payment request sent in startPaymentActivity to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_RESULT_ACTIVITY = 112;

    public static Intent getCallingIntent(Context context) {
        // The returned intent targets QuickCreateAndEditOrderInSellActivity, not this class.
        Intent intent = QuickCreateAndEditOrderInSellActivity.getCallingIntent(context);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RESULT_ACTIVITY && resultCode == Activity.RESULT_OK){
            finish();
        }
    }

    @Override
    protected void startPaymentActivity() {
        Intent intent = PaymentInSellActivity.getCallingIntent(this);
        // Passes the parent's order ids, customer id and name, and rotation code as extras.
        intent.putExtra("orderID", orderID);
        intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", mOrderLocalId);
        intent.putExtra("vn.valbetia.servicehour.customer.id", cusId);
        intent.putExtra("vn.valbetia.servicehour.customer.name", cusName);
        intent.putExtra("vn.valbetia.servicehour.view.rotation.code", rotation);
        startActivityForResult(intent, REQUEST_CODE_RESULT_ACTIVITY);
    }
}
