/*
 * Connects ProductOptionDialog to its layout. It finds the two favorite TextViews and assigns them
 * to the dialog's fields, and it routes clicks on those two and on two more views to the matching
 * handler methods. The constructor keeps each clicked view so that unbind can remove the listener
 * and drop the references. findRequiredView throws if an id is absent, with a message naming the
 * field or method that needed it.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ProductOptionDialog_ViewBinding implements Unbinder {
  private ProductOptionDialog target;

  private View tvAddFaviView;

  private View tvDeleFaviView;

  private View tvAddNewExtraView;

  private View tvEditProductView;

  @UiThread
  public ProductOptionDialog_ViewBinding(final ProductOptionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_favi, "field 'tvAddFavi' and method 'onAddFaviClicked'");
    target.tvAddFavi = Utils.castView(view, R.id.tv_add_favi, "field 'tvAddFavi'", TextView.class);
    tvAddFaviView = view;
    // DebouncingOnClickListener ignores further taps that arrive in quick succession, so a double
    // tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFaviClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_favi, "field 'tvDeleFavi' and method 'onDeleteFaviClicked'");
    target.tvDeleFavi = Utils.castView(view, R.id.tv_delete_favi, "field 'tvDeleFavi'", TextView.class);
    tvDeleFaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteFaviClicked();
      }
    });
    // These two views only get click handlers, because the dialog has no fields for them. They are
    // kept here only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_add_new_extra, "method 'onAddNewExtraTextviewClicked'");
    tvAddNewExtraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewExtraTextviewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_product, "method 'onEditProductNameTextViewClicked'");
    tvEditProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProductNameTextViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOptionDialog target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddFavi = null;
    target.tvDeleFavi = null;

    // Removing the listeners stops the views from calling into the dialog after unbind.
    tvAddFaviView.setOnClickListener(null);
    tvAddFaviView = null;
    tvDeleFaviView.setOnClickListener(null);
    tvDeleFaviView = null;
    tvAddNewExtraView.setOnClickListener(null);
    tvAddNewExtraView = null;
    tvEditProductView.setOnClickListener(null);
    tvEditProductView = null;
  }
}
