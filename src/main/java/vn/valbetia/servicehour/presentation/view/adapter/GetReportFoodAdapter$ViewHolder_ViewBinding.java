/*
 * Wires a GetReportFoodAdapter.ViewHolder to its report row. The constructor finds five typed
 * views in source by id and stores them in the holder's fields, and unbind clears those fields so
 * the holder no longer keeps the views. Binding has to happen before the holder is used, and
 * unbind must not be called twice.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class GetReportFoodAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GetReportFoodAdapter.ViewHolder target;

    @UiThread
    public GetReportFoodAdapter$ViewHolder_ViewBinding(GetReportFoodAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_item_getreport_food_id, "field 'tvID'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_getreport_food_name, "field 'tvName'", TextView.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_getreport_food_quantity, "field 'tvQuantity'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_getreport_food_money, "field 'tvMoney'", TextView.class);
        // The row container is looked up like the text views; a missing id or a view that is not a
        // LinearLayout throws an exception that names the field.
        target.ll_getreport_food = Utils.findRequiredViewAsType(source, R.id.ll_item_getreport_food, "field 'll_getreport_food'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetReportFoodAdapter.ViewHolder target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvID = null;
        target.tvName = null;
        target.tvQuantity = null;
        target.tvMoney = null;
        target.ll_getreport_food = null;
    }
}
