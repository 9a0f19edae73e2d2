/*
 * Works from the settings screen. It adds a customer and checks that the server got the phone and
 * an empty birthday, and that the device holds one customer with the server's id. It then opens
 * and at once closes a customer card to check that a late server answer does not crash the app.
 * The same name and phone are then refused on the form, and the server still holds one customer.
 * Last, it adds two customer extra fields, renames one, refreshes, checks the list, and checks
 * that an empty field name is refused.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.OptionCustomerDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CustomersTest {

    @Test
    public void aCustomerAddedIsKeptOnTheServerAndTheDeviceAndTheSameNameAndPhoneAgainIsRefused() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.tap("Customers");
        host.tap("btn_activity_customer_new");
        host.type("edt_activity_create_new_customer_name", "Lan Nguyen");
        host.type("edt_activity_create_new_customer_phone", "0912000111");
        host.tap("btn_activity_create_new_customer_done");

        // A successful save returns to the settings screen.
        assertEquals("SettingsActivityNew", host.top().getClass().getSimpleName());
        assertTrue(SettingsFixture.shows(host, "Lan Nguyen"));
        JsonObject onServer = SettingsFixture.only("customers");
        assertEquals("0912000111", onServer.get("tel").getAsString());
        // no birthday was picked, so none is sent
        assertEquals("", onServer.get("birthday").getAsString());
        List<CustomerModel> kept = WorkWithDb.getInstance().getAllCustomer();
        assertEquals(1, kept.size());
        // The device's customer id equals the server's id, so the local record is tied to the
        // server record.
        assertEquals(onServer.get("id").getAsString(), kept.get(0).getCustomerId());
        // the customer card closed before the server's debt answer comes leaves the app running
        OptionCustomerDialog card = OptionCustomerDialog.newInstance();
        FragmentManager fm = ((FragmentActivity) host.top()).getSupportFragmentManager();
        card.show(fm, kept.get(0));
        // Running pending transactions adds the card now, so dismiss acts on a shown fragment and
        // not on a queued one.
        fm.executePendingTransactions();
        card.dismiss();
        // The wait lets the debt request the card started answer after the card is gone.
        host.waitFor(1000);
        assertTrue(host.crashes.toString(), host.crashes.isEmpty());

        host.tap("btn_activity_customer_new");
        host.type("edt_activity_create_new_customer_name", "Lan Nguyen");
        host.type("edt_activity_create_new_customer_phone", "0912000111");
        host.tap("btn_activity_create_new_customer_done");
        // Still being on the create form shows that the duplicate was refused.
        assertEquals("CreateNewCustomer", host.top().getClass().getSimpleName());
        assertTrue(SettingsFixture.shows(host, "This phone number already exists."));
        // The server still holds the one customer.
        assertEquals(1, SettingsFixture.shopData().getAsJsonObject("customers").size());

        // customer extra fields: two added, the second renamed, and what the server holds after a refresh
        host.tap("navigation");
        host.tap("Navigate up");
        host.tap("Shop settings");
        host.tap("Customer extra fields");
        // Each Add opens a name dialog, and OK saves the name typed.
        for (String name : new String[]{"Favourite dish", "Allergy"}) {
            host.menu("Add");
            host.type("edtName", name);
            host.tap("btnOk");
        }
        host.tap("Allergy");
        host.type("edtName", "Allergies");
        host.tap("btnOk");
        // After a refresh the list is reloaded, so the names checked are the stored ones, in the
        // order added, with the rename applied.
        host.menu("Refresh");
        assertEquals(Arrays.asList("  0: Favourite dish", "  1: Allergies"), host.pick("rvExtraProperty", null));
        host.menu("Add");
        // OK with no name typed is refused with the empty-name message.
        host.tap("btnOk");
        assertTrue(SettingsFixture.shows(host, "Tên trường trống"));
    }
}
