/*
 * Serializes work on one order across callers, keyed by its local id. A static map records when
 * each order's current holder claimed it. The first caller records itself and runs. Later callers
 * spin until the entry is released or is older than their wait limit, then run without owning it.
 * Each run looks the order up again through WorkWithDb, passes it to ExecuteFunction.execute,
 * releases the entry if this caller claimed it, and hands the result to executeDone. The
 * executeOrder variants do this on the calling thread, the executeOrderAnotherThread variants wait
 * on a new thread and post the rest to the UI handler, and executeWhenAllOrderDone polls until the
 * map is empty.
 */
package vn.valbetia.servicehour.task;

import android.os.CountDownTimer;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import vn.valbetia.servicehour.data.local.LogFile;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;

public class ExecuteSyncOrderTask {
    private final static String TAG = ExecuteSyncOrderTask.class.getSimpleName();
    /**
     * Local id mapped to the millisecond time its holder claimed it; a present entry means the
     * order is busy. Every access in this class locks this map. Entries leave when their holder
     * finishes or once older than DEADLOCK_TIME.
     */
    private static final HashMap<String, Long> mHashAutosyncOrder = new HashMap<>();
    /**
     * Poll started by executeWhenAllOrderDone; each new call cancels and replaces it, so only the
     * latest callback is waited on.
     */
    static CountDownTimer countDownTimer;
    /**
     * Default spin limit for a waiting caller when no wait time is passed.
     */
    public static final long LIMIT_TIME_EXECUTE = 45000;//45s
    public static final long LIMIT_TIME_EXECUTE_ON_UI_BACKGROUND_THREAD = 30000;//30s
    /**
     * Age after which an entry counts as abandoned: a new caller takes the order over, and the
     * done-poll drops it.
     */
    public static final long DEADLOCK_TIME = 60000;//1 min


    /**
     * A null model gives executeDone(false) and returns false without calling execute; otherwise
     * the server-id-aware variant chooses the lookup key.
     */
    public static boolean executeOrder(OrderModel orderModel, ExecuteFunction executeFunction, long... lsLongTimeWait){
        if(orderModel==null){
            executeFunction.executeDone(false);
            return false;
        }
        return executeOrder(orderModel.getId(),orderModel.getLocalId(),orderModel.getOrderServerId(),executeFunction,lsLongTimeWait);
    }

    /**
     * Unlike executeOrder, a null model still runs execute(null) and returns its result, but takes
     * no claim and never calls executeDone.
     */
    public static boolean executeOrderAcceptNull(OrderModel orderModel, ExecuteFunction executeFunction, long... lsLongTimeWait){
        if(orderModel==null){
            return executeFunction.execute(null);

        }
        return executeOrder(orderModel.getId(),orderModel.getLocalId(),orderModel.getOrderServerId(),executeFunction,lsLongTimeWait);
    }

    /**
     * A null model reports executeDone(true) without calling execute; a non-null one goes to the
     * variant that looks the order up by id or local id, so its server id is not used.
     */
    public static void executeOrderAnotherThread(OrderModel orderModel, ExecuteFunction executeFunction, long... timeWait){
        if(orderModel==null){
            executeFunction.executeDone(true);
            return;
        }
        executeOrderAnotherThread(orderModel.getId(),orderModel.getLocalId(),executeFunction,timeWait);
    }

