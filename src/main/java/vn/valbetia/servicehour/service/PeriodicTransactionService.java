package vn.valbetia.servicehour.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatCategoryModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;
import vn.valbetia.servicehour.data.repository.transaction.DataSourceTransaction;
import vn.valbetia.servicehour.data.repository.transaction.RepositoryTransaction;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.activity.PeriodicTransactionActivity;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

/**
 * Dịch vụ tạo tự động các giao dịch lặp lại.
 * Bao gồm các bước:
 * B1: Tạo các giao dịch lặp lại. Lưu xuống db.
 * B2: Lấy danh sach giao dịch hoàn chỉnh.
 * B3: Gửi từng giao dịch đến server, nếu thành công, lưu lại server_id, đã gửi, để có thể xoá hoặc update.
 */
public class PeriodicTransactionService extends Service {

    /**
     * Dates are stored and compared as day strings, so time of day is dropped and every comparison
     * is per day.
     */
    private final String dateFormat = "yyyy-MM-dd";

    /**
     * Set by generateRepeatTransactions; the notification is shown only when at least one
     * transaction was created.
     */
    boolean hasCreatedRepeats = false;
    /**
     * These two counters track addToServer callbacks. The pre-save sync starts once the processed
     * count reaches the total.
     */
    int totalRepeatCount = 0;
    int processedCount = 0;

    /**
     * Gửi broadcast về Repeat transaction list, sau khi service success.
     */
    private void sendSuccessBroadcast() {
        // This is sent once at the end of every onStartCommand, before any server reply arrives,
        // and again after a successful pre-save sync.
        final Intent intent = new Intent();
        intent.setAction("PeriodicServiceSuccess");
        getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Khi một Repeat transaction đã xử lý xong, kiểm tra có đủ để lấy get pre-save transaction không.
     * Nếu đủ lấy get pre
     */
    private void onRepeatProcessed() {
        // Success and failure each count once. With >=, any callback arriving after the total is
        // reached starts another sync.
        processedCount++;
        if (processedCount >= totalRepeatCount) {
            syncPreSaveTransactions();
        }
    }

    public PeriodicTransactionService() {
    }

    @Override
    public void onCreate() {
        // Runs in the foreground on the "CHANEL_ID_PERIODICTRANSACTION" channel.
        super.onCreate();
        //  foreground
        ServiceRunning.startForegroundService(this, "CHANEL_ID_PERIODICTRANSACTION");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //  lấy thời gian chạy
        String time = SharedPreferenceManage.getInstance().getStringReturnNull("vn.valbetia.servicehour.SERVICE_PERIODIC_TRANSACTION_LAST_RUN");
        // On the first run there is no stored date, so yesterday is used. That makes lastTime
        // earlier than today and forces generation.
        if (time == null)
            time = GetDataToCommunicate.getYesterdayDate();

        //  lấy fl chạy, ẩn hiện notify
        Boolean flag = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.SERVICE_PERIODIC_TRANSACTION_RUN_FLAG", false);

        //  ngày hiện tại
        String currentDate = GetDataToCommunicate.convertDate(dateFormat, new Date());

        Date lastTime = GetDataToCommunicate.convertDate(dateFormat, time);
        Date nowTime = GetDataToCommunicate.convertDate(dateFormat, currentDate);

        // Generation runs when the flag was never set or the last run was on an earlier day. A
        // second start on the same day only pushes pending transactions.
        if (!flag || lastTime.compareTo(nowTime) < 0) { //  chưa có lịch, có nhưng đã quá hạn
            // The notification needs both created transactions and a last run that was not today.
            hasCreatedRepeats = false;
            //  gen ra trước
            generateRepeatTransactions(nowTime);
            //  xem có cần hiện notify không
            if (hasCreatedRepeats && !time.equals(currentDate))
                showNotification(getResources().getString(R.string.message_have_take_pay_today));
            //  update lại định nghĩa
            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.SERVICE_PERIODIC_TRANSACTION_RUN_FLAG", true);
            // Stored after generation, so a later start the same day skips to
            // processRepeatTransactions.
            SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.SERVICE_PERIODIC_TRANSACTION_LAST_RUN", currentDate);

            //  add vào danh sách vào sau
            processRepeatTransactions();
        }
        else {
            processRepeatTransactions();
        }

        //  Gửi action success
        sendSuccessBroadcast();

        return START_NOT_STICKY;
    }

    private Vibrator vibrator;

    /**
     * Hiện thông báo
     *
     * @param message message hiện thị
     */
    private void showNotification(String message) {
        // A fixed id means each new notification replaces the previous one.
        final int NOTIFY_ID = 1;
        //  dùng intent kép
        Intent intent = new Intent(this, PeriodicTransactionActivity.class);
        intent.putExtra("currentItem", 1);
        // The synthetic back stack makes Back from PeriodicTransactionActivity go to
        // DashboardActivity rather than leave the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(DashboardActivity.class);
        stackBuilder.addNextIntent(new Intent(this, DashboardActivity.class));
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and refreshes its
        // extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        //  noti
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(getResources().getString(R.string.title_notification_posapp))
                .setSmallIcon(R.drawable.ic_android)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLights(Color.parseColor("#E91E63"), 1000, 2000)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);

        //  action
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        //  show
        notificationManager.notify(NOTIFY_ID, notification);
        //  rung
        if (vibrator == null) vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrator is fetched once and reused; each notification vibrates for 1000 ms.
        vibrator.vibrate(1000);
    }

