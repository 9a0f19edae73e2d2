/*
 * SortCategoryActivity calls loadCategory on creation and saveCategorySorted with the list in its
 * dragged order.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.CategoryModel;

/**
 *
 * Presenter sort category
 *
 */
public interface SortCategoryPresenter {

    void loadCategory();

    void saveCategorySorted(List<CategoryModel> data);
}
