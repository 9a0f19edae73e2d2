/*
 * Looks up thirteen views in a source view by resource id and stores each one in a field of a
 * DialogAdvanceConfigPrinter, then clears those fields again in unbind. The constructor must run
 * only once the layout holding every one of these ids is part of source, because each lookup is a
 * required one. unbind undoes the constructor: it drops the link to the target and nulls each
 * field it set, so the dialog stops holding views from that layout.
 */
package vn.valbetia.servicehour.presentation.view.fragment.config_printer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MCheckBox;

public class DialogAdvanceConfigPrinter_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; it is null once unbind has run.
   */
  private DialogAdvanceConfigPrinter target;

  @UiThread
  public DialogAdvanceConfigPrinter_ViewBinding(DialogAdvanceConfigPrinter target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here with an error
    // that names the quoted field, instead of leaving a null field behind.
    target.edtPixelPerRow = Utils.findRequiredViewAsType(source, R.id.edtPixelPerRow, "field 'edtPixelPerRow'", EditText.class);
    target.edtTimeSleep = Utils.findRequiredViewAsType(source, R.id.edtTimeSleep, "field 'edtTimeSleep'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    target.imgDismiss = Utils.findRequiredViewAsType(source, R.id.img_dismiss, "field 'imgDismiss'", ImageView.class);
    target.rdPrintImage = Utils.findRequiredViewAsType(source, R.id.rd_print_image, "field 'rdPrintImage'", RadioButton.class);
    target.rdPrintText = Utils.findRequiredViewAsType(source, R.id.rd_print_text, "field 'rdPrintText'", RadioButton.class);
    target.rdgTypePrint = Utils.findRequiredViewAsType(source, R.id.rdg_print_type, "field 'rdgTypePrint'", RadioGroup.class);
    target.lnlAreaPrintUnicode = Utils.findRequiredViewAsType(source, R.id.lnl_area_print_unicode, "field 'lnlAreaPrintUnicode'", LinearLayout.class);
    target.swPrintUnicode = Utils.findRequiredViewAsType(source, R.id.sw_print_unicode, "field 'swPrintUnicode'", Switch.class);
    target.lnlAreaSetPrintText = Utils.findRequiredViewAsType(source, R.id.lnl_area_set_print_text, "field 'lnlAreaSetPrintText'", LinearLayout.class);
    target.lnlAreaPrintLarge = Utils.findRequiredViewAsType(source, R.id.lnl_layout_dialog_time_out_advance_area_text_large, "field 'lnlAreaPrintLarge'", LinearLayout.class);
    // The cast is to the app's own MCheckBox, so the view under this id must be that class or a
    // subclass of it.
    target.chkPrintTextLarge = Utils.findRequiredViewAsType(source, R.id.chk_layout_dialog_time_out_advance_print_text_large, "field 'chkPrintTextLarge'", MCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAdvanceConfigPrinter target = this.target;
    // A second call finds the target already cleared and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the dialog's view fields are null, so any code that still uses them must
    // check for null first.
    target.edtPixelPerRow = null;
    target.edtTimeSleep = null;
    target.tvTitle = null;
    target.btnComplete = null;
    target.imgDismiss = null;
    target.rdPrintImage = null;
    target.rdPrintText = null;
    target.rdgTypePrint = null;
    target.lnlAreaPrintUnicode = null;
    target.swPrintUnicode = null;
    target.lnlAreaSetPrintText = null;
    target.lnlAreaPrintLarge = null;
    target.chkPrintTextLarge = null;
  }
}
