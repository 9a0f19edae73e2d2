/*
 * Binds the v_anim_despread_guide layout to typed fields: five images and two text views under a
 * ConstraintLayout root. Callers inflate through either inflate overload or hand an existing root
 * to bind. bind resolves the seven ids in declaration order and fails fast on the first absent
 * one. The finished object holds no state beyond these final references, so one instance per
 * inflated tree is all that is needed.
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

public final class VAnimDespreadGuideBinding implements ViewBinding {
  /**
   * Private root reference; getRoot is the only way out, and it is what a caller adds to a screen
   * or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView despreadImgDevice;

  @NonNull
  public final ImageView imgArrowChip;

  @NonNull
  public final ImageView imgArrowRightPr;

  @NonNull
  public final ImageView imgCardChipPrGardazo;

  @NonNull
  public final ImageView imgCardMagPrGardazo;

  @NonNull
  public final TextView tvDesChipCardPrGardazo;

  @NonNull
  public final TextView tvDesMagCardPrGardazo;

  /**
   * Reachable only from bind, so a constructed instance never has a null field.
   */
  private VAnimDespreadGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView despreadImgDevice, @NonNull ImageView imgArrowChip,
      @NonNull ImageView imgArrowRightPr, @NonNull ImageView imgCardChipPrGardazo,
      @NonNull ImageView imgCardMagPrGardazo, @NonNull TextView tvDesChipCardPrGardazo,
      @NonNull TextView tvDesMagCardPrGardazo) {
    this.rootView = rootView;
    this.despreadImgDevice = despreadImgDevice;
    this.imgArrowChip = imgArrowChip;
    this.imgArrowRightPr = imgArrowRightPr;
    this.imgCardChipPrGardazo = imgCardChipPrGardazo;
    this.imgCardMagPrGardazo = imgCardMagPrGardazo;
    this.tvDesChipCardPrGardazo = tvDesChipCardPrGardazo;
    this.tvDesMagCardPrGardazo = tvDesMagCardPrGardazo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VAnimDespreadGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VAnimDespreadGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; addView does that below only when attachToParent is
    // true, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.v_anim_despread_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VAnimDespreadGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The block label and the String declared after it share the name missingId; Java keeps labels
    // apart from variables, so both are legal.
    missingId: {
      // This id is written with underscores in the resource, while the field uses camel case; an
      // error message shows the underscore form.
      id = R.id.despread_img_device;
      ImageView despreadImgDevice = rootView.findViewById(id);
      if (despreadImgDevice == null) {
        break missingId;
      }

      id = R.id.imgArrowChip;
      ImageView imgArrowChip = rootView.findViewById(id);
      if (imgArrowChip == null) {
        break missingId;
      }

      id = R.id.imgArrowRightPr;
      ImageView imgArrowRightPr = rootView.findViewById(id);
      if (imgArrowRightPr == null) {
        break missingId;
      }

      id = R.id.imgCardChipPrGardazo;
      ImageView imgCardChipPrGardazo = rootView.findViewById(id);
      if (imgCardChipPrGardazo == null) {
        break missingId;
      }

      id = R.id.imgCardMagPrGardazo;
      ImageView imgCardMagPrGardazo = rootView.findViewById(id);
      if (imgCardMagPrGardazo == null) {
        break missingId;
      }

      id = R.id.tvDesChipCardPrGardazo;
      TextView tvDesChipCardPrGardazo = rootView.findViewById(id);
      if (tvDesChipCardPrGardazo == null) {
        break missingId;
      }

      id = R.id.tvDesMagCardPrGardazo;
      TextView tvDesMagCardPrGardazo = rootView.findViewById(id);
      if (tvDesMagCardPrGardazo == null) {
        break missingId;
      }

      // Each argument was checked non-null above; the root cast fails with ClassCastException if
      // bind is given a view that is not a ConstraintLayout.
      return new VAnimDespreadGuideBinding((ConstraintLayout) rootView, despreadImgDevice,
          imgArrowChip, imgArrowRightPr, imgCardChipPrGardazo, imgCardMagPrGardazo,
          tvDesChipCardPrGardazo, tvDesMagCardPrGardazo);
    }
    // getResourceName returns the full package:id/entry name of the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
