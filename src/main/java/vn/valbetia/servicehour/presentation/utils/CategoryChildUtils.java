package vn.valbetia.servicehour.presentation.utils;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;

/**
 * Builds the mixed lists (sub-categories first, then products) that the menu shows when a child
 * category is opened or left.
 */
public class CategoryChildUtils {

    /**
     * The sub-categories of the category, then its products in their sort order.
     */
    public static List<Object> getProdutInCategoryWithSort(long categoryId, String categoryServerId) {
        List<Object> objects = new ArrayList<>();
        objects.addAll(WorkWithDb.getInstance().getCategoryByParentId(categoryServerId));
        objects.addAll(WorkWithDb.getInstance().getAllByCategoryIdSorted(categoryId));
        return objects;
    }

    /**
     * The level of the parent category (cateParentId holds its server id): its sub-categories,
     * then its own products in their sort order.
     */
    public static List<Object> getProductWithCategoryChild(String parentServerId) {
        List<Object> objects = new ArrayList<>();
        objects.addAll(WorkWithDb.getInstance().getCategoryByParentId(parentServerId));
        objects.addAll(WorkWithDb.getInstance().getByCategoryServerIdSorted(parentServerId));
        return objects;
    }
}
