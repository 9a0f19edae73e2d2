/*
 * Keeps order statuses in sync between the server and the local database. Each method puts the
 * token and shop id into a parameter map, hands it to a new GetOrderStatusData, runs the resulting
 * Retrofit call synchronously with execute(), and then writes the outcome through WorkWithDb.
 * After that it notifies the listener on the same thread. Because execute() blocks until the
 * server replies, these methods must run off the Android main thread. A local isSuccess flag in
 * each method makes sure a failure anywhere along the way ends in exactly one onFailure call.
 */
package vn.valbetia.servicehour.data.repository.setting_status;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.SettingStatusModel;
import vn.valbetia.servicehour.data.remote.model.get_order_status.AddOrderStatusServer;
import vn.valbetia.servicehour.data.remote.model.get_order_status.GetAllOrderStatusServer;
import vn.valbetia.servicehour.data.remote.model.get_order_status.OrderStatusModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.GetOrderStatusData;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class RepositoryOrderStatus implements DataSourceOrderStatus {

    /**
     * Created lazily on the first getInstance call and reused after that; the repository keeps no
     * other state.
     */
    private static RepositoryOrderStatus instance;

    public static RepositoryOrderStatus getInstance(){
        if (instance==null){
            instance= new RepositoryOrderStatus();
        }
        return instance;
    }

    @Override
    public void createNewOrderStatus(SettingStatusModel settingStatusModel, GetDataListener callback) {

        // Stays false unless the server accepts the add and returns data. A non-2xx status, a
        // status other than "success", a null data object or an IOException therefore all fall
        // through to the single onFailure check at the end.
        boolean isSuccess = false;

        Map<String, String> params = new HashMap<>();

        params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));

        params.put("order_stage_name", GetDataToCommunicate.convertObjectToString(settingStatusModel.getOrder_stage_name()));
        params.put("stage_color", GetDataToCommunicate.convertObjectToString(settingStatusModel.getStage_color()));
        params.put("default_stage", GetDataToCommunicate.convertObjectToString(settingStatusModel.getDefault_status()));
        // Concatenating with an empty string turns the group id into its string form whatever its
        // type.
        params.put("group_id", "" + settingStatusModel.getGroup_id());

        GetOrderStatusData getData = new GetOrderStatusData();
        // runAdd receives the parameters, and getCallback then supplies the Call that is executed.
        // All four methods follow this two-step order, with getAllCallback used for the list
        // request.
        getData.runAdd(params);
        retrofit2.Call<AddOrderStatusServer> callback2 = getData.getCallback();
        try {
            // Blocks the calling thread until the server replies or the connection fails with an
            // IOException.
            retrofit2.Response<AddOrderStatusServer> repsonse = callback2.execute();

            if (repsonse.isSuccessful()) {

                AddOrderStatusServer addOrderStatusServer = repsonse.body();
                // The status has to equal the literal "success", case included; any other value
                // counts as a failure.
                if (addOrderStatusServer.getStatus()
                        .equals("success")) {
                    OrderStatusModel orderStatusModel = addOrderStatusServer.getData();

                    if (orderStatusModel != null) {

                        SettingStatusModel settingStatusModel1 = new SettingStatusModel();
                        // The server's id string becomes the local status id, and the default
                        // stage is parsed with a zero fallback, so a missing or non-numeric value
                        // is stored as 0.
                        settingStatusModel1.setStaus_id(GetDataToCommunicate.parseStringToLong(orderStatusModel.getId()));
                        settingStatusModel1
                                .setOrder_stage_name(GetDataToCommunicate.convertObjectToString(orderStatusModel.getOrderStageName()));
                        settingStatusModel1.setStage_color(GetDataToCommunicate.convertObjectToString(orderStatusModel.getStageColor()));
                        settingStatusModel1.setRegdate(GetDataToCommunicate.convertObjectToString(orderStatusModel.getRegdate()));
                        settingStatusModel1.setInvalid(GetDataToCommunicate.convertObjectToString(orderStatusModel.getInvalid()));
                        settingStatusModel1.setShop_id(GetDataToCommunicate.convertObjectToString(orderStatusModel.getShopId()));
                        settingStatusModel1.setDefault_status(GetDataToCommunicate.parseStringToIntDefaultZero(orderStatusModel.getDefaultStage()));
                        settingStatusModel1.setGroup_id(orderStatusModel.getGroupId());

                        // Inserts the copy built from the server reply rather than the caller's
                        // model, so the local row gets the id, registration date and invalid flag
                        // that the server assigned.
                        WorkWithDb.getInstance().insert(settingStatusModel1);

                        callback.onSuccess(settingStatusModel1);
                        isSuccess = true;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        // Success has already been reported inside the try block, so only the failure case needs
        // handling here.
        if(!isSuccess){
            callback.onFailure();
        }
    }

    @Override
    public void deleteOrderStatus(SettingStatusModel settingStatusModel, GetDataListener callback) {

        boolean isSuccess = false;
        Map<String, String> params = new HashMap<>();

        params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        // The local status id tells the server which record to delete, so the model must have been
        // created or loaded from the server first.
        params.put("id", GetDataToCommunicate.convertObjectToString(settingStatusModel.getStaus_id()));
        GetOrderStatusData getData = new GetOrderStatusData();
        getData.runDelete(params);

        Call<AddOrderStatusServer> callback2 = getData.getCallback();

        try {
            retrofit2.Response<AddOrderStatusServer> repsonse = callback2.execute();

            if (repsonse.isSuccessful()) {

                AddOrderStatusServer addOrderStatusServer = repsonse.body();

                if (addOrderStatusServer.getStatus()
                        .equals("success")) {

                    // The local row is removed only after the server confirms, so a failed request
                    // leaves the local data unchanged.
                    WorkWithDb.getInstance().delete(settingStatusModel);
                    isSuccess = true;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(!isSuccess){
            callback.onFailure();
        } else {
            // A delete has no record to return, so the listener's onSuccess receives null.
            callback.onSuccess(null);
        }
    }

    @Override
    public void getAllOrderStatus(GetAllDataListener callback) {
        boolean isSuccess = false;

        Map<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        GetOrderStatusData getData = new GetOrderStatusData();
        getData.runGetAll(params);
        Call<GetAllOrderStatusServer> callback2 = getData.getAllCallback();

        try {
            retrofit2.Response<GetAllOrderStatusServer> repsonse = callback2.execute();

            if (repsonse.isSuccessful()) {

                GetAllOrderStatusServer getAllOrderStatusServer = repsonse.body();

                // When the reply says "success", the local table is cleared and then rebuilt from
                // the server list, so statuses removed on the server also vanish locally. For
                // example, three entries with one null clear the table, insert two rows and report
                // success.
                if (getAllOrderStatusServer.getStatus().equals("success")) {

                    // delete data base
                    WorkWithDb.getInstance().clearData(SettingStatusModel.class);


                    List<OrderStatusModel> lstItem = getAllOrderStatusServer.getData();
                    for (int i = 0; i < lstItem.size(); i++) {
                        OrderStatusModel orderStatusModel = lstItem.get(i);

                        // Null entries in the list are skipped rather than failing the whole
                        // refresh.
                        if (orderStatusModel != null) {

                            SettingStatusModel settingStatusModel1 = new SettingStatusModel();
                            settingStatusModel1.setStaus_id(GetDataToCommunicate.parseStringToLong(orderStatusModel.getId()));
                            settingStatusModel1
                                    .setOrder_stage_name(GetDataToCommunicate.convertObjectToString(orderStatusModel.getOrderStageName()));
                            settingStatusModel1.setStage_color(GetDataToCommunicate.convertObjectToString(orderStatusModel.getStageColor()));
                            settingStatusModel1.setRegdate(GetDataToCommunicate.convertObjectToString(orderStatusModel.getRegdate()));
                            settingStatusModel1.setInvalid(GetDataToCommunicate.convertObjectToString(orderStatusModel.getInvalid()));
                            settingStatusModel1.setShop_id(GetDataToCommunicate.convertObjectToString(orderStatusModel.getShopId()));
                            settingStatusModel1.setDefault_status(GetDataToCommunicate.parseStringToIntDefaultZero(orderStatusModel.getDefaultStage()));
                            settingStatusModel1.setGroup_id(orderStatusModel.getGroupId());
                            WorkWithDb.getInstance().insert(settingStatusModel1);

                        }
                    }
                    // Set even when the list is empty, in which case the local table is simply
                    // left empty. If an entry fails partway through the loop, the rows inserted so
                    // far stay in the cleared table and onFailure is reported.
                    isSuccess = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        if(!isSuccess){
            callback.onFailure();
        } else {
            callback.onSuccess();
        }
    }

    @Override
    public void updateOrderStatus(SettingStatusModel settingStatusModel, GetDataListener callback) {

        boolean isSuccess = false;
        Map<String, String> params = new HashMap<>();

        params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        // Besides the same fields as create, the local status id tells the server which record to
        // change.
        params.put("id", GetDataToCommunicate.convertObjectToString(settingStatusModel.getStaus_id()));

        params.put("order_stage_name", GetDataToCommunicate.convertObjectToString(settingStatusModel.getOrder_stage_name()));
        params.put("stage_color", GetDataToCommunicate.convertObjectToString(settingStatusModel.getStage_color()));
        params.put("default_stage", GetDataToCommunicate.convertObjectToString(settingStatusModel.getDefault_status()));
        params.put("group_id", "" + settingStatusModel.getGroup_id());

        GetOrderStatusData getData = new GetOrderStatusData();
        getData.runUpdate(params);
        retrofit2.Call<AddOrderStatusServer> callback2 = getData.getCallback();
        try {
            retrofit2.Response<AddOrderStatusServer> repsonse = callback2.execute();

            if (repsonse.isSuccessful()) {

                AddOrderStatusServer addOrderStatusServer = repsonse.body();
                if (addOrderStatusServer.getStatus()
                        .equals("success")) {
                    OrderStatusModel orderStatusModel = addOrderStatusServer.getData();

                    if (orderStatusModel != null) {

                        SettingStatusModel settingStatusModel1 = new SettingStatusModel();
                        settingStatusModel1.setStaus_id(GetDataToCommunicate.parseStringToLong(orderStatusModel.getId()));
                        settingStatusModel1
                                .setOrder_stage_name(GetDataToCommunicate.convertObjectToString(orderStatusModel.getOrderStageName()));
                        settingStatusModel1.setStage_color(GetDataToCommunicate.convertObjectToString(orderStatusModel.getStageColor()));
                        settingStatusModel1.setRegdate(GetDataToCommunicate.convertObjectToString(orderStatusModel.getRegdate()));
                        settingStatusModel1.setInvalid(GetDataToCommunicate.convertObjectToString(orderStatusModel.getInvalid()));
                        settingStatusModel1.setShop_id(GetDataToCommunicate.convertObjectToString(orderStatusModel.getShopId()));
                        settingStatusModel1.setDefault_status(GetDataToCommunicate.parseStringToIntDefaultZero(orderStatusModel.getDefaultStage()));
                        settingStatusModel1.setGroup_id(orderStatusModel.getGroupId());

                        // The local record is updated from the model the caller passed in, while
                        // the listener receives the copy built from the server's reply.
                        WorkWithDb.getInstance().update(settingStatusModel);
                        callback.onSuccess(settingStatusModel1);
                        isSuccess = true;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        // As with create, success was already reported inside the try block, so only a failed
        // update reaches this callback.
        if(!isSuccess){
            callback.onFailure();
        }
    }
}
