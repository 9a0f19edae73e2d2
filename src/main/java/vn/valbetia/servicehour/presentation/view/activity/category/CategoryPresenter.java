/*
 * Contract that SelectCategoryActivity drives to insert, load and display categories through
 * CategoryPresenterImpl.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.CategoryModel;

public interface CategoryPresenter {
    void insert(String name, int foodFlag, int inventoryFlag, String parentId);
    void load();
    void fill(List<CategoryModel> categories);
}
