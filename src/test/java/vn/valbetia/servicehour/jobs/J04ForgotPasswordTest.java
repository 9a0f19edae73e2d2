package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.valbetia.servicehour.jobs.ServerJobsFixture.*;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.ForgetPasswordActivity;

/**
 * The request goes to the server, which answers for the shop's e-mail address; the stand-in sends
 * no mail, so it refuses a known address with its own message and an unknown one with another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = ServerJobsFixture.SANDBOX)
public class J04ForgotPasswordTest {
    private ForgetPasswordActivity activity;

    @BeforeClass
    public static void start() throws Exception {
        startServer();
        registerShop();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Before
    public void setUp() throws Exception {
        freshApp();
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    /** Sends the address and gives the message the screen then shows. */
    private String send(String email) throws Exception {
        ((EditText) activity.findViewById(R.id.txt_input_email)).setText(email);
        activity.findViewById(R.id.btn_send_request).performClick();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = String.valueOf(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return message;
    }

    @Test
    public void theServersAnswerForTheAddressIsShown() throws Exception {
        assertEquals("Email không tồn tại", send("nobody@example.com"));
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.message_send_password_to_register_email), send("owner@example.com"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyAddressIsNotSent() throws Exception {
        assertEquals(activity.getString(R.string.error_input_email), send(""));
    }
}
