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

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.QuickCreateAndEditOrderActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J12QuickServiceTest {

    @Test
    public void aCounterOrderIsSavedAndHandedToThePaymentScreen() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        QuickCreateAndEditOrderActivity activity = Robolectric.buildActivity(QuickCreateAndEditOrderActivity.class,
                QuickCreateAndEditOrderActivity.getCallingIntent(f.app())).setup().get();
        SaleJobsFixture.tapMenu(activity, "Drinks", "Tea");
        activity.findViewById(R.id.tv_payment_action).performClick();

        assertTrue(SaleJobsFixture.until(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentNewActivity.class.getName(), payment.getComponent().getClassName());
        List<OrderModel> orders = f.db.getOrderDao().queryForAll();
        assertEquals(1, orders.size());
        assertEquals(orders.get(0).getLocalId(), payment.getStringExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID"));
        List<OrderItemModel> items = f.items(orders.get(0));
        assertEquals(1, items.size());
        assertEquals("41", items.get(0).getProductServerId());
    }
}