    public static void executeOrderAnotherThread(final long orderId, final String orderLocalId, final ExecuteFunction executeFunction, long... lsLongTimeWait) {
        // Only the first extra argument is read; passing 30000, for example, lets a waiter spin up
        // to 30 s behind the holder instead of 45 s.
        final long executeTimeLimit = (lsLongTimeWait == null || lsLongTimeWait.length <= 0) ? LIMIT_TIME_EXECUTE : lsLongTimeWait[0];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (Long.valueOf(orderId)) {//không được bỏ
                    synchronized (String.valueOf(orderLocalId)){//không được bỏ
                        boolean isExecuteCurrentThread=false;
                        // Check and claim happen under one map lock so two callers cannot both
                        // find the order free and both claim it.
                        synchronized (mHashAutosyncOrder) {
                            // A stale entry makes isDeadLock remove it and return true, so this
                            // caller becomes the new holder.
                            if (mHashAutosyncOrder.containsKey(orderLocalId) && !isDeadLock(mHashAutosyncOrder, orderLocalId)) {
                                isExecuteCurrentThread=false;
                            } else {
                                isExecuteCurrentThread =true;
                                mHashAutosyncOrder.put(orderLocalId, Calendar.getInstance().getTimeInMillis());
                            }
                        }
                        if (!isExecuteCurrentThread) {
                            // Spins until the holder releases or its entry outlives the limit.
                            // Example: holder claims at T, a waiter arrives at T+10 s with the 45
                            // s default, spins until about T+45 s and then runs without a claim,
                            // so it will not release afterwards.
                            while (getStartTime(orderLocalId) != null) {
                                AppLog.error(TAG,"loop");
                                Long timeCallVerify = getStartTime(orderLocalId);
                                // Math.abs makes a clock moved backwards count as elapsed time as
                                // well.
                                if (timeCallVerify != null && Math.abs(Calendar.getInstance().getTimeInMillis() - timeCallVerify) <= executeTimeLimit) {
                                    continue;
                                }
                                break;
                            }
                        } else {
                            AppLog.error(TAG,"not loop");
                        }
                        AppLog.error(TAG,"execute done");
                        final boolean isExecuteCurrentThread1=isExecuteCurrentThread;
                        // Only the waiting runs on the worker; lookup and both callbacks run on
                        // the UI thread, after the worker has left its synchronized blocks.
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // The order is read only after the wait, so it reflects whatever
                                // the earlier holder stored.
                                OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, orderLocalId);
                                boolean result = executeFunction.execute(orderModel);
                                if (isExecuteCurrentThread1) {
                                    // Releasing before executeDone lets a follow-up run started
                                    // from that callback find the order free.
                                    releaseOrder(orderLocalId);
                                }
                                executeFunction.executeDone(result);
                            }
                        });
                    }
                }
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);//ưu tiên cao nhất
        thread.start();
    }

    /**
     * Same flow as the variant above, except the order is always looked up by server id or local
     * id, even when the server id is empty.
     */
    public static void executeOrderAnotherThread(final long orderId,final String orderServerId, final String orderLocalId, final ExecuteFunction executeFunction, long... lsLongTimeWait) {
        final long executeTimeLimit = (lsLongTimeWait == null || lsLongTimeWait.length <= 0) ? LIMIT_TIME_EXECUTE : lsLongTimeWait[0];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (Long.valueOf(orderId)) {//không được bỏ
                    synchronized (String.valueOf(orderLocalId)){//không được bỏ
                        boolean isExecuteCurrentThread=false;
                        synchronized (mHashAutosyncOrder) {
                            if (mHashAutosyncOrder.containsKey(orderLocalId) && !isDeadLock(mHashAutosyncOrder, orderLocalId)) {
                                isExecuteCurrentThread=false;
                            } else {
                                isExecuteCurrentThread =true;
                                mHashAutosyncOrder.put(orderLocalId, Calendar.getInstance().getTimeInMillis());
                            }
                        }
                        if (!isExecuteCurrentThread) {
                            while (getStartTime(orderLocalId) != null) {
                                AppLog.error(TAG,"loop");
                                Long timeCallVerify = getStartTime(orderLocalId);
                                if (timeCallVerify != null && Math.abs(Calendar.getInstance().getTimeInMillis() - timeCallVerify) <= executeTimeLimit) {
                                    continue;
                                }
                                break;
                            }
                        } else {
                            AppLog.error(TAG,"not loop");
                        }
                        AppLog.error(TAG,"execute done");
                        final boolean isExecuteCurrentThread1=isExecuteCurrentThread;
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                OrderModel orderModel = WorkWithDb.getInstance().getOrderByOrderServerIdOrLocalId(orderServerId, orderLocalId);
                                boolean result=executeFunction.execute(orderModel);
                                if (isExecuteCurrentThread1) {
                                    releaseOrder(orderLocalId);
                                }
                                executeFunction.executeDone(result);
                            }
                        });
                    }
                }
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);//ưu tiên cao nhất
        thread.start();
    }

    /**
     * Runs the callback with a null order once no order is held, checking about once a second.
     */
    public static void executeWhenAllOrderDone(ExecuteFunction executeFunction) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With nothing held, execute(null) and executeDone run at once on the calling thread.
        if(mHashAutosyncOrder!=null&&mHashAutosyncOrder.size()>0){
            // One-second countdown; ticks are ignored and only onFinish does work.
            countDownTimer = new CountDownTimer(1000, 500) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    try {
                        synchronized (mHashAutosyncOrder) {
                            Iterator it = mHashAutosyncOrder.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry pair = (Map.Entry) it.next();
                                String key = (String) pair.getKey();
                                Long value = mHashAutosyncOrder.get(key);
                                // Same age rule as isDeadLock: an entry 70000 ms old exceeds 60000
                                // and is dropped, a 20000 ms one stays.
                                boolean isNeedRemove = value == null || Math.abs(Calendar.getInstance().getTimeInMillis() - value) > DEADLOCK_TIME;
                                if (isNeedRemove) {
                                    it.remove();
                                }
                            }
                        }
                        if(mHashAutosyncOrder!=null&&mHashAutosyncOrder.size() > 0) {
                            AppLog.error(TAG, "number of order running : " + mHashAutosyncOrder.size());
                            // Restarting the same timer repeats the check about every second until
                            // the map empties.
                            countDownTimer.start();
                        }else{
                            AppLog.error(TAG,"all order done");
                            // Cleared before the callback so a later call has no finished timer to
                            // cancel.
                            ExecuteSyncOrderTask.countDownTimer=null;
                            executeFunction.executeDone(executeFunction.execute(null));
                        }
                    } catch (Exception e) {
                        LogFile.addLogError("executeWhenAllOrderDone " + e.getMessage());
                    }
                }
            };
            countDownTimer.start();
        }else{
            AppLog.error(TAG,"all order done");
            executeFunction.executeDone(executeFunction.execute(null));
        }

    }

    /**
     * Locks the map; null once the holder has released the entry or it was pruned.
     */
    private static Long getStartTime(String orderLocalId) {
        synchronized (mHashAutosyncOrder) {
            return mHashAutosyncOrder.get(orderLocalId);
        }
    }

    private static void releaseOrder(String orderLocalId) {
        synchronized (mHashAutosyncOrder) {
            mHashAutosyncOrder.remove(orderLocalId);
        }
    }

    //return true nghĩa là deadlock
    private static boolean isDeadLock(HashMap<String, Long> hashAutosyncOrder, String orderId) {
        // Called only while the map lock is held, since it may remove the entry. A missing entry
        // is not a deadlock; one older than 60 s, such as 61000 ms, is removed and reported true.
        Long timeCurrentLongService = hashAutosyncOrder.get(orderId);
        if (timeCurrentLongService == null) {
            return false;
        }
        boolean isNeedRemove = Math.abs(Calendar.getInstance().getTimeInMillis() - timeCurrentLongService) > DEADLOCK_TIME;
        if (isNeedRemove) {
            hashAutosyncOrder.remove(orderId);
            return true;
        }
        return false;
    }

    /**
     * Callbacks for one run: execute gets the looked-up order, or null where passed explicitly,
     * and its return value is handed to executeDone.
     */
    public interface ExecuteFunction {
        boolean execute(OrderModel orderModel);

        void executeDone(boolean result);
    }

    /**
     * Synchronous form: claims or waits on the calling thread, then returns the execute result
     * after executeDone has run.
     */
    public static boolean executeOrder(long orderId, String orderLocalId, ExecuteFunction executeFunction, long... lsLongTimeWait) {
        synchronized (Long.valueOf(orderId)) {//không được bỏ
            synchronized (String.valueOf(orderLocalId)){//không được bỏ
                boolean isExecuteCurrentThread;
                boolean result;
                synchronized (mHashAutosyncOrder) {
                    if (mHashAutosyncOrder.containsKey(orderLocalId) && !isDeadLock(mHashAutosyncOrder, orderLocalId)) {
                        isExecuteCurrentThread=false;
                    } else {
                        isExecuteCurrentThread =true;
                        mHashAutosyncOrder.put(orderLocalId, Calendar.getInstance().getTimeInMillis());
                    }
                }
                if (!isExecuteCurrentThread) {
                    // The limit is needed only on the waiting path, so it is computed here.
                    final long executeTimeLimit = (lsLongTimeWait == null || lsLongTimeWait.length <= 0) ? LIMIT_TIME_EXECUTE : lsLongTimeWait[0];
                    while (getStartTime(orderLocalId) != null) {
                        AppLog.error(TAG,"loop");
                        Long timeCallVerify = getStartTime(orderLocalId);
                        if (timeCallVerify != null && Math.abs(Calendar.getInstance().getTimeInMillis() - timeCallVerify) <= executeTimeLimit) {
                            continue;
                        }
                        break;
                    }
                }else{
                    AppLog.error(TAG,"not loop");
                }
                // Looked up after any wait, so an earlier holder's changes are visible.
                OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, orderLocalId);
                result = executeFunction.execute(orderModel);
                if (isExecuteCurrentThread) {
                    releaseOrder(orderLocalId);
                }
                AppLog.error(TAG,"execute done");
                executeFunction.executeDone(result);
                return result;
            }
        }
    }

    /**
     * Synchronous form that prefers the server id for the lookup when one is given.
     */
    public static boolean executeOrder(long orderId,String orderLocalId,String orderServerId, ExecuteFunction executeFunction, long... lsLongTimeWait) {
        synchronized (Long.valueOf(orderId)) {//không được bỏ
            synchronized (String.valueOf(orderLocalId)){//không được bỏ
                boolean isExecuteCurrentThread;
                boolean result;
                synchronized (mHashAutosyncOrder) {
                    if (mHashAutosyncOrder.containsKey(orderLocalId) && !isDeadLock(mHashAutosyncOrder, orderLocalId)) {
                        isExecuteCurrentThread=false;
                    } else {
                        isExecuteCurrentThread =true;
                        mHashAutosyncOrder.put(orderLocalId, Calendar.getInstance().getTimeInMillis());
                    }
                }
                if (!isExecuteCurrentThread) {
                    final long executeTimeLimit = (lsLongTimeWait == null || lsLongTimeWait.length <= 0) ? LIMIT_TIME_EXECUTE : lsLongTimeWait[0];
                    while (getStartTime(orderLocalId) != null) {
                        AppLog.error(TAG,"loop");
                        Long timeCallVerify = getStartTime(orderLocalId);
                        if (timeCallVerify != null && Math.abs(Calendar.getInstance().getTimeInMillis() - timeCallVerify) <= executeTimeLimit) {
                            continue;
                        }
                        break;
                    }
                }else{
                    AppLog.error(TAG,"not loop");
                }
                OrderModel orderModel;
                // TextUtils.isEmpty treats null and "" alike, so both fall back to the lookup by
                // id or local id.
                if(!TextUtils.isEmpty(orderServerId)) {
                     orderModel = WorkWithDb.getInstance().getOrderByOrderServerIdOrLocalId(orderServerId, orderLocalId);
                }else{
                    orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, orderLocalId);
                }
                result = executeFunction.execute(orderModel);
                if (isExecuteCurrentThread) {
                    releaseOrder(orderLocalId);
                }
                AppLog.error(TAG,"execute done");
                executeFunction.executeDone(result);
                return result;
            }
        }
    }

}
