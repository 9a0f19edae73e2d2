/*
 * Keeps typed references to the views of the activity_mpos_payment_lite layout, so callers reach
 * each widget through a public final field instead of repeated lookups. Both inflate methods
 * inflate that layout and pass its root to bind. bind looks up every required id under that root
 * and calls the private constructor only after all of them are found. The root must be a
 * ConstraintLayout, and a missing id stops binding with a NullPointerException that names the id.
 * Because of this, no instance ever holds a null view, and nothing changes the fields after
 * construction.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;

public final class ActivityMposPaymentLiteBinding implements ViewBinding {
  /**
   * Root of the bound view tree and the value getRoot returns. bind stores this same object in
   * vRoot too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires this id like any visible widget, so removing the barrier from the layout breaks
   * binding even though the barrier draws nothing.
   */
  @NonNull
  public final Barrier brr1;

  @NonNull
  public final ImageView icBackLite;

  @NonNull
  public final AppCompatImageView iconStatusConnect;

  @NonNull
  public final ImageView imvIcLoading;

  @NonNull
  public final AppCompatTextView insertCardTvAmountPayAtm;

  @NonNull
  public final AppCompatTextView insertCardTvAmountPayInter;

  @NonNull
  public final AppCompatTextView insertCardTvAmountPayTitleAtm;

  @NonNull
  public final AppCompatTextView insertCardTvAmountPayTitleInter;

  @NonNull
  public final AppCompatTextView insertCardTvBillCode;

  @NonNull
  public final AppCompatTextView insertCardTvCurrency;

  @NonNull
  public final ProgressBar pgbLoading;

  @NonNull
  public final ProgressBar pgbProcess;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextSwitcher tsStage;

  @NonNull
  public final AppCompatTextView tvAmountPay;

  @NonNull
  public final TextView tvDetailProgress;

  @NonNull
  public final AppCompatTextView tvDeviceNameConnect;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPleaseWait;

  @NonNull
  public final TextView tvStage;

  @NonNull
  public final AppCompatTextView tvStatusConnect;

  @NonNull
  public final LinearLayout vAnim;

  @NonNull
  public final TextView vBottomCenterHori;

  @NonNull
  public final ConstraintLayout vProgress;

  /**
   * This field is not filled by an id lookup. bind casts the root view itself, so it always refers
   * to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  @NonNull
  public final Toolbar vToolbar;

  /**
   * Only bind calls this, after checking each view, so every argument arrives non-null. Many
   * parameters share a type, so swapping two arguments in bind's call would still compile and
   * would silently bind the wrong widget to a field.
   */
  private ActivityMposPaymentLiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier brr1, @NonNull ImageView icBackLite,
      @NonNull AppCompatImageView iconStatusConnect, @NonNull ImageView imvIcLoading,
      @NonNull AppCompatTextView insertCardTvAmountPayAtm,
      @NonNull AppCompatTextView insertCardTvAmountPayInter,
      @NonNull AppCompatTextView insertCardTvAmountPayTitleAtm,
      @NonNull AppCompatTextView insertCardTvAmountPayTitleInter,
      @NonNull AppCompatTextView insertCardTvBillCode,
      @NonNull AppCompatTextView insertCardTvCurrency, @NonNull ProgressBar pgbLoading,
      @NonNull ProgressBar pgbProcess, @NonNull TextView toolbarTitle,
      @NonNull TextSwitcher tsStage, @NonNull AppCompatTextView tvAmountPay,
      @NonNull TextView tvDetailProgress, @NonNull AppCompatTextView tvDeviceNameConnect,
      @NonNull TextView tvPercent, @NonNull TextView tvPleaseWait, @NonNull TextView tvStage,
      @NonNull AppCompatTextView tvStatusConnect, @NonNull LinearLayout vAnim,
      @NonNull TextView vBottomCenterHori, @NonNull ConstraintLayout vProgress,
      @NonNull ConstraintLayout vRoot, @NonNull Toolbar vToolbar) {
    this.rootView = rootView;
    this.brr1 = brr1;
    this.icBackLite = icBackLite;
    this.iconStatusConnect = iconStatusConnect;
    this.imvIcLoading = imvIcLoading;
    this.insertCardTvAmountPayAtm = insertCardTvAmountPayAtm;
    this.insertCardTvAmountPayInter = insertCardTvAmountPayInter;
    this.insertCardTvAmountPayTitleAtm = insertCardTvAmountPayTitleAtm;
    this.insertCardTvAmountPayTitleInter = insertCardTvAmountPayTitleInter;
    this.insertCardTvBillCode = insertCardTvBillCode;
    this.insertCardTvCurrency = insertCardTvCurrency;
    this.pgbLoading = pgbLoading;
    this.pgbProcess = pgbProcess;
    this.toolbarTitle = toolbarTitle;
    this.tsStage = tsStage;
    this.tvAmountPay = tvAmountPay;
    this.tvDetailProgress = tvDetailProgress;
    this.tvDeviceNameConnect = tvDeviceNameConnect;
    this.tvPercent = tvPercent;
    this.tvPleaseWait = tvPleaseWait;
    this.tvStage = tvStage;
    this.tvStatusConnect = tvStatusConnect;
    this.vAnim = vAnim;
    this.vBottomCenterHori = vBottomCenterHori;
    this.vProgress = vProgress;
    this.vRoot = vRoot;
    this.vToolbar = vToolbar;
  }

  /**
   * Returns the exact view handed to bind. For the inflate methods, that is the freshly inflated
   * layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere. The caller must place getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityMposPaymentLiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout params can be resolved from it. It always passes
   * false to the inflater and adds the root by hand when attachToParent is true, so the inflated
   * root, not the parent, reaches bind.
   */
  @NonNull
  public static ActivityMposPaymentLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mpos_payment_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one that findViewById cannot find under
   * rootView, so when several are missing only the earliest in this order is reported. It accepts
   * any view tree carrying these ids, not only one produced by inflate.
   */
  @NonNull
  public static ActivityMposPaymentLiteBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in "id".
    int id;
    // Example: if brr_1 is found but ic_back_lite is not, id holds R.id.ic_back_lite when control
    // reaches the code after this block, and the lookups below it never run.
    missingId: {
      id = R.id.brr_1;
      // The result is cast to the declared type at assignment. If the view under this id has an
      // unrelated class, a ClassCastException is raised here instead of the missing-view
      // exception.
      Barrier brr1 = rootView.findViewById(id);
      if (brr1 == null) {
        break missingId;
      }

      id = R.id.ic_back_lite;
      ImageView icBackLite = rootView.findViewById(id);
      if (icBackLite == null) {
        break missingId;
      }

      id = R.id.icon_status_connect;
      AppCompatImageView iconStatusConnect = rootView.findViewById(id);
      if (iconStatusConnect == null) {
        break missingId;
      }

      id = R.id.imv_ic_loading;
      ImageView imvIcLoading = rootView.findViewById(id);
      if (imvIcLoading == null) {
        break missingId;
      }

      id = R.id.insert_card_tv_amount_pay_atm;
      AppCompatTextView insertCardTvAmountPayAtm = rootView.findViewById(id);
      if (insertCardTvAmountPayAtm == null) {
        break missingId;
      }

      id = R.id.insert_card_tv_amount_pay_inter;
      AppCompatTextView insertCardTvAmountPayInter = rootView.findViewById(id);
      if (insertCardTvAmountPayInter == null) {
        break missingId;
      }

      id = R.id.insert_card_tv_amount_pay_title_atm;
      AppCompatTextView insertCardTvAmountPayTitleAtm = rootView.findViewById(id);
      if (insertCardTvAmountPayTitleAtm == null) {
        break missingId;
      }

      id = R.id.insert_card_tv_amount_pay_title_inter;
      AppCompatTextView insertCardTvAmountPayTitleInter = rootView.findViewById(id);
      if (insertCardTvAmountPayTitleInter == null) {
        break missingId;
      }

      id = R.id.insert_card_tv_bill_code;
      AppCompatTextView insertCardTvBillCode = rootView.findViewById(id);
      if (insertCardTvBillCode == null) {
        break missingId;
      }

      id = R.id.insert_card_tv_currency;
      AppCompatTextView insertCardTvCurrency = rootView.findViewById(id);
      if (insertCardTvCurrency == null) {
        break missingId;
      }

      id = R.id.pgb_loading;
      ProgressBar pgbLoading = rootView.findViewById(id);
      if (pgbLoading == null) {
        break missingId;
      }

      id = R.id.pgb_process;
      ProgressBar pgbProcess = rootView.findViewById(id);
      if (pgbProcess == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.ts_stage;
      TextSwitcher tsStage = rootView.findViewById(id);
      if (tsStage == null) {
        break missingId;
      }

      id = R.id.tv_amount_pay;
      AppCompatTextView tvAmountPay = rootView.findViewById(id);
      if (tvAmountPay == null) {
        break missingId;
      }

      id = R.id.tv_detail_progress;
      TextView tvDetailProgress = rootView.findViewById(id);
      if (tvDetailProgress == null) {
        break missingId;
      }

      id = R.id.tv_device_name_connect;
      AppCompatTextView tvDeviceNameConnect = rootView.findViewById(id);
      if (tvDeviceNameConnect == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_please_wait;
      TextView tvPleaseWait = rootView.findViewById(id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      TextView tvStage = rootView.findViewById(id);
      if (tvStage == null) {
        break missingId;
      }

      id = R.id.tv_status_connect;
      AppCompatTextView tvStatusConnect = rootView.findViewById(id);
      if (tvStatusConnect == null) {
        break missingId;
      }

      id = R.id.v_anim;
      LinearLayout vAnim = rootView.findViewById(id);
      if (vAnim == null) {
        break missingId;
      }

      id = R.id.v_bottom_center_hori;
      TextView vBottomCenterHori = rootView.findViewById(id);
      if (vBottomCenterHori == null) {
        break missingId;
      }

      id = R.id.v_progress;
      ConstraintLayout vProgress = rootView.findViewById(id);
      if (vProgress == null) {
        break missingId;
      }

      // No lookup and no null check happen for this field. A root that is not a ConstraintLayout
      // fails at this cast with ClassCastException, before the toolbar lookup below runs.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      id = R.id.v_toolbar;
      Toolbar vToolbar = rootView.findViewById(id);
      if (vToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each argument is non-null. The
      // root is cast again to fill the rootView field.
      return new ActivityMposPaymentLiteBinding((ConstraintLayout) rootView, brr1, icBackLite,
          iconStatusConnect, imvIcLoading, insertCardTvAmountPayAtm, insertCardTvAmountPayInter,
          insertCardTvAmountPayTitleAtm, insertCardTvAmountPayTitleInter, insertCardTvBillCode,
          insertCardTvCurrency, pgbLoading, pgbProcess, toolbarTitle, tsStage, tvAmountPay,
          tvDetailProgress, tvDeviceNameConnect, tvPercent, tvPleaseWait, tvStage, tvStatusConnect,
          vAnim, vBottomCenterHori, vProgress, vRoot, vToolbar);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly bound object is ever returned: binding either yields every view or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
