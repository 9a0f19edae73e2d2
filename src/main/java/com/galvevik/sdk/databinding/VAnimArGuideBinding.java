/*
 * Keeps direct references to the views of the v_anim_ar_guide layout so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and a caller may also pass an
 * already inflated root straight to bind. bind looks up seven child views by id in a fixed order.
 * It throws at the first one it cannot find, and builds the instance only when all seven are
 * present. After that, every field is final and points into the tree returned by getRoot.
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

public final class VAnimArGuideBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrowDownAr;

  @NonNull
  public final ImageView imgArrowRightAr;

  @NonNull
  public final ImageView imgCardChipAr;

  @NonNull
  public final ImageView imgCardMagenticAr;

  @NonNull
  public final ImageView imgHandAr;

  @NonNull
  public final TextView tvDesChipCardAr;

  @NonNull
  public final TextView tvDesMagenticCardAr;

  /**
   * Private, so instances come only from bind, which has already rejected a null result for every
   * child.
   */
  private VAnimArGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgArrowDownAr, @NonNull ImageView imgArrowRightAr,
      @NonNull ImageView imgCardChipAr, @NonNull ImageView imgCardMagenticAr,
      @NonNull ImageView imgHandAr, @NonNull TextView tvDesChipCardAr,
      @NonNull TextView tvDesMagenticCardAr) {
    this.rootView = rootView;
    this.imgArrowDownAr = imgArrowDownAr;
    this.imgArrowRightAr = imgArrowRightAr;
    this.imgCardChipAr = imgCardChipAr;
    this.imgCardMagenticAr = imgCardMagenticAr;
    this.imgHandAr = imgHandAr;
    this.tvDesChipCardAr = tvDesChipCardAr;
    this.tvDesMagenticCardAr = tvDesMagenticCardAr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VAnimArGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VAnimArGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater derive layout params from parent without
    // attaching; attaching happens separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.v_anim_ar_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VAnimArGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgArrowDownAr;
      ImageView imgArrowDownAr = rootView.findViewById(id);
      if (imgArrowDownAr == null) {
        break missingId;
      }

      id = R.id.imgArrowRightAr;
      ImageView imgArrowRightAr = rootView.findViewById(id);
      if (imgArrowRightAr == null) {
        break missingId;
      }

      id = R.id.imgCardChipAr;
      ImageView imgCardChipAr = rootView.findViewById(id);
      if (imgCardChipAr == null) {
        break missingId;
      }

      id = R.id.imgCardMagenticAr;
      ImageView imgCardMagenticAr = rootView.findViewById(id);
      if (imgCardMagenticAr == null) {
        break missingId;
      }

      id = R.id.imgHandAr;
      ImageView imgHandAr = rootView.findViewById(id);
      if (imgHandAr == null) {
        break missingId;
      }

      id = R.id.tvDesChipCardAr;
      TextView tvDesChipCardAr = rootView.findViewById(id);
      if (tvDesChipCardAr == null) {
        break missingId;
      }

      id = R.id.tvDesMagenticCardAr;
      TextView tvDesMagenticCardAr = rootView.findViewById(id);
      if (tvDesMagenticCardAr == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout, as this layout's root
      // is; any other root type raises ClassCastException.
      return new VAnimArGuideBinding((ConstraintLayout) rootView, imgArrowDownAr, imgArrowRightAr,
          imgCardChipAr, imgCardMagenticAr, imgHandAr, tvDesChipCardAr, tvDesMagenticCardAr);
    }
    // Reached only through a break, with id still holding the failed lookup; if imgCardChipAr were
    // absent, the message would carry the resource name of R.id.imgCardChipAr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
