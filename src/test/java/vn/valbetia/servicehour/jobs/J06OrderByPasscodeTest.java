package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.valbetia.servicehour.jobs.ServerJobsFixture.*;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.presentation.view.activity.InputCodeOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;

/** A staff member takes over the device with the order pass code the shop's staff list holds. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = ServerJobsFixture.SANDBOX)
public class J06OrderByPasscodeTest {
    private InputCodeOrderActivity activity;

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
        // the staff list as the first data load stores it
        StaffModel staff = new StaffModel();
        staff.setStaffServerId("42");
        staff.setUsername("cashier1");
        staff.setFullname("Lan Cashier");
        staff.setPermission("2");
        staff.setOrderpass("246810");
        staff.setToken("staff-token");
        WorkWithDb.getInstance().insert(staff);
        activity = Robolectric.buildActivity(InputCodeOrderActivity.class).setup().get();
    }

    private void enter(int... digits) {
        int[] keys = {R.id.tv_dialog_order_zero, R.id.tv_dialog_order_one, R.id.tv_dialog_order_two, R.id.tv_dialog_order_three,
                R.id.tv_dialog_order_four, R.id.tv_dialog_order_five, R.id.tv_dialog_order_six, R.id.tv_dialog_order_seven,
                R.id.tv_dialog_order_eight, R.id.tv_dialog_order_nine};
        for (int d : digits) activity.findViewById(keys[d]).performClick();
        idle();
    }

    @Test
    public void theStaffsPasscodeSwitchesTheDeviceToThatStaff() {
        enter(2, 4, 6, 8, 1, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Lan Cashier", shadowOf(activity).getResultIntent().getStringExtra("fullName"));
        assertEquals("cashier1", login("vn.mobitouch.login.username"));
        assertEquals("42", login("vn.mobitouch.login.id"));
        assertEquals("6", WorkWithDb.getInstance().getAccountByUsername("cashier1").getAccount_role());
    }

    @Test
    public void aWrongPasscodeKeepsTheCurrentUser() {
        enter(1, 2, 3, 4, 5, 6);
        assertFalse(activity.isFinishing());
        assertEquals(USER, login("vn.mobitouch.login.username"));
        assertNotNull(WorkWithDb.getInstance().getAccountByUsername(USER));
    }
}
