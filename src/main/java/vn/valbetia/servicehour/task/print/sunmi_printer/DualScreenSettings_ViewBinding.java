/*
 * Fills each view field of DualScreenSettings by looking up its id in a source view, and can later
 * set them all back to null. ButterKnife.bind(this) in DualScreenSettings.onCreate creates it with
 * the activity, so views are resolved from the window's decor view. unbind may be called once; a
 * second call throws.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DualScreenSettings_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and null afterwards, which marks the binding as cleared.
   */
  private DualScreenSettings target;

  @UiThread
  public DualScreenSettings_ViewBinding(DualScreenSettings target) {
    // Uses the window's decor view as the source, so setContentView must have run first or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DualScreenSettings_ViewBinding(DualScreenSettings target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into that error. Each BindView field in
    // DualScreenSettings has one such line here with the same id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swControl = Utils.findRequiredViewAsType(source, R.id.sw_dual_screen_display_control, "field 'swControl'", Switch.class);
    target.lnlAreaType = Utils.findRequiredViewAsType(source, R.id.lnl_dual_screen_settings_area_type, "field 'lnlAreaType'", LinearLayout.class);
    target.rdoPhoto = Utils.findRequiredViewAsType(source, R.id.rd_dual_screen_settings_photo, "field 'rdoPhoto'", RadioButton.class);
    target.rdoVideo = Utils.findRequiredViewAsType(source, R.id.rd_dual_screen_settings_video, "field 'rdoVideo'", RadioButton.class);
    target.rdoReflection = Utils.findRequiredViewAsType(source, R.id.rd_dual_screen_settings_reflection, "field 'rdoReflection'", RadioButton.class);
    target.lnlAreaLink = Utils.findRequiredViewAsType(source, R.id.lnl_dual_screen_settings_area_link, "field 'lnlAreaLink'", LinearLayout.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_dual_screen_settings_link, "field 'tvLink'", TextView.class);
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_dual_screen_settings_slect, "field 'btnSelect'", Button.class);
    target.imvImagePreview = Utils.findRequiredViewAsType(source, R.id.imv_dual_screen_settings_image_preview, "field 'imvImagePreview'", ImageView.class);
    target.rdoGroupType = Utils.findRequiredViewAsType(source, R.id.rdo_dual_screen_display_group, "field 'rdoGroupType'", RadioGroup.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_dual_screen_settings_title_type, "field 'tvTitleType'", TextView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_dual_screen_settings_guide, "field 'tvGuide'", TextView.class);
    target.btnRunScreen = Utils.findRequiredViewAsType(source, R.id.btn_play_video_test, "field 'btnRunScreen'", Button.class);
    target.swShowBill = Utils.findRequiredViewAsType(source, R.id.sw_dual_screen_display_show_bill, "field 'swShowBill'", Switch.class);
    target.swFullImage = Utils.findRequiredViewAsType(source, R.id.sw_dual_screen_display_full_image, "field 'swFullImage'", Switch.class);
    target.lnlAreaSelectPV = Utils.findRequiredViewAsType(source, R.id.lnl_area_select_photo, "field 'lnlAreaSelectPV'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DualScreenSettings target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view references; the activity must not use these fields
    // after unbind.
    target.toolbar = null;
    target.swControl = null;
    target.lnlAreaType = null;
    target.rdoPhoto = null;
    target.rdoVideo = null;
    target.rdoReflection = null;
    target.lnlAreaLink = null;
    target.tvLink = null;
    target.btnSelect = null;
    target.imvImagePreview = null;
    target.rdoGroupType = null;
    target.tvTitleType = null;
    target.tvGuide = null;
    target.btnRunScreen = null;
    target.swShowBill = null;
    target.swFullImage = null;
    target.lnlAreaSelectPV = null;
  }
}
