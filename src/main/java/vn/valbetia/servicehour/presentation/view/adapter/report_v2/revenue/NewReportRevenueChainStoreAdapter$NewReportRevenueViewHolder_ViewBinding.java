/*
 * Connects one revenue report row's views to the matching fields of its view holder, and later
 * disconnects them, following the ButterKnife Unbinder pattern. The constructor finds each view in
 * source by resource id, casts it to the field's type and stores it on the holder. unbind sets the
 * same fields back to null. The two steps must happen in that order, and unbind may run only once,
 * because clearing target is also how a second call is detected.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class NewReportRevenueChainStoreAdapter$NewReportRevenueViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled. It is non-null from construction until unbind,
   * which sets it to null and so marks the bindings as released.
   */
  private NewReportRevenueChainStoreAdapter.NewReportRevenueViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws if the id is absent from source or the
   * view is not of the requested class, so a layout missing any of these ids fails here rather
   * than later. The quoted field name only serves to make that error message readable.
   */
  @UiThread
  public NewReportRevenueChainStoreAdapter$NewReportRevenueViewHolder_ViewBinding(
      NewReportRevenueChainStoreAdapter.NewReportRevenueViewHolder target, View source) {
    this.target = target;

    target.tvSumQuantity = Utils.findRequiredViewAsType(source, R.id.tvSumQuantity, "field 'tvSumQuantity'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tvSumPrice, "field 'tvSumPrice'", TextView.class);
    target.tvSumPromotion = Utils.findRequiredViewAsType(source, R.id.tv_sum_promotion, "field 'tvSumPromotion'", TextView.class);
    target.tvSumInCome = Utils.findRequiredViewAsType(source, R.id.tv_sum_income, "field 'tvSumInCome'", TextView.class);
    target.tvValueChart = Utils.findRequiredViewAsType(source, R.id.txt_value_chart, "field 'tvValueChart'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_rp_today, "field 'scrollView'", ScrollView.class);
    target.progressview = Utils.findRequiredViewAsType(source, R.id.progess_rp_revenue, "field 'progressview'", ProgressView.class);
    target.frmError = Utils.findRequiredViewAsType(source, R.id.frame_rp_revenue_error, "field 'frmError'", FrameLayout.class);
    target.tvTypeReport = Utils.findRequiredViewAsType(source, R.id.tv_rp_revenue_type_report, "field 'tvTypeReport'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart_rp_revenue, "field 'chart'", CombinedChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChartProduct, "field 'pieChart'", PieChart.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_rp_revenue, "field 'listView'", ListView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_rp_revenue_kieu, "field 'tvType'", TextView.class);
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_rp_revenue_type_repor, "field 'tvTitles'", TextView.class);
    target.mathangCaoNhat = Utils.findRequiredViewAsType(source, R.id.cv_rp_revenue_mathang_caonhat, "field 'mathangCaoNhat'", CardView.class);
    target.mathangTiTrong = Utils.findRequiredViewAsType(source, R.id.cv_rp_revenue_mathang_titrong, "field 'mathangTiTrong'", CardView.class);
    target.thoigianChart = Utils.findRequiredViewAsType(source, R.id.cv_rp_revenue_thoigian_chart, "field 'thoigianChart'", CardView.class);
    target.thoigianList = Utils.findRequiredViewAsType(source, R.id.cv_rp_revenue_thoigian_list, "field 'thoigianList'", CardView.class);
    target.rvHightest = Utils.findRequiredViewAsType(source, R.id.rv_rp_revenue_hightest, "field 'rvHightest'", RecyclerView.class);
    target.llRecenueSumAll = Utils.findRequiredViewAsType(source, R.id.containerSumAll, "field 'llRecenueSumAll'", LinearLayout.class);
    target.recycleRetailOutLets = Utils.findRequiredViewAsType(source, R.id.rcv_retail_outlets, "field 'recycleRetailOutLets'", RecyclerView.class);
    target.tvOutLetTotal = Utils.findRequiredViewAsType(source, R.id.tv_amount_outlet_total, "field 'tvOutLetTotal'", TextView.class);
    target.tvSumOutLet = Utils.findRequiredViewAsType(source, R.id.tv_sum_outlet, "field 'tvSumOutLet'", TextView.class);
    target.lnRetailOutLet = Utils.findRequiredViewAsType(source, R.id.ln_retail_outlet, "field 'lnRetailOutLet'", LinearLayout.class);
    target.lnGroupReportShopMenu = Utils.findRequiredViewAsType(source, R.id.ln_group_report_shop_menu, "field 'lnGroupReportShopMenu'", LinearLayout.class);
    target.rcvReportTotalShopMenu = Utils.findRequiredViewAsType(source, R.id.rcv_report_total_shop_menu, "field 'rcvReportTotalShopMenu'", RecyclerView.class);
    target.cvRetailOutlets = Utils.findRequiredViewAsType(source, R.id.cv_retail_outlets, "field 'cvRetailOutlets'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled so that the holder's fields can
    // still be cleared after the adapter-level reference is gone.
    NewReportRevenueChainStoreAdapter.NewReportRevenueViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views. Any holder code
    // that runs after unbind will therefore see null views.
    target.tvSumQuantity = null;
    target.tvSumPrice = null;
    target.tvSumPromotion = null;
    target.tvSumInCome = null;
    target.tvValueChart = null;
    target.tvShopName = null;
    target.scrollView = null;
    target.progressview = null;
    target.frmError = null;
    target.tvTypeReport = null;
    target.chart = null;
    target.pieChart = null;
    target.listView = null;
    target.tvType = null;
    target.tvTitles = null;
    target.mathangCaoNhat = null;
    target.mathangTiTrong = null;
    target.thoigianChart = null;
    target.thoigianList = null;
    target.rvHightest = null;
    target.llRecenueSumAll = null;
    target.recycleRetailOutLets = null;
    target.tvOutLetTotal = null;
    target.tvSumOutLet = null;
    target.lnRetailOutLet = null;
    target.lnGroupReportShopMenu = null;
    target.rcvReportTotalShopMenu = null;
    target.cvRetailOutlets = null;
  }
}
