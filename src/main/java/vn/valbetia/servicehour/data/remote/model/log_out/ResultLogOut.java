package vn.valbetia.servicehour.data.remote.model.log_out;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a logout.
 */
public class ResultLogOut extends ResponseServerCommon {
}
