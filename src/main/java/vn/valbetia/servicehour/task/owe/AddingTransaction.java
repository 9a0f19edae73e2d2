/*
 * Records one local transaction for an order's payment on a background thread. It looks up the
 * category with server id "1" and the wallet matching the order's payment method, then fills a
 * TransactionModel from the order, the logged-in account and the shift. The result is inserted
 * through WorkWithDb, and nothing is returned or reported back to the caller.
 */
package vn.valbetia.servicehour.task.owe;

import android.content.Context;
import android.os.AsyncTask;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class AddingTransaction extends AsyncTask<Void,Void,Void> {

    private Context context;
    private String customerId;
    private String TAG;
    private OrderModel order;
    private String shift_id;

    /**
     * shift_id must be a decimal integer string, because doInBackground parses it with
     * Integer.parseInt.
     */
    public AddingTransaction(Context context, OrderModel order, String customerId, String tag, String shift_id){
        this.context = context;
        this.customerId = customerId;
        this.TAG = tag;
        this.order = order;
        this.shift_id = shift_id;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        TransactionModel transactionModel = new TransactionModel();

        // A missing category leaves sub-type, category and category name unset; a missing wallet
        // gives an empty asset name.
        TransactionCategoryModel categoryModel = WorkWithDb.getInstance().getBySvId("1");
        CardModel card = WorkWithDb.getInstance().getWalletById(order.getMethod_payment()+"");

        // The new record gets version 1 and server flag 1, and source type 1 with the order's
        // local id points back to the order.
        transactionModel.setLocalId(TaskRandomIdUnique.getStringTransactionLocalId());
        transactionModel.setServerFlags(1);
        transactionModel.setVersionCode(1);
        transactionModel.setAccountId(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login","vn.mobitouch.login.id"));
        transactionModel.setAccountName(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login","vn.mobitouch.login.username"));
        transactionModel.setAccountEmail(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login","vn.mobitouch.login.email"));
        transactionModel.setShiftId(Integer.parseInt(shift_id));
        transactionModel.setAutoType(0);
        transactionModel.setFrequentType(0);
        transactionModel.setType(1);
        if (categoryModel!=null) {
            transactionModel.setSubType(categoryModel.getSub_type());
            transactionModel.setCategory(categoryModel.getServer_id());
            transactionModel.setCategoryName(categoryModel.getName());
        }
        transactionModel.setAssetId(order.getMethod_payment());
        transactionModel.setAssetName(card!=null?card.getName():"");
        transactionModel.setNote(order.getNote());
        transactionModel.setSourceType(1);
        transactionModel.setSourceIdd(order.getLocalId());

        WorkWithDb.getInstance().getCustomerBySvId(customerId);
        if (card!=null){
            transactionModel.setAssetName(card.getName());
        }

        // Amount is what remains unpaid; a total of 500 with 200 paid gives amount 300, while the
        // total field holds the 200 paid.
        double transactionTotal = order.getTotal() - order.getPaid_mount();

        transactionModel.setPreAmount(0.0);
        transactionModel.setAfterAmount(0.0);
        transactionModel.setAmount(transactionTotal);
        transactionModel.setTotal((double) order.getPaid_mount());

        // The shop id must also be numeric for Integer.parseInt.
        transactionModel.setShopId(Integer.parseInt(GetDataToCommunicate.returnShopId(context)));
        // A null or empty customer id becomes 0; any other value must parse as a long.
        transactionModel.setWhowithId(order.getCustomer_id()!=null&&!order.getCustomer_id().equals("")? Long.parseLong(order.getCustomer_id()):(long)0);
        transactionModel.setWhowithName(order.getCustomer_name()!=null&&!order.getCustomer_name().equals("")?order.getCustomer_name():"");
        transactionModel.setRegdate(GetDataToCommunicate.returnNow());
        transactionModel.setUpdate(GetDataToCommunicate.returnNow());

        // The insert runs on the AsyncTask worker thread, which keeps the database call off the UI
        // thread.
        WorkWithDb.getInstance().insert(transactionModel);
       return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
