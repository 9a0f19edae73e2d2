/*
 * Attaches the printer settings list view to FragmentConfigPrinterNew's rvPrinter field and
 * detaches it again. unbind drops the held fragment, so a second call throws.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentConfigPrinterNew_ViewBinding implements Unbinder {
  private FragmentConfigPrinterNew target;

  @UiThread
  public FragmentConfigPrinterNew_ViewBinding(FragmentConfigPrinterNew target, View source) {
    this.target = target;

    // The lookup fails at once if the view is missing or is not a RecyclerView.
    target.rvPrinter = Utils.findRequiredViewAsType(source, R.id.rv_fragment_config_printer, "field 'rvPrinter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentConfigPrinterNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrinter = null;
  }
}
