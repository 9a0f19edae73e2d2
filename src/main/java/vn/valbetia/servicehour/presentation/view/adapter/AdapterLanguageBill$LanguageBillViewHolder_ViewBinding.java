/*
 * Connects a LanguageBillViewHolder's language image and language text fields to the matching
 * views in a language row. Each lookup checks that the id exists and the view has the expected
 * type, throwing otherwise. unbind clears the stored target first, so it can succeed only once and
 * throws on later calls, and then nulls both fields.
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

public class AdapterLanguageBill$LanguageBillViewHolder_ViewBinding implements Unbinder {
  private AdapterLanguageBill.LanguageBillViewHolder target;

  @UiThread
  public AdapterLanguageBill$LanguageBillViewHolder_ViewBinding(
      AdapterLanguageBill.LanguageBillViewHolder target, View source) {
    this.target = target;

    target.ivImageLanguage = Utils.findRequiredViewAsType(source, R.id.iv_item_list_language_bill_image, "field 'ivImageLanguage'", ImageView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_item_list_language_bill_language, "field 'tvLanguage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterLanguageBill.LanguageBillViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageLanguage = null;
    target.tvLanguage = null;
  }
}
