/*
 * Drives the print-queue screen: it loads the stored per-printer-type queues into a flat list of
 * header and task rows, removes or prints the rows the user selected, and resets printers before
 * printing. The loaded queue snapshot is kept in printListQueueModel, so getListQueuePrinter (run
 * by start) must load it before cancelPrintBill or printLoopQueue touch it. Printing first resets
 * printers on a background thread. It then sends tasks one at a time from the main thread, each
 * next task starting from the previous one's success callback. Changes to the queues are written
 * back through PrintRoundQueue.setPrintQueueData, and the view is then refreshed from storage.
 */
package vn.valbetia.servicehour.presentation.view.activity.queue_print;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.view.activity.queue_print.adapter.ItemPrintQueueModel;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.ResetPrinter.ExecuteResetPrinter;
import vn.valbetia.servicehour.task.print.ResetPrinter.PrinterResetConstant;
import vn.valbetia.servicehour.task.round_printer.model.PrintListQueueModel;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.round_printer.print_task.FactoryPrintTask;
import vn.valbetia.servicehour.task.round_printer.print_task.OnPrinterListener;
import vn.valbetia.servicehour.task.round_printer.print_task.print_factory.APrintTask;
import vn.valbetia.servicehour.task.round_printer.print_task.print_factory.PrintBitmapTask;
import vn.valbetia.servicehour.task.round_printer.utils.PrintRoundQueueUtils;

public class ViewQueuePrintPresenter implements ViewQueuePrintContact.Presenter {

    private ViewQueuePrintContact.View mView;
    private Context mContext;
    /**
     * Queue snapshot from the last getListQueuePrinter call; cancelPrintBill and printLoopQueue
     * remove cancelled or finished tasks from it and then persist the whole array.
     */
    PrintListQueueModel printListQueueModel;


    public ViewQueuePrintPresenter(Context mContext, ViewQueuePrintContact.View view) {

        this.mContext = mContext;
        this.mView = view;
    }


    @Override
    public void start() {
        mView.onGetListQueuePrinter(getListQueuePrinter());
    }

    /**
     * Deletes each selected task row's bitmap file and removes the task from its printer type's
     * queue in the snapshot, indexed by getTypePrinter; header rows are skipped even when checked.
     * The rows must come from the latest getListQueuePrinter call, since removal looks the task up
     * in the snapshot that call loaded. Storage is rewritten and the list reloaded only if at
     * least one task was removed.
     */
    @Override
    public void cancelPrintBill(List<ItemPrintQueueModel> values) {
        mView.onLoading();
        boolean isChange = false;
        for (ItemPrintQueueModel value : values) {
            if (value.isSelected() && !value.isItemGroup()) {
                PrintRoundQueueUtils.deleteFile(value.getPrintTaskModel().getPathBitmap());
                printListQueueModel.getPrintQueueModels()[value.getPrintTaskModel().getTypePrinter()].getQueue().remove(value.getPrintTaskModel());
                isChange = true;

            }
        }
        if (isChange) {
            PrintRoundQueue.setPrintQueueData(mContext, printListQueueModel.getPrintQueueModels());
            mView.onGetListQueuePrinter(getListQueuePrinter());
        }
        mView.onLoaded();
    }

    /**
     * Reloads the queues from storage, replacing printListQueueModel, and flattens the seven
     * printer-type slots (indices 0 to 6) into rows: a header for each non-empty queue, followed
     * by its tasks numbered from 1, all unselected. For example, if only slot 2 holds two tasks,
     * the result is [header 2, task #1, task #2]. A null model or null array yields an empty list.
     */
    @Override
    public List<ItemPrintQueueModel> getListQueuePrinter() {

        mView.onLoading();
        printListQueueModel = PrintRoundQueue.getPrintQueueData(mContext);
        List<ItemPrintQueueModel> list = new LinkedList<>();
        if (printListQueueModel != null && printListQueueModel.getPrintQueueModels() != null) {
            for (int i = 0; i < 7; i++) {
                if (!printListQueueModel.getPrintQueueModels()[i].getQueue().isEmpty()) {
                    ItemPrintQueueModel itemPrintQueueModel = new ItemPrintQueueModel(i);
                    list.add(itemPrintQueueModel);

                    int count = 1;
                    for (PrintTaskModel printTaskModel : printListQueueModel.getPrintQueueModels()[i].getQueue()) {
                        ItemPrintQueueModel itemPrint = new ItemPrintQueueModel(printTaskModel, count);
                        itemPrint.setSelected(false);
                        list.add(itemPrint);
                        count++;
                    }

                }

            }
        }
        mView.onLoaded();
        return list;
    }

