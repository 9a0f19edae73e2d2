package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Binds boom_circle as a TextView and iv_calculator_clear as an ImageView. Both lookups are
 * required, so binding fails if either view is missing or of another type.
 */
public class CalculatorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalculatorAdapter.ViewHolder target;

  @UiThread
  public CalculatorAdapter$ViewHolder_ViewBinding(CalculatorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.btnNumber = Utils.findRequiredViewAsType(source, R.id.boom_circle, "field 'btnNumber'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_calculator_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw. Both fields are then nulled so the holder
    // drops its view references.
    this.target = null;

    target.btnNumber = null;
    target.ivClear = null;
  }
}
