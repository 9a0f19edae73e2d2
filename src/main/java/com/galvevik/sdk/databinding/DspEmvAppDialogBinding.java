/*
 * Binds the dsp_emv_app_dialog layout: a LinearLayout root holding a ListView, a cancel button and
 * a title. Callers either inflate through the overloads or call bind on an existing view. bind
 * looks up the three IDs in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;

public final class DspEmvAppDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding only finds this ListView; it assigns no adapter and no listener.
   */
  @NonNull
  public final ListView appList;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView tvTitle;

  private DspEmvAppDialogBinding(@NonNull LinearLayout rootView, @NonNull ListView appList,
      @NonNull Button cancelButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appList = appList;
    this.cancelButton = cancelButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DspEmvAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DspEmvAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dsp_emv_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DspEmvAppDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is appList, then cancelButton, then tv_title. That order decides which ID
    // the exception names when more than one is absent.
    missingId: {
      id = R.id.appList;
      ListView appList = rootView.findViewById(id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all three lookups have succeeded. A root of any
      // other type throws a ClassCastException here.
      return new DspEmvAppDialogBinding((LinearLayout) rootView, appList, cancelButton, tvTitle);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
