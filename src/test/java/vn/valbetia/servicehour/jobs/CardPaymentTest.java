package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;

/**
 * With the shop's card reader wallet (its acquirer account set on the shop's web admin, here the stand-in's
 * data file), the bill is charged through the card SDK's payment screen, which waits for a card on the reader.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CardPaymentTest {

    @Test
    public void theCardReaderWalletHandsTheBillsAmountToTheCardSdk() throws Exception {
        Host host = SalesFixture.signIn(AppFixture.launchedWith(SalesFixture.phoCorner("\"wallets\": [{\"name\": \"Card reader\", \"type\": \"3\", \"e_wallet_type\": \"4\","
                + " \"e_wallet_info\": \"{\\\"mobile_user\\\":\\\"phocorner\\\",\\\"contact_email\\\":\\\"owner@example.com\\\",\\\"hotline\\\":\\\"1900\\\"}\"}]")), false);
        host.tap("Orders");
        host.tap("Table 1");
        host.tap("Drinks");
        host.tap("Jasmine tea");
        host.tap("Iced coffee");
        host.tap("tv_payment_action");
        host.pick("rv_payment_fragment_list_method", "Card reader");

        assertEquals("MposPaymentActivity", SalesFixture.screenName(host));
        assertEquals("45,000", SalesFixture.text(host, "tv_amount_pay"));
        assertEquals("not paid until the card is read", 0f, SalesFixture.orders().get(0).getPaid_mount(), 0.5f);
        host.back(); // no card yet: the payment can be left
        assertTrue("the info icon shows on the white dialog", AppFixture.standsOut(host.find("ic_status")));
        host.find("btn_via_phone").performClick(); // the wallet's hotline, offered on the dialog
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:1900", dial == null ? null : dial.getDataString());
        host.tap("btn_ok"); // "Cancel this transaction?"
        assertNotEquals("MposPaymentActivity", SalesFixture.screenName(host));
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
