/*
 * Connects the annotated fields of ChooseMoneyTypesActivity to their views. The constructors look
 * up each id in the given source view, or by default in the activity's window decor view, and
 * assign the typed result to the matching field. unbind clears the target reference and nulls
 * every field, so it can succeed only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChooseMoneyTypesActivity_ViewBinding implements Unbinder {
  private ChooseMoneyTypesActivity target;

  @UiThread
  public ChooseMoneyTypesActivity_ViewBinding(ChooseMoneyTypesActivity target) {
    // Without an explicit source, lookups search the whole window, so the content view must
    // already be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMoneyTypesActivity_ViewBinding(ChooseMoneyTypesActivity target, View source) {
    this.target = target;

    // Every lookup is required; the quoted field name appears in the error raised when an id is
    // not found.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sw_show_currency_unit = Utils.findRequiredViewAsType(source, R.id.sw_show_money_type, "field 'sw_show_currency_unit'", Switch.class);
    target.txtDemo = Utils.findRequiredViewAsType(source, R.id.txt_view_demo, "field 'txtDemo'", TextView.class);
    target.chkDownShowOdd = Utils.findRequiredViewAsType(source, R.id.chk_dont_show_odd, "field 'chkDownShowOdd'", CheckBox.class);
    target.chkShowOdd = Utils.findRequiredViewAsType(source, R.id.chk_show_odd, "field 'chkShowOdd'", CheckBox.class);
    target.btnComlete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComlete'", Button.class);
    target.tvCurrencyUnitcode = Utils.findRequiredViewAsType(source, R.id.tv_currency_code, "field 'tvCurrencyUnitcode'", TextView.class);
    target.tvCurrencyUnitName = Utils.findRequiredViewAsType(source, R.id.tv_currency_name, "field 'tvCurrencyUnitName'", TextView.class);
    target.rlChooseCurrencyUnit = Utils.findRequiredViewAsType(source, R.id.layout_choose_currency_unit, "field 'rlChooseCurrencyUnit'", RelativeLayout.class);
    target.rlShowOdd = Utils.findRequiredViewAsType(source, R.id.rl_show_odd, "field 'rlShowOdd'", RelativeLayout.class);
    target.rlDontShowOdd = Utils.findRequiredViewAsType(source, R.id.rl_dont_show_odd, "field 'rlDontShowOdd'", RelativeLayout.class);
    target.rlShortenPrice = Utils.findRequiredViewAsType(source, R.id.rl_shorten_price, "field 'rlShortenPrice'", RelativeLayout.class);
    target.chkShortenPrice = Utils.findRequiredViewAsType(source, R.id.chk_shorten_price, "field 'chkShortenPrice'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMoneyTypesActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.toolbar = null;
    target.sw_show_currency_unit = null;
    target.txtDemo = null;
    target.chkDownShowOdd = null;
    target.chkShowOdd = null;
    target.btnComlete = null;
    target.tvCurrencyUnitcode = null;
    target.tvCurrencyUnitName = null;
    target.rlChooseCurrencyUnit = null;
    target.rlShowOdd = null;
    target.rlDontShowOdd = null;
    target.rlShortenPrice = null;
    target.chkShortenPrice = null;
  }
}
