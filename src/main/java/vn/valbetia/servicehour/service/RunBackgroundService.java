/*
 * Runs a caller-supplied list of numbered background API jobs. Each start intent is handled in
 * turn on the IntentService worker thread. onHandleIntent reads the int array "KEY_LIST_TASK" into
 * taskList, and runTasks walks it in order, creating a fresh ApiTask for each recognised tag. The
 * service makes itself a foreground service when it is created.
 */
package vn.valbetia.servicehour.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.api_task.ApiTask;

public class RunBackgroundService extends IntentService {

    /**
     * Replaced by each intent; holds the tags to run, in array order.
     */
    int[] taskList;

    public RunBackgroundService() {
        super("RunBackgroundService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Promotes the service to the foreground on creation, under its own channel id.
        ServiceRunning.startForegroundService(RunBackgroundService.this, "CHANEL_ID_RUNBACKGROUND");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The array extra must be present; if it is missing, taskList is null and the loop in
        // runTasks throws.
        taskList = intent.getIntArrayExtra("KEY_LIST_TASK");
        runTasks();
    }

    private void runTasks() {
        for (int task : taskList) {
            // Only tags 0 through 17 run, each passed to runTask unchanged; any other value is
            // skipped silently, and a repeated tag runs again.
            switch (task) {
                case 0:
                    runTask(0);
                    break;
                case 1:
                    runTask(1);
                    break;
                case 2:
                    runTask(2);
                    break;
                case 3:
                    runTask(3);
                    break;
                case 4:
                    runTask(4);
                    break;
                case 5:
                    runTask(5);
                    break;
                case 6:
                    runTask(6);
                    break;
                case 7:
                    runTask(7);
                    break;
                case 8:
                    runTask(8);
                    break;
                case 9:
                    runTask(9);
                    break;
                case 10:
                    runTask(10);
                    break;
                case 11:
                    runTask(11);
                    break;
                case 12:
                    runTask(12);
                    break;
                case 13:
                    runTask(13);
                    break;
                case 14:
                    runTask(14);
                    break;
                case 15:
                    runTask(15);
                    break;
                case 16:
                    runTask(16);
                    break;
                case 17:
                    runTask(17);
                    break;
            }
        }
    }

    private void runTask(int tagTask) {
        // Each tag gets its own ApiTask instance, so no task object is shared between tags.
        ApiTask apiTask = new ApiTask(this);
        apiTask.setTagTask(tagTask);
        apiTask.execute();
    }
}
