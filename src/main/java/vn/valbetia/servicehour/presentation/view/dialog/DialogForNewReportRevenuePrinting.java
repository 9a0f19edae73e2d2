/*
 * Renders a revenue report into a dialog layout, sends it to the first configured printer, then
 * dismisses itself. A caller builds it with createNewInstance, passing the row list, and puts the
 * totals, the report type and a flag for the item list into the arguments bundle. onCreateView
 * binds the views and fills them. onViewCreated queues printOrder on the scroll view so it runs
 * after layout. printOrder either hands the print queue a task, with a capture of the scroll view
 * for a local printer, or asks the user to set up a printer and closes the host activity. Print
 * outcomes from the queue callback, two broadcasts and a handler all reach the same
 * OnResultPrinterListener.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.presentation.customview.SettingTextPrintUtil;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue.RevenueFoodAdapterForPrinting;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue.RevenueMenuAdapterForPrinting;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print.LanPrinter;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.round_printer.utils.CheckPrintTask;

public class DialogForNewReportRevenuePrinting extends DialogFragment {

    @BindView(R.id.rv_rp_revenue_hightest_for_printing)
    RecyclerView rvHightest;
    @BindView(R.id.tv_rp_revenue_type_report_for_printing)
    TextView tvTypeReport;
    @BindView(R.id.tv_rp_revenue_type_repor_for_printing)
    TextView tvTitle;
    @BindView(R.id.tvSumPrice_for_printing)
    TextView tvSumPrice;
    @BindView(R.id.tvSumQuantity_for_printing)
    TextView tvSumQuantity;
    @BindView(R.id.tv_sum_promotion_for_printing)
    TextView tvSumDiscount;
    @BindView(R.id.tv_sum_income_for_printing)
    TextView tvSumIncome;
    @BindView(R.id.Scroll_for_report_printing)
    ScrollView scrollView;
    @BindView(R.id.lnl_area_the_item_with_the_highest_sales)
    LinearLayout lnlAreaItemHighestSales;

    /**
     * Read from the "PrintRevenueItems" argument. When false, the item list and its header area
     * are hidden, so the capture holds only the totals.
     */
    private Boolean printRevenueItems = false;

    /**
     * Raw rows handed straight to whichever adapter updataUI picks. They are set only through
     * createNewInstance and are not kept in the arguments bundle, so after the framework recreates
     * the fragment this is null and updataUI fills nothing.
     */
    List data;

    /**
     * Copy count put into every PrintTaskModel. It stays 1 unless a subclass or same-package
     * caller changes it.
     */
    protected int timesPrint = 1;
    /**
     * Receives every print result. Each path checks it for null, so results are dropped when no
     * listener is set.
     */
    protected OnResultPrinterListener onResultPrinterListener;

    /**
     * Turns the success broadcast registered in onResume into onResultLan(true).
     */
    BroadcastReceiver receiverPrintServiceSucess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (onResultPrinterListener != null) {
                onResultPrinterListener.onResultLan(true);
            }
        }
    };
    /**
     * Turns the failure broadcast registered in onResume into onResultLan(false).
     */
    BroadcastReceiver receiverPrintServiceFailed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (onResultPrinterListener != null) {
                onResultPrinterListener.onResultLan(false);
            }
        }
    };
    /**
     * Bound to the looper of the thread that creates the fragment. msg.obj must be a
     * LanPrinter.ResultPrinter or the cast throws ClassCastException. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    final Handler handlerLanPrinter = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LanPrinter.ResultPrinter resultPrinter = (LanPrinter.ResultPrinter) msg.obj;
            // Only signal 1 counts as a successful print
            boolean result = resultPrinter.signal == 1;
            if (onResultPrinterListener != null) {
                onResultPrinterListener.onResultLan(result);
            }
            return false;
        }
    });

    /**
     * Sets the rows directly on the new fragment. The caller must still call setArguments with the
     * keys updataUI reads before the dialog is shown.
     */
    public static DialogForNewReportRevenuePrinting createNewInstance(List data) {
        DialogForNewReportRevenuePrinting fragment = new DialogForNewReportRevenuePrinting();
        fragment.data = data;
        return fragment;
    }

    /**
     * Copies the argument strings into the total fields and attaches an adapter chosen by
     * "TypeReport". Example: TypeReport 1 uses the food adapter and keeps the layout's title. Any
     * other value, including 0 when the key is absent because getInt defaults to 0, uses the menu
     * adapter and sets the group title. With null data or no arguments, the views keep their
     * layout defaults.
     */
    private void updataUI(View view) {
        if (data != null) {
            Bundle bundle1 = getArguments();
            if (bundle1 != null) {
                printRevenueItems = bundle1.getBoolean("PrintRevenueItems");

                int typeReport = bundle1.getInt("TypeReport");
                String titleTypeReport = bundle1.getString("TextTypeReport");
                tvTypeReport.setText(titleTypeReport);
                tvSumQuantity.setText(bundle1.getString("SumQuantity"));
                tvSumPrice.setText(bundle1.getString("SumPrice"));
                tvSumDiscount.setText(bundle1.getString("SumDiscount"));
                tvSumIncome.setText(bundle1.getString("SumIncome"));
                if (typeReport == 1) {
                    RevenueFoodAdapterForPrinting adapter = new RevenueFoodAdapterForPrinting(view.getContext(), data);
                    rvHightest.setAdapter(adapter);
                } else {
                    RevenueMenuAdapterForPrinting adapter = new RevenueMenuAdapterForPrinting(view.getContext(), data);
                    rvHightest.setAdapter(adapter);
                    tvTitle.setText(R.string.title_group_items_have_high_revenue);
                }
                if (!printRevenueItems){
                    lnlAreaItemHighestSales.setVisibility(View.GONE);
                    rvHightest.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Finishes the whole host activity, not just this dialog. The fragment must still be attached,
     * or getActivity() returns null here.
     */
    protected void closePrint() {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_for_new_report_revenue_printing, container, false);
        ButterKnife.bind(this, view);
        // The layout manager is set before updataUI attaches an adapter, because a RecyclerView
        // lays out no rows without one and the capture would miss them.
        rvHightest.setLayoutManager(new LinearLayoutManager(view.getContext()));

        updataUI(view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when onResume never ran. The catch lets destruction continue.
        try {
            getActivity().unregisterReceiver(receiverPrintServiceFailed);
            getActivity().unregisterReceiver(receiverPrintServiceSucess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both receivers listen only while registered here, until onDestroy removes them.
        getActivity().registerReceiver(receiverPrintServiceFailed, new IntentFilter("vn.valbetia.servicehour.payment.PAYMENT_PRINT_SERVICE_FAILED"));
        getActivity().registerReceiver(receiverPrintServiceSucess, new IntentFilter("vn.valbetia.servicehour.payment.PAYMENT_PRINT_SERVICE_SUCCESS"));
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Posting to the scroll view defers printing until after the pending layout pass, so
        // screenCapture sees measured views. The dialog is dismissed as soon as printOrder
        // returns, before any print result may have arrived.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                printOrder();
                getDialog().dismiss();
            }
        });
    }

    /**
     * Only the first printer returned by getListPrinter("0") is used. A null or empty list, or a
     * first printer that CheckPrintTask rejects, leads to the setup prompt instead.
     */
    public void printOrder() {
        // Kiểm tra loại máy in, kích thước giấy in
        SettingTextPrintUtil.setIsSunmiPrinter57(false);
        List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter("0");
        if (listPrinter != null && listPrinter.size() > 0 && CheckPrintTask.checkPrinterCanPrint(listPrinter.get(0))) {
            PrintTaskModel printTaskModel = new PrintTaskModel();
            Bitmap order = null;
            // A non-local printer gets task type 1 and a null bitmap, so no capture is taken.
            if (!CheckPrintTask.isPrinterLocal(listPrinter.get(0))) {
                printTaskModel.setTypePrintTask(1);
            } else {
                // Local printer: send a capture of the report
                printTaskModel.setTypePrintTask(0);
                order = screenCapture();
            }

            // Timestamp in epoch milliseconds from the device clock.
            printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
            printTaskModel.setTypePrinter(0);
            printTaskModel.setTimesPrint(timesPrint);

            // The queue receives the bitmap (null for non-local printers), the activity and the
            // task. Its callbacks forward to the listener the same way the broadcasts do.
            PrintRoundQueue.printImmediate(order, getActivity(), printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
                @Override
                public void printFailed() {
                    if (onResultPrinterListener != null) {
                        onResultPrinterListener.onResultLan(false);
                    }
                }

                @Override
                public void printSuccess() {
                    if (onResultPrinterListener != null) {
                        onResultPrinterListener.onResultLan(true);
                    }
                }
            });
        } else {
            // Nếu chưa cần thì yêu cầu config máy in
            AttentionDialog.showAndSetupPrinter(getActivity().getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order), getResources().getString(R.string.message_setting_print_machine));
            // Runs right after the attention dialog is shown on the activity's fragment manager,
            // so the host activity finishes.
            closePrint();
        }
    }

    /**
     * signal is true for a completed print and false for a failure, whichever of the four result
     * paths reports it.
     */
    public interface OnResultPrinterListener {
        void onResultLan(boolean signal);
    }

    /**
     * Captures the bound scroll view, which wraps the report. Call it only after layout, as the
     * post in onViewCreated ensures.
     */
    public Bitmap screenCapture() {
        return BitmapToByte.screenCapture(scrollView);
    }

    /**
     * Stores the listener by casting it to this class's own interface. The object passed must
     * implement both interfaces, or the cast throws ClassCastException.
     */
    public void setOnResultPrinterListener(FragmentPrintOrder.OnResultPrinterListener onResultPrinterListener) {
        this.onResultPrinterListener = (OnResultPrinterListener) onResultPrinterListener;
    }
}
