/*
 * Binds GetReportShift's ten view fields to their layout ids for ButterKnife.
 * ButterKnife.bind(this) in the activity's onCreate reaches this constructor, which finds each
 * view in the given root and assigns it to the activity's package-private field. unbind sets them
 * all back to null. Each id here must match the one in the field's @BindView annotation.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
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

public class GetReportShift_ViewBinding implements Unbinder {
    private GetReportShift target;

    @UiThread
    public GetReportShift_ViewBinding(GetReportShift target) {
        // Uses the window's decor view as the search root, so setContentView must run before
        // binding or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetReportShift_ViewBinding(GetReportShift target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is of another type, and
        // puts the quoted field description in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_activity_get_order_reportshift, "field 'toolbar'", Toolbar.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.activity_report_progress_pv_circular_inout, "field 'progressView'", ProgressView.class);
        target.ryView = Utils.findRequiredViewAsType(source, R.id.rv_get_reportshift, "field 'ryView'", RecyclerView.class);
        target.tvTongThu = Utils.findRequiredViewAsType(source, R.id.tv_getreportshift__tongthu, "field 'tvTongThu'", TextView.class);
        target.tvCa = Utils.findRequiredViewAsType(source, R.id.tv_getreportca, "field 'tvCa'", TextView.class);
        target.tvTimeFrom = Utils.findRequiredViewAsType(source, R.id.tv_getreportshift_timefrom, "field 'tvTimeFrom'", TextView.class);
        target.tvTimeTo = Utils.findRequiredViewAsType(source, R.id.tv_getreportshift_timeto, "field 'tvTimeTo'", TextView.class);
        target.tvTypeReport = Utils.findRequiredViewAsType(source, R.id.tv_getreportshift_type_report, "field 'tvTypeReport'", TextView.class);
        target.ll_report_orders = Utils.findRequiredViewAsType(source, R.id.ll_reportorder, "field 'll_report_orders'", LinearLayout.class);
        target.ll_report_foods = Utils.findRequiredViewAsType(source, R.id.ll_report_food, "field 'll_report_foods'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetReportShift target = this.target;
        // The target is cleared before the fields, so a second unbind throws IllegalStateException
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.progressView = null;
        target.ryView = null;
        target.tvTongThu = null;
        target.tvCa = null;
        target.tvTimeFrom = null;
        target.tvTimeTo = null;
        target.tvTypeReport = null;
        target.ll_report_orders = null;
        target.ll_report_foods = null;
    }
}
