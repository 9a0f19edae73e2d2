package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.valbetia.servicehour.jobs.ServerJobsFixture.*;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;
import vn.valbetia.servicehour.presentation.view.activity.RegisterShopActivity;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = ServerJobsFixture.SANDBOX)
public class J05RegisterShopTest {
    private RegisterShopActivity activity;

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Before
    public void setUp() throws Exception {
        freshApp();
        activity = Robolectric.buildActivity(RegisterShopActivity.class).setup().get();
    }

    private void fill(String user, String password, String confirm) {
        type(R.id.edt_register_shop_email, "owner@example.com");
        type(R.id.edt_register_shop_password, "912345678");
        type(R.id.edt_register_shop_name, SHOP);
        type(R.id.edt_register_shop_username, user);
        type(R.id.edt_register_shop_matkhau, password);
        type(R.id.edt_register_shop_matkhau_confirm, confirm);
        activity.findViewById(R.id.btn_register_shop_done).performClick();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registeringAShopStoresItOnTheServerAndOpensLoginWithTheNewAccount() throws Exception {
        fill(USER, PASSWORD, PASSWORD);
        assertTrue(until(() -> inDialog(activity.getString(R.string.ok)) != null));

        JsonObject shop = serverData().getAsJsonObject("shops").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals(SHOP, shop.get("shop_name").getAsString());
        assertTrue(shop.get("shop_tel").getAsString().endsWith(")912345678"));

        inDialog(activity.getString(R.string.ok)).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(USER, next.getStringExtra("USER_NAME"));
        assertEquals(PASSWORD, next.getStringExtra("PASSWORD"));
    }

    @Test
    public void aFormThatFailsValidationIsNotSent() throws Exception {
        int shops = serverData().getAsJsonObject("shops").size();
        fill("short", PASSWORD, PASSWORD);
        assertNotNull(((EditText) activity.findViewById(R.id.edt_register_shop_username)).getError());
        fill(USER, "lettersonly", "lettersonly");
        assertNotNull(((EditText) activity.findViewById(R.id.edt_register_shop_matkhau)).getError());
        fill(USER, PASSWORD, "secret124");
        assertNotNull(((EditText) activity.findViewById(R.id.edt_register_shop_matkhau_confirm)).getError());
        idle();
        assertEquals(shops, serverData().getAsJsonObject("shops").size());
    }
}
