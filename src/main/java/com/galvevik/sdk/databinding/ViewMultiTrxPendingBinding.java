/*
 * Exposes the view_multi_trx_pending layout as typed references to a RecyclerView and a nested
 * toolbar binding under a ConstraintLayout root. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each required child by id and builds the holder. If a child
 * is absent, bind throws and names the first id it could not find.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;

public final class ViewMultiTrxPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvContent;

  @NonNull
  public final ViewMpToolbarBinding vToolbar;

  private ViewMultiTrxPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvContent, @NonNull ViewMpToolbarBinding vToolbar) {
    this.rootView = rootView;
    this.rcvContent = rcvContent;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiTrxPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiTrxPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with the flag set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching happens only through addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_multi_trx_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiTrxPendingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path, with id still
    // holding the id that was being searched.
    missingId: {
      id = R.id.rcv_content;
      RecyclerView rcvContent = rootView.findViewById(id);
      if (rcvContent == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      View vToolbar = rootView.findViewById(id);
      if (vToolbar == null) {
        break missingId;
      }
      // The toolbar child is handed to its own binding's bind method instead of being stored as a
      // plain View, and anything that call throws propagates out of this method.
      ViewMpToolbarBinding binding_vToolbar = ViewMpToolbarBinding.bind(vToolbar);

      return new ViewMultiTrxPendingBinding((ConstraintLayout) rootView, rcvContent,
          binding_vToolbar);
    }
    // Reached only by a break. For example, if rcv_content is found but v_toolbar is not, id is
    // R.id.v_toolbar and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
