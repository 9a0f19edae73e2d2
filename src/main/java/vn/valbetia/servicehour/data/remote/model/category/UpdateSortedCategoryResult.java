package vn.valbetia.servicehour.data.remote.model.category;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a new category order (updateSortedCategory).
 */
public class UpdateSortedCategoryResult extends ResponseServerCommon {
}
