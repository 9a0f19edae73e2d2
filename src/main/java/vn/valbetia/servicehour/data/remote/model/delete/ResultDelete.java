package vn.valbetia.servicehour.data.remote.model.delete;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a delete: status and message.
 */
public class ResultDelete extends ResponseServerCommon {
}
