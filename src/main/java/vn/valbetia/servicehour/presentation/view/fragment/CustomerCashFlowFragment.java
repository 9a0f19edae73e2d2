/*
 * Shows one customer's cash-flow transactions for one shop, loaded from the server a page at a
 * time and grouped under date headers. Each onResume resets the paging state, increments a request
 * generation and loads page one. Scrolling to the end appends a "progress" placeholder row and
 * requests the next page. The response handler removes that placeholder before appending new rows.
 * The fragment and its adapter share one mixed list of header strings and transaction models, and
 * rows open either a local order print screen or a transaction viewer.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.ShopTransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionServerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.transaction.GetTransaction;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.PrintOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.ViewTransactionActivity;
import vn.valbetia.servicehour.presentation.view.activity.owe.AddBillOwe2Activity;
import vn.valbetia.servicehour.presentation.view.adapter.CustomerCashFlowAdapter;
import vn.valbetia.servicehour.presentation.view.list_interface.OnLoadMoreListener;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CustomerCashFlowFragment extends BaseFragment {
    private String TAG = CustomerCashFlowFragment.class.getSimpleName();
    @BindView(R.id.rv_fragment_customer_cashflow)
    RecyclerView rv_customer_cashflow;
    @BindView(R.id.bt_fragment_customer_cashflow_paid)
    Button btnAdd;
    @BindView(R.id.progress_fragment_cashflow)
    ProgressView pvLoading;

    private CustomerCashFlowAdapter mAdapter;
    private String customerId;
    private boolean isLoading;
    /**
     * Set once a page comes back empty, and from then on it blocks load-more until the next reset.
     */
    private boolean isLastPage;
    /**
     * Count of pages already loaded. The request sends page+1, so the first call asks for page 1.
     * Above zero, a running request means the list ends in the placeholder row.
     */
    private int page = 0;
    /**
     * Incremented on every reset. Each request captures the value when it is sent, and its
     * callbacks drop the result if the value has changed since, so a reply from before a resume
     * cannot add rows to the fresh list.
     */
    private int requestGeneration = 0;
    private int threshHold = 1;
    /**
     * Rows in display order: date header strings, transaction models, and during a next-page load
     * the trailing string "progress".
     */
    private List<Object> objects = new ArrayList<>();

    // Mode of select
    // 0 default
    // 1 pay debt select

    private int flag = 0;

    int REQUEST_CODE = 1;
    private String customerShop;

    private int lastVisibleItem, totalItemCount;

    /**
     * Date prefixes already inserted as headers since the last reset, so each prefix gets only one
     * header across all pages.
     */
    private List<String> headers;

    /**
     * Values are set on the fields and kept in the arguments so they survive recreation. flag 1
     * selects pay-debt mode, and shopId is the customer's shop, which is also sent as shop_id.
     */
    public static CustomerCashFlowFragment newInstance(String customerId, int flag, String shopId) {
        CustomerCashFlowFragment cashFlowFragment = new CustomerCashFlowFragment();
        Bundle args = new Bundle();
        args.putString("customer_id", customerId);
        args.putInt("flag", flag);
        args.putString("shop_id", shopId);
        cashFlowFragment.setArguments(args);
        cashFlowFragment.customerId = customerId;
        cashFlowFragment.flag = flag;
        cashFlowFragment.customerShop = shopId;
        return cashFlowFragment;
    }

    /**
     * Registers the callback run after every load, whether it succeeded or failed.
     */
    public void setOnFinsh(OnLoadFinish listener){
        mListener = listener;
    }

    /**
     * Overwrites the fields from the arguments; a missing flag becomes 0, the default mode.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            customerId = args.getString("customer_id");
            flag = args.getInt("flag", 0);
            customerShop = args.getString("shop_id");
        }
    }

    /**
     * Binds the views, attaches the adapter to the current row list and wires the pay button; the
     * first page is loaded in onResume, not here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_cashflow, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_customer_cashflow.setLayoutManager(layoutManager);
        rv_customer_cashflow.setItemAnimator(new DefaultItemAnimator());
        setupData();
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button proceeds only when AskForPermission grants code "22"; otherwise a
                // no-permission dialog is shown.
                boolean isPermission = AskForPermission.ask(getContext(), "22");
                if(isPermission){
                    Intent intent = new Intent(getActivity(), AddBillOwe2Activity.class);
                    intent.putExtra("customer_id", customerId);
                    intent.putExtra("vn.valbetia.servicehour.customer.change.activity.flag", flag);
                    // In pay-debt mode the customer id is also passed as pay_debt, alongside the
                    // mode flag.
                    if (flag == 1) {
                        intent.putExtra("pay_debt", customerId);
                    }
                    startActivity(intent);
                }else {
                    AttentionDialog.show(getChildFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }
            }
        });
        return view;
    }


    /**
     * Reloads from page one on every resume, so returning from the bill or transaction screens
     * shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
    }


    /**
     * The generation is incremented before the request, so callbacks of any call still in flight
     * are discarded. The lists are replaced, not cleared, and the adapter receives the new list
     * through setObejcts when the first page arrives.
     */
    private void init(){
        page = 0;
        requestGeneration++;
        headers = new ArrayList<>();
        objects = new ArrayList<>();
        isLoading = false;
        isLastPage = false;
        pvLoading.start();
        getListCustomerTransaction();
        // The pay button is hidden when the shop id stored for the login differs from the
        // customer's shop.
        if (!SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id").equals(customerShop)){
            btnAdd.setVisibility(View.GONE);
        }
    }


    private void setupData() {
        mAdapter = new CustomerCashFlowAdapter(getContext(), objects, rv_customer_cashflow);
        mAdapter.setOnItemPrinterClickListener(new CustomerCashFlowAdapter.OnItemPrinterClickListener() {
            @Override
            public void onItemClickListener(DataTransactionServerModel dataTransactionServerModel) {
                // A category other than "1" goes to the transaction viewer. Category "1" with
                // source type "1" and a source id other than "0" opens the locally stored order
                // for printing, if one exists. Every other case also goes to the viewer. For
                // example, category "1", source type "1" and id "57" with no local order opens the
                // viewer.
                if(!dataTransactionServerModel.getCategory().equals("1")){
                    Intent intent = new Intent(getContext(), ViewTransactionActivity.class);
                    intent.putExtra("vn.valbetia.servicehour.EXTRA_DATA_TRANSACTION_SERVER_MODEL",dataTransactionServerModel);
                    intent.putExtra("fromActivity",CustomerCashFlowFragment.class.getSimpleName());
                    startActivity(intent);
                }else {
                    if(dataTransactionServerModel.getSoureType().equals("1") && !dataTransactionServerModel.getSoureId().equals("0")){
                        // Find order by local id
                        if(WorkWithDb.getInstance().getOrderByLocalId(dataTransactionServerModel.getSoureId())==null){
                            Intent intent = new Intent(getContext(), ViewTransactionActivity.class);
                            intent.putExtra("vn.valbetia.servicehour.EXTRA_DATA_TRANSACTION_SERVER_MODEL",dataTransactionServerModel);
                            intent.putExtra("fromActivity",CustomerCashFlowFragment.class.getSimpleName());
                            startActivity(intent);
                        }else {
                            Intent intent = PrintOrderActivity.getCallingIntent(getContext());
                            intent.putExtra("orderID",dataTransactionServerModel.getSoureId());
                            intent.putExtra("islocal",true);
                            startActivity(intent);
                        }

                    }else{
                        Intent intent = new Intent(getContext(), ViewTransactionActivity.class);
                        intent.putExtra("vn.valbetia.servicehour.EXTRA_DATA_TRANSACTION_SERVER_MODEL",dataTransactionServerModel);
                        intent.putExtra("fromActivity",CustomerCashFlowFragment.class.getSimpleName());
                        startActivity(intent);
                    }
                }

            }
        });
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fires only while pages remain, the list is non-empty and its last row is not
                // null. The "progress" placeholder is appended before the request, and the
                // response or error path removes it because page is above zero by then.
                if(!isLastPage && objects.size()>0){
                    if (objects.get(objects.size() - 1) != null) {
                        objects.add("progress");
                        mAdapter.notifyDataSetChanged();
                        getListCustomerTransaction();
                    }
                }

            }
        });

        rv_customer_cashflow.setAdapter(mAdapter);
    }

    /**
     * Sends the token, the shop, the 1-based page number and the customer as whowith_id, then
     * enqueues the call asynchronously. The captured generation lets both callbacks detect a reset
     * that happened while the call was pending.
     */
    private void getListCustomerTransaction(){
        final int generation = requestGeneration;
        Map<String,String> data = new HashMap<>();
        data.put("token", GetDataToCommunicate.returnToken(getContext()));
        data.put("shop_id",customerShop);
        data.put("page",(page+1)+"");
        data.put("whowith_id",customerId);
        GetTransaction getTransaction = new GetTransaction();
        getTransaction.run(data);
        getTransaction.getCallback().enqueue(new retrofit2.Callback<TransactionServerModel>() {
            @Override
            public void onResponse(Call<TransactionServerModel> call, Response<TransactionServerModel> response) {
                if(generation != requestGeneration){
                    return;
                }
                // A non-2xx response takes the error path, which also removes the placeholder when
                // one was added.
                if(!response.isSuccessful()){
                    uiError();
                    return;
                }
                TransactionServerModel result = response.body();
                if(result.getStatus().equals("success")){
                    // Only the first sub-data entry's list is used as this page's transactions.
                    List<DataTransactionServerModel> dataTransactionServerModels = result.getData().getSubData().get(0).getData();
                    // An empty page marks the end, but page still advances below and the adapter
                    // is still told loading finished.
                    if(dataTransactionServerModels.size()==0){
                        isLastPage = true;
                    }
                    // For any page after the first, the trailing "progress" placeholder from
                    // load-more is removed before new rows are appended.
                    if(page>0){
                        objects.remove(objects.size()-1);
                        mAdapter.notifyItemRemoved(objects.size());
                    }
                    // Each transaction is preceded by a header made from the first ten characters
                    // of its local update time, if that prefix has not been seen since the reset.
                    // Example: prefixes A, A, B give rows A, t1, t2, B, t3, and a later page
                    // starting with B adds no second B header.
                    for (int i=0;i<dataTransactionServerModels.size();i++){
                        String update = dataTransactionServerModels.get(i).getUpdateLocal().substring(0,10);
                        if(!headers.contains(update)){
                            headers.add(update);
                            objects.add(update);
                        }
                        objects.add(dataTransactionServerModels.get(i));
                    }
                    // Advanced only on success, so a failed page is requested again with the same
                    // number on the next load-more.
                    page = page + 1;
                    // UI work is posted to the current activity's thread: the listener is
                    // notified, the spinner stops, and the adapter receives the row list and is
                    // told loading ended.
                    MyApp.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mListener may be unset after the system recreates the fragment.
                            if(mListener!=null)
                                mListener.onLoadFinish();
                            if(pvLoading!=null)
                                pvLoading.stop();
                            if(page==0){
                                mAdapter.setObejcts(objects);
                                mAdapter.setLoaded();
                            }else if(page>0){
                                mAdapter.setObejcts(objects);
                                mAdapter.setLoaded();
                            }

                        }
                    });
                }else {
                    uiError();
                }
            }

            @Override
            public void onFailure(Call<TransactionServerModel> call, Throwable t) {
                t.printStackTrace();
                if(generation != requestGeneration){
                    return;
                }
                uiError();
            }

            // Shared failure path: it stops the spinner, removes the trailing placeholder when
            // page is above zero, re-enables load-more through setLoaded and still notifies the
            // listener.
            private void uiError(){
                MyApp.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(pvLoading!=null)
                            pvLoading.stop();
                        if(page>0){
                            objects.remove(objects.size()-1);
                            mAdapter.notifyItemRemoved(objects.size());
                        }
                        mAdapter.setLoaded();
                        if(mListener!=null)
                            mListener.onLoadFinish();


                    }
                });
            }

        });

    }

    /**
     * Callback for the host, fired once per completed or failed load.
     */
    public interface OnLoadFinish{
        void onLoadFinish();
    }
    public OnLoadFinish mListener;
}
