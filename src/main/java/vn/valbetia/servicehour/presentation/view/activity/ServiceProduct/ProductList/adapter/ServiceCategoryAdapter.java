/*
 * Adds no behavior of its own: it passes the context, category list and modifier-view flag
 * straight to CreateCategoryAdapter, so categories are listed exactly as that adapter lists them.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.ProductList.adapter;

import android.content.Context;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.view.adapter.CreateCategoryAdapter;

public class ServiceCategoryAdapter extends CreateCategoryAdapter {
    public ServiceCategoryAdapter(Context context, List<CategoryModel> categories, boolean isModifierView) {
        super(context, categories, isModifierView);
    }
}
