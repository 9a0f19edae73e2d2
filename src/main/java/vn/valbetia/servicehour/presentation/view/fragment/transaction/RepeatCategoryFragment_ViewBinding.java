/*
 * Binds the fragment's list, button, error text and progress views to the views with matching ids
 * under the given root. The lookup fails if a required view is missing or has the wrong type. The
 * button's clicks are routed to onFabNewClick through a debouncing listener. unbind nulls those
 * fields and removes the click listener.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class RepeatCategoryFragment_ViewBinding implements Unbinder {
  private RepeatCategoryFragment target;

  private View fabNewView;

  @UiThread
  public RepeatCategoryFragment_ViewBinding(final RepeatCategoryFragment target, View source) {
    this.target = target;

    View view;
    target.elvCategory = Utils.findRequiredViewAsType(source, R.id.elv_frg_repeat_category, "field 'elvCategory'", ExpandableListView.class);
    // The raw button view is kept in fabNewView so unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.fab_frg_repeat_category_new, "field 'fabNew' and method 'onFabNewClick'");
    target.fabNew = Utils.castView(view, R.id.fab_frg_repeat_category_new, "field 'fabNew'", FloatingActionButton.class);
    fabNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabNewClick();
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_frg_repeat_category_error, "field 'tvError'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatCategoryFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvCategory = null;
    target.fabNew = null;
    target.tvError = null;
    target.progressView = null;

    fabNewView.setOnClickListener(null);
    fabNewView = null;
  }
}
