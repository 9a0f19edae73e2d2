/*
 * Inflates the report layout, binds it and then runs two setup hooks; both hooks have empty
 * bodies, so the fragment only shows the static layout. setupUI runs during onCreateView, and
 * initialize runs later from onActivityCreated.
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

public class ReportFragment extends BaseFragment {
    private static final String TAG = ReportFragment.class.getSimpleName();

    public static ReportFragment newInstance() {
        return new ReportFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppLog.info(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // initialize runs after the superclass call, when the view created in onCreateView already
        // exists.
        initialize();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.info(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, view);
        setupUI();
        return view;
    }

    private void initialize() {
    }
    private void setupUI() {
    }
}
