package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.point_customer.CustomerPointActivity;

/** Paying part of a bill with a customer's points, under the point setting the shop keeps on its server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J22CustomerPointsTest {

    @After
    public void tearDown() {
        CashBookFixture.stopServer();
    }

    /** A customer with 125 points and the given past orders; the shop's points are worth 1000 each, after 1 order. */
    private CustomerPointActivity pointsScreen(int pastOrders) throws Exception {
        ServerSeedFixture.onAndroidsMainThread();
        CashBookFixture f = CashBookFixture.loggedInOnServer();
        // the shop's point setting is made on its web admin
        ServerSeedFixture.seed("point_settings",
                "{\"1\":{\"id\":\"1\",\"conversion_value\":1,\"conversion_point_value\":1,\"conversion_point_cash\":1000,\"pay_after_order_num\":1}}");
        CustomerModel customer = new CustomerModel();
        customer.setCustomerId("81");
        customer.setName("Lan");
        customer.setTotal_point(125);
        customer.setCustomerOrderCount(pastOrders);
        f.db.getCustomerDao().create(customer);
        Intent intent = CustomerPointActivity.getCallingIntent(MyApp.getAppContext()).putExtra("ID_CUSTOMER", "81")
                .putExtra("AMOUNT_TO_PAY", 60500d).putExtra("AMOUNT_HAVE_PAID", 10000d);
        return Robolectric.buildActivity(CustomerPointActivity.class, intent).setup().get();
    }

    @Test
    public void thePointsCoveringTheRestAreSuggestedAndHandedBack() throws Exception {
        CustomerPointActivity screen = pointsScreen(1);
        EditText points = screen.findViewById(R.id.edt_activity_customer_point_point);
        assertTrue(CashBookFixture.until(() -> points.getText().length() > 0));
        assertEquals("50", points.getText().toString());
        screen.findViewById(R.id.btn_cal_done).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(50, result.getIntExtra("CUSTOMER_USED_POINT", 0));
        assertEquals(50000d, result.getDoubleExtra("VALUE_CHANGE", 0), 0.5);
    }

    @Test
    public void aCustomerWithTooFewOrdersMayNotPayInPoints() throws Exception {
        CustomerPointActivity screen = pointsScreen(0);
        assertTrue(CashBookFixture.until(() -> ServerJobsFixture.inDialog(screen.getString(R.string.customer_order_not_enough_pay)) != null));
        assertEquals("", ((EditText) screen.findViewById(R.id.edt_activity_customer_point_point)).getText().toString());
    }
}
