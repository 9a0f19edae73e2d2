/*
 * Keeps typed references to the views of the dialog_mpos_error layout as public final fields. The
 * inflate methods inflate that layout and pass its root to bind. bind finds each required id under
 * the root, throwing a NullPointerException that names the first id it cannot find, and builds the
 * instance only when all are present. The root must be a ConstraintLayout, and it also serves as
 * vMotionLayout.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;
import com.galvevik.sdk.view.TextViewJustify;

public final class DialogMposErrorBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object bind stores in
   * vMotionLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTop;

  @NonNull
  public final TextView brBelowError;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnViaEmail;

  @NonNull
  public final Button btnViaPhone;

  @NonNull
  public final ImageView icStatus;

  @NonNull
  public final LinearLayout layoutContainTwoBtnSupport;

  @NonNull
  public final LinearLayout layoutContainTwoButton;

  @NonNull
  public final LinearLayout layoutParentBottomDialogContact;

  @NonNull
  public final ScrollView scvContent;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Declared as the project's TextViewJustify, so bind's assignment fails with ClassCastException
   * if tv_des_dialog_error holds a view of another class.
   */
  @NonNull
  public final TextViewJustify tvDesDialogError;

  @NonNull
  public final TextView tvMerchantInfo;

  @NonNull
  public final TextView tvTitleDialogCodeError;

  @NonNull
  public final LinearLayout vCountDown;

  /**
   * Filled from the root itself rather than by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout vMotionLayout;

  @NonNull
  public final View vSpaceButton;

  @NonNull
  public final TextView vSpaceButtonVia;

  /**
   * Found through the id literally named view, with the same null check as every other field.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, with every argument already checked. Several parameters share a type,
   * such as the five Buttons and the three LinearLayouts, so a swapped argument would compile and
   * bind the wrong widget.
   */
  private DialogMposErrorBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTop,
      @NonNull TextView brBelowError, @NonNull Button btnCancel, @NonNull Button btnClose,
      @NonNull Button btnOk, @NonNull Button btnViaEmail, @NonNull Button btnViaPhone,
      @NonNull ImageView icStatus, @NonNull LinearLayout layoutContainTwoBtnSupport,
      @NonNull LinearLayout layoutContainTwoButton,
      @NonNull LinearLayout layoutParentBottomDialogContact, @NonNull ScrollView scvContent,
      @NonNull TextView tvCountDown, @NonNull TextViewJustify tvDesDialogError,
      @NonNull TextView tvMerchantInfo, @NonNull TextView tvTitleDialogCodeError,
      @NonNull LinearLayout vCountDown, @NonNull ConstraintLayout vMotionLayout,
      @NonNull View vSpaceButton, @NonNull TextView vSpaceButtonVia, @NonNull View view) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.brBelowError = brBelowError;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.btnViaEmail = btnViaEmail;
    this.btnViaPhone = btnViaPhone;
    this.icStatus = icStatus;
    this.layoutContainTwoBtnSupport = layoutContainTwoBtnSupport;
    this.layoutContainTwoButton = layoutContainTwoButton;
    this.layoutParentBottomDialogContact = layoutParentBottomDialogContact;
    this.scvContent = scvContent;
    this.tvCountDown = tvCountDown;
    this.tvDesDialogError = tvDesDialogError;
    this.tvMerchantInfo = tvMerchantInfo;
    this.tvTitleDialogCodeError = tvTitleDialogCodeError;
    this.vCountDown = vCountDown;
    this.vMotionLayout = vMotionLayout;
    this.vSpaceButton = vSpaceButton;
    this.vSpaceButtonVia = vSpaceButtonVia;
    this.view = view;
  }

  /**
   * Returns the view given to bind, which is the inflated layout root when an inflate method was
   * used.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the caller must place getRoot() into a dialog or window
   * itself.
   */
  @NonNull
  public static DialogMposErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to resolve the root's layout params. It always tells the inflater
   * not to attach, then adds the root itself when attachToParent is true, so bind receives the
   * layout root and not the parent.
   */
  @NonNull
  public static DialogMposErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mpos_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order and gives up at the first miss, so only the earliest missing
   * id in this order is reported.
   */
  @NonNull
  public static DialogMposErrorBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in "id".
    int id;
    // Example: if bg_top and br_below_error are found but btn_cancel is not, id equals
    // R.id.btn_cancel after the break, and the button checks that follow are skipped.
    missingId: {
      id = R.id.bg_top;
      View bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.br_below_error;
      TextView brBelowError = rootView.findViewById(id);
      if (brBelowError == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_via_email;
      Button btnViaEmail = rootView.findViewById(id);
      if (btnViaEmail == null) {
        break missingId;
      }

      id = R.id.btn_via_phone;
      Button btnViaPhone = rootView.findViewById(id);
      if (btnViaPhone == null) {
        break missingId;
      }

      id = R.id.ic_status;
      ImageView icStatus = rootView.findViewById(id);
      if (icStatus == null) {
        break missingId;
      }

      id = R.id.layout_contain_two_btn_support;
      LinearLayout layoutContainTwoBtnSupport = rootView.findViewById(id);
      if (layoutContainTwoBtnSupport == null) {
        break missingId;
      }

      id = R.id.layout_contain_two_button;
      LinearLayout layoutContainTwoButton = rootView.findViewById(id);
      if (layoutContainTwoButton == null) {
        break missingId;
      }

      id = R.id.layout_parent_bottom_dialog_contact;
      LinearLayout layoutParentBottomDialogContact = rootView.findViewById(id);
      if (layoutParentBottomDialogContact == null) {
        break missingId;
      }

      id = R.id.scv_content;
      ScrollView scvContent = rootView.findViewById(id);
      if (scvContent == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_des_dialog_error;
      TextViewJustify tvDesDialogError = rootView.findViewById(id);
      if (tvDesDialogError == null) {
        break missingId;
      }

      id = R.id.tv_merchant_info;
      TextView tvMerchantInfo = rootView.findViewById(id);
      if (tvMerchantInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_dialog_code_error;
      TextView tvTitleDialogCodeError = rootView.findViewById(id);
      if (tvTitleDialogCodeError == null) {
        break missingId;
      }

      id = R.id.v_count_down;
      LinearLayout vCountDown = rootView.findViewById(id);
      if (vCountDown == null) {
        break missingId;
      }

      // Uses the root directly without a null check. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the two spacer lookups below.
      ConstraintLayout vMotionLayout = (ConstraintLayout) rootView;

      id = R.id.v_space_button;
      View vSpaceButton = rootView.findViewById(id);
      if (vSpaceButton == null) {
        break missingId;
      }

      id = R.id.v_space_button_via;
      TextView vSpaceButtonVia = rootView.findViewById(id);
      if (vSpaceButtonVia == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root is cast again for the rootView field.
      return new DialogMposErrorBinding((ConstraintLayout) rootView, bgTop, brBelowError, btnCancel,
          btnClose, btnOk, btnViaEmail, btnViaPhone, icStatus, layoutContainTwoBtnSupport,
          layoutContainTwoButton, layoutParentBottomDialogContact, scvContent, tvCountDown,
          tvDesDialogError, tvMerchantInfo, tvTitleDialogCodeError, vCountDown, vMotionLayout,
          vSpaceButton, vSpaceButtonVia, view);
    }
    // Resolves the failing id to its package:id/entry name so the exception message points at the
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
