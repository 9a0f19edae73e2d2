/*
 * Fills a FragmentConfigApp's view fields from its inflated layout, connects three clickable views
 * to its methods, and undoes all of it in unbind. The constructor looks up each id under the
 * source view and fails when a view is missing or is not of the expected class. It stores the
 * three clickable views in their own fields so that unbind can detach their listeners. After the
 * constructor has run, unbind may be called once; a second call throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.Spinner;

import vn.valbetia.servicehour.R;

public class FragmentConfigApp_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private FragmentConfigApp target;

  /**
   * Holds the set_first_day_of_week view so unbind can remove its click listener; it is null
   * before the constructor runs and after unbind.
   */
  private View view7f090c04;

  /**
   * Holds the cv_13 view, whose clicks call sortMenu, so its listener can be removed later.
   */
  private View view7f090310;

  /**
   * Holds the cv_14 view, whose clicks call sortFood, so its listener can be removed later.
   */
  private View view7f090311;

  /**
   * Must run on the main thread after the layout has been inflated, because every lookup searches
   * the source view's hierarchy.
   */
  @UiThread
  public FragmentConfigApp_ViewBinding(final FragmentConfigApp target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the exception message when the lookup fails, so a
    // layout change that drops an id points straight at the field it breaks.
    target.mSwitchPayment = Utils.findRequiredViewAsType(source, R.id.sw_fragment_config_app_order_was_payment, "field 'mSwitchPayment'", Switch.class);
    target.mSwitchConnect = Utils.findRequiredViewAsType(source, R.id.sw_fragment_config_app_connect, "field 'mSwitchConnect'", Switch.class);
    target.mSwitchFontSize = Utils.findRequiredViewAsType(source, R.id.sw_fragment_config_app_setup_font_size, "field 'mSwitchFontSize'", Switch.class);
    target.mSwitchHideOrderReady = Utils.findRequiredViewAsType(source, R.id.sw_fragment_config_app_hide_order_ready, "field 'mSwitchHideOrderReady'", Switch.class);
    target.mSwitchCancel = Utils.findRequiredViewAsType(source, R.id.sw_fragment_config_app_hide_order_cancel, "field 'mSwitchCancel'", Switch.class);
    target.mSwichVibrator = Utils.findRequiredViewAsType(source, R.id.sw_fragment_config_app_on_off_vibrator, "field 'mSwichVibrator'", Switch.class);
    target.mSwitchOwe = Utils.findRequiredViewAsType(source, R.id.sw_fragment_config_app_hide_order_owe, "field 'mSwitchOwe'", Switch.class);
    target.mSwitchMerge = Utils.findRequiredViewAsType(source, R.id.sw_fragment_config_app_hide_order_merge, "field 'mSwitchMerge'", Switch.class);
    // spnAmount is the com.rey.material Spinner, not the platform one, so the layout must declare
    // that widget class at spinner_label.
    target.spnAmount = Utils.findRequiredViewAsType(source, R.id.spinner_label, "field 'spnAmount'", Spinner.class);
    target.swSavePrint = Utils.findRequiredViewAsType(source, R.id.sw_fragment_config_app_show_save_print, "field 'swSavePrint'", Switch.class);
    target.lnClearAllData = Utils.findRequiredViewAsType(source, R.id.config_app_clear_data, "field 'lnClearAllData'", LinearLayout.class);
    target.lnClearAllOrder = Utils.findRequiredViewAsType(source, R.id.config_app_clear_order, "field 'lnClearAllOrder'", LinearLayout.class);
    target.tvConfigPayment = Utils.findRequiredViewAsType(source, R.id.tv_fragment_config_app_payment, "field 'tvConfigPayment'", TextView.class);
    target.tvConfigReady = Utils.findRequiredViewAsType(source, R.id.tv_fragment_config_app_ready, "field 'tvConfigReady'", TextView.class);
    target.tvConfigCancel = Utils.findRequiredViewAsType(source, R.id.tv_fragment_config_app_cancel, "field 'tvConfigCancel'", TextView.class);
    target.tvConfigOwe = Utils.findRequiredViewAsType(source, R.id.tv_fragment_config_app_owe, "field 'tvConfigOwe'", TextView.class);
    target.tvConfigMerge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_config_app_merge, "field 'tvConfigMerge'", TextView.class);
    target.cvStatus = Utils.findRequiredViewAsType(source, R.id.cv_enable_or_disable, "field 'cvStatus'", CardView.class);
    target.cvPayment = Utils.findRequiredViewAsType(source, R.id.cv_order_payment, "field 'cvPayment'", CardView.class);
    target.cvReady = Utils.findRequiredViewAsType(source, R.id.cv_order_ready, "field 'cvReady'", CardView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_fragment_config_app_enable_disable, "field 'ivExpand'", ImageView.class);
    // Unlike the other switches, switchLogs is typed as SwitchCompat; the layout's widget at this
    // id must match, or the cast fails.
    target.switchLogs = Utils.findRequiredViewAsType(source, R.id.sw_fragment_config_app_show_logs, "field 'switchLogs'", SwitchCompat.class);
    target.tvSortCategory = Utils.findRequiredViewAsType(source, R.id.sortCategory, "field 'tvSortCategory'", TextView.class);
    target.tvSortFood = Utils.findRequiredViewAsType(source, R.id.sortFood, "field 'tvSortFood'", TextView.class);
    target.swShowIconPromotion = Utils.findRequiredViewAsType(source, R.id.sw_fragment_config_app_show_icon_promotion, "field 'swShowIconPromotion'", Switch.class);
    target.cvDeleteDataLocal = Utils.findRequiredViewAsType(source, R.id.cv_11, "field 'cvDeleteDataLocal'", CardView.class);
    target.cvDeleteDataServer = Utils.findRequiredViewAsType(source, R.id.cv_12, "field 'cvDeleteDataServer'", CardView.class);
    target.cvChangeLanguage = Utils.findRequiredViewAsType(source, R.id.change_language, "field 'cvChangeLanguage'", CardView.class);
    target.cvFormatTime = Utils.findRequiredViewAsType(source, R.id.change_format_time, "field 'cvFormatTime'", CardView.class);
    target.cvSetFirstTimeOfDay = Utils.findRequiredViewAsType(source, R.id.set_first_time_of_day, "field 'cvSetFirstTimeOfDay'", CardView.class);
    target.txtLanguageUse = Utils.findRequiredViewAsType(source, R.id.curr_language, "field 'txtLanguageUse'", TextView.class);
    target.txtFormatTime = Utils.findRequiredViewAsType(source, R.id.curr_format_time, "field 'txtFormatTime'", TextView.class);
    target.txtFirstDayOfWeek = Utils.findRequiredViewAsType(source, R.id.curr_first_day_of_week, "field 'txtFirstDayOfWeek'", TextView.class);
    target.txtFirstTimeOfDay = Utils.findRequiredViewAsType(source, R.id.curr_first_time_of_day, "field 'txtFirstTimeOfDay'", TextView.class);
    target.cvDualScreenSettings = Utils.findRequiredViewAsType(source, R.id.cv_fragment_config_dualscreen, "field 'cvDualScreenSettings'", CardView.class);
    target.cvResetDatabase = Utils.findRequiredViewAsType(source, R.id.cv_reset_database, "field 'cvResetDatabase'", CardView.class);
    // From here on, views are bound to methods instead of fields; the local view is reused for
    // each lookup and is copied into its field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.set_first_day_of_week, "method 'setFirstDayOfWeek'");
    view7f090c04 = view;
    // The debouncing listener drops repeat taps that arrive before the first one is handled, so
    // setFirstDayOfWeek is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored; the fragment method takes no arguments.
        target.setFirstDayOfWeek();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_13, "method 'sortMenu'");
    view7f090310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_14, "method 'sortFood'");
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortFood();
      }
    });
  }

  /**
   * Must be called when the fragment's view is destroyed, so the fragment stops holding views from
   * a hierarchy that is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is cleared before any work, so any later call finds null
    // and throws instead of clearing twice.
    FragmentConfigApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null; code in the fragment that runs after unbind must check
    // these fields for null.
    target.mSwitchPayment = null;
    target.mSwitchConnect = null;
    target.mSwitchFontSize = null;
    target.mSwitchHideOrderReady = null;
    target.mSwitchCancel = null;
    target.mSwichVibrator = null;
    target.mSwitchOwe = null;
    target.mSwitchMerge = null;
    target.spnAmount = null;
    target.swSavePrint = null;
    target.lnClearAllData = null;
    target.lnClearAllOrder = null;
    target.tvConfigPayment = null;
    target.tvConfigReady = null;
    target.tvConfigCancel = null;
    target.tvConfigOwe = null;
    target.tvConfigMerge = null;
    target.cvStatus = null;
    target.cvPayment = null;
    target.cvReady = null;
    target.ivExpand = null;
    target.switchLogs = null;
    target.tvSortCategory = null;
    target.tvSortFood = null;
    target.swShowIconPromotion = null;
    target.cvDeleteDataLocal = null;
    target.cvDeleteDataServer = null;
    target.cvChangeLanguage = null;
    target.cvFormatTime = null;
    target.cvSetFirstTimeOfDay = null;
    target.txtLanguageUse = null;
    target.txtFormatTime = null;
    target.txtFirstDayOfWeek = null;
    target.txtFirstTimeOfDay = null;
    target.cvDualScreenSettings = null;
    target.cvResetDatabase = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // otherwise keep the fragment reachable from the view.
    view7f090c04.setOnClickListener(null);
    view7f090c04 = null;
    view7f090310.setOnClickListener(null);
    view7f090310 = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
  }
}
