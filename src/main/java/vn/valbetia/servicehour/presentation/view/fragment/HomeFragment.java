/*
 * Inflates the orders-list layout, binds it with ButterKnife and logs its lifecycle steps. Its
 * setupUI and initialize hooks are empty and run from onCreateView and onActivityCreated. Unlike
 * GuideFragment, it has no factory method, so it is created with its constructor.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.logging.AppLog;

public class HomeFragment extends BaseFragment {

    private static final String TAG = HomeFragment.class.getSimpleName();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppLog.info(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        initialize();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.info(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_orders_list, container, false);

        ButterKnife.bind(this, view);

        setupUI();

        return view;
    }

    private void setupUI() {
    }

    private void initialize() {
    }
}
