/*
 * Sends a problem report from the settings' Mailbox screen: a reason type picked from the spinner,
 * a reason and a contact typed, then Send. The uploaded record must carry those three texts, plus
 * the app's database and settings as non-empty files. A second Send with no reason must set an
 * error on the reason field and add no record.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ReportProblemTest {

    @Test
    public void aReportIsUploadedWithTheAppsDatabaseAndSettingsAndOneWithoutAReasonIsNotSent() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.tap("Mailbox");
        host.tap("ll_spiner_report");
        host.tap("Printing problem");
        host.type("edt_dialog_reason", "The kitchen printer skips the second ticket");
        host.type("edt_contact_content", "0912000111");
        host.tap("menu_report_send");

        assertEquals("Information sent.", SettingsFixture.toast());
        JsonObject report = SettingsFixture.only("error_reports");
        assertEquals("Printing problem", report.get("reason_report_type").getAsString());
        assertEquals("The kitchen printer skips the second ticket", report.get("reason_report").getAsString());
        assertEquals("0912000111", report.get("contact_info").getAsString());
        // The pattern accepts "(file N bytes)" only for N of 1 or more with no leading zero, so an
        // empty database file fails it.
        assertTrue(report.get("database").getAsString().matches("\\(file [1-9][0-9]* bytes\\)"));
        assertTrue(report.get("db_config").getAsString().matches("\\(file [1-9][0-9]* bytes\\)"));

        host.pick("rv_general_setting", "Mailbox"); // back on the settings list, still titled Mailbox
        host.tap("menu_report_send");
        // The reason field is empty on the form shown again, so sending is stopped with an error
        // on that field.
        assertNotNull(((EditText) host.find("edt_dialog_reason")).getError());
        // The count stays at 1, the first report's.
        assertEquals(1, SettingsFixture.shopData().getAsJsonObject("error_reports").size());
    }
}
