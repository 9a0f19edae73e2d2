package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J10SalesHubTest {

    @Test
    public void tappingAFreeTableOnTheMapOpensANewOrderForIt() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.rv_fragment_list_room);
        RecyclerView tables = activity.findViewById(R.id.rv_fragment_list_table);
        assertTrue("room list shows Hall", SaleJobsFixture.until(() -> SaleJobsFixture.row(rooms, "Hall") != null));
        SaleJobsFixture.row(rooms, "Hall").performClick();
        assertTrue("table map lists T1", SaleJobsFixture.until(() -> SaleJobsFixture.row(tables, "T1") != null));

        SaleJobsFixture.row(tables, "T1").performClick();
        SaleJobsFixture.idle();

        List<OrderModel> orders = f.db.getOrderDao().queryForAll();
        assertEquals(1, orders.size());
        assertEquals(21L, orders.get(0).getTableId());
        assertTrue(orders.get(0).getTableName().startsWith("T1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateAndEditOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders.get(0).getLocalId(), next.getStringExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID"));
    }

    @Test
    public void tappingATableWithAnOpenOrderReopensThatOrder() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        OrderModel open = f.orderWithTea(1);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.rv_fragment_list_room);
        RecyclerView tables = activity.findViewById(R.id.rv_fragment_list_table);
        assertTrue(SaleJobsFixture.until(() -> SaleJobsFixture.row(rooms, "Hall") != null));
        SaleJobsFixture.row(rooms, "Hall").performClick();
        assertTrue("the running order's table is listed", SaleJobsFixture.until(() -> SaleJobsFixture.row(tables, "T1") != null));

        SaleJobsFixture.row(tables, "T1").performClick();
        SaleJobsFixture.idle();

        assertEquals(1, f.orders().size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateAndEditOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(open.getLocalId(), next.getStringExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID"));
    }
}
