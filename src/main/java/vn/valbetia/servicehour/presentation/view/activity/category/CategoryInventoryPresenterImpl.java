/*
 * Keeps a screen's inventory categories in step with the server and the local database, and
 * reports each outcome to the view. Loading reads categories from the database; inserting, editing
 * and deleting call the server first and change local rows only after it reports success.
 * Refreshing is a chain: categories are fetched, then products, then units, and each step starts
 * the next only when it succeeds. Every outcome, from whatever thread it comes, is turned into a
 * numbered message by send() and handled by one Handler that calls the view. The categories list,
 * the category being edited and the adapter are shared between these callbacks and the handler.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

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
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.UnitModel;
import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;
import vn.valbetia.servicehour.data.remote.model.get_server.ProductServer;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultProducts;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultCategory;
import vn.valbetia.servicehour.data.remote.model.unit.ResultGetUnit;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;
import vn.valbetia.servicehour.data.repository.product.DataSourceProduct;
import vn.valbetia.servicehour.data.repository.product.RepositoryProduct;
import vn.valbetia.servicehour.presentation.server_interface.DeleteData;
import vn.valbetia.servicehour.presentation.server_interface.GetListData;
import vn.valbetia.servicehour.presentation.server_interface.GetUnit;
import vn.valbetia.servicehour.presentation.server_interface.SendToServer;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.view.adapter.category.SelectCategoryAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.category.DialogCategory;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.it.ConfirmDialogListener;

/**
 * Results reach the view only through send() and the handler, so view callbacks run on the thread
 * whose Looper the handler took at construction, whichever background or network thread produced
 * the result.
 */
public class CategoryInventoryPresenterImpl implements CategoryInventoryPresenter {

    private CategoryInventoryView view;

    private Context context;

    /**
     * Filled by load() on a background thread and read by message 1. load() replaces this field
     * with a new list rather than filling the old one, so the list given to the adapter in the
     * constructor is not the one load() produces; list() is how new data reaches the adapter.
     */
    private List<CategoryModel> categories;

    private final String TAG = CategoryInventoryPresenterImpl.class.getSimpleName();

    private SelectCategoryAdapter adapter;

    /**
     * Starts as an empty model and is set when a row is clicked. updateCategory changes the same
     * object in place, so message 7 hands the view the updated name and flags without a reload.
     */
    private CategoryModel category;

    private FragmentManager manager;

