/*
 * Shows a shop report as a RecyclerView list. It shows one card per chain-store entry, or a single
 * card when the report data is flagged as a total over all shops. Each view holder's onBind copies
 * the shop id and date range from the shared ReportSerializableData, sets up its charts and shift
 * list, and attaches click handlers. It then starts a GetData task whose onPostExecute calls
 * taskGetReport, which fills the card on the UI thread from the report sub-data at the holder's
 * adapter position. The click handlers read holder fields that onBind and taskGetReport set:
 * dates, shop id, realPaid and grand. Until the fill has run, those fields keep their earlier
 * values, or zero and null on a fresh holder. Each handler builds a request parameter map or
 * intent extras and opens a detail activity.
 */
package vn.valbetia.servicehour.presentation.view.fragment.report_v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.Interactor.ShiftUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.shift.ShiftModel;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang.ReportRevenueMathangFood;
import vn.valbetia.servicehour.data.remote.model.report.ReportShiftSubModel;
import vn.valbetia.servicehour.data.remote.model.report.ShiftReportServerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.customview.PercentCustom;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.GetReportActivity;
import vn.valbetia.servicehour.presentation.view.activity.NewReportActivityMain;
import vn.valbetia.servicehour.presentation.view.activity.PaidReportActivity;
import vn.valbetia.servicehour.presentation.view.activity.report.ListOrderReportActivity2;
import vn.valbetia.servicehour.presentation.view.activity.report_by_staff.ListStaffReportActivity;
import vn.valbetia.servicehour.presentation.view.adapter.ReportShiftAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.ReportSerializableData;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.StoreReportModel;
import vn.valbetia.servicehour.service.TaskLocalService;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

/**
 * Only inflates new_report_list_item, so every position uses the same card layout and view type.
 */
public class NewReportChainStoreAdapterV2 extends RecyclerView.Adapter<NewReportChainStoreAdapterV2.NewReportViewHolder> {
    /**
     * Used as the context for intents, toasts, colors and permission checks. Several handlers cast
     * it to NewReportActivityMain, so those paths need the adapter to be hosted by that activity.
     */
    Activity mActivity;
    /**
     * Shared by all holders. It supplies chainStore, the dates, isSumTotal, the title,
     * reportChainStore sub-data and the report-type keys passed on to child screens.
     */
    ReportSerializableData mReportChainStore;
    /**
     * Fixed when the adapter is built and never changed afterwards, so a later change to
     * chainStore is not reflected in the count.
     */
    int itemCount;
    /**
     * Null unless the three-argument constructor with a staff id was used. When it is non-empty,
     * the staff button is hidden and the id is added to most child requests.
     */
    String staffId;
    /**
     * Assigned only by the constructor that takes a listener. The other constructors leave it
     * null.
     */
    OnFinishLitener mOnFinishLitener;

    public interface OnFinishLitener {
        void onFinished();
    }


    /**
     * The count rule repeats in all three constructors. When isSumTotal is false there is one card
     * per chainStore entry. When it is true there is a single card if chainStore is non-empty, and
     * the count stays 0 if it is empty. chainStore.size() is called here, so chainStore must be
     * non-null.
     */
    public NewReportChainStoreAdapterV2(Activity activity, ReportSerializableData mReportChainStore, OnFinishLitener onFinishLitener) {
        this.mActivity = activity;
        this.mReportChainStore = mReportChainStore;
        mOnFinishLitener = onFinishLitener;

        // Example: chainStore holds 3 shops. With isSumTotal false the count is 3. With isSumTotal
        // true the count is 1, and only chainStore.get(0) is ever bound.
        if (!this.mReportChainStore.isSumTotal) {
            this.itemCount = this.mReportChainStore.chainStore.size();
        } else if (this.mReportChainStore.isSumTotal && mReportChainStore.chainStore.size() > 0) {
            this.itemCount = 1;
        }
    }
    /**
     * Implements the shift-row click callback, so the nested ReportShiftAdapter created in
     * taskGetReport sends row taps back to this holder.
     */
    public class NewReportViewHolder extends RecyclerView.ViewHolder implements ReportShiftAdapter.OnItemReportShiftClick{

        /**
         * Set in onBind before GetData starts, because taskGetReport formats every money value
         * with it.
         */
        private DecimalFormat priceFormat;
        /**
         * Stays 0 in the shown code. The serving-orders handler subtracts grand from it.
         */
        private double totalPrice = 0;
        /**
         * Copied from the model's sum total in taskGetReport. It is sent as the paid list's header
         * total and decides whether the shift chart shows real slices or the empty placeholder.
         */
        private double realPaid = 0;
        private Double grand = 0.0;
        private Double debt = 0.0;

        private int totalCustomer = 0;
        /**
         * Generated shift colors, filled by taomau and indexed by the counter in taskGetReport for
         * shifts that are not morning, afternoon or night.
         */
        List<Integer> mangmau = new ArrayList<>();

        Map<String, String> maps = new HashMap<>();
        Map<String, String> param = new HashMap<>();

        List<ReportRevenueMathangFood> list = new ArrayList<>();

        /**
         * These four values are written to shared preferences when the details link is tapped.
         * Only time_report is overwritten, in onBind; the others keep these starting values.
         */
        private int report_by = 0;
        private int type_report = 1;
        private int time_report = 4;
        private int sortBy = 0;
        /**
         * Set from the shared report data in onBind, and read by taskGetReport for the time label
         * and by every click handler.
         */
        String datefrom;
        String dateto;
        /**
         * One shop's id in per-shop mode, or the value of getListShopId() when the card sums all
         * shops.
         */
        String mShopId;


        String report_by_type = "today";

        /**
         * All views below are looked up once, in the constructor, and reused across rebinds of
         * this holder.
         */
        TextView shopNameTextView;
        FrameLayout frmError;
        TextView tvTime;
        TextView tvInCome;
        TextView tvBanhang;
        TextView tvUoctinh;
        TextView tvUtDaThanhToan;
        TextView tvUtDangPhucVu;
        TextView tvServed;
        TextView tvServe;
        TextView tvCencel;
        TextView tvCancelBill;
        TextView tvCustomerServe;
        TextView tvCustomerServed;
        TextView tvCustomerAll;
        TextView tvOrderMoneyServed;
        TextView tvOrderMoneyServe;

        RelativeLayout rlDaThanhToan;
        RelativeLayout rlDangPhucVu;
        RelativeLayout rlBiHuy;
        RelativeLayout rlBiHuyBill;

        RecyclerView rvShift;
        PieChart piechartShift;
        PieChart pieChartCustomer;

        TextView tvTitleGetMoney;
        TextView tvThuno;
        PieChart pieChart;
        TextView tvDetails;
        TextView tvHistoryDetails;

