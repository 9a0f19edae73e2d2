/*
 * Binds the font name label and choice radio button of a
 * DesignShopNameAdapter.DesignShopNameHolder when constructed, and nulls both references in
 * unbind. After unbind, the holder no longer points at the row's views.
 */
package vn.valbetia.servicehour.presentation.view.adapter.prints;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DesignShopNameAdapter$DesignShopNameHolder_ViewBinding implements Unbinder {
  private DesignShopNameAdapter.DesignShopNameHolder target;

  @UiThread
  public DesignShopNameAdapter$DesignShopNameHolder_ViewBinding(
      DesignShopNameAdapter.DesignShopNameHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the layout lacks this id or
    // the view is of another type.
    target.tvNameFont = Utils.findRequiredViewAsType(source, R.id.tv_name_font, "field 'tvNameFont'", TextView.class);
    target.rdChooseFont = Utils.findRequiredViewAsType(source, R.id.rd_choose_font, "field 'rdChooseFont'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignShopNameAdapter.DesignShopNameHolder target = this.target;
    // Calling unbind twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameFont = null;
    target.rdChooseFont = null;
  }
}
