/*
 * Callback contract for a category inventory screen, with paired success and failure methods for
 * loading, inserting, updating, deleting and refreshing categories, a separate connection-error
 * report, and onDone, which hands over a filled SelectCategoryAdapter for display.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.view.adapter.category.SelectCategoryAdapter;

public interface CategoryInventoryView {
    void onLoadDone(List<CategoryModel> categories);
    void onLoadFailed(String message);
    void onInsert(String name);
    void onInsertFailed(String error);
    void onDelete(CategoryModel categoryModel);
    void onDeleteFailed(String error);
    void onConnectionError(String error);
    void onRefreshDone();
    void onRefreshFailed(String error);
    void onUpdate(CategoryModel categoryModel);
    void onUpdateFailed(String error);
    void onDeleteDone(String message);
    void onDone(SelectCategoryAdapter adapter);
}
