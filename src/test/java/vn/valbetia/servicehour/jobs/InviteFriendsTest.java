/*
 * Starts InviteFriends directly and checks its two share routes by reading the intents it hands to
 * the system. "Other app" must give a chooser that wraps a plain-text ACTION_SEND. The email route
 * collects addresses through repeated add dialogs, and each typed address must become a separate
 * EXTRA_EMAIL entry, in order. The main looper is idled after each click that opens a dialog, so
 * ShadowDialog.getLatestDialog() returns that new dialog.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.InviteFriends;

/** InviteFriends has no caller in the app (no screen opens it), so it is started here directly. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    @Test
    public void sharingThroughAnotherAppOffersAPlainTextShare() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        InviteFriends activity = Robolectric.buildActivity(InviteFriends.class).setup().get();
        activity.findViewById(R.id.btn_share_invitefriend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read after idling, so this is the share sheet and not an older dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_invitefriends_other_app).performClick();

        // The started intent is the chooser; the actual share intent sits inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());

        // by email, each address typed (a hyphenated domain too) is its own recipient
        activity.findViewById(R.id.btn_share_invitefriend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_invitefriends_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog byEmail = ShadowDialog.getLatestDialog();
        // Each pass opens a fresh add dialog, fills a name and one address, and confirms it.
        for (String address : new String[]{"an@my-shop.com", "binh@shop.vn"}) {
            byEmail.findViewById(R.id.btn_add_people).performClick();
            Dialog add = ShadowDialog.getLatestDialog();
            ((EditText) add.findViewById(R.id.edt_dialogaddphone_name)).setText("Friend");
            ((EditText) add.findViewById(R.id.edt_dialog_add_phone_number_phone)).setText(address);
            add.findViewById(R.id.btn_add_new_phone).performClick();
        }
        byEmail.findViewById(R.id.btn_share_now).performClick();
        // The chooser from the first route was already taken off the queue, so this is the email
        // chooser.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Order matters here, so the two addresses must come back as two entries in the order
        // typed.
        assertArrayEquals(new String[]{"an@my-shop.com", "binh@shop.vn"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
