/*
 * Fills the fragment's three view fields by looking up their ids in the inflated layout, and
 * clears them again on unbind. Each lookup checks that the view exists and that it has the
 * expected type. The field name string is used in the error when either check fails.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.ReportShiftTransfer;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class HistoryShiftTransferFragment_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null marks the bindings as cleared.
     */
    private HistoryShiftTransferFragment target;

    @UiThread
    public HistoryShiftTransferFragment_ViewBinding(HistoryShiftTransferFragment target, View source) {
        this.target = target;

        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressBar.class);
        target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
        target.rvHistoryShiftTransfer = Utils.findRequiredViewAsType(source, R.id.rvHistoryShiftTransfer, "field 'rvHistoryShiftTransfer'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryShiftTransferFragment target = this.target;
        // A second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressView = null;
        target.swRefresh = null;
        target.rvHistoryShiftTransfer = null;
    }
}
