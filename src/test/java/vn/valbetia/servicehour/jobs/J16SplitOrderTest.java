package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.merge_transfer_table.MergeOrTransferTableActivity;
import vn.valbetia.servicehour.presentation.view.activity.SplitOrderActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J16SplitOrderTest {

    private SaleJobsFixture f;
    private OrderModel order;

    /** The split screen of an order of three teas. */
    private SplitOrderActivity splitScreen() throws Exception {
        f = SaleJobsFixture.loggedInShop();
        order = f.orderWithTea(3);
        OrderItemModel teas = f.items(order).get(0);
        teas.setProductName("Tea"); // as the order screen names each line
        f.db.getOrderItemDao().update(teas);
        Intent intent = new Intent(f.app(), SplitOrderActivity.class).putExtra("orderId", order.getId())
                .putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", order.getLocalId());
        SplitOrderActivity split = Robolectric.buildActivity(SplitOrderActivity.class, intent).setup().get();
        ViewGroup rows = split.findViewById(R.id.rv_activity_split_order);
        assertTrue("tea listed", SaleJobsFixture.until(() -> rows.getChildCount() > 0));
        return split;
    }

    @Test
    public void oneOfThreeTeasMovesIntoANewOrder() throws Exception {
        SplitOrderActivity split = splitScreen();
        ((ViewGroup) split.findViewById(R.id.rv_activity_split_order)).getChildAt(0)
                .findViewById(R.id.cbx_item_split_order_adapter_select).performClick();
        split.findViewById(R.id.btnTransferTable).performClick();
        SaleJobsFixture.tapInDialog(split.getString(R.string.button_text_allow));

        assertTrue(SaleJobsFixture.until(() -> shadowOf(split).peekNextStartedActivity() != null));
        Intent next = shadowOf(split).getNextStartedActivity();
        assertEquals(MergeOrTransferTableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2f, f.items(order).get(0).getQuantity(), 0.001f);
        OrderModel created = f.db.getOrderDao().queryForId(next.getLongExtra("orderId", -1));
        assertNotNull(created);
        List<OrderItemModel> moved = f.items(created);
        assertEquals(1, moved.size());
        assertEquals(1f, moved.get(0).getQuantity(), 0.001f);
        assertEquals(20000f, created.getTotal(), 0.5f);
    }

    @Test
    public void withNothingChosenNoOrderIsMade() throws Exception {
        SplitOrderActivity split = splitScreen();
        split.findViewById(R.id.btnTransferTable).performClick();
        SaleJobsFixture.tapInDialog(split.getString(R.string.button_text_allow));
        // the screen says no dish is chosen
        assertTrue(SaleJobsFixture.until(() -> !split.getSupportFragmentManager().getFragments().isEmpty()));

        assertEquals(null, shadowOf(split).getNextStartedActivity());
        assertEquals(1, f.orders().size());
        assertEquals(3f, f.items(order).get(0).getQuantity(), 0.001f);
    }
}
