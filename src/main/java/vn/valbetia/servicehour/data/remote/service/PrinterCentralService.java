package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.central_print.CentralPrintDataServer;

/**
 * The devices of the shop that print for others (central print).
 */
public interface PrinterCentralService {
    @FormUrlEncoded
    @POST("getListIpPrinters")
    Call<CentralPrintDataServer> getListIpPrinters(@FieldMap Map<String, String> map);
}
