/*
 * Shows the server's inventory alert items in a vertical RecyclerView. onCreate binds views with
 * ButterKnife, sets up the toolbar, creates the empty list, the adapter and the API service, and
 * then requests data once. The request sends the token and the stored shop id. On success the
 * items are appended to the shared list and the adapter is notified; on a network failure or an
 * error status an alert dialog is shown. Without a connection only a toast appears and no request
 * is sent.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.InventoryModel;
import vn.valbetia.servicehour.data.local.model.InventoryService;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.repository.product.APIInventoryService;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterInventory;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class InventoryActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list_inventory)
    RecyclerView rvListInventory;
    AdapterInventory adapterInventory;
    /**
     * The adapter shares this list. getDataFromServer adds to it in place and then notifies the
     * adapter.
     */
    ArrayList<InventoryModel> lists;
    @BindView(R.id.pgv_activity_inventory_loading)
    ProgressView pgvLoading;
    /**
     * Created in setControl, which has to run before getDataFromServer uses it.
     */
    private APIInventoryService mApiInventoryService;

    public static Intent getCallingIntent(Context context){
        return new Intent(context, InventoryActivity.class);
    }


    private void setControl() {
        lists = new ArrayList<>();
        adapterInventory = new AdapterInventory(this, lists);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvListInventory.setLayoutManager(linearLayoutManager);
        rvListInventory.setAdapter(adapterInventory);

        this.mApiInventoryService = ApiUtils.getInventoryAlertBoard();
    }

    /**
     * Sends the request parameters as a map: the token and the shop id from the login preferences.
     */
    public void getDataFromServer(){
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("token", GetDataToCommunicate.returnToken(this));
        mapParam.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));

        // The progress view starts only when a request is actually sent, and both callback paths
        // stop it.
        if(CheckingInternet.checkingInternet(this)){
            pgvLoading.start();
            mApiInventoryService.getInventoryAlertBoard(mapParam).enqueue(new Callback<InventoryService>() {
                @Override
                public void onResponse(Call<InventoryService> call, Response<InventoryService> response) {
                    // An error status is reported as a failure.
                    if(response.isSuccessful()){
                        pgvLoading.stop();
                        // Appends to whatever the list already holds rather than replacing it.
                        lists.addAll(response.body().getData());
                        adapterInventory.notifyDataSetChanged();
                    } else {
                        // An error status is wrapped in an exception and sent through onFailure,
                        // so one path handles every error message.
                        onFailure(call, new Exception("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<InventoryService> call, Throwable t) {
                    pgvLoading.stop();
                    // Uses the activity as the dialog's context. The OK button only closes the
                    // dialog.
                    new AlertDialog.Builder(InventoryActivity.this)
                            .setMessage(getString(R.string.notify_fail_when_synchronized))
                            .setPositiveButton(getString(R.string.ok), null).show();
                    return;
                }
            });

        }else{
            Toast.makeText(getApplicationContext(), getString(R.string.dialog_no_connect_network), Toast.LENGTH_SHORT).show();
            return;
        }

    }

    public void initToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_invntory_activity));
    }


    /**
     * The toolbar's up arrow acts like back. Every other menu item is also reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home: onBackPressed(); return true;
        }
        return true;
    }

    /**
     * The order matters: inflate the layout, then bind views, then set up the toolbar and adapter,
     * and only then fetch data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory);
        ButterKnife.bind(this);
        initToolbar();
        setControl();
        getDataFromServer();
    }
}
