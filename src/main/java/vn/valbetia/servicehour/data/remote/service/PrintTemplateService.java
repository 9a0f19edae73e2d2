/*
 * One form-encoded POST to getPrintTemplate. Each map entry becomes a form field, and the Call
 * sends only when it is executed or enqueued.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.print_template.ResultPrintTemplate;

/**
 * The print templates of the shop.
 */
public interface PrintTemplateService {
    @FormUrlEncoded
    @POST("getPrintTemplate")
    Call<ResultPrintTemplate> getPrintTemplate(@FieldMap Map<String, String> map);
}
