/*
 * Loads the categories to be reordered from the local database and saves a new order, first to the
 * server and then, once the server reports success, to each local CategoryModel. The two public
 * fields pick the source: when sortMenuHome is true it uses top-level categories that carry the
 * menu flag, and otherwise it uses the children of categoryServerId, so callers set these fields
 * before calling loadCategory. Every outcome reaches the screen through SortCategoryView, and the
 * context must be an AppCompatActivity for the offline dialog to show.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.remote.model.category.UpdateSortedCategoryResult;
import vn.valbetia.servicehour.presentation.server_interface.category.UpdateSortedCategory;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SortCategoryPresenterImpl implements SortCategoryPresenter {
    /**
     * Defaults to the home menu; set it to false together with categoryServerId to sort one
     * parent's children instead.
     */
    public boolean sortMenuHome = true;
    public String categoryServerId;
    private SortCategoryView sortCategoryView;
    private Context context;

    public SortCategoryPresenterImpl(SortCategoryView sortCategoryView, Context context) {
        this.sortCategoryView = sortCategoryView;
        this.context = context;
    }


    @Override
    public void loadCategory() {
        sortCategoryView.loading();
        List<CategoryModel> categoryModelList = null;
        if (sortMenuHome) {
            categoryModelList = WorkWithDb.getInstance().getAllHaveFlagMenu();
            // lọc sub menu folder
            if (categoryModelList != null) {
                for (int i = 0; i < categoryModelList.size(); i++) {
                    if (categoryModelList.get(i).isChild()) {
                        // Removing an item shifts the next one into slot i, so i-- makes the loop
                        // test that slot again; for [A, childB, childC, D] both children are
                        // dropped.
                        categoryModelList.remove(i);
                        i--;
                    }
                }
            }
        } else {
            categoryModelList = WorkWithDb.getInstance().getCategoryByParentId(categoryServerId);
        }
        // A null result and an empty list are treated the same way and reported with the
        // no-category-yet message.
        if (categoryModelList != null && categoryModelList.size() > 0) {
            sortCategoryView.loadCategorySuccess(categoryModelList);
        } else {
            sortCategoryView.loadCategoryError(context.getResources().getString(R.string.message_error_not_category_yet));
        }
    }

    @Override
    public void saveCategorySorted(List<CategoryModel> categoryModels) {
        Map<String, String> datas = new HashMap<>();
        if (!CheckingInternet.checkingInternet(context)) {
            // When offline, nothing is sent and neither startUpdate nor updateFinish is called;
            // only an attention dialog appears, and showing it needs the context to be an
            // AppCompatActivity.
            AttentionDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), context.getResources().getString(R.string.dialog_error), context.getResources().getString(R.string.attention_dialog_title_netword_name));
        } else {
            for (int i = 0; i < categoryModels.size(); i++) {
                // Each item's list position becomes its order index in the form fields; for [A, B]
                // this sends menu[0][menu_id]=A's server id, menu[0][orderIndexMenus]=0,
                // menu[1][menu_id]=B's id and menu[1][orderIndexMenus]=1. An empty list sends only
                // the token.
                datas.put("menu[" + i + "][menu_id]", "" + categoryModels.get(i).getCatagoryServerId());
                datas.put("menu[" + i + "][orderIndexMenus]", "" + i);
            }
            datas.put("token", GetDataToCommunicate.returnToken(context));
            UpdateSortedCategory getProductList = new UpdateSortedCategory();
            sortCategoryView.startUpdate();
            // execute runs first, and the call read from getCallback afterwards is enqueued, so
            // the result arrives asynchronously in the callback below.
            getProductList.execute(datas);
            getProductList.getCallback().enqueue(new Callback<UpdateSortedCategoryResult>() {
                @Override
                public void onFailure(Call<UpdateSortedCategoryResult> call, Throwable t) {
                    sortCategoryView.updateFinish(context.getResources().getString(R.string.attention_dialog_title_netword_name));
                }

                @Override
                public void onResponse(Call<UpdateSortedCategoryResult> call, Response<UpdateSortedCategoryResult> response) {
                    // Only a non-null body whose status equals success, ignoring case, updates the
                    // local order; any other body, an HTTP failure or a network error leaves the
                    // database unchanged and reports the network message.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        // categoryModels is the same list that was sent, so the local indexes match the ones
                        // the server received.
                        for (int i = 0; i < categoryModels.size(); i++) {
                            CategoryModel model = categoryModels.get(i);
                            model.setOrderIndexMenus(i);
                            WorkWithDb.getInstance().update(model);
                        }
                        sortCategoryView.updateFinish(context.getResources().getString(R.string.message_updated));
                    } else {
                        sortCategoryView.updateFinish(context.getResources().getString(R.string.attention_dialog_title_netword_name));
                    }
                }
            });
        }
    }
}
