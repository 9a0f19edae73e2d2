package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;

/** J25: the price list chosen on the order screen prices the items ordered after it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J25PricePolicyTest {

    @Test
    public void itemsAreOrderedAtThePriceOfTheChosenPriceList() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        PricePolicyModel wholesale = new PricePolicyModel();
        wholesale.setIdSv("61");
        wholesale.setName("Wholesale");
        f.db.getTablePricePolicy().create(wholesale);
        f.product.setPricePolicy("{\"list\":[{\"idSv\":\"61\",\"name\":\"Wholesale\",\"price\":17000}]}");
        f.db.getProductDao().update(f.product);

        OrderModel order = f.openOrder();
        CreateAndEditOrderActivity activity = Robolectric.buildActivity(CreateAndEditOrderActivity.class,
                CreateAndEditOrderActivity.getCallingIntent(f.app(), order, true)).setup().get();
        android.view.ViewGroup products = activity.findViewById(R.id.list_products);
        assertTrue(SaleJobsFixture.until(() -> SaleJobsFixture.row(products, "Choose a price") != null));
        SaleJobsFixture.tap(products, "Choose a price");
        SaleJobsFixture.tapInDialog("Wholesale");
        SaleJobsFixture.tapMenu(activity, "Drinks", "Tea");
        activity.findViewById(R.id.tv_save_action).performClick();

        assertTrue(SaleJobsFixture.until(() -> !f.items(order).isEmpty()));
        assertEquals(17000f, f.items(order).get(0).getPrice(), 0.5f);
    }
}
