/*
 * Shows the vouchers stored in the local database and lets the user refresh them from the server
 * or open the voucher settings. The list and its adapter are built once in setControl and are
 * refilled only by getDataFromDb, which onCreate calls so stored rows appear right away. The
 * refresh menu item calls the voucher repository with the login token and the shop id. Both its
 * success and failure callbacks reload from the database, so the screen shows local rows either
 * way, with a toast telling how the request went.
 */
package vn.valbetia.servicehour.presentation.features.voucher;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.voucher.VoucherDB;
import vn.valbetia.servicehour.data.remote.model.voucher.VoucherDataServer;
import vn.valbetia.servicehour.data.repository.voucher.DataSourceVoucher;
import vn.valbetia.servicehour.data.repository.voucher.ReposityVoucher;
import vn.valbetia.servicehour.presentation.features.voucher_settings.VoucherSettingsActivity;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class VoucherActivity extends BaseActivity {

    @BindView(R.id.toolbar)
     Toolbar toolbar;

    @BindView(R.id.rv_voucher_activity_list_voucher)
     RecyclerView rvListVoucher;

    @BindView(R.id.pv_activity_voucher_loading)
     ProgressView loading;

    VoucherListAdapter adapterVoucherList;
    List<VoucherDB> listVouchers;
    /**
     * Kept so onDestroy can cancel the most recent database read.
     */
    AsyncTask<Void, Void, List<VoucherDB>> asyncTask;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, VoucherActivity.class);
        return intent;
    }

    private void getData() {
        // The spinner is stopped in both callbacks before the reload, so it covers only the server
        // call.
        loading.start();
        Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(this));

        // The shop id comes from shared preferences stored under the login key; the token comes
        // from GetDataToCommunicate.
        map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));

        ReposityVoucher.getInstance().getAllVoucher(map, new DataSourceVoucher.OnVoucherListener() {
            @Override
            public void onFailed(String message) {
                // On failure the stored rows are still reloaded, so the user keeps seeing data,
                // along with an error toast.
                loading.stop();
                getDataFromDb();
                Toast.makeText(getApplicationContext(), getString(R.string.message_error_update_1), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGetSuccess(VoucherDataServer voucherDataServer) {
                loading.stop();
                getDataFromDb();
                Toast.makeText(getApplicationContext(), getString(R.string.message_success_updated), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The rows are read on a background thread, and the list is swapped for them on the main
     * thread in onPostExecute, where the adapter is notified.
     */
    private void getDataFromDb() {
        asyncTask = new AsyncTask<Void, Void, List<VoucherDB>>() {
            @Override
            protected List<VoucherDB> doInBackground(Void... voids) {
                return WorkWithDb.getInstance().getAllVoucherDb();
            }

            @Override
            protected void onPostExecute(List<VoucherDB> vouchers) {
                super.onPostExecute(vouchers);
                // Cleared first so rows from an earlier read are not doubled.
                listVouchers.clear();
                listVouchers.addAll(vouchers);
                adapterVoucherList.notifyDataSetChanged();
            }
        };
        asyncTask.execute();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.voucher));
    }

    private void setControl() {
        initToolbar();
        listVouchers = new ArrayList<>();
        adapterVoucherList = new VoucherListAdapter(this, listVouchers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvListVoucher.setLayoutManager(layoutManager);
        rvListVoucher.setAdapter(adapterVoucherList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);
        ButterKnife.bind(this);
        // setControl must run first because onPostExecute writes into listVouchers and notifies
        // adapterVoucherList.
        setControl();

        getDataFromDb();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_voucher_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // A cancelled AsyncTask does not call onPostExecute, so the list is not touched after the
        // activity is destroyed; only the latest task is cancelled, since each read overwrites
        // this field.
        asyncTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            case R.id.mn_settings_voucher: {
                startActivity(VoucherSettingsActivity.getCallingIntern(this));
                break;
            }
            case R.id.mn_refresh_voucher: {
                getData();
                break;
            }
        }

        // Every item, including unknown ones, is reported as handled.
        return true;
    }
}
