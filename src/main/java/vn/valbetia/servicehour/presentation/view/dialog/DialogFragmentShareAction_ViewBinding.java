/*
 * Connects the ten @BindView fields of DialogFragmentShareAction to views of its inflated layout
 * and clears them afterwards. The constructor looks each field's id up under the given root and
 * casts the view to the field's type. unbind() sets this.target to null before nulling every
 * field, so the binding can be undone only once.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DialogFragmentShareAction_ViewBinding implements Unbinder {
  private DialogFragmentShareAction target;

  @UiThread
  public DialogFragmentShareAction_ViewBinding(DialogFragmentShareAction target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type makes the constructor throw,
    // with the quoted field name in the message, rather than leaving the field null.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_fragment_action_share_close, "field 'btnClose'", ImageButton.class);
    target.rvListContact = Utils.findRequiredViewAsType(source, R.id.rv_list_contact, "field 'rvListContact'", RecyclerView.class);
    target.tvContactEmpty = Utils.findRequiredViewAsType(source, R.id.tv_people_select_null, "field 'tvContactEmpty'", TextView.class);
    target.rvListPeopleSelected = Utils.findRequiredViewAsType(source, R.id.rv_list_people_selected, "field 'rvListPeopleSelected'", RecyclerView.class);
    target.tvNumberPeople = Utils.findRequiredViewAsType(source, R.id.tv_number_people, "field 'tvNumberPeople'", TextView.class);
    target.btnAddPeople = Utils.findRequiredViewAsType(source, R.id.btn_add_people, "field 'btnAddPeople'", Button.class);
    target.btnShareNow = Utils.findRequiredViewAsType(source, R.id.btn_share_now, "field 'btnShareNow'", Button.class);
    target.tvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog_share, "field 'tvTitleDialog'", TextView.class);
    target.tvNameSelectedList = Utils.findRequiredViewAsType(source, R.id.tv_name_list_slected, "field 'tvNameSelectedList'", TextView.class);
    target.tvContactListEmpty = Utils.findRequiredViewAsType(source, R.id.tv_fragment_share_action_introduction, "field 'tvContactListEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentShareAction target = this.target;
    // A repeated unbind() throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.rvListContact = null;
    target.tvContactEmpty = null;
    target.rvListPeopleSelected = null;
    target.tvNumberPeople = null;
    target.btnAddPeople = null;
    target.btnShareNow = null;
    target.tvTitleDialog = null;
    target.tvNameSelectedList = null;
    target.tvContactListEmpty = null;
  }
}
