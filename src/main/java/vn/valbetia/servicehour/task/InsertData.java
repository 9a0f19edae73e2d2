/*
 * Builds and stores local TransactionModel records. convertFromCancelOrder derives a new
 * transaction from a cancelled order. It fills category, wallet and customer from the local
 * database and account data from the login preferences, and it only returns the model without
 * saving it. insertTransaction maps a server transaction, whose fields arrive as strings, onto a
 * local model and writes it through WorkWithDb. It defaults blank fields and catches any
 * exception, so a record that fails to convert is not inserted and nothing propagates.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class InsertData {

    public static TransactionModel convertFromCancelOrder(Context context, OrderModel models) {
        TransactionModel transactionModel = new TransactionModel();
        // Category is looked up by server id "24", wallet by the order's payment method and
        // customer by its server id. Each lookup may return null, and then its fields stay unset
        // on the model.
        TransactionCategoryModel categoryList = WorkWithDb.getInstance().getBySvId("24");
        CardModel wallet = WorkWithDb.getInstance().getWalletById(models.getMethod_payment() + "");
        CustomerModel customer = WorkWithDb.getInstance().getCustomerBySvId(models.getCustomer_id());
        Date now = new Date();

        SharedPreferences pref = context.getSharedPreferences(
                "vn.mobitouch.login", Context.MODE_PRIVATE);

        // A fresh local id from TaskRandomIdUnique, version 1 and serverFlags 0 are set for every
        // converted order.
        transactionModel.setLocalId(TaskRandomIdUnique.getStringTransactionLocalId());
        transactionModel.setVersionCode(1);
        transactionModel.setServerFlags(0);
        // Account fields come from the login preferences file and default to empty strings when a
        // key is absent.
        transactionModel.setAccountId(pref.getString("vn.mobitouch.login.id", ""));
        transactionModel.setAccountName(pref.getString("vn.mobitouch.login.username", ""));
        transactionModel.setAccountEmail(pref.getString("vn.mobitouch.login.email", ""));
        // The shift id is the first element of returnShiftData, parsed with a zero default so an
        // empty id becomes 0.
        transactionModel.setShiftId(GetDataToCommunicate.parseStringToIntDefaultZero(GetDataToCommunicate.returnShiftData(context).get(0)));
        transactionModel.setAutoType(0);
        transactionModel.setFrequentType(0);

        if (categoryList != null) {
            transactionModel.setType(categoryList.getType());
            transactionModel.setSubType(categoryList.getSub_type());
            transactionModel.setCategory(categoryList.getServer_id());
            transactionModel.setCategoryName(categoryList.getName());
        }

        if (wallet != null) {
            // wallet_id must be numeric here, since it goes straight to Long.parseLong.
            transactionModel.setAssetId(Long.parseLong(wallet.getWallet_id()));
            transactionModel.setAssetName(wallet.getName());
        }

        transactionModel.setPreAmount(0.0);
        // Amount is the unpaid part and total the paid part. Example: total 500000 with 200000
        // paid gives amount 300000.0 and total 200000.0. Adding 0D widens the values to double.
        transactionModel.setAmount(models.getTotal() - models.getPaid_mount() + 0D);
        transactionModel.setTotal(models.getPaid_mount() + 0D);
        transactionModel.setAfterAmount(0.0);
        transactionModel.setNote(models.getNote());
        // returnShopId must yield a numeric string because it is passed to Integer.parseInt
        // without a default.
        transactionModel.setShopId(Integer.parseInt(GetDataToCommunicate.returnShopId(context)));
        // A null or empty customer id maps to 0; otherwise it is parsed as a long.
        transactionModel.setWhowithId(models.getCustomer_id() != null && !models.getCustomer_id().equals("") ? Long.parseLong(models.getCustomer_id()) : 0);

        if (customer != null) {
            transactionModel.setWhowithName(customer.getName());
        }

        // Registration date is formatted from the Date captured at the start, while the update
        // time is taken separately from returnNow.
        transactionModel.setRegdate(GetDataToCommunicate.getStringFromFullDate(now));
        transactionModel.setUpdate(GetDataToCommunicate.returnNow());
        // Source type 1 with the order's local id as source id ties this transaction to the
        // cancelled order.
        transactionModel.setSourceType(1);
        transactionModel.setSourceIdd(models.getLocalId());

        return transactionModel;
    }

    /**
     * Each field follows one pattern: null or empty strings get a default of 0, "0" or "", and
     * anything else is parsed. Ids and counts mostly use Integer.parseInt, while server, category
     * and counterpart ids use Long.parseLong. Money goes through parseStringToDouble.
     */
    public static void insertTransaction(Context context, DataTransactionServerModel transactionModel) {
        try {
            TransactionModel local = new TransactionModel();
            long id = 0L;
            // The category id is parsed first because it feeds both the name lookup and
            // setCategory. Without a category it stays 0, and getCategoryName(0) is still queried.
            if (transactionModel.getCategory() != null && !transactionModel.getCategory().equals("")) {
                id = Long.parseLong(transactionModel.getCategory());
            }
            TransactionCategoryModel categoryModel = WorkWithDb.getInstance().getCategoryName(id);
            // A missing local id is stored as the string "0", and the source id below follows the
            // same rule.
            local.setLocalId(transactionModel.getTransactionLocalId() != null && !transactionModel.getTransactionLocalId().equals("") ? transactionModel.getTransactionLocalId() : "0");
            local.setServerId(transactionModel.getId() != null && !transactionModel.getId().equals("") ? Long.parseLong(transactionModel.getId()) : 0);
            local.setVersionCode(transactionModel.getVersionCode() != null && !transactionModel.getVersionCode().equals("") ? Integer.parseInt(transactionModel.getVersionCode()) : 0);
            local.setCode(transactionModel.getCode() == null ? "" : transactionModel.getCode());
            local.setAccountId(transactionModel.getAccountId() == null ? "" : transactionModel.getAccountId());
            local.setAccountName(transactionModel.getAccountName() == null ? "" : transactionModel.getAccountName());
            local.setAccountEmail(transactionModel.getAccountEmail() == null ? "" : transactionModel.getAccountEmail());
            local.setShiftId(transactionModel.getShiftId() != null && !transactionModel.getShiftId().equals("") ? Integer.parseInt(transactionModel.getShiftId()) : 0);
            local.setShopId(transactionModel.getShopId() != null && !transactionModel.getShopId().equals("") ? Integer.parseInt(transactionModel.getShopId()) : 0);
            local.setAutoType(transactionModel.getAutoType() != null && !transactionModel.getAutoType().equals("") ? Integer.parseInt(transactionModel.getAutoType()) : 0);
            local.setFrequentType(transactionModel.getFrequentType() != null && !transactionModel.getFrequentType().equals("") ? Integer.parseInt(transactionModel.getFrequentType()) : 0);
            local.setType(transactionModel.getType() != null && !transactionModel.getType().equals("") ? Integer.parseInt(transactionModel.getType()) : 0);
            local.setSubType(transactionModel.getSubType() != null && !transactionModel.getSubType().equals("") ? Integer.parseInt(transactionModel.getSubType()) : 0);
            local.setAssetId(transactionModel.getAssetId() != null && !transactionModel.getAssetId().equals("") ? Integer.parseInt(transactionModel.getAssetId()) : 0);
            local.setAssetName(transactionModel.getAssetName() == null ? "" : transactionModel.getAssetName());
            local.setStatus(transactionModel.getStatus() != null && !transactionModel.getStatus().equals("") ? Integer.parseInt(transactionModel.getStatus()) : 0);
            // Money fields are parsed only when non-empty; otherwise they are 0.
            local.setPreAmount(transactionModel.getPreAmount() != null && !transactionModel.getPreAmount().equals("") ? GetDataToCommunicate.parseStringToDouble(transactionModel.getPreAmount()) : 0);
            local.setAmount(transactionModel.getAmount() != null && !transactionModel.getAmount().equals("") ? GetDataToCommunicate.parseStringToDouble(transactionModel.getAmount()) : 0);
            local.setAfterAmount(transactionModel.getAfterAmount() != null && !transactionModel.getAfterAmount().equals("") ? GetDataToCommunicate.parseStringToDouble(transactionModel.getAfterAmount()) : 0);
            local.setDiscount(transactionModel.getDiscount() != null && !transactionModel.getDiscount().equals("") ? GetDataToCommunicate.parseStringToDouble(transactionModel.getDiscount()) : 0);
            local.setTotal(transactionModel.getTotal() != null && !transactionModel.getTotal().equals("") ? GetDataToCommunicate.parseStringToDouble(transactionModel.getTotal()) : 0);
            local.setSourceType(transactionModel.getSoureType() != null && !transactionModel.getSoureType().equals("") ? Integer.parseInt(transactionModel.getSoureType()) : 0);
            local.setSourceIdd(transactionModel.getSoureId() != null && !transactionModel.getSoureId().equals("") ? transactionModel.getSoureId() : "0");
            local.setWhowithId(transactionModel.getWhowithId() != null && !transactionModel.getWhowithId().equals("") ? Long.parseLong(transactionModel.getWhowithId()) : 0);
            local.setWhowithName(transactionModel.getWhowithName() == null ? "" : transactionModel.getWhowithName());
            local.setCategory(id);

            // Category name stays unset when no category matches the id.
            if (categoryModel != null) {
                local.setCategoryName(categoryModel.getName());
            }

            local.setNote(transactionModel.getNote() == null ? "" : transactionModel.getNote());
            // Dates are copied as text from the server's local-time fields, with null becoming an
            // empty string.
            local.setRegdate(transactionModel.getRegdateLocal() == null ? "" : transactionModel.getRegdateLocal());
            local.setUpdate(transactionModel.getUpdateLocal() == null ? "" : transactionModel.getUpdateLocal());
            local.setPrintdate(transactionModel.getPrintdate() == null ? "" : transactionModel.getPrintdate());
            local.setInvalid(transactionModel.getInvalid() != null && !transactionModel.getInvalid().equals("") ? Integer.parseInt(transactionModel.getInvalid()) : 0);
            // serverFlags is reset to 0 for every inserted record, whatever the source data holds.
            local.setServerFlags(0);
            // memo_1 keeps the input amount text as received; only null is replaced, so an empty
            // string is stored as is.
            local.setMemo_1(transactionModel.getInput_amount() != null ? transactionModel.getInput_amount() : "");
            // Debt amount is checked for null only, so an empty string still reaches
            // parseStringToDouble.
            local.setDebtAmount(transactionModel.getDebt_amount() != null ? GetDataToCommunicate.parseStringToDouble(transactionModel.getDebt_amount()) : 0);
            // Fee, discount and surcharge go to parseStringToDouble with no null or empty check,
            // so that helper alone decides the value for missing input.
            local.setTransactionFeeShip(GetDataToCommunicate.parseStringToDouble(transactionModel.getTransactionFeeShip()));
            local.setTransactionDiscount(GetDataToCommunicate.parseStringToDouble(transactionModel.getTransactionDiscount()));
            local.setTransactionSurcharge(GetDataToCommunicate.parseStringToDouble(transactionModel.getTransactionSurchage()));
            // The insert happens only after every field has converted. A parse exception anywhere
            // above jumps to the catch, and nothing is inserted.
            WorkWithDb.getInstance().insert(local);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
