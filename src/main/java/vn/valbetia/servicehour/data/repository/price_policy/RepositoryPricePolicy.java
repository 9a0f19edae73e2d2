/*
 * Keeps the shop's price policies in step between the server and the local database. getAll
 * downloads the full list and replaces the local table. CRUD sends one delete, update or insert
 * and applies the same change locally only after the server reports success. Both calls send the
 * stored shop id and token, run asynchronously through Retrofit, and report results through the
 * listeners from DataSourcePricePolicy.
 */
package vn.valbetia.servicehour.data.repository.price_policy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.price_policy.PricePolicyDataModel;
import vn.valbetia.servicehour.data.remote.model.price_policy.PricePolicyResultModel;
import vn.valbetia.servicehour.data.remote.model.price_policy.PricePolicyResultObjectModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class RepositoryPricePolicy implements DataSourcePricePolicy {

    /**
     * Single shared instance, created on first use by getInstance.
     */
    private static RepositoryPricePolicy INSTANCE;

    private RepositoryPricePolicy() {
    }

    /**
     * Copies only the server id, name and registration date into a new local model.
     */
    private PricePolicyModel convertToPricePolicyModel(PricePolicyDataModel pricePolicyDataModel){
        PricePolicyModel pricePolicyModel = new PricePolicyModel();
        pricePolicyModel.setIdSv(pricePolicyDataModel.getIdSv());
        pricePolicyModel.setName(pricePolicyDataModel.getName());
        pricePolicyModel.setRegdate(pricePolicyDataModel.getRegdate());
        return pricePolicyModel;
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized RepositoryPricePolicy getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RepositoryPricePolicy();
        }
        return INSTANCE;
    }

    @Override
    public void CRUD(int typeCRUD, final PricePolicyModel modelRequest, final OnPricePolicyListener.OnCRUDPricePolicy onListener) {
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        // Every operation sends the name, including delete.
        params.put("name", modelRequest.getName());
        Call<PricePolicyResultObjectModel> call = null;
        // typeCRUD is compared against the TypeCRUDPricePolicy codes; only these three values
        // assign a call.
        switch (typeCRUD) {
            case TypeCRUDPricePolicy.UPDATE:
                // Update and delete identify the record by its server id; insert omits it because
                // the server assigns one.
                params.put("id", modelRequest.getIdSv());
                call = ApiUtils.getPricePolicyService().update(params);
                break;

            case TypeCRUDPricePolicy.DELETE:
                params.put("id", modelRequest.getIdSv());
                call = ApiUtils.getPricePolicyService().delete(params);
                break;

            case TypeCRUDPricePolicy.INSERT:
                call = ApiUtils.getPricePolicyService().insert(params);
                break;
        }
        // The request runs in the background and the callback fires later, so this method returns
        // before any result is known.
        call.enqueue(new Callback<PricePolicyResultObjectModel>() {
            @Override
            public void onResponse(Call<PricePolicyResultObjectModel> call, Response<PricePolicyResultObjectModel> response) {
                // An unsuccessful HTTP reply is reported through onFailed.
                if (!response.isSuccessful()) {
                    onListener.onFailed("" + response.message());
                    return;
                }
                PricePolicyResultObjectModel body = response.body();
                // HTTP success alone is not enough: the body's status must also equal "success",
                // ignoring case.
                if (body.getStatus().equalsIgnoreCase("success")) {
                    switch (typeCRUD){
                        // The local table is changed only after the server confirms, so a rejected
                        // request leaves local data as it was.
                        case TypeCRUDPricePolicy.DELETE:
                            WorkWithDb.getInstance().delete(modelRequest);
                            break;
                        case TypeCRUDPricePolicy.UPDATE:
                            WorkWithDb.getInstance().update(modelRequest);
                            break;
                        case TypeCRUDPricePolicy.INSERT:
                            // The server-assigned id is stored on the model before the local
                            // insert, so later update or delete calls can send it.
                            modelRequest.setIdSv(body.getPricePolicyDataModel().getIdSv());
                            WorkWithDb.getInstance().insert(modelRequest);
                            break;
                    }
                    onListener.updateSuccess();
                } else onListener.onFailed(body.getMessage());
            }

            @Override
            public void onFailure(Call<PricePolicyResultObjectModel> call, Throwable t) {
                onListener.onFailed("" + t.getMessage());
            }
        });
    }

    @Override
    public void getAll(OnPricePolicyListener.OnGetAllPricePolicy onGetAllPricePolicy) {
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        Call<PricePolicyResultModel> call = ApiUtils.getPricePolicyService().getAll(params);
        call.enqueue(new Callback<PricePolicyResultModel>() {
            @Override
            public void onResponse(Call<PricePolicyResultModel> call, Response<PricePolicyResultModel> response) {
                // The try turns a null body or status, or a database error, into onGetFailed
                // instead of letting an exception escape the callback.
                try {
                    if (!response.isSuccessful()) {
                        // getAll reports every failure through onGetFailed, never through the
                        // inherited onFailed.
                        onGetAllPricePolicy.onGetFailed("" + response.message());
                        return;
                    }
                    PricePolicyResultModel body = response.body();
                    if (body.getStatus().equalsIgnoreCase("success")) {
                        // The local table is emptied and refilled from the response, while the
                        // same models are collected to hand to the caller.
                        WorkWithDb.getInstance().clearData(PricePolicyModel.class);
                        List<PricePolicyModel> listResult = new ArrayList<>();
                        for (PricePolicyDataModel pricePolicyDataModel : body.getDataModel()) {
                            PricePolicyModel pricePolicyModel = convertToPricePolicyModel(pricePolicyDataModel);
                            listResult.add(pricePolicyModel);
                            WorkWithDb.getInstance().insert(pricePolicyModel);
                        }
                        onGetAllPricePolicy.onGetSuccess(listResult);
                    } else {
                        onGetAllPricePolicy.onGetFailed(body.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onGetAllPricePolicy.onGetFailed("" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PricePolicyResultModel> call, Throwable t) {
                // Network or conversion failure; the empty-string prefix turns a null message into
                // the text "null".
                t.printStackTrace();
                onGetAllPricePolicy.onGetFailed("" + t.getMessage());
            }
        });
    }
}
