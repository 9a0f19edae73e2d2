/*
 * Gson target for the voucher check reply, reading one Voucher under data.
 */
package vn.valbetia.servicehour.data.remote.model.voucher_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * One voucher (validateVoucher).
 */
public class VoucherDetailServer extends ResponseServerCommon {
    /**
     * Null when the reply carries no voucher under data.
     */
    @SerializedName("data")
    @Expose
    private Voucher data;

    public Voucher getData() {
        return data;
    }
}
