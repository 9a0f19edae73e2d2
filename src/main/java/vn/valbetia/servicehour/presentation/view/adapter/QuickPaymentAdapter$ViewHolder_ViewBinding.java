/*
 * Binds the nine views of one quick-payment row into the ViewHolder's fields, and clears them
 * again. The constructor looks up each required view by id under source and casts it to the
 * field's type. unbind drops its holder reference before nulling every field, so it can succeed
 * only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class QuickPaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled. It becomes null once unbind has run, which is how a second
     * unbind is detected.
     */
    private QuickPaymentAdapter.ViewHolder target;

    @UiThread
    public QuickPaymentAdapter$ViewHolder_ViewBinding(QuickPaymentAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing under source or the view has
        // another type; the quoted string names the field in that error.
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_item_portrait_arrow_expands_add, "field 'ivExpand'", ImageView.class);
        target.ivDownAmount = Utils.findRequiredViewAsType(source, R.id.iv_item_create_order_down_amount_add, "field 'ivDownAmount'", ImageView.class);
        target.ivUpAmount = Utils.findRequiredViewAsType(source, R.id.iv_item_create_order_up_amount_add, "field 'ivUpAmount'", ImageView.class);
        target.tvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount_add, "field 'tvProductAmount'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_name_add, "field 'tvProductName'", TextView.class);
        target.tvMultiplePrice = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount_multiple_price_add, "field 'tvMultiplePrice'", TextView.class);
        target.rvExtra = Utils.findRequiredViewAsType(source, R.id.rv_create_order_extra_add, "field 'rvExtra'", RecyclerView.class);
        target.lnRange = Utils.findRequiredViewAsType(source, R.id.ln_item_create_new_order_range_add, "field 'lnRange'", RelativeLayout.class);
        target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_item_create_new_order_add_extra, "field 'tvExtra'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickPaymentAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, instead of touching a holder it no
        // longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivExpand = null;
        target.ivDownAmount = null;
        target.ivUpAmount = null;
        target.tvProductAmount = null;
        target.tvProductName = null;
        target.tvMultiplePrice = null;
        target.rvExtra = null;
        target.lnRange = null;
        target.tvExtra = null;
    }
}
