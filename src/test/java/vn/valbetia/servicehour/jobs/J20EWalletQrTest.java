package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;
import vn.valbetia.servicehour.presentation.features.payment.view.method_payment.AddPayMethodActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.dialog_ewallet.DialogShowQRCode;

/** Paying an order through the shop's static bank QR code: the payment screen shows the code, and the cashier's confirmation records the payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J20EWalletQrTest {

    /** What a customer's banking app reads from the QR code shown. */
    private static String read(Bitmap code) throws Exception {
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    @Test
    public void aConfirmedStaticQrPaymentIsRecordedOnTheOrder() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        CardModel qr = new CardModel("Bank QR", 1, 0);
        qr.setWallet_id("52");
        qr.setShop_id("1");
        qr.setEWallet(3);
        qr.seteWalletInfo("{\"code\":\"00020101021138570010A000000727\",\"name\":\"ACB\"}");
        f.db.getCardDao().create(qr);
        OrderModel order = f.openOrder();
        CreateAndEditOrderActivity editor = Robolectric.buildActivity(CreateAndEditOrderActivity.class,
                CreateAndEditOrderActivity.getCallingIntent(f.app(), order, true)).setup().get();
        SaleJobsFixture.tapMenu(editor, "Drinks", "Tea");
        editor.findViewById(R.id.tv_payment_action).performClick();
        assertTrue(SaleJobsFixture.until(() -> shadowOf(editor).peekNextStartedActivity() != null));
        PaymentNewActivity payment = Robolectric.buildActivity(PaymentNewActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();

        // the method the cashier adds on the payment screen's method picker
        AddPayMethodActivity picker = Robolectric.buildActivity(AddPayMethodActivity.class, AddPayMethodActivity.getCallingIntent(payment)).setup().get();
        ViewGroup methods = picker.findViewById(R.id.rv_activity_add_pay_method_list_method);
        assertTrue("QR offered", SaleJobsFixture.until(() -> SaleJobsFixture.row(methods, "Bank QR") != null));
        SaleJobsFixture.row(methods, "Bank QR").performClick();
        for (int key : new int[]{R.id.btn_cal_2, R.id.btn_cal_0, R.id.btn_cal_0, R.id.btn_cal_0, R.id.btn_cal_0}) picker.findViewById(key).performClick();
        picker.findViewById(R.id.btn_cal_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        payment.onActivityResult(1001, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        SaleJobsFixture.idle();

        DialogShowQRCode dialog = (DialogShowQRCode) payment.getSupportFragmentManager().findFragmentByTag(DialogShowQRCode.TAG);
        assertNotNull(dialog);
        View shown = dialog.getView();
        assertTrue(((TextView) shown.findViewById(R.id.tv_amount)).getText().toString().endsWith("(ACB)"));
        assertEquals("00020101021138570010A000000727", read(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.im_qr_code)).getDrawable()).getBitmap()));
        shown.findViewById(R.id.btnConfirm).performClick();

        assertTrue(SaleJobsFixture.until(() -> f.orders().get(0).getPaid_mount() > 0));
        OrderModel paid = f.db.getOrderDao().queryForId(order.getId());
        assertEquals(20000f, paid.getPaid_mount(), 0.5f);
        assertTrue(paid.getMultipaymethod().contains("Bank QR"));
    }
}
