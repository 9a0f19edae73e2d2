/*
 * Callbacks the sort-category presenter uses to report loading, the load result, and the start and
 * end of saving.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.CategoryModel;

public interface SortCategoryView {
    void loadCategorySuccess(List<CategoryModel> models);

    void loadCategoryError(String message);

    void loading();

    void startUpdate();

    void updateFinish(String message);
}
