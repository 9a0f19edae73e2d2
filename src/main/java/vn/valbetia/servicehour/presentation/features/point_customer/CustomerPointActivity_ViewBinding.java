/*
 * Finds each view that CustomerPointActivity's bound fields need and assigns it, then clears those
 * fields on unbind. The one-argument constructor searches the activity's window decor view, and
 * the two-argument form takes any root view. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws if the id is missing or the view has another type. A
 * layout change that drops or retypes one of these ids therefore fails as soon as binding runs.
 */
package vn.valbetia.servicehour.presentation.features.point_customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class CustomerPointActivity_ViewBinding implements Unbinder {
  private CustomerPointActivity target;

  @UiThread
  public CustomerPointActivity_ViewBinding(CustomerPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerPointActivity_ViewBinding(CustomerPointActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNameCustomer = Utils.findRequiredViewAsType(source, R.id.tv_activity_customer_point_name_customer, "field 'tvNameCustomer'", TextView.class);
    target.tvCurrentPoint = Utils.findRequiredViewAsType(source, R.id.tv_activity_customer_point_total_point, "field 'tvCurrentPoint'", TextView.class);
    target.tvPointUsed = Utils.findRequiredViewAsType(source, R.id.tv_activity_customer_point_total_point_use, "field 'tvPointUsed'", TextView.class);
    target.tvTitlePoint = Utils.findRequiredViewAsType(source, R.id.tv_activity_customer_point_point_title, "field 'tvTitlePoint'", TextView.class);
    target.edtPoint = Utils.findRequiredViewAsType(source, R.id.edt_activity_customer_point_point, "field 'edtPoint'", EditText.class);
    // The field is typed as EditText, so the view with this id must be an EditText or a subclass,
    // or binding throws.
    target.edtValueChange = Utils.findRequiredViewAsType(source, R.id.tv_activity_customer_point_value_change, "field 'edtValueChange'", EditText.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.pv_activity_customer_point_loading, "field 'mLoading'", ProgressView.class);
    target.tvInformationPointSettings = Utils.findRequiredViewAsType(source, R.id.tv_activity_customer_point_information_point_settings, "field 'tvInformationPointSettings'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw. Nulling the fields below drops the
    // activity's references to its views.
    this.target = null;

    target.toolbar = null;
    target.tvNameCustomer = null;
    target.tvCurrentPoint = null;
    target.tvPointUsed = null;
    target.tvTitlePoint = null;
    target.edtPoint = null;
    target.edtValueChange = null;
    target.mLoading = null;
    target.tvInformationPointSettings = null;
  }
}
