package vn.valbetia.servicehour.presentation.view.activity.category;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.CategoryModel;

/**
 * All methods return void. Outcomes are reported through the CategoryInventoryView callbacks, such
 * as onLoadDone or onInsertFailed.
 */
public interface CategoryInventoryPresenter {
    /**
     * Load category list
     */
    void load();
    /**
     * Handle loaded category list
     * @param categoryModelList category list
     */
    void list(List<CategoryModel> categoryModelList);
    /**
     * Refresh category. Get category in Server
     */
    void refresh();
    /**
     * Insert new category
     * @param name category name
     * @param displayType display type
     * @param isHidden hidden flag
     */
    void insert(String name, int displayType, int isHidden);
    /**
     * Delete category
     * @param categoryModel category
     */
    void delete(CategoryModel categoryModel);
    /**
     * Update category
     * @param categoryModel category
     */
    void update(CategoryModel categoryModel);
}
