/*
 * Presenter for the product sort screen: it fills the view from the local database, then pushes a
 * new product order to the server and writes that order locally only after the server reports
 * success. Loading runs synchronously on the calling thread. It picks a query from the category
 * id, a saved sort setting and the category's server id. Saving first checks connectivity, then
 * builds indexed form fields plus a token and calls startUpdate. Every branch of the asynchronous
 * callback then ends in updateFinish with a message.
 */
package vn.valbetia.servicehour.presentation.view.activity.product;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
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
import vn.valbetia.servicehour.data.remote.model.food.UpdateSortedFoodResult;
import vn.valbetia.servicehour.presentation.server_interface.food.UpdateSortedFood;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SortProductPresenterImpl implements SortProductPresenter {
    private SortProductView view;
    private Context context;

    public SortProductPresenterImpl(SortProductView sortProductView, Context context) {
        this.view = sortProductView;
        this.context = context;
    }

    @Override
    public void loadProduct(long idCategory) {
        view.loading();
        List<ProductModel> productModelList;
        if (idCategory == 0) { // if idCategory = 0 --> load all product
            productModelList = WorkWithDb.getInstance().getAllProduct();
        } else {                   // otherwise --> load product by idCategory
            // The setting defaults to 1 when it was never saved, so an unset preference counts as
            // sorted and selects the Sorted queries.
            boolean isSorted  =  (SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_food",1) == 1);
             CategoryModel categoryModel = WorkWithDb.getInstance().getCategoryById(idCategory);
            if (categoryModel != null) {
                // Only a category whose server id is the string "1" is served by the favorite-flag
                // queries. Every other category, and an id with no stored category, uses the
                // category-id queries.
                if (categoryModel.getCatagoryServerId().equals(String.valueOf(1))) {
                    if(isSorted){
                        productModelList = WorkWithDb.getInstance().getAllProductByFlagFavoriteSorted("0");
                    } else {
                        productModelList = WorkWithDb.getInstance().getAllProductByFlagFavorite("0");
                    }
                } else {
                    if(isSorted){
                        productModelList = WorkWithDb.getInstance().getAllByCategoryIdSorted(idCategory);
                    } else {
                        productModelList = WorkWithDb.getInstance().getAllByCategoryId(idCategory);
                    }
                }
            } else {
                if(isSorted){
                    productModelList = WorkWithDb.getInstance().getAllByCategoryIdSorted(idCategory);
                } else {
                    productModelList = WorkWithDb.getInstance().getAllByCategoryId(idCategory);
                }
            }
        }
        if (productModelList != null && productModelList.size() > 0) {
            // Reorders by ProductModel's own natural ordering, so the order shown comes from its
            // compareTo and not only from the query. A null or empty result goes to
            // loadProductError instead.
            Collections.sort(productModelList);
            view.loadProductSuccess(productModelList);
        } else {
            view.loadProductError(context.getResources().getString(R.string.message_error_download_product));
        }
    }

    @Override
    public void saveProductSorted(final List<ProductModel> data) {
        Map<String, String> map = new HashMap<>();
        if (!CheckingInternet.checkingInternet(context)) {
            // When offline, the context is cast to AppCompatActivity to reach its fragment
            // manager, so this presenter must be built with such an activity. Nothing is sent, and
            // startUpdate and updateFinish are not called.
            AttentionDialog.show(((AppCompatActivity) context).getSupportFragmentManager(),
                    context.getResources().getString(R.string.dialog_error),
                    context.getResources().getString(R.string.attention_dialog_title_netword_name)
            );
        } else {
            // Each product becomes two indexed form fields. For two items the map holds
            // food[0][food_id], food[0][orderIndexFood]=0, food[1][food_id] and
            // food[1][orderIndexFood]=1, plus token. An empty list still sends a request carrying
            // only the token.
            for (int i = 0; i < data.size(); i++) {
                map.put("food[" + i + "]" + "[food_id]", "" + data.get(i).getProductServerId());
                map.put("food[" + i + "]" + "[orderIndexFood]", "" + i);
            }
            map.put("token", GetDataToCommunicate.returnToken(context));

            UpdateSortedFood updateSortedFood = new UpdateSortedFood();
            view.startUpdate();
            updateSortedFood.execute(map);
            updateSortedFood.getCallback().enqueue(new Callback<UpdateSortedFoodResult>() {
                @Override
                public void onResponse(Call<UpdateSortedFoodResult> call, Response<UpdateSortedFoodResult> response) {
                    // Local order indexes are written only when the body's status equals success,
                    // ignoring case, so a rejected request leaves the database unchanged. Each
                    // product's stored index is its position in the submitted list.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        ProductModel productModel;
                        for (int i = 0; i < data.size(); i++) {
                            productModel = data.get(i);
                            productModel.setOrderIndexFood(i);
                            WorkWithDb.getInstance().update(productModel);
                        }
                        view.updateFinish(context.getResources().getString(R.string.message_updated));
                    } else {
                        view.updateFinish(context.getResources().getString(R.string.message_error_update_1));
                    }
                }

                @Override
                public void onFailure(Call<UpdateSortedFoodResult> call, Throwable t) {
                    view.updateFinish(context.getResources().getString(R.string.attention_dialog_title_netword_name));
                }
            });

        }
    }

}
