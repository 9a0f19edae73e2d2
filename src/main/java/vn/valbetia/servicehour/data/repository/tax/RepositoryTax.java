/*
 * Carries out the tax contract through one shared instance that runs each request as an AsyncTask.
 * The background step calls the shop service synchronously through Retrofit and writes the results
 * into SharedPreferenceManage. The UI-thread step then reports to the listener. Both operations
 * check connectivity first. Each operation keeps its own in-flight task field, so at most one
 * fetch and one update run at a time, though a fetch and an update may overlap. A fetch caches the
 * tax plus several other shop settings, while an update caches the new tax only after the server
 * confirms it.
 */
package vn.valbetia.servicehour.data.repository.tax;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultShopInfor;
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class RepositoryTax implements DataSourceTax {

    /**
     * Created lazily in getInstance. The task fields below live on this one object, so their
     * guards apply across every caller of the repository.
     */
    private static RepositoryTax INSTANCE;
    /**
     * Non-null while a fetch is running. It is cleared in onPostExecute so that a later call can
     * start a new fetch.
     */
    AsyncTask<Void, Void, Boolean> mTaskGetTax = null;
    /**
     * Works as an in-flight marker like mTaskGetTax, but for updates.
     */
    AsyncTask<Void, Void, Boolean> mTaskUpdateTax = null;


    private RepositoryTax() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a separate instance and
     * end up with separate in-flight guards.
     */
    public static synchronized RepositoryTax getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RepositoryTax();
        }
        return INSTANCE;
    }

    /**
     * When there is no network, reports the no-network string resource to the listener
     * synchronously on the caller's thread and returns false, so callers only need to return.
     */
    private boolean checkInternet(OnTaxListener onTaxListener) {
        if (!CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            onTaxListener.onFailed(MyApp.getAppContext().getResources().getString(R.string.dialog_no_connect_network));
            return false;
        }
        return true;
    }

    @Override
    public void getTaxByShop(final OnTaxListener onTaxListener) {
        if (!checkInternet(onTaxListener)) return;

        // A call made while a fetch is in flight returns here without ever invoking its listener;
        // only the first caller hears the result.
        if (mTaskGetTax != null) {
            return;
        }


        mTaskGetTax = new AsyncTask<Void, Void, Boolean>() {
            // Holds the failure text for onPostExecute and stays empty unless a failure path sets
            // it.
            String err = "";

            @Override
            protected Boolean doInBackground(Void... voids) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
                params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
                Call<ResultShopInfor> repoCall = ApiUtils.getShopService().onGetShopInformation(params);
                try {
                    // execute() blocks, which is acceptable only because doInBackground runs off
                    // the main thread.
                    Response<ResultShopInfor> repoResponse = repoCall.execute();
                    if (!repoResponse.isSuccessful()) {
                        err = repoResponse.message();
                        return false;
                    }
                    ResultShopInfor resultShopServerModel = repoResponse.body();
                    // An HTTP success alone is not enough: the body's status must equal "success",
                    // otherwise the body's message becomes the failure text.
                    if (resultShopServerModel.getStatus().equals("success")) {
                        // The null-checked settings fall back to defaults: an empty tag-note
                        // string, and 0 for the orientation and point flags. Other-tax calculation
                        // is enabled only for a non-null value of exactly 1, so 2 or null stores
                        // false.
                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.TAX_SHOP", resultShopServerModel.getData().getTaxNew());
                        //get list tag note if null put empty
                        SharedPreferenceManage.getInstance().putString("Key_Data_Tag_Note", resultShopServerModel.getData().getListTagNote() != null ? resultShopServerModel.getData().getListTagNote() : "");
                        //get order orientation view flag
                        SharedPreferenceManage.getInstance().putInt("vn.mtouch.order.orientation.flag", resultShopServerModel.getData().getOrderSceenDefault() != null ? resultShopServerModel.getData().getOrderSceenDefault() : 0);
                        //check tax calculations
                        SharedPreferenceManage.getInstance().putBoolean("Key_Other_Tax_Calculations", resultShopServerModel.getData().getAnotherCountTax() != null && resultShopServerModel.getData().getAnotherCountTax() == 1);
                        //point setting
                        SharedPreferenceManage.getInstance().putInt("Key_Customer_Point", resultShopServerModel.getData().getPointSettingFlg() != null ? resultShopServerModel.getData().getPointSettingFlg() : 0);

                        //hidden quick add table
                        SharedPreferenceManage.getInstance().putBoolean("Key_Hide_Quick_Add_Table", resultShopServerModel.getData().getHideQuickAddTable() == 1);

                        //hidden quick add product
                        SharedPreferenceManage.getInstance().putBoolean("Key_Hide_Quick_Add_Product", resultShopServerModel.getData().getHideQuickAddProduct() == 1);
                    } else {
                        err = resultShopServerModel.getMessage();
                        return false;
                    }
                    return true;
                } catch (IOException e) {
                    // Network and conversion I/O failures end up here. If getMessage() returns
                    // null, "" + err later produces the text "null".
                    e.printStackTrace();
                    err = e.getMessage();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                if (aBoolean) {
                    onTaxListener.onProcessSuccess();
                } else {
                    onTaxListener.onFailed("" + err);
                }
                // The field is reset only after the listener returns, so a fetch started from
                // inside onProcessSuccess or onFailed is still blocked by the guard and gets no
                // callback.
                if (mTaskGetTax != null) {
                    mTaskGetTax.cancel(true);
                    mTaskGetTax = null;
                }
            }
        };

        // AsyncTask requires execute() to be called on the UI thread, so getTaxByShop must be
        // called there too.
        mTaskGetTax.execute();
    }

    @Override
    public void update(final String taxShop, final OnTaxListener onTaxListener) {
        if (!checkInternet(onTaxListener)) return;

        // This follows the same silent-drop rule as the fetch: a second update while one is in
        // flight is ignored, even if it carries a different tax value.
        if (mTaskUpdateTax != null) {
            return;
        }

        mTaskUpdateTax = new AsyncTask<Void, Void, Boolean>() {
            String err = "";

            @Override
            protected Boolean doInBackground(Void... voids) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
                params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
                // The caller's string is sent unchanged; nothing here checks its format.
                params.put("tax_new", taxShop);
                Call<UpdateShopServerModel> updateShopServerModelCall = ApiUtils.getShopService().onUpdateShop(params);
                try {
                    Response<UpdateShopServerModel> updateShopServerModelResponse = updateShopServerModelCall.execute();
                    if (!updateShopServerModelResponse.isSuccessful()) {
                        err = updateShopServerModelResponse.message();
                    } else {
                        UpdateShopServerModel updateShop = updateShopServerModelResponse.body();
                        if (updateShop.getStatus().equals("success")) {
                            // Caches the value this call sent rather than one read back from the
                            // server, and does so only when the status is "success".
                            SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.TAX_SHOP", taxShop);
                            return true;
                        } else {
                            err = updateShop.getMessage();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    err = e.getMessage();
                }
                // Every non-success path falls through to here with err set, whether it was an
                // HTTP error, a non-success server status or an IOException.
                return false;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                if (aBoolean) {
                    onTaxListener.onProcessSuccess();
                } else {
                    onTaxListener.onFailed("" + err);
                }
                // As with the fetch, the marker is cleared after the listener runs, so an update
                // requested from within the callback is dropped.
                if (mTaskUpdateTax != null) {
                    mTaskUpdateTax.cancel(true);
                    mTaskUpdateTax = null;
                }
            }
        };
        mTaskUpdateTax.execute();
    }
}
