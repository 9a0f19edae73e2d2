/*
 * Shows the receivable debts as a paged list grouped by customer, loaded from the server one page
 * at a time. init resets paging state and builds a fresh adapter, then getListObjectGroupByName
 * requests a page. Its callback puts a header row before each customer's first transaction,
 * appends the transactions and ends the list with a "progress" marker. A scroll listener asks for
 * the next page near the end, and requestGeneration lets callbacks from requests started before
 * the latest reset drop their results.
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
import vn.valbetia.servicehour.data.remote.model.transaction.ShopTransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionServerModel;
import vn.valbetia.servicehour.presentation.server_interface.transaction.GetTransaction;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.owe.AddBillOwe2Activity;
import vn.valbetia.servicehour.presentation.view.adapter.ReceivableAdapter;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ReceivableFragment extends Fragment implements OnListenerDebt {
    @BindView(R.id.rv_fragment_receivable)
    RecyclerView rvReceivable;
    @BindView(R.id.tv_fragment_receivable_msg)
    TextView tvMsg;
    @BindView(R.id.tv_total_debt_frg_receivable)
    TextView tvTotalDebt;
    @BindView(R.id.pv_fragment_pager)
    ProgressView pvLoading;
    @BindView(R.id.swipe_refresh_data)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Used only for the total debt shown when page one arrives.
     */
    private DecimalFormat priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###.#đ");
    private ReceivableAdapter adapter;
    private List<DataTransactionServerModel> listDebtTransaction;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * With a threshold of 1, the next page loads once lastVisibleItem + 1 reaches the item count,
     * e.g. 20 rows with position 19 visible gives 20 <= 20.
     */
    private int visibleThreshold = 1;
    private boolean isLoading;
    private boolean isLastPage;
    /**
     * Page requested next, starting at 1; it moves forward only after a response whose status is
     * "success".
     */
    private int page = 1;
    /**
     * Index in headers of the next customer still without a header row; it is not reset between
     * pages, so a customer whose transactions span two pages gets a single header.
     */
    private int posDebtByWho = 0;
    /**
     * Bumped by every init; a callback whose captured value differs belongs to an older load and
     * leaves the list alone.
     */
    private int requestGeneration;
    /**
     * When set, the request is narrowed to this customer through whowith_id.
     */
    CustomerModel customerSearch = null;

    /**
     * Restarts the list from page one; called on resume, on swipe refresh and on a customer
     * search.
     */
    private void init() {
        requestGeneration++;
        tvMsg.setVisibility(View.GONE);
        page = 1;
        isLoading = true;
        isLastPage = false;
        posDebtByWho = 0;
        // Both lists are emptied so header matching starts again from the first customer and no
        // old rows remain.
        if (listObject == null) listObject = new ArrayList<>();
        else listObject.clear();
        if (headers == null) headers = new ArrayList<>();
        else headers.clear();

        pvLoading.start();
        listDebtTransaction = new ArrayList<>();
        adapter = new ReceivableAdapter(getContext(), listObject);
        adapter.setListener(new ReceivableAdapter.OnReceivableAdapterListener() {
            @Override
            public void onItemClick(DataTransactionServerModel model) {
                if (listener != null)
                    listener.onItemReceivableClick(model);
            }

            @Override
            public void onItemClickReceivableForOneCustomer(ReceivableHeaderModel model) {
                // Without the permission, the add-bill screen is not opened and a dialog is shown
                // instead.
                if (AskForPermission.ask(getContext(), "22")) {
                    Intent intent = new Intent(getActivity(), AddBillOwe2Activity.class);
                    intent.putExtra("customer_id", model.getWhoWithId());
                    startActivity(intent);
                } else {
                    AttentionDialog.show(getChildFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }
            }
        });
        rvReceivable.setAdapter(adapter);
        rvReceivable.setLayoutManager(new LinearLayoutManager(getContext()));

        // init runs many times on the same RecyclerView, so without this each call would stack
        // another listener and trigger duplicate page loads.
        rvReceivable.clearOnScrollListeners();
        rvReceivable.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isLastPage) {
                    totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                    lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // isLoading is set before the request so later scroll events do not start a
                    // second fetch for the same page.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        isLoading = true;
                        getListObjectGroupByName();
                    }
                }
            }
        });
        // isLoading is already true from the reset above, so scrolling cannot start a parallel
        // load of page one.
        getListObjectGroupByName();
    }

    private List<Object> listObject;
    private ReceivableListener listener;

    public static ReceivableFragment newInstance(ReceivableListener listener) {
        ReceivableFragment fragment = new ReceivableFragment();
        // The listener lives in a field, not in arguments, so a fragment recreated by the system
        // through its no-argument constructor has a null listener, which the click handler checks.
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receivable, container, false);
        ButterKnife.bind(this, view);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                init();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means returning from the add-bill screen shows fresh data from
        // page one.
        init();
    }

    private List<DebtByWho> headers;

    public void getListObjectGroupByName() {
        Map<String, String> pr = new HashMap<>();
        pr.put("token", GetDataToCommunicate.returnToken(getContext()));
        pr.put("shop_id", GetDataToCommunicate.returnShopId(getContext()));
        if (customerSearch != null) {
            pr.put("whowith_id", customerSearch.getCustomerId());
        }
        pr.put("page", page + "");
        pr.put("source_type", "2");
        GetTransaction getTransaction = new GetTransaction();
        getTransaction.runV3(pr);
        // Captured per request and compared in the callbacks against the current value.
        final int generation = requestGeneration;
        getTransaction.getCallback().enqueue(new Callback<TransactionServerModel>() {
            @Override
            public void onResponse(Call<TransactionServerModel> call, Response<TransactionServerModel> response) {
                // A stale response also leaves isLoading alone, because the newer load owns it.
                if (generation != requestGeneration) return;
                if (response.isSuccessful()) {
                    TransactionServerModel transactionServerModel = response.body();
                    if (transactionServerModel.getStatus().equals("success")) {
                        // Only the first subData entry is read; an empty data list there means
                        // there are no more pages.
                        if (transactionServerModel.getData().getSubData().get(0).getData().size() > 0) {
                            if (page == 1) {
                                // The total and the per-customer header list come only from page
                                // one and serve all later pages.
                                tvTotalDebt.setText(priceFormat.format(Double.valueOf(transactionServerModel.getData().getSubData().get(0).getTotal_debt())));
                                headers.addAll(transactionServerModel.getData().getSubData().get(0).getDebt_by_who());
                            } else {
                                // drop the trailing "progress" placeholder before appending the next page
                                if (listObject.size() > 0) {
                                    // Removes the "progress" marker added at the end of the
                                    // previous page.
                                    listObject.remove(listObject.size() - 1);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            for (DataTransactionServerModel dataTransaction : transactionServerModel.getData().getSubData().get(0).getData()) {
                                // insert a customer header before the first transaction of that customer
                                if (headers.size() > posDebtByWho && headers.get(posDebtByWho).getName().equals(dataTransaction.getWhowithName())) {
                                    double debt = GetDataToCommunicate.parseStringToDouble(headers.get(posDebtByWho).getDebt());
                                    listObject.add(new ReceivableHeaderModel(headers.get(posDebtByWho).getName(), debt, dataTransaction.getWhowithId()));
                                    posDebtByWho++;
                                }
                                listDebtTransaction.add(dataTransaction);
                                listObject.add(dataTransaction);
                            }
                            listObject.add("progress");
                        } else {
                            // Stops the scroll listener from requesting further pages.
                            isLastPage = true;
                            if (page == 1)
                                tvMsg.setVisibility(View.VISIBLE);
                            else if (listObject.size() > 1) {
                                // Removes the trailing "progress" marker left by the previous
                                // page.
                                listObject.remove(listObject.size() - 1);
                            } else if (listObject.size() == 1 && listObject.get(0) instanceof String) {
                                // A lone String here is just the marker, with no data rows.
                                listObject.remove(0);
                            }
                        }
                        adapter.setListObject(listObject);
                        page++;
                    } else {
                        // On a non-success status the page number is kept, so the next scroll asks
                        // for the same page again.
                        if (page == 1)
                            tvMsg.setVisibility(View.VISIBLE);
                    }
                }
                // Runs for HTTP errors too, so loading never stays stuck on.
                isLoading = false;
                pvLoading.stop();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<TransactionServerModel> call, Throwable t) {
                t.printStackTrace();
                // On failure page stays unchanged, so the next scroll retries the same page.
                if (generation != requestGeneration) return;
                isLoading = false;
                pvLoading.stop();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onSearchByCustomer(CustomerModel customerSearch) {
        this.customerSearch = customerSearch;
        init();
    }

    public interface ReceivableListener {
        void onItemReceivableClick(DataTransactionServerModel receivableModel);
    }

    /**
     * Only stores the filter; it takes effect at the next init, such as on resume.
     */
    public void setCustomerSearch(CustomerModel customerSearch) {
        this.customerSearch = customerSearch;
    }
}
