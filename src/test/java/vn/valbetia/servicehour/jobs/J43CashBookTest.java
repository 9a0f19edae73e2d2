package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewTransactionActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/** An expense written in the cash book is stored locally, in the open shift, and sent to the shop's server (the stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J43CashBookTest {
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        CashBookFixture f = CashBookFixture.loggedInOnServer();
        String shop = GetDataToCommunicate.returnShopId(null);
        CardModel cash = new CardModel("Cash", 1, 0);
        cash.setWallet_id(CashBookFixture.serverData().getAsJsonObject("data").getAsJsonObject(shop)
                .getAsJsonObject("wallets").keySet().iterator().next());
        cash.setShop_id(shop);
        f.db.getCardDao().create(cash);
        CashBookFixture.openShift();
        screen = Robolectric.buildActivity(CreateNewTransactionActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        CashBookFixture.stopServer();
    }

    private void answer(int tapped, Intent result) {
        screen.findViewById(tapped).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, result);
        CashBookFixture.idle();
    }

    @Test
    public void anExpenseIsStoredInTheShiftAndSentToTheServer() throws Exception {
        answer(R.id.tv_activity_create_new_transaction_amount, new Intent().putExtra("money", 120000d));
        answer(R.id.rl_activity_create_new_transaction_category, new Intent()
                .putExtra("category_id", 12L).putExtra("category_name", "Electricity").putExtra("category_type", 2));
        screen.findViewById(R.id.btn_activity_create_new_transaction_save).performClick();

        assertTrue(CashBookFixture.until(screen::isFinishing));
        List<TransactionModel> book = WorkWithDb.getInstance().getTransactions();
        assertEquals(1, book.size());
        assertEquals(2, book.get(0).getType());
        assertEquals(120000, book.get(0).getTotal(), 0.001);
        assertEquals("S1", book.get(0).getShiftLocalId());
        JsonObject sent = CashBookFixture.serverData().getAsJsonObject("data")
                .getAsJsonObject(GetDataToCommunicate.returnShopId(null)).getAsJsonObject("transactions");
        assertEquals(1, sent.size());
        JsonObject row = sent.entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals(book.get(0).getLocalId(), row.get("transaction_local_id").getAsString());
        assertEquals("12", row.get("category").getAsString());
        assertEquals("2", row.get("type").getAsString());
    }

    @Test
    public void savingWithoutAnAmountIsRefusedAndStoresNothing() {
        screen.findViewById(R.id.btn_activity_create_new_transaction_save).performClick();
        CashBookFixture.idle();
        assertNotNull(((TextView) screen.findViewById(R.id.tv_activity_create_new_transaction_amount)).getError());
        assertTrue(WorkWithDb.getInstance().getTransactions().isEmpty());
    }
}
