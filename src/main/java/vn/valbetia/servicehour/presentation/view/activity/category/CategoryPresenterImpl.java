/*
 * Mediates between SelectCategoryActivity, shown through CategoryView, and category storage. load
 * queries the local database on a background thread and posts message 1 or 2 to a Handler, which
 * calls onSuccess or onFailed. The view answers onSuccess by calling fill, which puts the list
 * into one long-lived adapter and returns it through onDone. insert posts a form to the server,
 * stores the created category locally on success and calls onRefresh, which makes the activity
 * call load again. The categories field is shared: doInBackground writes it and the handler reads
 * it.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultCategory;
import vn.valbetia.servicehour.presentation.server_interface.SendToServer;
import vn.valbetia.servicehour.presentation.view.adapter.category.SelectCategoryAdapter;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CategoryPresenterImpl implements CategoryPresenter{
    private Context context;
    private CategoryView categoryView;
    private final String TAG = CategoryPresenterImpl.class.getSimpleName();
    private List<CategoryModel> categories;
    private SelectCategoryAdapter adapter;
    /**
     * Built without an explicit Looper, so it uses the constructing thread's Looper. That is the
     * main thread when the activity creates the presenter in onCreate, so view callbacks leave the
     * AsyncTask worker thread. Returning false passes the message on to Handler's own
     * handleMessage, which is not overridden here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    categoryView.onSuccess(categories);
                    break;

                case 2:
                    // Used for both a null and an empty query result, so the view shows its fixed
                    // attention text.
                    categoryView.onFailed(context.getResources().getString(R.string.title_no_data));
                    break;
            }
            return false;
        }
    });

    public CategoryPresenterImpl(Context context, CategoryView categoryView) {
        this.context = context;
        this.categoryView = categoryView;

        // Only this one adapter is ever created; each fill replaces its data, so the RecyclerView
        // keeps the same adapter across reloads.
        adapter = new SelectCategoryAdapter(context, new ArrayList<CategoryModel>(), 0);
        adapter.setListener(new SelectCategoryAdapter.OnItemCategorySelectedListener() {
            @Override
            public void onItemCategoryClickListener(CategoryModel model) {
                // A tapped item goes to the view, which finishes the activity with that category's
                // server id as the result.
                if (categoryView != null)
                    categoryView.onSelectedListener(model);
            }

            @Override
            public void onRemoveCategoryInventoryClickListener(CategoryModel model) {

            }
        });
    }

    @Override
    public void fill(List<CategoryModel> categories) {
        // Hands over the same adapter instance on every call, so calling setAdapter again in
        // onDone only swaps in the refreshed list.
        if (adapter != null) {
            adapter.setCategories(categories);
            categoryView.onDone(adapter);
        }
    }

    @Override
    public void insert(final String name, final int foodFlag, final int inventoryFlag, final String parentId) {
        // Uses the default locale and time zone. The same string goes to the server as last_update
        // and into the local record as the modified time, so both copies match.
        String dateCurrent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The login token is read on every insert and sent in the form as "token".
        String token = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.token");
        try {
            // Without connectivity no request is built, and the view gets the network attention
            // text through onFailedNetwork, which also dismisses its progress dialog.
            if (CheckingInternet.checkingInternet(context)) {
                // Chuan bi danh sach tham so
                Map<String,String> stringMap = new HashMap<>();
                stringMap.put("category[menu_name]", name);
                stringMap.put("category[shop_id]", GetDataToCommunicate.returnShopId(context));
                stringMap.put("category[menu_desc]", "");
                // parent_id is always sent as "0"; the caller's parentId is sent only as
                // category_parent_local_id further down.
                stringMap.put("category[parent_id]", "" + 0);
                stringMap.put("category[status]", "");
                // Both flags are sent as decimal strings, so foodFlag 1 becomes "1" and
                // inventoryFlag 0 becomes "0".
                stringMap.put("category[menu_flag]", "" + foodFlag);
                stringMap.put("category[manage_flag]", "" + inventoryFlag);
                stringMap.put("category[orderIndexMenus]", "" + 0);
                stringMap.put("token", token);
                stringMap.put("category[last_update]", dateCurrent);
                stringMap.put("menu_small_thumbnail", "");
                stringMap.put("category[category_parent_local_id]", GetDataToCommunicate.convertObjectToString(parentId));

                // Gui ket qua toi server
                SendToServer sendToServer = new SendToServer();
                sendToServer.run(stringMap, 0);
                sendToServer.getCallbackCategory().enqueue(new Callback<ResultCategory>() {
                    @Override
                    public void onResponse(Call<ResultCategory> call, Response<ResultCategory> response) {
                        ResultCategory input = response.body();
                        if (input != null) {
                            // The local record is written only for the exact status "success". Any
                            // other status shows the server's own message inside
                            // message_error_add_by_code.
                            if (input.getStatus().equals("success")) {
                                try {
                                    // Built from the request values plus the server's menu id,
                                    // which onSelectedListener later returns as the chosen
                                    // category id.
                                    CategoryModel category = new CategoryModel();
                                    category.setName(name);
                                    category.setTimeModified(dateCurrent);
                                    category.setName(name);
                                    category.setTimeModified(dateCurrent);
                                    category.setMenu_flag(foodFlag);
                                    category.setManage_flag(inventoryFlag);
                                    category.setCatagoryServerId(input.getData().getMenuId());
                                    WorkWithDb.getInstance().create(category);
                                    // The activity shows a success toast, dismisses progress and
                                    // calls load, so the new category appears after the database
                                    // is read again.
                                    categoryView.onRefresh();
                                } catch (Exception e) {
                                    // Any exception while reading the response data or writing to
                                    // the database ends here with a fixed text instead of a
                                    // localized message.
                                    categoryView.onFailedNetwork("TASK--> Create category---> FAILED");
                                    e.printStackTrace();
                                }
                            } else {
                                categoryView.onFailedNetwork(context.getResources().getString(R.string.message_error_add_by_code, input.getMessage()));
                            }
                        } else {
                            // Retrofit gives a null body for non-successful HTTP responses, and
                            // those get the generic create-group error.
                            categoryView.onFailedNetwork(context.getResources().getString(R.string.message_error_create_new_group));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultCategory> call, Throwable t) {
                        t.printStackTrace();
                        // Transport or conversion failures show the exception's message inside the
                        // same localized template as server errors.
                        categoryView.onFailedNetwork(context.getResources().getString(R.string.message_error_add_by_code, t.getMessage()));
                    }
                });
            } else {
                categoryView.onFailedNetwork(context.getResources().getString(R.string.attention_dialog_title_network));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void load() {
        // Each call starts a new AsyncTask. For example, 3 matching rows send what 1 and onSuccess
        // receives those 3 rows, while 0 rows or null send what 2.
        new AsyncTask<Void,Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Assigns a new list instead of clearing the old one, so the list already given to
                // the adapter is not changed while the query runs.
                categories = new ArrayList<>();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Runs on the worker thread; the Message sent afterwards makes this assignment
                // visible to the handler on the main thread.
                categories = WorkWithDb.getInstance().getAllByFlagManage();
                if ((categories != null)
                        && (categories.size() > 0)) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
                return null;
            }
        }.execute();
    }
}
