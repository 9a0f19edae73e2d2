/*
 * Talks to VNPay by sending request objects as the POST body instead of form fields. The three
 * calls create a QR code, check a transaction and refund a transaction. Each request and response
 * pair has its own model types, and each call fixes its Content-Type through a header annotation.
 */
package vn.valbetia.servicehour.data.remote.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.vnpay.CheckTransVNPayRequest;
import vn.valbetia.servicehour.data.remote.model.vnpay.CheckTransVNPayResponse;
import vn.valbetia.servicehour.data.remote.model.vnpay.CreateQRCodeVNPayRequest;
import vn.valbetia.servicehour.data.remote.model.vnpay.CreateQRCodeVNPayResponse;
import vn.valbetia.servicehour.data.remote.model.vnpay.RefundVNPayRequest;
import vn.valbetia.servicehour.data.remote.model.vnpay.RefundVNPayResponse;

public interface VNPayService {
    /**
     * The leading slash makes this path resolve to the root of the base URL host, dropping any
     * path the base URL has. The Content-Type header set here takes the place of the media type
     * the converter would give the body.
     */
    @POST("/")
    @Headers("Content-Type: text/plain")
    Call<CreateQRCodeVNPayResponse> createQrcode(
            @Body CreateQRCodeVNPayRequest jsonRequest
    );

    /**
     * This path has no leading slash, so it is appended to the base URL path, unlike createQrcode.
     */
    @POST("CheckTransaction/rest/api/CheckTrans")
    @Headers("Content-Type: application/json")
    Call<CheckTransVNPayResponse> checkTrans(
            @Body CheckTransVNPayRequest jsonRequest
    );

    /**
     * The refund call uses a relative path and an explicit JSON content type, the same way
     * checkTrans does.
     */
    @POST("VnPaymentRefund/rest/vnpayment/refund")
    @Headers("Content-Type: application/json")
    Call<RefundVNPayResponse> refund(
            @Body RefundVNPayRequest jsonRequest
    );

}
