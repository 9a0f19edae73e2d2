/*
 * Binds elvCategory of IncomeCategoryFragment and routes clicks on the new-category floating
 * button to onNewCategoryClick, undoing both on unbind. The button is held in view2131297495 so
 * unbind can detach its listener.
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

public class IncomeCategoryFragment_ViewBinding implements Unbinder {
  private IncomeCategoryFragment target;

  private View view2131297495;

  @UiThread
  public IncomeCategoryFragment_ViewBinding(final IncomeCategoryFragment target, View source) {
    this.target = target;

    View view;
    target.elvCategory = Utils.findRequiredViewAsType(source, R.id.elv_fragment_income_category, "field 'elvCategory'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.floating_button_fragment_income_category_new, "method 'onNewCategoryClick'");
    view2131297495 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so one rapid double tap
    // starts the editor once.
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
    IncomeCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw IllegalStateException.
    this.target = null;

    target.elvCategory = null;

    // Detaching the listener removes its reference to target, so the button stops holding the
    // unbound fragment.
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
  }
}
