/*
 * Assigns ListPromotionActivity's progressView and mToolbar from a source view and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * source.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.list_promotion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class ListPromotionActivity_ViewBinding implements Unbinder {
  private ListPromotionActivity target;

  @UiThread
  public ListPromotionActivity_ViewBinding(ListPromotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListPromotionActivity_ViewBinding(ListPromotionActivity target, View source) {
    this.target = target;

    // If a required view's id is missing from the source, or the view has another type, the lookup
    // throws an exception that names the field.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progessView, "field 'progressView'", ProgressView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPromotionActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.mToolbar = null;
  }
}
