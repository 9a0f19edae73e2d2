/*
 * Keeps seven print queues, one per printer index, persisted as a single Base64-encoded
 * shared-preference string, and sends jobs to printers. Each change reads the whole set with
 * getPrintQueueData, edits one deque and writes the full array back with setPrintQueueData. The
 * methods doing this are static synchronized and share the class lock, so their read-modify-write
 * steps do not interleave. insertCommandPrintAndPrintQueue queues a job and starts
 * PrintRoundQueueService. printImmediate prints straight away, repeats for remaining copies and,
 * on failure, queues the job instead. The static isPrinting flag is raised when either starts a
 * print and is lowered in this class only when an immediate print fails.
 */
package vn.valbetia.servicehour.task.round_printer.print_queue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.Calendar;
import java.util.LinkedList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.gcm.Base64;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.round_printer.model.PrintListQueueModel;
import vn.valbetia.servicehour.task.round_printer.model.PrintQueueModel;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_task.FactoryPrintTask;
import vn.valbetia.servicehour.task.round_printer.print_task.OnPrinterListener;
import vn.valbetia.servicehour.task.round_printer.print_task.print_factory.APrintTask;
import vn.valbetia.servicehour.task.round_printer.print_task.print_factory.PrintBitmapTask;
import vn.valbetia.servicehour.task.round_printer.utils.PrintRoundQueueUtils;

public class PrintRoundQueue {
    public static boolean isPrinting;

