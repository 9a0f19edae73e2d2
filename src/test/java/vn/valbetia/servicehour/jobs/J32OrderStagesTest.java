package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.SettingStatusModel;
import vn.valbetia.servicehour.presentation.view.activity.SettingStatusOrder.SettingStatusActivity;

/**
 * A new order stage is added on the shop's server (the stand-in on 127.0.0.1) and kept locally. Runs in the
 * sandbox of the server tests, where ServerConfig points at the stand-in's port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J32OrderStagesTest {
    @Before
    public void setUp() throws Exception {
        CashBookFixture.loggedInOnServer();
    }

    @After
    public void tearDown() {
        CashBookFixture.stopServer();
    }

    @Test
    public void aStageAddedToTheOrderGroupIsStoredOnTheServerAndLocally() throws Exception {
        SettingStatusActivity screen = Robolectric.buildActivity(SettingStatusActivity.class).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rcv_list_status);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        groups.getChildAt(1).findViewById(R.id.ibt_item_group_table_status_adapter_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edt_status_name)).setText("Waiting for pickup");
        add.findViewById(R.id.btn_allow).performClick();

        assertTrue(CashBookFixture.until(() -> !WorkWithDb.getInstance().getAllSettingStatus().isEmpty()));
        List<SettingStatusModel> stages = WorkWithDb.getInstance().getAllSettingStatus();
        assertEquals("Waiting for pickup", stages.get(0).getOrder_stage_name());
        assertEquals(1, stages.get(0).getGroup_id());
        assertTrue(CashBookFixture.serverData().toString().contains("Waiting for pickup"));
    }
}
