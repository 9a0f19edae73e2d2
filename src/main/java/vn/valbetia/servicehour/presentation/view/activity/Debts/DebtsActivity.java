/*
 * Shows either a receivable or a payable debt list, chosen by the TYPE_FRAGMENT extra, and adds a
 * toolbar search over customers that filters the shown list. onCreate picks the fragment, keeps it
 * as mListenerSearchByCustomer and sets typeSearch; onCreateOptionsMenu, which Android runs after
 * onCreate, then builds the suggestion adapter with that typeSearch and wires the search view to
 * the same listener. Picking a suggestion sends that customer to the fragment, clearing the text
 * sends null, and a tapped transaction in either fragment opens ViewTransactionActivity.
 */
package vn.valbetia.servicehour.presentation.view.activity.Debts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.presentation.customview.ArrayAdapterSearchView;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ViewTransactionActivity;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.debts.OnListenerDebt;
import vn.valbetia.servicehour.presentation.view.fragment.debts.PayableFragment;
import vn.valbetia.servicehour.presentation.view.fragment.debts.ReceivableFragment;

public class DebtsActivity extends BaseActivity
        implements PayableFragment.PayableListener, ReceivableFragment.ReceivableListener {

    /**
     * Intent extra key holding a CustomerModel as a Gson JSON string; it is decoded in both
     * onCreate and onCreateOptionsMenu.
     */
    public static final String ARG_CUSTOMER = "customer_object";
    public static final int TYPE_CUSTOMER_DEBT = 0;
    public static final int TYPE_SUPPLIER_DEB = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ArrayAdapterSearchView searchView;

    SearchCustomerAdapter adapter;

    // search type passed to the adapter: 1 for receivables, 2 for payables
    private int typeSearch = 1;

    OnListenerDebt mListenerSearchByCustomer;

    public static Intent getCallingIntent(Context context, int typeFragment) {
        Intent intent = new Intent(context, DebtsActivity.class);
        intent.putExtra("TYPE_FRAGMENT", typeFragment);
        return intent;
    }

    /**
     * Serializes the customer to JSON so it fits in a String extra; the activity then opens
     * already filtered to that customer and shows its name in the search box.
     */
    public static Intent getCallingIntent(Context context, int typeFragment, CustomerModel customerModel) {
        Intent intent = new Intent(context, DebtsActivity.class);
        intent.putExtra("TYPE_FRAGMENT", typeFragment);
        intent.putExtra(ARG_CUSTOMER, new Gson().toJson(customerModel));
        return intent;
    }

    /**
     * Closes the activity directly instead of running the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debts);
        ButterKnife.bind(this);
        // A missing extra gives 0, so the receivable list is the default.
        int type = getIntent().getIntExtra("TYPE_FRAGMENT", 0);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.dialog_customer_debt));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Any other value adds no fragment and leaves the listener null, so search events are
        // dropped.
        switch (type) {
            case TYPE_CUSTOMER_DEBT:
                ReceivableFragment receivableFragment = ReceivableFragment.newInstance(this);
                // The fragment doubles as the search listener, so it must be assigned before the
                // menu callbacks can fire.
                mListenerSearchByCustomer = receivableFragment;
                if (getIntent().hasExtra(ARG_CUSTOMER)) {
                    receivableFragment.setCustomerSearch(new Gson()
                            .fromJson(getIntent().getStringExtra(ARG_CUSTOMER), CustomerModel.class));
                }
                replaceFragment(R.id.fragment, receivableFragment);
                break;
            case TYPE_SUPPLIER_DEB:
                // Replaces the customer-debt title set above.
                setTitle(getResources().getString(R.string.title_debs_supplier));
                PayableFragment payableFragment = PayableFragment.newInstance(this);
                mListenerSearchByCustomer = payableFragment;
                if (getIntent().hasExtra(ARG_CUSTOMER)) {
                    payableFragment.setCustomerSearch(new Gson()
                            .fromJson(getIntent().getStringExtra(ARG_CUSTOMER), CustomerModel.class));
                }
                replaceFragment(R.id.fragment, payableFragment);
                // Set here so the adapter built in onCreateOptionsMenu searches in payable mode;
                // the receivable branch keeps the default 1.
                typeSearch = 2;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        adapter = new SearchCustomerAdapter(this, new ArrayList<>(), typeSearch);
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchView = (ArrayAdapterSearchView) menu.findItem(R.id.search).getActionView();
        // Lets the expanded search field take the full toolbar width instead of the default limit.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setAdapter(adapter);
        if (getIntent().hasExtra(ARG_CUSTOMER)) {
            CustomerModel customerModel = new Gson().fromJson(getIntent().getStringExtra(ARG_CUSTOMER), CustomerModel.class);
            // Shows the preset customer's name; the fragment was already given the same customer
            // in onCreate.
            searchView.setText(customerModel.getName());
        }
        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CustomerModel item = adapter.getItem(i);
                searchView.setText(item.getName());
                // Guards the case where no fragment was created for an unknown type.
                if (mListenerSearchByCustomer != null)
                    mListenerSearchByCustomer.onSearchByCustomer(item);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's own handling; filtering
                // happens only through a picked suggestion.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only an emptied query reaches the fragment, as null, which removes the customer
                // filter; typing partial text does not filter the list.
                if (mListenerSearchByCustomer != null && TextUtils.isEmpty(s)) {
                    mListenerSearchByCustomer.onSearchByCustomer(null);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public void onItemPayableClick(DataTransactionServerModel dataTransactionServerModel) {
        // Passes the tapped transaction and this activity's simple name; the receivable handler
        // below does the same.
        Intent intent = new Intent(this, ViewTransactionActivity.class);
        intent.putExtra("vn.valbetia.servicehour.EXTRA_DATA_TRANSACTION_SERVER_MODEL", dataTransactionServerModel);
        intent.putExtra("fromActivity", DebtsActivity.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public void onItemReceivableClick(DataTransactionServerModel dataTransactionServerModel) {
        Intent intent = new Intent(this, ViewTransactionActivity.class);
        intent.putExtra("vn.valbetia.servicehour.EXTRA_DATA_TRANSACTION_SERVER_MODEL", dataTransactionServerModel);
        intent.putExtra("fromActivity", DebtsActivity.class.getSimpleName());
        startActivity(intent);
    }
}
