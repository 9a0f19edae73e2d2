/*
 * Connects ShiftPresentationActivity to its layout. The constructor finds the toolbar, name field,
 * both time fields and the Done button by id, stores them in the activity's fields, and attaches
 * click listeners that call chooseFromTime, chooseToTime and onDone. unbind reverses this by
 * nulling the fields and removing the listeners, and it can succeed only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.shift;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ShiftPresentationActivity_ViewBinding implements Unbinder {
  private ShiftPresentationActivity target;

  /**
   * The clickable views are kept here so unbind can detach the listeners from the same views.
   */
  private View edtFromView;

  private View edtToView;

  private View btnDoneView;

  @UiThread
  public ShiftPresentationActivity_ViewBinding(ShiftPresentationActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiftPresentationActivity_ViewBinding(final ShiftPresentationActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or has the wrong type, naming the field in
    // the message, instead of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtShiftName = Utils.findRequiredViewAsType(source, R.id.edt_shift_name, "field 'edtShiftName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_from, "field 'edtFrom' and method 'chooseFromTime'");
    target.edtFrom = Utils.castView(view, R.id.edt_from, "field 'edtFrom'", TextView.class);
    edtFromView = view;
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first one, so a quick double tap triggers the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFromTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_to, "field 'edtTo' and method 'chooseToTime'");
    target.edtTo = Utils.castView(view, R.id.edt_to, "field 'edtTo'", TextView.class);
    edtToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseToTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftPresentationActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtShiftName = null;
    target.edtFrom = null;
    target.edtTo = null;
    target.btnDone = null;

    edtFromView.setOnClickListener(null);
    edtFromView = null;
    edtToView.setOnClickListener(null);
    edtToView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
