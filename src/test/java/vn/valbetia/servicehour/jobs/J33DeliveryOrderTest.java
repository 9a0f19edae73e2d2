package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.deliver.DeliverActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

@RunWith(RobolectricTestRunner.class)
public class J33DeliveryOrderTest {
    private OrderModel order;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        CashBookFixture f = CashBookFixture.loggedIn();
        CashBookFixture.openShift();
        order = f.teaOrder();
        order.setReturn_date(GetDataToCommunicate.returnNow());
        f.db.getOrderDao().update(order);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), DeliverActivity.class)
                .putExtra(DeliverActivity.EXTRA_ORDER_ID, order.getId())
                .putExtra(DeliverActivity.EXTRA_ORDER_LOCAL_ID, order.getLocalId());
        screen = Robolectric.buildActivity(DeliverActivity.class, edit).setup().get();
    }

    @Test
    public void anOrderSavedForDeliveryKeepsAddressPhoneAndItsItems() {
        ((EditText) screen.findViewById(R.id.edt_address_deliver)).setText("12 Harbour Road");
        ((EditText) screen.findViewById(R.id.edt_phone_number)).setText("0901234567");
        screen.findViewById(R.id.btn_save).performClick();
        CashBookFixture.idle();

        OrderModel saved = WorkWithDb.getInstance().getOrderByLocalId(order.getLocalId());
        assertEquals(3, saved.getType());
        assertEquals("12 Harbour Road", saved.getAddress());
        assertEquals("0901234567", saved.getCustomer_phone_number());
        assertEquals("S1", saved.getShiftLocalId());
        assertEquals(1, WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(saved).size());
        assertEquals(40000, saved.getTotal(), 0.5);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAnAddressNothingIsSaved() {
        ((EditText) screen.findViewById(R.id.edt_phone_number)).setText("0901234567");
        screen.findViewById(R.id.btn_save).performClick();
        CashBookFixture.idle();

        assertTrue(((EditText) screen.findViewById(R.id.edt_address_deliver)).getError() != null);
        assertEquals(1, WorkWithDb.getInstance().getOrderByLocalId(order.getLocalId()).getStatus());
        assertEquals(0, WorkWithDb.getInstance().getOrderByLocalId(order.getLocalId()).getType());
    }
}
