/*
 * Binds the v_anim_sp01_lite_guide layout, whose root is a single TextView with no children. That
 * root is both getRoot and the animationView field. bind checks only for null and casts the root;
 * it looks nothing up by id.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;

public final class VAnimSp01LiteGuideBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView animationView;

  private VAnimSp01LiteGuideBinding(@NonNull TextView rootView,
      @NonNull TextView animationView) {
    // rootView and animationView refer to the same TextView object.
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VAnimSp01LiteGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VAnimSp01LiteGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_anim_sp01_lite_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VAnimSp01LiteGuideBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root itself is the view; a root that is not a TextView
    // raises ClassCastException here.
    TextView animationView = (TextView) rootView;

    return new VAnimSp01LiteGuideBinding((TextView) rootView, animationView);
  }
}
