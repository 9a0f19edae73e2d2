/*
 * Exposes the view_signature layout, whose root is a RelativeLayout, as fifteen public final
 * fields for required child views. These include TextViews, a SignatureView, a clear Button,
 * several LinearLayouts, a RelativeLayout and an ImageView. Each inflate overload inflates the
 * layout and delegates to bind, which searches the root for each id in turn. bind returns a
 * complete holder only when all fifteen are found, and otherwise throws with the resource name of
 * the first one missing. Unlike the other signature layouts, no field here repeats the root, and
 * vContinue is an ImageView, not a Button.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;
import com.galvevik.sdk.view.SignatureView;

public final class ViewSignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * TextView03 keeps the capitalised form of its layout id, which makes it the one field here
   * starting with an upper-case letter.
   */
  @NonNull
  public final TextView TextView03;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final Button clear;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SignatureView signatureView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvApplicationlabelPan;

  @NonNull
  public final TextView tvHolderName;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vBottom;

  /**
   * vContinue is declared as an ImageView, so code that calls Button or TextView methods on it
   * will not compile against this binding, though it accepts click listeners like any View.
   */
  @NonNull
  public final ImageView vContinue;

  @NonNull
  public final RelativeLayout vInfo;

  @NonNull
  public final LinearLayout vLine;

  private ViewSignatureBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextView03,
      @NonNull TextView amount, @NonNull TextView bottom, @NonNull Button clear,
      @NonNull LinearLayout container, @NonNull SignatureView signatureView1,
      @NonNull TextView textView2, @NonNull TextView tvApplicationlabelPan,
      @NonNull TextView tvHolderName, @NonNull TextView tvMoreInfo, @NonNull TextView tvTitle,
      @NonNull LinearLayout vBottom, @NonNull ImageView vContinue, @NonNull RelativeLayout vInfo,
      @NonNull LinearLayout vLine) {
    this.rootView = rootView;
    this.TextView03 = TextView03;
    this.amount = amount;
    this.bottom = bottom;
    this.clear = clear;
    this.container = container;
    this.signatureView1 = signatureView1;
    this.textView2 = textView2;
    this.tvApplicationlabelPan = tvApplicationlabelPan;
    this.tvHolderName = tvHolderName;
    this.tvMoreInfo = tvMoreInfo;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
    this.vContinue = vContinue;
    this.vInfo = vInfo;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // getRoot satisfies the ViewBinding contract and narrows the return type to RelativeLayout,
    // the type bind casts the root to.
    return rootView;
  }

  @NonNull
  public static ViewSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and the caller
    // adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately keeps the returned
    // root as the inflated layout itself. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The search order here decides which id the exception reports when more than one view is
      // missing. Later ids are never looked up after the first miss.
      id = R.id.TextView03;
      TextView TextView03 = rootView.findViewById(id);
      if (TextView03 == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bottom;
      TextView bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.container;
      // container is found by id like the others. The root itself is not named container.
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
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

      id = R.id.tv_holder_name;
      TextView tvHolderName = rootView.findViewById(id);
      if (tvHolderName == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      TextView tvMoreInfo = rootView.findViewById(id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      LinearLayout vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_continue;
      ImageView vContinue = rootView.findViewById(id);
      if (vContinue == null) {
        break missingId;
      }

      id = R.id.v_info;
      RelativeLayout vInfo = rootView.findViewById(id);
      if (vInfo == null) {
        break missingId;
      }

      id = R.id.v_line;
      LinearLayout vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all fifteen lookups succeed. A root of any
      // other class throws ClassCastException instead of the missing-id exception.
      return new ViewSignatureBinding((RelativeLayout) rootView, TextView03, amount, bottom, clear,
          container, signatureView1, textView2, tvApplicationlabelPan, tvHolderName, tvMoreInfo,
          tvTitle, vBottom, vContinue, vInfo, vLine);
    }
    // For example, if TextView03 through tv_more_info are all present but tv_title is absent, the
    // break leaves id at R.id.tv_title and getResourceName supplies its qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
