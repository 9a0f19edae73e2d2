/*
 * Connects the five @BindView fields of DialogSelectItemPrintKitchen to views in an inflated
 * layout, and later clears them. The constructor looks up each id in source and casts it to the
 * field's type; Utils.findRequiredViewAsType throws if a view is missing or of another type.
 * unbind() nulls the same five fields and can succeed only once.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MCheckBox;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;

public class DialogSelectItemPrintKitchen_ViewBinding implements Unbinder {
  private DialogSelectItemPrintKitchen target;

  @UiThread
  public DialogSelectItemPrintKitchen_ViewBinding(DialogSelectItemPrintKitchen target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mvt_dialog_select_item_print_kitchen_title, "field 'mTitle'", MViewTitle.class);
    target.rvListItemKitchen = Utils.findRequiredViewAsType(source, R.id.rv_dialog_print_kitchen, "field 'rvListItemKitchen'", RecyclerView.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btn_dialog_select_item_print_kitchen_print, "field 'btnPrint'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_select_item_print_kitchen_cancel, "field 'btnCancel'", Button.class);
    target.ckhSelectAll = Utils.findRequiredViewAsType(source, R.id.chk_dialog_select_item_print_kitchen_select_all, "field 'ckhSelectAll'", MCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSelectItemPrintKitchen target = this.target;
    // A second call finds target already null and throws, because the next line clears it on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.rvListItemKitchen = null;
    target.btnPrint = null;
    target.btnCancel = null;
    target.ckhSelectAll = null;
  }
}
