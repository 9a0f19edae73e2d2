/*
 * Binds the seven views of the advanced filter screen into a FilterAdvanceFragment and releases
 * them again. The constructor finds each view by id in the root view and casts it to its widget
 * type. unbind drops the target and nulls those same fields, and a second unbind throws.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.Spinner;

import vn.valbetia.servicehour.R;

public class FilterAdvanceFragment_ViewBinding implements Unbinder {
  private FilterAdvanceFragment target;

  @UiThread
  public FilterAdvanceFragment_ViewBinding(FilterAdvanceFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.btnFromDate = Utils.findRequiredViewAsType(source, R.id.btn_fragment_filter_advance_from_date, "field 'btnFromDate'", Button.class);
    target.btnToDate = Utils.findRequiredViewAsType(source, R.id.btn_fragment_filter_advance_to_date, "field 'btnToDate'", Button.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_fragment_filter_advance_send, "field 'btnSend'", Button.class);
    target.spnReport = Utils.findRequiredViewAsType(source, R.id.spinner_fragment_filter_choose_kind_report, "field 'spnReport'", Spinner.class);
    target.spnShift = Utils.findRequiredViewAsType(source, R.id.spinner_fragment_filter_choose_kind_shift, "field 'spnShift'", Spinner.class);
    // This spinner is the platform widget, unlike the two material spinners above. This matches
    // the field types declared in the fragment.
    target.spnOrderType = Utils.findRequiredViewAsType(source, R.id.spn_fragment_filter_advance_order_type, "field 'spnOrderType'", android.widget.Spinner.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter_list_advance, "field 'rvFilter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAdvanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail the check above.
    this.target = null;

    target.btnFromDate = null;
    target.btnToDate = null;
    target.btnSend = null;
    target.spnReport = null;
    target.spnShift = null;
    target.spnOrderType = null;
    target.rvFilter = null;
  }
}
