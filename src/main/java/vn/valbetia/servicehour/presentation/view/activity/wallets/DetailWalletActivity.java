/*
 * Shows the shop's wallet list, loaded from the server, in a fragment, and offers pull-to-refresh
 * and a print menu. onCreate reads typeFilter, sets up the toolbar, starts both loading indicators
 * and calls getData. getData checks the connection and sends a request with the token and shop_id.
 * Its callback stores the returned list in listData and swaps in a new FragmentDetailWallet. Every
 * branch of getData stops both indicators. The print item hands listData to
 * DialogPrintDetailWallet. Leaving through the toolbar arrow or the back key opens
 * TransactionActivity with the same typeFilter and finishes this screen.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.wallets.ResultForWallets;
import vn.valbetia.servicehour.data.remote.model.wallets.WalletsServerModel;
import vn.valbetia.servicehour.presentation.server_interface.wallets.GetDetailWallets;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.TransactionActivity;
import vn.valbetia.servicehour.presentation.view.fragment.wallets.FragmentDetailWallet;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DetailWalletActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_activity_detail_wallet)
    SwipeRefreshLayout mSwipe;
    private FragmentDetailWallet fragmentDetailWallet;
    /**
     * Last list received with status "success". It is null until the first such load, and the
     * print menu passes it on as it is, so printing earlier hands the dialog null, which the
     * dialog turns into an empty list.
     */
    private List<WalletsServerModel> listData;
    private String TAG = DetailWalletActivity.class.getSimpleName();
    @BindView(R.id.progress_activity_detail_wallet)
    ProgressView progressView;
    /**
     * This class never reads typeFilter itself. It comes in from the intent and is sent back to
     * TransactionActivity whenever the user leaves this screen.
     */
    private int typeFilter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_wallet);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the "typeFilter" key is absent, so the field keeps its
        // default of 0 in that case.
        typeFilter = bundle.getInt("typeFilter");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setTitle(getString(R.string.view_fund));

        // Toolbar back arrow does the same as onBackPressed: it opens TransactionActivity with
        // typeFilter and finishes this activity, so this screen does not stay on the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DetailWalletActivity.this, TransactionActivity.class);
                intent.putExtra("typeFilter",typeFilter);
                startActivity(intent);
                finish();
            }
        });

        // Both the ProgressView and the swipe spinner start before the first load. The response,
        // failure and offline branches of getData each stop them through showRefresh(false) and
        // dismiss().
        progressView.start();
        showRefresh(true);

        getData();
        // gán các màu thay đổi cho SwipeRefreshLayout
        mSwipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        // A pull gesture reruns the whole load. On success the fragment is replaced with a new
        // instance built from the fresh list.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    /**
     * Loads the wallet list asynchronously. It builds a token/shop_id map, prepares the call with
     * run(map), takes it from getCallback() and enqueues it. Results arrive in onResponse or
     * onFailure, and without a connection no request is made.
     */
    public void getData() {
        if (CheckingInternet.checkingInternet(DetailWalletActivity.this)) {
            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken(DetailWalletActivity.this));
            map.put("shop_id", GetDataToCommunicate.returnShopId(DetailWalletActivity.this));

            GetDetailWallets getDetailWallets = new GetDetailWallets();
            getDetailWallets.run(map);
            getDetailWallets.getCallback().enqueue(new Callback<ResultForWallets>() {
                @Override
                public void onResponse(Call<ResultForWallets> call, Response<ResultForWallets> response) {
                    // A non-2xx HTTP response gives the same generic download-error toast as a
                    // network failure.
                    if (!response.isSuccessful()) {
                        CustomToast.customToast(DetailWalletActivity.this.getResources().getString(R.string.message_error_download_data), DetailWalletActivity.this);
                        showRefresh(false);
                        dismiss();
                    } else {
                        ResultForWallets resultForWallets = response.body();
                        // A 2xx response can still report failure in its body. Only the status
                        // "success" loads data; any other status logs the server message and shows
                        // the error toast.
                        if (resultForWallets.getStatus().equals("success")) {
                            listData = resultForWallets.getData();
                            fragmentDetailWallet = FragmentDetailWallet.newInstance(resultForWallets.getData());
                            // Each load replaces whatever the fragment_detail_wallets container
                            // holds, so repeated refreshes leave a single fragment.
                            replaceFragment(R.id.fragment_detail_wallets, fragmentDetailWallet);

                            showRefresh(false);
                            dismiss();
                        } else {
                            Log.wtf(TAG, "Error in success() with message: " + resultForWallets.getMessage());
                            CustomToast.customToast(DetailWalletActivity.this.getResources().getString(R.string.message_error_download_data), DetailWalletActivity.this);
                            showRefresh(false);
                            dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultForWallets> call, Throwable t) {
                    CustomToast.customToast(DetailWalletActivity.this.getResources().getString(R.string.message_error_download_data), DetailWalletActivity.this);
                    showRefresh(false);
                    dismiss();
                }
            });
        } else {
            // Offline: the indicators stop first, then an attention dialog explains that the
            // wallets need a network connection.
            showRefresh(false);
            dismiss();
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_view_wallet), getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    /**
     * Null check is needed because unbinding the views sets mSwipe to null, and a late network
     * callback may still call this.
     */
    private void showRefresh(boolean isShow) {
        if (mSwipe != null) {
            mSwipe.setRefreshing(isShow);
        }
    }

    /**
     * Stops only the ProgressView. Despite its name, no dialog is closed here.
     */
    private void dismiss() {
        if (progressView != null) {
            progressView.stop();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail_wallet_acitivity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // Prints whatever listData holds at the moment, which may be stale or null if no load has
        // succeeded yet.
        if (id == R.id.print) {
            DialogPrintDetailWallet dialogPrintDetailWallet = DialogPrintDetailWallet.getInstance(listData);
            dialogPrintDetailWallet.show(getSupportFragmentManager(), "DialogPrintDetailWallet");
            return true;
        }

        // Returning false leaves other menu items to default handling.
        return false;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling runs, TransactionActivity is opened with typeFilter, as
        // the toolbar arrow does.
        super.onBackPressed();
        Intent intent = new Intent(DetailWalletActivity.this, TransactionActivity.class);
        intent.putExtra("typeFilter",typeFilter);
        startActivity(intent);
        finish();
    }
}
