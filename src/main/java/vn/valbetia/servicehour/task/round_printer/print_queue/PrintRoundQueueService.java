/*
 * Runs as a foreground Android service that works through stored print queues, one per index of
 * the array from PrintRoundQueue.getPrintQueueData. Each start command calls print once for every
 * index. print takes the head task of one queue, builds a print task for it and writes the queue
 * back without that head, then starts printing. The listener decides what happens next: a failure
 * puts the task back at the front, and a success either sends it to the back for another copy or
 * deletes its bitmap file, then moves on to the same queue's next head. All queue state is read
 * and written through PrintRoundQueue, so every step sees the stored copy rather than a local one.
 */
package vn.valbetia.servicehour.task.round_printer.print_queue;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.round_printer.model.PrintQueueModel;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_task.FactoryPrintTask;
import vn.valbetia.servicehour.task.round_printer.print_task.OnPrinterListener;
import vn.valbetia.servicehour.task.round_printer.print_task.print_factory.APrintTask;
import vn.valbetia.servicehour.task.round_printer.print_task.print_factory.PrintBitmapTask;
import vn.valbetia.servicehour.task.round_printer.utils.PrintRoundQueueUtils;

public class PrintRoundQueueService extends Service {
    public static final String TAG = PrintRoundQueueService.class.getName();

    public static final int SIZE_OF_PRINTER = 7;


    /**
     * index must lie within the queue array, or the array access throws; an empty queue returns
     * without doing anything. The method is synchronized on the service, and Java locks are
     * reentrant, so the nested call from onSuccess on the same thread does not block.
     */
    private synchronized void print(final int index) {
        if (!PrintRoundQueue.getPrintQueueData(getApplicationContext()).getPrintQueueModels()[index].getQueue().isEmpty()) {
            // peek leaves the head in place until the task and its listener are ready; it is
            // removed further down, just before printing starts.
            final PrintTaskModel printTaskModel = PrintRoundQueue.getPrintQueueData(getApplicationContext()).getPrintQueueModels()[index].getQueue().peek();
            if (printTaskModel != null) {
                // The factory picks the implementation from the task's type code, and each
                // constructor loads its printer from the database at this point.
                final APrintTask aPrintTask = FactoryPrintTask.newPrintTask(printTaskModel, this);
                aPrintTask.setOnPrinterListener(new OnPrinterListener() {
                    @Override
                    public void onFailed(String error) {
                        // The contains check stops a duplicate entry if the task is already back
                        // in the queue; addFirst returns it to the head so it is retried before
                        // the other tasks.
                        if (!PrintRoundQueue.getPrintQueueData(getApplicationContext()).getPrintQueueModels()[index].getQueue().contains(printTaskModel)) {
                            PrintQueueModel[] printQueueModels = PrintRoundQueue.getPrintQueueData(getApplicationContext()).getPrintQueueModels();
                            printQueueModels[index].getQueue().addFirst(printTaskModel);
                            PrintRoundQueue.setPrintQueueData(getApplicationContext(), printQueueModels);
                        }
                        AppLog.error("print_queue " + index + " " + error, PrintRoundQueue.getPrintQueueData(getApplicationContext()).getPrintQueueModels()[index].getQueue().size() + "");
                        PrintRoundQueueUtils.closeSnackbar();
                        PrintRoundQueueUtils.showSnackbar();
                        // onFailed does not call print again, so this queue does not advance from
                        // here; it only refreshes the snackbar and sends this broadcast.
                        sendBroadcast(new Intent().setAction("vn.valbetia.servicehour.SIGNAL_SERVICE_QUEUE_PRINTER"));
                    }

                    @Override
                    public void onSuccess() {
                        AppLog.error("print_queue " + index + " success", PrintRoundQueue.getPrintQueueData(getApplicationContext()).getPrintQueueModels()[index].getQueue().size() + "");
                        // timesPrint counts the copies still to print, so a task at 3 drops to 2
                        // here; hashPrintNext then decides whether another copy is queued.
                        printTaskModel.setTimesPrint(printTaskModel.getTimesPrint() - 1);
                        if (aPrintTask instanceof PrintBitmapTask) {
                            // Only the bitmap task holds a bitmap that must be released after a
                            // successful print.
                            PrintBitmapTask aPrintTask1 = (PrintBitmapTask) aPrintTask;
                            aPrintTask1.destroyPrintBitmap();
                        }
                        if (printTaskModel.hashPrintNext()) {
                            //add message to queue
                            if (!PrintRoundQueue.getPrintQueueData(getApplicationContext()).getPrintQueueModels()[index].getQueue().contains(printTaskModel)) {
                                PrintQueueModel[] printQueueModels = PrintRoundQueue.getPrintQueueData(getApplicationContext()).getPrintQueueModels();
                                // The copy goes to the tail, so the other tasks in this queue
                                // print before it does; a queue holding tasks A(2) and B(1) prints
                                // A, B, A.
                                printQueueModels[index].getQueue().add(printTaskModel);
                                PrintRoundQueue.setPrintQueueData(getApplicationContext(), printQueueModels);
                            }
                        } else {
                            // With no copies left, the count is set to 0 and the task's bitmap
                            // file is deleted; the task is not re-added, so it leaves the queue
                            // for good.
                            printTaskModel.setTimesPrint(0);
                            PrintRoundQueueUtils.deleteFile(printTaskModel.getPathBitmap());
                        }
                        // This recursion continues with the same queue. When a task calls
                        // onSuccess synchronously from inside its print, each call nests deeper on
                        // the stack until the queue is empty.
                        print(index);
                        sendBroadcast(new Intent().setAction("vn.valbetia.servicehour.SIGNAL_SERVICE_QUEUE_PRINTER"));

                    }
                });

                // Parameters must be set before print, because the implementations read the fields
                // that setParamPrint fills.
                aPrintTask.setParamPrint(printTaskModel);
                AppLog.error("print_queue " + index + " start print", PrintRoundQueue.getPrintQueueData(getApplicationContext()).getPrintQueueModels()[index].getQueue().size() + "");

                //remove task in queue
                PrintQueueModel[] printQueueModels = PrintRoundQueue.getPrintQueueData(getApplicationContext()).getPrintQueueModels();
                printQueueModels[index].getQueue().poll();
                PrintRoundQueue.setPrintQueueData(getApplicationContext(), printQueueModels);

                aPrintTask.print();
            }
        }
    }

    /**
     * Each queue is started once here; after that, a queue moves on only through the success
     * callback.
     */
    private synchronized void processPrintQueue() {
        for (int i = 0; i < PrintRoundQueue.getPrintQueueData(getApplicationContext()).
                getPrintQueueModels().length; i++) {
            print(i);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is promoted to the foreground under this channel id as soon as it is
        // created.
        ServiceRunning.startForegroundService(this, "CHANEL_ID_PRINTQUEUE");
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command rescans every queue; the intent is not read, so the null intent from
        // a sticky restart does no harm.
        processPrintQueue();
        // START_STICKY asks the system to recreate the service after killing it, which calls
        // onStartCommand again and rescans the stored queues.
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; work starts only through onStartCommand.
        return null;
    }
}