    /**
     * True only when the current activity's local class name contains one of the two print screen
     * names; a null activity or any exception while reading the name gives false.
     */
    public static boolean checkActivityPrint() {
        if (MyApp.getActivity() == null)
            return false;

        try {
            return MyApp.getActivity().getLocalClassName().contains("PrintAnotherDeviceActivity")
                    || MyApp.getActivity().getLocalClassName().contains("PrintOrderActivity");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return false;
    }

    /**
     * Starts from a fresh model, then replaces it with the decoded stored value; decoding errors
     * revert to a fresh model. The check in finally also swaps in a fresh model when the array is
     * null or shorter than seven. Because the method returns from finally, any other exception,
     * such as a failed cast, is dropped and the model held at that point is returned. An array
     * with seven or more entries is kept as it is, even if some slots are null.
     */
    public static synchronized PrintListQueueModel getPrintQueueData(Context context) {
        PrintListQueueModel printListQueueModel = newPrintListQueueModel();
        try {
            printListQueueModel = (PrintListQueueModel) Base64.decodeToObject(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.DATA_DEQUEUE_PRINT_TASK"));
        } catch (IOException e) {
            e.printStackTrace();
            printListQueueModel = newPrintListQueueModel();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            printListQueueModel = newPrintListQueueModel();
        } finally {
            // Stored data without all 7 queues is replaced by a fresh model
            if (printListQueueModel.getPrintQueueModels() == null || printListQueueModel.getPrintQueueModels().length < 7) {
                printListQueueModel = newPrintListQueueModel();
            }
            return printListQueueModel;
        }
    }

    /**
     * Repairs loaded data, whose slots or deques may be null because getPrintQueueData checks only
     * the array length, and writes the repaired array back.
     */
    private static synchronized void initOnLyQueue(Context context) {
        PrintListQueueModel printListQueueModel = getPrintQueueData(context);
        PrintQueueModel[] printQueueModels = printListQueueModel.getPrintQueueModels();
        // Check [PrintQueueModel] in [Array]
        for (int x = 0; x < 7; x++) {
            if (printQueueModels[x] == null) {
                printQueueModels[x] = new PrintQueueModel();
            }
        }
        // Check [Queue] in [PrintQueueModel]
        for (int x = 0; x < 7; x++) {
            if (printQueueModels[x].getQueue() == null) {
                printQueueModels[x].setQueue(new LinkedList<PrintTaskModel>());
            }
        }
        setPrintQueueData(context, printQueueModels);
    }

    /**
     * After the repair, pending bills cause the snackbar to be closed and shown again.
     */
    public static synchronized void initQueue(Context context) {
        initOnLyQueue(context);
        if (PrintRoundQueueUtils.getNumberOfBillPrintInQueue() > 0) {
            PrintRoundQueueUtils.closeSnackbar();
            PrintRoundQueueUtils.showSnackbar();
        }
    }

    /**
     * typePrinter selects the deque and must index the array. PrintTaskModel does not override
     * equals, so contains matches only the same object instance, and tasks read back from storage
     * are new instances. The array is saved only when a task was added.
     */
    private static synchronized void insertCommandPrint(Context context, PrintTaskModel printTaskModel) {
        PrintListQueueModel printListQueueModel = getPrintQueueData(context);
        if (!printListQueueModel.getPrintQueueModels()[printTaskModel.getTypePrinter()].getQueue().contains(printTaskModel)) {
            printListQueueModel.getPrintQueueModels()[printTaskModel.getTypePrinter()].getQueue().add(printTaskModel);  // Insert into PrintQueue
            setPrintQueueData(context, printListQueueModel.getPrintQueueModels());
        }
    }

    /**
     * isPrinting is raised even when the job is already queued, in which case nothing is saved or
     * started. A given bitmap is written to a file named from the current time, and its path is
     * kept on the task so the image stays reachable from the serialized queue.
     */
    public static synchronized void insertCommandPrintAndPrintQueue(final Context context, final PrintTaskModel printTaskModel, Bitmap bitmap) {
        isPrinting = true;
        PrintListQueueModel printListQueueModel = getPrintQueueData(context);
        if (!printListQueueModel.getPrintQueueModels()[printTaskModel.getTypePrinter()].getQueue().contains(printTaskModel)) {
            if (bitmap != null) {
                String pathBitmap = PrintRoundQueueUtils.saveImageBill(bitmap,
                        context,
                        StringDateFormat.convertDateToIdImagePrinter(Calendar.getInstance().getTime()));
                printTaskModel.setPathBitmap(pathBitmap);
            }
            printListQueueModel.getPrintQueueModels()[printTaskModel.getTypePrinter()].getQueue().add(printTaskModel);  // Insert into PrintQueue

            setPrintQueueData(context, printListQueueModel.getPrintQueueModels());

            startServicePrint(context);
        }

    }

    /**
     * Seven slots, each a new PrintQueueModel with its own empty deque; used as the default
     * whenever stored queues are missing, short or unreadable.
     */
    public static PrintListQueueModel newPrintListQueueModel() {
        PrintListQueueModel printListQueueModel = new PrintListQueueModel(new PrintQueueModel[7]);
        // Check [PrintQueueModel] in [Array]
        for (int x = 0; x < 7; x++) {
            if (printListQueueModel.getPrintQueueModels()[x] == null) {
                printListQueueModel.getPrintQueueModels()[x] = new PrintQueueModel();
            }
        }
        // Check [Queue] in [PrintQueueModel]
        for (int x = 0; x < 7; x++) {
            if (printListQueueModel.getPrintQueueModels()[x].getQueue() == null) {
                printListQueueModel.getPrintQueueModels()[x].setQueue(new LinkedList<PrintTaskModel>());
            }
        }

        return printListQueueModel;
    }

    /**
     * Creates a print task for the model through FactoryPrintTask and sets a listener that drives
     * the copies. Each success lowers timesPrint and, while hashPrintNext holds, prints again with
     * the same bitmap. After the last copy, the bitmap task is released, the bitmap recycled and
     * printSuccess called. For example, timesPrint 2 with task type 0 prints twice, then calls
     * printSuccess once.
     */
    public static void printImmediate(final Bitmap bitmap, final Context context, final PrintTaskModel printTaskModel, final OnPrintCommandListener listener) {
        isPrinting = true;
        final APrintTask aPrintTask = FactoryPrintTask.newPrintTask(printTaskModel, MyApp.getAppContext());
        aPrintTask.setOnPrinterListener(new OnPrinterListener() {
            @Override
            public void onSuccess() {
                AppLog.error("print_queue success", printTaskModel.getAliasOrderName() + "");
                printTaskModel.setTimesPrint(printTaskModel.getTimesPrint() - 1);
                if (printTaskModel.hashPrintNext()) {
                    printImmediate(bitmap, MyApp.getAppContext(), printTaskModel, listener);
                } else {
                    if (aPrintTask instanceof PrintBitmapTask) {
                        ((PrintBitmapTask) aPrintTask).destroyPrintBitmap();
                    }
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    listener.printSuccess();
                }
            }

            // A failure stops the copy chain, warns the user and queues the task with its
            // remaining timesPrint, so copies already printed are not repeated. For a bitmap task,
            // the image is first saved to a file and its path set, because the queue keeps only
            // the path.
            @Override
            public void onFailed(final String errorMsg) {
                isPrinting = false;
                AppLog.error("print_queue failed", printTaskModel.getAliasOrderName() + "");
                CustomToast.customToast(MyApp.getAppContext(), MyApp.getAppContext().getResources().getString(R.string.message_error_print), 1);
                if (aPrintTask instanceof PrintBitmapTask) {
                    if (bitmap != null) {
                        String pathBitmap = PrintRoundQueueUtils.saveImageBill(bitmap,
                                MyApp.getAppContext(),
                                StringDateFormat.convertDateToIdImagePrinter(Calendar.getInstance().getTime()));
                        printTaskModel.setPathBitmap(pathBitmap);
                    }
                }
                PrintRoundQueue.insertCommandPrint(MyApp.getAppContext(), printTaskModel);
                listener.printFailed();
            }
        });
        aPrintTask.setParamPrint(printTaskModel);
        // The bitmap is attached only to bitmap tasks and only when one was given.
        if (aPrintTask instanceof PrintBitmapTask) {
            if (bitmap != null) {
                ((PrintBitmapTask) aPrintTask).setBitmapPrint(bitmap);
            }
        }
        aPrintTask.print();
    }

    /**
     * For one printImmediate call, printSuccess follows the last copy and printFailed the first
     * failed copy.
     */
    public interface OnPrintCommandListener {
        void printFailed();

        void printSuccess();
    }

    /**
     * If encoding fails, an empty string is stored in place of the queues; true is returned in
     * every case.
     */
    public static synchronized boolean setPrintQueueData(Context context, PrintQueueModel[] printQueueModels) {
        PrintListQueueModel printListQueueModel = new PrintListQueueModel(printQueueModels);
        String queue = "";
        try {
            queue = Base64.encodeObject(printListQueueModel);
        } catch (IOException e) {
            e.printStackTrace();
            AppLog.error("print_queue_object", e.getMessage() + "");
        }
        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.DATA_DEQUEUE_PRINT_TASK", queue);

        return true;
    }

    /**
     * Delegates to ServiceRunning to launch PrintRoundQueueService for this context.
     */
    public static synchronized void startServicePrint(Context context) {
        ServiceRunning.startServiceMainOrBackgroundThread(context, new Intent(context, PrintRoundQueueService.class));
    }
}
