/*
 * Binds the quick-order screen's views into QuickCreateOrderActivity fields and clears them again
 * through the Unbinder contract. The constructor looks up each view by resource id under a root
 * view and writes it straight into the activity's fields, so those fields must stay visible to
 * this class. unbind releases every reference and may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class QuickCreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private QuickCreateOrderActivity target;

  @UiThread
  public QuickCreateOrderActivity_ViewBinding(QuickCreateOrderActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickCreateOrderActivity_ViewBinding(QuickCreateOrderActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field if the id is absent or
    // the view has another type, so the layout and the field types must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ivBtn_custom_toolbar_quick_arrow_back, "field 'toolbar'", ImageButton.class);
    target.btnNetwork = Utils.findRequiredViewAsType(source, R.id.btn_activity_quick_payment_check_internet_connection, "field 'btnNetwork'", Button.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_quick_payment_search_product, "field 'rvSearch'", RecyclerView.class);
    target.edtInputKey = Utils.findRequiredViewAsType(source, R.id.edt_quick_payment_search_product, "field 'edtInputKey'", EditText.class);
    target.ivCloseNavigation = Utils.findRequiredViewAsType(source, R.id.iv_quick_payment_close, "field 'ivCloseNavigation'", ImageView.class);
    target.ivClearEdt = Utils.findRequiredViewAsType(source, R.id.iv_quick_payment_clear, "field 'ivClearEdt'", ImageView.class);
    target.reClear = Utils.findRequiredViewAsType(source, R.id.re_ic_quick_payment_clear_edittext, "field 'reClear'", RelativeLayout.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    // Looked up without a type cast, so this field receives the view as a plain View.
    target.tvQuitOrderPassCode = Utils.findRequiredView(source, R.id.tvQuitOrderPassCode, "field 'tvQuitOrderPassCode'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickCreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the exception above instead of
    // nulling the fields twice.
    this.target = null;

    target.toolbar = null;
    target.btnNetwork = null;
    target.rvSearch = null;
    target.edtInputKey = null;
    target.ivCloseNavigation = null;
    target.ivClearEdt = null;
    target.reClear = null;
    target.tvAccountName = null;
    target.tvQuitOrderPassCode = null;
  }
}
