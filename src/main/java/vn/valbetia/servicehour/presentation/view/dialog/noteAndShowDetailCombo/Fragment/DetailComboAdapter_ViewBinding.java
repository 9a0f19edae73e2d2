/*
 * Connects DetailComboAdapter's annotated view fields to views found under a given root view and
 * releases them again. The constructor looks up six views by id, each required to exist with the
 * declared type, and unbind nulls the same fields; only the first unbind succeeds.
 */
package vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DetailComboAdapter_ViewBinding implements Unbinder {
  private DetailComboAdapter target;

  @UiThread
  public DetailComboAdapter_ViewBinding(DetailComboAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class,
    // naming the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_add_product_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_add_product_price, "field 'tvPrice'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_add_product_quantity, "field 'tvQuantity'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_add_product_reduce, "field 'ivReduce'", ImageView.class);
    target.ivIncrease = Utils.findRequiredViewAsType(source, R.id.iv_add_product_increase, "field 'ivIncrease'", ImageView.class);
    target.tvMandatoryProduct = Utils.findRequiredViewAsType(source, R.id.text_type_mandatory, "field 'tvMandatoryProduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailComboAdapter target = this.target;
    // A cleared target marks a second unbind, which is refused with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvQuantity = null;
    target.ivReduce = null;
    target.ivIncrease = null;
    target.tvMandatoryProduct = null;
  }
}
