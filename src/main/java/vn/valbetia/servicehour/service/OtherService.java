/*
 * Downloads the shop's customer list from the server and replaces the local SQLite customer table
 * with it. The service can only be started, not bound. onStartCommand reads a type from the intent
 * into serviceType, and runByServiceType dispatches on it. Only type 0 does any work, through
 * loadCustomers. loadCustomers builds the token and shop id parameters, starts the request from an
 * AsyncTask and handles the answer in a Retrofit callback. That callback maps each server customer
 * to a CustomerModel and rewrites the table only after every row has been mapped.
 */
package vn.valbetia.servicehour.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.remote.model.customer.ResultServerCustomer;
import vn.valbetia.servicehour.data.remote.model.customer.ServerCustomerModel;
import vn.valbetia.servicehour.presentation.server_interface.CustomerData;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class OtherService extends Service {

    /**
     * Tag for every log line written here; it is the simple class name, OtherService.
     */
    private final String logTag = OtherService.class.getSimpleName();

    /**
     * Set by each start command before runByServiceType reads it; 0 is both the default and the
     * only value that triggers any work.
     */
    private int serviceType = 0;

    /**
     * Load danh sách khách hàng web về đt
     * Insert vào db SQLite
     */
    private void loadCustomers() {
        // The request parameters are read on the calling thread before the task starts, and the
        // anonymous task below captures them.
        Map<String,Object> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(this));
        params.put("shop_id", GetDataToCommunicate.returnShopId(this));

        // The pre and post hooks only call super, so all of the work is in doInBackground and the
        // callback it registers.
        AsyncTask task = new AsyncTask<Void,Void,Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                CustomerData customerData = new CustomerData();

                //  Load data
                customerData.runGetList(params);
                //  callback
                customerData.getServerCustomerCallback().enqueue(new Callback<ResultServerCustomer>() {
                    @Override
                    public void onResponse(@NonNull Call<ResultServerCustomer> call,@NonNull Response<ResultServerCustomer> response) {
                        // Retrofit gives a null body when the HTTP status is not a success or the
                        // body could not be converted; that case goes to the else branch below.
                        ResultServerCustomer resultServerCustomer = response.body();
                        if (resultServerCustomer!=null) {
                            // Any exception while mapping, including one from a null status or a
                            // null data list, is caught below and only logged, leaving the table
                            // untouched.
                            try {
                                // Any status other than exactly "success" is ignored, with no log
                                // line and no change to the table.
                                if (resultServerCustomer.getStatus().equals("success")) {
                                    // Every row is mapped before the table is cleared, so a row
                                    // that throws leaves the old customers in place.
                                    List<CustomerModel> customers = new ArrayList<>();
                                    int i = 0;
                                    // Walks the data list by index; an empty list still reaches
                                    // the clear step, so an empty server list leaves the local
                                    // table empty.
                                    while (i<resultServerCustomer.getData().size()) {
                                        //  data web về đt
                                        ServerCustomerModel serverData = resultServerCustomer.getData().get(i);

                                        //  data insert db sqlite
                                        CustomerModel rawData= new CustomerModel();

                                        //  id
                                        rawData.setCustomerId(serverData.getId());

                                        //  set line 1
                                        rawData.setNumberPhone(serverData.getTel());
                                        rawData.setName(serverData.getName());
                                        rawData.setBirthday(serverData.getBirthday());
                                        rawData.setAddress(serverData.getAddress());
                                        rawData.setEmail(serverData.getEmail());
                                        //  set line 2
                                        rawData.setExtraInfo1(serverData.getExtraInfo1());
                                        rawData.setExtraInfo2(serverData.getExtraInfo2());
                                        rawData.setCode(serverData.getCode());
                                        // A null, empty or non-numeric value maps to 0, and "12"
                                        // becomes 12.
                                        rawData.setPrice(serverData.getPriceplan()==null ? 0 :  GetDataToCommunicate.parseStringToIntDefaultZero(serverData.getPriceplan()));
                                        // The customer and supplier flags follow the same rule as
                                        // the price: null gives 0, otherwise the helper's parse.
                                        rawData.setFlag_customer(serverData.getCustomerflg()==null ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(serverData.getCustomerflg()));
                                        rawData.setSupplier_customer(serverData.getSupplierflg()==null ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(serverData.getSupplierflg()));

                                        rawData.setPricePolicyId(GetDataToCommunicate.convertObjectToString(serverData.getPricePolicyId()));
                                        rawData.setSex(GetDataToCommunicate.parseStringToInt(serverData.getCustomerSex()));
                                        rawData.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(serverData.getPaymentMethod()));
                                        rawData.setExtraProperties(GetDataToCommunicate.convertObjectToString(serverData.getExtraProperties()));
                                        rawData.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(serverData.getCustomerOrderCount()));
                                        // Absent totals become 0; the three integer totals go
                                        // through intValue, while the buy amount keeps its double
                                        // value.
                                        rawData.setTotal_point(serverData.getTotalPoint() == null ? 0 : serverData.getTotalPoint().intValue());
                                        rawData.setTotal_earn_point(serverData.getTotalEarnPoint() == null ? 0 : serverData.getTotalEarnPoint().intValue());
                                        rawData.setTotal_buy_amount_fix(serverData.getTotalBuyAmount() == null ? 0.0 : serverData.getTotalBuyAmount().doubleValue());
                                        rawData.setTotal_remain_amount(serverData.getTotalRemainAmount() == null ? 0 : serverData.getTotalRemainAmount().intValue());
                                        rawData.setMember_card_type(GetDataToCommunicate.convertObjectToString(serverData.getMemberCardType()));
                                        rawData.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(serverData.getRankCardStartDate()));
                                        rawData.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(serverData.getRankCardExpireDate()));
                                        rawData.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(serverData.getCustomerGroupId()));

                                        customers.add(rawData);
                                        //  tang i
                                        i++;
                                    }
                                    //  insert vào db SQLite
                                    //  Delete All
                                    WorkWithDb.getInstance().clearData(CustomerModel.class);
                                    // The table was cleared just before, so after these inserts it
                                    // holds exactly the mapped server list, and customers removed
                                    // on the server disappear locally too.
                                    for (CustomerModel customer : customers) {
                                        WorkWithDb.getInstance().insert(customer);
                                    }
                                }
                            }
                            //  dính null
                            catch (Exception e) {
                                e.printStackTrace();
                                // Failures here are only logged; nothing is retried and the caller
                                // is not told.
                                Log.e(logTag, "NullPointerException in load data customer: " + e);
                            }
                        }
                        else {
                            // Reached when the response carries no parsed body.
                            Log.e(logTag, "Loi tai load data customer: null object");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResultServerCustomer> call,@NonNull Throwable t) {
                        // Network and conversion failures end here and are only logged; the table
                        // keeps its old contents.
                        t.printStackTrace();
                        Log.e(logTag, "Loi tai load data customer: " + t.getMessage());
                    }
                });
                // enqueue sends the call asynchronously, so this returns true at once, before any
                // response arrives; the value says nothing about whether the download worked.
                return true;
            }
        };
        task.execute();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra gives 0, so a plain start intent loads the customers.
        serviceType = intent.getIntExtra("vn.valbetia.servicehour.service.OTHER_SERVICE_TYPE", 0);
        runByServiceType();

        // With START_NOT_STICKY, the system does not recreate the service to redo the load if it
        // is killed.
        return START_NOT_STICKY;
    }

    /**
     * Có thể add thêm type ở đây
     * servicetype 0 -> default
     */
    private void runByServiceType() {
        // Any other type value falls through, and the start does nothing.
        if(serviceType==0) loadCustomers();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
