package vn.valbetia.servicehour.data.remote.model.print;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

// =========== print model
public class ResultPrintPCModel extends ResponseServerCommon {
}