    /**
     * Đồng bộ danh sách pre-save transaction từ web
     */
    private void syncPreSaveTransactions() {
        RepositoryTransaction.getInstance().getPreSaveTransaction(this, new DataSourceTransaction.OnRepeatTransactionListener.OnGetPreSaveTransaction() {
            @Override
            public void onFailed(String message) {
                // On failure only a toast is shown. Local rows are kept and no second success
                // broadcast is sent.
                CustomToast.customToast(message, getApplicationContext());
            }

            // All server-backed local rows are deleted first. Each returned row then replaces the
            // local row with the same local id, and rows flagged deleted on the server are not
            // re-inserted.
            @Override
            public void onGetSuccess(List<RepeatTransactionModel> repeatTransactionModels) {
                //  Tất cả trong local trước khi lấy về list pre-save transaction
                List<RepeatTransactionModel> allDbServer = WorkWithDb.getInstance().getListRepeatTransactionServer();
                //  Xoá hết list này, coi như không có
                WorkWithDb.getInstance().deleteAllRepeatTransaction(allDbServer);

                //  Lưu tất cả trong list từ server trở về
                for (RepeatTransactionModel repeatTransaction : repeatTransactionModels) {
                    //  Tìm một transaction tương ứng; chỉ một.
                    RepeatTransactionModel localOne = WorkWithDb.getInstance().getRepeatTransactionByLocalId(repeatTransaction.getLocal_id());
                    //  Xoá transaction tương ứng, dù có delete server không
                    WorkWithDb.getInstance().delete(localOne);

                    if (!repeatTransaction.isDelete()) {
                        //  Không bị xoá ở server thì thêm lại
                        WorkWithDb.getInstance().insert(repeatTransaction);
                    }
                }

                //  Sau khi duyệt xong thì update được danh sách pre-save transaction
                sendSuccessBroadcast();
            }
        });
    }

