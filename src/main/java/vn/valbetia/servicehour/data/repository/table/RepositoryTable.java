/*
 * Keeps areas and tables in local storage in step with the server. Each method builds a request
 * map with the stored token, and the shop id where the request needs it, runs a blocking Retrofit
 * call through a GetListData or UpdateData helper, and on a success status writes the result into
 * the WorkWithDb store before calling the listener. The two load methods replace the stored rooms
 * or tables wholesale, and getAllTable links each table to a stored room found by area id, so
 * rooms must already be stored for tables to link to them. The update methods patch only the
 * matching stored row once the server accepts the change. Exceptions from the call or the mapping
 * are caught and reported through onFailed instead of propagating.
 */
package vn.valbetia.servicehour.data.repository.table;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ListTableServer;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultArea;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultTables;
import vn.valbetia.servicehour.data.remote.model.get_server.RoomServer;
import vn.valbetia.servicehour.data.remote.model.get_server.TableServer;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.GetListData;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public final class RepositoryTable implements DataSourceTable {
    /**
     * volatile makes the instance written inside the synchronized block visible, fully
     * constructed, to threads that read it in the unlocked first check.
     */
    private static volatile RepositoryTable sInstance = null;
    private RepositoryTable() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static RepositoryTable getInstance() {
        if (sInstance == null) {
            synchronized (RepositoryTable.class) {
                if (sInstance == null) {
                    sInstance = new RepositoryTable();
                }
            }
        }
        return sInstance;
    }


    /**
     * Replaces every stored RoomModel with the server's area list. The request runs synchronously
     * with execute(), so it blocks the calling thread and must not run on Android's main thread.
     */
    @Override
    public void getAllArea(OnGetAll onGetAll) {
        final Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));

        GetListData getAllListData = new GetListData();
        getAllListData.runGetArea(map);
        try {
            Response<ResultArea> getAreaCallback = getAllListData.getAreaCallback().execute();
            ResultArea resultArea = getAreaCallback.body();
            // Three outcomes: an HTTP success with a body goes on to the status check, a non-2xx
            // or body-less response reports its code and message, and anything thrown, including
            // from getData() or the inserts, reports the exception message.
            if(getAreaCallback.isSuccessful() && resultArea!=null){
                // The status is compared case-insensitively and a null status counts as failure,
                // so "SUCCESS" is accepted while a missing status goes to onFailed with the server
                // message.
                if(resultArea.getStatus()!=null && resultArea.getStatus().equalsIgnoreCase("success")){
                    // All stored rooms are removed before inserting, so after a full pass the
                    // local rooms match the server list instead of gathering duplicates.
                    WorkWithDb.getInstance().clearData(RoomModel.class);
                    for (int i = 0; i < resultArea.getData().size(); i++) {
                        RoomServer roomServer = resultArea.getData().get(i);
                        RoomModel roomModel = new RoomModel();
                        // Server values pass through convertObjectToString before storage, so
                        // rooms keep string forms of the ids, product selections and staff rights
                        // whatever type the getters return.
                        roomModel.setName(GetDataToCommunicate.convertObjectToString(roomServer.getAreaName()));
                        // Each row takes the current time as its modification time, so all rooms
                        // from one load carry nearly the same timestamp.
                        roomModel.setTimeModified(GetDataToCommunicate.returnNow());
                        roomModel.setRoomServerId(GetDataToCommunicate.convertObjectToString(roomServer.getAreaId()));
                        roomModel.setProductsSelected(GetDataToCommunicate.convertObjectToString(roomServer.getProductsSelected()));
                        roomModel.setStaff_rights(GetDataToCommunicate.convertObjectToString(roomServer.getStaftRights()));
                        WorkWithDb.getInstance().insert(roomModel);
                    }
                    onGetAll.onGetSuccess();
                }else {
                    // The "" prefix turns a null message into the text "null" instead of passing
                    // null to the listener.
                    onGetAll.onFailed(""+resultArea.getMessage());
                }
            }else {
                // Example: a 404 response with message "Not Found" is reported as "404 Not Found".
                onGetAll.onFailed(""+getAreaCallback.code()+" "+getAreaCallback.message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            onGetAll.onFailed(""+e.getMessage());
        }
    }

    /**
     * Replaces every stored TableModel with the server's tables, which arrive grouped by area; it
     * runs synchronously and has the same three outcomes as getAllArea, with a null status also
     * counting as failure.
     */
    @Override
    public void getAllTable(OnGetAll onGetAll) {
        final Map<String, String> mapTable = new HashMap<>();
        mapTable.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        mapTable.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));

        GetListData getAllListData = new GetListData();
        getAllListData.runGetTable(mapTable);
        try {
            Response<ResultTables> callback = getAllListData.getTablesCallback().execute();
            ResultTables resultTables = callback.body();
            if(callback.isSuccessful() && resultTables!=null){
                if(resultTables.getStatus()!=null && resultTables.getStatus().equalsIgnoreCase("success")){
                    List<TableModel> tableList = WorkWithDb.getInstance().getAllTable();
                    // Existing tables are deleted only when the store returns a list; a null list
                    // skips the delete and goes straight to the inserts.
                    if (tableList!=null) {
                        WorkWithDb.getInstance().deleteTable(tableList);
                    }

                    for (int i = 0; i < resultTables.getData().size(); i++) {
                        String areaId = resultTables.getData().get(i).getAreaId();
                        // The room is looked up once per area group from the stored rooms, so
                        // these tables link to whatever getAllArea last saved for that area id.
                        RoomModel room = WorkWithDb.getInstance().getRoom(areaId);
                        for (int j = 0; j < resultTables.getData().get(i).getTables().size(); j++) {
                            resultTables.getData().get(i).getTables().get(j).getTableId();
                            TableServer tableServer = resultTables.getData().get(i).getTables().get(j);
                            TableModel tableModel = new TableModel();
                            tableModel.setRoom(room);
                            tableModel.setTimeModified(GetDataToCommunicate.returnNow());
                            tableModel.setName(tableServer.getTableName());
                            tableModel.setCustomerId(tableServer.getCustomerId());
                            tableModel.setTableServerId(tableServer.getTableId());
                            // A status that Integer.valueOf cannot convert raises an exception,
                            // which the catch reports through onFailed; tables inserted before it
                            // stay stored.
                            tableModel.setStatus(Integer.valueOf(tableServer.getTable_status()));
                            // Price group id and product defaults are stored as strings through
                            // convertObjectToString, while name, customer id and table id are
                            // copied as the server gives them.
                            tableModel.setPrice_groupid(GetDataToCommunicate.convertObjectToString(tableServer.getPrice_group_id()));
                            tableModel.setProductDefaults(GetDataToCommunicate.convertObjectToString(tableServer.getProductDefault()));
                            WorkWithDb.getInstance().insert(tableModel);
                        }
                    }
                    onGetAll.onGetSuccess();
                }else {
                    onGetAll.onFailed(""+resultTables.getMessage());
                }
            }else {
                onGetAll.onFailed(""+callback.code()+" "+callback.message());
            }

        } catch (Exception e) {
            e.printStackTrace();
            onGetAll.onFailed(""+e.getMessage());
        }
    }

    /**
     * Sends the room's new name, and its product selection when present, then copies the accepted
     * change onto the stored room that has the same server id.
     */
    @Override
    public void updateArea(RoomModel room, OnUpdate onUpdate) {
        Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        map.put("area_id", GetDataToCommunicate.convertObjectToString(room.getRoomServerId()));
        map.put("area_new_name", GetDataToCommunicate.convertObjectToString(room.getName()));
        // Product selection is optional: when it is null it is left out of the request and left
        // unchanged locally, so only the name changes.
        if (room.getProductsSelected()!= null) {
            map.put("area_products_selected", GetDataToCommunicate.convertObjectToString(room.getProductsSelected()));
        }

        UpdateData updateData = new UpdateData();
        updateData.runUpdateArea(map);
        try {
            // Blocking call as in the load methods; here the status is matched case-sensitively
            // with equals, and a null status throws a NullPointerException that the catch reports.
            Response<ResultUpdateDatas> callback = updateData.getDatasCallback().execute();
            ResultUpdateDatas response = callback.body();

            if(callback.isSuccessful() && response!=null){
                if(response.getStatus().equals("success")){
                    // The stored row is read again by server id and only the changed fields are
                    // set on it, so its other stored fields keep their values.
                    RoomModel roomModel = WorkWithDb.getInstance().getRoom(room.getRoomServerId());
                    if (roomModel != null) {
                        roomModel.setName(room.getName());
                        if(room.getProductsSelected()!= null) {
                            roomModel.setProductsSelected(room.getProductsSelected());
                        }
                    }
                    WorkWithDb.getInstance().update(roomModel);
                    onUpdate.onUpdateSuccess();
                }else {
                    onUpdate.onFailed(""+response.getMessage());
                }
            }else {
                onUpdate.onFailed(""+callback.code()+" "+callback.message());
            }


        } catch (Exception e) {
            e.printStackTrace();
            onUpdate.onFailed(""+e.getMessage());
        }

    }

    /**
     * Changes the area's staff rights through the same area update request as updateArea, sending
     * the current name along as area_new_name; locally only staff_rights is set.
     */
    @Override
    public void updateStaffRightsIntoArea(RoomModel room,OnUpdate onUpdate) {
        Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        map.put("area_id", GetDataToCommunicate.convertObjectToString(room.getRoomServerId()));
        // staff_rights is put as given, without convertObjectToString, unlike the id and name.
        map.put("staff_rights", room.getStaff_rights());
        map.put("area_new_name", GetDataToCommunicate.convertObjectToString(room.getName()));
        UpdateData updateData = new UpdateData();
        updateData.runUpdateArea(map);
        try {
            Response<ResultUpdateDatas> callback = updateData.getDatasCallback().execute();
            ResultUpdateDatas response = callback.body();
            if(callback.isSuccessful() && response!=null){
                if(response.getStatus().equals("success")){
                    RoomModel roomModel = WorkWithDb.getInstance().getRoom(room.getRoomServerId());
                    if (roomModel != null) {
                       roomModel.setStaff_rights(room.getStaff_rights());
                    }
                    WorkWithDb.getInstance().update(roomModel);
                    onUpdate.onUpdateSuccess();
                }else {
                    onUpdate.onFailed(""+response.getMessage());
                }
            }else {
                onUpdate.onFailed(""+callback.code()+" "+callback.message());
            }

        } catch (Exception e) {
            e.printStackTrace();
            onUpdate.onFailed(""+e.getMessage());
        }
    }

    /**
     * Sends a table update holding only the fields the model sets, then copies those fields onto
     * the stored table found by server id; a field left null stays unchanged on both sides.
     */
    @Override
    public void updateTableNameExcludeNullField(TableModel model, OnUpdate onUpdate) {
        Map map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        // Concatenation with "" turns the id into a string, so a null id is sent as the text
        // "null".
        map.put("table_id", model.getTableServerId()+"");
        if (model.getName()!=null) {
            map.put("table_new_name", model.getName() + "");
        }
        if (model.getPrice_groupid() != null) {
            map.put("price_groupid", model.getPrice_groupid() + "");
        }
        // TextUtils.isEmpty is true for both null and an empty string, so product defaults are
        // sent only when they hold at least one character.
        if (!TextUtils.isEmpty(model.getProductDefaults())) {
            map.put("product_default", model.getProductDefaults());
        }
        UpdateData updateData = new UpdateData();
        updateData.runUpdateTable(map);
        try {
            Response<ResultUpdateDatas> callback = updateData.getDatasCallback().execute();
            ResultUpdateDatas response = callback.body();
            if(callback.isSuccessful() && response!=null){
                if(response.getStatus().equals("success")){
                    // The local lookup uses the same server id that was sent as table_id; when no
                    // stored table matches, nothing is written locally, yet the listener still
                    // gets onUpdateSuccess.
                    TableModel tableModel = WorkWithDb.getInstance().getTableByTableServerId(model.getTableServerId());
                    if (tableModel != null) {
                    if (model.getName()!=null) {
                        tableModel.setName(model.getName());
                    }

                    if (model.getPrice_groupid() != null) {
                        tableModel.setPrice_groupid(model.getPrice_groupid());
                    }
                    if (model.getProductDefaults() != null) {
                        tableModel.setProductDefaults(model.getProductDefaults());
                    }
                    WorkWithDb.getInstance().update(tableModel);
                    }
                    onUpdate.onUpdateSuccess();
                }else {
                    onUpdate.onFailed(""+response.getMessage());
                }

            }else {
                onUpdate.onFailed(""+callback.code()+" "+callback.message());
            }

        } catch (Exception e) {
            e.printStackTrace();
            onUpdate.onFailed(""+e.getMessage());
        }
    }
}
