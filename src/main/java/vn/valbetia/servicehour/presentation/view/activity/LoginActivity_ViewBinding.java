/*
 * Connects LoginActivity's annotated view fields to views found under a root view and routes
 * clicks on ic_messsager_face to onClickMessager. unbind undoes both.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so that unbind can remove the click listener it placed on that view.
   */
  private View view7f090564;

  /**
   * Searches the whole window decor view, so the activity's content view must already be set.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.rlCallService = Utils.findRequiredViewAsType(source, R.id.linear_customer_service, "field 'rlCallService'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivWhatsapp = Utils.findRequiredViewAsType(source, R.id.ic_whatsapp, "field 'ivWhatsapp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ic_messsager_face, "method 'onClickMessager'");
    view7f090564 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMessager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCallService = null;
    target.ivLogo = null;
    target.ivWhatsapp = null;

    view7f090564.setOnClickListener(null);
    view7f090564 = null;
  }
}
