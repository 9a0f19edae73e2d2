/*
 * Keeps the local catalogue of categories and products in step with the shop's server through one
 * shared repository instance. Each write method sends a parameter map carrying the session token,
 * blocks on the Retrofit call, and changes the local database through WorkWithDb or
 * CategoryUseCase only after a reply whose status is "success". On the read side, categories are
 * fetched and the local category rows replaced; getAll then chains into the product download,
 * which rebuilds the local products. Results reach callers only through the listener passed in,
 * and all methods return void. Because every request runs with execute() on the calling thread,
 * callers must invoke these methods off Android's main thread.
 */
package vn.valbetia.servicehour.data.repository.product;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.CategoryUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;
import vn.valbetia.servicehour.data.remote.model.get_server.ProductServer;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultProducts;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultUpdateData;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultsCategory;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultCategory;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultProduct;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.DeleteData;
import vn.valbetia.servicehour.presentation.server_interface.GetListData;
import vn.valbetia.servicehour.presentation.server_interface.SendToServer;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.service.TaskLocalService;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Implements DataSourceProduct with no instance fields, so all state lives in WorkWithDb,
 * SharedPreferenceManage and the server. The action constants choose the branches in CRUDCategory
 * and CRUDProduct.
 */
public final class RepositoryProduct implements DataSourceProduct {

    /**
     * volatile so that a thread reading a non-null value in getInstance's unlocked first check
     * sees a fully constructed object under the Java memory model.
     */
    private static volatile RepositoryProduct sInstance = null;
    /**
     * Action codes for the CRUD methods. Neither CRUD method has a branch for BASE_ACTION; it is
     * only passed as an argument to SendToServer.run when a category is inserted.
     */
    public static final int BASE_ACTION = 0;
    public static final int DELETE = 1;
    public static final int UPDATE = 2;
    public static final int INSERT = 3;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private RepositoryProduct() {
    }

