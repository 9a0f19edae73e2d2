/*
 * Sends category, product, extra, room or table data to the server, picking the Retrofit 2 service
 * by a column code. run builds the Call for the chosen kind and stores it in that kind's field.
 * The other fields keep their earlier values, so the caller must read the getter that matches the
 * column it passed.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultCategory;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultExtra;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultProduct;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultRoom;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultTable;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultsFromServer;

public class SendToServer {
    private Call<ResultCategory> callbackCategory;
    private Call<ResultExtra> callbackExtra;
    private Call<ResultProduct> callbackProduct;
    private Call<ResultTable> callbackTable;
    private Call<ResultRoom> callbackRoom;
    private Call<ResultsFromServer> callback;

    public Call<ResultsFromServer> getCallback() {
        return callback;
    }

    public Call<ResultCategory> getCallbackCategory() {
        return callbackCategory;
    }

    public Call<ResultExtra> getCallbackExtra() {
        return callbackExtra;
    }

    public Call<ResultProduct> getCallbackProduct() {
        return callbackProduct;
    }

    public Call<ResultRoom> getCallbackRoom() {
        return callbackRoom;
    }
    public Call<ResultTable> getCallbackTable()
    {
        return callbackTable;
    }

    // column: 0 category, 1 product, 2 extra, 3 room, 4 table
    public void run(Map<String, String> params, int column) {
        // Columns 0 to 2 go to the food service, and 3 and 4 go to the table layout service. Any
        // other value matches no case, so nothing is built and every field stays as it was. For
        // example, run(params, 3) sets only callbackRoom.
        switch (column)
        {
            case 0:
                callbackCategory=ApiUtils.getFoodService().onSendCategory(params);
                break;
            case 1:
                callbackProduct=ApiUtils.getFoodService().onSendProduct(params);
                break;
            case 2:
                callbackExtra=ApiUtils.getFoodService().onSendExtra(params);
                break;
            case 3:
                callbackRoom=ApiUtils.getTableLayoutService().onSendRoom(params);
                break;
            // As the last case, this needs no break; control leaves the switch after it.
            case 4:
                callbackTable=ApiUtils.getTableLayoutService().onSendTable(params);
        }
    }

}
