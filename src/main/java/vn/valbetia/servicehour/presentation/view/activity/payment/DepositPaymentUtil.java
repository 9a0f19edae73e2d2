/*
 * Reads and rewrites an order's multipaymethod string, which is a JSON list of split payment
 * entries, using Gson. Each method parses that string into a fresh list and treats null or empty
 * input as having no entries. It then filters or changes entries by paytype, and when it alters
 * the list it writes the whole list back as JSON. The deposit writers, addDepositPay and
 * editOrAddDepositPay, also reset the order's paid amount to the sum of the deposit entries.
 * addSplitPayment only appends entries and leaves the paid amount alone, and the readers never
 * change the order.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class DepositPaymentUtil {
    // paytype 2 marks a deposit payment, paytype 1 an e-wallet payment
    public static void addDepositPay(OrderModel orderModel, double depositIncome, CardModel currentWallet) {
        // Delegates with an empty note, so the new entry is counted by getDepositPayment, which
        // skips only entries whose note is from_payment.
        addDepositPay(orderModel, depositIncome, currentWallet, "");
    }

    public static void addDepositPay(OrderModel orderModel, double depositIncome, CardModel currentWallet, String notePay) {
        // The anonymous TypeToken subclass keeps the generic List type at runtime, so Gson builds
        // SplitPaymentChildModel items instead of maps.
        TypeToken<List<SplitPaymentChildModel>> typeToken = new TypeToken<List<SplitPaymentChildModel>>() {
        };
        List<SplitPaymentChildModel> paymentChildModels = GsonUtils.getParser().fromJson(orderModel.getMultipaymethod(), typeToken.getType());
        // Gson gives null for a null or empty string, so an order with no payments yet starts from
        // an empty list.
        if (paymentChildModels == null)
            paymentChildModels = new ArrayList<>();

        SplitPaymentChildModel model = new SplitPaymentChildModel();
        model.setPay(depositIncome);
        // Without a wallet the entry is still added; only its asset fields stay unset.
        if (currentWallet != null) {
            model.setAsset_currency(currentWallet.getAsset_currency());
            model.setAsset_id(currentWallet.getWallet_id());
            model.setAsset_name(currentWallet.getName());
        }
        model.setPaydate(GetDataToCommunicate.returnNow());
        model.setPaytype(2);
        // Each new entry gets its own local transaction id and starts at version 1, and
        // editOrAddDepositPay raises that version when it rewrites the entry.
        model.setTransaction_local_id(TaskRandomIdUnique.getStringTransactionLocalId());
        model.setNote(notePay);
        model.setVersion_code(1);
        paymentChildModels.add(model);
        // The paid amount is recomputed from every deposit entry, including the new one, rather
        // than added to the old value. Entries noted from_payment count here, although
        // getDepositPayment leaves them out. Example: an existing deposit of 100 plus a new one of
        // 50 gives 150, which is then narrowed to float.
        double sumDepositPay = 0;
        for (SplitPaymentChildModel childModel : paymentChildModels)
            if (childModel.getPaytype() == 2)
                sumDepositPay += childModel.getPay();
        orderModel.setPaid_mount((float) sumDepositPay);
        orderModel.setMultipaymethod(GsonUtils.getParser().toJson(paymentChildModels));
    }

    /**
     * Appends the parsed entries after the existing ones in their given order, without checking
     * for duplicates, and does not change the paid amount.
     */
    public static void addSplitPayment(OrderModel orderModel, String multipaymethod) {
        TypeToken<List<SplitPaymentChildModel>> typeToken = new TypeToken<List<SplitPaymentChildModel>>() {
        };
        List<SplitPaymentChildModel> paymentChildModels = GsonUtils.getParser().fromJson(orderModel.getMultipaymethod(), typeToken.getType());
        List<SplitPaymentChildModel> childModels = GsonUtils.getParser().fromJson(multipaymethod, typeToken.getType());

        if (paymentChildModels == null)
            paymentChildModels = new ArrayList<>();

        if (childModels == null)
            childModels = new ArrayList<>();

        paymentChildModels.addAll(childModels);

        orderModel.setMultipaymethod(GsonUtils.getParser().toJson(paymentChildModels));
    }

    /**
     * A null order counts as having no deposit.
     */
    public static double getDepositPayment(OrderModel orderModel) {
        if (orderModel == null)
            return 0;
        return getDepositPayment(orderModel.getMultipaymethod());
    }

    public static double getDepositPayment(String multiPayMethod) {
        double result = 0;
        if (!TextUtils.isEmpty(multiPayMethod)) {
            TypeToken<List<SplitPaymentChildModel>> typeToken = new TypeToken<List<SplitPaymentChildModel>>() {
            };
            List<SplitPaymentChildModel> paymentChildModels = GsonUtils.getParser().fromJson(multiPayMethod, typeToken.getType());
            if (paymentChildModels == null)
                paymentChildModels = new ArrayList<>();
            // Sums deposit entries except those noted from_payment. Example: a deposit of 100 with
            // an empty note, a deposit of 50 noted from_payment and an e-wallet entry of 30 give
            // 100.
            for (SplitPaymentChildModel splitPaymentChildModel : paymentChildModels)
                if (splitPaymentChildModel.getPaytype() == 2 && !"from_payment".equals(splitPaymentChildModel.getNote()))
                    result += splitPaymentChildModel.getPay();
        }
        return result;
    }

    public static boolean hasDepositPayment(String multiPayMethod) {
        if (!TextUtils.isEmpty(multiPayMethod)) {
            TypeToken<List<SplitPaymentChildModel>> typeToken = new TypeToken<List<SplitPaymentChildModel>>() {
            };
            List<SplitPaymentChildModel> paymentChildModels = GsonUtils.getParser().fromJson(multiPayMethod, typeToken.getType());
            if (paymentChildModels == null)
                paymentChildModels = new ArrayList<>();
            // Stops at the first deposit entry and ignores the note, so a list holding only
            // from_payment deposits returns true here while getDepositPayment gives 0 for it.
            for (SplitPaymentChildModel splitPaymentChildModel : paymentChildModels)
                if (splitPaymentChildModel.getPaytype() == 2)
                    return true;
        }
        return false;
    }

    /**
     * Requires a non-null order and returns the order's resulting multipaymethod JSON on both
     * branches.
     */
    public static String editOrAddDepositPay(OrderModel orderModel, double depositIncome, CardModel currentWallet) {
        if (hasDepositPayment(orderModel.getMultipaymethod())) {
            TypeToken<List<SplitPaymentChildModel>> typeToken = new TypeToken<List<SplitPaymentChildModel>>() {
            };
            List<SplitPaymentChildModel> paymentChildModels = GsonUtils.getParser().fromJson(orderModel.getMultipaymethod(), typeToken.getType());
            if (paymentChildModels == null)
                paymentChildModels = new ArrayList<>();
            // flag lets only the first deposit entry in list order take the new amount, wallet,
            // date and raised version. Later deposits keep their values but still count toward the
            // total. Example: deposits of 100 and 40 edited with 70 become 70 and 40, and the paid
            // amount becomes 110.
            boolean flag = true;
            double sumDepositPayment = 0;
            for (SplitPaymentChildModel child : paymentChildModels) {
                if (child.getPaytype() == 2) {
                    if (flag) {
                        flag = false;
                        child.setPay(depositIncome);
                        if (currentWallet != null) {
                            child.setAsset_currency(currentWallet.getAsset_currency());
                            child.setAsset_id(currentWallet.getWallet_id());
                            child.setAsset_name(currentWallet.getName());
                        }
                        child.setPaydate(GetDataToCommunicate.returnNow());
                        child.setVersion_code(child.getVersion_code() + 1);
                    }
                    sumDepositPayment += child.getPay();
                }
            }
            orderModel.setPaid_mount((float) sumDepositPayment);
            orderModel.setMultipaymethod(GsonUtils.getParser().toJson(paymentChildModels));
        } else {
            // With no deposit yet, a new one is appended with an empty note.
            addDepositPay(orderModel, depositIncome, currentWallet);
        }
        return orderModel.getMultipaymethod();
    }

    /**
     * Returns the first deposit entry, or null when there is none or the string is empty. The
     * object comes from a fresh parse, so changing it leaves the string as it was.
     */
    public static SplitPaymentChildModel getDepositPaymentCurrentModel(String multipaymethod) {
        if (!TextUtils.isEmpty(multipaymethod)) {
            TypeToken<List<SplitPaymentChildModel>> typeToken = new TypeToken<List<SplitPaymentChildModel>>() {
            };
            List<SplitPaymentChildModel> paymentChildModelList = GsonUtils.getParser().fromJson(multipaymethod, typeToken.getType());
            if (paymentChildModelList == null)
                paymentChildModelList = new ArrayList<>();
            for (SplitPaymentChildModel childModel : paymentChildModelList) {
                if (childModel.getPaytype() == 2) {
                    return childModel;
                }
            }
        }
        return null;
    }

    /**
     * Keeps e-wallet entries whose paid flag is 1, in their original order; the result is never
     * null, only empty.
     */
    public static List<SplitPaymentChildModel> getEWalletPaymentComplete(String multipaymethod) {
        List<SplitPaymentChildModel> paymentChildModels = new ArrayList<>();
        if (!TextUtils.isEmpty(multipaymethod)) {
            TypeToken<List<SplitPaymentChildModel>> typeToken = new TypeToken<List<SplitPaymentChildModel>>() {
            };
            List<SplitPaymentChildModel> childModels = GsonUtils.getParser().fromJson(multipaymethod, typeToken.getType());
            if (childModels == null)
                childModels = new ArrayList<>();
            for (SplitPaymentChildModel childModel : childModels) {
                if (childModel.getPaytype() == 1 && childModel.getEwalletTransactionPaidFlg() == 1) {
                    paymentChildModels.add(childModel);
                }
            }
        }
        return paymentChildModels;
    }
}
