/*
 * Declares the report endpoints as form-encoded Retrofit POSTs. Each method sends its map entries
 * as form fields and returns a Call that does no network work until it is executed or enqueued. On
 * success, the response body is parsed into the declared model type. Retrofit rejects a map that
 * holds a null key or value with an exception instead of sending it.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.get_report.ResultStatusReport;
import vn.valbetia.servicehour.data.remote.model.get_report.ResultStatusReportByStaff;
import vn.valbetia.servicehour.data.remote.model.get_report_food.ResultStatusReportFood;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue.ResualReportRevenue;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang.ResualReportRevenueMathang;
import vn.valbetia.servicehour.data.remote.model.newreport_business.Newreport_Result_Model;
import vn.valbetia.servicehour.data.remote.model.report.ResultReportShift;

public interface ReportService {
    @FormUrlEncoded
    @POST("v2_RevenueBy")
    Call<Newreport_Result_Model> onGetReportBusinessSection(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getReport")
    Call<ResultStatusReportFood> onGetReportFoods(@FieldMap Map<String, String> map);

    /**
     * Both this method and onGetReportRevenue_v2 post to getRevenue and parse into the same type,
     * so the two calls differ only in the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("getRevenue")
    Call<ResualReportRevenueMathang> onGetReportRevenue(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getRevenue")
    Call<ResualReportRevenueMathang> onGetReportRevenue_v2(@FieldMap Map<String, String> map);

    /**
     * The suffixes run opposite to the paths. This method targets v2_getRevenue, while
     * onGetReportRevenueGroup_v2 targets the unprefixed getRevenue, and both parse into
     * ResualReportRevenue.
     */
    @FormUrlEncoded
    @POST("v2_getRevenue")
    Call<ResualReportRevenue> onGetReportRevenueGroup(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getRevenue")
    Call<ResualReportRevenue> onGetReportRevenueGroup_v2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v2_getReport")
    Call<ResultStatusReport> onGetReportOrders(@FieldMap Map<String, String> map);

    /**
     * The per-staff report has its own result type, ResultStatusReportByStaff, separate from the
     * ResultStatusReport used by onGetReportOrders.
     */
    @FormUrlEncoded
    @POST("v2_getReportByStaff")
    Call<ResultStatusReportByStaff> onGetReportByStaff(@FieldMap Map<String, String> map);

    /**
     * This call is on the v6 path and parses into ResultReportShift, not into any of the other
     * report types in this interface.
     */
    @FormUrlEncoded
    @POST("v6_report")
    Call<ResultReportShift> onGetReport(@FieldMap Map<String, String> map);
}
