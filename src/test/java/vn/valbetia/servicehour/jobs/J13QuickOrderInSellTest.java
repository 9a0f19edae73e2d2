package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.QuickOrderInSell.PaymentInSellActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.QuickCreateAndEditOrderInSellActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J13QuickOrderInSellTest {

    @Test
    public void aFastOrderPaidInTheSellFlowReturnsToTheTableMap() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        QuickCreateAndEditOrderInSellActivity sell = Robolectric.buildActivity(QuickCreateAndEditOrderInSellActivity.class,
                QuickCreateAndEditOrderInSellActivity.getCallingIntent(f.app())).setup().get();
        SaleJobsFixture.tapMenu(sell, "Drinks", "Tea");
        sell.findViewById(R.id.tv_payment_action).performClick();
        assertTrue(SaleJobsFixture.until(() -> shadowOf(sell).peekNextStartedActivityForResult() != null));
        Intent toPayment = shadowOf(sell).getNextStartedActivityForResult().intent;
        assertEquals(PaymentInSellActivity.class.getName(), toPayment.getComponent().getClassName());

        PaymentInSellActivity payment = Robolectric.buildActivity(PaymentInSellActivity.class, toPayment).setup().get();
        payment.findViewById(R.id.btn_payment).performClick();
        assertTrue(SaleJobsFixture.until(() -> shadowOf(payment).getResultCode() == Activity.RESULT_OK));
        assertEquals(4, f.orders().get(0).getStatus());

        shadowOf(sell).receiveResult(toPayment, Activity.RESULT_OK, null);
        assertTrue(sell.isFinishing());
    }
}
