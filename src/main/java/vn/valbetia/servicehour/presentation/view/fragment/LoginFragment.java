/*
 * Login screen fragment that inflates its layout, binds ButterKnife views and logs each lifecycle
 * step. setupUI runs while the view is being created, and initialize runs later once the activity
 * has been created, so it can rely on the view already existing.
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

public class LoginFragment extends BaseFragment {
    private static final String TAG = LoginFragment.class.getSimpleName();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppLog.info(TAG, "onActivityCreated");
        // initialize is called only after the superclass handler returns.
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        AppLog.info(TAG, "onCreateView");

        // The fragment manager attaches the returned view itself
        rootView = inflater.inflate(R.layout.fragment_login, container, false);

        ButterKnife.bind(this, rootView);

        // setupUI runs after ButterKnife.bind, so any bound views it uses are already assigned.
        setupUI();

        return rootView;
    }

    private void initialize() {

    }

    private void setupUI() {

    }
}
