/*
 * Binds the five view fields of CostSalesActivity to views found by id under a root view, and sets
 * them back to null on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class CostSalesActivity_ViewBinding implements Unbinder {
	private CostSalesActivity target;

	@UiThread
	public CostSalesActivity_ViewBinding(CostSalesActivity target) {
		// The one-argument form searches the activity's window decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CostSalesActivity_ViewBinding(CostSalesActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has a different type, naming the
		// field in the message.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tvDateFrom = Utils.findRequiredViewAsType(source, R.id.tv_activity_cost_sales_day_from, "field 'tvDateFrom'", TextView.class);
		target.tvDateToday = Utils.findRequiredViewAsType(source, R.id.tv_activity_cost_sales_todate, "field 'tvDateToday'", TextView.class);
		target.rvListTransaction = Utils.findRequiredViewAsType(source, R.id.rv_activity_cost_sales_list_transaction, "field 'rvListTransaction'", RecyclerView.class);
		target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_activity_cost_sales_loading, "field 'pgLoading'", ProgressView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CostSalesActivity target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.tvDateFrom = null;
		target.tvDateToday = null;
		target.rvListTransaction = null;
		target.pgLoading = null;
	}
}