    /**
     * Tạo các repeat transaction
     *
     * @param lastTime ngày hiện tại
     */
    private void generateRepeatTransactions(Date lastTime) {
        //  lấy hết repeat category
        List<RepeatCategoryModel> repeatCategoryModels = WorkWithDb.getInstance().getAllRepeatCategory();
        // A null category list creates nothing, so hasCreatedRepeats stays false.
        if (repeatCategoryModels != null) {
            //  thử từng cái
            for (RepeatCategoryModel repeatCategoryModel : repeatCategoryModels) {
                // mDate starts at the category's stored update date, which holds the next date to
                // generate.
                Calendar mDate = Calendar.getInstance();
                mDate.setTime(GetDataToCommunicate.convertDate(dateFormat, repeatCategoryModel.getUpdate()));

                Calendar maxDate = Calendar.getInstance();
                // The cap is now plus 3000 years. The 5000-year push below puts the saved date
                // past it.
                maxDate.add(Calendar.YEAR, 3000);

                // For repeat 5, one transaction is created only if the category has none yet, and
                // hasCreatedRepeats is not set. The pushed date then fails this check on later
                // runs, and the loop below never runs for it.
                if (repeatCategoryModel.getRepeat() == 5 && mDate.getTime().compareTo(maxDate.getTime()) <= 0) {
                    //  trạng thái kết thúc
                    List<RepeatTransactionModel> checkExists = WorkWithDb.getInstance().getListRepeatTransactionByCategoryLocalId(repeatCategoryModel.getLocal_id());
                    if (checkExists == null || checkExists.size() == 0) {
                        RepeatTransactionModel repeatTransactionModel = new RepeatTransactionModel(repeatCategoryModel);
                        // The local id is the current time in milliseconds followed by a number
                        // that repeats only after a thousand ids, so ids made in one millisecond
                        // differ.
                        repeatTransactionModel.setLocal_id(GetDataToCommunicate.parseStringToLong(TaskRandomIdUnique.getStringInventoryTransactionLocalId()));
                        repeatTransactionModel.setRegdate(GetDataToCommunicate.convertDate(dateFormat, mDate.getTime()));
                        repeatTransactionModel.setUpdate(GetDataToCommunicate.returnNow());
                        WorkWithDb.getInstance().insert(repeatTransactionModel);

                        mDate.add(Calendar.YEAR, 5000);
                    }
                }
                else {
                    // This catches up one transaction per missed period, up to and including
                    // today. A daily category last due two days ago yields three transactions, and
                    // its date moves to tomorrow.
                    while (mDate.getTime().compareTo(lastTime) <= 0) {
                        //  trạng thái thường
                        RepeatTransactionModel repeatTransactionModel = new RepeatTransactionModel(repeatCategoryModel);
                        repeatTransactionModel.setLocal_id(GetDataToCommunicate.parseStringToLong(TaskRandomIdUnique.getStringInventoryTransactionLocalId()));
                        repeatTransactionModel.setRegdate(GetDataToCommunicate.convertDate(dateFormat, mDate.getTime()));
                        repeatTransactionModel.setUpdate(GetDataToCommunicate.returnNow());

                        WorkWithDb.getInstance().insert(repeatTransactionModel);
                        hasCreatedRepeats = true;

                        // Adding one month to a 31st lands on the last day of a shorter month, and
                        // later months keep that earlier day.
                        switch (repeatCategoryModel.getRepeat()) {
                            case 5:
                                //  kết thúc
                                return;
                            case 0:
                                mDate.add(Calendar.DAY_OF_YEAR, 1);
                                break;
                            case 1:
                                mDate.add(Calendar.WEEK_OF_YEAR, 1);
                                break;
                            case 2:
                                mDate.add(Calendar.MONTH, 1);
                                break;
                            case 4:
                                mDate.add(Calendar.YEAR, 1);
                                break;
                            case 3:
                                mDate.add(Calendar.MONTH, 3);
                                break;
                        }
                    }
                }

                //  Rồi update
                repeatCategoryModel.setUpdate(GetDataToCommunicate.convertDate(dateFormat, mDate.getTime()));
                // Saving the advanced date stops the same periods from being generated again on
                // the next run.
                WorkWithDb.getInstance().update(repeatCategoryModel);
            }
        }
    }

    /**
     * Xử lý các repeat
     */
    private void processRepeatTransactions() {
        //  Lấy các repeat transaction bị thay đổi ở local
        List<RepeatTransactionModel> localList = WorkWithDb.getInstance().getAllRepeatTransactionLocal();

        // The total is set before any request is sent, so callbacks that return early are counted
        // against the right total.
        totalRepeatCount = localList.size();
        processedCount = 0;
        // With no local rows, no callback would ever start the sync, so it is started here.
        if (totalRepeatCount == 0) {
            syncPreSaveTransactions();
        }

        for (RepeatTransactionModel repeatTransactionModel : localList) {
            addToServer(repeatTransactionModel);
        }
    }

    /**
     * Thêm vào server
     *
     * @param repeatTransactionModel lịch giao dịch lặp
     */
    private void addToServer(final RepeatTransactionModel repeatTransactionModel) {
        RepositoryTransaction.getInstance().addPreSaveTransaction(this, repeatTransactionModel, new DataSourceTransaction.OnRepeatTransactionListener.OnAddPreSaveTransaction() {
            @Override
            public void addSuccess(String server_id) {
                // Storing the server id records that this row reached the server.
                repeatTransactionModel.setServerId(GetDataToCommunicate.parseStringToLong(server_id));
                WorkWithDb.getInstance().update(repeatTransactionModel);
                onRepeatProcessed();
            }

            @Override
            public void onFailed(String message) {
                // Failures are counted too, so the pre-save sync still runs when some sends fail.
                onRepeatProcessed();
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
