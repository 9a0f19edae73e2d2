/*
 * Declares the shift-handover endpoints in two parallel sets. One set uses the server paths, some
 * with a v2 prefix, and the other uses paths ending in Local. Matching calls in the two sets often
 * share a result model, so the parsing code for one set also fits the other. Every method posts
 * its map as form fields and returns an unexecuted Call.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.get_order_food_by_shift.ShiftOrderModel;
import vn.valbetia.servicehour.data.remote.model.shift_transfer_local.ShiftClosedInfo;
import vn.valbetia.servicehour.data.remote.model.shift_transfer_local.ShiftTransferLocalModel;
import vn.valbetia.servicehour.data.remote.model.shift_transfer_local.ShiftTransferLocalRecently;
import vn.valbetia.servicehour.data.remote.model.shifttransfer.InfoCloseShiftResultModel;
import vn.valbetia.servicehour.data.remote.model.shifttransfer.OrderServingResultModel;
import vn.valbetia.servicehour.data.remote.model.shifttransfer.ShiftTransferResultModel;

public interface ShiftTransferService {
    /**
     * This call shares OrderServingResultModel with onGetOrdersServingLocal, even though the two
     * calls target different paths.
     */
    @FormUrlEncoded
    @POST("v2_getReportByShift")
    Call<OrderServingResultModel> onGetOrdersServing(@FieldMap Map<String, String> map);

    /**
     * Opening or closing a shift and fetching the recent handover both parse into
     * ShiftTransferResultModel.
     */
    @FormUrlEncoded
    @POST("openCloseShift")
    Call<ShiftTransferResultModel> openCloseShift(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getShiftTransferRecently")
    Call<ShiftTransferResultModel> onGetShiftTransfer(@FieldMap Map<String, String> map);

    /**
     * Closing-shift info comes back as InfoCloseShiftResultModel here, whereas the Local variant
     * below returns ShiftClosedInfo, so the two results are not interchangeable.
     */
    @FormUrlEncoded
    @POST("getCloseShift")
    Call<InfoCloseShiftResultModel> onGetInfoCloseShift(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getInfoCloseShiftLocal")
    Call<ShiftClosedInfo> onGetInfoCloseShiftLocal(@FieldMap Map<String, String> map);

    /**
     * Despite its method name, this call posts to getRecentlyShiftLocal and returns
     * ShiftTransferLocalRecently.
     */
    @FormUrlEncoded
    @POST("getRecentlyShiftLocal")
    Call<ShiftTransferLocalRecently> onGetAllShiftTransfer(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("openCloseShiftLocal")
    Call<ShiftTransferLocalModel> openCloseShiftLocal(@FieldMap Map<String, String> map);

    /**
     * This call shares ShiftOrderModel with getReportOrderFoodByShift, which targets the v2 server
     * path.
     */
    @FormUrlEncoded
    @POST("getReportOrderFoodShiftLocal")
    Call<ShiftOrderModel> getReportOrderFoodByShiftLocal(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getReportShiftLocal")
    Call<OrderServingResultModel> onGetOrdersServingLocal(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v2_getReportOrderFoodByShift")
    Call<ShiftOrderModel> getReportOrderFoodByShift(@FieldMap Map<String, String> map);
}