        TextView tvReportByStaff;
        TextView tvReportDeposit;
        TextView textView16;
        TextView textView_cancel_bill;
        TextView tvReportDiscount;
        TextView tvDiscountBill;
        RelativeLayout rlDiscountBill;
        TextView tvTodayNumberDiscount;

        /**
         * Each optional amount row below has a matching divider line. taskGetReport hides or shows
         * the pair together.
         */
        private RelativeLayout rlCustomerDebtToday;
        private RelativeLayout rlDepositToday;
        private RelativeLayout rlDiscountToday;
        private RelativeLayout rlSurchargeToday;
        private RelativeLayout rlTaxToday;
        private TextView tvSurchargeToday;
        private TextView tvTaxToday;
        private TextView tvSurchargeBill;
        private TextView tvTaxBill;
        TextView tvOtherRevenue;//ThuKhac
        TextView tvOtherSpending;//ChiKhac

        private RelativeLayout rlSurchargeBill;
        private RelativeLayout rlOtherRevenue;
        private RelativeLayout rlOtherSpending;
        private TextView tvNumberSurchargeBill;
        private TextView tvNumberTaxBill;

        //line
        private View lineReportCustomerDebtToday;
        private View lineReportDepositToday;
        private View lineReportDiscountToday;
        private View lineReportSurchargeToday;
        private View lineReportTaxToday;
        private View lineOtherRevenue;
        private View lineOtherSpending;

        /**
         * The ids must exist in new_report_list_item, which onCreateViewHolder inflates. A missing
         * id leaves its field null, and the first use of that field throws.
         */
        public NewReportViewHolder(final View itemView) {
            super(itemView);


            shopNameTextView = itemView.findViewById(R.id.tv_shop_name);
            frmError = itemView.findViewById(R.id.frm_error);
            tvTime = itemView.findViewById(R.id.tv_rp_today_time);
            tvInCome = itemView.findViewById(R.id.tv_rp_today_income);
            tvBanhang = itemView.findViewById(R.id.tv_rp_today_banhang);
            tvUoctinh = itemView.findViewById(R.id.tv_rp_today_uoctinh);
            tvUtDaThanhToan = itemView.findViewById(R.id.tv_rp_today_uoctinh_dathanhtoan);
            tvUtDangPhucVu = itemView.findViewById(R.id.tv_rp_today_uoctinh_dangphucvu);
            tvServed = itemView.findViewById(R.id.tv_rp_today_number_served);
            tvServe = itemView.findViewById(R.id.tv_rp_today_number_serve);
            tvCencel = itemView.findViewById(R.id.tv_rp_today_number_cancel);
            tvCancelBill = itemView.findViewById(R.id.tv_rp_today_number_cancel_bill);
            tvCustomerServe = itemView.findViewById(R.id.tv_rp_today_customer_serve);
            tvCustomerServed = itemView.findViewById(R.id.tv_rp_today_customer_served);
            tvCustomerAll = itemView.findViewById(R.id.tv_rp_today_customer_all);
            tvOrderMoneyServed = itemView.findViewById(R.id.tv_rp_today_order_money_served);
            tvOrderMoneyServe = itemView.findViewById(R.id.tv_rp_today_order_money_serve);

            rlDaThanhToan = itemView.findViewById(R.id.rl_rp_today_dathanhtoan);
            rlDangPhucVu = itemView.findViewById(R.id.rl_rp_today_dangphucvu);
            rlBiHuy = itemView.findViewById(R.id.rl_rp_today_bihuy);
            rlBiHuyBill = itemView.findViewById(R.id.rl_rp_today_bihuy_bill);


            rvShift = itemView.findViewById(R.id.rv_rp_today_shift);
            piechartShift = itemView.findViewById(R.id.pieChartShift);
            pieChartCustomer = itemView.findViewById(R.id.pieChartCustomer);

            tvTitleGetMoney = itemView.findViewById(R.id.tv_fragment_new_report_get_money_title);

            tvThuno = itemView.findViewById(R.id.tv_rp_today_thuno);
            pieChart = itemView.findViewById(R.id.pieChartProduct);
            tvDetails = itemView.findViewById(R.id.txtv_details);
            tvHistoryDetails = itemView.findViewById(R.id.imageViewHistoryDetail);

            tvReportByStaff = itemView.findViewById(R.id.tv_report_by_staff);
            tvReportDeposit = itemView.findViewById(R.id.tv_rp_deposit);
            textView16 = itemView.findViewById(R.id.textView16);
            textView_cancel_bill = itemView.findViewById(R.id.textView_cancel_bill);
            tvReportDiscount = itemView.findViewById(R.id.tv_rp_discount);
            tvDiscountBill = itemView.findViewById(R.id.tv_discount_bill);
            rlDiscountBill = itemView.findViewById(R.id.rl_rp_today_discount_bill);
            tvTodayNumberDiscount = itemView.findViewById(R.id.tv_rp_today_number_discont_bill);


            rlCustomerDebtToday = itemView.findViewById(R.id.rl_report_customer_debt_today);
            rlDepositToday = itemView.findViewById(R.id.rl_report_deposit_today);
            rlDiscountToday = itemView.findViewById(R.id.rl_report_discount_today);
            rlSurchargeToday = itemView.findViewById(R.id.rl_report_surcharge_today);
            rlTaxToday = itemView.findViewById(R.id.rl_report_tax_today);
            tvSurchargeToday = itemView.findViewById(R.id.tv_rp_surcharge_today);
            tvTaxToday = itemView.findViewById(R.id.tv_tax_today);
            tvSurchargeBill = itemView.findViewById(R.id.tv_surcharge_bill);
            tvTaxBill = itemView.findViewById(R.id.tv_tax_bill);
            tvOtherRevenue = itemView.findViewById(R.id.tv_rp_other_revenue);
            tvOtherSpending = itemView.findViewById(R.id.tv_rp_other_spending);
            rlSurchargeBill = itemView.findViewById(R.id.rl_rp_today_surcharge_bill);
            rlOtherRevenue = itemView.findViewById(R.id.rl_report_other_revenue);
            rlOtherSpending = itemView.findViewById(R.id.rl_report_other_spending);
            tvNumberSurchargeBill = itemView.findViewById(R.id.tv_rp_today_number_surcharge_bill);
            tvNumberTaxBill = itemView.findViewById(R.id.tv_rp_today_number_tax_bill);

            //line
            lineReportCustomerDebtToday = itemView.findViewById(R.id.line_report_customer_debt_today);
            lineReportDepositToday = itemView.findViewById(R.id.line_report_deposit_today);
            lineReportDiscountToday = itemView.findViewById(R.id.line_report_discount_today);
            lineReportSurchargeToday = itemView.findViewById(R.id.line_report_surcharge_today);
            lineReportTaxToday = itemView.findViewById(R.id.line_report_tax_today);
            lineOtherRevenue = itemView.findViewById(R.id.line_report_other_revenue);
            lineOtherSpending = itemView.findViewById(R.id.line_report_other_spending);
        }

