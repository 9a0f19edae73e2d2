/*
 * Binds the ViewTransactionActivity layout. Thirty views are looked up in one root and written
 * into the activity's fields. Four views get debounced click listeners that call onEditClick,
 * onDeleteClick, onBackClick and onSaveClick. unbind nulls all thirty fields, detaches the four
 * listeners and may run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ViewTransactionActivity_ViewBinding implements Unbinder {
  private ViewTransactionActivity target;

  /**
   * view7f09070a keeps the edit icon and view7f090709 the delete icon. view7f090708 and
   * view7f0900eb keep the back icon and the save button, which have no activity fields and are
   * held only so unbind can clear their listeners.
   */
  private View view7f09070a;

  private View view7f090709;

  private View view7f090708;

  private View view7f0900eb;

  @UiThread
  public ViewTransactionActivity_ViewBinding(ViewTransactionActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewTransactionActivity_ViewBinding(final ViewTransactionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup also checks the class. A missing id or a view of the wrong type fails at bind
    // time, and the message names the field involved.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_activity_view_transaction_icon, "field 'ivIcon'", ImageView.class);
    target.edtCategoryName = Utils.findRequiredViewAsType(source, R.id.edt_activity_view_transaction_category_name, "field 'edtCategoryName'", EditText.class);
    target.edtTotal = Utils.findRequiredViewAsType(source, R.id.edt_activity_view_transaction_total, "field 'edtTotal'", EditText.class);
    // edtCode is checked against TextView, not EditText, so a plain TextView in the layout is
    // accepted. The same holds for edtDebtAfterAmount and edtTotalPayment.
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_activity_view_transaction_code, "field 'edtCode'", TextView.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_activity_view_transaction_note, "field 'edtNote'", EditText.class);
    target.edtWallet = Utils.findRequiredViewAsType(source, R.id.edt_activity_view_transaction_wallet, "field 'edtWallet'", EditText.class);
    target.edtDate = Utils.findRequiredViewAsType(source, R.id.edt_activity_view_transaction_date, "field 'edtDate'", EditText.class);
    target.edtWhoWithName = Utils.findRequiredViewAsType(source, R.id.edt_activity_view_transaction_whowith_name, "field 'edtWhoWithName'", EditText.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_activity_view_transaction_error, "field 'tvError'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_activity_view_transaction_main, "field 'llMain'", LinearLayout.class);
    target.cvSave = Utils.findRequiredViewAsType(source, R.id.cv_activity_view_transaction_save, "field 'cvSave'", CardView.class);
    // ivEdit and ivDelete follow a find-once pattern. The raw View is stored for the listener, and
    // the same view is cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_view_transaction_edit, "field 'ivEdit' and method 'onEditClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_toolbar_view_transaction_edit, "field 'ivEdit'", ImageView.class);
    view7f09070a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_view_transaction_delete, "field 'ivDelete' and method 'onDeleteClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_toolbar_view_transaction_delete, "field 'ivDelete'", ImageView.class);
    view7f090709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // The debt views are all required. The layout must contain every one of them even when the
    // screen does not show a debt, or binding throws.
    target.llDebt = Utils.findRequiredViewAsType(source, R.id.ll_debt_act_view_transaction, "field 'llDebt'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount_act_view_transaction, "field 'tvAmount'", TextView.class);
    target.tvPaidDebt = Utils.findRequiredViewAsType(source, R.id.tv_paid_act_view_transaction, "field 'tvPaidDebt'", TextView.class);
    target.tvDebtAmount = Utils.findRequiredViewAsType(source, R.id.tv_debt_amount_act_view_transaction, "field 'tvDebtAmount'", TextView.class);
    target.progressDebt = Utils.findRequiredViewAsType(source, R.id.progress_debt_act_view_transaction, "field 'progressDebt'", ProgressBar.class);
    target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btn_history_act_view_transaction, "field 'btnHistory'", Button.class);
    target.btn_details = Utils.findRequiredViewAsType(source, R.id.details_transaction, "field 'btn_details'", LinearLayout.class);
    // The title field is bound under the id textView32. That id must stay in the layout as it is
    // for this lookup to succeed.
    target.txtCheckBillTitle = Utils.findRequiredViewAsType(source, R.id.textView32, "field 'txtCheckBillTitle'", TextView.class);
    target.llDebAfterAmount = Utils.findRequiredViewAsType(source, R.id.debt_after_amount, "field 'llDebAfterAmount'", LinearLayout.class);
    target.edtDebtAfterAmount = Utils.findRequiredViewAsType(source, R.id.edt_debt_after_amount, "field 'edtDebtAfterAmount'", TextView.class);
    target.btnHistoryCollectionCustomer = Utils.findRequiredViewAsType(source, R.id.btn_history_collection_customer, "field 'btnHistoryCollectionCustomer'", Button.class);
    target.edtSurcharge = Utils.findRequiredViewAsType(source, R.id.edtSurcharge, "field 'edtSurcharge'", EditText.class);
    target.edtDiscount = Utils.findRequiredViewAsType(source, R.id.edtDiscount, "field 'edtDiscount'", EditText.class);
    target.edtFeeShip = Utils.findRequiredViewAsType(source, R.id.edtFeeShip, "field 'edtFeeShip'", EditText.class);
    // viewTotal and viewDetailTransaction are found without a type check, so any View class at
    // those ids is accepted.
    target.viewTotal = Utils.findRequiredView(source, R.id.viewTotal, "field 'viewTotal'");
    target.viewDetailTransaction = Utils.findRequiredView(source, R.id.viewDetailTransaction, "field 'viewDetailTransaction'");
    target.edtTotalPayment = Utils.findRequiredViewAsType(source, R.id.edtTotalPayment, "field 'edtTotalPayment'", TextView.class);
    // The back icon and save button only get listeners, with no field assignment. The activity
    // reaches them only through its onBackClick and onSaveClick handlers.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_view_transaction_back, "method 'onBackClick'");
    view7f090708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_view_transaction_save, "method 'onSaveClick'");
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewTransactionActivity target = this.target;
    // Reading and then clearing target makes a repeated unbind throw IllegalStateException instead
    // of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty fields are nulled, so the activity must not touch these views after unbinding.
    target.ivIcon = null;
    target.edtCategoryName = null;
    target.edtTotal = null;
    target.edtCode = null;
    target.edtNote = null;
    target.edtWallet = null;
    target.edtDate = null;
    target.edtWhoWithName = null;
    target.tvError = null;
    target.llMain = null;
    target.cvSave = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.llDebt = null;
    target.tvAmount = null;
    target.tvPaidDebt = null;
    target.tvDebtAmount = null;
    target.progressDebt = null;
    target.btnHistory = null;
    target.btn_details = null;
    target.txtCheckBillTitle = null;
    target.llDebAfterAmount = null;
    target.edtDebtAfterAmount = null;
    target.btnHistoryCollectionCustomer = null;
    target.edtSurcharge = null;
    target.edtDiscount = null;
    target.edtFeeShip = null;
    target.viewTotal = null;
    target.viewDetailTransaction = null;
    target.edtTotalPayment = null;

    // Each listener is detached before its reference is dropped, so none of the views keeps a link
    // back to the activity.
    view7f09070a.setOnClickListener(null);
    view7f09070a = null;
    view7f090709.setOnClickListener(null);
    view7f090709 = null;
    view7f090708.setOnClickListener(null);
    view7f090708 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
  }
}
