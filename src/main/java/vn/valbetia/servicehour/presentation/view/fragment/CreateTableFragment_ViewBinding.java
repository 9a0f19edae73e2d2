/*
 * Fills CreateTableFragment's name field, table list and add button from the inflated view, and
 * routes add-button clicks to onAddTableButtonClicked. unbind clears those fields and removes the
 * click listener.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateTableFragment_ViewBinding implements Unbinder {
  private CreateTableFragment target;

  /**
   * Kept so unbind can remove the click listener from the same button view.
   */
  private View viewBtnAddTable;

  @UiThread
  public CreateTableFragment_ViewBinding(final CreateTableFragment target, View source) {
    this.target = target;

    View view;
    target.etTableName = Utils.findRequiredViewAsType(source, R.id.et_table_name, "field 'etTableName'", EditText.class);
    target.rvTables = Utils.findRequiredViewAsType(source, R.id.rv_tables, "field 'rvTables'", RecyclerView.class);
    // Fetched as a plain View first because it serves both the field and the click binding;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_add_table, "field 'btnAddTable' and method 'onAddTableButtonClicked'");
    target.btnAddTable = Utils.castView(view, R.id.btn_add_table, "field 'btnAddTable'", TextView.class);
    viewBtnAddTable = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap runs the add once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddTableButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTableFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTableName = null;
    target.rvTables = null;
    target.btnAddTable = null;

    // The listener is removed before the reference is dropped, so the button no longer calls back
    // into the fragment.
    viewBtnAddTable.setOnClickListener(null);
    viewBtnAddTable = null;
  }
}
