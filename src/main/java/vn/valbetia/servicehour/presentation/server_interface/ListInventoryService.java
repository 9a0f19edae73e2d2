/*
 * Builds Retrofit 2 Calls on the inventory service, either for a paged search or for a full
 * listing between from and to. Both write one field, so getCallback returns the later of the two,
 * unsent.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import retrofit2.Call;

import vn.valbetia.servicehour.data.local.model.ListInventoryModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;

public class ListInventoryService {
    private Call<ListInventoryModel> callback;

    public Call<ListInventoryModel> getCallback() {
        return callback;
    }

    public void search (String token, String txtSearch, String shopId, String numPage, String numberItem) {
        callback = ApiUtils.getInventoryService().search(token, txtSearch, shopId,  numPage,numberItem);
    }

    public void sync(String token, String shopId, String from, String to) {
        callback = ApiUtils.getInventoryService().getAllList(token, shopId, from, to);
    }
}
