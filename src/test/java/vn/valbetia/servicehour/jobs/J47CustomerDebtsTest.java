package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.Debts.DebtsActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/** The receivables list is read from the shop's server (the stand-in), where a customer's unpaid sale is booked. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J47CustomerDebtsTest {

    @Before
    public void setUp() throws Exception {
        CashBookFixture.loggedInOnServer();
        CashBookFixture.post("transaction", "token=" + GetDataToCommunicate.returnToken() + "&transaction_local_id=D1&type=1"
                + "&source_type=2&whowith_id=71&whowith_name=Lan&amount=150000&debt_amount=150000&total=150000"
                + "&regdate_local=" + GetDataToCommunicate.returnNow().replace(' ', '+'));
    }

    @After
    public void tearDown() {
        CashBookFixture.stopServer();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aCustomersUnpaidSaleIsListedAsReceivable() throws Exception {
        Activity debts = Robolectric.buildActivity(DebtsActivity.class,
                DebtsActivity.getCallingIntent(RuntimeEnvironment.getApplication(), DebtsActivity.TYPE_CUSTOMER_DEBT)).setup().get();
        RecyclerView list = debts.findViewById(R.id.rv_fragment_receivable);
        assertTrue(CashBookFixture.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(shows(list, "150,000"));
    }
}
