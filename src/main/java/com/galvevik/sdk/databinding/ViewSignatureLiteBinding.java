/*
 * Exposes the view_signature_lite layout, whose root is a ConstraintLayout, as fifteen child view
 * fields plus vRoot, which is the root again. The children include TextViews, a SignatureView, two
 * Buttons, a LinearLayout, two plain Views and a constraint Barrier. Both inflate overloads
 * inflate the layout and delegate to bind. bind checks each id in declaration order, builds the
 * holder only when every lookup succeeds, and otherwise throws with the first missing id's
 * resource name.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;
import com.galvevik.sdk.view.SignatureView;

public final class ViewSignatureLiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * bg is typed only as View, so any view class carrying this id satisfies the lookup, and only
   * its absence fails bind.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final Button clear;

  @NonNull
  public final SignatureView signatureView1;

  @NonNull
  public final TextView tvApplicationlabelPan;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final TextView tvDescSign;

  @NonNull
  public final TextView tvHolderName;

  @NonNull
  public final TextView tvSignHere;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button vContinue;

  @NonNull
  public final LinearLayout vInfo;

  @NonNull
  public final View vLine1;

  /**
   * vLine2 is a ConstraintLayout Barrier, not a drawn line. Because the lookup assigns to Barrier,
   * a different view class with id v_line_2 throws ClassCastException.
   */
  @NonNull
  public final Barrier vLine2;

  /**
   * vRoot holds the same object as rootView, taken from the argument to bind rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  private ViewSignatureLiteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull View bg, @NonNull Button clear, @NonNull SignatureView signatureView1,
      @NonNull TextView tvApplicationlabelPan, @NonNull AppCompatTextView tvCurrency,
      @NonNull TextView tvDescSign, @NonNull TextView tvHolderName, @NonNull TextView tvSignHere,
      @NonNull TextView tvTitle, @NonNull Button vContinue, @NonNull LinearLayout vInfo,
      @NonNull View vLine1, @NonNull Barrier vLine2, @NonNull ConstraintLayout vRoot) {
    this.rootView = rootView;
    this.amount = amount;
    this.bg = bg;
    this.clear = clear;
    this.signatureView1 = signatureView1;
    this.tvApplicationlabelPan = tvApplicationlabelPan;
    this.tvCurrency = tvCurrency;
    this.tvDescSign = tvDescSign;
    this.tvHolderName = tvHolderName;
    this.tvSignHere = tvSignHere;
    this.tvTitle = tvTitle;
    this.vContinue = vContinue;
    this.vInfo = vInfo;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot returns the layout root as a ConstraintLayout, the same instance vRoot holds.
    return rootView;
  }

  @NonNull
  public static ViewSignatureLiteBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the inflated root has no layout
    // params from a container until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignatureLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends its layout params while the inflater is told not to attach.
    // The explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_signature_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignatureLiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.signatureView1;
      SignatureView signatureView1 = rootView.findViewById(id);
      if (signatureView1 == null) {
        break missingId;
      }

      id = R.id.tv_applicationlabel_pan;
      TextView tvApplicationlabelPan = rootView.findViewById(id);
      if (tvApplicationlabelPan == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      // The generic findViewById casts to AppCompatTextView at this assignment, so a tv_currency
      // view of another class throws before the null check.
      AppCompatTextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_desc_sign;
      TextView tvDescSign = rootView.findViewById(id);
      if (tvDescSign == null) {
        break missingId;
      }

      id = R.id.tv_holder_name;
      TextView tvHolderName = rootView.findViewById(id);
      if (tvHolderName == null) {
        break missingId;
      }

      id = R.id.tv_sign_here;
      TextView tvSignHere = rootView.findViewById(id);
      if (tvSignHere == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_continue;
      Button vContinue = rootView.findViewById(id);
      if (vContinue == null) {
        break missingId;
      }

      id = R.id.v_info;
      LinearLayout vInfo = rootView.findViewById(id);
      if (vInfo == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      // vLine1 is typed only as View, so whatever view class the layout uses for v_line_1 is
      // accepted.
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      Barrier vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a lookup. A root of another class throws
      // ClassCastException here after all fourteen lookups pass.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      return new ViewSignatureLiteBinding((ConstraintLayout) rootView, amount, bg, clear,
          signatureView1, tvApplicationlabelPan, tvCurrency, tvDescSign, tvHolderName, tvSignHere,
          tvTitle, vContinue, vInfo, vLine1, vLine2, vRoot);
    }
    // For example, if every view through v_info is found but v_line_1 is absent, id stays
    // R.id.v_line_1 and the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
