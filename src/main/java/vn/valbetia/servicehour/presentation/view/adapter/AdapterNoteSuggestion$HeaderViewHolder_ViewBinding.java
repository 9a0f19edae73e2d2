/*
 * Wires the title text and the quick-add button of a note suggestion header into
 * AdapterNoteSuggestion.HeaderViewHolder. The constructor looks up both views in the header view
 * by id, checking each type, and unbind clears both fields again.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AdapterNoteSuggestion$HeaderViewHolder_ViewBinding implements Unbinder {
  private AdapterNoteSuggestion.HeaderViewHolder target;

  @UiThread
  public AdapterNoteSuggestion$HeaderViewHolder_ViewBinding(
      AdapterNoteSuggestion.HeaderViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderNoteSuggest, "field 'tvTitle'", TextView.class);
    target.btnQuickAdd = Utils.findRequiredViewAsType(source, R.id.btnQuickAdd, "field 'btnQuickAdd'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterNoteSuggestion.HeaderViewHolder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws; the binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnQuickAdd = null;
  }
}
