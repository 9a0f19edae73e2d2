package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.ChangeTableActivity;
import vn.valbetia.servicehour.presentation.view.activity.MergeTableActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J15ChangeTableTest {

    @Test
    public void theOrderMovesToTheTableChosenInTheRoom() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        OrderModel order = f.orderWithTea(1);
        Intent intent = new Intent(f.app(), ChangeTableActivity.class).putExtra("orderId", order.getId())
                .putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", order.getLocalId());
        ChangeTableActivity activity = Robolectric.buildActivity(ChangeTableActivity.class, intent).setup().get();
        ViewGroup tables = activity.findViewById(R.id.rv_fragment_merge_table);
        assertTrue("T2 offered", SaleJobsFixture.until(() -> SaleJobsFixture.row(tables, "T2") != null));
        SaleJobsFixture.row(tables, "T2").performClick();
        SaleJobsFixture.idle();
        SaleJobsFixture.tapInDialog(activity.getString(R.string.yes));

        assertTrue(SaleJobsFixture.until(activity::isFinishing));
        OrderModel moved = f.db.getOrderDao().queryForId(order.getId());
        assertEquals(22L, moved.getTableId());
        assertTrue(moved.getTableName().startsWith("T2"));
    }

    @Test
    public void mergingIntoAnotherTablesOrderMovesTheItemsThere() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        OrderModel merged = f.orderWithTea(1);
        OrderModel target = f.orderWithTea(2, f.table2);
        Intent intent = new Intent(f.app(), MergeTableActivity.class).putExtra("orderId", merged.getId())
                .putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", merged.getLocalId());
        MergeTableActivity activity = Robolectric.buildActivity(MergeTableActivity.class, intent).setup().get();
        ViewGroup tables = activity.findViewById(R.id.rv_fragment_merge_table);
        assertTrue("T2 offered", SaleJobsFixture.until(() -> SaleJobsFixture.row(tables, "T2") != null));
        SaleJobsFixture.tap(tables, "T2");
        SaleJobsFixture.tapInDialog(activity.getString(R.string.yes));

        assertTrue(SaleJobsFixture.until(activity::isFinishing));
        assertEquals(8, f.db.getOrderDao().queryForId(merged.getId()).getStatus());
        float teas = 0;
        for (OrderItemModel item : f.items(target)) teas += item.getQuantity();
        assertEquals(3f, teas, 0.001f);
    }
}
