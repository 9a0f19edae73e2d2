/*
 * Binding class used with ButterKnife that copies the report dialog's nine views from an inflated
 * layout into its package-visible fields, and later clears them. The constructor looks up each
 * view by id and type, so a missing id or wrong view type fails at bind time with the quoted field
 * name in the message. unbind nulls the same nine fields and may succeed only once.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DialogForNewReportRevenuePrinting_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null to mark the binding as spent.
     */
    private DialogForNewReportRevenuePrinting target;

    /**
     * Must run on the UI thread. source is the root inflated in onCreateView and passed through
     * ButterKnife.bind.
     */
    @UiThread
    public DialogForNewReportRevenuePrinting_ViewBinding(DialogForNewReportRevenuePrinting target, View source) {
        this.target = target;

        target.rvHightest = Utils.findRequiredViewAsType(source, R.id.rv_rp_revenue_hightest_for_printing, "field 'rvHightest'", RecyclerView.class);
        target.tvTypeReport = Utils.findRequiredViewAsType(source, R.id.tv_rp_revenue_type_report_for_printing, "field 'tvTypeReport'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_rp_revenue_type_repor_for_printing, "field 'tvTitle'", TextView.class);
        target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tvSumPrice_for_printing, "field 'tvSumPrice'", TextView.class);
        target.tvSumQuantity = Utils.findRequiredViewAsType(source, R.id.tvSumQuantity_for_printing, "field 'tvSumQuantity'", TextView.class);
        target.tvSumDiscount = Utils.findRequiredViewAsType(source, R.id.tv_sum_promotion_for_printing, "field 'tvSumDiscount'", TextView.class);
        target.tvSumIncome = Utils.findRequiredViewAsType(source, R.id.tv_sum_income_for_printing, "field 'tvSumIncome'", TextView.class);
        // printOrder later captures this view, so its id must wrap the whole report.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.Scroll_for_report_printing, "field 'scrollView'", ScrollView.class);
        target.lnlAreaItemHighestSales = Utils.findRequiredViewAsType(source, R.id.lnl_area_the_item_with_the_highest_sales, "field 'lnlAreaItemHighestSales'", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call super. A second call throws IllegalStateException
     * because the first call cleared target.
     */
    @CallSuper
    @Override
    public void unbind() {
        DialogForNewReportRevenuePrinting target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHightest = null;
        target.tvTypeReport = null;
        target.tvTitle = null;
        target.tvSumPrice = null;
        target.tvSumQuantity = null;
        target.tvSumDiscount = null;
        target.tvSumIncome = null;
        target.scrollView = null;
        target.lnlAreaItemHighestSales = null;
    }
}
