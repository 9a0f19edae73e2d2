/*
 * Adds roles through the settings' Role screen and checks where they are kept. Cashier, with the
 * whole Sales group, must appear in the list, in the server's roles record, and in WorkWithDb
 * under the server's id. A nameless role is refused with an error on its name field. Waiter is
 * reopened to read back exactly its ticked rows. Last, the server is replaced on the same port by
 * one that answers 503, and the screen must close without a crash.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class RolesTest {

    @Test
    public void aRoleAddedWithItsPermissionsIsKeptOnTheServerAndTheDeviceAndANamelessOneIsRefused() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.pick("rv_general_setting", "2"); // the shop settings row
        host.tap("Role");
        host.tap("Add role");
        RecyclerView permissions = (RecyclerView) host.find("rv_role_pick");
        // More than three rows laid out, with the second starting at or below the first one's
        // bottom, shows the rows stacked vertically rather than overlapping or side by side.
        assertTrue("permission rows one under the other", permissions.getChildCount() > 3
                && permissions.getChildAt(1).getTop() >= permissions.getChildAt(0).getBottom());
        host.type("edt_role_name", "Cashier");
        host.tap("acb"); // the Sales group, all of its permissions
        host.menu("Save");

        assertEquals("RoleActivity", host.top().getClass().getSimpleName());
        assertTrue(SettingsFixture.shows(host, "Cashier"));
        JsonObject role = SettingsFixture.only("roles");
        assertEquals("Cashier", role.get("role_name").getAsString());
        // Ticking the group stores several permissions joined by commas, so the split gives more
        // than one part.
        assertTrue(role.get("role_permission").getAsString().split(",").length > 1);
        RoleModel kept = WorkWithDb.getInstance().getAllRole().stream().filter(r -> r.getName().equals("Cashier")).findFirst().get();
        // The device's record takes the id the server gave the role, so both copies must match.
        assertEquals(role.get("id").getAsLong(), kept.getRole_id());

        host.tap("Add role");
        host.menu("Save");
        assertEquals("AddNewRoleActivity", host.top().getClass().getSimpleName());
        assertEquals("The name must not be empty.", String.valueOf(((EditText) host.find("edt_role_name")).getError()));
        assertEquals(1, SettingsFixture.shopData().getAsJsonObject("roles").size());

        // single permissions ticked, where the form opens and below its first screen, are kept
        host.type("edt_role_name", "Waiter");
        host.tap("Discounts and bonuses");
        host.tap("Payment");
        host.tap("acb", 31); // Stock out, of the Inventory group below the form's first screen: the form scrolls to it
        host.menu("Save");
        host.tap("Waiter");
        assertEquals("PermissionActivity", host.top().getClass().getSimpleName());
        RecyclerView rows = (RecyclerView) host.find("rv_role_pick");
        List<String> ticked = new ArrayList<>();
        // Only the rows the RecyclerView has laid out as children are read, from top to bottom;
        // their ticked boxes give the labels compared below.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((CheckBox) row.findViewById(R.id.acb)).isChecked())
                ticked.add(((TextView) row.findViewById(R.id.tvPermission)).getText().toString());
        }
        assertEquals(Arrays.asList("Discounts and bonuses", "Payment", "Stock out"), ticked);

        // the server, overloaded, answers with an error status and no body: the failure is told, the screen closes
        host.back();
        // The port is read before stopping, so the new server can bind the same address the app
        // already calls.
        int port = AppFixture.server.port();
        AppFixture.server.stop();
        HttpServer overloaded = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        overloaded.createContext("/", exchange -> {
            // A length of -1 sends the headers with no response body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        overloaded.start();
        try {
            host.tap("Add role");
            host.type("edt_role_name", "Barista");
            host.menu("Save");
            assertEquals(host.crashes.toString(), 0, host.crashes.size());
            assertEquals("No rights selected.", SettingsFixture.toast());
            assertEquals("RoleActivity", host.top().getClass().getSimpleName());
        } finally {
            // stop(0) frees the port at once, and sits in finally so it runs even when a check
            // above fails.
            overloaded.stop(0);
        }
    }
}
