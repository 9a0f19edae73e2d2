package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.QuickPayment.OrderSettingQuickPaymentActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.QuickCreateAndEditOrderActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J14QuickOrderSettingsTest {

    @Test
    public void withQuickPaymentSwitchedOnTheCounterOrderIsPaidWithoutThePaymentScreen() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        OrderSettingQuickPaymentActivity settings = Robolectric.buildActivity(OrderSettingQuickPaymentActivity.class,
                OrderSettingQuickPaymentActivity.getCallingIntent(f.app())).setup().get();
        ((Switch) settings.findViewById(R.id.sw_quick_payment_order_screen)).setChecked(true);
        settings.findViewById(R.id.btn_fragment_order_setting_save).performClick();
        assertTrue(settings.isFinishing());

        QuickCreateAndEditOrderActivity counter = Robolectric.buildActivity(QuickCreateAndEditOrderActivity.class,
                QuickCreateAndEditOrderActivity.getCallingIntent(f.app())).setup().get();
        SaleJobsFixture.tapMenu(counter, "Drinks", "Tea");
        counter.findViewById(R.id.tv_payment_action).performClick();

        assertTrue(SaleJobsFixture.until(() -> shadowOf(counter).peekNextStartedActivity() != null));
        assertEquals(4, f.orders().get(0).getStatus());
        OrderModel paid = f.db.getOrderDao().queryForAll().get(0);
        assertEquals(20000f, paid.getPaid_mount(), 0.5f);
        assertEquals("a fresh counter order, no payment screen", QuickCreateAndEditOrderActivity.class.getName(),
                shadowOf(counter).getNextStartedActivity().getComponent().getClassName());
    }
}
