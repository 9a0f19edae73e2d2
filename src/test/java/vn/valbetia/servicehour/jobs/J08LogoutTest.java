package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vn.valbetia.servicehour.jobs.ServerJobsFixture.*;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;

/** Log out from the dashboard's drawer (item 7): a shift the user left open is offered for closing first. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = ServerJobsFixture.SANDBOX)
public class J08LogoutTest {
    private DashboardActivity activity;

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
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PASSWORD);
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
        while (nextScreen(activity) != null) ;
    }

    @Test
    public void loggingOutTellsTheServerAndReturnsToLoginWithTheSessionCleared() throws Exception {
        activity.onItemNavigationClick(7);
        idle();
        inDialog(activity.getString(R.string.yes)).performClick();
        Intent[] next = new Intent[1];
        assertTrue(until(() -> (next[0] = nextScreen(activity)) != null));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", login("vn.mobitouch.login.token"));
        assertTrue(SharedPreferenceManage.getInstance().getBoolean("vn.mtouch.logout.LOGOUT_FLAG"));
    }

    @Test
    public void anOpenShiftIsOfferedForClosingBeforeLoggingOut() {
        ShiftTransferModel shift = new ShiftTransferModel();
        shift.setShiftTransferLocalId("shift-1");
        shift.setOpenAccountid(login("vn.mobitouch.login.id"));
        WorkWithDb.getInstance().createShiftTransfer(shift);
        SharedPreferenceManage.getInstance().putString("shared_current_shift_open", "shift-1");

        activity.onItemNavigationClick(7);
        idle();
        assertNotNull(inDialog(activity.getString(R.string.button_text_close_log_out)));
        inDialog(activity.getString(R.string.button_text_log_out)).performClick();
        idle();
        assertNotNull(inDialog(activity.getString(R.string.yes)));
    }
}
