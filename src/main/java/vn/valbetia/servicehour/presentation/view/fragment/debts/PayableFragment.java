/*
 * Lists payable debt transactions page by page, each counterpart's rows placed under a header with
 * that counterpart's debt, plus the shop's total debt. init resets paging, builds a fresh adapter
 * and scroll listener and requests page 1; it runs on resume, on pull-to-refresh and when a
 * customer filter is set. getListObjectGroupByName sends the shop, the optional customer id and
 * the page number. Its callback appends rows to listObject and ends the list with a "progress"
 * string marker, which is removed when the next page arrives. A generation counter makes callbacks
 * from before the latest init return early, and isLoading keeps the scroll listener from sending a
 * second request while one is pending.
 */
package vn.valbetia.servicehour.presentation.view.fragment.debts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.group.debts.ReceivableHeaderModel;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.DebtByWho;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionServerModel;
import vn.valbetia.servicehour.presentation.server_interface.transaction.GetTransaction;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.owe.AddBillOwe2Activity;
import vn.valbetia.servicehour.presentation.view.adapter.PayableAdapter;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PayableFragment extends Fragment implements OnListenerDebt{
    @BindView(R.id.rv_fragment_payable)
    RecyclerView rvPayable;
    @BindView(R.id.tv_fragment_payable_msg)
    TextView tvMsg;
    @BindView(R.id.tv_total_debt_frg_payable)
    TextView tvTotalDebt;
    @BindView(R.id.progess_frg_payable)
    ProgressView pvLoading;
    @BindView(R.id.swipe_refresh_data)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Mixed adapter list of ReceivableHeaderModel headers, DataTransactionServerModel rows and,
     * while more pages may follow, a trailing "progress" String.
     */
    private List<Object> listObject;
    /**
     * Collects every transaction row received since the last init.
     */
    private List<DataTransactionServerModel> listDebtTransaction;
    /**
     * Counterpart names and debts from page 1, in the order their headers are placed into the
     * list.
     */
    private List<DebtByWho> headers;
    private PayableAdapter adapter;

    private PayableListener listener;

    private DecimalFormat priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###.#đ");

    /**
     * With 1, a request starts once the last visible position plus one reaches the item count,
     * e.g. 20 items with position 19 visible gives 20 <= 20.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading, isLastPage;
    /**
     * One-based page to request next; it is advanced only after a response whose status is
     * "success".
     */
    private int page = 1;
    /**
     * Raised by every init; a callback compares its captured value against this and drops stale
     * results.
     */
    private int requestGeneration = 0;
    /**
     * Index of the next header in headers to insert; it only moves forward across pages.
     */
    private int posDebtByWho = 0;
    /**
     * When null, the request has no whowith_id and covers all counterparts.
     */
    CustomerModel customerSearch = null;

    public PayableFragment() {}

    /**
     * Raising requestGeneration before the new request means that a response still in flight for
     * the old list or filter is dropped, not appended to the new list.
     */
    private void init(){
        page = 1;
        isLoading = false;
        isLastPage = false;
        posDebtByWho = 0;
        requestGeneration++;
        tvMsg.setVisibility(View.GONE);
        listObject = new ArrayList<>();
        headers = new ArrayList<>();
        pvLoading.start();
        listDebtTransaction = new ArrayList<>();
        adapter = new PayableAdapter(getContext(), listObject);
        // Transaction clicks go to the fragment's listener; header clicks open AddBillOwe2Activity
        // in pay-debt mode for that customer if the permission check passes, and otherwise show a
        // dialog.
        adapter.setListener(new PayableAdapter.OnPayableAdapterListener() {
            @Override
            public void onItemClick(DataTransactionServerModel data) {
                if(listener != null){
                    listener.onItemPayableClick(data);
                }
            }

            @Override
            public void onItemClickReceivableForOneCustomer(ReceivableHeaderModel receivableHeader) {
                if (AskForPermission.ask(getContext(), "22")) {

                    Intent addDebt = new Intent(getActivity(), AddBillOwe2Activity.class);
                    addDebt.putExtra("customer_id", receivableHeader.getWhoWithId());
                    addDebt.putExtra("pay_debt", true);
                    startActivity(addDebt);

                } else {
                    AttentionDialog.show(getChildFragmentManager(),
                            getResources().getString(R.string.report),
                            getResources().getString(R.string.no_permission)
                    );
                }
            }
        });
        rvPayable.setAdapter(adapter);
        rvPayable.setLayoutManager(new LinearLayoutManager(getContext()));

        // init runs many times, so old listeners are removed first and only one is attached.
        rvPayable.clearOnScrollListeners();
        rvPayable.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The check runs on every scroll event but stops for good once a page comes back
                // empty, until the next init clears isLastPage.
                if(!isLastPage) {
                    totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                    lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        isLoading = true;
                        getListObjectGroupByName();
                    }
                }
            }
        });

        getListObjectGroupByName();

    }

    /**
     * The listener is kept only in a field, so an instance made through the empty constructor has
     * none, and transaction clicks are then ignored by the null check.
     */
    public static PayableFragment newInstance(PayableListener listener){
        PayableFragment payableFragment = new PayableFragment();
        payableFragment.listener = listener;
        return payableFragment;
    }

    /**
     * Requests the current page, using the token and shop id from GetDataToCommunicate and the
     * customer id when a filter is set.
     */
    public void getListObjectGroupByName(){
        Map<String, String> data = new HashMap<>();
        data.put("token", GetDataToCommunicate.returnToken(getContext()));
        data.put("shop_id", GetDataToCommunicate.returnShopId(getContext()));
        if(customerSearch != null)
            data.put("whowith_id", customerSearch.getCustomerId());
        data.put("page", page+"");
        data.put("source_type", "3");

        GetTransaction getTransactionJSONObject = new GetTransaction();
        getTransactionJSONObject.runV3(data);
        Call<TransactionServerModel> transactionCall = getTransactionJSONObject.getCallback();
        // Captured before enqueue so the callback can tell whether init ran while the request was
        // pending.
        final int generation = requestGeneration;
        transactionCall.enqueue(new Callback<TransactionServerModel>() {
            @Override
            public void onResponse(Call<TransactionServerModel> call, Response<TransactionServerModel> response) {
                if(generation != requestGeneration) return;
                // On an HTTP error the list and page stay as they are and only the loading state
                // is reset, so the next scroll asks for the same page again.
                if(!response.isSuccessful()){
                    uiError();
                }else{
                    TransactionServerModel transactionServerModel = response.body();

                    if(transactionServerModel.getStatus().equals("success")){
                        // Only the first subData entry is read; an empty data list there means no
                        // further pages.
                        if(transactionServerModel.getData().getSubData().get(0).getData().size() > 0){
                            // The total and the header list come only from page 1, so later pages
                            // reuse the headers collected here.
                            if(page == 1){
//                                get total debt of this shop
                                tvTotalDebt.setText(priceFormat.format(GetDataToCommunicate.parseStringToDouble(transactionServerModel.getData().getSubData().get(0).getTotal_debt())));

//                                get information of customer and debt of each customer.
                                headers.addAll(transactionServerModel.getData().getSubData().get(0).getDebt_by_who());

                            }else{
                                // Drops the "progress" marker left at the end of the previous page
                                // before the new rows are appended.
                                if(listObject.size() > 0) {
                                    listObject.remove(listObject.size() - 1);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            for(DataTransactionServerModel model : transactionServerModel.getData().getSubData().get(0).getData()){
                                // Rows must arrive grouped by counterpart in header order: with
                                // headers A, B and rows A, A, B, header A goes before the first A
                                // row and header B before the B row. A missing or empty debt
                                // becomes 0.
                                if(headers.size()> posDebtByWho && headers.get(posDebtByWho).getName().equals(model.getWhowithName())) {
                                    String debtString = headers.get(posDebtByWho).getDebt();
                                    Double debt = Double.valueOf(debtString == null || debtString.equals("") ? "0" : debtString);
                                    listObject.add(new ReceivableHeaderModel(headers.get(posDebtByWho).getName(), debt, model.getWhowithId()));
                                    posDebtByWho++;
                                }

                                listDebtTransaction.add(model);
                                listObject.add(model);
                            }
                            // Marker the adapter gets as the last item while more pages may come.
                            listObject.add("progress");
                        }else{
                            // An empty first page shows the message view; on later pages the
                            // trailing marker is removed, including the case where the marker is
                            // the only item.
                            isLastPage = true;
                            if(page == 1){
                                tvMsg.setVisibility(View.VISIBLE);
                            }else if (listObject.size() > 1) {
                                listObject.remove(listObject.size() - 1);
                            }else if(listObject.size() == 1 && listObject.get(0) instanceof String){
                                listObject.remove(0);
                            }
                        }

                        // The page number advances only here, so a non-success status leaves it
                        // unchanged and the same page is requested again.
                        adapter.setListObject(listObject);
                        page++;
                    }else{
                        if(page == 1){
                            tvMsg.setVisibility(View.VISIBLE);
                        }
                    }

                    // Runs on success as well, clearing isLoading and stopping both loading
                    // indicators for every response that gets past the generation check.
                    uiError();
                }
            }

            @Override
            public void onFailure(Call<TransactionServerModel> call, Throwable t) {
                if(generation != requestGeneration) return;
                t.printStackTrace();
                uiError();
            }

            // Resets the loading flag and stops the spinner and the pull-to-refresh indicator.
            private void uiError(){
                isLoading = false;
                pvLoading.stop();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payable, container, false);
        ButterKnife.bind(this, view);

        // Pull-to-refresh discards the current list and reloads from page 1 with the current
        // customer filter.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                init();
            }
        });

        return view;
    }

    /**
     * Every return to this screen reloads from page 1, which also performs the first load after
     * onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @Override
    public void onSearchByCustomer(CustomerModel customer) {
        customerSearch = customer;
        // init() already loads the first page
        init();
    }

    /**
     * Does not reload; the filter is used at the next init, such as on resume.
     */
    public void setCustomerSearch(CustomerModel customerSearch) {
        this.customerSearch = customerSearch;
    }

    /**
     * Implemented by the host to handle a tap on a transaction row.
     */
    public interface PayableListener{
        void onItemPayableClick(DataTransactionServerModel transaction);
    }
}
