package vn.valbetia.servicehour.data.remote.model.pricegroup;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a price group delete.
 */
public class PriceGroupDeleteResultModel extends ResponseServerCommon {
}
