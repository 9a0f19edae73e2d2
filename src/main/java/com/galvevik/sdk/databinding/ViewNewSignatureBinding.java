/*
 * Exposes the view_new_signature layout, whose root is a RelativeLayout, as one public final field
 * per required view: TextViews, a SignatureView, two Buttons and layout containers. A caller
 * either inflates through one of the inflate overloads or passes an already inflated root to bind,
 * and both routes end in bind. bind finds every child by id in a fixed order and fails on the
 * first one absent. The root is reachable twice, through getRoot and through vRoot, and both hold
 * the same object.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;
import com.galvevik.sdk.view.SignatureView;

public final class ViewNewSignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final Button clear;

  @NonNull
  public final SignatureView signatureView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvApplicationlabelPan;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final TextView tvHolderName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vAmount;

  @NonNull
  public final Button vContinue;

  @NonNull
  public final LinearLayout vInfo;

  /**
   * vRoot is not a child lookup but the root view passed to bind, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout vRoot;

  private ViewNewSignatureBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull Button clear, @NonNull SignatureView signatureView1, @NonNull TextView textView2,
      @NonNull TextView tvApplicationlabelPan, @NonNull AppCompatTextView tvCurrency,
      @NonNull TextView tvHolderName, @NonNull TextView tvTitle, @NonNull RelativeLayout vAmount,
      @NonNull Button vContinue, @NonNull LinearLayout vInfo, @NonNull RelativeLayout vRoot) {
    this.rootView = rootView;
    this.amount = amount;
    this.clear = clear;
    this.signatureView1 = signatureView1;
    this.textView2 = textView2;
    this.tvApplicationlabelPan = tvApplicationlabelPan;
    this.tvCurrency = tvCurrency;
    this.tvHolderName = tvHolderName;
    this.tvTitle = tvTitle;
    this.vAmount = vAmount;
    this.vContinue = vContinue;
    this.vInfo = vInfo;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as a RelativeLayout, so callers get that type without a cast.
    return rootView;
  }

  @NonNull
  public static ViewNewSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because the inflater is told not to attach.
    // addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_new_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewSignatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.amount;
      // Lookups run top to bottom and stop at the first miss, so a layout missing several of these
      // views reports only the earliest one in this order.
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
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

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_applicationlabel_pan;
      TextView tvApplicationlabelPan = rootView.findViewById(id);
      if (tvApplicationlabelPan == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      // findViewById is generic, so the cast to AppCompatTextView happens at this assignment. A
      // tv_currency view of another class throws ClassCastException here before the null check
      // runs.
      AppCompatTextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_holder_name;
      TextView tvHolderName = rootView.findViewById(id);
      if (tvHolderName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_amount;
      RelativeLayout vAmount = rootView.findViewById(id);
      if (vAmount == null) {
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

      // The root is cast directly instead of being searched for. A root that is not a
      // RelativeLayout throws ClassCastException after all eleven lookups have passed, and the
      // missing-id message is never reached.
      RelativeLayout vRoot = (RelativeLayout) rootView;

      return new ViewNewSignatureBinding((RelativeLayout) rootView, amount, clear, signatureView1,
          textView2, tvApplicationlabelPan, tvCurrency, tvHolderName, tvTitle, vAmount, vContinue,
          vInfo, vRoot);
    }
    // Reached only by a break, with id left at the failed lookup. For example, if every view
    // through tv_title is found but v_amount is not, id is R.id.v_amount and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
