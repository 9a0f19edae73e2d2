/*
 * Binds the widgets of the new-customer screen to fields of the CreateNewCustomer activity, and
 * later releases them. The constructor looks up each widget by resource id inside a source view,
 * casts it to the stated class and writes it straight into the activity's field, so those fields
 * must be visible within this package. unbind nulls the same fields. No click listeners are
 * attached by this class. Both steps are marked for the UI thread.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Implements ButterKnife's Unbinder contract, so the activity can keep the returned object and
 * call unbind once its views are no longer needed.
 */
public class CreateNewCustomer_ViewBinding implements Unbinder {
  /**
   * Holds the activity that was filled in; a null value means the bindings have already been
   * released.
   */
  private CreateNewCustomer target;

  @UiThread
  public CreateNewCustomer_ViewBinding(CreateNewCustomer target) {
    // Uses the window's decor view as the search root, so this form only works after the activity
    // has set its content view; before that the widgets are absent and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewCustomer_ViewBinding(CreateNewCustomer target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the given description if the id is absent or the
    // widget is not of the requested class. A layout change that drops or retypes a widget
    // therefore fails here, not later as a null access.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_activity_create_new_customer_done, "field 'btnDone'", Button.class);
    target.edtCusName = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_customer_name, "field 'edtCusName'", EditText.class);
    target.edtCusPhone = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_customer_phone, "field 'edtCusPhone'", EditText.class);
    target.edtCusAddress = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_customer_address, "field 'edtCusAddress'", EditText.class);
    target.edtCusMail = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_customer_email, "field 'edtCusMail'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_customer_code, "field 'edtCode'", EditText.class);
    target.rgPriceOption = Utils.findRequiredViewAsType(source, R.id.radioGroup_activity_create_new_customer_price_option, "field 'rgPriceOption'", RadioGroup.class);
    // The customer and supplier options are both bound as RadioButton, so the layout must declare
    // them with that class or a subclass for the cast to pass.
    target.checkBoxCustomer = Utils.findRequiredViewAsType(source, R.id.checkbox_activity_create_new_customer_customer, "field 'checkBoxCustomer'", RadioButton.class);
    target.checkBoxSupplier = Utils.findRequiredViewAsType(source, R.id.checkbox_activity_create_new_customer_supplier, "field 'checkBoxSupplier'", RadioButton.class);
    // The birthday entry only has to be a TextView, unlike the neighbouring fields, which must be
    // EditText.
    target.edtBirthday = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_customer_birthday, "field 'edtBirthday'", TextView.class);
    target.edtFeeShip = Utils.findRequiredViewAsType(source, R.id.edtFeeShip, "field 'edtFeeShip'", EditText.class);
    target.tvChooseMorePricePolicy = Utils.findRequiredViewAsType(source, R.id.tvChooseMorePricePolicy, "field 'tvChooseMorePricePolicy'", TextView.class);
    target.viewChoosePricePolicy = Utils.findRequiredViewAsType(source, R.id.viewChoosePricePolicy, "field 'viewChoosePricePolicy'", RelativeLayout.class);
    target.imgScanBarcode = Utils.findRequiredViewAsType(source, R.id.imgScanBarcode, "field 'imgScanBarcode'", ImageView.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rgSex, "field 'rgSex'", RadioGroup.class);
    // This lookup does no cast, so any View class in the layout satisfies it.
    target.viewExtraProperty = Utils.findRequiredView(source, R.id.viewExtraProperty, "field 'viewExtraProperty'");
    target.viewMethodPayment = Utils.findRequiredViewAsType(source, R.id.viewMethodPayment, "field 'viewMethodPayment'", EditText.class);
    target.edtExtraInfo1 = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_customer_extra_info1, "field 'edtExtraInfo1'", EditText.class);
    target.edtExtraInfo2 = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_customer_extra_info2, "field 'edtExtraInfo2'", EditText.class);
    target.mButtonGreenCancel = Utils.findRequiredViewAsType(source, R.id.mButtonGreenCancel, "field 'mButtonGreenCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewCustomer target = this.target;
    // A second unbind lands here: the first call nulled target, so the repeat throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared. The following lines then null
    // the activity's own references to the widgets.
    this.target = null;

    target.toolbar = null;
    target.btnDone = null;
    target.edtCusName = null;
    target.edtCusPhone = null;
    target.edtCusAddress = null;
    target.edtCusMail = null;
    target.edtCode = null;
    target.rgPriceOption = null;
    target.checkBoxCustomer = null;
    target.checkBoxSupplier = null;
    target.edtBirthday = null;
    target.edtFeeShip = null;
    target.tvChooseMorePricePolicy = null;
    target.viewChoosePricePolicy = null;
    target.imgScanBarcode = null;
    target.rgSex = null;
    target.viewExtraProperty = null;
    target.viewMethodPayment = null;
    target.edtExtraInfo1 = null;
    target.edtExtraInfo2 = null;
    target.mButtonGreenCancel = null;
  }
}
