package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J19PaymentTest {

    @Test
    public void payingTheOrderInCashClosesIt() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        OrderModel order = f.openOrder();
        CreateAndEditOrderActivity editor = Robolectric.buildActivity(CreateAndEditOrderActivity.class,
                CreateAndEditOrderActivity.getCallingIntent(f.app(), order, true)).setup().get();
        SaleJobsFixture.tapMenu(editor, "Drinks", "Tea");
        editor.findViewById(R.id.tv_payment_action).performClick();
        assertTrue(SaleJobsFixture.until(() -> shadowOf(editor).peekNextStartedActivity() != null));
        Intent toPayment = shadowOf(editor).getNextStartedActivity();
        assertEquals(PaymentNewActivity.class.getName(), toPayment.getComponent().getClassName());

        PaymentNewActivity payment = Robolectric.buildActivity(PaymentNewActivity.class, toPayment).setup().get();
        payment.findViewById(R.id.btn_payment).performClick();
        assertTrue(SaleJobsFixture.until(payment::isFinishing));
        OrderModel paid = f.db.getOrderDao().queryForId(order.getId());
        assertEquals(4, paid.getStatus());
        assertEquals(20000f, paid.getTotal(), 0.5f);
        assertEquals(20000f, paid.getPaid_mount(), 0.5f);
    }
}
