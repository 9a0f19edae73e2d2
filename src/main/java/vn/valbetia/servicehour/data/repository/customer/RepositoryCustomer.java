/*
 * Creates customers on the server and rebuilds the local customer table from the server list,
 * running the blocking Retrofit calls inside AsyncTask background work and reporting to
 * OnCustomerListener in onPostExecute. A lazily created singleton keeps a static Context used for
 * the connectivity check, token and shop id lookup, toasts and the failure dialog. quickAdd posts
 * one customer and, when the server accepts it, stores a local copy keyed by the id the server
 * returns. refreshCustomers clears the local table and reinserts the server list; on failure it
 * shows a dialog whose retry button runs refreshCustomers again with the same listener.
 */
package vn.valbetia.servicehour.data.repository.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.remote.model.customer.ResultServerCustomer;
import vn.valbetia.servicehour.data.remote.model.customer.ServerCustomerModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultCustomerServer;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.CustomerData;
import vn.valbetia.servicehour.presentation.view.dialog.dialogAsyncFail.DialogAsyncFail;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class RepositoryCustomer implements DataSourceCustomer {

    /**
     * Static, so it is shared by the singleton and the anonymous tasks; every constructor call
     * replaces it, including construction outside getInstance.
     */
    private static Context context;
    private static RepositoryCustomer instance;

    /**
     * Public, so callers can bypass getInstance; doing so still overwrites the shared context that
     * the existing singleton uses.
     */
    public RepositoryCustomer(Context mContext) {
        context = mContext;
    }

    /**
     * Only the context passed on the first call is stored through this path; once the instance
     * exists, later arguments are ignored.
     */
    public static RepositoryCustomer getInstance(Context mContext) {
        if (instance == null) {
            instance = new RepositoryCustomer(mContext);
        }
        return instance;
    }
    @Override
    public void quickAdd(CustomerModel customer, OnCustomerListener onCustomerListener) {
        // Connectivity is checked before any work; when offline, a toast is shown and the listener
        // fails immediately on the calling thread.
        if(CheckingInternet.checkingInternet(context)){
            // The task's result is the server customer id on success and an empty string on every
            // failure path, which onPostExecute maps to failure().
            @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, String> createCustomer = new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    // Fields the quick-add flow does not collect are sent as empty strings, and
                    // the record is flagged as a customer ("1") and not a supplier ("0").
                    Map<String, String> params = new HashMap<>();

                    params.put("name", GetDataToCommunicate.convertObjectToString(customer.getName()));
                    params.put("tel", GetDataToCommunicate.convertObjectToString(customer.getNumberPhone()));
                    params.put("address", GetDataToCommunicate.convertObjectToString(customer.getAddress()));
                    params.put("email", GetDataToCommunicate.convertObjectToString(customer.getEmail()));
                    params.put("extra_info1", GetDataToCommunicate.convertObjectToString(customer.getExtraInfo1()));
                    params.put("extra_info2", GetDataToCommunicate.convertObjectToString(customer.getExtraInfo2()));
                    params.put("customer_code", "");
                    params.put("priceplan", "");
                    params.put("customerflg", "1");
                    params.put("supplierflg", "0");
                    // Token and shop id are read through the stored context each time the task
                    // runs, so they reflect the current session.
                    params.put("token", GetDataToCommunicate.returnToken(context));
                    params.put("shop_id", GetDataToCommunicate.returnShopId(context));
                    params.put("birthday", "");
                    params.put("fee_ship", "");
                    params.put("price_policy_id", "");
                    params.put("customer_sex", "");
                    params.put("paymentmethod", "");
                    params.put("extra_properties", "");

                    CustomerData customerData = new CustomerData();

                    // run prepares the request and getCallback returns the prepared Call, which
                    // execute() then runs synchronously on the background thread.
                    customerData.run(params);
                    Call<ResultCustomerServer> response = customerData.getCallback();

                    try {
                        Response<ResultCustomerServer> res = response.execute();
                        if (res.isSuccessful() && res.body() != null ) {
                            ResultCustomerServer resultServerCustomer =  res.body();
                            // Only a status equal to "success" continues; any other status returns
                            // an empty result and therefore a failure.
                            if (resultServerCustomer.getStatus().equals("success")) {

                                // The local record is built from the submitted params, not from
                                // the response, so it holds exactly what was sent; only the
                                // customer id comes from the server.
                                CustomerModel customerModel = new CustomerModel();
                                customerModel.setName(GetDataToCommunicate.convertObjectToString(params.get("name")));
                                customerModel.setBirthday(params.get("birthday"));

                                customerModel.setNumberPhone(params.get("tel"));

                                customerModel.setAddress(params.get("address"));
                                customerModel.setEmail(params.get("email"));
                                customerModel.setExtraInfo1(params.get("extra_info1"));
                                customerModel.setExtraInfo2(params.get("extra_info2"));
                                customerModel.setCode(params.get("customer_code"));
                                // The empty priceplan parses to 0 through the default-zero helper,
                                // and the flags "1" and "0" parse to 1 and 0.
                                customerModel.setPrice(GetDataToCommunicate.parseStringToIntDefaultZero(params.get("priceplan")));
                                customerModel.setFlag_customer(GetDataToCommunicate.parseStringToInt(params.get("customerflg")));
                                customerModel.setSupplier_customer(GetDataToCommunicate.parseStringToInt(params.get("supplierflg")));
                                customerModel.setCustomerId(GetDataToCommunicate.convertObjectToString(resultServerCustomer.getData()));
                                // Fields not collected here get fixed defaults: zero shipping fee,
                                // no price policy, no orders, sex 0, empty extra properties and
                                // payment method 0.
                                customerModel.setFeeShip(0D);
                                customerModel.setPricePolicyId("");
                                customerModel.setCustomerOrderCount(0);
                                customerModel.setSex(0);
                                customerModel.setExtraProperties("");
                                customerModel.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero("0"));

                                try {
                                    // A failed or throwing local insert turns a server-side
                                    // success into a reported failure, even though the customer
                                    // now exists on the server.
                                    if (WorkWithDb.getInstance().insert(customerModel)) {
                                        return customerModel.getCustomerId();
                                    } else {
                                        return "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            } else {
                                return "";
                            }
                        } else {
                            return "";
                        }
                    } catch (IOException e) {
                        // Network and IO errors from execute() also return an empty result.
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                protected void onPostExecute(String result) {
                    // isEmpty treats both null and "" as failure; any other value is passed to
                    // success as the new customer id.
                    if (TextUtils.isEmpty(result)) {
                        onCustomerListener.failure();
                    } else {
                        onCustomerListener.success(result);
                    }
                    super.onPostExecute(result);
                }
            };
            createCustomer.execute();
        }else {
            // The toast text is resolved through the stored context, not the caller's.
            CustomToast.customToast(context.getResources().getString(R.string.dialog_no_connect_network), context);
            onCustomerListener.failure();
        }
    }

    @Override
    public void refreshCustomers(OnCustomerListener onCustomerListener) {
        // Request params are built on the calling thread using the application context, unlike
        // quickAdd, which uses the stored context.
        Map<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));

        CustomerData customerData = new CustomerData();
        // runGetList prepares the Call, which is executed synchronously inside doInBackground.
        customerData.runGetList(params);
        final Call<ResultServerCustomer> returnCall = customerData.getServerCustomerCallback();

        // Result codes: "success", "101" when the HTTP response is not 2xx, and "105" when the
        // status is not "success" or any exception occurs. For example, a 2xx response with a null
        // body throws when its status is read, is caught below and yields "105".
        AsyncTask<Void, Void, String> getClearCallDB = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Response<ResultServerCustomer> response = returnCall.execute();
                    if (response.isSuccessful()) {
                        ResultServerCustomer resultServerCustomer =  response.body();
                        if (resultServerCustomer.getStatus().equals("success")) {
                            // The whole customer table is cleared before reinserting, so customers
                            // removed on the server disappear locally; if an exception occurs
                            // partway through the loop, the table stays partly filled and the
                            // result is "105".
                            WorkWithDb.getInstance().clearData(CustomerModel.class);
                            for (int i=0; i < resultServerCustomer.getData().size(); i++ ) {
                                ServerCustomerModel serverCustomerModel = resultServerCustomer.getData().get(i);
                                // Because the table was just cleared, this lookup only finds ids
                                // inserted earlier in this loop, so a duplicate id in the response
                                // keeps its first occurrence.
                                if (WorkWithDb.getInstance().getCustomerBySvId(serverCustomerModel.getId())==null) {
                                    CustomerModel customerModel = new CustomerModel();
                                    customerModel.setCustomerId(serverCustomerModel.getId());
                                    customerModel.setFeeShip(GetDataToCommunicate.parseStringToDouble(serverCustomerModel.getFeeShip()));
                                    customerModel.setNumberPhone(serverCustomerModel.getTel());
                                    customerModel.setName(serverCustomerModel.getName());
                                    customerModel.setBirthday(serverCustomerModel.getBirthday());
                                    customerModel.setAddress(serverCustomerModel.getAddress());
                                    customerModel.setEmail(serverCustomerModel.getEmail());
                                    customerModel.setExtraInfo1(serverCustomerModel.getExtraInfo1());
                                    customerModel.setExtraInfo2(serverCustomerModel.getExtraInfo2());
                                    customerModel.setCode(serverCustomerModel.getCode());
                                    // A non-numeric value such as "" is read as zero.
                                    customerModel.setPrice(serverCustomerModel.getPriceplan()==null?0:GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getPriceplan()));
                                    // A null flag becomes 0 explicitly before parsing; a value of
                                    // "1" stores 1.
                                    customerModel.setFlag_customer(serverCustomerModel.getCustomerflg()==null?0:GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getCustomerflg()));
                                    customerModel.setSupplier_customer(serverCustomerModel.getSupplierflg()==null?0:GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getSupplierflg()));
                                    customerModel.setPricePolicyId(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getPricePolicyId()));
                                    // Sex is parsed with parseStringToInt, not the default-zero
                                    // variant used by the neighbouring fields.
                                    customerModel.setSex(GetDataToCommunicate.parseStringToInt(serverCustomerModel.getCustomerSex()));
                                    customerModel.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getPaymentMethod()));
                                    customerModel.setExtraProperties(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getExtraProperties()));
                                    customerModel.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomerModel.getCustomerOrderCount()));
                                    // autoDebtFlg is converted to a string first and then parsed
                                    // with the zero default.
                                    customerModel.setAutoDebtFlg(GetDataToCommunicate.parseStringToIntDefaultZero(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getAutoDebtFlg())));
                                    // Null totals become 0; points and remaining amount are
                                    // narrowed with intValue, so a fractional value such as 12.9
                                    // stores 12, while the total buy amount keeps its decimals as
                                    // a double.
                                    customerModel.setTotal_point(serverCustomerModel.getTotalPoint() != null ? serverCustomerModel.getTotalPoint().intValue() : 0);
                                    customerModel.setTotal_earn_point(serverCustomerModel.getTotalEarnPoint() != null ? serverCustomerModel.getTotalEarnPoint().intValue() : 0);
                                    customerModel.setTotal_buy_amount_fix(serverCustomerModel.getTotalBuyAmount() != null ? serverCustomerModel.getTotalBuyAmount().doubleValue() : 0.0);
                                    customerModel.setTotal_remain_amount(serverCustomerModel.getTotalRemainAmount() != null ? serverCustomerModel.getTotalRemainAmount().intValue() : 0);
                                    customerModel.setMember_card_type(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getMemberCardType()));
                                    customerModel.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getRankCardStartDate()));
                                    customerModel.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getRankCardExpireDate()));
                                    customerModel.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(serverCustomerModel.getCustomerGroupId()));
                                    WorkWithDb.getInstance().insert(customerModel);
                                }

                            }
                            // Returned even when the server list is empty, which leaves the local
                            // table empty.
                            return "success";
                        } else {
                            return "105";
                        }
                    } else {
                        return "101";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return "105";
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // On failure the listener is notified first, and then the dialog showing the
                // result code appears.
                if (result.equals("success")) {
                    onCustomerListener.success("");
                } else {
                    onCustomerListener.failure();
                    // Each retry from the dialog reruns the full refresh, including clearing the
                    // table, with the same listener, so the listener can receive failure() more
                    // than once.
                    showDialogFail(result, onCustomerListener);
                }
                super.onPostExecute(result);
            }
        };
        getClearCallDB.execute();
    }

    /**
     * Builds the failure dialog on the stored context with the given error code; its only action
     * here is the refresh button, which restarts refreshCustomers.
     */
    public void showDialogFail(String errorCode, OnCustomerListener onCustomerListener) {
        new DialogAsyncFail.Builder(context)
                .setErrorCode(errorCode)
                .setListener(new DialogAsyncFail.OnDialogClick() {
                    @Override
                    public void onRefreshClick() {
                        refreshCustomers(onCustomerListener);
                    }
                })
                .show();
    }
}
