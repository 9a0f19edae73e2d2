package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.OrderSettingActivity;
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

    @Test
    public void quickTableSwitchedOnInOrderSettingsTakesEffectOnTheOpenTableMap() throws Exception {
        SaleJobsFixture.loggedInShop();
        SharedPreferenceManage.getInstance().putInt(Constants.CREATE_TABLE_FAST_AUTO_OR_INPUT, 0); // off, as a new shop's data load stores it
        ActivityController<OrderActivity> orders = Robolectric.buildActivity(OrderActivity.class).setup();
        SaleJobsFixture.idle();
        orders.pause().stop();

        OrderSettingActivity settings = Robolectric.buildActivity(OrderSettingActivity.class).setup().get();
        ((CheckBox) settings.findViewById(R.id.chk_create_fast_table)).setChecked(true);
        settings.findViewById(R.id.rad_using_exist_table).performClick();
        settings.findViewById(R.id.btn_fragment_order_setting_save).performClick();
        orders.restart().start().resume();
        SaleJobsFixture.idle();

        orders.get().findViewById(R.id.fab_transaction_new_auto_order).performClick();
        assertEquals(QuickCreateAndEditOrderInSellActivity.class.getName(),
                shadowOf(orders.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
