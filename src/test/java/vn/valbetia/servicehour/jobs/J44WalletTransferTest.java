package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewTransactionWalletActivity;
import vn.valbetia.servicehour.presentation.view.activity.TransactionActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/** Money moved from the cash drawer to the bank is booked by the shop's server (the stand-in) as an outflow and an inflow. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J44WalletTransferTest {

    @Before
    public void setUp() throws Exception {
        CashBookFixture f = CashBookFixture.loggedInOnServer();
        String shop = GetDataToCommunicate.returnShopId(null);
        String bankId = CashBookFixture.post("addWallet", "token=" + GetDataToCommunicate.returnToken() + "&name=Bank&type=0&defaultflg=0")
                .getAsJsonObject("data").get("id").getAsString();
        String cashId = "";
        for (java.util.Map.Entry<String, JsonElement> w : CashBookFixture.serverData().getAsJsonObject("data")
                .getAsJsonObject(shop).getAsJsonObject("wallets").entrySet()) {
            if (!w.getKey().equals(bankId)) cashId = w.getKey();
        }
        for (String[] w : new String[][]{{cashId, "Cash"}, {bankId, "Bank"}}) {
            CardModel wallet = new CardModel(w[1], 0, 0);
            wallet.setWallet_id(w[0]);
            wallet.setShop_id(shop);
            f.db.getCardDao().create(wallet);
        }
    }

    @After
    public void tearDown() {
        CashBookFixture.stopServer();
    }

    private void answer(Activity screen, int tapped, Intent result) {
        screen.findViewById(tapped).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, result);
        CashBookFixture.idle();
    }

    private void agree(Activity screen, int tapped) {
        screen.findViewById(tapped).performClick();
        Dialog wallets = ShadowDialog.getLatestDialog();
        wallets.findViewById(R.id.btn_agree_dialog_wallet).performClick();
        CashBookFixture.idle();
    }

    @Test
    public void aTransferIsBookedOutOfTheSourceAndIntoTheDestination() throws Exception {
        Activity screen = Robolectric.buildActivity(CreateNewTransactionWalletActivity.class).setup().get();
        answer(screen, R.id.tv_activity_create_new_transaction_amount, new Intent().putExtra("money", 300000d));
        answer(screen, R.id.rl_activity_create_new_transaction_category, new Intent()
                .putExtra("category_id", 9L).putExtra("category_name", "Transfer"));
        agree(screen, R.id.rl_activity_create_new_transaction_wallet);
        agree(screen, R.id.rl_activity_create_new_transaction_who_with);
        screen.findViewById(R.id.btn_activity_create_new_transaction_save).performClick();

        assertTrue(CashBookFixture.until(screen::isFinishing));
        assertEquals(TransactionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject booked = CashBookFixture.serverData().getAsJsonObject("data")
                .getAsJsonObject(GetDataToCommunicate.returnShopId(null)).getAsJsonObject("transactions");
        assertEquals(2, booked.size());
        StringBuilder kinds = new StringBuilder();
        for (java.util.Map.Entry<String, JsonElement> t : booked.entrySet()) {
            JsonObject row = t.getValue().getAsJsonObject();
            assertEquals(300000, row.get("amount").getAsDouble(), 0.001);
            kinds.append(row.get("type").getAsString()).append(row.get("asset_name").getAsString()).append(' ');
        }
        assertEquals("2Cash 1Bank ", kinds.toString());
    }
}
