package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J19PaymentTest {

    private static PaymentNewActivity payTea(SaleJobsFixture f, OrderModel order) throws Exception {
        CreateAndEditOrderActivity editor = Robolectric.buildActivity(CreateAndEditOrderActivity.class,
                CreateAndEditOrderActivity.getCallingIntent(f.app(), order, true)).setup().get();
        SaleJobsFixture.tapMenu(editor, "Drinks", "Tea");
        editor.findViewById(R.id.tv_payment_action).performClick();
        assertTrue(SaleJobsFixture.until(() -> shadowOf(editor).peekNextStartedActivity() != null));
        Intent toPayment = shadowOf(editor).getNextStartedActivity();
        assertEquals(PaymentNewActivity.class.getName(), toPayment.getComponent().getClassName());
        return Robolectric.buildActivity(PaymentNewActivity.class, toPayment).setup().get();
    }

    private static String discount(PaymentNewActivity payment, String percent) {
        payment.findViewById(R.id.lnl_payment_fragment_area_discount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_dialog_payment_data)).setText(percent);
        dialog.findViewById(R.id.btn_dialog_payment_confirm).performClick();
        SaleJobsFixture.idle();
        return ((TextView) payment.findViewById(R.id.tv_payment_fragment_title_discount)).getText().toString();
    }

    @Test
    public void aDiscountOverAHundredPercentIsNotTakenOn() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        PaymentNewActivity payment = payTea(f, f.openOrder());
        assertEquals("Discount", discount(payment, "150"));
        assertEquals("Discount (10%)", discount(payment, "10"));
    }

    @Test
    public void payingTheOrderInCashClosesIt() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        OrderModel order = f.openOrder();
        PaymentNewActivity payment = payTea(f, order);
        payment.findViewById(R.id.btn_payment).performClick();
        assertTrue(SaleJobsFixture.until(payment::isFinishing));
        OrderModel paid = f.db.getOrderDao().queryForId(order.getId());
        assertEquals(4, paid.getStatus());
        assertEquals(20000f, paid.getTotal(), 0.5f);
        assertEquals(20000f, paid.getPaid_mount(), 0.5f);
    }
}
