/*
 * Binds the item_bluetooth layout: a ConstraintLayout root holding a connect control and name and
 * address text views, all three typed as AppCompatTextView. The inflate overloads inflate the
 * layout and delegate to bind. bind looks up those three IDs and takes the root itself as
 * layoutListItemParent. It throws with the name of the first ID it cannot find.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;

public final class ItemBluetoothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The connect control is typed as AppCompatTextView, not Button, so callers get the TextView API
   * on it.
   */
  @NonNull
  public final AppCompatTextView btnConnect;

  /**
   * This field is the root itself, so it refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutListItemParent;

  @NonNull
  public final AppCompatTextView tvAddrBluetooth;

  @NonNull
  public final AppCompatTextView tvNameBluetooth;

  private ItemBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnConnect, @NonNull ConstraintLayout layoutListItemParent,
      @NonNull AppCompatTextView tvAddrBluetooth, @NonNull AppCompatTextView tvNameBluetooth) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.layoutListItemParent = layoutListItemParent;
    this.tvAddrBluetooth = tvAddrBluetooth;
    this.tvNameBluetooth = tvNameBluetooth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, and addView is called by hand below. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID to id first, so a break leaves id naming the view that was absent.
    // The order is btn_connect, then tvAddrBluetooth, then tvNameBluetooth.
    missingId: {
      id = R.id.btn_connect;
      AppCompatTextView btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      // The root is cast here, before the two text views are looked up. A root that is not a
      // ConstraintLayout throws a ClassCastException even if btn_connect has already been found.
      ConstraintLayout layoutListItemParent = (ConstraintLayout) rootView;

      id = R.id.tvAddrBluetooth;
      AppCompatTextView tvAddrBluetooth = rootView.findViewById(id);
      if (tvAddrBluetooth == null) {
        break missingId;
      }

      id = R.id.tvNameBluetooth;
      AppCompatTextView tvNameBluetooth = rootView.findViewById(id);
      if (tvNameBluetooth == null) {
        break missingId;
      }

      return new ItemBluetoothBinding((ConstraintLayout) rootView, btnConnect,
          layoutListItemParent, tvAddrBluetooth, tvNameBluetooth);
    }
    // Turns the failing ID into its resource name for the exception message.
    // Resources.NotFoundException is thrown instead if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
