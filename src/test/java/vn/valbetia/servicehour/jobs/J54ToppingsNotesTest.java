package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.activity.SuggestionNoteActivity;

@RunWith(RobolectricTestRunner.class)
public class J54ToppingsNotesTest {

    @Test
    public void anAddedBillNoteSuggestionIsKeptForTheOrderScreens() throws Exception {
        SettingsJobsFixture.loggedInShop();
        SuggestionNoteActivity activity = Robolectric.buildActivity(SuggestionNoteActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.add_note);
        SettingsJobsFixture.idle();
        Dialog sheet = ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).getDialog();
        ((Spinner) sheet.findViewById(R.id.spListCategory)).setSelection(5);
        ((EditText) sheet.findViewById(R.id.edtContentSuggestion)).setText("Split the bill");
        sheet.findViewById(R.id.btnAddSuggest).performClick();
        SettingsJobsFixture.idle();

        activity.onBackPressed();

        ArrayList<?> stored = SuggestionNoteActivity.parseJsonToListObject(SharedPreferenceManage.getInstance().getString("SHARED_HINT_NOTE"));
        assertEquals(1, stored.size());
        String json = SharedPreferenceManage.getInstance().getString("SHARED_HINT_NOTE");
        assertTrue(json.contains("Split the bill") && json.contains("Bill note"));
    }
}
