/*
 * Connects each field of a CustomerInfoFragment to a view in its inflated layout, and later
 * releases those references. The constructor looks up each required view by its id under the given
 * source view and assigns it to the matching field on the target. unbind sets each of those fields
 * to null and drops the stored target. Calls must come in order: construct once after the layout
 * exists, then unbind once when the views go away; a second unbind throws.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CustomerInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; unbind sets it to null, and that null is what marks the bindings
   * as already cleared.
   */
  private CustomerInfoFragment target;

  @UiThread
  public CustomerInfoFragment_ViewBinding(CustomerInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it to the given class; if the
    // view is missing or has the wrong type it fails, and the quoted string names the field in
    // that error.
    target.edtCustomerName = Utils.findRequiredViewAsType(source, R.id.edt_fragment_customer_info_name, "field 'edtCustomerName'", EditText.class);
    target.edtCustomerPhone = Utils.findRequiredViewAsType(source, R.id.edt_fragment_customer_info_phone, "field 'edtCustomerPhone'", EditText.class);
    target.edtCustomerAddress = Utils.findRequiredViewAsType(source, R.id.edt_fragment_customer_info_address, "field 'edtCustomerAddress'", EditText.class);
    target.edtCustomerEmail = Utils.findRequiredViewAsType(source, R.id.edt_fragment_customer_info_email, "field 'edtCustomerEmail'", EditText.class);
    target.edtCustomerCode = Utils.findRequiredViewAsType(source, R.id.edt_fragment_customer_info_code, "field 'edtCustomerCode'", EditText.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_fragment_customer_info_update, "field 'btnUpdate'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_customer_info_detail, "field 'recyclerView'", RecyclerView.class);
    target.tvDebt = Utils.findRequiredViewAsType(source, R.id.tv_fragment_customer_detail_debt, "field 'tvDebt'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_customer_detail_order_count, "field 'tvOrderCount'", TextView.class);
    target.rgPriceOption = Utils.findRequiredViewAsType(source, R.id.radioGroup_fragment_customer_detail_price_option, "field 'rgPriceOption'", RadioGroup.class);
    // The two checkBox fields are looked up as RadioButton, so the layout must supply RadioButtons
    // (or subclasses) under these ids, or the cast fails.
    target.checkBoxCustomer = Utils.findRequiredViewAsType(source, R.id.checkbox_fragment_customer_detail_customer, "field 'checkBoxCustomer'", RadioButton.class);
    target.checkBoxSupplier = Utils.findRequiredViewAsType(source, R.id.checkbox_fragment_customer_detail_supplier, "field 'checkBoxSupplier'", RadioButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_fragment_customer_detail, "field 'scrollView'", ScrollView.class);
    // Looked up only as TextView, so the layout may place either a TextView or an EditText here;
    // the same holds for edtPointCustomer and textViewMethodPayment.
    target.edtBirthday = Utils.findRequiredViewAsType(source, R.id.edt_fragment_customer_birthday, "field 'edtBirthday'", TextView.class);
    target.textViewMethodPayment = Utils.findRequiredViewAsType(source, R.id.tvChooseMethodPayment, "field 'textViewMethodPayment'", TextView.class);
    target.edtFeeShip = Utils.findRequiredViewAsType(source, R.id.edtFeeShip, "field 'edtFeeShip'", EditText.class);
    target.tvChooseMorePricePolicy = Utils.findRequiredViewAsType(source, R.id.tvChooseMorePricePolicy, "field 'tvChooseMorePricePolicy'", TextView.class);
    // findRequiredView does no cast, so any View type is accepted for this id and for the other
    // two plain-View fields below.
    target.viewChoosePricePolicy = Utils.findRequiredView(source, R.id.viewChoosePricePolicy, "field 'viewChoosePricePolicy'");
    target.imgScanBarcode = Utils.findRequiredViewAsType(source, R.id.imgScanBarcode, "field 'imgScanBarcode'", ImageView.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rgSex, "field 'rgSex'", RadioGroup.class);
    target.viewExtraProperty = Utils.findRequiredView(source, R.id.viewExtraProperty, "field 'viewExtraProperty'");
    target.viewMethodPayment = Utils.findRequiredView(source, R.id.viewMethodPayment, "field 'viewMethodPayment'");
    target.edtExtraInfo1 = Utils.findRequiredViewAsType(source, R.id.edt_fragment_customer_info_extra_info1, "field 'edtExtraInfo1'", EditText.class);
    target.edtExtraInfo2 = Utils.findRequiredViewAsType(source, R.id.edt_fragment_customer_info_extra_info2, "field 'edtExtraInfo2'", EditText.class);
    target.edtPointCustomer = Utils.findRequiredViewAsType(source, R.id.edt_fragment_customer_info_point, "field 'edtPointCustomer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fragment is still reachable for the field clears after
    // this.target is nulled.
    CustomerInfoFragment target = this.target;
    // A second unbind finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from keeping the destroyed view hierarchy
    // reachable after its views are gone.
    target.edtCustomerName = null;
    target.edtCustomerPhone = null;
    target.edtCustomerAddress = null;
    target.edtCustomerEmail = null;
    target.edtCustomerCode = null;
    target.btnUpdate = null;
    target.recyclerView = null;
    target.tvDebt = null;
    target.tvOrderCount = null;
    target.rgPriceOption = null;
    target.checkBoxCustomer = null;
    target.checkBoxSupplier = null;
    target.scrollView = null;
    target.edtBirthday = null;
    target.textViewMethodPayment = null;
    target.edtFeeShip = null;
    target.tvChooseMorePricePolicy = null;
    target.viewChoosePricePolicy = null;
    target.imgScanBarcode = null;
    target.rgSex = null;
    target.viewExtraProperty = null;
    target.viewMethodPayment = null;
    target.edtExtraInfo1 = null;
    target.edtExtraInfo2 = null;
    target.edtPointCustomer = null;
  }
}
