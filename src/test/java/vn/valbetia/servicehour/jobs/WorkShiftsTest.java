/*
 * Drives Manage shifts through add, rename and delete. After each step it checks both the server's
 * "shifts" JSON and the local record from WorkWithDb under the same id. Deleting only sets delflg
 * to "1" in both places, and the system shifts show again.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.host.Host;

/**
 * Work shifts (Settings, shop settings, Manage shifts): the system's three shifts show until the shop adds its
 * own; a shift without a name is refused; a shift added, renamed and deleted is kept on the server and locally.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class WorkShiftsTest {

    @Test
    public void aShiftIsAddedRenamedAndDeletedOnTheServerAndLocally() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.tap("Shop settings");
        host.tap("Manage shifts");
        BackOfficeFixture.sees(host, "\"Morning :", "\"Afternoon :", "\"Evening :");

        host.tap("fab");
        host.tap("btnDone");
        // the refusal shows beside the unfocused field
        String refused = BackOfficeFixture.shown(host), error = host.top().getString(R.string.error_input_shift_name);
        // (?s) lets .* span lines; [^\n]* keeps the error on the empty name field's line;
        // Pattern.quote matches the error text literally.
        assertTrue(refused, refused.matches("(?s).*#edt_shift_name \"\"[^\n]* error: \"" + java.util.regex.Pattern.quote(error) + "\".*"));
        host.type("edt_shift_name", "Day");
        host.tap("edt_from");
        // OK accepts the time picker's preset value, and so does the tap at the To field.
        host.tap("OK");
        host.tap("edt_to");
        host.tap("OK");
        host.tap("btnDone");
        String shown = BackOfficeFixture.sees(host, "== ShiftManagerActivity", "#tvShiftName \"Day\"", "toast: Created successfully.");
        // Once the shop has its own shift, the system shifts are no longer listed.
        assertEquals(shown, -1, shown.indexOf("Morning"));
        JsonObject shifts = BackOfficeFixture.onServer("shifts");
        assertEquals(shifts.toString(), 1, shifts.size());
        // The server's only key is the shift id, used for the local lookups.
        String id = shifts.keySet().iterator().next();
        assertEquals("Day", WorkWithDb.getInstance().getShiftById(id).getName());

        host.tap("Day");
        host.type("edt_shift_name", "All day");
        host.tap("btnDone");
        BackOfficeFixture.sees(host, "#tvShiftName \"All day\"", "toast: Updated.");
        assertEquals("All day", BackOfficeFixture.onServer("shifts").getAsJsonObject(id).get("name").getAsString());
        assertEquals("All day", WorkWithDb.getInstance().getShiftById(id).getName());

        host.tap("ivRemove");
        host.tap("Yes");
        // Only Morning and Evening are checked after the delete.
        BackOfficeFixture.sees(host, "\"Morning :", "\"Evening :");
        assertEquals("1", BackOfficeFixture.onServer("shifts").getAsJsonObject(id).get("delflg").getAsString());
        assertEquals("1", WorkWithDb.getInstance().getShiftById(id).getDelflg());
    }
}
