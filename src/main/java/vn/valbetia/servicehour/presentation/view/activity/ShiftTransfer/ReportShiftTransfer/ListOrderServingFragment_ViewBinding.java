/*
 * Connects the fragment's list, swipe layout and progress view fields to views found by id in its
 * layout, and nulls them on unbind. A lookup fails with the named field in its message when a view
 * is missing or has another type.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.ReportShiftTransfer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class ListOrderServingFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    private ListOrderServingFragment target;

    @UiThread
    public ListOrderServingFragment_ViewBinding(ListOrderServingFragment target, View source) {
        this.target = target;

        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_orders_report2, "field 'rvOrder'", RecyclerView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_activity_list_order_report2_refresh, "field 'mSwipe'", SwipeRefreshLayout.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.pv_general, "field 'progressView'", ProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListOrderServingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's references to the views of the unbound
        // layout.
        target.rvOrder = null;
        target.mSwipe = null;
        target.progressView = null;
    }
}
