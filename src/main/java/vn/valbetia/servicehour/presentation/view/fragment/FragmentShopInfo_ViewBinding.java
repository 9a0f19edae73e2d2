/*
 * Binds the shop settings screen's views to a FragmentShopInfo. The constructor finds each view by
 * id, casts it to the declared widget type and stores it in the matching fragment field. It
 * attaches a click handler to just one view, the first-day-of-week card. unbind clears all the
 * fields, detaches that single listener and then refuses any further call.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;
import com.romainpiel.shimmer.ShimmerButton;

import vn.valbetia.servicehour.R;

public class FragmentShopInfo_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. The value acts as the marker that makes a second unbind throw.
   */
  private FragmentShopInfo target;

  /**
   * Kept so unbind can remove the one click listener this class installs. This view has no
   * matching field on the fragment.
   */
  private View setFirstDayOfWeekView;

  @UiThread
  public FragmentShopInfo_ViewBinding(final FragmentShopInfo target, View source) {
    this.target = target;

    // Scratch reference, used only for the single view that receives a listener.
    View view;
    // Each lookup throws if the id is absent or the view's class does not match. The quoted text
    // names the field in that exception.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.src_activity_shop_info, "field 'mScrollView'", ScrollView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.edt_shop_info_shop_expire, "field 'tvExpireDate'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.edt_shop_info_shop_name, "field 'tvShopName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.edt_shop_info_shop_tel, "field 'tvPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.edt_shop_info_shop_address, "field 'tvAddress'", EditText.class);
    target.tvOnpenHour = Utils.findRequiredViewAsType(source, R.id.edt_shop_info_shop_open_hour, "field 'tvOnpenHour'", EditText.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.edt_shop_info_shop_description, "field 'tvDescription'", EditText.class);
    // The update and save buttons are typed as ShimmerButton. The layout must therefore contain
    // that widget class at these ids, or the cast check throws.
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_fragment_config_shop_update, "field 'btnUpdate'", ShimmerButton.class);
    // This CheckBox comes from the com.rey.material widget library, not android.widget. The same
    // holds for every cbx field below.
    target.cbxTax = Utils.findRequiredViewAsType(source, R.id.cbx_fragment_shop_info_tax_flag, "field 'cbxTax'", CheckBox.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_shop_config_save_tax, "field 'btnSave'", ShimmerButton.class);
    target.scrlTax = Utils.findRequiredViewAsType(source, R.id.scl_shop_config_tax, "field 'scrlTax'", ScrollView.class);
    target.edtTax_1 = Utils.findRequiredViewAsType(source, R.id.edt_shop_config_tax_1, "field 'edtTax_1'", EditText.class);
    target.edtValueTax_1 = Utils.findRequiredViewAsType(source, R.id.edt_shop_config_value_tax_1, "field 'edtValueTax_1'", EditText.class);
    target.edtMaxCustomer = Utils.findRequiredViewAsType(source, R.id.edt_shop_max_customer, "field 'edtMaxCustomer'", EditText.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_fragment_shop_info_logo, "field 'imgLogo'", ImageView.class);
    // The time-format and first-time-of-day cards are bound only as fields here. Any click
    // handling for them must be set up by the fragment itself.
    target.cvSetFirstTimeOfDay = Utils.findRequiredViewAsType(source, R.id.set_first_time_of_day, "field 'cvSetFirstTimeOfDay'", CardView.class);
    target.cvFormatTime = Utils.findRequiredViewAsType(source, R.id.change_format_time, "field 'cvFormatTime'", CardView.class);
    target.txtFormatTime = Utils.findRequiredViewAsType(source, R.id.curr_format_time, "field 'txtFormatTime'", TextView.class);
    target.txtFirstDayOfWeek = Utils.findRequiredViewAsType(source, R.id.curr_first_day_of_week, "field 'txtFirstDayOfWeek'", TextView.class);
    target.txtFirstTimeOfDay = Utils.findRequiredViewAsType(source, R.id.curr_first_time_of_day, "field 'txtFirstTimeOfDay'", TextView.class);
    target.cvSetShopType = Utils.findRequiredViewAsType(source, R.id.set_shop_type, "field 'cvSetShopType'", CardView.class);
    // The shop type spinner is bound without an adapter or listener. Populating it and reacting to
    // selections are left to the fragment.
    target.spnShopType = Utils.findRequiredViewAsType(source, R.id.spn_Shop_Type, "field 'spnShopType'", Spinner.class);
    target.cvShowInPrice = Utils.findRequiredViewAsType(source, R.id.show_in_price, "field 'cvShowInPrice'", CardView.class);
    target.cbxShowInPrice = Utils.findRequiredViewAsType(source, R.id.cbx_fragment_shop_info_show_in_price, "field 'cbxShowInPrice'", CheckBox.class);
    target.cvShowIncome = Utils.findRequiredViewAsType(source, R.id.show_income, "field 'cvShowIncome'", CardView.class);
    target.cbxShowIncome = Utils.findRequiredViewAsType(source, R.id.cbx_fragment_shop_info_show_income, "field 'cbxShowIncome'", CheckBox.class);
    target.cvShowExpensive = Utils.findRequiredViewAsType(source, R.id.show_expensive, "field 'cvShowExpensive'", CardView.class);
    target.cbxShowExpensive = Utils.findRequiredViewAsType(source, R.id.cbx_fragment_shop_info_show_expensive, "field 'cbxShowExpensive'", CheckBox.class);
    // Whatever view carries this id in the layout must be a CardView, since it is bound through
    // the CardView type check.
    target.cvShowCapital = Utils.findRequiredViewAsType(source, R.id.cbx_fragment_shop_show_capital_cost, "field 'cvShowCapital'", CardView.class);
    target.cbxShowCapital = Utils.findRequiredViewAsType(source, R.id.cbx_fragment_shop_info_show_capital__cost, "field 'cbxShowCapital'", CheckBox.class);
    // This is the only view bound purely for its click. Each tap calls setFirstDayOfWeek on the
    // fragment, with rapid repeats suppressed by the debouncing listener.
    view = Utils.findRequiredView(source, R.id.set_first_day_of_week, "method 'setFirstDayOfWeek'");
    setFirstDayOfWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFirstDayOfWeek();
      }
    });
  }

  /**
   * Drops all view references held by the fragment and by this binding after the view is
   * destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentShopInfo target = this.target;
    // A second call finds target already null and throws, so unbind is strictly one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later failure in this method still leaves the binding marked as
    // released.
    this.target = null;

    target.mScrollView = null;
    target.tvExpireDate = null;
    target.tvShopName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOnpenHour = null;
    target.tvDescription = null;
    target.btnUpdate = null;
    target.cbxTax = null;
    target.btnSave = null;
    target.scrlTax = null;
    target.edtTax_1 = null;
    target.edtValueTax_1 = null;
    target.edtMaxCustomer = null;
    target.imgLogo = null;
    target.cvSetFirstTimeOfDay = null;
    target.cvFormatTime = null;
    target.txtFormatTime = null;
    target.txtFirstDayOfWeek = null;
    target.txtFirstTimeOfDay = null;
    target.cvSetShopType = null;
    target.spnShopType = null;
    target.cvShowInPrice = null;
    target.cbxShowInPrice = null;
    target.cvShowIncome = null;
    target.cbxShowIncome = null;
    target.cvShowExpensive = null;
    target.cbxShowExpensive = null;
    target.cvShowCapital = null;
    target.cbxShowCapital = null;

    // The listener is removed because it captures the fragment. Leaving it would keep the fragment
    // reachable from the view.
    setFirstDayOfWeekView.setOnClickListener(null);
    setFirstDayOfWeekView = null;
  }
}
