package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;

/** J24: a running item promotion, as the promotion sync stores it, lowers the price on the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J24PromotionTest {

    @Test
    public void aRunningItemDiscountLowersThePriceOfTheOrderedItem() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        long day = 24 * 3600 * 1000L;
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        PromotionModel promotion = new PromotionModel();
        promotion.setServerId("51");
        promotion.setPromotionName("Tea week");
        promotion.setPromotionType(2);
        promotion.setIsApply(1);
        promotion.setStartDate(ymd.format(new Date(System.currentTimeMillis() - day)));
        promotion.setEndDate(ymd.format(new Date(System.currentTimeMillis() + day)));
        f.db.getPromotionDao().create(promotion);
        PromotionDetailModel detail = new PromotionDetailModel();
        detail.setServerId("52");
        detail.setRomotionId(51);
        detail.setFoodId(41);
        detail.setChangePrice(5000);
        f.db.getPromotionDetailDao().create(detail);

        OrderModel order = f.openOrder();
        CreateAndEditOrderActivity activity = Robolectric.buildActivity(CreateAndEditOrderActivity.class,
                CreateAndEditOrderActivity.getCallingIntent(f.app(), order, true)).setup().get();
        SaleJobsFixture.tapMenu(activity, "Drinks", "Tea");
        activity.findViewById(R.id.tv_save_action).performClick();

        assertTrue(SaleJobsFixture.until(() -> !f.items(order).isEmpty()));
        assertEquals(15000f, f.items(order).get(0).getPrice(), 0.5f);
    }
}
