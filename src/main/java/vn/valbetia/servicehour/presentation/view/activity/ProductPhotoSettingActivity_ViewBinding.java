/*
 * Connects the view fields of ProductPhotoSettingActivity to its layout by resource id and clears
 * them again on unbind, the same way as the print template binding: five card views, three
 * CheckBoxes of the com.rey.material type, and the toolbar.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;

import vn.valbetia.servicehour.R;

public class ProductPhotoSettingActivity_ViewBinding implements Unbinder {
  private ProductPhotoSettingActivity target;

  @UiThread
  public ProductPhotoSettingActivity_ViewBinding(ProductPhotoSettingActivity target) {
    // The decor view of the activity's window is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductPhotoSettingActivity_ViewBinding(ProductPhotoSettingActivity target, View source) {
    // Every lookup is required, so a missing id or a view of another type fails binding with a
    // message naming the field.
    this.target = target;

    target.cvPhotoShow = Utils.findRequiredViewAsType(source, R.id.cv_product_photo_show, "field 'cvPhotoShow'", CardView.class);
    target.cbShowProductPhoto = Utils.findRequiredViewAsType(source, R.id.cb_show_product_photo, "field 'cbShowProductPhoto'", CheckBox.class);
    target.cvPriceShow = Utils.findRequiredViewAsType(source, R.id.cv_product_price_show, "field 'cvPriceShow'", CardView.class);
    target.cbShowProductPrice = Utils.findRequiredViewAsType(source, R.id.cb_show_product_price, "field 'cbShowProductPrice'", CheckBox.class);
    target.cvPriceShorten = Utils.findRequiredViewAsType(source, R.id.cv_product_price_shorten, "field 'cvPriceShorten'", CardView.class);
    target.cbShowProductPriceShorten = Utils.findRequiredViewAsType(source, R.id.cb_show_product_price_shorten, "field 'cbShowProductPriceShorten'", CheckBox.class);
    target.cvPhotoSync = Utils.findRequiredViewAsType(source, R.id.cv_product_photo_sync, "field 'cvPhotoSync'", CardView.class);
    target.cvPhotoDelete = Utils.findRequiredViewAsType(source, R.id.cv_product_photo_delete, "field 'cvPhotoDelete'", CardView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPhotoSettingActivity target = this.target;
    // A second unbind is refused; setting target to null first records that the bindings are gone
    // before the nine fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvPhotoShow = null;
    target.cbShowProductPhoto = null;
    target.cvPriceShow = null;
    target.cbShowProductPrice = null;
    target.cvPriceShorten = null;
    target.cbShowProductPriceShorten = null;
    target.cvPhotoSync = null;
    target.cvPhotoDelete = null;
    target.toolbar = null;
  }
}
