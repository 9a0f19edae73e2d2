/*
 * Callbacks CategoryPresenterImpl uses to report loads, insert success (onRefresh) or failure,
 * item selection and a filled adapter.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.view.adapter.category.SelectCategoryAdapter;

public interface CategoryView {
    void onRefresh();
    void onSuccess(List<CategoryModel> categories);
    void onFailed(String error);
    void onFailedNetwork(String error);
    void onSelectedListener(CategoryModel model);
    void onDone(SelectCategoryAdapter adapter);
}
