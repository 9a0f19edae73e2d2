/*
 * Binds fourteen view fields of DetailtWalletCurrencyActivity by id and wires a click on
 * lnEditCurrency to the activity's onClickEditCurrency. The one-argument constructor looks up
 * views in the activity window's decor view. Each lookup is required, so a missing view, or one
 * not of the stated type, fails the binding. unbind nulls every field, detaches the click listener
 * and may be called only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DetailtWalletCurrencyActivity_ViewBinding implements Unbinder {
  private DetailtWalletCurrencyActivity target;

  /**
   * Keeps the clickable lnEditCurrency view so unbind can remove its listener; no field of the
   * activity holds it.
   */
  private View view7f0907be;

  @UiThread
  public DetailtWalletCurrencyActivity_ViewBinding(DetailtWalletCurrencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailtWalletCurrencyActivity_ViewBinding(final DetailtWalletCurrencyActivity target,
      View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    // edtCurrencyName and edtSymbol are bound as TextView, not EditText, so the activity can only
    // treat them as text views.
    target.edtCurrencyName = Utils.findRequiredViewAsType(source, R.id.edt_currency_name, "field 'edtCurrencyName'", TextView.class);
    target.edtSymbol = Utils.findRequiredViewAsType(source, R.id.edt_symbol, "field 'edtSymbol'", TextView.class);
    target.swDefaultFlag = Utils.findRequiredViewAsType(source, R.id.swich_defaulFlag, "field 'swDefaultFlag'", Switch.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lnShowCurrencyDefault = Utils.findRequiredViewAsType(source, R.id.ln_show_currency_default, "field 'lnShowCurrencyDefault'", CardView.class);
    target.edtCurrencyDenomination = Utils.findRequiredViewAsType(source, R.id.edt_currency_denomination, "field 'edtCurrencyDenomination'", EditText.class);
    target.rvDenomination = Utils.findRequiredViewAsType(source, R.id.rv_denomination, "field 'rvDenomination'", RecyclerView.class);
    target.btnAddDenomination = Utils.findRequiredViewAsType(source, R.id.btn_add_denomination, "field 'btnAddDenomination'", Button.class);
    target.swUsingEWallet = Utils.findRequiredViewAsType(source, R.id.swich_e_wallet_payment, "field 'swUsingEWallet'", Switch.class);
    // lnEWallet is looked up without a type check, so it is a plain View on the activity.
    target.lnEWallet = Utils.findRequiredView(source, R.id.cv_using_e_wallet, "field 'lnEWallet'");
    target.titleWallet = Utils.findRequiredViewAsType(source, R.id.title_wallet, "field 'titleWallet'", TextView.class);
    target.rvEWallets = Utils.findRequiredViewAsType(source, R.id.rvEWallets, "field 'rvEWallets'", RecyclerView.class);
    target.spListWalletType = Utils.findRequiredViewAsType(source, R.id.sp_list_wallet_tpye, "field 'spListWalletType'", Spinner.class);
    // This description string appears in the error raised when lnEditCurrency is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.lnEditCurrency, "method 'onClickEditCurrency'");
    view7f0907be = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the first one is handled,
    // so one double tap does not run onClickEditCurrency twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditCurrency();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailtWalletCurrencyActivity target = this.target;
    // Target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtCurrencyName = null;
    target.edtSymbol = null;
    target.swDefaultFlag = null;
    target.toolbar = null;
    target.lnShowCurrencyDefault = null;
    target.edtCurrencyDenomination = null;
    target.rvDenomination = null;
    target.btnAddDenomination = null;
    target.swUsingEWallet = null;
    target.lnEWallet = null;
    target.titleWallet = null;
    target.rvEWallets = null;
    target.spListWalletType = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener, and only then is the field cleared.
    view7f0907be.setOnClickListener(null);
    view7f0907be = null;
  }
}
