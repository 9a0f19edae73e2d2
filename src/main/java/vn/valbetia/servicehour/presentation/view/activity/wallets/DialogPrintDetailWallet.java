/*
 * Full-screen dialog that shows the wallet list, then prints a picture of it and closes itself.
 * getInstance reuses one static instance and gives it the list. onCreateView binds the views and
 * fills the RecyclerView. onViewCreated posts print to run later on the UI thread. print checks
 * the first printer stored under "0". If it is missing, unusable or not local, the dialog closes
 * and a printer-setup dialog appears. Otherwise the scroll view is captured as a bitmap and sent
 * to PrintRoundQueue, whose callback shows a toast and closes the dialog.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.remote.model.wallets.WalletsServerModel;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.customview.SettingTextPrintUtil;
import vn.valbetia.servicehour.presentation.view.adapter.wallets.DetailWalletAdapter;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.round_printer.utils.CheckPrintTask;

public class DialogPrintDetailWallet extends FullDialogFragment {

    /**
     * Instance shared by getInstance. onDestroy clears it only when it still points to the
     * instance being destroyed, so a newer one is left in place.
     */
    private static DialogPrintDetailWallet dialog;
    @BindView(R.id.sv_for_wallet_printing)
    ScrollView scrollView;
    @BindView(R.id.rv_wallet_list)
    RecyclerView rvWalletList;
    @BindView(R.id.pv_print)
    ProgressView pvPrint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_cancel)
    View imgClose;
    private List<WalletsServerModel> listData;
    private DetailWalletAdapter adapter;

    /**
     * Passed to the print task as its times-print value; nothing in this class changes it from 1.
     */
    protected int timesPrint = 1;


    /**
     * Used by the missing-printer path and by both print callbacks, so the spinner never outlives
     * the dialog.
     */
    private void closeDialog() {
        pvPrint.stop();
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog == this) {
            dialog = null;
        }
    }

    /**
     * A call while an instance exists returns that same object with its list replaced, so the
     * latest caller's list is the one shown and printed.
     */
    public static DialogPrintDetailWallet getInstance(List<WalletsServerModel> listData) {
        if (dialog == null) {
            dialog = new DialogPrintDetailWallet();
        }
        dialog.listData = listData;
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_print_detail_wallet, container, false);
        ButterKnife.bind(this, rootView);
        rvWalletList.setLayoutManager(new LinearLayoutManager(getActivity()));
        setUpUi();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Posting runs print after onViewCreated returns, once the scroll view is attached, so the
        // capture is not taken from a view that has not been laid out.
        scrollView.post(new Runnable() {
            public void run() {
                pvPrint.start();
                print();
            }
        });
    }

    public void print() {

        SettingTextPrintUtil.setIsSunmiPrinter57(false);

        // Only the first printer of the list stored under "0" is considered, even when more exist.
        List<PrinterModel> mModel = WorkWithDb.getInstance()
                .getListPrinter("0");

        // A null list, an empty list and a first printer failing checkPrinterCanPrint all lead to
        // the same close-and-setup prompt.
        if (mModel == null || mModel.size() <= 0
                || !CheckPrintTask.checkPrinterCanPrint(mModel.get(0))) {
            closeDialog();

            AttentionDialog.showAndSetupPrinter(getActivity().getSupportFragmentManager(),
                    getResources().getString(R.string.title_activity_print_order),
                    getResources().getString(R.string.message_setting_print_machine));
        } else {
            PrintTaskModel printTask = new PrintTaskModel();
            //Nếu không phải máy in local thì báo cài đặt máy in.

            if (!CheckPrintTask.isPrinterLocal(mModel.get(0))) {
                pvPrint.stop();
                dismiss();
                printTask.setTypePrintTask(1);

                AttentionDialog.showAndSetupPrinter(getActivity().getSupportFragmentManager(),
                        getResources().getString(R.string.title_activity_print_order),
                        getResources().getString(R.string.message_setting_print_machine));

                return;
            }
            //Nếu in local thì đi vào nhánh này

            printTask.setTypePrintTask(0);
            // The capture covers the scroll view as currently rendered, so it reflects the list
            // bound in setUpUi.
            Bitmap bm = this.screenCapture();

            // Time of sending in epoch milliseconds, from the device clock.
            printTask.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
            printTask.setTypePrinter(0);
            printTask.setTimesPrint(timesPrint);
            // Each callback shows a toast and then calls closeDialog, so the dialog closes whether
            // printing fails or succeeds.
            PrintRoundQueue.printImmediate(bm, getActivity(), printTask, new PrintRoundQueue.OnPrintCommandListener() {
                @Override
                public void printFailed() {
                    CustomToast.customToast(getContext(),
                            getResources().getString(R.string.message_print_error),
                            1);
                    closeDialog();
                }

                @Override
                public void printSuccess() {
                    CustomToast.customToast(getContext(),
                            getResources().getString(R.string.send_print_data_success),
                            1);
                    closeDialog();
                }
            });
        }

    }

    public Bitmap screenCapture() {
        return BitmapToByte.screenCapture(scrollView);
    }

    /**
     * Runs from onCreateView after binding, because it uses rvWalletList, tvTitle and imgClose;
     * calling it earlier would find them unset.
     */
    public void setUpUi() {
        // Reads the list of this instance. A null list becomes empty so the adapter
        // always gets a list.
        if (listData == null) {
            listData = new ArrayList<>();
        }
        adapter = new DetailWalletAdapter(getActivity(), listData);
        rvWalletList.setAdapter(adapter);
        tvTitle.setText(getResources().getString(R.string.print_list_wallets));
        //set image close
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close button dismisses directly without calling closeDialog, so pvPrint is not
                // stopped on this path.
                dismiss();
            }
        });
    }
}
