/*
 * Connects the view fields of ProductViewHolder to the views of one inflated item layout, when
 * ButterKnife.bind finds this class by the holder's name. The constructor looks up each id in the
 * source view and stores the result in the matching field. unbind clears those fields and may run
 * only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

import vn.valbetia.servicehour.R;

public class ProductViewHolder_ViewBinding implements Unbinder {
    private ProductViewHolder target;

    @UiThread
    public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is absent
        // or the view has the wrong type.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.llProductBackground = Utils.findRequiredViewAsType(source, R.id.ll_product_background, "field 'llProductBackground'", RelativeLayout.class);
        target.tvShowProductName = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_name, "field 'tvShowProductName'", AutofitTextView.class);
        target.tvShowProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_price, "field 'tvShowProductPrice'", TextView.class);
        target.tvShowProductQuantity = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_quantity, "field 'tvShowProductQuantity'", TextView.class);
        target.imgMinus = Utils.findRequiredView(source, R.id.img_minus, "field 'imgMinus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductViewHolder target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhoto = null;
        target.llProductBackground = null;
        target.tvShowProductName = null;
        target.tvShowProductPrice = null;
        target.tvShowProductQuantity = null;
        target.imgMinus = null;
    }
}
