/*
 * Creates, updates and deletes areas and tables through form-encoded POSTs. Creating an area
 * returns ResultRoom and creating a table returns ResultTable. Both update calls share
 * ResultUpdateDatas, and both delete calls share ResultDelete.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultRoom;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultTable;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;

public interface TableLayoutService {
    /**
     * The area is sent to addArea, and the result comes back as ResultRoom, the same thing under
     * another name.
     */
    @FormUrlEncoded
    @POST("addArea")
    Call<ResultRoom> onSendRoom(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateArea")
    Call<ResultUpdateDatas> onUpdateArea(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addTable")
    Call<ResultTable> onSendTable(@FieldMap Map<String, String> map);

    /**
     * Table and area updates both parse into ResultUpdateDatas, so neither call returns a typed
     * copy of the updated record.
     */
    @FormUrlEncoded
    @POST("updateTable")
    Call<ResultUpdateDatas> onUpdateTable(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("deleteArea")
    Call<ResultDelete> onDeleteArea(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("deleteTable")
    Call<ResultDelete> onDeleteTable(@FieldMap Map<String, String> map);
}
