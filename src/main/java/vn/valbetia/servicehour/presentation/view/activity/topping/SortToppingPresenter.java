/*
 * Reads the shop's topping data from the local database, shows one category's toppings sorted, and
 * saves a new order to the server and then locally. loadToppings parses the shop's extra field, a
 * JSON object keyed by topping id, into ExtraObject items. It keeps every item in listTotalTopping
 * and passes the category's items to the view. updateToppingsSort needs that earlier load: it
 * moves the reordered items to the end of listTotalTopping, renumbers every sort and serializes
 * the items back to the same JSON shape. An AsyncTask sends that string, and only a success answer
 * writes it into the local shop record.
 */
package vn.valbetia.servicehour.presentation.view.activity.topping;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;
import vn.valbetia.servicehour.presentation.server_interface.GetShopInformation;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SortToppingPresenter implements SortToppingContact.Presenter {

    Context mContext;
    SortToppingContact.View mToppingView;
    String categoryServerId;
    /**
     * All the shop's toppings from the last load; updateToppingsSort writes back every category
     * from this list, not only the sorted one.
     */
    List<ExtraObject> listTotalTopping;

    public SortToppingPresenter(SortToppingContact.View mToppingView, Context mContext,
                                String categoryServerId) {
        this.mContext = mContext;
        this.mToppingView = mToppingView;
        this.mToppingView.setPresenter(this);
        this.categoryServerId = categoryServerId;
    }

    @Override
    public void loadToppings() {
        // Reset first, so a failed load leaves an empty total list rather than the previous one.
        listTotalTopping = new ArrayList<>();
        mToppingView.onLoading();
        ShopModel shopModel = WorkWithDb.getInstance()
                .getShop(GetDataToCommunicate.returnShopId(mContext));
        if (shopModel == null) {
            mToppingView.onLoadFailed("Lỗi không có dữ liệu shop, vui lòng đồng bộ lại dữ liệu");
            return;
        }
        if (TextUtils.isEmpty(shopModel.getExtra())) {
            mToppingView.onLoadFailed(mContext.getResources().getString(R.string.title_no_data));
        } else {
            try {
                JSONObject objectShopExtra = new JSONObject(shopModel.getExtra());
                List<ExtraObject> listDataTopping = new ArrayList<>();

                // Each top-level key is a topping id. Its value is an object from which text,
                // food_id, price, sort and category_id are copied; other fields are not read.
                for (int i = 0; i < objectShopExtra.length(); i++) {
                    ExtraObject extraObject = new ExtraObject();
                    extraObject.setId(objectShopExtra.names().getString(i).toString());
                    JSONObject objectdata = new JSONObject(objectShopExtra.get(objectShopExtra.names().getString(i)).toString());
                    for (int j = 0; j < objectdata.length(); j++) {
                        if (objectdata.names().getString(j).equals("text")) {
                            extraObject.setName(objectdata.get(objectdata.names().getString(j)).toString());
                        } else if (objectdata.names().getString(j).equals("food_id")) {
                            extraObject.setFood_id(objectdata.get(objectdata.names().getString(j)).toString());
                        } else if (objectdata.names().getString(j).equals("price")) {
                            String nameObj = objectdata.names().getString(j);
                            // An empty string or JSON null price becomes 0; any other value is
                            // parsed from its text as a double, so "12000" gives 12000.0.
                            extraObject.setPrice(((objectdata.get(nameObj.toString()).equals("")) || objectdata.isNull(nameObj)) ? 0 :
                                    Double.parseDouble(objectdata.get(nameObj.toString()).toString()));
                        } else if (objectdata.names().getString(j).equals("sort")) {
                            extraObject.setSort(GetDataToCommunicate.parseStringToInt(objectdata.get(objectdata.names().getString(j)).toString()));
                        } else if (objectdata.names().getString(j).equals("category_id")) {
                            extraObject.setCategoryId(objectdata.get(objectdata.names().getString(j)).toString());
                        }
                    }
                    // Only toppings of the requested category, compared ignoring case, go into the
                    // view list, and contains relies on ExtraObject's equals to skip repeats.
                    // Every topping is still added to the total list.
                    if (extraObject.getCategoryId().equalsIgnoreCase(categoryServerId))
                        if (!listDataTopping.contains(extraObject))
                            listDataTopping.add(extraObject);
                    listTotalTopping.add(extraObject);
                }

                // Orders the view list by ExtraObject's own compareTo.
                Collections.sort(listDataTopping);

                // A category with no toppings is reported as the no-data failure rather than shown
                // as an empty list.
                if (listDataTopping.size() > 0)
                    mToppingView.onLoadSuccess(listDataTopping);
                else
                    mToppingView.onLoadFailed(mContext.getResources().getString(R.string.title_no_data));

            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON ends the load with a fixed failure message.
                mToppingView.onLoadFailed("Dữ liệu sai định dạng, vui lòng đồng bộ lại dữ liệu");
            }
        }
    }

    @Override
    public void start() {
        loadToppings();
    }

    @Override
    public void updateToppingsSort(List<ExtraObject> list) {
        // An empty list sends nothing and shows no dialog.
        if (list.size() <= 0)
            return;
        // The sorted items are the same objects as in the total list, so removeAll and addAll move
        // them, in their new order, after every other topping. Total [X1,A,X2,B] with new order
        // [B,A] becomes [X1,X2,B,A], numbered 0 to 3.
        listTotalTopping.removeAll(list);
        listTotalTopping.addAll(list);
        mToppingView.onStartUpdate();

        StringBuilder builderUpdate = new StringBuilder();
        builderUpdate.append("{");
        int i = 0;
        for (ExtraObject topping : listTotalTopping) {
            // Sort is renumbered from 0 across the whole shop, which also changes the objects the
            // adapter holds. An empty food_id is left out of the written object. Sort and price
            // are written as quoted strings, and loadToppings reads them back by parsing their
            // text.
            topping.setSort(i);
            // Chuỗi được escape để ký tự " hoặc \ trong dữ liệu không làm hỏng JSON
            builderUpdate.append(JSONObject.quote(String.valueOf(topping.getId())) + ":{").
                    append("\"text\":" + JSONObject.quote(String.valueOf(topping.getName())) + ",").
                    append(topping.getFood_id().isEmpty() ? "" : "\"food_id\":" + JSONObject.quote(topping.getFood_id()) + ",").
                    append("\"sort\":\"" + topping.getSort() + "\",").
                    append("\"price\":\"" + topping.getPrice() + "\",").
                    append("\"category_id\":" + JSONObject.quote(String.valueOf(topping.getCategoryId())) + " }").
                    append(",");
            i++;
        }
        // Drops the trailing comma. The total list holds the non-empty sorted list here, so at
        // least one entry, and its comma, was written.
        builderUpdate.deleteCharAt(builderUpdate.length() - 1);
        builderUpdate.append("}");

        // Update lên server
        UpdateToppingShop updateToppingShop = new UpdateToppingShop(mContext);
        // The request runs off the UI thread, and its outcome reaches the view later through the
        // task's callbacks.
        updateToppingShop.execute(builderUpdate.toString());
    }

    /**
     * Returns false only when there is no network, and onPostExecute turns that into an update
     * failure. Otherwise it enqueues the request and returns true at once, and the server result
     * arrives through the Retrofit callback.
     */
    class UpdateToppingShop extends AsyncTask<String, Void, Boolean> {
        private Context mContext;

        public UpdateToppingShop(Context context) {
            this.mContext = context;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            if (!CheckingInternet.checkingInternet(mContext))
                return false;
            String toppings = params[0];
            // Reads the shop again so the request carries its current details and the success
            // handler can store the new extra on this record.
            final ShopModel shopModel = WorkWithDb.getInstance().getShop(
                    GetDataToCommunicate.returnShopId(mContext));
            Map<String, String> options = new HashMap<>();
            options.put("shop_id", shopModel.getShopId());
            options.put("token", GetDataToCommunicate.returnToken(mContext));
            options.put("shop_name", shopModel.getName());
            options.put("shop_description", shopModel.getShop_description());
            options.put("shop_address", shopModel.getShop_address());
            options.put("shop_tel", shopModel.getShop_tel());
            // Surcharge flag and max number are always sent as fixed 0 values.
            options.put("surcharge_flag", "0");
            options.put("max_num", "0");
            options.put("vat_flg", String.valueOf(shopModel.getFlag_vat()));
            options.put("shop_vat", String.valueOf(shopModel.getShop_vat()));
            options.put("extra", toppings);
            GetShopInformation getShopInformation = new GetShopInformation();
            getShopInformation.runUpdate(
                    options);
            // On Android, Retrofit's enqueue runs the call asynchronously and delivers onResponse
            // and onFailure on the main thread, so the view callbacks can touch views.
            getShopInformation.getUpdateShopServerModelCallback().enqueue(new Callback<UpdateShopServerModel>() {
                @Override
                public void onResponse(Call<UpdateShopServerModel> call, Response<UpdateShopServerModel> response) {
                    if (response.isSuccessful()) {
                        UpdateShopServerModel updateShopServerModel = response.body();
                        if (updateShopServerModel == null) {
                            mToppingView.onUpdateFailed("Dữ liệu server trả về không hợp lệ");
                        } else {
                            // Only a body whose status is success stores the new JSON locally and
                            // closes the screen. Any other status, a missing body, an HTTP error
                            // or a transport failure ends in onUpdateFailed, which reloads the
                            // stored order.
                            if (updateShopServerModel.getStatus().equals("success")) {
                                shopModel.setExtra(toppings);
                                WorkWithDb.getInstance().update(shopModel);
                                mToppingView.onUpdateSuccess();
                            } else {
                                mToppingView.onUpdateFailed(mContext.getResources().getString(R.string.message_error_update_1));
                            }
                        }

                    } else {
                        mToppingView.onUpdateFailed(mContext.getResources().getString(R.string.attention_dialog_title));
                    }
                }

                @Override
                public void onFailure(Call<UpdateShopServerModel> call, Throwable t) {
                    mToppingView.onUpdateFailed(mContext.getResources().getString(R.string.message_error_update_1));
                }
            });
            return true;
        }

        @Override
        protected void onPostExecute(Boolean checkingInternet) {
            // Runs on the UI thread after doInBackground, so calling the view's failure callback
            // from here is allowed.
            super.onPostExecute(checkingInternet);
            // không có internet
            if (!checkingInternet)
                mToppingView.onUpdateFailed(
                        mContext.getResources().getString(R.string.message_check_again_network)
                );
        }
    }
}
