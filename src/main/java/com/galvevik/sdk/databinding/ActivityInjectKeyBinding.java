/*
 * Wraps the activity_inject_key layout, whose root is a LinearLayout, exposing no child views and
 * only the root through getRoot; inflate inflates the layout and hands it to bind, which just
 * casts the root.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;

public final class ActivityInjectKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityInjectKeyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInjectKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInjectKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds afterwards so bind receives the layout root rather than parent;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inject_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInjectKeyBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with a null root, so the explicit check makes
    // a null argument fail immediately with a NullPointerException naming it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityInjectKeyBinding((LinearLayout) rootView);
  }
}
