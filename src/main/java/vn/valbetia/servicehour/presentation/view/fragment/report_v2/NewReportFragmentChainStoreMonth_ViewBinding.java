/*
 * Binds four views of the month report layout to NewReportFragmentChainStoreMonth's fields and
 * clears them on unbind. The constructor must run with the inflated view before the fragment uses
 * those fields.
 */
package vn.valbetia.servicehour.presentation.view.fragment.report_v2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

public class NewReportFragmentChainStoreMonth_ViewBinding
    implements Unbinder {

    private NewReportFragmentChainStoreMonth target;

    @UiThread
    public NewReportFragmentChainStoreMonth_ViewBinding(NewReportFragmentChainStoreMonth target, View source) {
        this.target = target;

        // Each lookup throws if source lacks that id or the view has a different class; the quoted
        // field name appears in that error.
        target.progressview = Utils.findRequiredViewAsType(source, vn.valbetia.servicehour.R.id.progess_rp_today, "field 'progressview'", ProgressView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, vn.valbetia.servicehour.R.id.swipeRefresh_rp_today, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.frmError = Utils.findRequiredViewAsType(source, vn.valbetia.servicehour.R.id.frm_error, "field 'frmError'", FrameLayout.class);
        target.mChainStoreRecyclerView = Utils.findRequiredViewAsType(source, vn.valbetia.servicehour.R.id.rv_report_fragment, "field 'mChainStoreRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewReportFragmentChainStoreMonth target = this.target;
        // target is nulled first, so a second unbind throws. Afterwards the fragment's views are
        // null, which its showCompleted and showError check for.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressview = null;
        target.swipeRefresh = null;
        target.frmError = null;
        target.mChainStoreRecyclerView = null;
    }
}
