/*
 * ButterKnife view binding for AddTimeServiceActivity: it looks up each annotated view by id and
 * assigns it to the matching activity field, and unbind later clears those fields.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.Add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AddTimeServiceActivity_ViewBinding implements Unbinder {
  private AddTimeServiceActivity target;

  @UiThread
  public AddTimeServiceActivity_ViewBinding(AddTimeServiceActivity target) {
    // When no view is given, the activity's window decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTimeServiceActivity_ViewBinding(AddTimeServiceActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing view or a wrong type throws with the quoted field name,
    // so layout and field must match.
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mNameEdit'", EditText.class);
    target.mUnitEdit = Utils.findRequiredViewAsType(source, R.id.edt_unit, "field 'mUnitEdit'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mSaveButton'", Button.class);
    target.mCategoryText = Utils.findRequiredViewAsType(source, R.id.tv_create_new_product_category, "field 'mCategoryText'", TextView.class);
    target.mPricePolicyText = Utils.findRequiredViewAsType(source, R.id.tv_price_policy, "field 'mPricePolicyText'", TextView.class);
    target.mPricePolicyTextRelative = Utils.findRequiredViewAsType(source, R.id.relativeLayout11, "field 'mPricePolicyTextRelative'", RelativeLayout.class);
    target.mCategoryTextRelative = Utils.findRequiredViewAsType(source, R.id.relativeLayout10, "field 'mCategoryTextRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTimeServiceActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEdit = null;
    target.mUnitEdit = null;
    target.mToolbar = null;
    target.mSaveButton = null;
    target.mCategoryText = null;
    target.mPricePolicyText = null;
    target.mPricePolicyTextRelative = null;
    target.mCategoryTextRelative = null;
  }
}
