package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.presentation.view.activity.BarKitchenActivity;

/** The kitchen screen shows each order's new items; "cooking" moves them to status 3 for the waiters' screens. */
@RunWith(RobolectricTestRunner.class)
public class J31KitchenDisplayTest {

    @Before
    public void setUp() throws Exception {
        CashBookFixture.loggedIn().teaOrder();
    }

    @Test
    public void startingToCookAnOrderMarksItsItemsCooking() throws Exception {
        Activity kitchen = Robolectric.buildActivity(BarKitchenActivity.class).setup().get();
        CashBookFixture.settle();
        kitchen.findViewById(R.id.rbtn_by_order).performClick();
        CashBookFixture.settle();
        RecyclerView orders = kitchen.findViewById(R.id.rv_fragment_bar_kitchen);
        assertEquals(1, orders.getAdapter().getItemCount());
        orders.measure(0, 0);
        orders.layout(0, 0, 1080, 1920);
        orders.getChildAt(0).findViewById(R.id.tv_item_bar_kitchen_order_cooking).performClick();

        assertTrue(CashBookFixture.until(() ->
                WorkWithDb.getInstance().getItemByItemLocalId("1700000000000000042002").getStatus() == 3));
    }
}
