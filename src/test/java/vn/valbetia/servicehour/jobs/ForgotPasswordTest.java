/*
 * Drives the forgot-password screen through an empty address, an unknown address and the shop's
 * own address. The mailed new password is read from System.out, which is redirected only around
 * that one request. Signing in with it brings up the change-password dialog, and the owner's
 * chosen password then works on a later sign-in. Last, the screen is closed while a request is
 * still pending, to check that no dialog or crash follows.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.logIn;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.shows;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.top;
import static vn.valbetia.servicehour.jobs.AppFixture.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.host.Host;

/**
 * A forgotten password: the server mails a new one to the shop's address (the stand-in's mail goes to its
 * output, read here as the owner reads the mail); signing in with it, the app asks for a password of the
 * owner's own, which then signs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ForgotPasswordTest {

    /**
     * Sends one reset request; callers assert on the dialog shown.
     */
    private static void send(Host host, String email) throws Exception {
        host.type("txt_input_email", email);
        host.tap("btn_send_request");
    }

    @Test
    public void aNewPasswordIsMailedAndReplacedAtTheNextSignIn() throws Exception {
        Host host = AppFixture.atDashboard();
        AccountJobsFixture.logOut(host);
        host.tap("btn_forgetpassword");
        // An empty address is refused by the app before any request is made.
        send(host, "");
        assertTrue(shows(host, "Please enter the email."));
        host.tap("OK");
        // An address the server does not know returns the server's own message, shown
        // untranslated, and leaves the reset screen open.
        send(host, "nobody@example.com");
        assertTrue(shows(host, "Email không tồn tại"));
        host.tap("OK");
        assertEquals("ForgetPasswordActivity", top(host));

        PrintStream console = System.out;
        ByteArrayOutputStream mailbox = new ByteArrayOutputStream();
        // Autoflush puts each line printed during the request into the buffer at once; the finally
        // block restores the console even if send throws.
        System.setOut(new PrintStream(mailbox, true));
        try {
            send(host, EMAIL);
        } finally {
            System.setOut(console);
        }
        assertTrue(shows(host, "The password has been sent to your registered email."));
        host.tap("OK");
        assertEquals("LoginActivity", top(host));
        // The capture group takes the password as the run of non-space characters after "is".
        Matcher mail = Pattern.compile("mail to " + EMAIL + ": your new password for " + USER + " is (\\S+)").matcher(mailbox.toString());
        assertTrue(mailbox.toString(), mail.find());

        // The old password no longer works once the new one is issued.
        logIn(host, USER, PASSWORD);
        assertTrue(shows(host, "The password is not correct."));
        host.tap("OK");
        // Signing in with the mailed password opens the change-password dialog instead of the
        // Dashboard.
        logIn(host, USER, mail.group(1));
        host.type("edt_dialog_change_password", "newpass1");
        host.type("edt_dialog_change_password_confirm", "newpass1");
        host.tap("btn_dialog_change_password_allow");
        assertEquals("DashboardActivity", top(host));

        AccountJobsFixture.logOut(host);
        logIn(host, USER, "newpass1");
        assertEquals("DashboardActivity", top(host));

        // back before the server answers: no dialog is shown on the closed screen
        AccountJobsFixture.logOut(host);
        host.tap("btn_forgetpassword");
        host.type("txt_input_email", "nobody@example.com");
        // performClick skips host.tap's settling, so the server's answer is still pending when
        // back closes the screen.
        host.find("btn_send_request").performClick();
        host.back();
        assertEquals("LoginActivity", top(host));
        // The latest dialog must not be showing, or the answer was shown on the closed screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(host.crashes.isEmpty());
    }
}
