/*
 * Declares how vouchers are fetched using caller-supplied request parameters, with the server
 * result or a failure message returned through a listener.
 */
package vn.valbetia.servicehour.data.repository.voucher;

import java.util.Map;

import vn.valbetia.servicehour.data.remote.model.voucher.VoucherDataServer;

public interface DataSourceVoucher {
    interface OnVoucherListener {
        void onGetSuccess(VoucherDataServer voucherDataServer);

        void onFailed(String mess);
    }

    void getAllVoucher(Map<String, String> data, OnVoucherListener listener);
}
