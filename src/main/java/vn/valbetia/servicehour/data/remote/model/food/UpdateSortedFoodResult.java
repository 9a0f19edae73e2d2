package vn.valbetia.servicehour.data.remote.model.food;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a new food order (updateSortedFood).
 */
public class UpdateSortedFoodResult extends ResponseServerCommon {
}
