package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import vn.valbetia.servicehour.host.Host;

/**
 * Wallets: a bank wallet added in the shop's cash funds; money moved from the cash drawer to it is booked by
 * the shop's server as an outflow of one and an inflow of the other; a transfer without an amount is refused. A sale
 * on credit into the cash wallet is its Debt, less what is collected of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class WalletTransferTest {

    private static void wallet(Host host, String field, String name) throws Exception {
        host.tap(field);
        host.tap(name);
        host.tap("btn_agree_dialog_wallet");
    }

    @Test
    public void aTransferFromCashToANewBankWalletIsBookedOutAndIn() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.tap("Shop settings");
        host.tap("Cash funds");
        host.menu("Add wallet");
        host.type("edt_name", "Bank");
        host.pick("sp_list_wallet_tpye", "Bank account");
        host.menu("Save");
        BackOfficeFixture.sees(host, "== WalletConfigActivity", "\"Bank (đ)\"");
        assertEquals(2, BackOfficeFixture.onServer("wallets").size());
        host.back();
        host.back();
        host.back();

        host.tap("Income/Expense");
        host.menu("Transfer between wallets");
        host.tap("btn_activity_create_new_transaction_save");
        BackOfficeFixture.sees(host, "toast: Please enter the amount.");
        BackOfficeFixture.amount(host, "tv_activity_create_new_transaction_amount", "3", "0", "0", "000");
        host.tap("rl_activity_create_new_transaction_category");
        host.tap("Expense categories");
        host.tap("Other expenses");
        wallet(host, "rl_activity_create_new_transaction_wallet", "Tiền mặt");
        wallet(host, "rl_activity_create_new_transaction_who_with", "Bank");
        host.tap("btn_activity_create_new_transaction_save");
        BackOfficeFixture.sees(host, "== TransactionActivity");

        JsonObject booked = BackOfficeFixture.onServer("transactions");
        assertEquals(booked.toString(), 2, booked.size());
        StringBuilder kinds = new StringBuilder();
        for (Map.Entry<String, JsonElement> t : booked.entrySet()) {
            JsonObject row = t.getValue().getAsJsonObject();
            assertEquals(300000, row.get("amount").getAsDouble(), 0.001);
            kinds.append(row.get("type").getAsString()).append(row.get("asset_name").getAsString()).append(' ');
        }
        assertEquals("2Tiền mặt 1Bank ", kinds.toString());
        host.menu("Wallets");
        BackOfficeFixture.sees(host, "#tv_item_detail_wallet_name \"Tiền mặt\"", "#tv_item_detail_wallet_expense \"300,000",
                "#tv_item_detail_wallet_total \"-300,000", "#tv_item_detail_wallet_name \"Bank\"");

        // a sale on credit into the cash wallet: its Debt line reads what Lan owes, and what remains once 15,000 is collected
        ServiceJobsFixture.dashboard(host);
        ServiceJobsFixture.saleOnCredit(host);
        host.tap("Income/Expense");
        host.menu("Wallets");
        BackOfficeFixture.sees(host, "#tv_item_detail_wallet_debt \"25,000đ\"");
        host.back();
        host.menu("Customer debts");
        host.tap("Receipt");
        BackOfficeFixture.amount(host, "rlt_activity_add_bill_owe2_1", "1", "5", "000");
        host.tap("btn_save_add_bill_owe2");
        host.back();
        host.menu("Wallets");
        BackOfficeFixture.sees(host, "#tv_item_detail_wallet_debt \"10,000đ\"");
        // the screen turned while the shop's server is out of reach: the wallets stay listed
        AppFixture.server.stop();
        host.top().recreate();
        host.settle();
        BackOfficeFixture.sees(host, "#tv_item_detail_wallet_debt \"10,000đ\"");
    }
}
