/*
 * Shows two tabs of periodic data, pending repeat transactions and repeat categories, and turns a
 * pending repeat transaction into a real transaction on the server. onCreate builds parallel title
 * and fragment lists that the inner pager adapter reads by position. It gives each fragment a
 * listener made by this activity. A quick create from the transaction tab first asks for a shift,
 * then createTransaction copies the repeat record into a TransactionModel and writeTransaction
 * posts it with Retrofit. When the server accepts it or reports an old version, the local repeat
 * record is removed from the database, and so is its category when that category's repeat value is
 * 5.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatCategoryModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.transaction.ResultTransactionOperation;
import vn.valbetia.servicehour.presentation.server_interface.transaction.TransactionOperationService;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.presentation.view.fragment.transaction.RepeatCategoryFragment;
import vn.valbetia.servicehour.presentation.view.fragment.transaction.RepeatTransactionFragment;
import vn.valbetia.servicehour.service.PeriodicTransactionService;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

/**
 * Hosts the tab pager and the toolbar menu, and owns the upload flow. The view fields are filled
 * by ButterKnife.bind in onCreate, so they are null before that call.
 */
public class PeriodicTransactionActivity extends BaseActivity {
    private final String TAG = PeriodicTransactionActivity.class.getSimpleName();

    @BindView(R.id.viewpager_act_periodic_transaction)
    ViewPager viewpager;
    @BindView(R.id.tab_layout_act_periodic_transaction)
    TabLayout tabLayout;
    /**
     * Tab titles and their fragments are matched by index, so both lists must keep the same length
     * and order; the adapter counts pages from the titles.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onBackPressed() {
        // Back always starts TransactionActivity and finishes this one instead of popping the
        // task. The toolbar arrow routes here too.
        startActivity(new Intent(this, TransactionActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_periodic_transaction);
        // Must run after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.title_periodic_take_pay));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tabTitles = new ArrayList<>();
        tabTitles.add(getResources().getString(R.string.title_transaction_write_preparation));
        tabTitles.add(getResources().getString(R.string.title_periodic_transaction));

        fragments = new ArrayList<>();
        // Index 0 is the pending repeat transaction list under the first title and index 1 the
        // repeat category list under the second; reordering one list without the other mislabels
        // the tabs.
        RepeatTransactionFragment repeatTransactionFragment = RepeatTransactionFragment.newInstance(newRepeatTransactionFragmentListener());
        RepeatCategoryFragment repeatCategoryFragment = RepeatCategoryFragment.newInstance(newRepeatCategoryFragmentListener());
        fragments.add(repeatTransactionFragment);
        fragments.add(repeatCategoryFragment);
        viewpager.setAdapter(new PeriodicTransactionPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        tabLayout.setupWithViewPager(viewpager);
        // The caller can pick the opening tab with an int extra named currentItem; without extras,
        // or without that key, the first tab (0) is shown.
        int currentItem = 0;
        if (getIntent().getExtras() != null) {
            currentItem = getIntent().getExtras().getInt("currentItem", 0);
        }
        viewpager.setCurrentItem(currentItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // Refresh starts PeriodicTransactionService; the fragments are not touched here.
            Intent i = new Intent(PeriodicTransactionActivity.this, PeriodicTransactionService.class);
            startService(i);
        }

        if(item.getItemId() == R.id.add_action){
            // Add opens CreateRepeatCategoryActivity with no extras, unlike the category item
            // click, which passes a local id.
            startActivity(new Intent(PeriodicTransactionActivity.this,CreateRepeatCategoryActivity.class));
        }
        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Serves the shared lists by position; getItem returns the instances built in onCreate rather
     * than creating new ones.
     */
    public class PeriodicTransactionPagerAdapter extends FragmentPagerAdapter {

        private List<String> tabTitles;
        private List<Fragment> fragments;

