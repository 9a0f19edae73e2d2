/*
 * Lists a shop's vouchers and validates a voucher through form-encoded POSTs. Each call parses
 * into its own model.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.voucher.VoucherDataServer;
import vn.valbetia.servicehour.data.remote.model.voucher_detail.VoucherDetailServer;

public interface VoucherService {
    @FormUrlEncoded
    @POST("getListVoucherByShop")
    Call<VoucherDataServer> getListVoucherByShop(@FieldMap Map<String, String> map);

    /**
     * Validation returns VoucherDetailServer, a different model from the list returned by
     * getListVoucherByShop.
     */
    @FormUrlEncoded
    @POST("validateVoucher")
    Call<VoucherDetailServer> validateVoucher(@FieldMap Map<String, String> map);
}
