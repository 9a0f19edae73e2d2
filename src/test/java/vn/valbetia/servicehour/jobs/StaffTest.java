/*
 * Works through Settings as a paid shop. It adds a Cashier role, then two staff members, only one
 * of them with a sign-in account, then a Morning working time, which it gives to that account.
 * Each step is checked on screen through BackOfficeFixture and, for the account and the working
 * times, in the records the test server keeps. A second time whose start picker was cancelled must
 * be refused.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import vn.valbetia.servicehour.host.Host;

/**
 * Staff (Settings, Staff): a staff member without a name is refused; a new staff member with a role and a sign-in
 * account, and working hours set up and given to them, are kept on the shop's server and listed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StaffTest {

    /**
     * Finds an account on the test server by its user name, checking each account in turn; the
     * first match is returned, and null when none matches.
     */
    private static JsonObject account(String userName) throws Exception {
        for (Map.Entry<String, com.google.gson.JsonElement> a : AppFixture.serverData().getAsJsonObject("accounts").entrySet()) {
            if (userName.equals(a.getValue().getAsJsonObject().get("user_name").getAsString())) return a.getValue().getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aNewStaffMemberIsGivenTheirWorkingHours() throws Exception {
        Host host = SettingsFixture.atSettings();
        // a new shop has no role yet, and staff are given one
        host.tap("Shop settings");
        host.tap("Role");
        host.menu("Add role");
        host.type("edt_role_name", "Cashier");
        host.menu("#save");
        host.back();
        host.back();

        host.tap("Staff");
        host.menu("Add staff");
        host.tap("btn_create_staff");
        // Create on the empty form must give the empty-name message first.
        BackOfficeFixture.sees(host, "The name must not be empty.");
        host.type("edt_staff_register_username", "cashier1");
        host.type("edt_staff_register_password", "secret123");
        host.type("edt_staff_register_fullname", "Mai Tran");
        // The only role, Cashier, is already selected for the new staff member.
        BackOfficeFixture.sees(host, "[x] #rd \"Cashier\"");
        host.tap("cb_register_staff_no_account");
        host.tap("btn_create_staff");
        BackOfficeFixture.sees(host, "#tv_item_staff_permission \"Cashier\"", "#tv_item_list_staff_model \"Mai Tran\"", "toast: Added successfully.");
        // The account kept on the test server carries the full name typed in the form.
        assertEquals("Mai Tran", account("cashier1").get("full_name").getAsString());
        assertNotNull(((ImageView) host.find("imv_item_list_staff")).getDrawable()); // the group's arrow folds and unfolds it
        host.tap("imv_item_list_staff");
        host.tap("imv_item_list_staff");
        // Two taps fold and unfold the group, which leaves the selected row's background showing.
        assertEquals(View.VISIBLE, host.find("ln_staff_selected_background").getVisibility());
        host.menu("Add staff"); // one without a sign-in account is listed too
        host.type("edt_staff_register_fullname", "Bao Le");
        host.tap("btn_create_staff");
        BackOfficeFixture.sees(host, "#tv_item_list_staff_model \"Bao Le\"", "#tv_item_list_staff_model \"Mai Tran\"", "toast: Added successfully.");

        host.menu("Working hours");
        host.tap("fab_new_time_work");
        host.type("ed_name_set_work_time", "Morning");
        host.tap("tv_choose_weekdays");
        host.tap("Monday");
        host.tap("OK");
        // Each time picker is accepted with OK at the time it opens on.
        host.tap("tv_time_start_work");
        host.tap("OK");
        host.tap("tv_time_end_work");
        host.tap("OK");
        host.tap("btn_save_set_work_time");
        BackOfficeFixture.sees(host, "#tv_name_time_work_show \"Morning\"");
        host.tap("fab_new_time_work"); // a start time whose picker was cancelled is refused, not saved as its label
        host.type("ed_name_set_work_time", "Evening");
        host.tap("tv_choose_weekdays");
        host.tap("Monday");
        host.tap("OK");
        host.tap("tv_time_start_work");
        host.tap("Cancel");
        host.tap("tv_time_end_work");
        host.tap("OK");
        host.tap("btn_save_set_work_time");
        // Evening has no start time, so saving is refused with this toast.
        BackOfficeFixture.sees(host, "toast: Please choose the start time.");
        host.tap("img_cancel");
        JsonObject hours = BackOfficeFixture.onServer("timework");
        // Only Morning is kept on the server, so its id is the one later given to the staff
        // member.
        assertEquals(hours.toString(), 1, hours.size());
        String id = hours.keySet().iterator().next();
        host.back();

        host.tap("Mai Tran");
        host.tap("btn_add_time_work");
        // The working-time list offers Morning by its weekdays.
        BackOfficeFixture.sees(host, "#tv_weekdays_time_work_show \"(Monday)\"");
        host.tap("chk_choose_time");
        host.tap("btnOk");
        host.tap("btn_update_staff");
        BackOfficeFixture.sees(host, "#tv_item_list_staff_model \"Mai Tran\"", "toast: Updated.");
        // The account's timework field now holds Morning's id.
        assertEquals(id, account("cashier1").get("timework").getAsString());
    }
}
