package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.task.price_group_policy.TableGroupPriceObject;

/** J27: a time-based service starts timing when ordered and is billed for the time used. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J27TimeServicesTest {

    @Test
    public void anHourOfAnOrderedTimeServiceIsBilledAtItsHourlyPrice() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        f.hourlyPriceGroup();
        ProductModel pool = new ProductModel();
        pool.setName("Pool table");
        pool.setProductServerId("43");
        pool.setFoodType(4);
        pool.setGroupPriceId("91");
        pool.setCategory(f.product.getCategory());
        pool.setCategoryServerId(31);
        f.db.getProductDao().create(pool);

        OrderModel order = f.openOrder();
        CreateAndEditOrderActivity editor = Robolectric.buildActivity(CreateAndEditOrderActivity.class,
                CreateAndEditOrderActivity.getCallingIntent(f.app(), order, true)).setup().get();
        SaleJobsFixture.tapMenu(editor, "Drinks", "\u231b Pool table");   // time services show an hourglass
        editor.findViewById(R.id.tv_save_action).performClick();
        assertTrue("saved and closed", SaleJobsFixture.until(() -> !f.items(order).isEmpty() && editor.isFinishing()));
        OrderItemModel service = f.items(order).get(0);
        TableGroupPriceObject timer = new Gson().fromJson(service.getTableGroupPriceObject(), TableGroupPriceObject.class);
        assertEquals(TableGroupPriceObject.STATUS_RUNNING, timer.getStatus());
        assertEquals(System.currentTimeMillis(), timer.getTimeStart(), 60000);

        timer.setTimeStart(timer.getTimeStart() - 3600 * 1000L);   // an hour of play passes
        service.setTableGroupPriceObject(new Gson().toJson(timer));
        f.db.getOrderItemDao().update(service);
        CreateAndEditOrderActivity reopened = Robolectric.buildActivity(CreateAndEditOrderActivity.class,
                CreateAndEditOrderActivity.getCallingIntent(f.app(), order)).setup().get();
        reopened.findViewById(R.id.tv_payment_action).performClick();
        assertTrue(SaleJobsFixture.until(() -> shadowOf(reopened).peekNextStartedActivity() != null));
        Intent intent = shadowOf(reopened).getNextStartedActivity();
        PaymentNewActivity payment = Robolectric.buildActivity(PaymentNewActivity.class, intent).setup().get();
        payment.findViewById(R.id.btn_payment).performClick();

        assertTrue(SaleJobsFixture.until(() -> f.orders().get(0).getStatus() == 4));
        assertEquals(30000f, f.orders().get(0).getPaid_mount(), 100f);
    }
}
