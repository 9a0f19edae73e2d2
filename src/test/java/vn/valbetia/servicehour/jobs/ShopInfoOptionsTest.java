/*
 * Edits a paid shop's information from Settings, setting the address and a date format picked by
 * its sample. It then checks the date label, the success toast and the shop record the test server
 * keeps.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ShopInfoOptionsTest {

    @Test
    public void theShopsAddressAndDateFormatAreUpdatedOnTheServerAndDatesShowInTheChosenFormat() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.pick("rv_general_setting", "2"); // the shop settings row
        host.tap("Shop information");
        // The first-day-of-week value view must be a direct child of its row.
        assertEquals("the value in its row", host.find("set_first_day_of_week"), host.find("curr_first_day_of_week").getParent());
        host.type("edt_shop_info_shop_address", "12 Hang Bac, Hanoi");
        host.tap("change_format_time");
        host.tap("31/12/2024");
        assertEquals("ShopConfigActivity", host.top().getClass().getSimpleName());
        // The label shows today's date in the picked format, so the expected text is built from
        // the current day rather than fixed.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                ((TextView) host.find("curr_format_time")).getText().toString());
        host.tap("btn_fragment_config_shop_update");

        assertEquals("Shop information updated.", SettingsFixture.toast());
        JsonObject shop = AppFixture.serverData().getAsJsonObject("shops").getAsJsonObject(SettingsFixture.shopId());
        assertEquals("12 Hang Bac, Hanoi", shop.get("shop_address").getAsString());
        assertEquals("dd/MM/yyyy", shop.get("show_date_format").getAsString());
        // The name was not edited, so the update must carry it over unchanged.
        assertEquals("Pho Corner", shop.get("shop_name").getAsString());
    }
}
