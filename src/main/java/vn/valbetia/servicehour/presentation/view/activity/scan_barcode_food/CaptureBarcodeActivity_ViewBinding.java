/*
 * Binds CaptureBarcodeActivity's views by resource id, wires its complete and cancel buttons, and
 * undoes both on unbind. The two-argument constructor looks up each required view in source,
 * failing if a view is missing or of the wrong type. It then attaches debouncing click listeners
 * that call onCompleteClick and onCloseClick. The one-argument form uses the window's decor view
 * as source.
 */
package vn.valbetia.servicehour.presentation.view.activity.scan_barcode_food;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CaptureBarcodeActivity_ViewBinding implements Unbinder {
  private CaptureBarcodeActivity target;

  /**
   * Keeps the complete button so unbind can remove its listener.
   */
  private View view7f090116;

  /**
   * Keeps the cancel button for the same reason.
   */
  private View view7f09010e;

  @UiThread
  public CaptureBarcodeActivity_ViewBinding(CaptureBarcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureBarcodeActivity_ViewBinding(final CaptureBarcodeActivity target, View source) {
    this.target = target;

    View view;
    target.imgSwitchFlash = Utils.findRequiredViewAsType(source, R.id.imgSwitchFlash, "field 'imgSwitchFlash'", ImageView.class);
    target.edtScanBarcode = Utils.findRequiredViewAsType(source, R.id.edtScanBarcode, "field 'edtScanBarcode'", AutoCompleteTextView.class);
    target.btnScanchange = Utils.findRequiredViewAsType(source, R.id.btn_scanchange, "field 'btnScanchange'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onCompleteClick'");
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCompleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCloseClick'");
    view7f09010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureBarcodeActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSwitchFlash = null;
    target.edtScanBarcode = null;
    target.btnScanchange = null;

    // Listeners are detached before the view references are dropped, so the buttons no longer call
    // back into the activity.
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
  }
}
