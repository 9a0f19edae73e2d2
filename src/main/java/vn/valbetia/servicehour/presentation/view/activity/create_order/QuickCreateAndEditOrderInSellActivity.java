/*
 * A variant of the quick order screen that opens payment through PaymentInSellActivity and closes
 * itself when payment returns success. getCallingIntent marks the screen as a new order.
 * startPaymentActivity packs the order ids, customer, rotation code, payment type and staff into
 * the intent and waits for a result under its request code. Both screen overrides return this
 * activity.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order;

import android.content.Context;
import android.content.Intent;

import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.QuickOrderInSell.PaymentInSellActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class QuickCreateAndEditOrderInSellActivity extends QuickCreateAndEditOrderActivity {

    /**
     * Links the payment launch in startPaymentActivity to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_RESULT_ACTIVITY = 112;

    public static Intent getCallingIntent(final Context context){
        Intent intent = new Intent(context,QuickCreateAndEditOrderInSellActivity.class);
        // Intents from this factory always open the screen as a new order.
        intent.putExtra("EXTRA_ORDER_NEW", true);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the payment screen finishes this activity; any other result leaves
        // it open.
        if(requestCode == REQUEST_CODE_RESULT_ACTIVITY){
            if(resultCode == RESULT_OK){
                finish();
            }
        }
    }

    @Override
    protected void startPaymentActivity() {
        Intent paymentIntent = PaymentInSellActivity.getCallingIntent(getActivityByScreenOverride());
        paymentIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", mLocalOrderId);
        paymentIntent.putExtra("orderID", mOrderId);
        // The customer id and name come from the presenter's current order.
        paymentIntent.putExtra("vn.valbetia.servicehour.customer.id", mPresenter.getOrderTempNotImportantToUse().getCustomer_id());
        paymentIntent.putExtra("vn.valbetia.servicehour.customer.name", mPresenter.getOrderTempNotImportantToUse().getCustomer_name());
        paymentIntent.putExtra("vn.valbetia.servicehour.view.rotation.code", GetDataToCommunicate.returnRotationCode(isLandscape));
        // The payment type is fixed to QUICK for this screen.
        paymentIntent.putExtra("vn.valbetia.servicehour.switch.print.TYPE_PAYMENT", "QUICK");
        paymentIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_ID", mStaffId);
        paymentIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_NAME", mStaffName);
        // Started for a result so that onActivityResult can finish this activity once payment
        // succeeds.
        startActivityForResult(paymentIntent, REQUEST_CODE_RESULT_ACTIVITY);
    }

    @Override
    protected BaseActivity getActivityByScreenOverride() {
        return this;
    }

    @Override
    protected Context getContextByScreenOverride() {
        return this;
    }
}
