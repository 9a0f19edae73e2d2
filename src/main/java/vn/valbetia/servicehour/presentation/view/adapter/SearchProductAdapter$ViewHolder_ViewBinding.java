/*
 * Connects a SearchProductAdapter.ViewHolder to the views of its row. The constructor finds eight
 * views by id in the given source view and assigns each to the holder field of the same role.
 * unbind then sets those fields back to null. The constructor must have run first, and unbind
 * works only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SearchProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchProductAdapter.ViewHolder target;

    @UiThread
    public SearchProductAdapter$ViewHolder_ViewBinding(SearchProductAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when source has no view with this id or the view is not a
        // TextView; the quoted field name only appears in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_price, "field 'tvPrice'", TextView.class);
        target.ivNoPhoto = Utils.findRequiredViewAsType(source, R.id.iv_no_photo, "field 'ivNoPhoto'", ImageView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.llProductBackground = Utils.findRequiredViewAsType(source, R.id.ll_product_background, "field 'llProductBackground'", LinearLayout.class);
        target.rlPriceAndQuantity = Utils.findRequiredViewAsType(source, R.id.rl_price_and_quantity, "field 'rlPriceAndQuantity'", RelativeLayout.class);
        target.imgEditProduct = Utils.findRequiredViewAsType(source, R.id.img_show_order_edit_product, "field 'imgEditProduct'", ImageView.class);
        target.tvShowProductQuantity = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_quantity, "field 'tvShowProductQuantity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchProductAdapter.ViewHolder target = this.target;
        // Calling unbind a second time ends here with an exception, because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so any later call is caught by the check
        // above.
        this.target = null;

        target.tvName = null;
        target.tvPrice = null;
        target.ivNoPhoto = null;
        target.ivPhoto = null;
        target.llProductBackground = null;
        target.rlPriceAndQuantity = null;
        target.imgEditProduct = null;
        target.tvShowProductQuantity = null;
    }
}
