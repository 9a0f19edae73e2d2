/*
 * Shows the shop's reservation list and lets the user confirm a reservation before moving on to
 * the order screen. Every time the fragment resumes, and on each swipe-to-refresh, fetchData sends
 * the token and shop id to the booking service and fills the adapter with the reply, or with an
 * empty list when nothing comes back. When a row's checkout is clicked, setupUI's listener posts a
 * confirmation for that reservation and opens CreateAndEditOrderActivity if the call succeeds.
 * Both pending calls are kept in fields so that onDetach can cancel them.
 */
package vn.valbetia.servicehour.presentation.view.activity.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import org.solovyev.android.views.llm.DividerItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.booking.ResultBooking;
import vn.valbetia.servicehour.data.remote.model.booking.ResultBookingData;
import vn.valbetia.servicehour.data.remote.model.booking.ResultCheckStatusBooking;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class BookingFragment extends BaseFragment {
    @BindView(R.id.rv_booking)
    RecyclerView rvBooking;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;
    @BindView(R.id.sw_refresh_layout)
    SwipeRefreshLayout swRefresh;
    /**
     * Built once in setupUI with an empty list; every later list reply or failure replaces its
     * whole item list through setItems.
     */
    BookingAdapter mAdapter;
    /**
     * Holds the latest list request; each fetchData overwrites it, so onDetach can cancel only the
     * most recent one.
     */
    Call<ResultBooking> callApi;
    /**
     * Holds the latest confirm request; each checkout click overwrites it.
     */
    Call<ResultCheckStatusBooking> callApiConfirm;

    /**
     * Without a connection no request is made and the current rows stay as they are; otherwise the
     * spinner runs until one of the callbacks stops it.
     */
    private void fetchData() {
        if (!CheckingInternet.checkingInternet(getContext())) {
            AttentionDialog.show(getChildFragmentManager(), getResources().getString(R.string.report)
                    , getResources().getString(R.string.attention_dialog_title_network));
            // The spinner may already be showing from a swipe gesture, so it is turned off here
            // too.
            swRefresh.setRefreshing(false);
        } else {
            swRefresh.setRefreshing(true);
            // The service takes its parameters as a string map, with keys "token" and "shop_id".
            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("token", GetDataToCommunicate.returnToken());
            mHashMap.put("shop_id", GetDataToCommunicate.returnShopId(getContext()));
            callApi = ApiUtils.getBookingService().getListReservation(mHashMap);
            callApi.enqueue(new Callback<ResultBooking>() {
                @Override
                public void onResponse(Call<ResultBooking> call, Response<ResultBooking> response) {
                    swRefresh.setRefreshing(false);
                    // A null body, for example from an error status, and an empty data list both
                    // fall through to the empty state below.
                    if (response.body() != null && !CollectionUtils.isEmpty(response.body().getData())) {
                        mAdapter.setItems(response.body().getData());
                        tvDataEmpty.setVisibility(View.GONE);
                    } else {
                        // A fresh empty list clears any rows left from an earlier fetch, so stale
                        // reservations are not shown beside the empty message.
                        mAdapter.setItems(new ArrayList<ResultBookingData>());
                        tvDataEmpty.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<ResultBooking> call, Throwable t) {
                    t.printStackTrace();
                    swRefresh.setRefreshing(false);
                    CustomToast.customToast(t.getMessage(), getContext());
                    // A failed request clears the list and shows the empty message, the same as an
                    // empty reply, after the toast shows the error text.
                    mAdapter.setItems(new ArrayList<ResultBookingData>());
                    tvDataEmpty.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public BookingFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so the fragment needs nothing in its Bundle.
     */
    public static BookingFragment newInstance() {
        BookingFragment fragment = new BookingFragment();
        return fragment;
    }

    private void setEvent() {
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe runs the same path as onResume, including the connection check.
                fetchData();
            }
        });
    }

    private void setupUI() {
        mAdapter = new BookingAdapter(new ArrayList<ResultBookingData>(), new BookingAdapter.BookingListener() {

            @Override
            public void onClickCheckoutOrder(final OrderModel orderModel, final ResultBookingData data) {
                swRefresh.setRefreshing(true);
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("token", GetDataToCommunicate.returnToken());
                mHashMap.put("shop_id", GetDataToCommunicate.returnShopId(getContext()));
                // The id is turned into a string because every value in the request map is a
                // string.
                mHashMap.put("reservation_id", GetDataToCommunicate.convertObjectToString(data.getId()));
                callApiConfirm = ApiUtils.getBookingService().confirmReservation(mHashMap);
                callApiConfirm.enqueue(new Callback<ResultCheckStatusBooking>() {
                    @Override
                    public void onResponse(Call<ResultCheckStatusBooking> call, Response<ResultCheckStatusBooking> response) {
                        swRefresh.setRefreshing(false);
                        // Only the HTTP status is checked; the response body is not read.
                        if (response.isSuccessful()) {
                            // The activity is started through MyApp.getActivity(), while
                            // getActivity() supplies the intent's context along with the order
                            // model and the flag true.
                            MyApp.getActivity().startActivity(CreateAndEditOrderActivity.getCallingIntent(getActivity(), orderModel, true));
                        } else {
                            CustomToast.customToast(getContext().getResources().getString(R.string.error)
                                    + ": " + response.message(), getContext());
                        }

                    }

                    @Override
                    public void onFailure(Call<ResultCheckStatusBooking> call, Throwable t) {
                        swRefresh.setRefreshing(false);
                        CustomToast.customToast(t.getMessage(), getContext());
                    }
                });

            }
        });
        // A vertical list with a divider between each reservation row.
        rvBooking.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBooking.addItemDecoration(new DividerItemDecoration(getContext(), null));
        rvBooking.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_booking, container, false);
        // Binding must come first because setupUI and setEvent both use the bound views.
        ButterKnife.bind(this, view);
        setupUI();
        setEvent();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels any request still held, so no callback can reach views after the fragment leaves
        // its activity.
        if (callApi != null && !callApi.isCanceled()) {
            callApi.cancel();
        }
        if (callApiConfirm != null && !callApiConfirm.isCanceled()) {
            callApiConfirm.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so coming back from the order screen shows the
        // list again from the server.
        fetchData();
    }
}
