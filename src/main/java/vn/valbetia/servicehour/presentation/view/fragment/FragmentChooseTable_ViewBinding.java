/*
 * Finds the two recycler views, the name field and the OK button of the table chooser by id,
 * assigns them to the fragment's fields and clears them on unbind. Every lookup requires the view
 * to be present with the stated type. Calling unbind a second time throws IllegalStateException,
 * because the first call drops the target.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import vn.valbetia.servicehour.R;

public class FragmentChooseTable_ViewBinding implements Unbinder {
  private FragmentChooseTable target;

  @UiThread
  public FragmentChooseTable_ViewBinding(FragmentChooseTable target, View source) {
    this.target = target;

    // Each description string names the field that the lookup fills, for the error raised when a
    // view is missing.
    target.rvTables = Utils.findRequiredViewAsType(source, R.id.rv_fragment_choose_table, "field 'rvTables'", RecyclerView.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_fragment_choose_room, "field 'rvRoom'", RecyclerView.class);
    target.edtInputName = Utils.findRequiredViewAsType(source, R.id.edt_fragment_choose_table_input_name, "field 'edtInputName'", MaterialEditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_fragment_choose_table_ok, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentChooseTable target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTables = null;
    target.rvRoom = null;
    target.edtInputName = null;
    target.btnOk = null;
  }
}
