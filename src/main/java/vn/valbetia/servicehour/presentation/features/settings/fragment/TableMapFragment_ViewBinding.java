/*
 * Looks up the FloatingActionButton with id btn_add in the inflated view and stores it in
 * TableMapFragment.btn_add when ButterKnife.bind runs in onCreateView. unbind clears the field and
 * drops the target, and a second unbind throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vn.valbetia.servicehour.R;

public class TableMapFragment_ViewBinding implements Unbinder {
  private TableMapFragment target;

  @UiThread
  public TableMapFragment_ViewBinding(TableMapFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks a view with this id or it is not a FloatingActionButton.
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_add = null;
  }
}
