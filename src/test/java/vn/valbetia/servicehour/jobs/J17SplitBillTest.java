package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentModel;
import vn.valbetia.servicehour.data.local.model.PaymentDataModel;
import vn.valbetia.servicehour.presentation.view.activity.PaymentActivity;
import vn.valbetia.servicehour.presentation.view.activity.payment.PaymentForSplitBillActivity;
import vn.valbetia.servicehour.presentation.view.activity.payment.SplitBillActivity;

/** A bill split in two parts is settled when each part has been paid on its own payment screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J17SplitBillTest {

    @Test
    public void eachPartIsPaidInTurnThenTheBillIsSettled() throws Exception {
        CashBookFixture f = CashBookFixture.loggedIn();
        OrderModel order = f.teaOrder();
        // the split starts from the payment screen, which keeps the order it pays in these
        PaymentActivity.orderID = order.getId();
        PaymentActivity.mOrderLocalId = order.getLocalId();
        PaymentDataModel bill = new PaymentDataModel();
        bill.setOrderID(order.getId());
        bill.setTotal(40000);
        bill.setTotalChange(40000);
        Intent intent = new Intent(vn.valbetia.servicehour.presentation.MyApp.getAppContext(), SplitBillActivity.class).putExtra("paymentData", bill).putExtra("orderID", order.getId())
                .putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", order.getLocalId());
        SplitBillActivity split = Robolectric.buildActivity(SplitBillActivity.class, intent).setup().get();
        ViewGroup parts = split.findViewById(R.id.rv_payment);
        for (int part = 0; part < 2; part++) {
            int p = part;
            assertTrue(CashBookFixture.until(() -> parts.getChildCount() > p));
            parts.getChildAt(part).findViewById(R.id.btn_payment).performClick();
            ShadowActivity.IntentForResult asked = shadowOf(split).getNextStartedActivityForResult();
            assertEquals(PaymentForSplitBillActivity.class.getName(), asked.intent.getComponent().getClassName());
            PaymentForSplitBillActivity pay = Robolectric.buildActivity(PaymentForSplitBillActivity.class, asked.intent).setup().get();
            pay.findViewById(R.id.btn_quick_payment_number_payment).performClick();
            assertTrue("part " + part + " paid", CashBookFixture.until(pay::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
            SplitPaymentModel paid = (SplitPaymentModel) shadowOf(pay).getResultIntent().getSerializableExtra("splitPaymentModel");
            assertEquals(20000, paid.getSplitPaymentChildModel().getPay(), 0.5);
            assertEquals("Cash", paid.getSplitPaymentChildModel().getAsset_name());
            shadowOf(split).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
            CashBookFixture.idle();
        }
        assertTrue(split.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(split).getResultCode());
    }
}
