/*
 * Binds the views of the dialog_mpos_lite_error layout to typed final fields, so callers can reach
 * each view without doing their own lookups. An instance comes either from an inflate overload or
 * from calling bind on a view that already holds this layout; inflate builds the layout and then
 * passes its root to bind. bind looks up twenty views by ID in a fixed order and stops at the
 * first one that is absent, throwing an exception that names that view's resource. vMotionLayout
 * is the exception: it is not looked up, because it is the root itself. Every reference is fixed
 * once the private constructor runs.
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

public final class DialogMposLiteErrorBinding implements ViewBinding {
  /**
   * This is the root of the inflated or bound layout, and it is returned by getRoot. It is the
   * same object as vMotionLayout, because bind casts the root once for each of them.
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
   * This field is typed as the SDK's TextViewJustify. The view with ID tv_des_dialog_error must
   * therefore be that class, or the assignment in bind fails with a ClassCastException.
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
   * This field holds the root layout itself rather than a child view, so it refers to the same
   * object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout vMotionLayout;

  @NonNull
  public final View vSpaceButton;

  @NonNull
  public final TextView vSpaceButtonVia;

  @NonNull
  public final View view;

  private DialogMposLiteErrorBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTop,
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
   * Returns the outermost ConstraintLayout, which is the view a caller passes to a dialog or adds
   * to a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build LayoutParams for the root.
   * The root's layout_ attributes are therefore dropped until the view is added somewhere with new
   * params.
   */
  @NonNull
  public static DialogMposLiteErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMposLiteErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, and attaching happens below in one place. Passing parent
    // still lets the inflater build LayoutParams that match it. When attachToParent is true,
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_mpos_lite_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing ID throws while the root is already added to parent.
    return bind(root);
  }

  /**
   * Binds an existing view tree whose root must be a ConstraintLayout. findViewById also matches
   * the root itself, so a view can be found by ID no matter where it sits in the tree.
   */
  @NonNull
  public static DialogMposLiteErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching. Breaking out therefore leaves id naming
    // exactly the view that came back null. Checks run top to bottom, so the first gap in this
    // order is the one reported: if both btn_ok and view are absent, the message names btn_ok.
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

      // The root is taken as vMotionLayout without a lookup. If the root is not a
      // ConstraintLayout, this cast throws a ClassCastException instead of the missing-ID
      // exception.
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

      // This line is reached only when all twenty lookups found their views, so none of the
      // arguments is null.
      return new DialogMposLiteErrorBinding((ConstraintLayout) rootView, bgTop, brBelowError,
          btnCancel, btnClose, btnOk, btnViaEmail, btnViaPhone, icStatus,
          layoutContainTwoBtnSupport, layoutContainTwoButton, layoutParentBottomDialogContact,
          scvContent, tvCountDown, tvDesDialogError, tvMerchantInfo, tvTitleDialogCodeError,
          vCountDown, vMotionLayout, vSpaceButton, vSpaceButtonVia, view);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // full package:type/entry name for the message, and it throws Resources.NotFoundException if
    // the ID belongs to no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
