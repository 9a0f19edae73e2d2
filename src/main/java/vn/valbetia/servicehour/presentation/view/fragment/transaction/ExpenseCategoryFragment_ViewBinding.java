/*
 * Binds elvCategory of ExpenseCategoryFragment and routes clicks on the new-category floating
 * button to onNewCategoryClick, undoing both on unbind. The button is kept in view2131297494 so
 * that unbind can remove its listener.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ExpenseCategoryFragment_ViewBinding implements Unbinder {
  private ExpenseCategoryFragment target;

  private View view2131297494;

  @UiThread
  public ExpenseCategoryFragment_ViewBinding(final ExpenseCategoryFragment target, View source) {
    this.target = target;

    View view;
    target.elvCategory = Utils.findRequiredViewAsType(source, R.id.elv_fragment_expense_category, "field 'elvCategory'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.floating_button_fragment_expense_category_new, "method 'onNewCategoryClick'");
    view2131297494 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewCategoryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.elvCategory = null;

    // Removing the click listener drops its reference to target, so the button no longer keeps the
    // unbound fragment alive.
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
  }
}
