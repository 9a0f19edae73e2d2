/*
 * A Robolectric UI test that signs in to a shop whose data holds one voucher, "Ten off" (10 % with
 * a 50000 condition), and adds a Voucher-type wallet in Settings. It then pays two table orders
 * with that voucher. The 45,000đ bill leaves the voucher unused; the 70,000đ bill takes it, which
 * the test checks in the stored order. Finally it holds back the voucher list's refresh work and
 * checks that the listed rows stay the same before and after that work runs.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;

/**
 * The shop's voucher (issued on its web admin, here the stand-in's data file: 10 % off a bill of 50,000đ or more)
 * is taken at payment through a voucher wallet the owner adds in Settings; a smaller bill does not meet it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class VouchersTest {

    /** On the table map: the table's order to the payment screen, then the Voucher method's Ten off picked. */
    private static void payWithTenOff(Host host, String table, String... products) throws Exception {
        // The host must be on the table map; the Drinks tab is opened first so that the product
        // names can be tapped.
        host.tap(table);
        host.tap("Drinks");
        for (String product : products) host.tap(product);
        host.tap("tv_payment_action");
        host.pick("rv_payment_fragment_list_method", "Voucher");
        assertEquals("Ten off", SalesFixture.text(host, "tv_item_voucher_select_name"));
        // The up button raises the voucher's amount, but only when the bill meets the condition;
        // the caller then reads the amount back.
        host.tap("ibt_item_voucher_select_up");
    }

    @Test
    public void tenPercentOffIsTakenOnABillOfSeventyThousandNotFortyFive() throws Exception {
        // The voucher_value of 10 and the voucher_condition_detail of "50000" are what the two
        // bills below are measured against.
        Host host = SalesFixture.signIn(AppFixture.launchedWith(SalesFixture.phoCorner("\"vouchers\": [{\"name\": \"Ten off\", \"voucher_type\": 1,"
                + " \"voucher_value\": 10, \"voucher_condition_detail\": \"50000\", \"expired_date_from\": \"2024-01-01\", \"expired_date_to\": \"2099-12-31\"}]")), true);
        host.tap("Settings");
        // The Settings entry is found by its title at index 1 of the settings title array, read
        // from resources.
        host.tap(host.top().getResources().getStringArray(R.array.lst_title_setting)[1]);
        host.tap("Cash funds");
        host.tap("Add wallet");
        host.type("edt_name", "Voucher");
        // The wallet must have the Voucher type for the Voucher payment method to offer the shop's
        // vouchers.
        host.pick("sp_list_wallet_tpye", "Voucher");
        host.menu("Save");
        assertTrue(SalesFixture.shows(host, "Voucher (đ)"));
        for (int i = 0; i < 3; i++) host.back();

        host.tap("Orders");
        payWithTenOff(host, "Table 1", "Jasmine tea", "Iced coffee");
        // Jasmine tea plus iced coffee come to 45,000, below 50,000, so the up tap leaves the
        // amount at 0 and the whole bill stays in cash.
        assertEquals("0", SalesFixture.text(host, "tv_item_voucher_select_amount"));
        host.tap("btn_activity_add_voucher_done");
        assertEquals("45,000đ", SalesFixture.text(host, "tv_payment_fragment_cash"));
        host.tap("btn_payment");

        host.tap("Indoor");
        payWithTenOff(host, "Table 2", "Jasmine tea", "Iced coffee", "Iced coffee");
        assertEquals("1", SalesFixture.text(host, "tv_item_voucher_select_amount"));
        host.tap("btn_activity_add_voucher_done");
        // With a second iced coffee the bill is 70,000; 10 % of that is 7,000, which exactly one
        // cash field shows.
        assertEquals("the voucher stands as a payment beside the cash", 1, SalesFixture.count(host, "tv_payment_fragment_cash", "7,000đ"));
        host.tap("btn_payment");

        assertEquals("OrderActivity", SalesFixture.screenName(host));
        // Index 1 is Table 2's bill. Its paid amount is the full 70,000, with the voucher's share
        // included.
        OrderModel second = SalesFixture.orders().get(1);
        assertEquals(4, second.getStatus());
        assertEquals(70000f, second.getPaid_mount(), 0.5f);
        assertTrue(second.getMultipaymethod(), second.getMultipaymethod().contains("\"asset_name\":\"Ten off\""));
        assertEquals(host.crashes.toString(), 0, host.crashes.size());

        // the voucher list keeps the rows it shows while a refresh reads them again
        ServiceJobsFixture.dashboard(host);
        host.tap("Settings");
        host.tap(host.top().getResources().getStringArray(R.array.lst_title_setting)[1]);
        host.tap("Voucher");
        String rows = host.pick("rv_voucher_activity_list_voucher", null).toString();
        List<Runnable> loads = new ArrayList<>();
        // From here on, AsyncTask work is queued in loads instead of run, so the refresh can be
        // checked while it is still pending.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        host.menu("Refresh");
        assertTrue(SettingsFixture.until(host, () -> !loads.isEmpty()));
        // The default executor is restored once the refresh has queued its load, so later tasks
        // run normally.
        ShadowPausedAsyncTask.overrideExecutor(null);
        assertEquals(rows, host.pick("rv_voucher_activity_list_voucher", null).toString());
        loads.forEach(Runnable::run);
        // Settling lets the results that the loads posted reach the list before the second
        // comparison.
        host.settle();
        assertEquals(rows, host.pick("rv_voucher_activity_list_voucher", null).toString());
    }
}