        /**
         * Builds the product pie. Items at indexes 0 to 8 each get their own slice, and every item
         * from index 9 onward is summed into one "another" slice that is added when the loop
         * reaches the last item. Example: 12 items give 9 slices plus one slice holding the sum of
         * items 9, 10 and 11, so 10 slices in all. A list of 9 or fewer items gets no "another"
         * slice, and an empty list gives no entries.
         */
        private void addData(List<ReportRevenueMathangFood> mList) {
            ArrayList<PieEntry> entries = new ArrayList<>();
            float sumPriceTop = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (i < 9) {
                    // getSumPrice must be a numeric string. Float.parseFloat throws
                    // NumberFormatException on other text and NullPointerException on null, and
                    // nothing here catches either.
                    entries.add(new PieEntry(Float.parseFloat(mList.get(i).getSumPrice()), mList.get(i).getFoodName()));

                } else {
                    // sumPriceTop is a float, so very large combined totals lose precision
                    // compared with the double amounts used elsewhere.
                    sumPriceTop = sumPriceTop + Float.parseFloat(mList.get(i).getSumPrice());

                    if (i == mList.size() - 1) {
                        entries.add(new PieEntry(sumPriceTop, MyApp.getAppContext().getResources().getString(R.string.title_report_another)));
                        break;
                    }
                }
            }

            PieDataSet dataSet = new PieDataSet(entries, "");

            ArrayList<Integer> colors = new ArrayList<Integer>();

            // Ten colors, one for each possible slice, since addData never makes more than ten
            // entries. PieDataSet picks colors by index modulo the list size, so the list order
            // sets each slice's color.
            colors.add(Color.parseColor("#64B5F6"));//xanh duong
            colors.add(Color.parseColor("#FAEE35"));//vang
            colors.add(Color.parseColor("#FF9800"));//cam
            colors.add(Color.parseColor("#CDDC39"));//xanh mavh
            colors.add(Color.parseColor("#5EA240"));//xanh la
            colors.add(Color.parseColor("#AB47BC"));//Tim
            colors.add(Color.parseColor("#FF5722"));//do
            colors.add(Color.parseColor("#01579B"));//xanh duong dam
            colors.add(Color.parseColor("#757575"));//xam
            colors.add(Color.parseColor("#6D4C41"));//nau

            dataSet.setColors(colors);

            PieData data = new PieData(dataSet);
            // setPieDate turns percent values on, so this formatter receives each slice's share
            // rather than its raw amount.
            data.setValueFormatter(new PercentCustom());
            data.setValueTextSize(9f);
            data.setValueTextColor(Color.BLACK);
            pieChart.setData(data);
            // Clears any highlight left from data bound earlier on this recycled chart.
            pieChart.highlightValues(null);
            pieChart.invalidate();
        }

