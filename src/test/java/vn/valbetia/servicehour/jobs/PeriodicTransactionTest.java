package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatCategoryModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;
import vn.valbetia.servicehour.host.Host;

/**
 * Periodic income/expense: an entry without an amount is refused; a daily salary entry starting today puts
 * today's transaction up for recording and its next run on tomorrow, and activating it books it in the cash
 * book and on the shop's server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PeriodicTransactionTest {

    @Test
    public void aDailySalaryEntryPutsTodaysTransactionUpAndActivatingItBooksIt() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Income/Expense");
        host.menu("Periodic transactions");
        host.menu("Add");
        host.tap("btn_act_create_repeate_category_save");
        assertEquals("CreateRepeatCategoryActivity", host.top().getClass().getSimpleName());
        host.tap("btnSaveAndPrint"); // refused the same way: no print screen for an unsaved entry
        assertEquals("CreateRepeatCategoryActivity", host.top().getClass().getSimpleName());
        assertTrue(WorkWithDb.getInstance().getAllRepeatCategory().isEmpty());

        BackOfficeFixture.amount(host, "tv_act_create_repeate_category_amount", "5", "000");
        host.tap("rl_act_create_repeate_category_category");
        host.tap("Salaries");
        host.tap("rl_act_create_repeate_category_repeat");
        host.tap("Daily");
        host.tap("btn_act_create_repeate_category_save");
        BackOfficeFixture.sees(host, "== PeriodicTransactionActivity", "toast: Periodic transaction added.",
                "#tv_item_fragment_transaction_pager_sub_category \"Salaries\"", "#tv_item_fragment_transaction_pager_sub_total \"5,000đ\"");
        assertEquals(1, WorkWithDb.getInstance().getAllRepeatCategory().size());
        assertEquals(0, BackOfficeFixture.onServer("transactions").size());
        host.tap("Periodic transaction");
        BackOfficeFixture.sees(host, "#tv_item_repeat_category_repeat \"Next run: " + java.time.LocalDate.now().plusDays(1) + "\"");
        host.tap("Transaction being recorded");

        host.tap("cbSelected");
        host.tap("btnActiveBill");
        host.tap("Allow");
        BackOfficeFixture.sees(host, "toast: Updated.");
        JsonObject booked = BackOfficeFixture.onServer("transactions");
        assertEquals(booked.toString(), 1, booked.size());
        JsonObject salary = booked.entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals(5000, salary.get("amount").getAsDouble(), 0.001);
        assertEquals("4", salary.get("category").getAsString());
        host.back();
        BackOfficeFixture.sees(host, "== TransactionActivity", "expense_generate \"5,000đ\"", "\"Salaries ");

        // the app last ran 9 days ago: one refresh catches up those days and today, each with its own local id
        RepeatCategoryModel daily = WorkWithDb.getInstance().getAllRepeatCategory().get(0);
        daily.setUpdate(java.time.LocalDate.now().minusDays(9).toString());
        WorkWithDb.getInstance().update(daily);
        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.SERVICE_PERIODIC_TRANSACTION_LAST_RUN", daily.getUpdate());
        host.menu("Periodic transactions");
        host.menu("Refresh");
        List<RepeatTransactionModel> kept = WorkWithDb.getInstance().getListRepeatTransactionServer(); // today's first one too
        assertEquals(11, kept.stream().map(RepeatTransactionModel::getLocal_id).distinct().count());
    }
}
