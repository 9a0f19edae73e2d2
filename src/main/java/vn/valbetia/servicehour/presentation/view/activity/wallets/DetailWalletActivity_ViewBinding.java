/*
 * Attaches the toolbar, swipe layout and progress view of DetailWalletActivity to their views by
 * id, and detaches them again. The one-argument constructor searches the activity window's decor
 * view. Each lookup is required, so a missing view or one of the wrong type stops binding with an
 * error. unbind clears the three fields and may be called once.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class DetailWalletActivity_ViewBinding implements Unbinder {
  private DetailWalletActivity target;

  @UiThread
  public DetailWalletActivity_ViewBinding(DetailWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailWalletActivity_ViewBinding(DetailWalletActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_activity_detail_wallet, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_activity_detail_wallet, "field 'progressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailWalletActivity target = this.target;
    // Target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why DetailWalletActivity null-checks mSwipe and progressView before
    // using them.
    target.toolbar = null;
    target.mSwipe = null;
    target.progressView = null;
  }
}
