/*
 * Binds three views from a HistoryOrderFragment layout into the fragment's fields when
 * constructed, and clears those fields on unbind. The constructor must run before unbind, and
 * unbind can succeed only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class HistoryOrderFragment_ViewBinding implements Unbinder {
    private HistoryOrderFragment target;

    @UiThread
    public HistoryOrderFragment_ViewBinding(HistoryOrderFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from source or the view is not
        // of the requested type.
        target.tvFilterBy = Utils.findRequiredViewAsType(source, R.id.tv_fragment_history_order_filterby, "field 'tvFilterBy'", TextView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.pg_fragment_result_history_order, "field 'progressView'", ProgressView.class);
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_fragment_history_order, "field 'rvOrder'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryOrderFragment target = this.target;
        // A second unbind finds target already null and throws, so a binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFilterBy = null;
        target.progressView = null;
        target.rvOrder = null;
    }
}
