/*
 * Sends extra customer property requests to the server through Retrofit and mirrors each
 * successful result into the local database via WorkWithDb. Both operations build a form map with
 * shop_id and token, enqueue the call asynchronously and answer only through the listener passed
 * in. getAll replaces the whole local table with the server list, while CRUD sends a single item
 * and then applies the matching local change. Local writes happen only after a success status.
 */
package vn.valbetia.servicehour.data.repository.extracustomer_property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.extracustomer_property.ExtraCustomerPropertyModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.customer.extra_property.ExtraPropertyCustomerDataModel;
import vn.valbetia.servicehour.data.remote.model.customer.extra_property.ExtraPropertyCustomerResultModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class RepositoryExtraProperty implements DataSourceExtraProperty {

    /**
     * Lazily created shared instance, set only by getInstance.
     */
    private static RepositoryExtraProperty INSTANCE;

    private RepositoryExtraProperty() {
        // no instance
    }

    // convert data from server to model which use in this app
    private ExtraCustomerPropertyModel convertToExtraPropertyModel(ExtraPropertyCustomerDataModel data) {
        // Copies only the server id (into idSv), the name and the last update time; no other field
        // of the local model is set here.
        ExtraCustomerPropertyModel model = new ExtraCustomerPropertyModel();
        model.setIdSv(data.getId());
        model.setExtraName(data.getExtraName());
        model.setLastUpdate(data.getLastUpdate());
        return model;
    }

    /**
     * synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized RepositoryExtraProperty getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RepositoryExtraProperty();
        }
        return INSTANCE;
    }

    @Override
    public void CRUD(int typeCRUD, ExtraCustomerPropertyModel modelRequest, OnExtraPropertyListener.OnCRUDExtraProperty listener) {
        Map<String, String> mParam = new HashMap<>();
        mParam.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        mParam.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        // The server takes an indexed array form, and only index 0 is used, so each call changes
        // exactly one property. The name is sent for every type, including delete.
        mParam.put("extra_properties[0][extra_name]", modelRequest.getExtraName());
        // A typeCRUD outside the three codes sends no id or delete_flag, makes no local change,
        // and still calls updateSuccess on a success status.
        switch (typeCRUD) {
            case TypeCRUDExtraProperty.DELETE:
                mParam.put("extra_properties[0][id]", modelRequest.getIdSv());
                // Delete is sent as an update of the existing server id with delete_flag 1.
                mParam.put("extra_properties[0][delete_flag]", "1");
                break;
            case TypeCRUDExtraProperty.UPDATE:
                mParam.put("extra_properties[0][id]", modelRequest.getIdSv());
                mParam.put("extra_properties[0][delete_flag]", "0");
                break;
            case TypeCRUDExtraProperty.INSERT:
                // An empty id marks a new row; the id the server assigns is read back from the
                // response before the local insert.
                mParam.put("extra_properties[0][id]", "");
                mParam.put("extra_properties[0][delete_flag]", "0");
                break;
        }
        // Runs asynchronously: this method returns before any listener call, and the database
        // writes happen inside the callback.
        ApiUtils.getCustomerService().onUpdateProperties(mParam).enqueue(new Callback<ExtraPropertyCustomerResultModel>() {
            @Override
            public void onResponse(Call<ExtraPropertyCustomerResultModel> call, Response<ExtraPropertyCustomerResultModel> response) {
                if (!response.isSuccessful()) {
                    listener.onFailed("" + response.message());
                    return;
                }
                ExtraPropertyCustomerResultModel result = response.body();
                if (result.getStatus().equalsIgnoreCase("success")) {
                    switch (typeCRUD) {
                        case TypeCRUDExtraProperty.DELETE:
                            WorkWithDb.getInstance().delete(modelRequest);
                            break;
                        case TypeCRUDExtraProperty.UPDATE:
                            WorkWithDb.getInstance().update(modelRequest);
                            break;
                        case TypeCRUDExtraProperty.INSERT:
                            // The new local row takes its server id from the first returned data
                            // item, so later update or delete requests can send that id.
                            modelRequest.setIdSv(result.getData().get(0).getId());
                            WorkWithDb.getInstance().insert(modelRequest);
                            break;
                    }
                    listener.updateSuccess();
                } else {
                    listener.onFailed(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ExtraPropertyCustomerResultModel> call, Throwable t) {
                listener.onFailed("" + t.getMessage());
            }
        });
    }

    @Override
    public void getAll(OnExtraPropertyListener.OnGetAll listener) {
        final Map<String, String> mParam = new HashMap<>();
        mParam.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        mParam.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        final Call<ExtraPropertyCustomerResultModel> customers = ApiUtils.getCustomerService()
                .onGetListProperty(mParam);
        customers.enqueue(new Callback<ExtraPropertyCustomerResultModel>() {
            @Override
            public void onResponse(Call<ExtraPropertyCustomerResultModel> call, Response<ExtraPropertyCustomerResultModel> response) {
                if (!response.isSuccessful()) {
                    listener.onGetFailed("" + response.message());
                    return;
                }
                final ExtraPropertyCustomerResultModel result = response.body();
                if (result.getStatus().equalsIgnoreCase("success")) {
                    // Old rows are cleared only on a success status, so the table ends up matching
                    // the server list exactly; an empty data list leaves it empty.
                    WorkWithDb.getInstance().clearData(ExtraCustomerPropertyModel.class);// remove data Old
                    List<ExtraCustomerPropertyModel> list = new ArrayList<>();
                    // Each item is converted once, and that same object is both stored locally and
                    // returned in the list.
                    for (ExtraPropertyCustomerDataModel data : result.getData()) {
                        final ExtraCustomerPropertyModel model = convertToExtraPropertyModel(data);
                        list.add(model);
                        WorkWithDb.getInstance().insert(model);
                    }
                    listener.onGetSuccess(list);
                } else {
                    // A non-success status passes the server's message to onGetFailed; getAll
                    // never calls the inherited onFailed.
                    listener.onGetFailed(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ExtraPropertyCustomerResultModel> call, Throwable t) {
                t.printStackTrace();
                listener.onGetFailed("" + t.getMessage());
            }
        });
    }
}
