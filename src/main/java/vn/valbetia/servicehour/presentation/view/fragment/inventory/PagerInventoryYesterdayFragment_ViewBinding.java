/*
 * Binds the summary views of PagerInventoryYesterdayFragment to its fields and releases them
 * again. The parent binding handles the fields it declares, and this class adds six more. The
 * constructor must run with the inflated fragment view as source before those fields are read.
 * unbind clears this class's fields first and then delegates to the parent.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

public class PagerInventoryYesterdayFragment_ViewBinding
    extends APageInventoryFragment_ViewBinding {

    /**
     * Held only until unbind; null afterwards marks this binding as cleared.
     */
    private PagerInventoryYesterdayFragment target;

    @UiThread
    public PagerInventoryYesterdayFragment_ViewBinding(PagerInventoryYesterdayFragment target, View source) {
        // The parent binds its own fields first, so a lookup failure there stops construction
        // before any field here is set.
        super(target, source);

        this.target = target;

        // Each lookup throws if source has no view with that id or the view is of another class;
        // the quoted text names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, vn.valbetia.servicehour.R.id.tv_fragment_pager_inventory_name, "field 'tvName'", TextView.class);
        target.tvTotalIn = Utils.findRequiredViewAsType(source, vn.valbetia.servicehour.R.id.tv_fragment_pager_inventory_total_in, "field 'tvTotalIn'", TextView.class);
        target.tvTotalOut = Utils.findRequiredViewAsType(source, vn.valbetia.servicehour.R.id.tv_fragment_pager_inventory_total_out, "field 'tvTotalOut'", TextView.class);
        target.tvTotalBalance = Utils.findRequiredViewAsType(source, vn.valbetia.servicehour.R.id.tv_fragment_pager_inventory_total_balance, "field 'tvTotalBalance'", TextView.class);
        target.swipe = Utils.findRequiredViewAsType(source, vn.valbetia.servicehour.R.id.swipe_activity_inventory_today, "field 'swipe'", SwipeRefreshLayout.class);
        target.pvLoading = Utils.findRequiredViewAsType(source, vn.valbetia.servicehour.R.id.pv_fragment_pager, "field 'pvLoading'", ProgressView.class);
    }

    @Override public void unbind() {
        PagerInventoryYesterdayFragment target = this.target;
        // The first call nulls target, so a second unbind throws and each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvTotalIn = null;
        target.tvTotalOut = null;
        target.tvTotalBalance = null;
        target.swipe = null;
        target.pvLoading = null;

        super.unbind();
    }
}
