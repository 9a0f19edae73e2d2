/*
 * Connects FragmentListItemInteriorShop's recyclerView, frmError and progressView fields to the
 * views with matching ids in source, and fails if any view is missing or has another type. unbind
 * sets all three fields back to null. Calling unbind twice throws IllegalStateException because
 * the first call clears the target reference.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class FragmentListItemInteriorShop_ViewBinding implements Unbinder {
  private FragmentListItemInteriorShop target;

  @UiThread
  public FragmentListItemInteriorShop_ViewBinding(FragmentListItemInteriorShop target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_fragment_interior_shop, "field 'recyclerView'", RecyclerView.class);
    target.frmError = Utils.findRequiredViewAsType(source, R.id.frame_rp_interiror_shop_error, "field 'frmError'", FrameLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_frag_interior_shop, "field 'progressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentListItemInteriorShop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected.
    this.target = null;

    target.recyclerView = null;
    target.frmError = null;
    target.progressView = null;
  }
}
