/*
 * Shows the delivery screen by inflating its layout and binding views in onCreateView, which then
 * calls setupUI. initialize runs later in onActivityCreated, after super, so the view already
 * exists by then. Both hooks have empty bodies, so the fragment only displays the static layout.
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

public class DeliverFragment extends BaseFragment {

    private static final String TAG = DeliverFragment.class.getSimpleName();

    public DeliverFragment() {

    }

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
        View v = inflater.inflate(R.layout.fragment_deliver, container, false);

        // Bind ButterKnife views
        ButterKnife.bind(this, v);

        setupUI();

        return v;
    }

    private void setupUI() {

    }

    private void initialize() {

    }
}
