/*
 * Loads one month of inventory transaction history from the server, one page per call, and feeds
 * it to a list adapter. getData checks connectivity, builds request parameters from the chosen
 * year and month and the current page, and enqueues a Retrofit call. On a successful response an
 * AsyncTask builds a display title for each transaction, puts a date header before the first
 * transaction of each day, and appends a trailing "progress" marker. It then publishes progress
 * codes that the UI thread turns into adapter updates and view callbacks. The page counter and the
 * row and header lists are shared across loads, refresh and the background task, and are guarded
 * by locking on the presenter.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_history;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.ResultGetInventoryTransaction;
import vn.valbetia.servicehour.presentation.server_interface.inventory.OnTransactionInventory;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.InventoryHistoryAdapter;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.convert.CustomDate;
import vn.valbetia.servicehour.task.convert.ReportType;
import vn.valbetia.servicehour.task.it.ItemClickListener;

public class InventoryHistoryPresenterImpl implements InventoryHistoryPresenter {

    private Context context;
    private InventoryHistoryView view;
    /**
     * Mixed rows in display order: CustomDate headers, master transactions, and a "progress"
     * string at the end while another page may follow.
     */
    private List<Object> objects;
    private InventoryHistoryAdapter adapter;
    /**
     * Reassigned for every successful response, so refresh and onDestroy only reach the latest
     * task.
     */
    AsyncTask<Void, Integer, Void> mAsyncTaskGetData;
    /**
     * Kept so that refresh and onDestroy can cancel the request that is in flight.
     */
    private Call<ResultGetInventoryTransaction> mCall;
    /**
     * Day keys that already have a header row. Because it survives across pages, a day that spans
     * two pages gets only one header.
     */
    private List<String> headers = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and is incremented only after a page that returned
     * data.
     */
    private int mPage = 1;
    private boolean isRefresh = false;
    /**
     * Codes passed from doInBackground through publishProgress and dispatched on the UI thread in
     * onProgressUpdate.
     */
    private final int PROGRESS_LOADING = 1;
    private final int PROGRESS_LAST_PAGE = 2;
    private final int PROGRESS_FAILED = 3;
    private final int PROGRESS_SUCESS = 4;

    public InventoryHistoryPresenterImpl(Context context, InventoryHistoryView view) {
        this.context = context;
        this.view = view;
        objects = new ArrayList<>();
        // The adapter is created once over a copy of this list; later loads hand it a fresh copy
        // through list().
        adapter = new InventoryHistoryAdapter(context, new ArrayList<Object>(objects));
        // Only master-row clicks are forwarded to the view.
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClickListener(String id, GetInventoryTransactionModel item) {
            }

            @Override
            public void onItemMasterClickListener(GetInventoryTransactionMasterModel item) {
                view.onItemClick(item);
            }
        });
        // The view receives the adapter only here. Later data reaches it through list().
        view.onSetAdapter(adapter);
    }

    /**
     * Runs on the UI thread from onProgressUpdate. It gives the adapter a copy, so the presenter's
     * list can keep growing on the background thread without changing what is on screen.
     */
    private void list(List<Object> objects) {
        if (adapter != null) {
            adapter.setObjects(new ArrayList<Object>(objects));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getData(String year, String month) {
        if (CheckingInternet.checkingInternet(context)) {
            // The month arrives 1-based and goes to ReportType 0-based, so "3" becomes 2. A
            // non-numeric string throws NumberFormatException here.
            int monthInt = Integer.valueOf(month);
            // getDateFrom and getDateTo below read the range set by this call, so it must come
            // first.
            ReportType.setMonthYear(monthInt - 1, Integer.valueOf(year));
            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken(context));
            map.put("shop_id", GetDataToCommunicate.returnShopId(context));
            map.put("type_inv", "1,2");
            map.put("date_from", ReportType.getDateFrom());
            map.put("date_to", ReportType.getDateTo());
            map.put("page", mPage + "");
            OnTransactionInventory onTransactionInventory = new OnTransactionInventory();
            // The call is built by executeGetCommand and only then returned by
            // getTransactionCallback, so these two steps must stay in this order.
            onTransactionInventory.executeGetCommand(map);
            mCall = onTransactionInventory.getTransactionCallback();
            mCall.enqueue(new Callback<ResultGetInventoryTransaction>() {
                @Override
                public void onFailure(Call<ResultGetInventoryTransaction> call, Throwable t) {
                    // refresh and onDestroy cancel the call, which then arrives here. Returning
                    // early keeps a cancel from showing an error message.
                    if (call.isCanceled()) {
                        return;
                    }
                    view.onRefreshFailed(context.getResources().getString(R.string.message_error_update_history_import_export));
                }

                @Override
                public void onResponse(Call<ResultGetInventoryTransaction> call, final Response<ResultGetInventoryTransaction> response) {
                    final ResultGetInventoryTransaction result = response.body();
                    // Retrofit gives a null body for non-2xx responses, and these are reported the
                    // same way as a network failure.
                    if (result == null) {
                        view.onRefreshFailed(context.getResources().getString(R.string.message_error_update_history_import_export));
                        return;
                    }
                    if (result.getStatus().equals("success")) {
                        // Title building, including local database lookups, runs off the main
                        // thread.
                        mAsyncTaskGetData = new AsyncTask<Void, Integer, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                // Shares a monitor with refresh, so resetting mPage, objects and
                                // headers cannot interleave with building a page.
                                synchronized (InventoryHistoryPresenterImpl.this) {
                                // refresh cancels with cancel(false), so a task that has not
                                // started yet still runs. This check drops a response that refresh
                                // has made stale.
                                if (isCancelled()) {
                                    return null;
                                }
                                if (result.getData().size() > 0) {
                                    // The increment comes before the check below. The first page
                                    // moves 1→2 and removes nothing. The second page moves 2→3 and
                                    // removes the "progress" marker left by the first.
                                    mPage++;
                                    publishProgress(PROGRESS_LOADING);
                                    //remove progress bar
                                    if (mPage > 2) {
                                        objects.remove(objects.size() - 1);
                                    }
                                    for (int i = 0; i < result.getData().size(); i++) {
                                        String title = "";
                                        GetInventoryTransactionMasterModel master = result.getData().get(i);
                                        List<GetInventoryTransactionModel> items = master.getItems();
                                        // With no items the title stays "".
                                        if (items != null && items.size() > 0) {
                                            // One item gives "Name ". If the server name is empty
                                            // or the literal "null", the name comes from the local
                                            // database by id and shop. If that lookup finds
                                            // nothing, the title stays empty. A non-numeric id
                                            // makes Long.parseLong throw.
                                            if (items.size() == 1) {
                                                if (TextUtils.isEmpty(items.get(0).getInventoryName()) || items.get(0).getInventoryName().equalsIgnoreCase("null")) {
                                                    if (WorkWithDb.getInstance()
                                                            .getInventory(Long.parseLong(items.get(0).getInventoryId()), items.get(0).getShopId(), 0) != null) {
                                                        title = WorkWithDb.getInstance()
                                                                .getInventory(Long.parseLong(items.get(0).getInventoryId()), items.get(0).getShopId(), 0)
                                                                .getName() + " ";
                                                    }
                                                } else {
                                                    title = items.get(0).getInventoryName() + " ";
                                                }
                                            } else if (items.size() == 2) {
                                                if (TextUtils.isEmpty(items.get(0).getInventoryName()) || items.get(0).getInventoryName().equalsIgnoreCase("null")) {
                                                    if (WorkWithDb.getInstance()
                                                            .getInventory(GetDataToCommunicate.parseStringToLong(items.get(0).getInventoryId()), items.get(0).getShopId(), 0) != null) {
                                                        title = WorkWithDb.getInstance()
                                                                .getInventory(Long.parseLong(items.get(0).getInventoryId()), items.get(0).getShopId(), 0)
                                                                .getName() + ", ";
                                                    }
                                                } else {
                                                    title = items.get(0).getInventoryName() + ", ";
                                                }
                                                if (TextUtils.isEmpty(items.get(1).getInventoryName()) || items.get(1).getInventoryName().equalsIgnoreCase("null")) {
                                                    if (WorkWithDb.getInstance()
                                                            .getInventory(Long.parseLong(items.get(1).getInventoryId()), items.get(1).getShopId(), 0) != null) {
                                                        title += WorkWithDb.getInstance()
                                                                .getInventory(Long.parseLong(items.get(1).getInventoryId()), items.get(1).getShopId(), 0)
                                                                .getName() + " ";
                                                    }
                                                } else {
                                                    title += items.get(1).getInventoryName() + " ";
                                                }
                                            } else {
                                                // Three or more items give only the first three
                                                // names, followed by ",...", for example "A, B,
                                                // C,...".
                                                if (TextUtils.isEmpty(items.get(0).getInventoryName()) || items.get(0).getInventoryName().equalsIgnoreCase("null")) {
                                                    if (WorkWithDb.getInstance()
                                                            .getInventory(Long.parseLong(items.get(0).getInventoryId()), items.get(0).getShopId(), 0) != null) {
                                                        title = WorkWithDb.getInstance()
                                                                .getInventory(Long.parseLong(items.get(0).getInventoryId()), items.get(0).getShopId(), 0)
                                                                .getName() + ", ";
                                                    }
                                                } else {
                                                    title = items.get(0).getInventoryName() + ", ";
                                                }
                                                if (TextUtils.isEmpty(items.get(1).getInventoryName()) || items.get(1).getInventoryName().equalsIgnoreCase("null")) {
                                                    if (WorkWithDb.getInstance()
                                                            .getInventory(Long.parseLong(items.get(1).getInventoryId()), items.get(1).getShopId(), 0) != null) {
                                                        title += WorkWithDb.getInstance()
                                                                .getInventory(Long.parseLong(items.get(1).getInventoryId()), items.get(1).getShopId(), 0)
                                                                .getName() + ", ";
                                                    }
                                                } else {
                                                    title += items.get(1).getInventoryName() + ", ";
                                                }
                                                if (TextUtils.isEmpty(items.get(2).getInventoryName()) || items.get(2).getInventoryName().equalsIgnoreCase("null")) {
                                                    if (WorkWithDb.getInstance()
                                                            .getInventory(Long.parseLong(items.get(2).getInventoryId()), items.get(2).getShopId(), 0) != null) {
                                                        title += WorkWithDb.getInstance()
                                                                .getInventory(Long.parseLong(items.get(2).getInventoryId()), items.get(2).getShopId(), 0)
                                                                .getName() + ",...";
                                                    }
                                                } else {
                                                    title += items.get(2).getInventoryName() + ",...";
                                                }
                                            }
                                        }
                                        master.setTitle(title);
                                        // Cuts the timestamp to a yyyy-MM-dd day key, which is
                                        // used for grouping.
                                        String date = GetDataToCommunicate.convertFormatDate(master.getDateCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                                        if (!headers.contains(date)) {
                                            headers.add(date);
                                            objects.add(new CustomDate(date, context));
                                        }
                                        objects.add(master);
                                    }
                                    // Added after every non-empty page. The next non-empty page
                                    // removes it first, and an empty page removes it for good.
                                    objects.add("progress");

                                    publishProgress(PROGRESS_SUCESS);
                                } else {
                                    // An empty page after earlier data drops the marker and shows
                                    // the final list. An empty first page (mPage still 1) clears
                                    // the adapter and reports no data. In both cases the view is
                                    // then told there are no more pages.
                                    if (mPage >= 2 && objects.get(objects.size() - 1).equals("progress")) {
                                        objects.remove(objects.size() - 1);
                                        publishProgress(PROGRESS_SUCESS);
                                    } else {
                                        publishProgress(PROGRESS_FAILED);
                                    }
                                    publishProgress(PROGRESS_LAST_PAGE);
                                }
                                return null;
                                }
                            }

                            @Override
                            protected void onProgressUpdate(Integer... values) {
                                super.onProgressUpdate(values);
                                // Each publishProgress call delivers one code.
                                switch (values[0]) {
                                    case PROGRESS_LOADING:
                                        view.onLoading();
                                        break;
                                    case PROGRESS_LAST_PAGE:
                                        view.onLastPage();
                                        break;
                                    case PROGRESS_FAILED:
                                        // Shows an empty list rather than leaving rows from an
                                        // earlier load.
                                        list(new ArrayList<Object>());
                                        view.onLoadFailed(context.getResources().getString(R.string.message_no_import_export_data));
                                        break;
                                    case PROGRESS_SUCESS:
                                        list(objects);
                                        view.onRefreshSuccess();
                                        break;
                                }

                            }
                        };
                        mAsyncTaskGetData.execute();
                    } else {
                        // The server answered, but with a non-success status. Its own message is
                        // shown.
                        view.onRefreshFailed(result.getMessage());
                    }

                }
            });
        } else {
            // Without a connection no request is made and the state is left unchanged.
            view.onConnectionError(context.getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    @Override
    public void onDestroy() {
        if (mCall != null) {
            // A cancelled call ends in onFailure, which returns without notifying the view.
            mCall.cancel();
        }
        if (mAsyncTaskGetData != null) {
            if (!mAsyncTaskGetData.isCancelled()) {
                // cancel(true) also interrupts the worker. The isCancelled check in doInBackground
                // only runs once, at the start.
                mAsyncTaskGetData.cancel(true);
            }
        }
    }

    @Override
    public void refresh(String year, String month) {
        if (mCall != null) {
            mCall.cancel();
        }
        if (mAsyncTaskGetData != null) {
            // cancel(false) lets a task already building a page finish under the lock. The reset
            // below waits for that lock.
            mAsyncTaskGetData.cancel(false);
        }
        synchronized (this) {
            mPage = 1;
            isRefresh = true;
            // The lists are replaced rather than cleared, so the adapter keeps its own copy until
            // the next list() call.
            objects = new ArrayList<>();
            headers = new ArrayList<>();
        }
        // With mPage reset, this requests page 1 again.
        getData(year, month);
    }
}
