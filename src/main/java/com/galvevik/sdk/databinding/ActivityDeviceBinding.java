/*
 * Wraps the view tree inflated from the activity_device layout, looking up twelve child views by
 * ID once and exposing them as final fields so callers avoid repeated findViewById calls. Callers
 * get an instance from inflate, which inflates the layout and then delegates to bind, or from bind
 * directly on an existing tree. bind checks each required view in a fixed order and fails fast
 * with the resource name of the first one that is absent, so a constructed binding never holds a
 * null view.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;

public final class ActivityDeviceBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; bind casts the view it is
   * given, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBluetooth;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView tvAutoConnectInfo;

  @NonNull
  public final TextView tvRetryAutoConnect;

  @NonNull
  public final TextView tvSelectDevice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vAutoConnect;

  @NonNull
  public final LinearLayout vButton;

  @NonNull
  public final LinearLayout vTop;

  /**
   * Private so instances come only through bind, which has already confirmed that every argument
   * was found.
   */
  private ActivityDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBluetooth,
      @NonNull TextView cancel, @NonNull ImageView imvInfo, @NonNull ImageView imvLogo,
      @NonNull RecyclerView listView, @NonNull TextView tvAutoConnectInfo,
      @NonNull TextView tvRetryAutoConnect, @NonNull TextView tvSelectDevice,
      @NonNull TextView tvTitle, @NonNull LinearLayout vAutoConnect, @NonNull LinearLayout vButton,
      @NonNull LinearLayout vTop) {
    this.rootView = rootView;
    this.btnBluetooth = btnBluetooth;
    this.cancel = cancel;
    this.imvInfo = imvInfo;
    this.imvLogo = imvLogo;
    this.listView = listView;
    this.tvAutoConnectInfo = tvAutoConnectInfo;
    this.tvRetryAutoConnect = tvRetryAutoConnect;
    this.tvSelectDevice = tvSelectDevice;
    this.tvTitle = tvTitle;
    this.vAutoConnect = vAutoConnect;
    this.vButton = vButton;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is not in any hierarchy until
   * the caller adds it.
   */
  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so root is the
    // inflated layout itself rather than the parent, which is what bind expects; when
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the ID of the failed lookup once break
    // jumps out.
    int id;
    // Each lookup sets id before searching, and a null result breaks out past the constructor. For
    // example, if btn_bluetooth and cancel are found but imv_info is not, control leaves with id
    // equal to R.id.imv_info.
    missingId: {
      id = R.id.btn_bluetooth;
      TextView btnBluetooth = (TextView) rootView.findViewById(id);
      if (btnBluetooth == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.imv_info;
      ImageView imvInfo = (ImageView) rootView.findViewById(id);
      if (imvInfo == null) {
        break missingId;
      }

      id = R.id.imv_logo;
      ImageView imvLogo = (ImageView) rootView.findViewById(id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = (RecyclerView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_auto_connect_info;
      TextView tvAutoConnectInfo = (TextView) rootView.findViewById(id);
      if (tvAutoConnectInfo == null) {
        break missingId;
      }

      id = R.id.tv_retry_auto_connect;
      TextView tvRetryAutoConnect = (TextView) rootView.findViewById(id);
      if (tvRetryAutoConnect == null) {
        break missingId;
      }

      id = R.id.tv_select_device;
      TextView tvSelectDevice = (TextView) rootView.findViewById(id);
      if (tvSelectDevice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_auto_connect;
      LinearLayout vAutoConnect = (LinearLayout) rootView.findViewById(id);
      if (vAutoConnect == null) {
        break missingId;
      }

      id = R.id.v_button;
      LinearLayout vButton = (LinearLayout) rootView.findViewById(id);
      if (vButton == null) {
        break missingId;
      }

      id = R.id.v_top;
      LinearLayout vTop = (LinearLayout) rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the root view itself to
      // be a ConstraintLayout.
      return new ActivityDeviceBinding((ConstraintLayout) rootView, btnBluetooth, cancel, imvInfo,
          imvLogo, listView, tvAutoConnectInfo, tvRetryAutoConnect, tvSelectDevice, tvTitle,
          vAutoConnect, vButton, vTop);
    }
    // Turns the numeric ID into its full resource name so the exception message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
