/*
 * Contract for fetching the list of printer devices with request parameters, with the outcome
 * delivered to a listener as data or a message.
 */
package vn.valbetia.servicehour.data.repository.central_printer;

import java.util.Map;

import vn.valbetia.servicehour.data.remote.model.central_print.CentralPrintDataServer;

public interface DataSourceCentralPrinter {

    void getAllListDevice(Map<String, String> params, OnGetListPrinterResult result);

    interface OnGetListPrinterResult {

        void onGetSuccess(CentralPrintDataServer data);

        void onFailed(String message);
    }
}
