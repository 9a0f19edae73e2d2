/*
 * Wraps the v_anim_pr_guide layout, giving typed access to eight child views under a
 * ConstraintLayout root. inflate builds the view tree and always delegates to bind. bind can also
 * be called alone on a root that is already inflated. bind walks the eight ids one by one and
 * throws a NullPointerException naming the first one not found. Otherwise it passes all eight
 * views, plus the root, to the private constructor.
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

public final class VAnimPrGuideBinding implements ViewBinding {
  /**
   * Outermost ConstraintLayout of the layout; it contains every view held in the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrowRightPr;

  @NonNull
  public final ImageView imgArrowUpPr;

  @NonNull
  public final ImageView imgCardChipPr;

  @NonNull
  public final ImageView imgCardMagPr;

  @NonNull
  public final ImageView imgHandPosFloor1Pr;

  @NonNull
  public final TextView tvDesChipCardPr;

  @NonNull
  public final TextView tvDesMagCardPr;

  /**
   * Declared as plain View, so the layout may use any view type for this id and the lookup still
   * succeeds.
   */
  @NonNull
  public final View viewMaskForChipCardPr;

  /**
   * Called only after bind has found every view, which upholds the NonNull marks on the
   * parameters.
   */
  private VAnimPrGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgArrowRightPr, @NonNull ImageView imgArrowUpPr,
      @NonNull ImageView imgCardChipPr, @NonNull ImageView imgCardMagPr,
      @NonNull ImageView imgHandPosFloor1Pr, @NonNull TextView tvDesChipCardPr,
      @NonNull TextView tvDesMagCardPr, @NonNull View viewMaskForChipCardPr) {
    this.rootView = rootView;
    this.imgArrowRightPr = imgArrowRightPr;
    this.imgArrowUpPr = imgArrowUpPr;
    this.imgCardChipPr = imgCardChipPr;
    this.imgCardMagPr = imgCardMagPr;
    this.imgHandPosFloor1Pr = imgHandPosFloor1Pr;
    this.tvDesChipCardPr = tvDesChipCardPr;
    this.tvDesMagCardPr = tvDesMagCardPr;
    this.viewMaskForChipCardPr = viewMaskForChipCardPr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VAnimPrGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VAnimPrGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here only shapes the root's layout params; adding to parent is a separate
    // step so it can be skipped when attachToParent is false.
    View root = inflater.inflate(R.layout.v_anim_pr_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VAnimPrGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported when several are absent: if both
    // imgArrowUpPr and tvDesMagCardPr are missing, only imgArrowUpPr is named.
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

      id = R.id.imgCardChipPr;
      ImageView imgCardChipPr = rootView.findViewById(id);
      if (imgCardChipPr == null) {
        break missingId;
      }

      id = R.id.imgCardMagPr;
      ImageView imgCardMagPr = rootView.findViewById(id);
      if (imgCardMagPr == null) {
        break missingId;
      }

      id = R.id.imgHandPosFloor1Pr;
      ImageView imgHandPosFloor1Pr = rootView.findViewById(id);
      if (imgHandPosFloor1Pr == null) {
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

      // findViewById searches the root and its descendants; if two views share this id, the first
      // one found is bound.
      id = R.id.viewMaskForChipCardPr;
      View viewMaskForChipCardPr = rootView.findViewById(id);
      if (viewMaskForChipCardPr == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups broke out of the block, so every argument is
      // non-null.
      return new VAnimPrGuideBinding((ConstraintLayout) rootView, imgArrowRightPr, imgArrowUpPr,
          imgCardChipPr, imgCardMagPr, imgHandPosFloor1Pr, tvDesChipCardPr, tvDesMagCardPr,
          viewMaskForChipCardPr);
    }
    // Runs only after a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
