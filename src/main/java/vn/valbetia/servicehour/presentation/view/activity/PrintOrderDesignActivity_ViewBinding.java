/*
 * Generated view binding for PrintOrderDesignActivity. The constructor looks up each of the
 * fifteen annotated views by id in the given root and assigns it to the matching activity field,
 * and unbind clears those fields again. ButterKnife.bind in onCreate creates it, so it must run
 * before the activity touches any of these views.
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

public class PrintOrderDesignActivity_ViewBinding implements Unbinder {
  private PrintOrderDesignActivity target;

  @UiThread
  public PrintOrderDesignActivity_ViewBinding(PrintOrderDesignActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintOrderDesignActivity_ViewBinding(PrintOrderDesignActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong class, and the quoted
    // field name is used in that error message.
    target.edTitle_Bill = Utils.findRequiredViewAsType(source, R.id.ed_fragment_print_order_title, "field 'edTitle_Bill'", EditText.class);
    target.edHeader_Table = Utils.findRequiredViewAsType(source, R.id.ed_title_table_print_order, "field 'edHeader_Table'", EditText.class);
    target.edHeader_Description = Utils.findRequiredViewAsType(source, R.id.ed_title_desciption_print_order, "field 'edHeader_Description'", EditText.class);
    target.edHeader_Qty = Utils.findRequiredViewAsType(source, R.id.ed_title_qty_print_order, "field 'edHeader_Qty'", EditText.class);
    target.edHeader_Price = Utils.findRequiredViewAsType(source, R.id.ed_title_price_print_order, "field 'edHeader_Price'", EditText.class);
    target.edHeader_Amount = Utils.findRequiredViewAsType(source, R.id.ed_title_amount_print_order, "field 'edHeader_Amount'", EditText.class);
    target.imgTitle_Bill = Utils.findRequiredViewAsType(source, R.id.img_set_title_bill, "field 'imgTitle_Bill'", ImageView.class);
    target.imgHeader_Table = Utils.findRequiredViewAsType(source, R.id.img_set_header_table, "field 'imgHeader_Table'", ImageView.class);
    target.imgHeader_Description = Utils.findRequiredViewAsType(source, R.id.img_set_header_description, "field 'imgHeader_Description'", ImageView.class);
    target.imgHeader_Qty = Utils.findRequiredViewAsType(source, R.id.img_set_header_qty, "field 'imgHeader_Qty'", ImageView.class);
    target.imgHeader_Price = Utils.findRequiredViewAsType(source, R.id.img_set_header_price, "field 'imgHeader_Price'", ImageView.class);
    target.imgHeader_Amount = Utils.findRequiredViewAsType(source, R.id.img_set_header_amount, "field 'imgHeader_Amount'", ImageView.class);
    target.tvNameShop = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_shop_name, "field 'tvNameShop'", TextView.class);
    target.imgDesignShopName = Utils.findRequiredViewAsType(source, R.id.img_set_font_and_size_shop_name, "field 'imgDesignShopName'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintOrderDesignActivity target = this.target;
    // A second unbind throws, so the bindings can be cleared only once; target is cleared first so
    // this instance no longer refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.edTitle_Bill = null;
    target.edHeader_Table = null;
    target.edHeader_Description = null;
    target.edHeader_Qty = null;
    target.edHeader_Price = null;
    target.edHeader_Amount = null;
    target.imgTitle_Bill = null;
    target.imgHeader_Table = null;
    target.imgHeader_Description = null;
    target.imgHeader_Qty = null;
    target.imgHeader_Price = null;
    target.imgHeader_Amount = null;
    target.tvNameShop = null;
    target.imgDesignShopName = null;
    target.toolbar = null;
  }
}
