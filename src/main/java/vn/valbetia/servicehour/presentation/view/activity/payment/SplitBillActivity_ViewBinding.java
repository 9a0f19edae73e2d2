/*
 * Fills the SplitBillActivity's toolbar, total and counter texts, plus and minus icons and payment
 * list fields from its view tree, and clears them on unbind. Each lookup is by resource id and
 * asks for the field's exact type.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SplitBillActivity_ViewBinding implements Unbinder {
    private SplitBillActivity target;

    @UiThread
    public SplitBillActivity_ViewBinding(SplitBillActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplitBillActivity_ViewBinding(SplitBillActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.tvNumberPayment = Utils.findRequiredViewAsType(source, R.id.tv_number_payment, "field 'tvNumberPayment'", TextView.class);
        target.rvPayment = Utils.findRequiredViewAsType(source, R.id.rv_payment, "field 'rvPayment'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplitBillActivity target = this.target;
        // A second unbind throws instead of passing quietly, because the first one nulled the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding its views after unbind.
        target.toolbar = null;
        target.tvTotal = null;
        target.ivMinus = null;
        target.ivAdd = null;
        target.tvNumberPayment = null;
        target.rvPayment = null;
    }
}
