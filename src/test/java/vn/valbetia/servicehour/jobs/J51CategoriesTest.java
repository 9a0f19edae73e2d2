package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J51CategoriesTest {

    @After
    public void tearDown() {
        SettingsJobsFixture.stopServer();
    }

    @Test
    public void aNewMenuGroupIsAddedOnTheServerThenKeptWithItsServerId() throws Exception {
        SettingsJobsFixture f = SettingsJobsFixture.onServer();
        SettingsActivityNew activity = Robolectric.buildActivity(SettingsActivityNew.class).setup().get();
        SettingsJobsFixture.tapRow(activity.findViewById(R.id.rv_general_setting), "Menu groups");
        activity.findViewById(R.id.floating_button_fragment_expense_category_new).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_category_name)).setText("Noodles");
        add.findViewById(R.id.btn_dialog_add_new_category_add).performClick();

        assertTrue(SettingsJobsFixture.until(() -> {
            try {
                CategoryModel kept = f.db.getCategoryDao().queryBuilder().where().eq("name", "Noodles").queryForFirst();
                return kept != null && kept.getCatagoryServerId() != null;
            } catch (Exception e) {
                return false;
            }
        }));
        CategoryModel kept = f.db.getCategoryDao().queryBuilder().where().eq("name", "Noodles").queryForFirst();
        assertEquals(SettingsJobsFixture.serverRecord("categories").get("id").getAsString(), kept.getCatagoryServerId());
    }
}
