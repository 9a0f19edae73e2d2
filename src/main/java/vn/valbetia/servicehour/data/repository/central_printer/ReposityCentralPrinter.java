/*
 * Requests the printer device list from the server and forwards the parsed body to the listener
 * without storing anything locally. Every callback checks the listener for null first, so passing
 * null runs the request and discards its result.
 */
package vn.valbetia.servicehour.data.repository.central_printer;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.central_print.CentralPrintDataServer;

public class ReposityCentralPrinter implements DataSourceCentralPrinter {

    /**
     * Returns a fresh instance on each call; the class keeps no state.
     */
    public static ReposityCentralPrinter getInstance () {
        return new ReposityCentralPrinter();
    }
    @Override
    public void getAllListDevice(Map<String, String> params, OnGetListPrinterResult listener) {
        ApiUtils.getAllPrinterDevice().getListIpPrinters(params).enqueue(new Callback<CentralPrintDataServer>() {
            @Override
            public void onResponse(Call<CentralPrintDataServer> call, Response<CentralPrintDataServer> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (listener != null) {
                        listener.onGetSuccess(response.body());
                    }
                } else {
                    if (listener != null) {
                        // HTTP errors and empty bodies report an empty message, while transport
                        // failures pass the throwable's message, which can itself be null.
                        listener.onFailed("");
                    }
                }
            }

            @Override
            public void onFailure(Call<CentralPrintDataServer> call, Throwable t) {
                if (listener != null) {
                    listener.onFailed(t.getMessage());
                }
            }
        });
    }
}
