package vn.valbetia.servicehour.data.repository.voucher_detail;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.voucher_detail.VoucherDetailServer;

public class ReposityVoucherDetail implements DataSourceVoucherDetail {

    /**
     * Returns a new instance on every call. The class holds no state.
     */
    public static ReposityVoucherDetail getInstance() {
        return new ReposityVoucherDetail();
    }

    /**
     * Asks the server whether a voucher code (token, shop_id, code) can be used. A "success"
     * status hands on the voucher; any other status, an HTTP error or a network failure hands on
     * a message.
     */
    @Override
    public void checkValidateVoucher(Map<String, String> data, final OnVoucherDetailListener listener) {
        ApiUtils.validateVoucher().validateVoucher(data).enqueue(new Callback<VoucherDetailServer>() {
            @Override
            public void onResponse(Call<VoucherDetailServer> call, Response<VoucherDetailServer> response) {
                VoucherDetailServer body = response.body();
                if (response.isSuccessful() && body != null) {
                    if ("success".equalsIgnoreCase(body.getStatus())) {
                        listener.onGetSuccess(body.getData());
                    } else {
                        listener.onFailed("" + body.getMessage());
                    }
                } else {
                    listener.onFailed("" + response.message());
                }
            }

            @Override
            public void onFailure(Call<VoucherDetailServer> call, Throwable t) {
                listener.onFailed("" + t.getMessage());
            }
        });
    }
}
