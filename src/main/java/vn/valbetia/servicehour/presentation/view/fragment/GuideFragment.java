/*
 * Inflates the guide layout, binds it with ButterKnife and logs the onCreateView and
 * onActivityCreated steps. setupUI runs while the view is created and initialize runs after the
 * activity is ready, but both are currently empty, so the screen only shows what the layout
 * defines.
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

public class GuideFragment extends BaseFragment {

    private static final String TAG = GuideFragment.class.getSimpleName();

    public static GuideFragment newInstance() {
        return new GuideFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppLog.info(TAG, "onActivityCreated");
        // initialize is called after the superclass call, so any code added to it later will run
        // with the activity already created.
        super.onActivityCreated(savedInstanceState);

        initialize();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.info(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_guide, container, false);

        ButterKnife.bind(this, view);

        setupUI();

        return view;
    }

    private void setupUI() {
    }

    private void initialize() {
    }

}
