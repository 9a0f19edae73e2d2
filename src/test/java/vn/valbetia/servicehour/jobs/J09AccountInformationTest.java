package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vn.valbetia.servicehour.jobs.ServerJobsFixture.*;

import android.widget.EditText;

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
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;

/** The account screen the dashboard's drawer header opens: the profile is saved on the server, then kept locally. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = ServerJobsFixture.SANDBOX)
public class J09AccountInformationTest {
    private SettingsActivityNew activity;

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
        // the shop's staff list as the first data load stores it: the owner and a waiter
        WorkWithDb.getInstance().insert(staff(login("vn.mobitouch.login.id"), USER, ""));
        WorkWithDb.getInstance().insert(staff("99", "waiter1", "111111"));
        activity = Robolectric.buildActivity(SettingsActivityNew.class,
                SettingsActivityNew.getCallingIntentGoToSetting(org.robolectric.RuntimeEnvironment.getApplication(), SettingPresenter.ACCOUNT_INFORMATION)).setup().get();
        idle();
    }

    private static StaffModel staff(String serverId, String user, String passcode) {
        StaffModel staff = new StaffModel();
        staff.setStaffServerId(serverId);
        staff.setUsername(user);
        staff.setOrderpass(passcode);
        return staff;
    }

    private void save(String fullName, String phone, String passcode) {
        ((EditText) activity.findViewById(R.id.edt_activity_account_info_fullname)).setText(fullName);
        ((EditText) activity.findViewById(R.id.edt_activity_account_info_phone_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_order_by_passcode)).setText(passcode);
        activity.findViewById(R.id.btn_activity_account_info_update).performClick();
    }

    @Test
    public void theProfileIsSavedOnTheServerAndOnTheDevice() throws Exception {
        save("Minh Owner", "0912000111", "135790");
        assertTrue(until(() -> "Minh Owner".equals(login("vn.mobitouch.login.fullname"))));
        assertEquals("Minh Owner", serverAccount().get("full_name").getAsString());
        assertEquals("135790", serverAccount().get("orderpass").getAsString());
        assertEquals("0912000111", login("vn.mobitouch.login.phone"));
        assertEquals("135790", WorkWithDb.getInstance().getStaffBySvId(login("vn.mobitouch.login.id")).getOrderpass());
        assertEquals("Minh Owner", WorkWithDb.getInstance().getAccountByUserName(USER).getFull_name());
    }

    @Test
    public void aPasscodeAnotherStaffHoldsIsRefused() throws Exception {
        save("Minh Owner", "0912000111", "111111");
        idle();
        assertNotNull(((EditText) activity.findViewById(R.id.edt_order_by_passcode)).getError());
        assertEquals("", serverAccount().has("full_name") ? serverAccount().get("full_name").getAsString() : "");
    }
}
