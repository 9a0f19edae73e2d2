/*
 * Shows a list of customer returns grouped by date and opens the report detail screen for a tapped
 * return. A caller builds it with newInstanceV2, which stores the server models in a field.
 * onCreate creates an empty date list and map. onCreateView inflates the layout, groups the models
 * by getDate() into those two collections and hands both to CustomerReturnAdapter. The adapter
 * calls back onReturnItemClick with the tapped model.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerReturnModel;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerReturnServerModel;
import vn.valbetia.servicehour.presentation.view.activity.DetailReportActivity;
import vn.valbetia.servicehour.presentation.view.adapter.CustomerReturnAdapter;

public class CustomerReturnFragment extends BaseFragment implements CustomerReturnAdapter.OnReturnItemClickListener {

    private static final String TAG = CustomerReturnFragment.class.getSimpleName();

    @BindView(R.id.rv_fragment_customer_return)
    RecyclerView recyclerView;

    private CustomerReturnAdapter adapter;
    private List<CustomerReturnModel> models = new ArrayList<>();
    private List<CustomerReturnServerModel> data = new ArrayList<>();
    /**
     * headers holds each distinct date once, in the order first seen; maps holds each date's
     * returns. Both are rebuilt on every onCreateView.
     */
    private List<String> headers;
    private Map<String, List<CustomerReturnServerModel>> maps;
    private Activity activity;

    public static CustomerReturnFragment newInstance(List<CustomerReturnModel> models) {
        CustomerReturnFragment fragment = new CustomerReturnFragment();
        fragment.models = models;
        return fragment;
    }

    /**
     * Example: returns r1 (date A), r2 (B), r3 (A) give headers [A, B] and maps {A: [r1, r3], B:
     * [r2]}.
     */
    public static CustomerReturnFragment newInstanceV2(List<CustomerReturnServerModel> data) {
        CustomerReturnFragment fragment = new CustomerReturnFragment();
        fragment.data = data;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so onCreateView can build the layout manager with this activity.
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headers = new ArrayList<>();
        maps = new HashMap<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_customer_return, container, false);
        ButterKnife.bind(this, view);

        // Vertical list, not reversed, built with the activity stored in onAttach.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // A null list leaves the RecyclerView with no adapter at all; an empty list still sets an
        // adapter, with no headers.
        if (data != null) {
            Log.i(TAG, "Models size : " + data.size());
            // Cleared so that creating the view again does not add every return to its date bucket
            // a second time.
            headers.clear();
            maps.clear();
            // Group the returns by date, keeping the dates in first-seen order
            for(CustomerReturnServerModel model : data) {
                // The dates in headers and the keys in maps always match, so get here finds an
                // existing list; the put below stores that same list again.
                if (headers.contains(model.getDate())) {
                    List<CustomerReturnServerModel> beList = maps.get(model.getDate());
                    beList.add(model);
                    maps.put(model.getDate(), beList);
                } else {
                    headers.add(model.getDate());
                    List<CustomerReturnServerModel> beList = new ArrayList<>();
                    beList.add(model);
                    maps.put(model.getDate(), beList);
                }
            }

            Log.i(TAG, "Header size : "+ headers.size() + "Maps size : "+maps.size());

            // The adapter receives the map and header list objects themselves, not copies.
            adapter = new CustomerReturnAdapter(getContext(), maps, headers);
            adapter.setReturnListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            Log.i(TAG, "models null");
        }

        return view;
    }

    @Override
    public void onReturnItemClick(CustomerReturnServerModel model) {
        // Opens DetailReportActivity with the tapped return's order id under the "orderId" extra,
        // started from mActivity, which BaseFragment provides.
        Intent intent = new Intent(mActivity, DetailReportActivity.class);
        intent.putExtra("orderId", model.getOrderId());
        mActivity.startActivity(intent);
    }
}
