package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewCustomer;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J59CustomersTest {

    @After
    public void tearDown() {
        SettingsJobsFixture.stopServer();
    }

    @Test
    public void aNewCustomerIsAddedOnTheServerThenKeptWithItsServerId() throws Exception {
        SettingsJobsFixture f = SettingsJobsFixture.onServer();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CreateNewCustomer.class).putExtra("flag", 0);
        CreateNewCustomer activity = Robolectric.buildActivity(CreateNewCustomer.class, open).setup().get();
        ((EditText) activity.findViewById(R.id.edt_activity_create_new_customer_name)).setText("Lan Nguyen");
        ((EditText) activity.findViewById(R.id.edt_activity_create_new_customer_phone)).setText("0912000111");
        activity.findViewById(R.id.btn_activity_create_new_customer_done).performClick();

        assertTrue(SettingsJobsFixture.until(() -> {
            try {
                return f.db.getCustomerDao().countOf() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
        JsonObject onServer = SettingsJobsFixture.serverRecord("customers");
        assertEquals("Lan Nguyen", onServer.get("name").getAsString());
        List<CustomerModel> kept = f.db.getCustomerDao().queryForAll();
        assertEquals("Lan Nguyen", kept.get(0).getName());
        assertEquals(onServer.get("id").getAsString(), kept.get(0).getCustomerId());
    }
}
