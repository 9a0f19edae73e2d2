/*
 * Loads a customer debt report from the server and shows it in a RecyclerView, with
 * pull-to-refresh, a progress spinner and an offline error panel. onCreateView binds the views and
 * calls detect, which checks connectivity, wires the swipe listener and starts setupData.
 * setupData builds shop and token parameters from the host activity and runs a GetReportDebt
 * request, whose callback picks either a single-shop adapter or a chain-store adapter. Each end
 * state calls dismiss to stop the spinners, and failures open a dialog whose retry button calls
 * setupData again. The view fields become null after onDestroyView, so late callbacks check them
 * before use.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerCashFlowModel;
import vn.valbetia.servicehour.data.remote.model.report.CustomerOweReportModel;
import vn.valbetia.servicehour.data.remote.model.report.ResultGetReportDebt;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.report.GetReportDebt;
import vn.valbetia.servicehour.presentation.view.activity.NewReportActivityMain;
import vn.valbetia.servicehour.presentation.view.adapter.report.GetReportDebtAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.report.GetReportDebtChainStoreAdapter;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class NewReportFragmentOweIn extends BaseFragment {

    private static final String TAG = NewReportFragmentOweIn.class.getName();
    @BindView(R.id.rv_newreport_owein)
    RecyclerView rv;

    @BindView(R.id.swipe_fragment_new_report_owein_refresh)
    SwipeRefreshLayout mSwipe;

    @BindView(R.id.error_container)
    FrameLayout errorContainer;
    @BindView(R.id.pv_new_report_owe_id)
    ProgressView progressView;
    /**
     * Request parameters, built as a new map on every setupData call so entries from an earlier
     * call are never reused.
     */
    private Map<String, String> params;
    private GetReportDebtAdapter adapter;
    private GetReportDebtChainStoreAdapter adapterChainStore;
    private List<CustomerCashFlowModel> models;
    private Map<String, List<CustomerCashFlowModel>> maps;
    private List<String> labels;
    private Unbinder unbinder;

    /**
     * Offline, only the error panel is shown and nothing else is set up, and tapping that panel
     * runs detect again. Online, the layout manager and refresh listener are installed before the
     * first load, and a repeat call replaces the earlier listener rather than adding a second one.
     */
    private void detect() {
        if (CheckingInternet.checkingInternet(getActivity())) {
            errorContainer.setVisibility(View.GONE);
            progressView.start();
            setupUI();
            mSwipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
            mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Null-checked like every bound view used inside a listener, since unbind sets
                    // these fields to null.
                    if(progressView != null) progressView.start();
                    setupData();
                }
            });
            setupData();
        } else {
            errorContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops both loading indicators. Each one is null-checked because this runs from network
     * callbacks that may arrive after unbind has nulled the view fields.
     */
    private void dismiss() {
        if(progressView != null) progressView.stop();
        if(mSwipe != null) mSwipe.setRefreshing(false);
    }



    public static NewReportFragmentOweIn newInstance(List<CustomerCashFlowModel> models) {
        NewReportFragmentOweIn fragment = new NewReportFragmentOweIn();
        fragment.models = models;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newreport_owein, container, false);
        // The unbinder is kept so onDestroyView can release the bindings. detect must run after
        // this line because it touches the bound views.
        unbinder = ButterKnife.bind(this, view);
        detect();
        // The error panel also works as a retry button, rerunning the connectivity check and the
        // whole setup.
        errorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detect();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rv, mSwipe, errorContainer and progressView to null, which is what the
        // null checks in the callbacks rely on.
        if (unbinder != null) unbinder.unbind();
    }

    private void setupUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
    }

    /**
     * Connectivity is checked again on each load because this is also reached from swipe refresh
     * and the retry dialog, not only from detect.
     */
    private void setupData() {
        if (CheckingInternet.checkingInternet(getActivity())) {
            errorContainer.setVisibility(View.GONE);
            params = new HashMap<>();
            // The host must be a NewReportActivityMain or the cast throws. In main-shop mode the
            // shop ids come from the activity's report data and the main-shop token is sent;
            // otherwise the stored single shop id and its token are used.
            if (((NewReportActivityMain) mActivity).isMainShop) {
                params.put("shop_id", ((NewReportActivityMain) mActivity).getReportData().getListShopId());
                params.put("token", GetDataToCommunicate.returnMainShopToken(mActivity));
            } else {
                params.put("shop_id", GetDataToCommunicate.returnShopId(getActivity()));
                params.put("token", GetDataToCommunicate.returnToken(mActivity));
            }
            final GetReportDebt getReportDebt = new GetReportDebt();
            getReportDebt.setCallback(new Callback<ResultGetReportDebt>() {
                @Override
                public void success(ResultGetReportDebt resultGetReportDebt, Response response) {
                    // A null RecyclerView means the view was destroyed while the request was in
                    // flight, so the result is dropped without touching any view.
                    if (rv == null) return;
                    if(resultGetReportDebt != null) {
                        if(resultGetReportDebt.getStatus().equals("success")) {
                            // Zero or one shop section is treated as a single-shop report; two or
                            // more sections switch to the chain-store layout below.
                            if (resultGetReportDebt.getData().getSubdata().size() <= 1) {
                                // An empty section list and a single section with no rows both
                                // count as no data and only show a notice. The list keeps whatever
                                // adapter it already had.
                                if (resultGetReportDebt.getData().getSubdata().isEmpty()
                                        || resultGetReportDebt.getData().getSubdata().get(0).getData().size() == 0) {
                                    AttentionDialog.show(getFragmentManager(), MyApp.getAppContext().getResources().getString(R.string.dialog_customer_debt), MyApp.getAppContext().getResources().getString(R.string.title_no_data));
                                } else {
                                    adapter = new GetReportDebtAdapter(getActivity(), resultGetReportDebt.getData().getSubdata().get(0).getData());
                                    rv.setAdapter(adapter);
                                }
                            } else {
                                // Flattens all sections into one mixed list in which each shop
                                // name String is followed by that shop's rows. For example, shop A
                                // with rows a1 and a2 plus shop B with row b1 give [A, a1, a2, B,
                                // b1].
                                List<Object> dataHolder = new ArrayList<>();
                                for(ResultGetReportDebt.ReportDebtData.ReportDebtSubData subData: resultGetReportDebt.getData().getSubdata()) {
                                    dataHolder.add(subData.getShopName());
                                    for(CustomerOweReportModel model: subData.getData()) {
                                        dataHolder.add(model);
                                    }
                                }
                                adapterChainStore = new GetReportDebtChainStoreAdapter(getActivity(), dataHolder);
                                rv.setAdapter(adapterChainStore);
                            }
                            // Reached on every success status, including the no-data case, so the
                            // spinners stop in each of those branches.
                            dismiss();
                        } else {
                            // A non-success status shows the server's own message in the retry
                            // dialog.
                            dismiss();
                            attention(MyApp.getAppContext().getResources().getString(R.string.message_error_download_data_from_server)+"\nMessage: "+resultGetReportDebt.getMessage());
                        }
                    } else {
                        // A null body is reported with a fixed suffix, since there is no server
                        // message to show.
                        dismiss();
                        attention(MyApp.getAppContext().getResources().getString(R.string.message_error_download_data_from_server)+"\nNull object");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    // Network and conversion errors end the same way as a bad status: the spinners
                    // stop and the retry dialog opens.
                    dismiss();
                    attention(MyApp.getAppContext().getResources().getString(R.string.message_error_download_data_from_server)+"\nFailure()");
                }
            });
            getReportDebt.run(params);

        } else {
            // An offline load stops the spinners and shows the error panel, whose click listener
            // reruns detect.
            dismiss();
            errorContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a retry dialog built from the customer debt heading, the given text and a try-again
     * label. Its button restarts both loading indicators and calls setupData, so a failed load can
     * be retried any number of times. Any exception raised while building or showing the dialog is
     * printed and swallowed instead of crashing the screen.
     */
    private void attention(String title) {
        try {
            final AttentionDialog attentionDialog = new AttentionDialog(getActivity(), getFragmentManager());
            attentionDialog.show(MyApp.getAppContext().getString(R.string.dialog_customer_debt), title, MyApp.getAppContext().getString(R.string.button_text_try_again));
            attentionDialog.setOnButtonAttenDialogClickListener(new AttentionDialog.OnButtonAttenDialogClickListener() {
                @Override
                public void onButtonAttentionDialogClickListener() {
                    if(progressView != null) progressView.start();
                    if(mSwipe != null) mSwipe.setRefreshing(true);
                    setupData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
