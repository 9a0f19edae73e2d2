/*
 * Binds CustomerCashFlowFragment's list, pay button and progress view. The constructor looks each
 * one up by id in the inflated layout and fails if one is absent or of another type. unbind clears
 * those fields and drops the target.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class CustomerCashFlowFragment_ViewBinding implements Unbinder {
    private CustomerCashFlowFragment target;

    @UiThread
    public CustomerCashFlowFragment_ViewBinding(CustomerCashFlowFragment target, View source) {
        this.target = target;

        target.rv_customer_cashflow = Utils.findRequiredViewAsType(source, R.id.rv_fragment_customer_cashflow, "field 'rv_customer_cashflow'", RecyclerView.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.bt_fragment_customer_cashflow_paid, "field 'btnAdd'", Button.class);
        target.pvLoading = Utils.findRequiredViewAsType(source, R.id.progress_fragment_cashflow, "field 'pvLoading'", ProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerCashFlowFragment target = this.target;
        // A second unbind call throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_customer_cashflow = null;
        target.btnAdd = null;
        target.pvLoading = null;
    }
}
