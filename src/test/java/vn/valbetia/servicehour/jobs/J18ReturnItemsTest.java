package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.return_order.ReturnOrderActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J18ReturnItemsTest {

    @Test
    public void returningOneOfTwoTeasLeavesOneOnTheOrder() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        OrderModel order = f.orderWithTea(2);
        ReturnOrderActivity activity = Robolectric.buildActivity(ReturnOrderActivity.class,
                ReturnOrderActivity.getCallingIntent(f.app(), order)).setup().get();
        ViewGroup rows = activity.findViewById(R.id.rv_order_item);
        assertTrue(SaleJobsFixture.until(() -> rows.getChildCount() > 0));
        rows.getChildAt(0).findViewById(R.id.iv_add_product_increase).performClick();
        activity.findViewById(R.id.btn_return_order).performClick();

        assertTrue(SaleJobsFixture.until(activity::isFinishing));
        OrderItemModel item = f.items(order).get(0);
        assertEquals(1f, item.getQuantity(), 0.001f);
        assertEquals(1, item.getStatus());
    }

    @Test
    public void returningEveryTeaMarksTheItemReturned() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        OrderModel order = f.orderWithTea(1);
        ReturnOrderActivity activity = Robolectric.buildActivity(ReturnOrderActivity.class,
                ReturnOrderActivity.getCallingIntent(f.app(), order)).setup().get();
        ViewGroup rows = activity.findViewById(R.id.rv_order_item);
        assertTrue(SaleJobsFixture.until(() -> rows.getChildCount() > 0));
        rows.getChildAt(0).findViewById(R.id.iv_add_product_increase).performClick();
        activity.findViewById(R.id.btn_return_order).performClick();

        assertTrue(SaleJobsFixture.until(activity::isFinishing));
        assertEquals(5, f.items(order).get(0).getStatus());
    }
}
