/*
 * Wires the staff registration screen's views and button handlers into a FragmentRegisterStaff
 * instance, and undoes that wiring on unbind. The constructor looks up every view in the inflated
 * layout, stores each one in a field on the fragment, and attaches click listeners that call the
 * fragment's handler methods. It also keeps its own references to the five clickable views so that
 * unbind can detach their listeners after the fragment's fields have been cleared. The constructor
 * must run once on the UI thread, and unbind may be called only once after it.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MCheckBox;

public class FragmentRegisterStaff_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs. A null value means the bindings are already
   * cleared and makes a second unbind call fail.
   */
  private FragmentRegisterStaff target;

  /**
   * Private copies of the clicked views are kept here, because unbind nulls the fragment's own
   * fields before it removes the listeners.
   */
  private View btnCreateView;

  private View btnUpdateView;

  private View btnChangePasswordView;

  private View btnCreateNewRoleView;

  private View btnAddTimeWorkView;

  @UiThread
  public FragmentRegisterStaff_ViewBinding(final FragmentRegisterStaff target, View source) {
    this.target = target;

    // Reused as a scratch reference for each view that needs both a field assignment and a click
    // listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted description is placed in that error message.
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_staff_register_username, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_staff_register_password, "field 'edtPassword'", EditText.class);
    target.edtFullName = Utils.findRequiredViewAsType(source, R.id.edt_staff_register_fullname, "field 'edtFullName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_staff_update_phone, "field 'edtPhone'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_staff_update_address, "field 'edtAddress'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_staff_update_email, "field 'edtEmail'", EditText.class);
    // Looks the view up once and then casts it. The same instance then serves as both the field
    // value and the click source.
    view = Utils.findRequiredView(source, R.id.btn_create_staff, "field 'btnCreate' and method 'onSave'");
    target.btnCreate = Utils.castView(view, R.id.btn_create_staff, "field 'btnCreate'", Button.class);
    btnCreateView = view;
    // DebouncingOnClickListener routes clicks to doClick and suppresses rapid repeat clicks. A
    // double tap therefore does not call onSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_staff, "field 'btnUpdate' and method 'onUpdate'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update_staff, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdate();
      }
    });
    // The linear layout, the two RecyclerViews and the checkbox are bound as fields only and get
    // no listener here.
    target.lnl_fragment_register_staff = Utils.findRequiredViewAsType(source, R.id.lnl_fragment_register_staff, "field 'lnl_fragment_register_staff'", LinearLayout.class);
    target.rvPermissions = Utils.findRequiredViewAsType(source, R.id.rv_permissions, "field 'rvPermissions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnshimmer_change_password, "field 'btnChangePassword' and method 'onChangePassword'");
    target.btnChangePassword = Utils.castView(view, R.id.btnshimmer_change_password, "field 'btnChangePassword'", Button.class);
    btnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePassword();
      }
    });
    target.mLnContainer = Utils.findRequiredViewAsType(source, R.id.ln_staff_register_container, "field 'mLnContainer'", LinearLayout.class);
    target.mCbNoAccount = Utils.findRequiredViewAsType(source, R.id.cb_register_staff_no_account, "field 'mCbNoAccount'", MCheckBox.class);
    target.edtStaffOrderNumber = Utils.findRequiredViewAsType(source, R.id.edt_staff_register_order_number, "field 'edtStaffOrderNumber'", EditText.class);
    target.edtStaffOrderNumberUpdate = Utils.findRequiredViewAsType(source, R.id.edt_staff_register_order_number_update, "field 'edtStaffOrderNumberUpdate'", EditText.class);
    target.ivPasscodeHelp = Utils.findRequiredViewAsType(source, R.id.iv_passcode_help, "field 'ivPasscodeHelp'", ImageView.class);
    target.rvTimeWork = Utils.findRequiredViewAsType(source, R.id.rv_time_work, "field 'rvTimeWork'", RecyclerView.class);
    // This button is bound only for its click, to createNewRole, so no fragment field receives it.
    // The private reference is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_create_new_role, "method 'createNewRole'");
    btnCreateNewRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createNewRole();
      }
    });
    // Likewise bound only for its click. Each tap calls addNewTimeWork on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_add_time_work, "method 'addNewTimeWork'");
    btnAddTimeWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewTimeWork();
      }
    });
  }

  /**
   * Releases every view reference so the fragment does not keep a destroyed view hierarchy alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentRegisterStaff target = this.target;
    // Guards against a double unbind. The first call leaves target null, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so the guard above already holds if a later
    // line throws.
    this.target = null;

    target.edtUsername = null;
    target.edtPassword = null;
    target.edtFullName = null;
    target.edtPhone = null;
    target.edtAddress = null;
    target.edtEmail = null;
    target.btnCreate = null;
    target.btnUpdate = null;
    target.lnl_fragment_register_staff = null;
    target.rvPermissions = null;
    target.btnChangePassword = null;
    target.mLnContainer = null;
    target.mCbNoAccount = null;
    target.edtStaffOrderNumber = null;
    target.edtStaffOrderNumberUpdate = null;
    target.ivPasscodeHelp = null;
    target.rvTimeWork = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep the
    // anonymous listener, and that listener captures the fragment.
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
    btnCreateNewRoleView.setOnClickListener(null);
    btnCreateNewRoleView = null;
    btnAddTimeWorkView.setOnClickListener(null);
    btnAddTimeWorkView = null;
  }
}
