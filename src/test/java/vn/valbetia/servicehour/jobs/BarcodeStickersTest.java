package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import net.posprinter.service.PosprinterService;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class BarcodeStickersTest {

    @Test
    public void aProductWithABarcodeIsPrintedOnTheStickerPrinterAndOneWithoutCannotBeTicked() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.tap("Printers");
        host.tap("Kitchen printer 1");
        host.tap("sw_fragment_printer_settings_control");
        host.pick("spn_fragment_printer_settings_type_printer", "Sticker printer (LAN/Wi-Fi)");
        host.tap("btn_fragment_printer_settings_enter_ip");
        host.type("edtInputIp", "127.0.0.1");
        host.tap("btnOkInputIp");
        // Two steps back leave the printer's settings and the Printers list, returning to Settings
        // for Products and services.
        host.back();
        host.back();

        host.tap("Products and services");
        host.tap("btn_add");
        host.type("edt_create_new_product_name", "Lemon tea");
        host.type("edt_view_dynamic_regular_price", "30000");
        // The barcode field sits below the name field, so the form is scrolled down to reach it.
        host.scroll("edt_create_new_product_name", 99);
        host.type("edt_barcode", "8934567000017");
        host.tap("btn_activity_create_new_product_save");
        assertEquals("Success.", SettingsFixture.toast());

        host.menu("Print barcodes");
        BackOfficeFixture.sees(host, "#tv_product_name \"Iced coffee\"", "#tv_product_name \"Jasmine tea\"");
        host.pick("rv_products", "Iced coffee"); // no barcode
        // Ticking Iced coffee, which has no barcode, leaves the button without a count.
        assertTrue(SettingsFixture.shows(host, "Print barcode"));
        host.pick("rv_products", "Lemon tea");
        assertTrue(SettingsFixture.shows(host, "Print barcode (1)"));
        // The list is cleared so that only the bytes of this print are read below.
        PosprinterService.SENT.clear();
        host.tap("btn_print");

        // The bytes go out after the tap, while the app runs on, so the test waits until something
        // has been sent.
        assertTrue(SettingsFixture.until(host, () -> !PosprinterService.SENT.isEmpty()));
        // Only the address was typed, so port 9100 and the NET prefix come from the app.
        assertEquals("NET 127.0.0.1:9100", PosprinterService.SENT.get(0).port);
        StringBuilder printed = new StringBuilder();
        // Every send is joined, and ISO-8859-1 maps each byte to exactly one character, so the
        // text commands can be matched even in between the bitmap's bytes.
        for (PosprinterService.Sent s : PosprinterService.SENT) printed.append(new String(s.data, StandardCharsets.ISO_8859_1));
        assertTrue(printed.toString().startsWith("SIZE ")); // a TSPL label with the sticker drawn as a bitmap
        assertTrue(printed.toString().contains("BITMAP ") && printed.toString().contains("PRINT "));
        // One sticker was printed of the one product picked.
        assertEquals("Printed. 1/1", SettingsFixture.toast());

        // in the search list, ticking every product that has a barcode ticks "select all"
        host.menu("menuSearch");
        host.tap("search_button");
        host.type("search_src_text", "tea");
        host.pick("rv_products_search", "Lemon tea");
        // Among the results for "tea", ticking Lemon tea alone checks select all.
        assertTrue(((CheckBox) host.find("cb_print_all_search")).isChecked());
    }
}
