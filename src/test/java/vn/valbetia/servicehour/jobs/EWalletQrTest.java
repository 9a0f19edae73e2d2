package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;

/**
 * A bill paid through the shop's bank QR wallet (its QR code and bank set on the shop's web admin, here the
 * stand-in's data file): the payment screen shows the code for the amount, the cashier confirms the transfer, then
 * pays. A ZaloPay QR (the payment providers' stand-in) stays unpaid until the provider has the payment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class EWalletQrTest {

    private static final String CODE = "00020101021138570010A000000727";

    /** What a customer's banking app reads from the QR code shown. */
    private static String read(Bitmap code) throws Exception {
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    @Test
    public void theBankQrForTheBillIsShownAndTheConfirmedTransferPaysIt() throws Exception {
        Host host = SalesFixture.signIn(AppFixture.launchedWith(SalesFixture.phoCorner("\"wallets\": [{\"name\": \"Bank QR\", \"type\": \"2\", \"e_wallet_type\": \"3\","
                + " \"e_wallet_info\": \"{\\\"code\\\":\\\"" + CODE + "\\\",\\\"name\\\":\\\"ACB\\\"}\"}, {\"name\": \"ZaloPay\", \"type\": \"2\","
                + " \"e_wallet_type\": \"6\", \"e_wallet_info\": \"{\\\"app_id\\\":\\\"2553\\\",\\\"mac_key\\\":\\\"key1\\\"}\"}]")), false);
        host.tap("Orders");
        host.tap("Table 1");
        host.tap("Drinks");
        host.tap("Jasmine tea");
        host.tap("Iced coffee");
        host.tap("tv_payment_action");
        host.pick("rv_payment_fragment_list_method", "Bank QR");

        assertEquals("45,000đ (ACB)", SalesFixture.text(host, "tv_amount"));
        assertEquals(CODE, read(((BitmapDrawable) ((ImageView) host.find("im_qr_code")).getDrawable()).getBitmap()));
        // the back arrow shows on the dialog's white
        View back = host.find("img_turn_back"), window = back.getRootView();
        Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shown));
        int[] at = new int[2];
        back.getLocationInWindow(at);
        boolean seen = false;
        for (int x = at[0]; x < at[0] + back.getWidth(); x++)
            for (int y = at[1]; y < at[1] + back.getHeight(); y++) seen |= shown.getPixel(x, y) != Color.WHITE;
        assertTrue(seen);
        host.tap("btnConfirm");
        assertTrue("the transfer stands as a payment of the bill", SalesFixture.shows(host, "Bank QR"));
        assertEquals(45000f, SalesFixture.orders().get(0).getPaid_mount(), 0.5f);
        host.tap("btn_payment");

        assertEquals("OrderActivity", SalesFixture.screenName(host));
        OrderModel paid = SalesFixture.orders().get(0);
        assertEquals(4, paid.getStatus());
        assertEquals(45000f, paid.getPaid_mount(), 0.5f);
        assertTrue(paid.getMultipaymethod(), paid.getMultipaymethod().contains("\"asset_name\":\"Bank QR\""));

        // ZaloPay (the providers' stand-in): the QR is for this order and amount; unpaid until the provider has the payment
        host.tap("Table 2");
        host.tap("Drinks");
        host.tap("Iced coffee");
        host.tap("tv_payment_action");
        host.pick("rv_payment_fragment_list_method", "ZaloPay");
        String code = read(((BitmapDrawable) ((ImageView) host.find("im_qr_code")).getDrawable()).getBitmap());
        assertTrue(code, code.matches("zalopay://pay\\?apptransid=\\d{6}_\\d+&amount=25000"));
        String order = code.replaceAll(".*_(\\d+)&.*", "$1");
        assertEquals("Check payment status", SalesFixture.text(host, "btnConfirm"));
        host.tap("btnConfirm");
        assertTrue(SalesFixture.shows(host, "The payment has not been made yet."));
        host.tap("OK");
        assertTrue(AppFixture.server.markPaidInTest(order));
        host.tap("btnConfirm");
        host.waitFor(1000);
        OrderModel zaloPaid = null;
        for (OrderModel o : SalesFixture.orders()) if (o.getLocalId().equals(order)) zaloPaid = o;
        assertEquals(25000f, zaloPaid.getPaid_mount(), 0.5f);
        // the order keeps the wallet used and the transaction id sent to the provider, for lookups and refunds
        assertEquals(6, zaloPaid.getEwalletType());
        String sent = code.replaceAll(".*apptransid=([^&]+)&.*", "$1");
        assertTrue(zaloPaid.getEwalletResponse(), zaloPaid.getEwalletResponse().contains("\"apptransid\":\"" + sent + "\""));
        // cancelling the paid bill refunds it at the provider: the wait box shows while the provider answers, then closes
        host.tap("btn_payment");
        SalesFixture.cancelPaid(host);
        host.tap("Yes");
        host.waitFor(1000);
        for (OrderModel o : SalesFixture.orders()) if (o.getLocalId().equals(order)) assertEquals(5, o.getStatus());
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing() && d.findViewById(R.id.tv_dialog_progress_title) != null);
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
