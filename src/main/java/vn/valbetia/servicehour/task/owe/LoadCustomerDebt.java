/*
 * Fetches a customer's debt and profile through a Retrofit call and mirrors the result into the
 * local customer table, then sends a broadcast with a fixed action. doInBackground builds the
 * token, shop id and customer id parameters and enqueues the request, and the callback does all
 * database work when the response arrives. Known customers are updated in place; unknown ones are
 * inserted only when the requested shop differs from the app's current shop. With flag 1,
 * onPostExecute also starts AddingTransaction for the given order.
 */
package vn.valbetia.servicehour.task.owe;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerDebt;
import vn.valbetia.servicehour.data.remote.model.owe.ResultDebtModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.owe.GetDebtByCustomerId;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class LoadCustomerDebt extends AsyncTask<Void,Void,Void> {

    /**
     * Used for the token lookup and for sending the broadcast from the callback.
     */
    private Context context;
    private String shopId;
    private String customerId;
    /**
     * Log tag supplied by the caller; it is used when logging failures and is passed on to
     * AddingTransaction.
     */
    private String TAG;
    private OrderModel order;
    private int flag;
    private String shift_id;

    /**
     * Sets shopId for the request; order and shift_id stay null and flag stays 0, so onPostExecute
     * starts no transaction.
     */
    public LoadCustomerDebt(Context context, String customerId, String tag, String shopId){
        this.context = context;
        this.customerId = customerId;
        this.TAG = tag;
        this.shopId = shopId;
    }

    /**
     * Leaves shopId null, so the request uses the app's current shop id, and in the response
     * handler the shop comparison always finds a difference.
     */
    public LoadCustomerDebt(Context context, OrderModel order, String customerId, String tag, String shift_id, int flag){
        this.context = context;
        this.customerId = customerId;
        this.TAG = tag;
        this.order = order;
        this.shift_id = shift_id;
        this.flag = flag;
    }

    /**
     * Filled in doInBackground; an AsyncTask instance can run only once, so the map is never
     * reused for a second request.
     */
    private Map<String,String> params = new HashMap<>();

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The token comes from the given context, but the fallback shop id uses the application
        // context.
        params.put("token", GetDataToCommunicate.returnToken(context));
        // An empty string is treated like null: both fall back to the app's current shop.
        if (shopId==null||shopId.equals("")){
            params.put("shop_id",GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        }else {
            params.put("shop_id",shopId);
        }

        // The same id is used again in the callback to find the local customer row.
        params.put("customer_id",customerId);

        GetDebtByCustomerId getDebtByCustomerId = new GetDebtByCustomerId();
        getDebtByCustomerId.run(params);
        // enqueue returns at once, so doInBackground finishes and onPostExecute runs without
        // waiting for this response; all database work below happens later, inside the callback.
        getDebtByCustomerId.getCallback().enqueue(new Callback<ResultDebtModel>() {
            @Override
            public void onResponse(Call<ResultDebtModel> call, Response<ResultDebtModel> response) {
                // Only a 2xx response whose body reports status "success" and carries debt data
                // changes anything; every other response is dropped without logging.
                if (response.isSuccessful()){
                    ResultDebtModel result = response.body();
                    if (result.getStatus().equals("success")){
                        CustomerDebt customerDebts = result.getCustomerDebt();
                        if (customerDebts!=null){

                            // Customers are matched by server id, and the result decides between
                            // updating that row and inserting a new one.
                            CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(customerId);
                            if(customerModel!=null) {
                                // Debt arrives as a string: null becomes 0, otherwise it must
                                // parse as a float, so "1500.5" gives 1500.5.
                                customerModel.setDebt(result.getCustomerDebt().getDebt()!=null?Float.parseFloat(result.getCustomerDebt().getDebt()):0.0f);
                                // For these text fields, null values are stored as empty strings.
                                customerModel.setName(result.getCustomerDebt().getName() == null ? "" : result.getCustomerDebt().getName());
                                customerModel.setBirthday(result.getCustomerDebt().getBirthday());
                                customerModel.setAddress(result.getCustomerDebt().getAddress() == null ? "" : result.getCustomerDebt().getAddress());
                                customerModel.setNumberPhone(result.getCustomerDebt().getTel() == null ? "" : result.getCustomerDebt().getTel());
                                customerModel.setEmail(result.getCustomerDebt().getEmail_customer() == null ? "" : result.getCustomerDebt().getEmail_customer());
                                customerModel.setExtraInfo1(result.getCustomerDebt().getExtraInfo1() == null ? "" : result.getCustomerDebt().getExtraInfo1());
                                customerModel.setExtraInfo2(result.getCustomerDebt().getExtraInfo2() == null ? "" : result.getCustomerDebt().getExtraInfo2());
                                customerModel.setCode(result.getCustomerDebt().getCode_customer()!=null?result.getCustomerDebt().getCode_customer():"");
                                customerModel.setFeeShip(GetDataToCommunicate.parseStringToDouble(customerDebts.getFeeShip()));
                                customerModel.setSex(GetDataToCommunicate.parseStringToInt(customerDebts.getCustomerSex()));
                                customerModel.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(customerDebts.getPaymentMethod()));
                                customerModel.setExtraProperties(GetDataToCommunicate.convertObjectToString(customerDebts.getExtraProperties()));
                                customerModel.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(customerDebts.getCustomerOrderCount()));
                                // Boxed totals fall back to 0 when absent, and intValue drops any
                                // fraction, so 12.7 points would be stored as 12.
                                customerModel.setTotal_point(customerDebts.getTotalPoint()!=null?customerDebts.getTotalPoint().intValue():0);
                                customerModel.setTotal_earn_point(customerDebts.getTotalEarnPoint()!=null?customerDebts.getTotalEarnPoint().intValue():0);
                                customerModel.setTotal_buy_amount_fix(customerDebts.getTotalBuyAmount()!=null?customerDebts.getTotalBuyAmount().doubleValue():0);
                                customerModel.setTotal_remain_amount(customerDebts.getTotalRemainAmount()!=null?customerDebts.getTotalRemainAmount().intValue():0);
                                customerModel.setMember_card_type(GetDataToCommunicate.convertObjectToString(customerDebts.getMemberCardType()));
                                customerModel.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(customerDebts.getRankCardStartDate()));
                                customerModel.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(customerDebts.getRankCardExpireDate()));
                                customerModel.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(customerDebts.getCustomerGroupId()));

                                // The broadcast is sent only after the row is written, so a
                                // receiver that reloads the customer sees the new values.
                                WorkWithDb.getInstance().update(customerModel);
                                Intent mIntent = new Intent();
                                mIntent.setAction("vn.valbetia.servicehour.bar.kitchen.SIGNAL_FROM_LOAD_DEBT_SERVICE_FOR_CUSTOMER");
                                context.sendBroadcast(mIntent);
                            }else {
                                // A missing customer is inserted only when shopId differs from the
                                // app's current shop; for the current shop nothing is written and
                                // no broadcast is sent.
                                if (!GetDataToCommunicate.returnShopId(MyApp.getAppContext()).equals(shopId)) {
                                    CustomerModel customerModel1 = new CustomerModel();
                                    customerModel1.setDebt(result.getCustomerDebt().getDebt()!=null?Float.parseFloat(result.getCustomerDebt().getDebt()):0.0f);
                                    customerModel1.setName(result.getCustomerDebt().getName() == null ? "" : result.getCustomerDebt().getName());
                                    customerModel1.setBirthday(GetDataToCommunicate.convertObjectToString(result.getCustomerDebt().getBirthday()));
                                    customerModel1.setAddress(result.getCustomerDebt().getAddress() == null ? "" : result.getCustomerDebt().getAddress());
                                    customerModel1.setNumberPhone(result.getCustomerDebt().getTel() == null ? "" : result.getCustomerDebt().getTel());
                                    customerModel1.setEmail(result.getCustomerDebt().getEmail_customer() == null ? "" : result.getCustomerDebt().getEmail_customer());
                                    customerModel1.setExtraInfo1(result.getCustomerDebt().getExtraInfo1() == null ? "" : result.getCustomerDebt().getExtraInfo1());
                                    customerModel1.setExtraInfo2(result.getCustomerDebt().getExtraInfo2() == null ? "" : result.getCustomerDebt().getExtraInfo2());
                                    customerModel1.setCode(result.getCustomerDebt().getCode_customer()!=null?result.getCustomerDebt().getCode_customer():"");
                                    // The outer field is qualified because this code sits inside
                                    // the anonymous callback; the update path does not need it
                                    // because the stored row already holds the id.
                                    customerModel1.setCustomerId(LoadCustomerDebt.this.customerId);
                                    customerModel1.setFeeShip(GetDataToCommunicate.parseStringToDouble(customerDebts.getFeeShip()));
                                    customerModel1.setSex(GetDataToCommunicate.parseStringToInt(customerDebts.getCustomerSex()));
                                    customerModel1.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(customerDebts.getPaymentMethod()));
                                    customerModel1.setExtraProperties(GetDataToCommunicate.convertObjectToString(customerDebts.getExtraProperties()));
                                    customerModel1.setCustomerOrderCount(GetDataToCommunicate.parseStringToInt(customerDebts.getCustomerOrderCount()));
                                    customerModel1.setTotal_point(customerDebts.getTotalPoint()!=null?customerDebts.getTotalPoint().intValue():0);
                                    customerModel1.setTotal_earn_point(customerDebts.getTotalEarnPoint()!=null?customerDebts.getTotalEarnPoint().intValue():0);
                                    customerModel1.setTotal_buy_amount_fix(customerDebts.getTotalBuyAmount()!=null?customerDebts.getTotalBuyAmount().doubleValue():0);
                                    customerModel1.setTotal_remain_amount(customerDebts.getTotalRemainAmount()!=null?customerDebts.getTotalRemainAmount().intValue():0);
                                    customerModel1.setMember_card_type(GetDataToCommunicate.convertObjectToString(customerDebts.getMemberCardType()));
                                    customerModel1.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(customerDebts.getRankCardStartDate()));
                                    customerModel1.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(customerDebts.getRankCardExpireDate()));
                                    customerModel1.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(customerDebts.getCustomerGroupId()));

                                    // Inserted rather than updated because no local row matched
                                    // the server id.
                                    WorkWithDb.getInstance().insert(customerModel1);
                                    Intent mIntent = new Intent();
                                    mIntent.setAction("vn.valbetia.servicehour.bar.kitchen.SIGNAL_FROM_LOAD_DEBT_SERVICE_FOR_CUSTOMER");
                                    context.sendBroadcast(mIntent);

                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDebtModel> call, Throwable t) {
                // Network or conversion failures are only logged; no broadcast is sent and the
                // local customer is left unchanged.
                t.printStackTrace();
                Log.e(TAG,t.getMessage()+"===========");
            }
        });


        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the UI thread right after doInBackground returns, without waiting for the debt
        // response, so with flag 1 the transaction is recorded whatever the lookup's outcome.
        if (flag==1){
            // Passes on the same context, order, customer id, tag and shift id; the first
            // constructor never reaches this line because its flag stays 0.
            new AddingTransaction(context,order,customerId,TAG,shift_id).execute();
        }
    }
}
