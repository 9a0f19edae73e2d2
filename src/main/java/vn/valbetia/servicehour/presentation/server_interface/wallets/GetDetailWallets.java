/*
 * Prepares the wallet list request through the transaction service and keeps its Call; getCallback
 * is null before run and holds the latest Call afterwards.
 */
package vn.valbetia.servicehour.presentation.server_interface.wallets;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.wallets.ResultForWallets;

public class GetDetailWallets {
    private Call<ResultForWallets> callback;

    public void run(Map<String, String> options){
        callback = ApiUtils.getTransactionService().onGetListWallet(options);
    }

    public Call<ResultForWallets> getCallback() {
        return callback;
    }

}
