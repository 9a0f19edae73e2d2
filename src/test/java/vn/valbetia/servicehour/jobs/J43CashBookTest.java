package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewTransactionActivity;
import vn.valbetia.servicehour.presentation.view.activity.TransactionActivity;
import vn.valbetia.servicehour.presentation.view.activity.ViewTransactionActivity;
import vn.valbetia.servicehour.presentation.view.fragment.transaction.TransactionUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

@RunWith(RobolectricTestRunner.class)
public class J43CashBookTest {

    @Before
    public void setUp() throws Exception {
        CashBookFixture.loggedIn();
    }

    @Test
    public void todaysTransactionIsListedAndOpensForViewing() throws Exception {
        String now = GetDataToCommunicate.returnNow();
        TransactionModel income = new TransactionModel();
        income.setLocalId("T1");
        income.setShopId(42);
        income.setType(1);
        income.setAssetId(51);
        income.setCategoryName("Sales");
        income.setAmount(150000.0);
        income.setTotal(150000.0);
        income.setTotalAsset(150000.0);
        income.setRegdate(now);
        income.setUpdate(now);
        income.setNote("");
        income.setTransactionBusinessDate(TransactionUtils.getBussinesDate(now) + "");
        income.setTransactionBusinessDateGroup(TransactionUtils.getBussinesDateGroup(new Date()));
        assertEquals(1, WorkWithDb.getInstance().insert(income));

        TransactionActivity screen = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        CashBookFixture.settle();
        RecyclerView list = screen.findViewById(R.id.rv_fragment_transaction_pager);
        assertTrue(list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (list.getAdapter().getItemViewType(holder.getAdapterPosition()) == list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1)) row = holder;
        }
        assertNotNull(row);
        row.itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewTransactionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1", next.getStringExtra("extra_transaction_id"));
    }

    @Test
    public void savingWithoutAnAmountIsRefusedAndStoresNothing() {
        CreateNewTransactionActivity screen = Robolectric.buildActivity(CreateNewTransactionActivity.class).setup().get();
        screen.findViewById(R.id.btn_activity_create_new_transaction_save).performClick();
        CashBookFixture.idle();
        assertNotNull(((TextView) screen.findViewById(R.id.tv_activity_create_new_transaction_amount)).getError());
        assertTrue(WorkWithDb.getInstance().getTransactions().isEmpty());
    }
}
