/*
 * Binds the view_mp_toolbar layout, whose root is an appcompat Toolbar containing a title
 * TextView. bind finds the title by id and reuses the root as the vToolbar field. This gives the
 * same Toolbar two handles: getRoot and vToolbar. A missing title makes bind throw with that id's
 * resource name.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;

public final class ViewMpToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The same object as rootView, since the Toolbar is the layout's root rather than a child.
   */
  @NonNull
  public final Toolbar vToolbar;

  private ViewMpToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView toolbarTitle,
      @NonNull Toolbar vToolbar) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMpToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMpToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is left to the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_mp_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMpToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // toolbar_title is the only child looked up, so it is the only id that can appear in the
      // error message.
      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // No lookup is needed: the root is the toolbar, and a root of another type fails this cast.
      Toolbar vToolbar = (Toolbar) rootView;

      return new ViewMpToolbarBinding((Toolbar) rootView, toolbarTitle, vToolbar);
    }
    // Reached only when the title lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
