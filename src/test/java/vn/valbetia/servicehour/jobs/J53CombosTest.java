package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.CreateComboActivity;

@RunWith(RobolectricTestRunner.class)
public class J53CombosTest {

    @Test
    public void aNewChoiceGroupIsHandedBackAsTheCombosJson() throws Exception {
        SettingsJobsFixture.loggedInShop();
        CreateComboActivity activity = Robolectric.buildActivity(CreateComboActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.add_inventory_action);
        Dialog group = ShadowDialog.getLatestDialog();
        ((EditText) group.findViewById(R.id.txt_input)).setText("Drink");
        ((EditText) group.findViewById(R.id.txt_number_product)).setText("2");
        group.findViewById(R.id.btn_ok).performClick();
        shadowOf(activity).clickMenuItem(R.id.done_action);

        ShadowActivity result = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(2, result.getResultCode());
        String combo = result.getResultIntent().getStringExtra("vn.valbetia.servicehour.SELECTION_SET_MEAL_INVENTORY");
        assertTrue(combo, combo.contains("Drink") && combo.contains("2"));
    }
}
