/*
 * Builds, without sending, the price group service's onAddPriceGroup call for the given form map.
 * The newest call replaces the previous one and is read through getCallback.
 */
package vn.valbetia.servicehour.presentation.server_interface.price_group;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.pricegroup.PriceGroupResultModel;

public class PriceGroupCreateService {

    private Call<PriceGroupResultModel> callback;

    public Call<PriceGroupResultModel> getCallback() {
        return callback;
    }

    public void run(Map<String, String> map) {
        callback = ApiUtils.getPriceGroupService().onAddPriceGroup(map);
    }
}