        /**
         * Runs on every bind and replaces each listener, so a recycled holder never keeps the
         * previous shop's handlers.
         */
        private void onEvent() {
            // The per-staff breakdown is only offered when the card is not already limited to one
            // staff member.
            if (staffId == null || staffId.equals("")) {
                tvReportByStaff.setVisibility(View.VISIBLE);
            } else {
                tvReportByStaff.setVisibility(View.GONE);
            }
            tvReportByStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Permission code "42" is required to open the staff list. Without it, a toast
                    // is shown and nothing is launched.
                    if (!AskForPermission.ask(mActivity, "42")) {
                        Toast.makeText(mActivity, R.string.no_permission, Toast.LENGTH_SHORT).show();
                        return;
                    }


                    Intent intent = new Intent(mActivity, ListStaffReportActivity.class);
                    intent.putExtra(Constants.REPORT_KEY_STAFF, mReportChainStore.typeReportByStaff);
                    intent.putExtra("date_to", dateto);
                    intent.putExtra("date_from", datefrom);
                    intent.putExtra("shop_id", mShopId);
                    // Sends the activity's report data as Gson JSON, or an empty string when
                    // getReportData() returns null. The cast fails with ClassCastException if the
                    // host is not a NewReportActivityMain.
                    intent.putExtra("reportSerializableData", ((NewReportActivityMain) mActivity).getReportData() != null ? GsonUtils.getParser().toJson(((NewReportActivityMain) mActivity).getReportData()) : "");

                    // The flag is only added in total mode, so the child screen sees no
                    // sum_all_shop extra for a single shop.
                    if (mReportChainStore.isSumTotal) {
                        intent.putExtra("sum_all_shop", "1");
                    }
                    mActivity.startActivity(intent);

                }
            });


            // Retries only when CheckingInternet reports a connection. The error frame is hidden
            // first, and then a new GetData re-runs taskGetReport. When offline, the frame stays
            // and a disconnect toast is shown.
            frmError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CheckingInternet.checkingInternet(mActivity)) {
                        view.setVisibility(View.GONE);
                        new GetData().execute();
                    } else {
                        CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_disconnect), mActivity);
                    }
                }
            });


            // Opens the list of paid orders. The map uses paidtotal_flg "0" and title "0", and
            // realPaid goes as the header total. The row handlers below follow the same pattern
            // and send title codes "0" to "5", one per list type.
            rlDaThanhToan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> paid = new HashMap<>();
                    if (mReportChainStore.isSumTotal) {
                        paid.put("sum_all_shop", "1");
                    }
                    // Always uses the main-shop token, unlike the shift callback, which picks the
                    // token from isMainShop.
                    paid.put("token", GetDataToCommunicate.returnMainShopToken(mActivity));
                    paid.put("shop_id", mShopId);
                    paid.put("type", "");
                    paid.put("date_from", datefrom);
                    paid.put("date_to", dateto);
                    paid.put("shift_id", "");
                    paid.put("type_report", "0");
                    paid.put("paidtotal_flg", "0");

                    // Staff filter rule shared by the row handlers. A user who passes check "69"
                    // but not "42" is limited to their own staff id. Otherwise the adapter's
                    // staffId is used when it is non-empty. Otherwise no staff_id key is sent.
                    if (AskForPermission.ask(mActivity, "69") && !AskForPermission.ask(mActivity, "42")) {
                        paid.put("staff_id", GetDataToCommunicate.getStaffId());
                    } else if (staffId != null && !staffId.equals("")) {
                        paid.put("staff_id", staffId);
                    }

                    Intent intent = new Intent(mActivity, PaidReportActivity.class);
                    // The HashMap is passed as a Serializable extra, so the child activity gets
                    // its own deserialized copy of the parameters.
                    intent.putExtra("params", (HashMap) paid);
                    intent.putExtra("paidtotal", realPaid);
                    intent.putExtra("title", "0");
                    mActivity.startActivity(intent);

                }
            });

            // Opens the orders still being served. It differs from the paid list by paidtotal_flg
            // "1" and title "1".
            rlDangPhucVu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> serving = new HashMap<>();

                    if (mReportChainStore.isSumTotal) {
                        serving.put("sum_all_shop", "1");
                    }
                    serving.put("token", GetDataToCommunicate.returnMainShopToken(mActivity));
                    serving.put("shop_id", mShopId);
                    serving.put("type", "");
                    serving.put("date_from", datefrom);
                    serving.put("date_to", dateto);
                    serving.put("shift_id", "");
                    serving.put("type_report", "0");
                    serving.put("paidtotal_flg", "1");

                    if (AskForPermission.ask(mActivity, "69") && !AskForPermission.ask(mActivity, "42")) {
                        serving.put("staff_id", GetDataToCommunicate.getStaffId());
                    } else if (staffId != null && !staffId.equals("")) {
                        serving.put("staff_id", staffId);
                    }


                    Intent intent = new Intent(mActivity, PaidReportActivity.class);
                    intent.putExtra("params", serving);
                    intent.putExtra("paidtotal", totalPrice - NewReportChainStoreAdapterV2.NewReportViewHolder.this.grand);
                    intent.putExtra("title", "1");
                    mActivity.startActivity(intent);
                }
            });
            // Opens cancelled items with order_type "5" and title "2". It is told apart from the
            // cancelled-bill list below only by the absence of type_cancel.
            rlBiHuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> cancel = new HashMap<>();

                    if (mReportChainStore.isSumTotal) {
                        cancel.put("sum_all_shop", "1");
                    }
                    cancel.put("token", GetDataToCommunicate.returnMainShopToken(mActivity));
                    cancel.put("shop_id", mShopId);
                    cancel.put("type", "");
                    cancel.put("date_from", datefrom);
                    cancel.put("date_to", dateto);
                    cancel.put("shift_id", "");
                    cancel.put("type_report", "0");
                    cancel.put("paidtotal_flg", "0");
                    cancel.put("order_type", "5");

                    if (AskForPermission.ask(mActivity, "69") && !AskForPermission.ask(mActivity, "42")) {
                        cancel.put("staff_id", GetDataToCommunicate.getStaffId());
                    } else if (staffId != null && !staffId.equals("")) {
                        cancel.put("staff_id", staffId);
                    }

                    Intent intent = new Intent(mActivity, PaidReportActivity.class);
                    intent.putExtra("params", cancel);
                    intent.putExtra("paidtotal", 0);
                    intent.putExtra("title", "2");
                    mActivity.startActivity(intent);
                }
            });

            // Same request as cancelled items, plus type_cancel "1", with title "3".
            rlBiHuyBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> cancelBill = new HashMap<>();

                    if (mReportChainStore.isSumTotal) {
                        cancelBill.put("sum_all_shop", "1");
                    }
                    cancelBill.put("token", GetDataToCommunicate.returnMainShopToken(mActivity));
                    cancelBill.put("shop_id", mShopId);
                    cancelBill.put("type", "");
                    cancelBill.put("type_cancel", "1");
                    cancelBill.put("date_from", datefrom);
                    cancelBill.put("date_to", dateto);
                    cancelBill.put("shift_id", "");
                    cancelBill.put("type_report", "0");
                    cancelBill.put("paidtotal_flg", "0");
                    cancelBill.put("order_type", "5");

                    if (AskForPermission.ask(mActivity, "69") && !AskForPermission.ask(mActivity, "42")) {
                        cancelBill.put("staff_id", GetDataToCommunicate.getStaffId());
                    } else if (staffId != null && !staffId.equals("")) {
                        cancelBill.put("staff_id", staffId);
                    }

                    Intent intent = new Intent(mActivity, PaidReportActivity.class);
                    intent.putExtra("params", cancelBill);
                    intent.putExtra("paidtotal", 0);
                    intent.putExtra("title", "3");
                    mActivity.startActivity(intent);
                }
            });

            // Discounted bills, marked by discount_flg "1" with paidtotal_flg "1", and title "4".
            rlDiscountBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> discountBill = new HashMap<>();

                    if (mReportChainStore.isSumTotal) {
                        discountBill.put("sum_all_shop", "1");
                    }
                    discountBill.put("token", GetDataToCommunicate.returnMainShopToken(mActivity));
                    discountBill.put("shop_id", mShopId);
                    discountBill.put("type", "");
                    discountBill.put("discount_flg", "1");
                    discountBill.put("date_from", datefrom);
                    discountBill.put("date_to", dateto);
                    discountBill.put("shift_id", "");
                    discountBill.put("type_report", "0");
                    discountBill.put("paidtotal_flg", "1");
                    discountBill.put("order_type", "5");

                    if (AskForPermission.ask(mActivity, "69") && !AskForPermission.ask(mActivity, "42")) {
                        discountBill.put("staff_id", GetDataToCommunicate.getStaffId());
                    } else if (staffId != null && !staffId.equals("")) {
                        discountBill.put("staff_id", staffId);
                    }

                    Intent intent = new Intent(mActivity, PaidReportActivity.class);
                    intent.putExtra("params", discountBill);
                    intent.putExtra("paidtotal", 1);
                    intent.putExtra("title", "4");
                    mActivity.startActivity(intent);
                }
            });

            // Surcharged bills, marked by surcharge_flg "1" with paidtotal_flg "1", and title "5".
            rlSurchargeBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> surchargeBill = new HashMap<>();

                    if (mReportChainStore.isSumTotal) {
                        surchargeBill.put("sum_all_shop", "1");
                    }
                    surchargeBill.put("token", GetDataToCommunicate.returnMainShopToken(mActivity));
                    surchargeBill.put("shop_id", mShopId);
                    surchargeBill.put("type", "");
                    surchargeBill.put("surcharge_flg", "1");
                    surchargeBill.put("date_from", datefrom);
                    surchargeBill.put("date_to", dateto);
                    surchargeBill.put("shift_id", "");
                    surchargeBill.put("type_report", "0");
                    surchargeBill.put("paidtotal_flg", "1");
                    surchargeBill.put("order_type", "5");

                    if (AskForPermission.ask(mActivity, "69") && !AskForPermission.ask(mActivity, "42")) {
                        surchargeBill.put("staff_id", GetDataToCommunicate.getStaffId());
                    } else if (staffId != null && !staffId.equals("")) {
                        surchargeBill.put("staff_id", staffId);
                    }

                    Intent intent = new Intent(mActivity, PaidReportActivity.class);
                    intent.putExtra("params", surchargeBill);
                    intent.putExtra("paidtotal", 1);
                    intent.putExtra("title", "5");
                    mActivity.startActivity(intent);
                }
            });

            // Saves this card's report settings and date range under the revenue-setting
            // preference keys, then asks the host activity to open the details for mShopId. All
            // keys are written before linkdetails is called.
            tvDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("main", "" + type_report);
                    SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.newreport.setting.revenue.type_report", type_report);
                    SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.newreport.setting.revenue.type_time", report_by);
                    SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.newreport.setting.revenue.time_report", time_report);
                    SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.newreport.setting.revenue.sort_by", sortBy);
                    SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.newreport.setting.revenue.from_time", datefrom);
                    SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.newreport.setting.revenue.to_time", dateto);
                    SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.newreport.setting.revenue.string_time_report", MyApp.getAppContext().getResources().getString(R.string.key_share_preference_another));

                    // staff_id is always written, and an empty string overwrites a staff filter
                    // saved from an earlier card.
                    if (staffId != null && !staffId.equals("")) {
                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.newreport.setting.revenue.staff_id", staffId);
                    } else {
                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.newreport.setting.revenue.staff_id", "");
                    }

                    ((NewReportActivityMain) mActivity).linkdetails(mShopId);
                }
            });

            // Order history opens with either permission "42" or "69". It passes the date range,
            // shop id, the total flag and the staff id when one is set.
            tvHistoryDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (AskForPermission.ask(mActivity, "42") || AskForPermission.ask(mActivity, "69")) {


                        Intent intent = new Intent(mActivity, ListOrderReportActivity2.class);
                        intent.putExtra("vn.valbetia.servicehour.newreport.setting.REPORT_KEY_ORDERS", mReportChainStore.typeOrderReport);
                        intent.putExtra("date_to", dateto);
                        intent.putExtra("date_from", datefrom);
                        intent.putExtra("shop_id", mShopId);

                        if (mReportChainStore.isSumTotal) {
                            intent.putExtra("sum_all_shop", "1");
                        }

                        if (staffId != null && !staffId.equals("")) {
                            intent.putExtra("staff_id", staffId);
                        }


                        mActivity.startActivity(intent);

                    } else {
                        Toast.makeText(mActivity, R.string.no_permission, Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

        /**
         * Draws the two-slice ring. The first slice is the filled share and the second is the
         * remainder. doubleAt is clamped: 100 or more gives 100/0, 0 or less gives 0/100, and
         * values in between give doubleAt and doubleTotal - doubleAt. Example: 62.5 with total 100
         * gives 62.5 and 37.5. A NaN value matches no branch and leaves vals empty.
         */
        private void powerChart(double doubleAt, double doubleTotal) {
            List<PieEntry> vals = new ArrayList<>();
            // entries carry these as data objects, not labels
            List<Object> longString = new ArrayList<>();
            longString.add("");
            longString.add("");

            if (doubleAt >= 100) {
                vals.add(new PieEntry(100, longString.get(0)));
                vals.add(new PieEntry(0, longString.get(1)));

            } else if (doubleAt > 0 && doubleAt < 100) {
                // Converts each double to a float through its string form.
                vals.add(new PieEntry(Float.parseFloat(String.valueOf(doubleAt)), longString.get(0)));
                vals.add(new PieEntry(Float.parseFloat(String.valueOf(doubleTotal - doubleAt)), longString.get(1)));

            } else if (doubleAt <= 0) {
                vals.add(new PieEntry(0, longString.get(0)));
                vals.add(new PieEntry(100, longString.get(1)));

            }
            // The center label uses convertDoublePercentToDisplay, so it shows at most one decimal
            // digit; for example, 62.5 shows as "62.5" where the locale uses a dot.
            pieChartCustomer.setCenterText(String.format(MyApp.getAppContext().getResources().getString(R.string.string_power_percent), convertDoublePercentToDisplay(doubleAt)));

            PieDataSet set = new PieDataSet(vals, "");
            PieData data = new PieData(set);

            ArrayList<Integer> colors = new ArrayList<>();

            // The filled slice is colored by band: below 40, from 40 up to 80, and 80 or more.
            // Example: 62.5 takes the eighty_percent color. The remainder slice always gets the
            // background color.
            if (doubleAt < 40) {
                colors.add(ContextCompat.getColor(mActivity, R.color.fourty_percent));
            } else if (doubleAt >= 40 && doubleAt < 80) {
                colors.add(ContextCompat.getColor(mActivity, R.color.eighty_percent));
            } else if (doubleAt >= 80) {
                colors.add(ContextCompat.getColor(mActivity, R.color.one_hundred_percent));
            }
            colors.add(ContextCompat.getColor(mActivity, R.color.backgroud_color));

            // Values are not drawn on the slices, so the ring shows only its center text.
            set.setDrawValues(false);
            set.setColors(colors);
            set.setValueFormatter(new PercentFormatter());


            pieChartCustomer.setUsePercentValues(false);
            pieChartCustomer.setRotationEnabled(false);// no rotation for user
            pieChartCustomer.getLegend().setEnabled(false);
            pieChartCustomer.setTouchEnabled(false);// no selection
            // A hole radius of 85 percent leaves a thin ring around the large center text.
            pieChartCustomer.setHoleRadius(85);//holeradius
            pieChartCustomer.setTransparentCircleRadius(0);
            pieChartCustomer.setCenterTextColor(ContextCompat.getColor(mActivity, R.color.newreport_blue));
            pieChartCustomer.setCenterTextSize(18);
            pieChartCustomer.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
            pieChartCustomer.setDescription("");
            pieChartCustomer.setData(data);
            pieChartCustomer.invalidate();


        }


        /**
         * Looks up the shift in the local database by its server id. It returns an empty string
         * when no row matches or when the query throws SQLException, which is only printed.
         */
        private String returnShiftname(String shift_id) {
            String shift_name = "";
            try {
                WorkShiftModel workAgg = ShiftUseCase.getShiftBySvId(TaskLocalService.getDatabaseHelper().getWorkShiftDao(), shift_id);
                if (workAgg != null) {
                    shift_name = workAgg.getName();
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }

            return shift_name;
        }

        /**
         * Chart settings are applied before addData sets the data, and the legend is configured
         * afterwards. Entry labels are off, so the vertical legend at the top left names the
         * products.
         */
        private void setPieDate(List<ReportRevenueMathangFood> mList) {
            pieChart.setUsePercentValues(true);
            pieChart.setDescription("");

            pieChart.setDrawHoleEnabled(true);
            pieChart.setHoleRadius(7);
            pieChart.setTransparentCircleRadius(10);
            pieChart.setDrawEntryLabels(false);
            addData(mList);


            Legend l = pieChart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            pieChart.setNoDataText(MyApp.getAppContext().getResources().getString(R.string.no_data));
            pieChart.invalidate();
        }


        /**
         * Fills the card from reportChainStore sub-data at this holder's position. The sub-data
         * must be in the same order as chainStore, and in total mode the single card reads index
         * 0. When the holder has no adapter position, nothing is updated. Only the first element
         * of each model's data list is read.
         */
        private void taskGetReport() {
            int index = getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                ReportShiftSubModel model = mReportChainStore.reportChainStore.getData().getSubData().get(index);
                String dateString = model.getData().get(0).getDate_time();


                String numberserve = model.getData().get(0).getNum_serve();
                String numberserved = model.getData().get(0).getNum_served();

                // Both counts arrive as strings. A non-numeric or null value throws here, on the
                // UI thread, before any view is filled.
                double numberserve2 = Double.parseDouble(numberserve);
                double numberserved2 = Double.parseDouble(numberserved);

                grand = model.getData().get(0).getSumTotalPaid();
                debt = model.getData().get(0).getSumTotalDebt();
                realPaid = model.getData().get(0).getSumTotal();


                // Total customers is the sum of those being served and those already served.
                // Example: "3" and "12" give 15, shown in tvCustomerAll.
                totalCustomer = (int) (numberserve2 + numberserved2);

                // A single-day range shows one formatted date. Otherwise both ends are joined with
                // " - ".
                if (datefrom.equals(dateto)) {
                    tvTime.setText(StringDateFormat.formatDateBySetting(datefrom));
                } else {
                    tvTime.setText(StringDateFormat.formatDateBySetting(datefrom) + " - " + StringDateFormat.formatDateBySetting(dateto));
                }

                // In total mode, the shop name set in onBind from chainStore.get(0) is replaced
                // with the model's name. In per-shop mode, onBind's name stays.
                if (mReportChainStore.isSumTotal) {
                    shopNameTextView.setText(model.getShopName());
                }

                // Income is the sum total plus other revenue minus other spending. Example:
                // 1,000,000 + 50,000 - 20,000 gives 1,030,000.
                Double tvincome = model.getData().get(0).getSumTotal() + model.getData().get(0).getTransaction().getSumtotal_import() - model.getData().get(0).getTransaction().getSumtotal_export();

                tvInCome.setText(priceFormat.format(tvincome) + "");
                tvBanhang.setText(priceFormat.format(model.getData().get(0).getSumTotalPaid()) + "");
                tvThuno.setText(priceFormat.format(model.getData().get(0).getSumTotalDebt()) + "");
                tvReportDeposit.setText(priceFormat.format(model.getData().get(0).getSumTotalDeposit()) + "");
                tvReportDiscount.setText(priceFormat.format(model.getData().get(0).getSumTotalDiscount()) + "");
                tvSurchargeToday.setText(priceFormat.format(model.getData().get(0).getSumTotalSurcharge()) + "");
                tvTaxToday.setText(priceFormat.format(model.getData().get(0).getSumTotalTax()) + "");
                tvOtherRevenue.setText(priceFormat.format(model.getData().get(0).getTransaction().getSumtotal_import()) + "");
                tvOtherSpending.setText(priceFormat.format(model.getData().get(0).getTransaction().getSumtotal_export()) + "");

                tvUoctinh.setText(priceFormat.format(model.getData().get(0).getEstimate().getSumtotal()) + "");
                tvUtDaThanhToan.setText(priceFormat.format(model.getData().get(0).getEstimate().getSumtotalServed()) + "");
                tvUtDangPhucVu.setText(priceFormat.format(model.getData().get(0).getEstimate().getSumtotalServing()) + "");

                // Each count is followed by its localized label, which the strings resource
                // supplies.
                tvServed.setText(model.getData().get(0).getCountOrderServed() + " " + MyApp.getAppContext().getResources().getString(R.string.title_paid));//Đa tra
                tvServe.setText(model.getData().get(0).getCountOrderServe() + " " + MyApp.getAppContext().getResources().getString(R.string.being_served));//Dang phuc vu
                tvCencel.setText(model.getData().get(0).getCountOrderFoodCancel() + " " + MyApp.getAppContext().getResources().getString(R.string.cancel));//Bi hủy
                tvCancelBill.setText(model.getData().get(0).getCountOrderCancel() + " " + MyApp.getAppContext().getResources().getString(R.string.cancel_bill));
                tvTodayNumberDiscount.setText(model.getData().get(0).getCountOrderDiscount() + " " + MyApp.getAppContext().getResources().getString(R.string.discount_bill));//Giam gia
                tvNumberSurchargeBill.setText(model.getData().get(0).getCountOrderSurcharge() + " " + MyApp.getAppContext().getResources().getString(R.string.surcharge_bill));
                tvNumberTaxBill.setText(model.getData().get(0).getCountOrderTax() + " " + MyApp.getAppContext().getResources().getString(R.string.tax_bill));

                tvCustomerServe.setText(model.getData().get(0).getNum_serve() + "");//So khach phuc vu
                tvCustomerServed.setText(model.getData().get(0).getNum_served() + "");//So khach da thanh toan
                tvCustomerAll.setText(totalCustomer + ""); //Tong khach hang


                tvOrderMoneyServed.setText(priceFormat.format(model.getData().get(0).getSumOrderServed()) + "");
                tvOrderMoneyServe.setText(priceFormat.format(model.getData().get(0).getSumOrderServe()) + "");

                textView16.setText(priceFormat.format(model.getData().get(0).getSumOrderFoodCancel()) + "");
                textView_cancel_bill.setText(priceFormat.format(model.getData().get(0).getSumOrderCancel()) + "");
                tvDiscountBill.setText(priceFormat.format(model.getData().get(0).getSumOrderDiscount()) + "");
                tvSurchargeBill.setText(priceFormat.format(model.getData().get(0).getSumTotalSurcharge()) + "");
                tvTaxBill.setText(priceFormat.format(model.getData().get(0).getSumTotalTax()) + "");

                /**
                 * kiếm tra xme nó có <= 0 hay không
                 */
                if (model.getData().get(0).getSumTotalDeposit() <= 0) {
                    rlDepositToday.setVisibility(View.GONE);
                    lineReportDepositToday.setVisibility(View.GONE);
                } else {
                    rlDepositToday.setVisibility(View.VISIBLE);
                    lineReportDepositToday.setVisibility(View.VISIBLE);
                }

                if (model.getData().get(0).getSumTotalDiscount() <= 0) {
                    rlDiscountToday.setVisibility(View.GONE);
                    lineReportDiscountToday.setVisibility(View.GONE);
                } else {
                    rlDiscountToday.setVisibility(View.VISIBLE);
                    lineReportDiscountToday.setVisibility(View.VISIBLE);
                }

                if (model.getData().get(0).getSumTotalSurcharge() <= 0) {
                    rlSurchargeToday.setVisibility(View.GONE);
                    lineReportSurchargeToday.setVisibility(View.GONE);
                } else {
                    rlSurchargeToday.setVisibility(View.VISIBLE);
                    lineReportSurchargeToday.setVisibility(View.VISIBLE);
                }

                if (model.getData().get(0).getSumTotalTax() <= 0) {
                    rlTaxToday.setVisibility(View.GONE);
                    lineReportTaxToday.setVisibility(View.GONE);
                } else {
                    rlTaxToday.setVisibility(View.VISIBLE);
                    lineReportTaxToday.setVisibility(View.VISIBLE);
                }

                // Other spending and other revenue use the transaction totals, the same values
                // that went into the income sum above.
                if (model.getData().get(0).getTransaction().getSumtotal_export() <= 0) {
                    rlOtherSpending.setVisibility(View.GONE);
                    lineOtherSpending.setVisibility(View.GONE);
                } else {
                    rlOtherSpending.setVisibility(View.VISIBLE);
                    lineOtherSpending.setVisibility(View.VISIBLE);
                }

                if (model.getData().get(0).getTransaction().getSumtotal_import() <= 0) {
                    rlOtherRevenue.setVisibility(View.GONE);
                    lineOtherRevenue.setVisibility(View.GONE);
                } else {
                    rlOtherRevenue.setVisibility(View.VISIBLE);
                    lineOtherRevenue.setVisibility(View.VISIBLE);
                }


                /**
                 * lấy data cho ra shift
                 */
                List<PieEntry> vals = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();
                ArrayList<ShiftModel> arrShift = new ArrayList<>();
                List<String> longString = new ArrayList<>();

                // Shift colors are generated only when there is at least one shift. With no
                // shifts, all three lists stay empty.
                if (model.getData().get(0).getShift().size() > 0) {
                    taomau(model.getData().get(0).getShift().size());
                    int i = 0;
                    for (ShiftReportServerModel shiftM : model.getData().get(0).getShift()) {
                        ShiftModel shiftModel = new ShiftModel();
                        shiftModel.setId(shiftM.getShiftId());
                        shiftModel.setMoney(shiftM.getSumtotal());

                        String shift_name = "";
                        // The server-sent shift name is preferred. If it is empty, the name comes
                        // from the local shift table, and an empty string if not found there.
                        if (!TextUtils.isEmpty(shiftM.getShiftName())) {
                            shift_name = shiftM.getShiftName();
                            shiftModel.setName(shift_name);
                        } else {
                            shift_name = returnShiftname(shiftM.getShiftId());
                            shiftModel.setName(shift_name);
                        }

                        // getSumtotal must be a numeric string for Float.parseFloat.
                        vals.add(new PieEntry(Float.parseFloat(shiftM.getSumtotal()), shift_name));
                        longString.add(shift_name);
                        // Shifts named like the localized morning, afternoon or night strings get
                        // fixed colors. Any other shift takes the next entry from mangmau. Counter
                        // i advances only for those other shifts and wraps to 0 when it reaches
                        // the shift count. Example: [morning, A, B] gives the morning color, then
                        // mangmau[0], then mangmau[1].
                        if (shift_name.equals(MyApp.getAppContext().getResources().getString(R.string.report_morning_shift))) {
                            shiftModel.setImage(ContextCompat.getColor(mActivity, R.color.newreport_shift_sang));
                        } else if (shift_name.equals(MyApp.getAppContext().getResources().getString(R.string.report_afternoon_shift))) {
                            shiftModel.setImage(ContextCompat.getColor(mActivity, R.color.newreport_shift_chieu));
                        } else if (shift_name.equals(MyApp.getAppContext().getResources().getString(R.string.report_night_shift))) {
                            shiftModel.setImage(ContextCompat.getColor(mActivity, R.color.newreport_shift_toi));
                        } else {
                            shiftModel.setImage(mangmau.get(i));
                            i++;
                            if (i >= model.getData().get(0).getShift().size()) {
                                i = 0;
                            }
                        }
                        colors.add(shiftModel.getImage());
                        arrShift.add(shiftModel);
                    }

                }

                // When nothing was paid, the slices are replaced with a 0/100 placeholder in the
                // background color, so the ring draws empty. arrShift is kept, so the shift list
                // still shows every shift.
                if (realPaid <= 0) {
                    vals.clear();
                    longString.clear();
                    colors.clear();
                    vals.add(new PieEntry(0, ""));
                    vals.add(new PieEntry(100, ""));
                    longString.add("");
                    longString.add("");
                    colors.add(ContextCompat.getColor(mActivity, R.color.backgroud_color));
                    colors.add(ContextCompat.getColor(mActivity, R.color.backgroud_color));

                }

                // A new adapter is set on every fill, with this holder as the row-click listener.
                ReportShiftAdapter shiftAdapter = new ReportShiftAdapter(mActivity, arrShift);
                shiftAdapter.setOnItemReportShiftClick(NewReportViewHolder.this);
                rvShift.setAdapter(shiftAdapter);


                PieDataSet set = new PieDataSet(vals, MyApp.getAppContext().getResources().getString(R.string.report_by_shift));

                set.setDrawValues(false);
                set.setColors(colors);
                PieData data2 = new PieData(set);
                piechartShift.setData(data2);

                // Any exception from the ring, for example an unexpected percent value, is
                // dropped. The product pie is still drawn and the error frame is still hidden.
                try {

                    powerChart(model.getData().get(0).getPercent_maxnum(), 100);
                } catch (Exception e) {
                }

                // The product pie is built from getFood_proportion, the same list that addData and
                // setPieDate handle.
                setPieDate(model.getData().get(0).getFood_proportion());


                // Only reached when every step above succeeded, so an exception earlier leaves the
                // error frame as it was.
                frmError.setVisibility(View.GONE);

            }
        }

        /**
         * Called by a shift row with that shift's id and total. It opens GetReportActivity
         * filtered by shift_id for this card's shop and dates. sumTotal must be a numeric string
         * for Double.parseDouble.
         */
        @Override
        public void OnItemReportShiftlistener(String shift_id, String sumTotal) {
            HashMap<String, String> done = new HashMap<>();

            if (mReportChainStore.isSumTotal) {
                done.put("sum_all_shop", "1");
            }

            // The host activity's isMainShop decides between the main-shop token and the current
            // shop's token. The same token is also put into maps.
            if (((NewReportActivityMain) mActivity).isMainShop) {
                maps.put("token", GetDataToCommunicate.returnMainShopToken(MyApp.getAppContext()));
                done.put("token", GetDataToCommunicate.returnMainShopToken(MyApp.getAppContext()));
            } else {
                maps.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
                done.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            }
            done.put("shop_id", mShopId);
            done.put("type_report", "0");
            done.put("shift_id", shift_id);
            done.put("date_to", dateto);
            done.put("date_from", datefrom);
            done.put("order_type", "");
            done.put("type", "");
            done.put("value", "");
            done.put("paidtotal_flg", "0");

            Intent intent = new Intent(mActivity, GetReportActivity.class);
            intent.putExtra("paidtotal", Double.parseDouble(sumTotal));
            intent.putExtra("params", (HashMap) done);
            mActivity.startActivity(intent);

        }


        /**
         * Formats with the default locale's symbols, at most one fraction digit and grouping on.
         * Example: 1234.56 becomes "1,234.6" under English symbols. Any exception returns an empty
         * string.
         */
        public String convertDoublePercentToDisplay(double value) {
            try {
                DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();

                DecimalFormat df = new DecimalFormat();
                df.setDecimalFormatSymbols(dfs);
                df.setMaximumFractionDigits(1);
                df.setGroupingUsed(true);
                String result = df.format(value);

                return result;
            } catch (Exception ex) {


                return "";
            }
        }


        /**
         * The order matters here. Shop id, dates and priceFormat are set first, then the list,
         * charts and listeners, and the GetData task starts last. Its onPostExecute runs
         * taskGetReport later on the UI thread, after this bind has returned, and relies on those
         * fields.
         */
        public void onBind(StoreReportModel report) {

            // Per-shop cards use their own shop id. A total card uses the combined id value from
            // the report data and marks maps with sum_all_shop.
            if (!mReportChainStore.isSumTotal) {
                mShopId = report.shopId;
            } else {
                mShopId = mReportChainStore.getListShopId();
                maps.put("sum_all_shop", "1");
            }
            this.shopNameTextView.setText(report.shopName);


            time_report = mReportChainStore.typeVenueTimeReport;
            datefrom = mReportChainStore.dateFrom;
            dateto = mReportChainStore.dateTo;

            tvTitleGetMoney.setText(mReportChainStore.titleReport);

            // The currency format follows the app's setting, with "#,###" as the grouping pattern.
            priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");

            setPre();

            setChartShift();

            onEvent();

            // A new task starts on every bind, and a recycled holder refills itself once that task
            // finishes.
            new GetData().execute();


        }


        /**
         * Configures the shift ring once per bind. It has no legend and no entry labels, touch is
         * off, the hole is 80 percent, and the center shows the percent-shift title. taskGetReport
         * supplies the data later.
         */
        public void setChartShift() {

            piechartShift.getLegend().setEnabled(false);

            piechartShift.setDrawEntryLabels(false);
            piechartShift.setCenterTextSize(18);
            piechartShift.setHoleRadius(80);
            piechartShift.setTransparentCircleRadius(0);
            piechartShift.setDescription("");
            piechartShift.setTouchEnabled(false);
            piechartShift.setTouchEnabled(false);
            piechartShift.setCenterText(MyApp.getAppContext().getResources().getString(R.string.percent_shift_report));

            pieChartCustomer.setRotationEnabled(false);
            piechartShift.setCenterTextColor(ContextCompat.getColor(mActivity, R.color.newreport_blue));
            piechartShift.setNoDataText(MyApp.getAppContext().getResources().getString(R.string.no_data));
            piechartShift.invalidate();

        }

        /**
         * Gives the nested shift list a vertical layout. Nested scrolling is off, so the list
         * moves with the outer RecyclerView instead of scrolling on its own.
         */
        public void setPre() {
            rvShift.setLayoutManager(new LinearLayoutManager(mActivity));
            rvShift.setItemAnimator(new DefaultItemAnimator());
            rvShift.setNestedScrollingEnabled(false);
        }

        /**
         * Adds size colors to mangmau. Indexes inside the resource palette take that palette
         * color, and indexes past its end copy a random entry already in mangmau. Example: a
         * 4-color palette and size 6 give the four palette colors, then two random repeats. On a
         * first call, an empty palette makes random.nextInt(0) throw IllegalArgumentException.
         */
        public void taomau(int size) {
            int[] colors = mActivity.getResources().getIntArray(R.array.newreport_shift_colors);
            Random random = new Random();
            for (int i = 0; i < size; i++) {

                if (i >= colors.length) {
                    mangmau.add(i, mangmau.get(random.nextInt(mangmau.size())));
                } else {
                    mangmau.add(i, colors[i]);
                }
            }
        }

        /**
         * Does no background work: doInBackground returns null. Its only effect is to run
         * taskGetReport later on the UI thread, after the current bind has finished.
         */
        private class GetData extends AsyncTask<Void, Void, Boolean> {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Boolean doInBackground(Void... voids) {

                return null;
            }

            @Override
            protected void onPostExecute(Boolean header) {
                super.onPostExecute(header);
                // The Boolean result is always null and is ignored, so the fill runs whatever
                // doInBackground returned.
                taskGetReport();

            }
        }
    }


    /**
     * Same count rule as the first constructor, but without a finish listener or staff id.
     */
    public NewReportChainStoreAdapterV2(Activity mActivity, ReportSerializableData mReportChainStore) {
        this.mActivity = mActivity;
        this.mReportChainStore = mReportChainStore;
        if (!this.mReportChainStore.isSumTotal) {
            this.itemCount = this.mReportChainStore.chainStore.size();
        } else if (this.mReportChainStore.isSumTotal && mReportChainStore.chainStore.size() > 0) {
            this.itemCount = 1;
        }
    }

    /**
     * Same count rule. The extra staffId narrows child requests to that staff member and hides the
     * per-staff button.
     */
    public NewReportChainStoreAdapterV2(Activity mActivity, ReportSerializableData mReportChainStore, String staffId) {
        this.mActivity = mActivity;
        this.mReportChainStore = mReportChainStore;
        if (!this.mReportChainStore.isSumTotal) {
            this.itemCount = this.mReportChainStore.chainStore.size();
        } else if (this.mReportChainStore.isSumTotal && mReportChainStore.chainStore.size() > 0) {
            this.itemCount = 1;
        }
        this.staffId = staffId;
    }


    /**
     * Returns the value fixed in the constructor: the number of shops, 1 for a total report, or 0.
     */
    @Override
    public int getItemCount() {

        return itemCount;

    }

    /**
     * Binds the chainStore entry at this position. In total mode only position 0 exists, so the
     * first entry's name shows until taskGetReport replaces it with the model's shop name.
     */
    @Override
    public void onBindViewHolder(NewReportViewHolder holder, int position) {
        if (mReportChainStore.chainStore != null && itemCount > 0) {
            holder.onBind(mReportChainStore.chainStore.get(position));
        }
    }

    /**
     * Inflates with the parent for layout parameters but does not attach, since RecyclerView
     * attaches item views itself.
     */
    @Override
    public NewReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.new_report_list_item, parent, false);
        return new NewReportViewHolder(view);

    }
}
