/*
 * Binds the dialog_mpos_ntf layout, whose root is a LinearLayout holding a close button, an ok
 * button, a title, a justified content view, a spacer and an inner LinearLayout. The inflate
 * overloads inflate the layout and hand the root to bind. bind looks up the six views by ID in
 * order and throws with the resource name of the first one that is absent.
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
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;
import com.galvevik.sdk.view.TextViewJustify;

public final class DialogMposNtfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  /**
   * This field is typed as TextViewJustify, so the view with ID tv_content must be that class, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final TextViewJustify tvContent;

  @NonNull
  public final TextView vSpace;

  private DialogMposNtfBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull LinearLayout linearLayout1, @NonNull Button ok, @NonNull TextView title,
      @NonNull TextViewJustify tvContent, @NonNull TextView vSpace) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.linearLayout1 = linearLayout1;
    this.ok = ok;
    this.title = title;
    this.tvContent = tvContent;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMposNtfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMposNtfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. The inflater always gets false, and
    // the root is added by hand just below, before bind runs.
    View root = inflater.inflate(R.layout.dialog_mpos_ntf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMposNtfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so on a break it still holds the ID whose lookup returned
    // null. The order btn_close, linearLayout1, ok, title, tv_content, v_space decides which ID is
    // reported when several are absent.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextViewJustify tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_space;
      TextView vSpace = rootView.findViewById(id);
      if (vSpace == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups have passed. A root of any
      // other type throws a ClassCastException here.
      return new DialogMposNtfBinding((LinearLayout) rootView, btnClose, linearLayout1, ok, title,
          tvContent, vSpace);
    }
    // Expands the failing numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
