/*
 * Connects the shift activity's package-visible view fields to views looked up by id, wires the
 * add button to addNewShift, and undoes all of this in unbind. The single-argument constructor
 * uses the activity window's decor view as the lookup root; the other takes an explicit root view.
 * The button view is kept in btnAddView so unbind can detach its click listener. unbind works
 * once; a second call throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.activity.shift;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vn.valbetia.servicehour.R;

public class ShiftManagerActivity_ViewBinding implements Unbinder {
  private ShiftManagerActivity target;

  private View btnAddView;

  @UiThread
  public ShiftManagerActivity_ViewBinding(ShiftManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiftManagerActivity_ViewBinding(final ShiftManagerActivity target, View source) {
    this.target = target;

    target.rvShift = Utils.findRequiredViewAsType(source, R.id.rvShift, "field 'rvShift'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The fab is looked up once and used both for the btnAdd field and for the debounced click
    // listener that calls addNewShift.
    view = Utils.findRequiredView(source, R.id.fab, "field 'btnAdd' and method 'addNewShift'");
    target.btnAdd = Utils.castView(view, R.id.fab, "field 'btnAdd'", FloatingActionButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNewShift();
      }
    });
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.default_content, "field 'frameContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftManagerActivity target = this.target;
    // target is cleared before the fields are reset, so any later unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShift = null;
    target.toolbar = null;
    target.btnAdd = null;
    target.frameContent = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