    /**
     * Double-checked locking. The unsynchronized check avoids taking the lock once the instance
     * exists. The second check, inside the lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static RepositoryProduct getInstance() {
        if (sInstance == null) {
            synchronized (RepositoryProduct.class) {
                if (sInstance == null) {
                    sInstance = new RepositoryProduct();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sends a category create, rename or delete to the server and mirrors it locally only after a
     * "success" status. The listener gets onExecuteSuccess, or onFailed with the server message, a
     * fixed text or the exception message. An action other than DELETE, UPDATE or INSERT sends
     * nothing and calls neither.
     */
    @Override
    public void CRUDCategory(final int action, CategoryModel obj, final OnCategoryListener.OnCRUDCategory onCRUDCategory) {
        // One map per call, filled by the chosen branch and handed to the request builder as the
        // request parameters.
        final Map<String, String> hashMapCategory = new HashMap<>();
        switch (action) {
            case DELETE: {
                // Delete sends only the token and the server id. The local row id is used
                // afterwards to find the category's products.
                hashMapCategory.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
                hashMapCategory.put("category_id", obj.getCatagoryServerId());

                DeleteData deleteData = new DeleteData();
                deleteData.runDeleteCategory(hashMapCategory);

                try {
                    // execute() runs the request on this thread and waits. Retrofit's body() is
                    // null for a non-2xx reply or an empty body, and both lead to the "Failed"
                    // branch.
                    ResultDelete resultDelete = deleteData.getDeleteCallback().execute().body();
                    if (resultDelete != null) {
                        if (resultDelete.getStatus().equals("success")) {
                            //Delete products in category
                            List<ProductModel> listProduct = WorkWithDb.getInstance().getAllProductByCategory(obj.getId());
                            // The category's products, found by its local id, are deleted before
                            // the category row itself.
                            WorkWithDb.getInstance().deleteAllProduct(listProduct);
                            //Delete category
                            WorkWithDb.getInstance().delete(obj);
                            onCRUDCategory.onExecuteSuccess();
                        } else {
                            // Appending "" turns a null server message into the text "null" rather
                            // than passing null to the listener.
                            onCRUDCategory.onFailed(resultDelete.getMessage() + "");
                        }
                    } else {
                        onCRUDCategory.onFailed("Failed");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onCRUDCategory.onFailed(e.getMessage() + "");
                }

                break;
            }
            case UPDATE: {
                // The rename always sends "0" for menu order and for the parent, whatever obj
                // holds.
                hashMapCategory.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
                hashMapCategory.put("category_id", obj.getCatagoryServerId());
                hashMapCategory.put("category_new_name", obj.getName());
                hashMapCategory.put("orderIndexMenus", "0");
                hashMapCategory.put("category_parent_local_id", "0");

                UpdateData updateData = new UpdateData();
                updateData.runUpdateCategory(hashMapCategory);

                try {
                    ResultUpdateDatas resultUpdateDatas = updateData.getDatasCallback().execute().body();
                    if (resultUpdateDatas != null) {
                        if (resultUpdateDatas.getStatus().equals("success")) {
                            // The local row is matched by server id and stamped with returnNow().
                            // A false return is reported as a failure even though the server has
                            // already accepted the rename.
                            if (WorkWithDb.getInstance().updateCategory(obj.getName(), GetDataToCommunicate.returnNow(), obj.getCatagoryServerId())) {
                                onCRUDCategory.onExecuteSuccess();
                            } else {
                                onCRUDCategory.onFailed("update local failed");
                            }

                        } else {
                            onCRUDCategory.onFailed(resultUpdateDatas.getMessage() + "");
                        }
                    } else {
                        onCRUDCategory.onFailed("JSON is empty");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onCRUDCategory.onFailed(e.getMessage() + "");
                }

                break;
            }
            case INSERT: {
                // One timestamp in the pattern year-month-day hour:minute:second is taken once. It
                // is reused for the request's last_update and for both local models, so all three
                // match exactly.
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                // Only the name is read from obj. None of obj's other fields are sent, and obj is
                // not the object stored locally.
                CategoryModel categoryModel = new CategoryModel();
                categoryModel.setName(obj.getName());
                categoryModel.setTimeModified(now);
                // Create fields use the bracketed category[...] keys. The token and
                // menu_small_thumbnail are sent outside that group.
                hashMapCategory.put("category[menu_name]", categoryModel.getName());
                hashMapCategory.put("category[shop_id]", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
                hashMapCategory.put("category[menu_desc]", "");
                hashMapCategory.put("category[parent_id]", "0");
                hashMapCategory.put("category[status]", "");
                hashMapCategory.put("category[orderIndexMenus]", "0");
                hashMapCategory.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
                hashMapCategory.put("category[last_update]", now);
                hashMapCategory.put("category[category_parent_local_id]", "0");
                hashMapCategory.put("menu_small_thumbnail", "");

                SendToServer sendToServer = new SendToServer();
                // BASE_ACTION (0) is the second argument here, while the product insert passes 1.
                // This branch reads its reply through getCallbackCategory.
                sendToServer.run(hashMapCategory, BASE_ACTION);
                try {
                    ResultCategory resultCategory = sendToServer.getCallbackCategory().execute().body();
                    if (resultCategory != null) {
                        if (resultCategory.getStatus().equals("success")) {
                            // A fresh model is built from the reply. menu_flag is set to 1, and
                            // the server's id, order index and sort name are copied in. The local
                            // row thus holds the server id that UPDATE and DELETE later send.
                            CategoryModel categoryModelResult = new CategoryModel();
                            categoryModelResult.setName(categoryModel.getName());
                            categoryModelResult.setMenu_flag(1);
                            categoryModelResult.setTimeModified(now);
                            categoryModelResult.setCatagoryServerId(resultCategory.getData().getMenuId());
                            categoryModelResult.setOrderIndexMenus(resultCategory.getData().getOrder_index_menus());
                            categoryModelResult.setName_sort_menus(resultCategory.getData().getName_sort_menus());
                            // Stored through CategoryUseCase with the DAO from TaskLocalService,
                            // whereas the other branches write through WorkWithDb.
                            CategoryUseCase.create(TaskLocalService.getDatabaseHelper().getCategoryDao(), categoryModelResult);
                            onCRUDCategory.onExecuteSuccess();
                        } else {
                            onCRUDCategory.onFailed(resultCategory.getMessage() + "");
                        }
                    } else {
                        onCRUDCategory.onFailed("JSON is empty");
                    }
                } catch (Exception e) {
                    onCRUDCategory.onFailed(e.getMessage() + "");
                    e.printStackTrace();
                }
                break;
            }
            // Unknown actions, BASE_ACTION included, end here without a request or a callback.
            default:
                break;
        }
    }

    /**
     * Deletes, creates or updates a product on the server, then in the local database. Create and
     * update share one large parameter map built from obj. After a successful reply, obj itself
     * receives values from the server before it is written locally, so the caller's object ends up
     * carrying them.
     */
    @Override
    public void CRUDProduct(final int action, final ProductModel obj, final OnProductListener.OnCRUDProduct onCRUDProduct) {
        Map<String, String> hashMapProduct = new HashMap<>();
        // Delete sends only identifiers: the token, the product's server id, the device id and the
        // shop id.
        if (action == DELETE) {
            //Delete product
            hashMapProduct.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            hashMapProduct.put("food_id", obj.getProductServerId());
            hashMapProduct.put("device_id", GetDataToCommunicate.returnDeviceId(MyApp.getAppContext()));
            hashMapProduct.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));

            UpdateData updateData = new UpdateData();
            updateData.runDeleteProduct(hashMapProduct);
            try {
                // Delete replies are read as ResultUpdateData through getCallback, the same getter
                // updateFaviProduct uses.
                ResultUpdateData resultDeleteProduct = updateData.getCallback().execute().body();
                // Only a "success" reply leads to the local delete. Both the product row and the
                // rows that getProductExtra returns for its server id are removed.
                if (resultDeleteProduct != null) {
                    if (resultDeleteProduct.getStatus().equals("success")) {
                        WorkWithDb.getInstance().delete(obj);
                        List<ProductModel> dataDelete = WorkWithDb.getInstance().getProductExtra(obj.getProductServerId());
                        WorkWithDb.getInstance().deleteAllProduct(dataDelete);
                        onCRUDProduct.updateSuccess();
                    } else {
                        onCRUDProduct.onFailed(resultDeleteProduct.getMessage() + "");
                    }
                } else {
                    onCRUDProduct.onFailed("JSON is empty");
                }
            } catch (IOException e) {
                e.printStackTrace();
                onCRUDProduct.onFailed(e.getMessage() + "");
            }
        } else {
            // Map shared by INSERT and UPDATE. Most fields become text by appending "", so a null
            // String value is sent as the four letters null; for example, a null extra name
            // arrives as food[extra_name]=null.
            hashMapProduct.put("food[inventory_referid]", "-1");
            hashMapProduct.put("food[in_price]", obj.getInPrice() + "");
            hashMapProduct.put("food[is_current_price]", obj.isCurrentPrice() + "");
            hashMapProduct.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            // The account id, account name and shop id come from the login shared-preferences
            // group. The delete branch takes its shop id from GetDataToCommunicate.returnShopId
            // instead.
            hashMapProduct.put("account_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
            hashMapProduct.put("account_name", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));
            hashMapProduct.put("device_id", GetDataToCommunicate.returnDeviceId(MyApp.getAppContext()));
            // The name, category server id and group price id go through convertObjectToString
            // rather than appending "".
            hashMapProduct.put("food[food_name]", GetDataToCommunicate.convertObjectToString(obj.getName()));
            hashMapProduct.put("food[shop_id]", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
            hashMapProduct.put("food[food_price]", obj.getRegularPrice() + "");
            hashMapProduct.put("food[food_menus]", GetDataToCommunicate.convertObjectToString(obj.getCategoryServerId()));
            hashMapProduct.put("food[food_desc]", "");
            hashMapProduct.put("food[available]", "");
            hashMapProduct.put("food[top_flg]", obj.getFlagFavorite() + "");
            hashMapProduct.put("food[last_update]", GetDataToCommunicate.returnNow());
            hashMapProduct.put("food_thumbnail", "");
            hashMapProduct.put("food[place1]", obj.getKitchen_1() + "");
            hashMapProduct.put("food[place2]", obj.getKitchen_2() + "");
            hashMapProduct.put("food[place3]", obj.getKitchen_3() + "");
            hashMapProduct.put("food[place4]", obj.getKitchen_4() + "");
            hashMapProduct.put("food[place5]", obj.getKitchen_5() + "");
            hashMapProduct.put("food[place6]", obj.getKitchen_6() + "");
            hashMapProduct.put("food[default_price]", obj.getDefaultPrice() + "");
            hashMapProduct.put("food[stock_num]", obj.getQuantityStorage() + "");
            hashMapProduct.put("food[unit_id]", obj.getUnitId() + "");
            hashMapProduct.put("food[food_type]", obj.getFoodType() + "");
            hashMapProduct.put("food[extra_name]", obj.getExtra_name() + "");
            hashMapProduct.put("food[parent_id]", obj.getParent_id() + "");
            hashMapProduct.put("food[child_count]", obj.getChild_count() + "");
            hashMapProduct.put("food[combo]", obj.getCombo() + "");
            hashMapProduct.put("food[price_extra]", obj.getPrice_extra() + "");
            // food[type] carries memo_1, which the download fills from the server's type field.
            hashMapProduct.put("food[type]", obj.getMemo_1() + "");
            // The extra price tiers go out as price2, price3 and price4. The download maps price2
            // back to both the sell price and the takeout price.
            hashMapProduct.put("food[price2]", obj.getSellPrice() + "");
            hashMapProduct.put("food[price3]", obj.getMemberPrice() + "");
            hashMapProduct.put("food[price4]", obj.getVipPrice() + "");
            hashMapProduct.put("food[food_code]", obj.getProductCode() + "");
            hashMapProduct.put("food[food_barcode]", obj.getBarCode() + "");
            hashMapProduct.put("food[price_policy]", ChoosePriceUtils.getPricePolicyProductNot(obj.getPricePolicy()) + "");
            hashMapProduct.put("food[food_tablegroup_price_id]", GetDataToCommunicate.convertObjectToString(obj.getGroupPriceId()));
            // Only INSERT and UPDATE send the map. Any other action that is not DELETE builds the
            // map and returns without a request or a callback.
            if (action == INSERT) {
                // A new product is sent with order index 0 and no food_id; its id comes back in
                // the reply.
                hashMapProduct.put("food[orderIndexFood]", "0");
                SendToServer sendToServer = new SendToServer();
                // The second argument is 1 here, where the category insert passes BASE_ACTION. The
                // reply is read through getCallbackProduct.
                sendToServer.run(hashMapProduct, 1);
                try {
                    ResultProduct resultProduct = sendToServer.getCallbackProduct().execute().body();
                    if (resultProduct != null) {
                        if (resultProduct.getStatus().equals("success")) {
                            // The reply's menu id and inventory refer id arrive as strings and are
                            // parsed to long. Together with the product id, sort name,
                            // current-price flag and combo, they are set on obj before the insert.
                            // The local row therefore holds the server id that later updates and
                            // deletes send back.
                            obj.setCategoryServerId(GetDataToCommunicate.parseStringToLong(resultProduct.getData().getFoodMenus()));
                            obj.setProductServerId(resultProduct.getData().getFoodId());
                            obj.setNameSortFood(resultProduct.getData().getNameSortFood());
                            obj.setInventoryReferId(GetDataToCommunicate.parseStringToLong(resultProduct.getData().getInventoryReferId()));
                            obj.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(resultProduct.getData().getIsCurrentPrice()));
                            obj.setCombo(resultProduct.getData().getCombo());
                            WorkWithDb.getInstance().insert(obj);
                            onCRUDProduct.updateSuccess();
                        } else {
                            onCRUDProduct.onFailed(resultProduct.getMessage() + "");
                        }
                    } else {
                        onCRUDProduct.onFailed("JSON is empty");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onCRUDProduct.onFailed(e.getMessage() + "");
                }

            } else if (action == UPDATE) {
                // An update keeps the product's own order index and names the product by its
                // server id in food[food_id].
                hashMapProduct.put("food[orderIndexFood]", obj.getOrderIndexFood() + "");
                hashMapProduct.put("food[food_id]", GetDataToCommunicate.convertObjectToString(obj.getProductServerId()));
                UpdateData updateData = new UpdateData();
                updateData.runUpdateProduct(hashMapProduct);
                try {
                    // Update replies use the same ResultProduct type as creates, read here through
                    // UpdateData.getCallbackProduct.
                    ResultProduct resultProduct = updateData.getCallbackProduct().execute().body();
                    if (resultProduct != null) {
                        if (resultProduct.getStatus().equals("success")) {
                            // Only the fields the server derives are refreshed. The category and
                            // product server ids already on obj are kept, and then the whole obj
                            // is written with update.
                            obj.setNameSortFood(resultProduct.getData().getNameSortFood());
                            obj.setInventoryReferId(GetDataToCommunicate.parseStringToLong(resultProduct.getData().getInventoryReferId()));
                            obj.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(resultProduct.getData().getIsCurrentPrice()));
                            obj.setCombo(resultProduct.getData().getCombo());
                            WorkWithDb.getInstance().update(obj);
                            onCRUDProduct.updateSuccess();
                        } else {
                            onCRUDProduct.onFailed(resultProduct.getMessage());
                        }
                    } else {
                        onCRUDProduct.onFailed("JSON is empty");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onCRUDProduct.onFailed(e.getMessage() + "");
                }
            }
        }

    }

    /**
     * Get product from server
     *
     * @param hashMap
     * @param onGetAllProduct
     */
    private void getDataProductFromServer(Map<String, String> hashMap, OnProductListener.OnGetAllProduct onGetAllProduct) {

        // Uses the same token and shop_id map that getAll used for categories and rebuilds the
        // local product table from the reply. It runs after getAll has stored the categories,
        // because each product looks up its category locally by server id.
        GetListData getListData = new GetListData();
        getListData.runGetProduct(hashMap);
        Call<ResultProducts> resultProductsCall = getListData.getProductsCallback();
        try {
            // Blocking call. A non-2xx reply reports failure before any local data is touched.
            Response<ResultProducts> response = resultProductsCall.execute();
            if (!response.isSuccessful()) {
                onGetAllProduct.onFailed("failed");
                return;
            }
            // The body is not checked for null. A null body throws at getStatus, and the catch
            // below reports "failed".
            ResultProducts resultProducts = response.body();
            // A success status with an empty data list leaves local products as they are and still
            // reaches onGetFromServerSuccess.
            if (resultProducts.getStatus().equals("success")) {
                if (resultProducts.getData().size() != 0) {    // Tách trường hợp không lấy đc dữ liệu ra không xoá dữ liệu cũ đi
                    int sizeListProductFood = 0;
                    for (int i = 0; i < resultProducts.getData().size(); i++) {
                        sizeListProductFood = resultProducts.getData().get(i).getListFood().size();
                    }
                    // All local products are deleted one row at a time before any new row is
                    // inserted. If a later step throws, for example parsing a non-numeric field,
                    // the catch reports "failed": the old rows are already gone, and only the
                    // products before the bad one have been inserted.
                    List<ProductModel> getAllProductLocal = WorkWithDb.getInstance().getAllProduct();
                    for (ProductModel obj : getAllProductLocal) {
                        WorkWithDb.getInstance().delete(obj);
                    }
                    // The data is a list of groups, each holding a food list. Every food in every
                    // group becomes one local row.
                    for (int index = 0; index < resultProducts.getData().size(); index++) {

                        for (int j = 0; j < resultProducts.getData().get(index).getListFood().size(); j++) {
                            ProductModel productModel = new ProductModel();
                            ProductServer product = resultProducts.getData().get(index).getListFood().get(j);
                            String serverId = product.getFoodId();
                            String foodParentId = product.getFoodCategory();
                            // The server's food id becomes the product server id that the delete,
                            // update and favourite requests send back.
                            productModel.setProductServerId(serverId);

                            productModel.setInventoryReferId(GetDataToCommunicate.parseStringToLong(product.getInventoryReferid()));
                            productModel.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(product.getIsCurrentPrice()));
                            String productName = product.getFoodName() == null ? "" : product.getFoodName();
                            productModel.setName(productName);

                            // Empty and null text both default to "0" before parsing. An empty
                            // price gives 0.0f and "12.5" gives 12.5f, while text such as "abc"
                            // throws and ends the whole download as failed.
                            String price = product.getFoodPrice() == null || product.getFoodPrice().equals("") ? "0" : product.getFoodPrice();
                            productModel.setRegularPrice(Float.parseFloat(price));
                            productModel.setInPrice(GetDataToCommunicate.parseStringToFloat(product.getInPrice()));
                            // The default price and the stock quantity are not read from the
                            // reply; both are reset to 0 on every download.
                            productModel.setDefaultPrice(0);
                            productModel.setExtra(product.getExtra());
                            productModel.setTakeoutPrice(GetDataToCommunicate.parseStringToFloat(product.getPrice2()));
                            productModel.setQuantityStorage(0);
                            // The favourite flag and the six kitchen places follow the same rule:
                            // null or "" becomes "0". A blank place3 is stored as 0, and "2" is
                            // stored as 2.
                            String favorite = product.getFoodTopFlg() == null || product.getFoodTopFlg().equals("") ? "0" : product.getFoodTopFlg();
                            String kitchen1 = product.getPlace1() == null || product.getPlace1().equals("") ? "0" : product.getPlace1();
                            String kitchen2 = product.getPlace2() == null || product.getPlace2().equals("") ? "0" : product.getPlace2();
                            String kitchen3 = product.getPlace3() == null || product.getPlace3().equals("") ? "0" : product.getPlace3();
                            String kitchen4 = product.getPlace4() == null || product.getPlace4().equals("") ? "0" : product.getPlace4();
                            String kitchen5 = product.getPlace5() == null || product.getPlace5().equals("") ? "0" : product.getPlace5();
                            String kitchen6 = product.getPlace6() == null || product.getPlace6().equals("") ? "0" : product.getPlace6();
                            productModel.setFlagFavorite(Integer.parseInt(favorite));
                            productModel.setKitchen_1(Integer.parseInt(kitchen1));
                            productModel.setKitchen_2(Integer.parseInt(kitchen2));
                            productModel.setKitchen_3(Integer.parseInt(kitchen3));
                            productModel.setKitchen_4(Integer.parseInt(kitchen4));
                            productModel.setKitchen_5(Integer.parseInt(kitchen5));
                            productModel.setKitchen_6(Integer.parseInt(kitchen6));
                            // The modified time is the moment of the download, not a time taken
                            // from the reply.
                            productModel.setTimeModified(GetDataToCommunicate.returnNow());
                            String foodType = product.getFoodType() == null || product.getFoodType().equals("") ? "0" : product.getFoodType();
                            productModel.setFoodType(Integer.parseInt(foodType));
                            productModel.setRealChange(0);

                            String parent_id = product.getParentId() == null || product.getParentId().equals("") ? "0" : product.getParentId();
                            productModel.setParent_id(Long.parseLong(parent_id));
                            // memo_2 holds the current time in epoch milliseconds as text, set as
                            // each product is built.
                            long memo_2 = new Date().getTime();
                            productModel.setMemo_2(memo_2 + "");
                            // memo_1 keeps the server's type field as text, defaulting to "0";
                            // CRUDProduct sends it back as food[type].
                            String memo_1 = product.getType() == null || product.getType().equals("") ? "0" : product.getType();
                            productModel.setMemo_1(memo_1);
                            String child_count = product.getChildCount() == null || product.getChildCount().equals("") ? "0" : product.getChildCount();
                            productModel.setChild_count(Integer.parseInt(child_count));
                            String extra_name = product.getExtraName() == null ? "" : product.getExtraName();
                            productModel.setExtra_name(extra_name);
                            String combo = product.getCombo() == null ? "" : product.getCombo();
                            productModel.setCombo(combo);
                            // The food's category id is used to find a local category. When none
                            // is found, the product is inserted with neither a category nor a
                            // category server id set.
                            CategoryModel cate = WorkWithDb.getInstance().getCategory(foodParentId);
                            if (cate != null) {
                                productModel.setCategory(cate);
                                productModel.setCategoryServerId(Long.parseLong(foodParentId));
                            }
                            // The sell price is read from price2, the same field used for the
                            // takeout price above.
                            productModel.setSellPrice(GetDataToCommunicate.parseStringToDouble(product.getPrice2()));
                            productModel.setMemberPrice(GetDataToCommunicate.parseStringToDouble(product.getPrice3()));
                            productModel.setVipPrice(GetDataToCommunicate.parseStringToDouble(product.getPrice4()));
                            productModel.setProductCode(GetDataToCommunicate.convertObjectToString(product.getFoodCode()));
                            productModel.setBarCode(GetDataToCommunicate.convertObjectToString(product.getBarCode()));
                            // The unit id stays text, with "" for null. The order index is parsed
                            // to an int, with 0 for null or empty.
                            productModel.setUnitId(product.getUnitId() == null || product.getUnitId().equals("") ? "" : product.getUnitId());
                            productModel.setOrderIndexFood(product.getOrder_index_food() == null || product.getOrder_index_food().equals("") ? 0 : Integer.parseInt(product.getOrder_index_food()));
                            productModel.setNameSortFood(product.getName_sort_food() == null || product.getName_sort_food().equals("") ? "" : product.getName_sort_food());
                            productModel.setPricePolicy(GetDataToCommunicate.convertObjectToString(product.getPricePolicy()));
                            // A thumbnail is recorded only when present and not the literal text
                            // "null". The model keeps a file name guessed from the URL by
                            // URLUtil.guessFileName, not the URL itself, and the Log lines print
                            // both.
                            if (!TextUtils.isEmpty(product.getFoodThumbnail()) && !product.getFoodThumbnail().equalsIgnoreCase("null")) {
                                productModel.setImage(URLUtil.guessFileName(product.getFoodThumbnail(), null, null));
                                Log.e("LOAD_IMAGE", "local path" + productModel.getImage());
                                Log.e("LOAD_IMAGE", "url" + product.getFoodThumbnail());
                            }
                            productModel.setGroupPriceId(GetDataToCommunicate.convertObjectToString(product.getTablegroupPriceId()));
                            productModel.setFoodTax(GetDataToCommunicate.parseStringToDouble(product.getFoodTax()));
                            productModel.setProductState(product.getStatus());
                            // Each product is inserted as soon as it is built; this method uses no
                            // batch or transaction.
                            WorkWithDb.getInstance().insert(productModel);
                        }
                    }

                }
                // Success is reported both after a rebuild and when the list was empty.
                onGetAllProduct.onGetFromServerSuccess();
            } else {
                onGetAllProduct.onFailed("failed");
            }
        } catch (Exception e) {
            // Any exception, whether from the network or from parsing, turns into the same
            // "failed" text, and nothing is printed.
            onGetAllProduct.onFailed("failed");
        }
    }

    /**
     * Get all category and product
     *
     * @param onGetAllProduct
     */
    @Override
    public void getAll(OnProductListener.OnGetAllProduct onGetAllProduct) {

        // A two-step sync: categories first, then products through getDataProductFromServer with
        // this same map. getAll reports failures itself only until the product step starts. From
        // then on, that step's listener calls decide the outcome, and getAll never calls
        // onGetFromServerSuccess directly.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        hashMap.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));

        GetListData getListData = new GetListData();
        getListData.runGetCategory(hashMap);
        Call<ResultsCategory> resultsCategoryCall = getListData.getCategoryCallback();
        try {
            // Blocking request. A non-2xx reply or a null body each end with "failed" before any
            // local data changes.
            Response<ResultsCategory> response = resultsCategoryCall.execute();
            if (!response.isSuccessful()) {
                onGetAllProduct.onFailed("failed");
                return;
            }
            ResultsCategory resultsCategory = response.body();
            if (resultsCategory == null) {
                onGetAllProduct.onFailed("failed");
                return;
            }
            //if we have status is success

            if (resultsCategory.getStatus().equals("success")) {

                // An empty category list counts as failure, and the local categories are kept.
                // getAllCategory instead clears them and reports success.
                if (resultsCategory.getData().size() != 0) {

                    //Delete all data
                    WorkWithDb.getInstance().clearData(CategoryModel.class);
                    //Get menu
                    for (int index = 0; index < resultsCategory.getData().size(); index++) {

                        // A category is created only when getCateByServerId finds no local row
                        // with its server id. An existing match is skipped, not updated.
                        String categoryServerId = resultsCategory.getData().get(index).getCategoryId();
                        CategoryModel existingCategory = WorkWithDb.getInstance().getCateByServerId(categoryServerId);    //Get local category form server id = category server id from server
                        CategoryModel categoryModel;
                        if (existingCategory == null) {  //If category model not exit
                            categoryModel = new CategoryModel();
                            categoryModel.setCatagoryServerId(resultsCategory.getData().get(index).getCategoryId());
                            categoryModel.setName(resultsCategory.getData().get(index).getCategoryName());
                            categoryModel.setTimeModified(resultsCategory.getData().get(index).getCategoryLastUpdate());
                            // menu_flag and manage_flag default to 0 when null or empty. Other
                            // non-numeric text makes parseInt throw, which ends the sync as
                            // "failed" after the clear.
                            int menu_flag = resultsCategory.getData().get(index).getMenu_flag() == null || resultsCategory.getData().get(index).getMenu_flag().equals("") ? 0 : Integer.parseInt(resultsCategory.getData().get(index).getMenu_flag());
                            categoryModel.setMenu_flag(menu_flag);
                            int manage_flag = resultsCategory.getData().get(index).getManage_flag() == null || resultsCategory.getData().get(index).getManage_flag().equals("") ? 0 : Integer.parseInt(resultsCategory.getData().get(index).getManage_flag());
                            categoryModel.setManage_flag(manage_flag);
                            categoryModel.setExtra(resultsCategory.getData().get(index).getExtraCategory() == null ? "" : resultsCategory.getData().get(index).getExtraCategory());
                            // A missing or empty order index defaults to 0, like the other numeric
                            // fields.
                            categoryModel.setOrderIndexMenus(resultsCategory.getData().get(index).getOrder_index_menus() == null || resultsCategory.getData().get(index).getOrder_index_menus().equals("") ? 0 : Integer.parseInt(resultsCategory.getData().get(index).getOrder_index_menus()));
                            categoryModel.setName_sort_menus(resultsCategory.getData().get(index).getName_sort_menus() == null ? "" : resultsCategory.getData().get(index).getName_sort_menus());
                            categoryModel.setCateParentId(GetDataToCommunicate.convertObjectToString(resultsCategory.getData().get(index).getCategoryParentId()));
                            WorkWithDb.getInstance().create(categoryModel);
                        }
                    }
                    // Products are fetched only after every category in the reply has been
                    // handled, so the getCategory lookup in the product step can find them.
                    getDataProductFromServer(hashMap, onGetAllProduct);
                } else {
                    onGetAllProduct.onFailed("failed");
                }
            } else {
                onGetAllProduct.onFailed("failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onGetAllProduct.onFailed("failed");
        }
    }

    /**
     * Refreshes only the category table, with the same field defaults and create-if-missing rule
     * as getAll. Unlike getAll, it checks connectivity first and accepts an empty list: local
     * categories are still cleared, and success is reported.
     */
    @Override
    public void getAllCategory(OnCategoryListener.OnGetAll onGetAllCategory) {
        if (!CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            onGetAllCategory.onFailed(MyApp.getActivity().getResources().getString(R.string.dialog_no_connect_network));
            return;
        }

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        hashMap.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));

        GetListData getListData = new GetListData();
        getListData.runGetCategory(hashMap);
        Call<ResultsCategory> resultsCategoryCall = getListData.getCategoryCallback();
        try {
            // body() is read before the status check. Retrofit returns null for a non-2xx reply,
            // and both cases are reported as "failed".
            Response<ResultsCategory> response = resultsCategoryCall.execute();
            ResultsCategory resultsCategory = response.body();
            if (!response.isSuccessful() || resultsCategory == null) {
                onGetAllCategory.onFailed("failed");
                return;
            }
            //if we have status is success
            if (resultsCategory.getStatus().equals("success")) {
                //Delete all data
                WorkWithDb.getInstance().clearData(CategoryModel.class);
                //Get menu
                for (int index = 0; index < resultsCategory.getData().size(); index++) {
                    String categoryServerId = resultsCategory.getData().get(index).getCategoryId();
                    CategoryModel existingCategory = WorkWithDb.getInstance().getCateByServerId(categoryServerId);    //Get local category form server id = category server id from server
                    CategoryModel categoryModel;
                    if (existingCategory == null) {  //If category model not exit
                        categoryModel = new CategoryModel();
                        categoryModel.setCatagoryServerId(resultsCategory.getData().get(index).getCategoryId());
                        categoryModel.setName(resultsCategory.getData().get(index).getCategoryName());
                        categoryModel.setTimeModified(resultsCategory.getData().get(index).getCategoryLastUpdate());
                        int menu_flag = resultsCategory.getData().get(index).getMenu_flag() == null || resultsCategory.getData().get(index).getMenu_flag().equals("") ? 0 : Integer.parseInt(resultsCategory.getData().get(index).getMenu_flag());
                        categoryModel.setMenu_flag(menu_flag);
                        int manage_flag = resultsCategory.getData().get(index).getManage_flag() == null || resultsCategory.getData().get(index).getManage_flag().equals("") ? 0 : Integer.parseInt(resultsCategory.getData().get(index).getManage_flag());
                        categoryModel.setManage_flag(manage_flag);
                        categoryModel.setExtra(resultsCategory.getData().get(index).getExtraCategory() == null ? "" : resultsCategory.getData().get(index).getExtraCategory());
                        categoryModel.setOrderIndexMenus(resultsCategory.getData().get(index).getOrder_index_menus() == null || resultsCategory.getData().get(index).getOrder_index_menus().equals("") ? 0 : Integer.parseInt(resultsCategory.getData().get(index).getOrder_index_menus()));
                        categoryModel.setName_sort_menus(resultsCategory.getData().get(index).getName_sort_menus() == null ? "" : resultsCategory.getData().get(index).getName_sort_menus());
                        categoryModel.setCateParentId(GetDataToCommunicate.convertObjectToString(resultsCategory.getData().get(index).getCategoryParentId()));
                        WorkWithDb.getInstance().create(categoryModel);
                    }
                }
                // Also reached when the data list is empty, after the clear has run.
                onGetAllCategory.onGetSuccess();
            } else {
                onGetAllCategory.onFailed("failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onGetAllCategory.onFailed("failed");
        }

    }

    /**
     * Sets one product's favourite (top) flag on the server. After a "success" status, it stores
     * value in obj and writes obj locally. The request carries only the token, the product's
     * server id and the new flag as text.
     */
    @Override
    public void updateFaviProduct(ProductModel obj, int value, OnProductListener.OnUpdateFaviProduct onUpdateFaviProduct) {

        Map<String, String> hashMapUpdateFavourite = new HashMap<>();
        hashMapUpdateFavourite.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        hashMapUpdateFavourite.put("food_id", obj.getProductServerId()); //id for update
        hashMapUpdateFavourite.put("food_top_flg", value + "");

        UpdateData updateData = new UpdateData();
        updateData.runUpdateFavorite(hashMapUpdateFavourite);
        try {
            // Blocking call. The reply type is ResultUpdateData, the same as for a product delete.
            ResultUpdateData resultUpdateData = updateData.getCallback().execute().body();
            if (resultUpdateData != null) {
                if (resultUpdateData.getStatus().equals("success")) {
                    // The local model changes only after the server confirms, so a failure leaves
                    // obj's flag as it was.
                    obj.setFlagFavorite(value);
                    WorkWithDb.getInstance().update(obj);
                    onUpdateFaviProduct.updateSuccess();

                } else {
                    onUpdateFaviProduct.onFailed(resultUpdateData.getMessage() + "");
                }
            } else {
                onUpdateFaviProduct.onFailed("JSON empty");
            }
        } catch (Exception e) {
            // Any exception, including one thrown by a reply without a status, is reported with
            // its message. Appending "" gives "null" for an exception that has no message.
            e.printStackTrace();
            onUpdateFaviProduct.onFailed(e.getMessage() + "");
        }

    }

}
