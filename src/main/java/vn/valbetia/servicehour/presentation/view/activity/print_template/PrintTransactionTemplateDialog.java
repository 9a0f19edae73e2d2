/*
 * A dialog that renders a transaction bill from an HTML template in a WebView and prints it to the
 * first printer in the database list. onCreateView inflates the layout, binds the views with
 * ButterKnife and calls loadData. loadData wires the close button, the WebView and the
 * "JSInterface" bridge, then builds the HTML from mTransactionModel on a worker thread. When the
 * page script calls onLoadDone, print() captures the scroll view and queues the bitmap with
 * PrintRoundQueue. Callers should set the transaction model and the listener before showDialog,
 * since the model is read during view creation and print() calls the listener without checking it.
 */
package vn.valbetia.servicehour.presentation.view.activity.print_template;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.presentation.customview.BaseDialogFragment;
import vn.valbetia.servicehour.presentation.customview.JSInterface;
import vn.valbetia.servicehour.presentation.customview.SettingTextPrintUtil;
import vn.valbetia.servicehour.presentation.customview.WebViewPrintClient;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.round_printer.utils.CheckPrintTask;

public class PrintTransactionTemplateDialog extends BaseDialogFragment {
    /**
     * Fully qualified class name, used as the fragment tag in showDialog.
     */
    private static final String TAG = PrintTransactionTemplateDialog.class.getName();
    @BindView(R.id.wv_print_layout)
    WebView mPrintLayoutWeb;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressView mProgressbar;
    @BindView(R.id.img_cancel)
    View imgCancel;
    /**
     * Told printDone after a successful print, or after a non-local printer is rejected; it is not
     * called when printing fails.
     */
    PrintTransactionListener mListener;
    /**
     * Read on the worker thread while the view is being created, so it must be set before the
     * dialog is shown.
     */
    TransactionModel mTransactionModel;

    public static PrintTransactionTemplateDialog newInstance() {
        return new PrintTransactionTemplateDialog();
    }

    /**
     * Called from doInBackground; all rendering of the transaction is left to PrintTemplateUtil.
     */
    private String convertUIDataToHTML() {
        return PrintTemplateUtil.getShowTransactionBillByTemplate(mTransactionModel);
    }

    @SuppressLint({"JavascriptInterface"})
    protected void loadData() {
        tvTitle.setText(getResources().getString(R.string.print_bill));
        // Closing by the cancel view dismisses without notifying the listener.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WebSettings webSettings = mPrintLayoutWeb.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        mPrintLayoutWeb.setVerticalScrollBarEnabled(false);
        mPrintLayoutWeb.setHorizontalScrollBarEnabled(false);
        mPrintLayoutWeb.setDrawingCacheEnabled(true);
        mPrintLayoutWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The page script signals that the bill is ready, and the post moves print() onto the UI
        // thread before capturing the view.
        JSInterface jsInterface = new JSInterface(new JSInterface.OnJSListener() {
            @Override
            public void onLoadDone() {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        print();
                    }
                });
            }
        });
        mPrintLayoutWeb.addJavascriptInterface(jsInterface, "JSInterface");
        // The page-finished hook is empty; printing depends only on the bridge callback.
        mPrintLayoutWeb.setWebViewClient(new WebViewPrintClient(mProgressbar, new WebViewPrintClient.OnWebViewClientsListener() {
            @Override
            public void onPageFinished() {

            }
        }));
        // The HTML is built off the UI thread, then loaded into the WebView in onPostExecute on
        // the UI thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... args0) {
                return convertUIDataToHTML();
            }

            @Override
            protected void onPostExecute(String htmlToShow) {
                super.onPostExecute(htmlToShow);
                // Empty or null HTML loads nothing and only stops the spinner, so no print starts.
                if (!TextUtils.isEmpty(htmlToShow)) {
                    mPrintLayoutWeb.loadDataWithBaseURL(PrintTemplateUtil.getBaseUrlCssFolder(), htmlToShow, "text/html", "utf-8", null);
                } else {
                    mProgressbar.stop();
                }
            }
        }.execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_print_template_with_toolbar, container, false);
        ButterKnife.bind(this, view);
        // Must come after ButterKnife.bind, because loadData uses the bound views.
        loadData();
        return view;
    }

    public void print() {
        SettingTextPrintUtil.setIsSunmiPrinter57(false);
        // Only the first printer returned for "0" is checked. An empty or null list, or a printer
        // failing checkPrinterCanPrint, leads to the setup prompt in the else branch.
        List<PrinterModel> printerModelList = WorkWithDb.getInstance().getListPrinter("0");
        if (printerModelList != null && printerModelList.size() > 0 && CheckPrintTask.checkPrinterCanPrint(printerModelList.get(0))) {
            final PrintTaskModel printTaskModel = new PrintTaskModel();
            // A printer that is not local is not used. The dialog shows a toast, dismisses and
            // still reports printDone.
            if (!CheckPrintTask.isPrinterLocal(printerModelList.get(0))) {
                CustomToast.customToast(getContext().getResources().getString(R.string.not_support_print_another_device), getContext());
                dismiss();
                mListener.printDone();
                return;
            }
            // The task is built with type 0, printer type 0, one copy and the current time as its
            // timestamp.
            printTaskModel.setTypePrintTask(0);
            Bitmap bitmap = screenCapture();
            printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
            printTaskModel.setTypePrinter(0);

            printTaskModel.setTimesPrint(1);
            // On failure a toast and a printer-setup dialog appear while this dialog stays open.
            // On success the listener is told before the dialog is dismissed.
            PrintRoundQueue.printImmediate(bitmap, getActivity(), printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
                @Override
                public void printFailed() {
                    CustomToast.customToast(getActivity().getResources().getString(R.string.failed), getActivity());
                    AttentionDialog.showAndSetupPrinter(getActivity().getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order), getResources().getString(R.string.message_print_error));
                }

                @Override
                public void printSuccess() {
                    CustomToast.customToast(getActivity().getResources().getString(R.string.message_success), getActivity());
                    mListener.printDone();
                    dismiss();
                }
            });
        } else {
            // No usable printer, so the user is asked to set one up and nothing is printed.
            AttentionDialog.showAndSetupPrinter((getActivity()).getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order), getResources().getString(R.string.message_setting_print_machine));
        }
    }

    /**
     * Captures the scroll view holding the WebView; print() calls this after the page reports it
     * has loaded.
     */
    public Bitmap screenCapture() {
        return BitmapToByte.screenCapture(scrollView);
    }

    public void setListener(PrintTransactionListener mListener) {
        this.mListener = mListener;
    }

    public void setTransactionModel(TransactionModel mTransactionModel) {
        this.mTransactionModel = mTransactionModel;
    }

    /**
     * Shows the dialog under TAG in the given manager.
     */
    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);

    }

    /**
     * Callback the dialog's owner implements to learn that printing has finished or was skipped.
     */
    public interface PrintTransactionListener {
        void printDone();
    }
}
