/*
 * Gson target for the voucher list reply; the data array becomes a list of DataVoucher beside the
 * inherited fields.
 */
package vn.valbetia.servicehour.data.remote.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The voucher publications of the shop (getListVoucherByShop).
 */
public class VoucherDataServer extends ResponseServerCommon {
    /**
     * Null when data is absent.
     */
    @SerializedName("data")
    @Expose
    private List<DataVoucher> data;

    public List<DataVoucher> getData() {
        return data;
    }
}
