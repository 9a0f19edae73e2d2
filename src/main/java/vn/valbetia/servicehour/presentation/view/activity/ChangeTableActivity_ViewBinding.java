/*
 * Fills the progress view, table-name field, OK button and toolbar of a ChangeTableActivity by
 * resource id, and clears them in unbind. The search starts from the decor view unless a root is
 * given. Each lookup fails if its view is missing or of another class, and a second unbind throws.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class ChangeTableActivity_ViewBinding implements Unbinder {
  private ChangeTableActivity target;

  @UiThread
  public ChangeTableActivity_ViewBinding(ChangeTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTableActivity_ViewBinding(ChangeTableActivity target, View source) {
    this.target = target;

    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.pv_activity_change_table_progress_pv_circular_inout, "field 'mProgressView'", ProgressView.class);
    target.edtInputTableName = Utils.findRequiredViewAsType(source, R.id.edt_activity_change_table_input_table_name, "field 'edtInputTableName'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_activity_change_table_ok, "field 'btnOk'", Button.class);
    // The toolbar has to be bound here because onCreate passes it to setSupportActionBar right
    // after ButterKnife.bind(this).
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTableActivity target = this.target;
    // The target being null means unbind already ran, so a repeat call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.edtInputTableName = null;
    target.btnOk = null;
    target.toolbar = null;
  }
}
