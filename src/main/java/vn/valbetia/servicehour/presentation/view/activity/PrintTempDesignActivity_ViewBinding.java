/*
 * Connects the view fields of PrintTempDesignActivity to the views of its layout: the constructor
 * looks each one up by resource id and assigns it, and unbind clears them all again. It implements
 * ButterKnife's Unbinder, so one instance binds one activity and can be unbound only once.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
 */
public class PrintTempDesignActivity_ViewBinding implements Unbinder {
  private PrintTempDesignActivity target;

  @UiThread
  public PrintTempDesignActivity_ViewBinding(PrintTempDesignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintTempDesignActivity_ViewBinding(PrintTempDesignActivity target, View source) {
    this.target = target;

    target.edTitle_PayTemp = Utils.findRequiredViewAsType(source, R.id.ed_fragment_print_order_title, "field 'edTitle_PayTemp'", EditText.class);
    target.edHeader_Table = Utils.findRequiredViewAsType(source, R.id.ed_title_table_print_order, "field 'edHeader_Table'", EditText.class);
    target.edHeader_Description = Utils.findRequiredViewAsType(source, R.id.ed_title_desciption_print_order, "field 'edHeader_Description'", EditText.class);
    target.edHeader_Qty = Utils.findRequiredViewAsType(source, R.id.ed_title_qty_print_order, "field 'edHeader_Qty'", EditText.class);
    target.edHeader_Price = Utils.findRequiredViewAsType(source, R.id.ed_title_price_print_order, "field 'edHeader_Price'", EditText.class);
    target.edHeader_Amount = Utils.findRequiredViewAsType(source, R.id.ed_title_amount_print_order, "field 'edHeader_Amount'", EditText.class);
    target.imgTitle_PayTemp = Utils.findRequiredViewAsType(source, R.id.img_set_title_bill, "field 'imgTitle_PayTemp'", ImageView.class);
    target.imgHeader_Table = Utils.findRequiredViewAsType(source, R.id.img_set_header_table, "field 'imgHeader_Table'", ImageView.class);
    target.imgHeader_Description = Utils.findRequiredViewAsType(source, R.id.img_set_header_description, "field 'imgHeader_Description'", ImageView.class);
    target.imgHeader_Qty = Utils.findRequiredViewAsType(source, R.id.img_set_header_qty, "field 'imgHeader_Qty'", ImageView.class);
    target.imgHeader_Price = Utils.findRequiredViewAsType(source, R.id.img_set_header_price, "field 'imgHeader_Price'", ImageView.class);
    target.imgHeader_Amount = Utils.findRequiredViewAsType(source, R.id.img_set_header_amount, "field 'imgHeader_Amount'", ImageView.class);
    target.tvNameShop = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_shop_name, "field 'tvNameShop'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintTempDesignActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, then every field is nulled so the activity stops
    // referencing its views.
    this.target = null;

    target.edTitle_PayTemp = null;
    target.edHeader_Table = null;
    target.edHeader_Description = null;
    target.edHeader_Qty = null;
    target.edHeader_Price = null;
    target.edHeader_Amount = null;
    target.imgTitle_PayTemp = null;
    target.imgHeader_Table = null;
    target.imgHeader_Description = null;
    target.imgHeader_Qty = null;
    target.imgHeader_Price = null;
    target.imgHeader_Amount = null;
    target.tvNameShop = null;
    target.toolbar = null;
  }
}