    /**
     * Collects the selected task rows into a deque in list order, and the printer types of header
     * rows into an ordered set. It resets those printers off the main thread, then starts printing
     * from onPostExecute on the main thread. If no task was collected, loading is ended and
     * nothing prints.
     */
    @Override
    public void print(List<ItemPrintQueueModel> values) {
        mView.onLoading();
        new AsyncTask<Void, Void, Deque>() {

            @Override
            protected Deque doInBackground(Void... voids) {


                Set<Integer> listGroup = new LinkedHashSet<>();
                Deque<PrintTaskModel> deque = new LinkedList<>();
                for (ItemPrintQueueModel value : values) {
                    // If cbt selected
                    if (value.isSelected() && !value.isItemGroup()) {

                        deque.add(value.getPrintTaskModel());
                    } else {
                        //add typ printer to group nếu select cả nhóm
                        if (value.isItemGroup()) {
                            listGroup.add(value.getTypePrinterGroup());
                        }
                    }
                }
                //reset printer group nếu có
                if (!listGroup.isEmpty()) {
                    if (resetListPrinterDistinct(listGroup)) {
                        //delay 3s sau đó tiếp tục chạy in
                        try {
                            // The sleep blocks only the background thread; an interrupt cuts the
                            // wait short, and the deque is still returned and printed.
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }


                return deque;
            }

            @Override
            protected void onPostExecute(Deque deque) {
                super.onPostExecute(deque);
                if (!deque.isEmpty()) {
                    try {
                        printLoopQueue(deque);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mView.onLoaded();
                }

            }
        }.execute();


    }

    /**
     * Prints the deque one task per call: it polls the head, builds a task through
     * FactoryPrintTask and recurses from onSuccess, so each task starts only after the previous
     * one reports back. On failure the recursion stops, leaving the rest of the deque unprinted.
     */
    public void printLoopQueue(Deque<PrintTaskModel> dataSet) {
        if (!dataSet.isEmpty()) {
            PrintTaskModel printTaskModel = dataSet.poll();
            if (printTaskModel == null) {
                return;
            }
            APrintTask aPrintTask = FactoryPrintTask.newPrintTask(printTaskModel, mContext);
            aPrintTask.setOnPrinterListener(new OnPrinterListener() {
                @Override
                public void onSuccess() {
                    // Each success uses up one print. If task A still reports hashPrintNext after
                    // its first print while B waits, A is appended behind B, giving the order A,
                    // B, A.
                    printTaskModel.setTimesPrint(printTaskModel.getTimesPrint() - 1);
                    if (aPrintTask instanceof PrintBitmapTask) {
                        ((PrintBitmapTask) aPrintTask).destroyPrintBitmap();
                    }
                    if (printTaskModel.hashPrintNext()) {
                        // The contains check keeps a task from sitting in the deque twice.
                        if (!dataSet.contains(printTaskModel)) {
                            dataSet.add(printTaskModel);
                        }
                    } else {
                        printTaskModel.setTimesPrint(0);
                        PrintRoundQueueUtils.deleteFile(printTaskModel.getPathBitmap());
                        printListQueueModel.getPrintQueueModels()[printTaskModel.getTypePrinter()].getQueue().remove(printTaskModel);
                        // Storage is rewritten, the list reloaded and the success toast shown only
                        // when the finished task was the last one. Until then, removals of earlier
                        // finished tasks exist only in the in-memory snapshot.
                        if (dataSet == null || dataSet.isEmpty()) {
                            PrintRoundQueue.setPrintQueueData(mContext, printListQueueModel.getPrintQueueModels());

                            mView.onGetListQueuePrinter(getListQueuePrinter());
                            String messageSucessPrinter = mContext.getResources().getString(R.string.send_print_data_success);
                            CustomToast.customToast(mContext, messageSucessPrinter, 1);
                            mView.onLoaded();

                        }
                    }
                    printLoopQueue(dataSet);
                }

                @Override
                public void onFailed(String message) {
                    // The failed task is put back at the head with its print count unchanged by
                    // this attempt, and no further task is started.
                    if (!dataSet.contains(printTaskModel)) {
                        dataSet.addFirst(printTaskModel);
                    }
                    mView.onLoaded();
                    mView.onPrintFailed();

                }
            });
            aPrintTask.setParamPrint(printTaskModel);
            aPrintTask.print();
        }


    }

    /**
     * reset printer chưa có in hoặc in failed
     */
    @Override
    public void resetPrinterFailedInQueue() {

        // Loads a fresh copy of the queues into a local variable, leaving the printListQueueModel
        // field untouched. It resets the printer of every type whose queue is not empty and waits
        // 3 s if any reset started. It then starts the print service from the main thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                PrintListQueueModel printListQueueModel = PrintRoundQueue.getPrintQueueData(mContext);
                Set<Integer> listGroup = new LinkedHashSet<>();
                for (int i = 0; i < 7; i++) {
                    if (!printListQueueModel.getPrintQueueModels()[i].getQueue().isEmpty()) {
                        listGroup.add(i);
                    }
                }
                //reset printer group nếu có
                if (!listGroup.isEmpty()) {
                    if (resetListPrinterDistinct(listGroup)) {
                        //delay 3s sau đó tiếp tục chạy in
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }


                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                PrintRoundQueue.startServicePrint(mContext);
            }
        }.execute();


    }

    /**
     * reset danh sach máy in 1 lần
     *
     * @param listPrinter
     */
    private boolean resetListPrinterDistinct(Set<Integer> listPrinter) {
        boolean isResetOk = false;
        for (int id : listPrinter) {
            // The call comes before the OR so that every printer is reset even after one has
            // succeeded; with types {0, 2}, both resetPrinter(0) and resetPrinter(2) run. The
            // result is true if any reset was started.
            isResetOk = resetPrinter(id) || isResetOk;
        }
        return isResetOk;
    }

    /**
     * lấy máy in để thực hiện reset
     *
     * @param idPrinter
     */
    private boolean resetPrinter(int idPrinter) {

        // Only the first printer stored for the type is reset; the type is passed as a string key,
        // and a null or empty result returns false.
        List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter("" + idPrinter);
        if (listPrinter != null && listPrinter.size() > 0) {
            // Connection type 0 is reset over HTTP and type 5 through ExecuteResetPrinter. Any
            // other type returns false and does not by itself cause the 3 s wait.
            int typeConnect = GetDataToCommunicate.parseStringToIntDefaultZero(listPrinter.get(0).getType_connect());
            if (typeConnect == 0) {


                AppLog.error("resetprinter", new Gson().toJson(listPrinter.get(0)));
                resetLanPrinter(listPrinter.get(0).getMac());
                return true;

            } else if (typeConnect == 5) {
                // The reset script and sleep time are looked up by the raw type_connect string,
                // and true is returned as soon as the task is started, without waiting for
                // onResetSuccess.
                new ExecuteResetPrinter(mContext,new ExecuteResetPrinter.OnResultReset() {
                    @Override
                    public void onResetSuccess() {

                    }
                }).execute(listPrinter.get(0).getMac(), PrinterResetConstant.getInstance().getResetPrinterScript().get(listPrinter.get(0).getType_connect()),
                        PrinterResetConstant.getInstance().getSleepTimePrinter().get(listPrinter.get(0).getType_connect()).intValue());
                return true;
            }

        }
        return false;
    }

    /**
     * reset lan printer
     *
     * @param ip
     */
    private void resetLanPrinter(String ip) {
        // Runs synchronously on the calling thread, which for both callers is an AsyncTask
        // background thread. The response body is ignored and an IOException is only printed, so
        // resetPrinter still reports success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://" + ip)
                .build();

        GitHubService service = retrofit.create(GitHubService.class);
        Call<ResponseBody> call = service.listRepos();
        try {
            call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Retrofit interface whose single GET requests the printer's reset page with a reboot flag,
     * relative to the base URL built from the printer's address.
     */
    public interface GitHubService {
        @GET("/reset_prt.htm?reboot=1")
        Call<ResponseBody> listRepos();
    }


}
