package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Binds the settings menu list of MenuSettingFragment (and of its guide subclass, which ButterKnife
 * finds through the superclass) to the inflated layout.
 */
public class MenuSettingFragment_ViewBinding implements Unbinder {
  private MenuSettingFragment target;

  @UiThread
  public MenuSettingFragment_ViewBinding(MenuSettingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_general_setting, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
