/*
 * Drives the tax settings screen through adding two taxes (only VAT auto-applied), editing one
 * rate and deleting the other. After each change it compares the on-screen labels, such as "VAT
 * (8)", with the tax list held on the shop's server. serverTaxes flattens that list into "name
 * rate [auto]" strings so a whole list can be checked in one assertion.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TaxesTest {

    @Test
    public void taxesAddedEditedAndDeletedAreTheShopsTaxListOnTheServer() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.pick("rv_general_setting", "2"); // the shop settings row
        host.tap("Tax settings");
        add(host, "VAT", "8", true);
        add(host, "Service charge", "5", false);
        assertTrue(SettingsFixture.shows(host, "VAT (8)") && SettingsFixture.shows(host, "Service charge (5)"));

        host.tap("VAT (8)");
        host.type("edt_shop_config_value_tax_1", "10");
        host.tap("btn_shop_config_save_tax");
        // The edited rate comes back as 10.0 in the server list while the screen label reads "VAT
        // (10)"; the list keeps the order the taxes were added in.
        assertEquals(List.of("VAT 10.0 auto", "Service charge 5.0"), serverTaxes());

        // Index 1 is the second row, Service charge, since rows keep the order they were added in.
        host.tap("imgRemove", 1); // the second row's
        host.tap("Yes");
        assertTrue(SettingsFixture.shows(host, "VAT (10)") && !SettingsFixture.shows(host, "Service charge (5)"));
        assertEquals(List.of("VAT 10.0 auto"), serverTaxes());

        // saving with nothing typed: the screen settles while a progress drawable turns
        host.tap("add_action");
        host.tap("btn_shop_config_save_tax");
        // Saving an empty form must leave the user on the tax list rather than move to another
        // screen.
        assertEquals("TaxListActivity", host.top().getClass().getSimpleName());
    }

    private static void add(Host host, String name, String rate, boolean auto) throws Exception {
        host.tap("add_action");
        host.type("edt_shop_config_tax_1", name);
        host.type("edt_shop_config_value_tax_1", rate);
        // Only a ticked box makes the saved tax's autoApply 1, which serverTaxes prints as "
        // auto".
        if (auto) host.tap("cbx_fragment_shop_info_tax_flag");
        host.tap("btn_shop_config_save_tax");
        // Each save must return to the list, so the next add or row tap finds its views.
        assertEquals("TaxListActivity", host.top().getClass().getSimpleName());
    }

    /** The shop's tax list on the stand-in: "name rate [auto]" each. */
    private static List<String> serverTaxes() throws Exception {
        // "tax_new" holds the tax list as a JSON string, not an object, so it is read as text and
        // parsed again with Gson.
        String saved = AppFixture.serverData().getAsJsonObject("shops").getAsJsonObject(SettingsFixture.shopId()).get("tax_new").getAsString();
        List<String> taxes = new ArrayList<>();
        for (TaxModel t : new Gson().fromJson(saved, ListTaxModel.class).getTaxModelList()) {
            // For example, VAT at 10 with the box ticked reads "VAT 10.0 auto", and Service charge
            // at 5 reads "Service charge 5.0".
            taxes.add(t.getName() + " " + t.getValue() + (t.getAutoApply() == 1 ? " auto" : ""));
        }
        return taxes;
    }
}
