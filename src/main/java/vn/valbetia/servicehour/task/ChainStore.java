/*
 * Refreshes the locally stored shops of a chain by logging in again through LoginInterface. Both
 * public methods send an asynchronous login. On a non-error response they delete the rows tagged
 * with the main shop id, save the current chain shop id and the chain list as JSON in shared
 * preferences, then insert one ShopModel per chain entry. Nothing changes when the body is null,
 * the status is "error" or the call fails.
 */
package vn.valbetia.servicehour.task;

import java.sql.SQLException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.Interactor.ShopUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.remote.model.login_2.LoginListChainModel;
import vn.valbetia.servicehour.data.remote.model.login_2.LoginStatusModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.LoginInterface;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;

public class ChainStore {
    /**
     * Loads every stored shop whose main-shop id equals shopMainId through ShopUseCase and deletes
     * that list. A SQLException is only printed, so the caller goes on to insert anyway.
     */
    private static void deleteAllShop(String shopMainId) {
        DatabaseHelper databaseHelper = new DatabaseHelper(MyApp.getAppContext());
        try {
            ShopUseCase.delete(databaseHelper.getShopDao(),ShopUseCase.getAllByShopMainId(databaseHelper.getShopDao(),shopMainId));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs in with shopId as the only credential and, on success, replaces the shops of
     * mainShopId. It returns at once because the result is handled in the Retrofit callback.
     */
    public static void updateListShop(final String mainShopId, String shopId) {
        WorkWithDb.getInstance().getAccountID();
        final LoginInterface loginInterface = new LoginInterface();
        loginInterface.run(shopId, "", "", "", GetDataToCommunicate.buildVersion(), GetDataToCommunicate.deviceName(), GetDataToCommunicate.osName());

        // enqueue runs the request asynchronously, so callers cannot assume the shop table has
        // been updated when this method returns.
        loginInterface.getCallbackLogin().enqueue(new Callback<LoginStatusModel>() {
            @Override
            public void onResponse(Call<LoginStatusModel> call, Response<LoginStatusModel> response) {
                if(response.body() != null){
                    LoginStatusModel resultLogin = response.body();
                    if (!resultLogin.getStatus().equals("error")) {
                        // Deleting before inserting makes the response's list replace the rows of
                        // this main shop rather than add to them.
                        deleteAllShop(mainShopId);
                        // Here the main shop id is saved as the current chain shop, whereas
                        // updateListShopChainStore saves shopId instead.
                        SharedPreferenceManage.getInstance().putString("vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE", mainShopId);

                        final List<LoginListChainModel> models = resultLogin.getData().getListChain();

                        // The whole chain list is also saved as one JSON string under its own
                        // preference key, alongside the per-shop rows.
                        SharedPreferenceManage.getInstance().putString("shared_data_embed_chain_list", GsonUtils.getParser().toJson(models));


                        for (LoginListChainModel model : models) {
                            ShopModel shopModel = new ShopModel();
                            // A null name, token or shop id is stored as an empty string, and the
                            // server id is always set to empty.
                            shopModel.setName(model.getShopName() == null ? "" : model.getShopName());
                            shopModel.setToken(model.getToken() == null ? "" : model.getToken());
                            shopModel.setShopId(model.getShopId() == null ? "" : model.getShopId());
                            shopModel.setServer_id("");
                            // The main-shop flag arrives as text and is parsed to an int, so it
                            // must hold a number.
                            shopModel.setMainShop(Integer.parseInt(model.getMainshopflg()));
                            shopModel.setAccountId(model.getAccountId());
                            // Every row is tagged with mainShopId, which is the key deleteAllShop
                            // uses on the next refresh.
                            shopModel.setShopMainId(mainShopId);
                            WorkWithDb.getInstance().create(shopModel);
                        }
                    }
                }
            }

            // A network failure leaves the stored shops and preferences as they were.
            @Override
            public void onFailure(Call<LoginStatusModel> call, Throwable t) {

            }
        });
    }

    /**
     * Performs the same refresh as updateListShop, but logs in with username and password and
     * saves shopId, not mainShopId, as the current chain shop. Rows are still tagged and deleted
     * by mainShopId.
     */
    public static void updateListShopChainStore(final String mainShopId,final String shopId, String username, String password) {
        WorkWithDb.getInstance().getAccountID();
        final LoginInterface loginInterface = new LoginInterface();
        loginInterface.run(username, password, "", "", "", GetDataToCommunicate.buildVersion(), GetDataToCommunicate.deviceName(), GetDataToCommunicate.osName());

        loginInterface.getCallbackLogin().enqueue(new Callback<LoginStatusModel>() {
            @Override
            public void onResponse(Call<LoginStatusModel> call, Response<LoginStatusModel> response) {
                if(response.body() != null){
                    LoginStatusModel resultLogin = response.body();
                    if (!resultLogin.getStatus().equals("error")) {
                        deleteAllShop(mainShopId);
                        SharedPreferenceManage.getInstance().putString("vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE", shopId);

                        final List<LoginListChainModel> models = resultLogin.getData().getListChain();

                        SharedPreferenceManage.getInstance().putString("shared_data_embed_chain_list", GsonUtils.getParser().toJson(models));


                        for (LoginListChainModel model : models) {
                            ShopModel shopModel = new ShopModel();
                            shopModel.setName(model.getShopName() == null ? "" : model.getShopName());
                            shopModel.setToken(model.getToken() == null ? "" : model.getToken());
                            shopModel.setShopId(model.getShopId() == null ? "" : model.getShopId());
                            shopModel.setServer_id("");
                            shopModel.setMainShop(Integer.parseInt(model.getMainshopflg()));
                            shopModel.setAccountId(model.getAccountId());
                            shopModel.setShopMainId(mainShopId);
                            WorkWithDb.getInstance().create(shopModel);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginStatusModel> call, Throwable t) {

            }
        });
    }
}