    /**
     * new Handler(Callback) binds to the Looper of the thread that constructs the presenter, so
     * that thread must have one. Codes: 1 and 2 are the load result, 3 means the adapter is ready,
     * 4 and 5 are refresh failed and done, 6 and 7 edit failed and done, 8 no connection, 9 and 10
     * delete done and failed, 11 and 12 insert done and failed. Returning false also runs
     * Handler's own handleMessage, which does nothing in a plain Handler.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // Reads the field when the message is handled, which is the list load() stored
                // just before it sent 1.
                view.onLoadDone(categories);
                return false;
            }
            if (msg.what == 2) {
                view.onLoadFailed(context.getResources().getString(R.string.message_no_inventory_data));
                return false;
            }
            if (msg.what == 3) {
                view.onDone(adapter);
                return false;
            }
            if (msg.what == 4) {
                //Update thong tin mat hang
                view.onRefreshFailed(context.getResources().getString(R.string.message_error_update_data));
                return false;
            }
            if (msg.what == 5) {
                //Update thong tin mat hang
                view.onRefreshDone();
                return false;
            }

            if (msg.what == 6) {
                view.onUpdateFailed(context.getResources().getString(R.string.message_error_update_group_menu));
                return false;
            }
            if (msg.what == 7) {
                view.onUpdate(category);
                return false;
            }
            if (msg.what == 8) {
                view.onConnectionError(context.getResources().getString(R.string.attention_dialog_title_network));
                return false;
            }
            if (msg.what == 9) {
                view.onDeleteDone(context.getResources().getString(R.string.message_success_delete));
                return false;
            }
            if (msg.what == 10) {
                view.onDeleteFailed(context.getResources().getString(R.string.message_error_delete_group_inventory));
                return false;
            }
            if (msg.what == 11) {
                view.onInsert(context.getResources().getString(R.string.message_success_add));
                return false;
            }
            if (msg.what == 12) {
                view.onInsertFailed(context.getResources().getString(R.string.message_error_add_group_inventory));
                return false;
            }
            // Any other code is ignored.
            return false;
        }
    });

    /**
     * Builds the adapter once and wires both row actions. Nothing is loaded here, so load() or
     * list() has to be called before the view has data.
     */
    public CategoryInventoryPresenterImpl(Context context, CategoryInventoryView view, FragmentManager manager) {
        this.context = context;
        this.view = view;
        this.manager = manager;
        categories = new ArrayList<>();
        category = new CategoryModel();
        adapter = new SelectCategoryAdapter(context, categories, 1);
        adapter.setListener(new SelectCategoryAdapter.OnItemCategorySelectedListener() {
            @Override
            public void onItemCategoryClickListener(CategoryModel model) {
                // The edit dialog opens only when the connection check passes; offline, message 8
                // is sent and no dialog appears.
                if (CheckingInternet.checkingInternet(context)) {
                    updateCategory(model);
                    // Set after the dialog is shown. The dialog's done callback fires later, on
                    // user input, and updateCategory captures its own parameter, which is this
                    // same object, so this order does not change what gets edited.
                    category = model;
                } else {
                    send(8);
                }
            }

            @Override
            public void onRemoveCategoryInventoryClickListener(final CategoryModel model) {
                // Removal asks for confirmation first. The presenter does not delete here: it
                // hands the model to view.onDelete, and the connection is checked only when the
                // user confirms.
                AttentionDialog dialog = new AttentionDialog(context, manager);
                dialog.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        if (CheckingInternet.checkingInternet(context)) {
                            view.onDelete(model);
                        } else {
                            send(8);
                        }
                    }
                });
                dialog.showConfirm(context.getResources().getString(R.string.title_question_delete_by_name), "");
            }
        });
    }

    /**
     * Last step of the refresh chain, reached only after every product is stored. The outer task
     * only starts the Retrofit call; enqueue is asynchronous, so doInBackground returns at once
     * and the callback handles the response. A second task then rewrites the unit table off the
     * callback thread.
     */
    private void getUnits() {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                Map<String, String> datas = new HashMap<>();
                datas.put("token", GetDataToCommunicate.returnToken(context));
                final GetUnit getUnit = new GetUnit();
                getUnit.run(datas);
                getUnit.getCallbackUnit().enqueue(new Callback<ResultGetUnit>() {
                    @Override
                    public void onResponse(Call<ResultGetUnit> call, Response<ResultGetUnit> response) {
                        final ResultGetUnit unit = response.body();
                        if (unit != null) {
                            // A missing body, a status other than success or a network failure
                            // each send 4, so the view sees the same refresh failure whichever
                            // step went wrong.
                            if (unit.getStatus().equals("success")) {
                                @SuppressLint("StaticFieldLeak")
                                AsyncTask<Void, Void, Void> insertUnit = new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        // An empty unit list counts as a failure: 4 is sent and
                                        // the stored units stay, because the table is cleared only
                                        // inside this branch.
                                        if (unit.getData().size() > 0) {
                                            // Xoa het data cu truoc khi luu
                                            WorkWithDb.getInstance().clearData(UnitModel.class);
                                            for (int i = 0; i < unit.getData().size(); i++) {
                                                UnitModel model = new UnitModel();
                                                model.setName(unit.getData().get(i).getName());
                                                // Unit ids arrive as text and are parsed here. Text
                                                // that is not a number throws inside doInBackground
                                                // after the table has been cleared, and no message
                                                // follows.
                                                model.setUnitId(Integer.parseInt(unit.getData().get(i).getId()));
                                                WorkWithDb.getInstance().insert(model);
                                            }
                                            // Sent only after every unit row is inserted, so
                                            // message 5 marks the whole refresh chain as done.
                                            send(5);
                                        } else {
                                            send(4);
                                        }
                                        return null;
                                    }
                                };
                                insertUnit.execute();
                            } else {
                                send(4);
                                String mess = unit.getMessage();
                                Log.e("ERROR", "Error when getting list unit: " + mess);
                            }
                        } else {
                            send(4);
                            Log.e("ERROR", "Error when getting list unit: " + "Null object");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultGetUnit> call, Throwable t) {
                        send(4);
                        String mess = t.getMessage();
                        Log.e("ERROR", "Error when getting list unit: " + mess);
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        };
        task.execute();
    }

    /**
     * The only way results reach the view. It can be called from any thread; the messages are then
     * handled one at a time on the handler's thread, in the order they arrive.
     */
    private void send(int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Opens the edit dialog filled from the given category; its int flags are turned into booleans
     * for the dialog. The request names the category by its server id, but the local row to change
     * is looked up by the id the dialog returns. Both the server update and the local row have to
     * succeed for message 7; otherwise 6 is sent.
     */
    private void updateCategory(CategoryModel category) {
        DialogCategory dialog = new DialogCategory(context);
        dialog.setListener(new DialogCategory.OnDialogCategoryListener() {
            @Override
            public void onDoneClickListener(final String name, final int food, final int inventory, final String id, final String cateParentId) {
                // Unlike the other actions, a lost connection here is reported as 6, an edit
                // failure, not as 8.
                if (CheckingInternet.checkingInternet(context)) {
                    @SuppressLint("StaticFieldLeak")
                    AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // The flags are sent as their int text, so food 1 gives "1". The order
                            // index is always "0", and the parent id goes through
                            // convertObjectToString.
                            Map<String, String> datas = new HashMap<>();
                            datas.put("token", GetDataToCommunicate.returnToken(context));
                            datas.put("category_id", category.getCatagoryServerId());
                            datas.put("category_new_name", name);
                            datas.put("menu_flag", "" + food);
                            datas.put("orderIndexMenus", "" + 0);
                            datas.put("manage_flag", "" + inventory);
                            datas.put("category_parent_local_id", GetDataToCommunicate.convertObjectToString(cateParentId));
                            UpdateData updateData = new UpdateData();
                            updateData.runUpdateCategory(datas);
                            updateData.getDatasCallback().enqueue(new Callback<ResultUpdateDatas>() {

                                @Override
                                public void onResponse(Call<ResultUpdateDatas> call, Response<ResultUpdateDatas> response) {
                                    ResultUpdateDatas updateDatas = response.body();
                                    if (updateDatas != null) {
                                        if (updateDatas.getStatus().equals("success")) {
                                            // The server has already accepted the change at this
                                            // point. If no local row matches id, 6 is sent even
                                            // though the server copy has changed.
                                            CategoryModel model = WorkWithDb.getInstance().getCategory(id);
                                            if (model != null) {
                                                model.setName(name);
                                                model.setMenu_flag(food);
                                                model.setManage_flag(inventory);
                                                WorkWithDb.getInstance().update(model);
                                                // The model object passed in from the click is
                                                // updated too, so the view can redraw from it on
                                                // message 7. The parent id is sent to the server but
                                                // is not stored locally.
                                                category.setName(name);
                                                category.setMenu_flag(food);
                                                category.setManage_flag(inventory);
                                                send(7);
                                            } else {
                                                send(6);
                                            }
                                        } else {
                                            send(6);
                                        }
                                    } else {
                                        send(6);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResultUpdateDatas> call, Throwable t) {
                                    t.printStackTrace();
                                    send(6);
                                }
                            });
                            return null;
                        }
                    };
                    task.execute();
                } else {
                    send(6);
                }
            }
        });
        dialog.show(context.getResources().getString(R.string.dialog_update_info), 1, category.getName(), ConvertIntegerToBoolean.convert(category.getMenu_flag()), ConvertIntegerToBoolean.convert(category.getManage_flag()), category.getCatagoryServerId(), true);
    }

    /**
     * Does no connection check of its own; the list's remove action checks before it calls
     * view.onDelete. Only the token and the category's server id are sent.
     */
    @Override
    public void delete(final CategoryModel category) {
        Map<String, String> datas = new HashMap<>();
        datas.put("token", GetDataToCommunicate.returnToken(context));
        datas.put("category_id", category.getCatagoryServerId());
        DeleteData deleteData = new DeleteData();
        deleteData.runDeleteCategory(datas);
        deleteData.getDeleteCallback().enqueue(new Callback<ResultDelete>() {
            @Override
            public void onResponse(Call<ResultDelete> call, Response<ResultDelete> response) {
                ResultDelete resultDelete = response.body();
                if (resultDelete != null) {
                    // The local row is removed only after the server confirms the delete. If the
                    // local delete throws, 10 is sent.
                    if (resultDelete.getStatus().equals("success")) {
                        try {
                            WorkWithDb.getInstance().delete(category);
                            send(9);
                        } catch (NullPointerException e) {
                            Log.e("ERROR", "NullPointerException when dismissing dialog: " + e);
                            send(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                            send(10);
                        }
                    } else {
                        send(10);
                    }
                } else {
                    send(10);
                }
            }

            @Override
            public void onFailure(Call<ResultDelete> call, Throwable t) {
                t.printStackTrace();
                send(10);
            }
        });
    }

    /**
     * Second step of the refresh chain. It fetches the products with the given map (token and shop
     * id when called from refresh), replaces the stored products and then calls getUnits. An empty
     * product list counts as a failure and sends 4 without touching local data. The database work
     * runs on a new thread rather than on the Retrofit callback thread.
     */
    public void getDataProductFromServer(Map<String, String> map) {
        final GetListData getListData = new GetListData();
        getListData.runGetProduct(map);
        getListData.getProductsCallback().enqueue(new Callback<ResultProducts>() {
            @Override
            public void onResponse(Call<ResultProducts> call, Response<ResultProducts> response) {
                final ResultProducts resultProducts = response.body();
                if (resultProducts != null) {
                    if (resultProducts.getStatus().equals("success")) {
                        if (resultProducts.getData().size() != 0) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Touches each group's food list before anything is
                                        // deleted. A group with a null list throws here, the catch
                                        // sends 4, and the stored products stay as they were.
                                        for (int i = 0; i < resultProducts.getData().size(); i++) {
                                            resultProducts.getData().get(i).getListFood().size();
                                        }
                                        // A failure to clear the old products is only printed.
                                        // Inserting then goes on, so old and new rows can end up
                                        // side by side.
                                        try {
                                            List<ProductModel> models = WorkWithDb.getInstance().getAllProduct();
                                            WorkWithDb.getInstance().deleteAllProduct(models);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Each group's foods become flat ProductModel rows;
                                        // nothing from the group itself is stored.
                                        for (int i = 0; i < resultProducts.getData().size(); i++) {
                                            for (int j = 0; j < resultProducts.getData().get(i).getListFood().size(); j++) {
                                                ProductServer productServer = resultProducts.getData().get(i).getListFood().get(j);
                                                String productServerId = productServer.getFoodId();
                                                String productServerCategory = productServer.getFoodCategory();
                                                ProductModel model = new ProductModel();
                                                model.setProductServerId(productServerId);
                                                model.setInventoryReferId(GetDataToCommunicate.parseStringToLong(productServer.getInventoryReferid()));
                                                model.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(productServer.getIsCurrentPrice()));
                                                model.setName(productServer.getFoodName() == null ? "" : productServer.getFoodName());
                                                // Numeric text fields follow one rule: null or ""
                                                // gives 0, and anything else is parsed. A price of
                                                // "12.5" gives 12.5f, and a place of "2" gives 2.
                                                // Text that does not parse throws and leaves the
                                                // loop through the catch below, and the rows
                                                // inserted before it stay stored.
                                                model.setRegularPrice(productServer.getFoodPrice() == null || productServer.getFoodPrice().equals("") ? 0 : Float.parseFloat(productServer.getFoodPrice()));
                                                model.setInPrice(GetDataToCommunicate.parseStringToFloat(productServer.getInPrice()));
                                                model.setDefaultPrice(0);
                                                model.setExtra(productServer.getExtra());
                                                model.setTakeoutPrice(GetDataToCommunicate.parseStringToFloat(productServer.getPrice2()));
                                                model.setQuantityStorage(0);
                                                model.setFlagFavorite(productServer.getFoodTopFlg() == null || productServer.getFoodTopFlg().equals("") ? 0 : Integer.parseInt(productServer.getFoodTopFlg()));
                                                model.setKitchen_1(productServer.getPlace1() == null || productServer.getPlace1().equals("") ? 0 : Integer.parseInt(productServer.getPlace1()));
                                                model.setKitchen_2(productServer.getPlace2() == null || productServer.getPlace2().equals("") ? 0 : Integer.parseInt(productServer.getPlace2()));
                                                model.setKitchen_3(productServer.getPlace3() == null || productServer.getPlace3().equals("") ? 0 : Integer.parseInt(productServer.getPlace3()));
                                                model.setKitchen_4(productServer.getPlace4() == null || productServer.getPlace4().equals("") ? 0 : Integer.parseInt(productServer.getPlace4()));
                                                model.setKitchen_5(productServer.getPlace5() == null || productServer.getPlace5().equals("") ? 0 : Integer.parseInt(productServer.getPlace5()));
                                                model.setKitchen_6(productServer.getPlace6() == null || productServer.getPlace6().equals("") ? 0 : Integer.parseInt(productServer.getPlace6()));
                                                model.setTimeModified(GetDataToCommunicate.returnNow());
                                                model.setFoodType(productServer.getFoodType() == null || productServer.getFoodType().equals("") ? 0 : Integer.parseInt(productServer.getFoodType()));
                                                model.setRealChange(0);
                                                model.setParent_id(productServer.getParentId() != null && !productServer.getParentId().equals("") ? Long.parseLong(productServer.getParentId()) : 0);
                                                // Memo 2 holds the insert time as epoch milliseconds
                                                // in text. Memo 1 falls back to "0" when type is
                                                // null or empty.
                                                model.setMemo_2("" + new Date().getTime());
                                                model.setMemo_1(productServer.getType() == null || productServer.getType().equals("") ? "0" : productServer.getType());
                                                model.setChild_count(productServer.getChildCount() == null || productServer.getChildCount().equals("") ? 0 : Integer.parseInt(productServer.getChildCount()));

                                                model.setExtra_name(productServer.getExtraName() == null ? "" : productServer.getExtraName());
                                                model.setCombo(productServer.getCombo() == null ? "" : productServer.getCombo());
                                                model.setOrderIndexFood(productServer.getOrder_index_food() == null || productServer.getOrder_index_food().equals("") ? 0 : Integer.parseInt(productServer.getOrder_index_food()));
                                                model.setNameSortFood(productServer.getName_sort_food() == null ? "" : productServer.getName_sort_food());

                                                // Links the product to a local category by its
                                                // server category id. This works only if categories
                                                // were stored first, which is why refresh fetches
                                                // them before products. When none matches, the
                                                // product is stored with no category and no category
                                                // server id.
                                                CategoryModel categoryModel = WorkWithDb.getInstance().getCategory(productServerCategory);

                                                if (null != categoryModel) {
                                                    model.setCategory(categoryModel);
                                                    // Parsed only after a local category has matched
                                                    // this id.
                                                    model.setCategoryServerId(Long.parseLong(productServerCategory));
                                                }
                                                // Price 2 feeds both the takeout price above, as a
                                                // float, and the sell price here, as a double.
                                                model.setSellPrice(GetDataToCommunicate.parseStringToDouble(productServer.getPrice2()));
                                                model.setMemberPrice(GetDataToCommunicate.parseStringToDouble(productServer.getPrice3()));
                                                model.setVipPrice(GetDataToCommunicate.parseStringToDouble(productServer.getPrice4()));
                                                model.setProductCode(GetDataToCommunicate.convertObjectToString(productServer.getFoodCode()));
                                                model.setBarCode(GetDataToCommunicate.convertObjectToString(productServer.getBarCode()));
                                                model.setUnitId(productServer.getUnitId() == null || productServer.getUnitId().equals("") ? "" : productServer.getUnitId());
                                                model.setPricePolicy(GetDataToCommunicate.convertObjectToString(productServer.getPricePolicy()));
                                                model.setGroupPriceId(GetDataToCommunicate.convertObjectToString(productServer.getTablegroupPriceId()));
                                                model.setFoodTax(GetDataToCommunicate.parseStringToDouble(productServer.getFoodTax()));
                                                model.setProductState(productServer.getStatus());
                                                WorkWithDb.getInstance().insert(model);
                                            }
                                        }
                                        // Units are fetched only after every product has been
                                        // stored, so message 5 means products and units were both
                                        // saved. Any exception above skips this call, and the
                                        // catch below reports 4.
                                        getUnits();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        send(4);
                                    }

                                }
                            }).start();
                        } else {
                            send(4);
                        }
                    } else {
                        send(4);
                    }
                } else {
                    send(4);
                }
            }

            @Override
            public void onFailure(Call<ResultProducts> call, Throwable t) {
                //send status error
                send(4);
                t.printStackTrace();
            }
        });
    }

    /**
     * Creates the category on the server first and stores it locally only on success, using the
     * menu id from the response as its server id. The request uses bracketed form keys. Parent,
     * order index and local parent are fixed at "0"; description, status and thumbnail are empty.
     */
    @Override
    public void insert(String name, int menuFlag, int manageFlag) {
        // Offline, only 8 is sent and no request is made.
        if (CheckingInternet.checkingInternet(context)) {
            try {
                Map<String, String> categoryMap = new HashMap<>();
                categoryMap.put("category[menu_name]", name);
                categoryMap.put("category[shop_id]", GetDataToCommunicate.returnShopId(context));
                categoryMap.put("category[menu_desc]", "");
                //mac dinh de o day
                categoryMap.put("category[parent_id]", "0");
                categoryMap.put("category[status]", "");
                categoryMap.put("category[orderIndexMenus]", "0");
                categoryMap.put("category[menu_flag]", "" + menuFlag);
                categoryMap.put("category[manage_flag]", "" + manageFlag);
                categoryMap.put("category[category_parent_local_id]", "0");
                categoryMap.put("token", GetDataToCommunicate.returnToken(context));
                categoryMap.put("category[last_update]", GetDataToCommunicate.returnNow());
                categoryMap.put("menu_small_thumbnail", "");
                SendToServer toServer = new SendToServer();
                toServer.run(categoryMap, 0);
                toServer.getCallbackCategory().enqueue(new Callback<ResultCategory>() {
                    @Override
                    public void onResponse(Call<ResultCategory> call, Response<ResultCategory> response) {
                        ResultCategory resultCategory = response.body();
                        if (resultCategory != null) {
                            if (resultCategory.getStatus().equals("success")) {
                                try {
                                    CategoryModel model = new CategoryModel();
                                    model.setName(name);
                                    model.setTimeModified(GetDataToCommunicate.returnNow());
                                    model.setMenu_flag(menuFlag);
                                    model.setManage_flag(manageFlag);
                                    model.setCatagoryServerId(resultCategory.getData().getMenuId());
                                    // If the local create fails after the server accepted the
                                    // category, 12 is sent and the category then exists on the
                                    // server only.
                                    WorkWithDb.getInstance().create(model);
                                    send(11);
                                } catch (Exception e) {
                                    send(12);
                                    e.printStackTrace();
                                }
                            } else {
                                send(12);
                            }
                        } else {
                            send(12);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultCategory> call, Throwable t) {
                        t.printStackTrace();
                        send(12);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            send(8);
        }
    }

    /**
     * Hands an already loaded list to the adapter and always sends 3, even when categories is null
     * or empty. Message 3 passes the adapter, not the list, to the view.
     */
    @Override
    public void list(List<CategoryModel> categories) {
        if (adapter != null) {
            adapter.setCategories(categories);
        }
        send(3);
    }

    /**
     * Reads categories from the local database on a background thread. The result comes back as 1
     * with the list, or as 2 with the no-data text.
     */
    @Override
    public void load() {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the calling thread before the read, so until the read finishes the field
                // holds an empty list, not the previous result.
                categories = new ArrayList<>();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                categories = WorkWithDb.getInstance().getAllByFlagManage();
                // A null result and an empty list are handled alike: both send 2.
                if (categories != null) {
                    if (categories.size() > 0) {
                        send(1);
                    } else {
                        send(2);
                    }
                } else {
                    send(2);
                }
                return null;
            }
        };
        task.execute();
    }

    /**
     * Starts the server sync chain: categories, then products, then units. The view gets 5 only if
     * all three succeed, and 4 from whichever step fails first. The shop id is read from shared
     * preferences and is not checked for null here.
     */
    @Override
    public void refresh() {
        Map<String, String> mapShop = new HashMap<>();
        mapShop.put("token", GetDataToCommunicate.returnToken(context));
        mapShop.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
        getDataCateFromServer(mapShop);
    }

    /**
     * The body is empty, so calling it changes neither local data nor the view. Edits from the
     * list go through updateCategory instead.
     */
    @Override
    public void update(CategoryModel model) {

    }

    /**
     * Runs the repository's category fetch on a new thread and passes the same map on to the
     * product step. On failure it sends 4 and the chain stops there.
     */
    public void getDataCateFromServer(final Map<String, String> map) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RepositoryProduct.getInstance().getAllCategory(new DataSourceProduct.OnCategoryListener.OnGetAll() {
                    @Override
                    public void onFailed(String error) {
                        //send status error
                        send(4);
                    }

                    @Override
                    public void onGetSuccess() {
                        // The product fetch is posted only once the categories have been synced.
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                getDataProductFromServer(map);
                            }
                        });
                    }
                });
            }
        }).start();
    }
}
