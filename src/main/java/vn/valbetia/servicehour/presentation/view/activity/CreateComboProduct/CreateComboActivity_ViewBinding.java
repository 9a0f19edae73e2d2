/*
 * Looks up the activity's toolbar, meal list and tutorial text by id, either in the window's decor
 * view or in a given root, and assigns them to the activity's fields. unbind nulls those fields
 * again and can run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateComboActivity_ViewBinding implements Unbinder {
  private CreateComboActivity target;

  @UiThread
  public CreateComboActivity_ViewBinding(CreateComboActivity target) {
    // With no root given, the whole window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateComboActivity_ViewBinding(CreateComboActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMeals = Utils.findRequiredViewAsType(source, R.id.rv_activity_set_meal, "field 'rvMeals'", RecyclerView.class);
    target.textShowTutorialCombo = Utils.findRequiredViewAsType(source, R.id.tutorial_combo, "field 'textShowTutorialCombo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateComboActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvMeals = null;
    target.textShowTutorialCombo = null;
  }
}
