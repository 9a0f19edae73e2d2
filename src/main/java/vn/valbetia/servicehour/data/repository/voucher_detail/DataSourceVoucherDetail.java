package vn.valbetia.servicehour.data.repository.voucher_detail;

import java.util.Map;

import vn.valbetia.servicehour.data.remote.model.voucher_detail.Voucher;

public interface DataSourceVoucherDetail {
    /**
     * Success receives the voucher the server found for the code (null when the answer holds
     * none); failure receives a message string.
     */
    interface OnVoucherDetailListener {
        void onGetSuccess(Voucher voucher);

        void onFailed(String mess);
    }

    void checkValidateVoucher(Map<String, String> data, OnVoucherDetailListener listener);
}
