/*
 * Binds and clears the six view fields of a GetReportActivity, from the toolbar to the error
 * frame. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. Missing ids throw IllegalStateException with the
 * quoted field name. unbind nulls every field and refuses a second call.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class GetReportActivity_ViewBinding implements Unbinder {
    private GetReportActivity target;

    @UiThread
    public GetReportActivity_ViewBinding(GetReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetReportActivity_ViewBinding(GetReportActivity target, View source) {
        this.target = target;

        // The toolbar field is bound from the reportshift toolbar id, so the layout must define
        // that id with a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_activity_get_order_reportshift, "field 'toolbar'", Toolbar.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.activity_report_progress_pv_circular_inout, "field 'progressView'", ProgressView.class);
        target.ryView = Utils.findRequiredViewAsType(source, R.id.rv_get_report, "field 'ryView'", RecyclerView.class);
        target.tvTongThu = Utils.findRequiredViewAsType(source, R.id.tv_getreport__tongthu, "field 'tvTongThu'", TextView.class);
        target.llDoanhthu = Utils.findRequiredViewAsType(source, R.id.ll_get_report_doanhthu, "field 'llDoanhthu'", LinearLayout.class);
        target.frmError = Utils.findRequiredViewAsType(source, R.id.frmError, "field 'frmError'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetReportActivity target = this.target;
        // Throws when the bindings were already cleared, as target is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the six fields leaves the activity without references to the old layout's views.
        target.toolbar = null;
        target.progressView = null;
        target.ryView = null;
        target.tvTongThu = null;
        target.llDoanhthu = null;
        target.frmError = null;
    }
}
