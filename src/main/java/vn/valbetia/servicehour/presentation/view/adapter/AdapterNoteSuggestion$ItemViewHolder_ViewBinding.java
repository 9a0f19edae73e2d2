/*
 * Wires the suggestion text and the remove icon of a note suggestion row into
 * AdapterNoteSuggestion.ItemViewHolder. The constructor looks up both views in the row view by id,
 * checking each type, and unbind clears both fields again.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AdapterNoteSuggestion$ItemViewHolder_ViewBinding implements Unbinder {
  private AdapterNoteSuggestion.ItemViewHolder target;

  @UiThread
  public AdapterNoteSuggestion$ItemViewHolder_ViewBinding(
      AdapterNoteSuggestion.ItemViewHolder target, View source) {
    this.target = target;

    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tvContentNoteSuggest, "field 'tvSuggestion'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btnRemoveSuggest, "field 'btnRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterNoteSuggestion.ItemViewHolder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws; the binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuggestion = null;
    target.btnRemove = null;
  }
}
