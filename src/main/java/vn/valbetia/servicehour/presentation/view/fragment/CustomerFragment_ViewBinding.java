/*
 * Binds CustomerFragment's customer list and progress view. The constructor looks each one up by
 * id in the inflated layout and fails if one is absent or of another type. unbind clears both
 * fields and drops the target.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class CustomerFragment_ViewBinding implements Unbinder {
    private CustomerFragment target;

    @UiThread
    public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
        this.target = target;

        target.rvCustomers = Utils.findRequiredViewAsType(source, R.id.rv_fragment_customers, "field 'rvCustomers'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.fragment_customer_progress_pv_circular_inout, "field 'mProgressView'", ProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerFragment target = this.target;
        // A second unbind call throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCustomers = null;
        target.mProgressView = null;
    }
}
