package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galvevik.sdk.core.model.DataPrePay;
import com.galvevik.sdk.screen.MposPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;

/** J21: with the card reader (Vimo mPOS) as the shop's wallet, the bill is charged through the card SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J21CardPaymentTest {

    @Test
    public void anApprovedCardChargeForTheBillPaysTheOrder() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        CardModel reader = new CardModel();
        reader.setWallet_id("81");
        reader.setName("Card reader");
        reader.setDefaultflg(1);
        reader.setEWallet(4);
        reader.seteWalletInfo("{\"mobile_user\":\"shop1\",\"contact_email\":\"owner@example.com\",\"hotline\":\"1900\"}");
        f.db.getCardDao().create(reader);
        OrderModel order = f.orderWithTea(1);

        Intent intent = PaymentNewActivity.getCallingIntent(f.app()).putExtra("orderID", order.getId())
                .putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", order.getLocalId())
                .putExtra("vn.valbetia.servicehour.switch.print.TYPE_PAYMENT", "REGULAR");
        PaymentNewActivity payment = Robolectric.buildActivity(PaymentNewActivity.class, intent).setup().get();
        assertTrue("card SDK opened", SaleJobsFixture.until(() -> shadowOf(payment).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult charge = shadowOf(payment).getNextStartedActivityForResult();
        assertEquals(MposPaymentActivity.class.getName(), charge.intent.getComponent().getClassName());
        DataPrePay prePay = charge.intent.getParcelableExtra("mp.it.DATA_PRE_PAY");
        assertEquals(20000L, prePay.getAmount());

        shadowOf(payment).receiveResult(charge.intent, Activity.RESULT_OK, new Intent().putExtra("mp.it.DATA_MP_CALLBACK",
                "{\"result\":{\"udid\":\"" + prePay.getUdid() + "\",\"status\":\"APPROVED\"}}"));
        assertTrue(SaleJobsFixture.until(() -> f.orders().get(0).getStatus() == 4));
        assertEquals(20000f, f.orders().get(0).getPaid_mount(), 0.5f);
    }
}