        public PeriodicTransactionPagerAdapter(FragmentManager fm, List<String> tabTitles, List<Fragment> fragments) {
            super(fm);
            this.tabTitles = tabTitles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // Page count comes from the titles, so a fragment list shorter than the titles would
            // make getItem throw IndexOutOfBoundsException.
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    //listens for clicks on repeat transaction items
    private RepeatTransactionFragment.OnRepeatTransactionFragmentListener newRepeatTransactionFragmentListener() {
        // Item clicks open ViewRepeatTransactionActivity keyed by the record's local id.
        return new RepeatTransactionFragment.OnRepeatTransactionFragmentListener() {
            @Override
            public void onItemListViewClick(RepeatTransactionModel repeatTransactionModel) {
                Intent intent = new Intent(PeriodicTransactionActivity.this, ViewRepeatTransactionActivity.class);
                intent.putExtra("RepeatTransactionLocalId", repeatTransactionModel.getLocal_id());
                startActivity(intent);
            }

            @Override
            public void onQuickCreateTransaction(RepeatTransactionModel repeatTransactionModel) {
                //select shift then only created
                ShiftUtils.onSelectShift(PeriodicTransactionActivity.this, new OnSelectShift() {
                    @Override
                    public void onSelected(String localId) {
                        createTransaction(repeatTransactionModel,localId);
                    }
                });

            }
        };
    }

    /**
     * Builds a new transaction from the repeat record with fresh timestamps and a new local id,
     * stamps the chosen shift, and prefixes the note with the repeat record's date before upload.
     */
    private void createTransaction(RepeatTransactionModel repeatTransactionModel,String shiftLocalId) {
        TransactionModel transactionModel = new TransactionModel(repeatTransactionModel);
        // The numeric shift id comes from the first entry of the stored shift data, parsed with
        // zero as the fallback, while the local shift id comes from the dialog choice.
        transactionModel.setShiftId(GetDataToCommunicate.parseStringToIntDefaultZero(GetDataToCommunicate.returnShiftData(this).get(0)));
        transactionModel.setRegdate(GetDataToCommunicate.returnNow());
        transactionModel.setUpdate(GetDataToCommunicate.returnNow());
        transactionModel.setLocalId(TaskRandomIdUnique.getStringTransactionLocalId());
        transactionModel.setShiftLocalId(shiftLocalId);
        // The original note is read once, so the prefix is added exactly once even when the
        // frequent type 5 branch rewrites it.
        String note = transactionModel.getNote();
        // For example, with note rent the result is (label date)rent, where label is the periodic
        // string and date is the repeat record's regdate formatted by the app setting; no space
        // separates the bracket and the note.
        transactionModel.setNote("("+getString(R.string.periodic)  +" "+ StringDateFormat.formatDateBySetting(repeatTransactionModel.getRegdate()) + ")" + note);
        // Frequent type 5 drops the periodic label and keeps only (date)note.
        if(repeatTransactionModel.getFrequent_type() == 5){
            transactionModel.setNote("("+ StringDateFormat.formatDateBySetting(repeatTransactionModel.getRegdate()) + ")" + note);
        }
        writeTransaction(transactionModel,repeatTransactionModel);
    }


    /**
     * Category clicks open CreateRepeatCategoryActivity with the category's local id, so the same
     * screen serves both adding and opening a category.
     */
    private RepeatCategoryFragment.OnRepeatCategoryFragmentListener newRepeatCategoryFragmentListener() {
        return new RepeatCategoryFragment.OnRepeatCategoryFragmentListener() {
            @Override
            public void onItemListViewClick(RepeatCategoryModel repeatCategoryModel) {
                Intent intent = new Intent(PeriodicTransactionActivity.this, CreateRepeatCategoryActivity.class);
                intent.putExtra("RepeatCategoyLocalId", repeatCategoryModel.getLocal_id());
                startActivity(intent);
            }
        };
    }

    /**
     * Shows a progress dialog, posts the transaction and its repeat record's extra charges as form
     * parameters, and settles the local records according to the returned status.
     */
    public void writeTransaction(TransactionModel transactionModel,final RepeatTransactionModel repeatTransactionModel) {
        final ProgressDialog progressDialog = new ProgressDialog(PeriodicTransactionActivity.this, getResources().getString(R.string.button_text_write_bill));
        progressDialog.showDialog();
        progressDialog.disableButton();
        // LinkedHashMap keeps the parameters in insertion order.
        Map<String, String> transactionParams = new LinkedHashMap<>();
        transactionParams.put("token", GetDataToCommunicate.returnToken(this));
        transactionParams.put("asset_id", transactionModel.getAssetId() + "");
        transactionParams.put("asset_name", transactionModel.getAssetName() + "");
        transactionParams.put("cashier_id", GetDataToCommunicate.convertObjectToString(transactionModel.getAccountId()));
        transactionParams.put("cashier_name", GetDataToCommunicate.convertObjectToString(transactionModel.getAccountName()));
        transactionParams.put("shift_id", transactionModel.getShiftId() + "");
        transactionParams.put("shop_id", GetDataToCommunicate.returnShopId(this));
        // A zero customer id or zero server transaction id is sent as an empty string, and a null
        // customer name is also sent empty.
        transactionParams.put("customer_id", transactionModel.getWhowithId() == 0 ? "" : transactionModel.getWhowithId() + "");
        transactionParams.put("customer_name", transactionModel.getWhowithName() == null ? "" : transactionModel.getWhowithName());
        transactionParams.put("amount", transactionModel.getAmount() + "");
        transactionParams.put("input_amount", transactionModel.getInputAmount() + "");
        transactionParams.put("total", transactionModel.getTotal() + "");
        transactionParams.put("type", transactionModel.getType() + "");
        transactionParams.put("sub_type", transactionModel.getSubType() + "");
        transactionParams.put("transaction_local_id", transactionModel.getLocalId() + "");
        transactionParams.put("category", transactionModel.getCategory() + "");
        transactionParams.put("version_code", transactionModel.getVersionCode() + "");
        transactionParams.put("transaction_id", transactionModel.getServerId() == 0 ? "" : transactionModel.getServerId() + "");
        transactionParams.put("regdate_local", GetDataToCommunicate.convertObjectToString(transactionModel.getRegdate()));
        transactionParams.put("update_local", GetDataToCommunicate.convertObjectToString(transactionModel.getUpdate()));
        transactionParams.put("note", GetDataToCommunicate.convertObjectToString(transactionModel.getNote()));
        transactionParams.put("source_type", transactionModel.getSourceType() + "");
        transactionParams.put("source_id", transactionModel.getSourceIdd() + "");
        transactionParams.put("code", transactionModel.getCode());
        // Ship fee, surcharge and discount come from the repeat record, not from the transaction
        // model.
        transactionParams.put("transaction_feeShip", repeatTransactionModel.getFeeShip() + "");
        transactionParams.put("transaction_surcharge", repeatTransactionModel.getSurcharge() + "");
        transactionParams.put("transaction_discount", repeatTransactionModel.getDiscount() + "");
        transactionParams.put("process_flg", "1");
        // presave_transaction_id ties the new transaction to the repeat record's server id, and
        // process_flg is always 1 here.
        transactionParams.put("presave_transaction_id", repeatTransactionModel.getServerId()+"");//include repeat transaction id here
        transactionParams.put("shift_local_id",transactionModel.getShiftLocalId());//include local shift id here
        TransactionOperationService service = new TransactionOperationService();
        // run receives the parameters before the call is fetched and queued, so this order is
        // kept.
        service.run(transactionParams);
        service.getCallback().enqueue(new Callback<ResultTransactionOperation>() {
            // Shared failure path for unsuccessful HTTP responses and network failures: it shows
            // the error toast and closes the dialog.
            void onFailed() {
                CustomToast.customToast(getResources().getString(R.string.message_error_update), PeriodicTransactionActivity.this);
                progressDialog.cancelDialog();
            }

            @Override
            public void onResponse(Call<ResultTransactionOperation> call, Response<ResultTransactionOperation> response) {
                if (!response.isSuccessful()) {
                    onFailed();
                    return;
                }
                ResultTransactionOperation result = response.body();
                // A success status means the server stored the transaction.
                if (result.getStatus().equals("success")) {
                    CustomToast.customToast(getResources().getString(R.string.message_success_updated), PeriodicTransactionActivity.this);
                    // Deleting the repeat record stops it from being listed again as pending.
                    WorkWithDb.getInstance().delete(repeatTransactionModel);//delete this transaction because it has already been updated to server
                    try {
                        RepeatCategoryModel repeatCategoryModel = WorkWithDb.getInstance().getRepeatCategoryByLocalId(repeatTransactionModel.getRepeat_category_local_id());
                        if(repeatCategoryModel!=null){
                            // A category whose repeat value is 5 is removed together with its
                            // transaction; other categories stay. A lookup or delete error is only
                            // logged and does not stop the dialog from closing.
                            if(repeatCategoryModel.getRepeat()==5){
                                WorkWithDb.getInstance().delete(repeatCategoryModel);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // old_version gets the same local cleanup as success, but a different message.
                    if (result.getStatus().equals("old_version")) {
                        CustomToast.customToast(getResources().getString(R.string.message_transaction_old_version), PeriodicTransactionActivity.this);
                        WorkWithDb.getInstance().delete(repeatTransactionModel);
                        try {
                            RepeatCategoryModel repeatCategoryModel = WorkWithDb.getInstance().getRepeatCategoryByLocalId(repeatTransactionModel.getRepeat_category_local_id());
                            if(repeatCategoryModel!=null){
                                if(repeatCategoryModel.getRepeat()==5){
                                    WorkWithDb.getInstance().delete(repeatCategoryModel);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other status leaves the repeat record in the database.
                        CustomToast.customToast(getResources().getString(R.string.message_error_update), PeriodicTransactionActivity.this);
                    }
                }
                // Reached for every successful HTTP response, whatever the status.
                progressDialog.cancelDialog();
            }

            @Override
            public void onFailure(Call<ResultTransactionOperation> call, Throwable t) {
                onFailed();
            }
        });
    }
}
