/*
 * Binds nineteen views of NewReportFragmentRevenue, ranging from the charting library's widgets to
 * summary text fields and card sections. The constructor resolves each id in the given layout and
 * writes the view straight into a field of the fragment, so those fields cannot be private. unbind
 * reverses this by nulling every field, and it can do so only once. After that, the fragment finds
 * null in each of these fields.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class NewReportFragmentRevenue_ViewBinding implements Unbinder {
  private NewReportFragmentRevenue target;

  @UiThread
  public NewReportFragmentRevenue_ViewBinding(NewReportFragmentRevenue target, View source) {
    this.target = target;

    target.progressview = Utils.findRequiredViewAsType(source, R.id.progess_rp_revenue, "field 'progressview'", ProgressView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_rp_revenue, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.frmError = Utils.findRequiredViewAsType(source, R.id.frame_rp_revenue_error, "field 'frmError'", FrameLayout.class);
    target.tvTypeReport = Utils.findRequiredViewAsType(source, R.id.tv_rp_revenue_type_report, "field 'tvTypeReport'", TextView.class);
    // Both chart fields are typed to the charting library's widget classes, so the layout must
    // declare exactly those classes at these ids or the typed lookup fails.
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
    target.tvSumQuantity = Utils.findRequiredViewAsType(source, R.id.tvSumQuantity, "field 'tvSumQuantity'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tvSumPrice, "field 'tvSumPrice'", TextView.class);
    target.tvSumDiscount = Utils.findRequiredViewAsType(source, R.id.tv_sum_promotion, "field 'tvSumDiscount'", TextView.class);
    target.tvSumIncome = Utils.findRequiredViewAsType(source, R.id.tv_sum_income, "field 'tvSumIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportFragmentRevenue target = this.target;
    // Guards against unbinding twice: target is cleared first, so a second call throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to its old view hierarchy, so the
    // destroyed views are not kept alive through them.
    target.progressview = null;
    target.swipeRefresh = null;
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
    target.tvSumQuantity = null;
    target.tvSumPrice = null;
    target.tvSumDiscount = null;
    target.tvSumIncome = null;
  }
}
