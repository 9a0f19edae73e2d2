/*
 * Shows one inventory item's history as a tabbed pager of 25 consecutive periods, with menu
 * actions to change the period, edit the item or delete it. onCreate reads the inventory id,
 * filter type and display unit from the intent extras, then calls setupListDate. That method
 * builds the dates on a background thread and posts message 1 to uiHandler, which creates the
 * pager adapter on the main thread, selects a starting tab and links the tab layout. Changing the
 * filter restarts this activity with the same extras and a new type. Deletion calls the remote
 * service and removes the local record only after the server reports success.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.filter.ItemFilter;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.InventoryDetailPagerAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.filter.DateTimeFilterDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.it.ConfirmDialogListener;
import vn.valbetia.servicehour.task.it.OnItemDialogDateTimeListener;

    public class InventoryDetailActivity extends BaseActivity{
        private final String TAG = InventoryDetailActivity.class.getSimpleName();

        /**
         * Intent extra keys shared by onCreate, which reads them, and the filter relaunch, which
         * writes them back.
         */
        public final static String INTENT_PRIMARY_UNIT = "display_to_primary_unit";
        public final static String INTENT_INVENTORY_ID = "inventory_id";
        public final static String INTENT_TYPE_FILTER = "typeFilter";
        @BindView(R.id.toolbar)
        Toolbar mToolbar;
        @BindView(R.id.tab_layout_activity_inventory_detail)
        TabLayout mTabLayout;
        @BindView(R.id.viewpager_activity_inventory_detail)
        ViewPager mViewPager;
        private InventoryDetailPagerAdapter mAdapter;
        private long mInventoryId;
        /**
         * The 25 period dates, oldest first; filled in doInBackground and read by the handler when
         * it builds the adapter.
         */
        private List<Date> mListDate;
        /**
         * 0 and 1 step by days, 2 by weeks, 3 by months and 4 by years; any other value leaves the
         * calendar unshifted.
         */
        private int mTypeFilter;
        /**
         * Screen title from the intent; it is also forwarded on relaunch and placed in the delete
         * confirmation heading.
         */
        private String title = "";
        private int display_to_primary_unit;

        private List<ItemFilter> items;

        /**
         * Created with the activity on the main thread, so its callback runs there and may touch
         * views even though the message is sent from the background task.
         */
        private Handler uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 1 means mListDate is complete; the adapter receives it along with the
                // item id, filter type and display unit.
                if (msg.what == 1){
                    mAdapter = new InventoryDetailPagerAdapter(getSupportFragmentManager(), display_to_primary_unit,mInventoryId, mTypeFilter,mListDate,getApplicationContext());
                    // Keeps one page on each side of the current one alive.
                    mViewPager.setOffscreenPageLimit(1);
                    mViewPager.setAdapter(mAdapter);
                    // Index 24 is the current period and index 23 the one before it, so filter
                    // type 1 opens on the previous day while every other type opens on the current
                    // period. For example, with days and today the 10th, index 24 holds the 10th
                    // and index 23 the 9th.
                    if (mTypeFilter == 1) {
                        mViewPager.setCurrentItem(23, true);
                    } else {
                        mViewPager.setCurrentItem(24, true);
                    }
                    // Linking after setAdapter gives the tab layout the adapter's pages to build
                    // its tabs from.
                    mTabLayout.setupWithViewPager(mViewPager);
                }
                // Returning false lets Handler.handleMessage also run, which does nothing for this
                // handler.
                return false;
            }
        });

        /**
         * Runs the date calculation off the main thread and hands control back through uiHandler
         * rather than through onPostExecute.
         */
        private void setupListDate() {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    // 25 periods ending with the current one, which is the last entry (index 24)
                    mListDate = new ArrayList<>();
                    Calendar calendar = Calendar.getInstance();
                    items = new ArrayList<>();
                    // Moves the calendar back 25 units of the chosen period so that the loop
                    // below, which adds one unit before each entry, ends on the present moment.
                    // For type 2, starting at now minus 25 weeks, the first entry is 24 weeks ago
                    // and the 25th is now.
                    switch (mTypeFilter) {
                        case 0:
                            calendar.add(Calendar.DATE, -25);
                            break;
                        case 1:
                            calendar.add(Calendar.DATE, -25);
                            break;
                        case 2:
                            calendar.add(Calendar.WEEK_OF_YEAR, -25);
                            break;
                        case 3:
                            calendar.add(Calendar.MONTH, -25);
                            break;
                        case 4:
                            calendar.add(Calendar.YEAR, -25);
                            break;
                    }
                    // Entries keep the time of day at which the calendar was created. For a type
                    // outside 0 to 4 no step happens, so all 25 entries equal that moment.
                    for (int i = 0; i < 25; i++) {
                        switch (mTypeFilter) {
                            case 0:
                                calendar.add(Calendar.DATE, 1);
                                break;
                            case 1:
                                calendar.add(Calendar.DATE, 1);
                                break;
                            case 2:
                                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                                break;
                            case 3:
                                calendar.add(Calendar.MONTH, 1);
                                break;
                            case 4:
                                calendar.add(Calendar.YEAR, 1);
                                break;
                        }
                        mListDate.add(calendar.getTime());
                    }
                    // Sent before doInBackground returns, so the adapter may be built before
                    // onPostExecute runs.
                    Message message = new Message();
                    message.what = 1;
                    uiHandler.sendMessage(message);

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                }
            }.execute();
        }

        /**
         * Deletes transactions before their masters, and only when at least one master exists;
         * with no masters, stored transactions are left alone.
         */
        public void clearInventoryTransaction() {
            List<InventoryTransactionMasterModel> masterModels = WorkWithDb.getInstance().getAllMaster();
            if (masterModels != null && masterModels.size() > 0) {
                List<InventoryTransactionModel> transactionModels = WorkWithDb.getInstance().getAllInventoryTransaction();
                if (transactionModels != null && transactionModels.size() > 0) {
                    WorkWithDb.getInstance().deleteInventoryTransaction(transactionModels);
                }
                WorkWithDb.getInstance().deleteAllMaster(masterModels);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_inventory_detail);
            ButterKnife.bind(this);
            // The title key is a literal string rather than one of the constants above; the filter
            // relaunch in onOptionsItemSelected writes the same literal.
            title = getIntent().getStringExtra("vn.valbetia.servicehour.inventory.INVENTORY_SELECTION_SEND_TITLE");
            setSupportActionBar(mToolbar);
            setTitle(title);
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Keys missing from the extras bundle read as 0, so an intent without a filter type
            // opens the daily view.
            mInventoryId = getIntent().getExtras().getLong(INTENT_INVENTORY_ID);
            mTypeFilter = getIntent().getExtras().getInt(INTENT_TYPE_FILTER);
            display_to_primary_unit = getIntent().getExtras().getInt(INTENT_PRIMARY_UNIT);
            // Called after the three fields above are set, because the background task and the
            // handler read mTypeFilter, mInventoryId and display_to_primary_unit.
            setupListDate();

        }


        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_detail_master, menu);
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // The dialog opens with the current type preselected. Choosing a type replaces this
            // activity with a new instance rather than reloading the pager in place.
            if (item.getItemId() == R.id.filter_inventory) {
                DateTimeFilterDialog dialog = new DateTimeFilterDialog(this);
                dialog.setListener(new OnItemDialogDateTimeListener() {
                    @Override
                    public void onItemDialogDateTimeClickListener(int typeFilter) {
                        Intent intent = new Intent(InventoryDetailActivity.this, InventoryDetailActivity.class);
                        intent.putExtra(INTENT_INVENTORY_ID, mInventoryId);
                        intent.putExtra(INTENT_TYPE_FILTER, typeFilter);
                        intent.putExtra(INTENT_PRIMARY_UNIT,display_to_primary_unit);
                        intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_SELECTION_SEND_TITLE",title);
                        startActivity(intent);
                            // Finishing after startActivity removes this instance, so the back
                            // stack keeps a single detail screen for the item.
                            finish();
                        }
                    });
                dialog.show(mTypeFilter);
            } else if (item.getItemId() == R.id.update_inventory_info) {

                // Editing and deleting both require the same permission code; without it only a
                // notice is shown.
                if (AskForPermission.ask(InventoryDetailActivity.this, "32")) {
                    Intent intent = new Intent(this, CreateNewInventoryActivity.class);
                    intent.putExtra("vn.valbetia.servicehour.inventory.TYPE_INVENTORY", 1);
                    intent.putExtra("vn.valbetia.servicehour.inventory.INVETORY_ID", mInventoryId);
                    intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_NAME", "");
                    intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_UNIT", "");
                    startActivity(intent);
                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report),
                            getResources().getString(R.string.no_permission));
                }
            } else if (item.getItemId() == R.id.delete_inventory) {
                if (AskForPermission.ask(InventoryDetailActivity.this, "32")) {
                    AttentionDialog dialog = new AttentionDialog(this, getSupportFragmentManager());
                    dialog.setListener(new ConfirmDialogListener() {
                        @Override
                        public void onConfirmClickListener() {

                            // The network is checked only after the user confirms; when offline, a
                            // notice is shown and no request is made.
                            if (CheckingInternet.checkingInternet(InventoryDetailActivity.this)) {
                                final ProgressDialog progressDialog = new ProgressDialog(InventoryDetailActivity.this,
                                        getResources().getString(R.string.dialog_process_delete));
                                // The dialog's button only closes the dialog. The enqueued request
                                // still runs, and its callback may still delete the local record
                                // and finish the activity.
                                progressDialog.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {
                                    @Override
                                    public void onButtonClickListener() {
                                        if (progressDialog != null) {
                                            progressDialog.cancelDialog();
                                        }
                                    }
                                });
                                progressDialog.showDialogWithButton();

                                // Form fields for the delete request: the stored token and shop
                                // id, plus the item id as a decimal string.
                                Map<String, String> map = new HashMap<>();
                                map.put("token", GetDataToCommunicate.returnToken(InventoryDetailActivity.this));
                                map.put("shop_id", GetDataToCommunicate.returnShopId(InventoryDetailActivity.this));
                                map.put("inventory_id", mInventoryId + "");
                                // On Android, Retrofit delivers these callbacks on the main
                                // thread, so dialogs and finish can be called directly.
                                ApiUtils.getInventoryService().onDelete(map).enqueue(new Callback<ResultNoDataModel>() {
                                    @Override
                                    public void onResponse(Call<ResultNoDataModel> call, Response<ResultNoDataModel> response) {
                                        if (response.isSuccessful()) {
                                            // An HTTP success is not enough: the body's status
                                            // must equal the string success before anything local
                                            // changes.
                                            if (response.body().getStatus().equals("success")) {
                                                // The local row is looked up by item id and shop id
                                                // and removed only if it exists; the screen then
                                                // closes.
                                                InventoryModel model = WorkWithDb.getInstance().getInventory(mInventoryId, GetDataToCommunicate.returnShopId(InventoryDetailActivity.this), 0);
                                                if (model != null)
                                                    WorkWithDb.getInstance().delete(model);
                                                if (progressDialog != null) {
                                                    progressDialog.cancelDialog();
                                                }
                                                finish();
                                            } else {
                                                // Any other status, an HTTP error or a network
                                                // failure ends in uiError, which reports the error
                                                // and closes the progress dialog while keeping the
                                                // screen open.
                                                uiError();
                                            }
                                        } else {
                                            uiError();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResultNoDataModel> call, Throwable t) {
                                        uiError();
                                    }

                                    private void uiError() {
                                        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_delete_by_name), getResources().getString(R.string.message_error_process_delete));
                                        if (progressDialog != null) {
                                            progressDialog.cancelDialog();
                                        }
                                    }

                                });
                            } else {
                                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_delete_by_name), getResources().getString(R.string.attention_dialog_title_network));
                            }
                        }
                    });
                    // The title is inserted into the confirmation heading through String.format.
                    dialog.showConfirm(String.format(getResources().getString(R.string.dialog_delete_by_name), title),getResources().getString(R.string.message_question_delete_inventory));
                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report),
                            getResources().getString(R.string.no_permission));
                }
            }

            // Every branch falls through to the superclass, so its own handling of the item still
            // runs.
            return super.onOptionsItemSelected(item);
        }


    }
