/*
 * Looks up the activity's progress indicator, toolbar and list by id and assigns them to its
 * fields, then sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument form searches a given root view.
 */
package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.property_customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class ExtraPropertyActivity_ViewBinding implements Unbinder {
  private ExtraPropertyActivity target;

  @UiThread
  public ExtraPropertyActivity_ViewBinding(ExtraPropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtraPropertyActivity_ViewBinding(ExtraPropertyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'mProgressView'", ProgressView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rvExtraProperty = Utils.findRequiredViewAsType(source, R.id.rvExtraProperty, "field 'rvExtraProperty'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraPropertyActivity target = this.target;
    // unbind can succeed only once. The first call drops the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mToolbar = null;
    target.rvExtraProperty = null;
  }
}
