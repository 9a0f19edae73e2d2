/*
 * Binds the view holder's nine widget fields to the views inside an item view, and clears them
 * again on unbind. The constructor looks up each id in source and casts the view to the field's
 * type. unbind nulls the same fields and drops the target, so each binding can be released only
 * once.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.business;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class NewReportBusinessChainStoreAdapter$ReportBusinessViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it is set to null by unbind, which is how a repeated unbind is detected.
     */
    private NewReportBusinessChainStoreAdapter.ReportBusinessViewHolder target;

    @UiThread
    public NewReportBusinessChainStoreAdapter$ReportBusinessViewHolder_ViewBinding(NewReportBusinessChainStoreAdapter.ReportBusinessViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent from
        // source or the view has another type, so the item layout must contain all nine ids.
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvRevenue = Utils.findRequiredViewAsType(source, R.id.tv_rp_business_revenue, "field 'tvRevenue'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_rp_business_day, "field 'tvDay'", TextView.class);
        target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_rp_business_profit, "field 'tvProfit'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_rp_business_chiphi, "field 'tvCost'", TextView.class);
        target.tvValueChart = Utils.findRequiredViewAsType(source, R.id.txt_value_chart, "field 'tvValueChart'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart_rp_business, "field 'chart'", CombinedChart.class);
        target.progressview = Utils.findRequiredViewAsType(source, R.id.progess_rp_business, "field 'progressview'", ProgressView.class);
        target.frmError = Utils.findRequiredViewAsType(source, R.id.frm_rp_business_error, "field 'frmError'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewReportBusinessChainStoreAdapter.ReportBusinessViewHolder target = this.target;
        // Clearing target before the fields makes the binding single-use: a second call reaches
        // this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the holder stop referencing the item's views once it is unbound.
        target.tvShopName = null;
        target.tvRevenue = null;
        target.tvDay = null;
        target.tvProfit = null;
        target.tvCost = null;
        target.tvValueChart = null;
        target.chart = null;
        target.progressview = null;
        target.frmError = null;
    }
}
