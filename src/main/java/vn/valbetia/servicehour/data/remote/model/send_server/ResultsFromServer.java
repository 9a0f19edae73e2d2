package vn.valbetia.servicehour.data.remote.model.send_server;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a sent row: status and message.
 */
public class ResultsFromServer extends ResponseServerCommon {
}
