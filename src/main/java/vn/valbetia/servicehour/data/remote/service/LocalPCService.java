package vn.valbetia.servicehour.data.remote.service;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import vn.valbetia.servicehour.data.remote.model.print.ResultPrintPCModel;

/**
 * The print service of a PC on the local network (PCPrinter builds it on http://host[:port]/).
 * The device type and id name the printer or cash drawer attached to that PC.
 */
public interface LocalPCService {
    @Multipart
    @POST("openCashDrawer")
    Call<ResultPrintPCModel> openCashDrawer(@Part("device_type") RequestBody deviceType,
                                            @Part("device_id") RequestBody deviceId);

    @Multipart
    @POST("print")
    Call<ResultPrintPCModel> sendBitmap(@Part MultipartBody.Part img,
                                        @Part("device_type") RequestBody deviceType,
                                        @Part("device_id") RequestBody deviceId);
}
