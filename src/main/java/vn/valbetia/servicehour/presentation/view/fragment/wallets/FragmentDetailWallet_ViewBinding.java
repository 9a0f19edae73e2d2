/*
 * ButterKnife binder for FragmentDetailWallet: the constructor looks up and assigns the
 * RecyclerView field, and unbind clears it again.
 */
package vn.valbetia.servicehour.presentation.view.fragment.wallets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentDetailWallet_ViewBinding implements Unbinder {
  private FragmentDetailWallet target;

  @UiThread
  public FragmentDetailWallet_ViewBinding(FragmentDetailWallet target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a RecyclerView; the quoted field name
    // appears in that error.
    target.rvWallet = Utils.findRequiredViewAsType(source, R.id.rv_fragment_detail_wallets, "field 'rvWallet'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDetailWallet target = this.target;
    // Works only once, because target is cleared on the first call and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWallet = null;
  }
}
