/*
 * Binds the v_anim_sp01_guide layout to ten typed view fields under a ConstraintLayout root. The
 * two inflate overloads create the tree, optionally attach it to a parent, and then hand it to
 * bind. bind can also be used alone on an existing root. bind resolves each id in a fixed sequence
 * and aborts at the first gap, reporting that id by resource name. Only a complete set of ten
 * views reaches the private constructor, so every field of a built instance refers to a live view
 * in the tree under getRoot.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;

public final class VAnimSp01GuideBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot for adding to a window or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrowRightPr;

  @NonNull
  public final ImageView imgArrowUpPr;

  @NonNull
  public final ImageView imgCardChipSp01;

  @NonNull
  public final ImageView imgCardMagSp01;

  @NonNull
  public final ImageView imgHandPosFloor1Pr;

  @NonNull
  public final ImageView imvLogoCustomSmartpos;

  @NonNull
  public final TextView tvDesChipCardPr;

  @NonNull
  public final TextView tvDesMagCardPr;

  /**
   * Typed as TextView, so the view behind R.id.v_fake must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView vFake;

  /**
   * Plain View type, so any widget carrying this id satisfies the binding.
   */
  @NonNull
  public final View viewMaskForChipCardPr;

  /**
   * Private; bind is the only caller and passes the ten views it has just found.
   */
  private VAnimSp01GuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgArrowRightPr, @NonNull ImageView imgArrowUpPr,
      @NonNull ImageView imgCardChipSp01, @NonNull ImageView imgCardMagSp01,
      @NonNull ImageView imgHandPosFloor1Pr, @NonNull ImageView imvLogoCustomSmartpos,
      @NonNull TextView tvDesChipCardPr, @NonNull TextView tvDesMagCardPr, @NonNull TextView vFake,
      @NonNull View viewMaskForChipCardPr) {
    this.rootView = rootView;
    this.imgArrowRightPr = imgArrowRightPr;
    this.imgArrowUpPr = imgArrowUpPr;
    this.imgCardChipSp01 = imgCardChipSp01;
    this.imgCardMagSp01 = imgCardMagSp01;
    this.imgHandPosFloor1Pr = imgHandPosFloor1Pr;
    this.imvLogoCustomSmartpos = imvLogoCustomSmartpos;
    this.tvDesChipCardPr = tvDesChipCardPr;
    this.tvDesMagCardPr = tvDesMagCardPr;
    this.vFake = vFake;
    this.viewMaskForChipCardPr = viewMaskForChipCardPr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VAnimSp01GuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VAnimSp01GuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; parent, if given, only supplies layout
    // params, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.v_anim_sp01_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VAnimSp01GuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Ten lookups in sequence; the first null result jumps straight to the error code after the
    // block.
    missingId: {
      id = R.id.imgArrowRightPr;
      ImageView imgArrowRightPr = rootView.findViewById(id);
      if (imgArrowRightPr == null) {
        break missingId;
      }

      id = R.id.imgArrowUpPr;
      ImageView imgArrowUpPr = rootView.findViewById(id);
      if (imgArrowUpPr == null) {
        break missingId;
      }

      id = R.id.imgCardChipSp01;
      ImageView imgCardChipSp01 = rootView.findViewById(id);
      if (imgCardChipSp01 == null) {
        break missingId;
      }

      id = R.id.imgCardMagSp01;
      ImageView imgCardMagSp01 = rootView.findViewById(id);
      if (imgCardMagSp01 == null) {
        break missingId;
      }

      id = R.id.imgHandPosFloor1Pr;
      ImageView imgHandPosFloor1Pr = rootView.findViewById(id);
      if (imgHandPosFloor1Pr == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses camel case; a failure message shows
      // the underscore form.
      id = R.id.imv_logo_custom_smartpos;
      ImageView imvLogoCustomSmartpos = rootView.findViewById(id);
      if (imvLogoCustomSmartpos == null) {
        break missingId;
      }

      id = R.id.tvDesChipCardPr;
      TextView tvDesChipCardPr = rootView.findViewById(id);
      if (tvDesChipCardPr == null) {
        break missingId;
      }

      id = R.id.tvDesMagCardPr;
      TextView tvDesMagCardPr = rootView.findViewById(id);
      if (tvDesMagCardPr == null) {
        break missingId;
      }

      id = R.id.v_fake;
      TextView vFake = rootView.findViewById(id);
      if (vFake == null) {
        break missingId;
      }

      id = R.id.viewMaskForChipCardPr;
      View viewMaskForChipCardPr = rootView.findViewById(id);
      if (viewMaskForChipCardPr == null) {
        break missingId;
      }

      // The cast demands that the view passed to bind be a ConstraintLayout, as this layout's root
      // is; any other type throws ClassCastException.
      return new VAnimSp01GuideBinding((ConstraintLayout) rootView, imgArrowRightPr, imgArrowUpPr,
          imgCardChipSp01, imgCardMagSp01, imgHandPosFloor1Pr, imvLogoCustomSmartpos,
          tvDesChipCardPr, tvDesMagCardPr, vFake, viewMaskForChipCardPr);
    }
    // id keeps the value of the failed lookup, so the message names exactly the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
