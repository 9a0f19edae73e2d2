package vn.valbetia.servicehour.data.remote.model.shop;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a call for staff from a table (callShop).
 */
public class ResultCallShop extends ResponseServerCommon {
}
