/*
 * Binds the views of the new-inventory-transaction screen to the fields of a
 * NewInventoryTransactionActivity and connects two date text views to its chooseDate and dayClick
 * handlers. The constructor looks each view up by id under a root view and assigns it to the
 * matching field. Both clickable views are also kept in this object so that unbind can later
 * detach their listeners. unbind nulls every bound field and clears the listeners, and it may run
 * only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class NewInventoryTransactionActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null, the bindings are cleared and any further unbind call
   * fails.
   */
  private NewInventoryTransactionActivity target;

  /**
   * Kept so that unbind can remove the click listener, which captures the activity.
   */
  private View tvNewTransactionDateView;

  /**
   * Same role as the field above, for the second date view.
   */
  private View tvActivityNewInventoryTransactionDateView;

  @UiThread
  public NewInventoryTransactionActivity_ViewBinding(NewInventoryTransactionActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInventoryTransactionActivity_ViewBinding(final NewInventoryTransactionActivity target,
                                                     View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException if the id is absent or the view is not
    // of the stated class, and the quoted field name appears in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.addContainers = Utils.findRequiredViewAsType(source, R.id.rl_activity_new_inventory_transaction_add_containers, "field 'addContainers'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_activity_new_inventory_transaction, "field 'recyclerView'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_activity_new_inventory_transaction_save, "field 'btnSave'", Button.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_activity_new_inventory_transaction_type, "field 'tvType'", TextView.class);
    target.mSwitchType = Utils.findRequiredViewAsType(source, R.id.sw_activity_new_inventory_transaction, "field 'mSwitchType'", SwitchCompat.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_new_transaction_asset, "field 'tvWallet'", TextView.class);
    // The lookup and the cast are separate steps here because the same view serves both as the
    // tvDate field and as the click source that calls chooseDate.
    view = Utils.findRequiredView(source, R.id.tv_new_transaction_date, "field 'tvDate' and method 'chooseDate'");
    target.tvDate = Utils.castView(view, R.id.tv_new_transaction_date, "field 'tvDate'", TextView.class);
    tvNewTransactionDateView = view;
    // A debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so rapid taps call chooseDate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDate();
      }
    });
    // Same pattern as tvDate: the view is stored in tvDate2 and its clicks call dayClick.
    view = Utils.findRequiredView(source, R.id.tv_activity_new_inventory_transaction_date, "field 'tvDate2' and method 'dayClick'");
    target.tvDate2 = Utils.castView(view, R.id.tv_activity_new_inventory_transaction_date, "field 'tvDate2'", TextView.class);
    tvActivityNewInventoryTransactionDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dayClick();
      }
    });
    target.tvWho = Utils.findRequiredViewAsType(source, R.id.tv_new_transaction_who, "field 'tvWho'", TextView.class);
    target.edtGroup = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_group, "field 'edtGroup'", EditText.class);
    target.tvSubTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_new_inventory_transaction_sub_type, "field 'tvSubTypeTitle'", TextView.class);
    target.tvDayTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_new_inventory_transaction_day, "field 'tvDayTimeTitle'", TextView.class);
    target.tvSubType = Utils.findRequiredViewAsType(source, R.id.tv_activity_new_inventory_transaction_select_sub_type, "field 'tvSubType'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_activity_new_inventory_transaction_code, "field 'edtCode'", EditText.class);
    target.edtTotal = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_total, "field 'edtTotal'", EditText.class);
    target.edtDiscountPercent = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_discount_percent, "field 'edtDiscountPercent'", EditText.class);
    target.edtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_discount_price, "field 'edtDiscountPrice'", EditText.class);
    target.edtTotalThuChi = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_total_thu_chi, "field 'edtTotalThuChi'", EditText.class);
    // edtPayment is bound as a TextView, not an EditText, so the view at this id only needs to be
    // a TextView.
    target.edtPayment = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_total_was_payment, "field 'edtPayment'", TextView.class);
    target.edtRemain = Utils.findRequiredViewAsType(source, R.id.edt_new_transaction_total_remain, "field 'edtRemain'", EditText.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_activity_new_inventory_transaction_note, "field 'edtNote'", EditText.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_activity_new_inventory_transaction, "field 'pvLoading'", ProgressView.class);
    target.checkGenTransactionCostOrRevenue = Utils.findRequiredViewAsType(source, R.id.checkGenTransactionCostOrRevenue, "field 'checkGenTransactionCostOrRevenue'", CheckedTextView.class);
    target.rdgBillType = Utils.findRequiredViewAsType(source, R.id.rdgBillType, "field 'rdgBillType'", RadioGroup.class);
    target.spnTypeTransaction = Utils.findRequiredViewAsType(source, R.id.spnTypeTransaction, "field 'spnTypeTransaction'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInventoryTransactionActivity target = this.target;
    // A second unbind ends here with an exception instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is nulled, so a later call hits the check above.
    this.target = null;

    target.toolbar = null;
    target.addContainers = null;
    target.recyclerView = null;
    target.btnSave = null;
    target.tvType = null;
    target.mSwitchType = null;
    target.tvWallet = null;
    target.tvDate = null;
    target.tvDate2 = null;
    target.tvWho = null;
    target.edtGroup = null;
    target.tvSubTypeTitle = null;
    target.tvDayTimeTitle = null;
    target.tvSubType = null;
    target.edtCode = null;
    target.edtTotal = null;
    target.edtDiscountPercent = null;
    target.edtDiscountPrice = null;
    target.edtTotalThuChi = null;
    target.edtPayment = null;
    target.edtRemain = null;
    target.edtNote = null;
    target.pvLoading = null;
    target.checkGenTransactionCostOrRevenue = null;
    target.rdgBillType = null;
    target.spnTypeTransaction = null;

    // The listeners are removed before the views are dropped, so neither view keeps an anonymous
    // listener that still points at the activity.
    tvNewTransactionDateView.setOnClickListener(null);
    tvNewTransactionDateView = null;
    tvActivityNewInventoryTransactionDateView.setOnClickListener(null);
    tvActivityNewInventoryTransactionDateView = null;
  }
}
