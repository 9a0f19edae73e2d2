/*
 * Shows the transactions for one Transfer1. getCallingIntent serializes the transfer to JSON with
 * the shared Gson parser under extra_data. onCreate then runs four steps in a fixed order.
 * onInitData decodes the transfer, and onSetupUI uses it for the toolbar and for the arguments of
 * a TransactionPagerFragment placed in the frame layout. onSetupUI relies on onInitData having run
 * first.
 */
package vn.valbetia.servicehour.presentation.view.activity.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.transfer.Transfer1;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.fragment.transaction.TransactionPagerFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SingleTransaction extends BaseActivity {

    public static final String INTENT_TO_SINGLE_TRANSACTION = "to_single_transaction";
    public static final String EXTRA_DATA = "extra_data";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Decoded from the launch intent. It is null until onInitData runs, so only later steps read
     * it.
     */
    Transfer1 transfer1;

    public static Intent getCallingIntent(Context context, Transfer1 transfer) {
        Intent intent = new Intent(context, SingleTransaction.class);
        intent.putExtra(EXTRA_DATA, GsonUtils.getParser().toJson(transfer));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_transaction);
        ButterKnife.bind(this);
        onInitData();
        onSetupUI();
        onLoadData();
        onSetupEvent();
    }

    public void onInitData() {
        // If extra_data is absent, Gson returns null for the null string and transfer1 stays null.
        transfer1 = GsonUtils.getParser().fromJson(getIntent().getStringExtra(EXTRA_DATA), Transfer1.class);
    }

    public void onSetupUI() {
        setupToolbar(toolbar, R.string.date, transfer1.date);
        // The stored date string is converted to a Date here because the pager fragment takes a
        // Date. The toolbar keeps showing the original string.
        Date date = GetDataToCommunicate.getDateFromString1(transfer1.date);

        replaceFragment(R.id.framlayout, TransactionPagerFragment.newInstance(
                transfer1.showInPrice,
                transfer1.categoryOption,
                transfer1.transactionType,
                transfer1.isGroup,
                transfer1.typeFilter,
                transfer1.walletId,
                date,
                transfer1.shiftLocalId));
    }

    public void onLoadData() {
    }

    public void onSetupEvent() {

    }
}
