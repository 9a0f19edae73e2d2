package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J11CreateOrderTest {

    @Test
    public void aProductTappedOnTheMenuIsSavedAsAnItemOfTheTablesOrder() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        OrderModel order = f.openOrder();
        CreateAndEditOrderActivity activity = Robolectric.buildActivity(CreateAndEditOrderActivity.class,
                CreateAndEditOrderActivity.getCallingIntent(f.app(), order, true)).setup().get();
        SaleJobsFixture.tapMenu(activity, "Drinks", "Tea");
        activity.findViewById(R.id.tv_save_action).performClick();

        assertTrue(SaleJobsFixture.until(() -> !f.items(order).isEmpty()));
        List<OrderItemModel> items = f.items(order);
        assertEquals(1, items.size());
        assertEquals("41", items.get(0).getProductServerId());
        assertEquals(1.0, items.get(0).getQuantity(), 0.001);
    }
}
