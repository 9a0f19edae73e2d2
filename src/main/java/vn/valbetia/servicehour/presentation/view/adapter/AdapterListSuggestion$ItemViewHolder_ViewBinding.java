/*
 * Wires the text view of a suggestion row into AdapterListSuggestion.ItemViewHolder. The
 * constructor looks up tvContentNoteSuggest in the row view, checks its type and stores it in the
 * holder, and unbind clears that reference again.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AdapterListSuggestion$ItemViewHolder_ViewBinding implements Unbinder {
  private AdapterListSuggestion.ItemViewHolder target;

  @UiThread
  public AdapterListSuggestion$ItemViewHolder_ViewBinding(AdapterListSuggestion.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContentNoteSuggest, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterListSuggestion.ItemViewHolder target = this.target;
    // The first unbind nulls target, so a second call to unbind lands here and throws; each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
