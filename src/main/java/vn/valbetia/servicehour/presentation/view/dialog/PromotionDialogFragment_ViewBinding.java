/*
 * Connects PromotionDialogFragment's view fields to an inflated layout. The constructor finds each
 * view by id, casts it to the field's type and stores it on the fragment. unbind later sets those
 * same fields back to null, and a binding can be unbound only once.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;

public class PromotionDialogFragment_ViewBinding implements Unbinder {
  private PromotionDialogFragment target;

  @UiThread
  public PromotionDialogFragment_ViewBinding(PromotionDialogFragment target, View source) {
    this.target = target;

    // Each lookup is typed to its field, and the quoted text names that field for error reporting.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.mvt_dialog_fragment_promotion_title, "field 'mViewTitle'", MViewTitle.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_dialog_fragment_promotion_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_fragment_promotion_content, "field 'tvContent'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_dialog_fragment_promotion_image, "field 'ivImage'", ImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_fragment_promotion_cancel, "field 'btnCancel'", Button.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_dialog_fragment_promotion_accept, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionDialogFragment target = this.target;
    // A second call finds target already null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding references to views it no longer uses.
    target.mViewTitle = null;
    target.tvDate = null;
    target.tvContent = null;
    target.ivImage = null;
    target.btnCancel = null;
    target.btnOk = null;
  }
}
