package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.service.OfflineSendOrderService;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/** The sale hub's offline tab lists the orders not yet on the server; ticked ones are resent or deleted. */
@RunWith(RobolectricTestRunner.class)
public class J35OfflineOrdersTest {
    private OrderActivity hub;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        CashBookFixture.loggedIn();
        OrderModel order = new OrderModel();
        order.setLocalId("1700000000000000042001");
        order.setServerFlags(1);
        order.setStatus(4);
        order.setTotal(45000);
        order.setTimeCreated(new Date());
        order.setTimeModified(GetDataToCommunicate.returnNow());
        WorkWithDb.getInstance().insert(order);

        hub = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ((ViewPager) hub.findViewById(R.id.viewpager_activity_order)).setCurrentItem(OrderActivity.TAB_OFFLINE);
        CashBookFixture.idle();
        list = hub.findViewById(R.id.rv_fragment_offline_order);
        assertEquals(1, list.getAdapter().getItemCount());
        hub.findViewById(R.id.cb_fragment_offline_all_order).performClick();
    }

    @Test
    public void tickedOrdersAreHandedToTheResendService() {
        shadowOf(hub.getApplication()).clearStartedServices();
        hub.findViewById(R.id.btn_offline_order_sys).performClick();
        Intent resend = shadowOf(hub.getApplication()).getNextStartedService();
        assertEquals(OfflineSendOrderService.class.getName(), resend.getComponent().getClassName());
        assertEquals(Arrays.asList("1700000000000000042001"), resend.getStringArrayListExtra("listidorder_local"));
    }

    @Test
    public void tickedOrdersAreDeletedLocally() {
        hub.findViewById(R.id.btn_offline_order_delete).performClick();
        CashBookFixture.idle();
        assertNull(WorkWithDb.getInstance().getOrderByLocalId("1700000000000000042001"));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
