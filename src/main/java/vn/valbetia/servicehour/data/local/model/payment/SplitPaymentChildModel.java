/*
 * Records one payment line of a split payment, laid out for Gson with each field under the JSON
 * key named in its annotation. A line is either built blank by the no-argument constructor or
 * seeded from a wallet card, optionally taking the customer of an order. After that, changeWallet
 * swaps the card, setPayMoney sets the amount in a chained call, and copySplitPaymentFromWallet
 * produces a field-by-field duplicate. A card-seeded line gets a note equal to
 * TYPE_DEPOSIT_FROM_PAYMENT and a paytype equal to TYPE_SPLIT_PAYMENT.
 */
package vn.valbetia.servicehour.data.local.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class SplitPaymentChildModel implements Serializable {
    /**
     * This is the same text that newSplitPaymentFromWallet writes into note, so a card-seeded
     * line's note equals this constant unless setNote changed it.
     */
    final static public String TYPE_DEPOSIT_FROM_PAYMENT = "from_payment";
    /**
     * These are values for paytype; both ways of building a line start paytype at 1, the split
     * value.
     */
    final static public int TYPE_DEPOSIT_PAYMENT = 2;
    final static public int TYPE_SPLIT_PAYMENT = 1;
    @Expose
    @SerializedName("asset_id")
    private String asset_id;
    @Expose
    @SerializedName("asset_name")
    private String asset_name;
    @Expose
    @SerializedName("asset_currency")
    private String asset_currency;
    @Expose
    @SerializedName("customer_id")
    private String customer_id;
    @Expose
    @SerializedName("customer_name")
    private String customer_name;
    @Expose
    @SerializedName("debt")
    private double debt;
    @Expose
    @SerializedName("note")
    private String note;
    /**
     * For card-seeded lines paydate is the string from GetDataToCommunicate.returnNow(); the
     * no-argument constructor leaves it null.
     */
    @Expose
    @SerializedName("paydate")
    private String paydate;
    @Expose
    @SerializedName("paytype")
    private int paytype;
    @Expose
    @SerializedName("pay")
    private double pay;
    @Expose
    @SerializedName("transaction_local_id")
    private String transaction_local_id;
    @Expose
    @SerializedName("version_code")
    private int version_code;
    @Expose
    @SerializedName("ewallet_transaction_local_id")
    private String ewalletTransactionLocalId;
    @Expose
    @SerializedName("ewallet_transaction_paid_flg")
    private int ewalletTransactionPaidFlg;
    @Expose
    @SerializedName("ewallet_transaction_flg")
    private int ewalletTransactionFlg;
    @Expose
    @SerializedName("ewallet_type")
    private int ewalletType;
    @Expose
    @SerializedName("ewallet_response")
    private String ewalletResponse;
    @Expose
    @SerializedName("voucher_detail")
    private String voucherDetail;
    @Expose
    @SerializedName("customer_used_point")
    private int customerUsedPoint;

    /**
     * Every string field except paydate, ewalletResponse and voucherDetail gets an empty value
     * instead of null; version_code, ewalletTransactionFlg, ewalletType and customerUsedPoint stay
     * 0.
     */
    public SplitPaymentChildModel() {
        paytype = 1;
        asset_id = "";
        asset_name = "";
        asset_currency = "";
        customer_id = "";
        customer_name = "";
        note = "";
        debt = 0;
        pay = 0;
        transaction_local_id = "";
        ewalletTransactionLocalId = "";
        ewalletTransactionPaidFlg = 0;
    }

    /**
     * This does not run the no-argument constructor, so fields that newSplitPaymentFromWallet
     * leaves untouched keep Java defaults of null or 0: ewalletResponse, voucherDetail, both
     * e-wallet flags and customerUsedPoint. A null card throws NullPointerException.
     */
    public SplitPaymentChildModel(CardModel cardModel) {
        newSplitPaymentFromWallet(cardModel);
    }

    /**
     * Seeds from the card first and then overwrites the blank customer id and name with the
     * order's; a null order throws NullPointerException after the card fields are already set.
     */
    public SplitPaymentChildModel(CardModel cardModel, OrderModel orderModel) {
        newSplitPaymentFromWallet(cardModel);
        setCustomerInfo(orderModel.getCustomer_id(), orderModel.getCustomer_name());

    }

    /**
     * Calls TaskRandomIdUnique twice, once for transaction_local_id and once for
     * ewalletTransactionLocalId, and stamps paydate with GetDataToCommunicate.returnNow().
     * version_code starts at 1 here but at 0 in the blank constructor.
     */
    private void newSplitPaymentFromWallet(CardModel cardModel) {
        paytype = 1;
        asset_id = cardModel.getWallet_id();
        asset_name = cardModel.getName();
        asset_currency = cardModel.getAsset_currency();
        customer_id = "";
        customer_name = "";
        note = "from_payment";
        debt = 0;
        pay = 0;
        transaction_local_id = TaskRandomIdUnique.getStringTransactionLocalId();
        ewalletTransactionLocalId = TaskRandomIdUnique.getStringTransactionLocalId();
        paydate = GetDataToCommunicate.returnNow();
        version_code = 1;
    }

    /**
     * Replaces only the three asset fields; amounts, customer, note, transaction ids and paydate
     * stay as they were, so the line keeps its ids while pointing at another card.
     */
    public void changeWallet(CardModel cardModel) {
        asset_id = cardModel.getWallet_id();
        asset_name = cardModel.getName();
        asset_currency = cardModel.getAsset_currency();
    }

    /**
     * Creates a blank instance and then overwrites all of its fields from this one, so none of the
     * blank defaults survive. The copy keeps the same transaction_local_id and
     * ewalletTransactionLocalId instead of drawing new ones. Each field is a primitive or a
     * String, so later changes to either object do not reach the other.
     */
    public SplitPaymentChildModel copySplitPaymentFromWallet() {
        SplitPaymentChildModel splitPaymentChildModel = new SplitPaymentChildModel();
        splitPaymentChildModel.paytype = getPaytype();
        splitPaymentChildModel.asset_id = getAsset_id();
        splitPaymentChildModel.asset_name = getAsset_name();
        splitPaymentChildModel.asset_currency = getAsset_currency();
        splitPaymentChildModel.customer_id = getCustomer_id();
        splitPaymentChildModel.customer_name = getCustomer_name();
        splitPaymentChildModel.note = getNote();
        splitPaymentChildModel.debt = getDebt();
        splitPaymentChildModel.pay = getPay();
        splitPaymentChildModel.transaction_local_id = getTransaction_local_id();
        splitPaymentChildModel.ewalletTransactionLocalId = getEwalletTransactionLocalId();
        splitPaymentChildModel.paydate = getPaydate();
        splitPaymentChildModel.version_code = getVersion_code();
        splitPaymentChildModel.ewalletTransactionPaidFlg = getEwalletTransactionPaidFlg();
        splitPaymentChildModel.ewalletTransactionFlg = getEwalletTransactionFlg();
        splitPaymentChildModel.ewalletTransactionLocalId = getEwalletTransactionLocalId();
        splitPaymentChildModel.ewalletResponse = getEwalletResponse();
        splitPaymentChildModel.ewalletType = ewalletType;
        splitPaymentChildModel.voucherDetail = voucherDetail;
        splitPaymentChildModel.customerUsedPoint = customerUsedPoint;
        return splitPaymentChildModel;
    }

    public String getAsset_currency() {
        return asset_currency;
    }

    public void setAsset_currency(String asset_currency) {
        this.asset_currency = asset_currency;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public int getCustomerUsedPoint() {
        return customerUsedPoint;
    }

    public void setCustomerUsedPoint(int customerUsedPoint) {
        this.customerUsedPoint = customerUsedPoint;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public double getDebt() {
        return debt;
    }

    public void setDebt(double debt) {
        this.debt = debt;
    }

    /// EWALLET

    public String getEwalletResponse() {
        return ewalletResponse;
    }

    public void setEwalletResponse(String ewalletResponse) {
        this.ewalletResponse = ewalletResponse;
    }

    public int getEwalletTransactionFlg() {
        return ewalletTransactionFlg;
    }

    public void setEwalletTransactionFlg(int ewalletTransactionFlg) {
        this.ewalletTransactionFlg = ewalletTransactionFlg;
    }

    public String getEwalletTransactionLocalId() {
        return ewalletTransactionLocalId;
    }

    public void setEwalletTransactionLocalId(String ewalletTransactionLocalId) {
        this.ewalletTransactionLocalId = ewalletTransactionLocalId;
    }

    public int getEwalletTransactionPaidFlg() {
        return ewalletTransactionPaidFlg;
    }

    public void setEwalletTransactionPaidFlg(int ewalletTransactionPaidFlg) {
        this.ewalletTransactionPaidFlg = ewalletTransactionPaidFlg;
    }

    public int getEwalletType() {
        return ewalletType;
    }

    public void setEwalletType(int ewalletType) {
        this.ewalletType = ewalletType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }

    /**
     * Has the same effect as setPay but returns this, so a line can be built and priced in one
     * expression, e.g. new SplitPaymentChildModel(card).setPayMoney(50000).
     */
    public SplitPaymentChildModel setPayMoney(double pay) {
        this.pay = pay;
        return this;
    }

    public String getPaydate() {
        return paydate;
    }

    public void setPaydate(String paydate) {
        this.paydate = paydate;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public String getTransaction_local_id() {
        return transaction_local_id;
    }

    public void setTransaction_local_id(String transaction_local_id) {
        this.transaction_local_id = transaction_local_id;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVoucherDetail() {
        return this.voucherDetail;
    }

    public void setVoucherDetail(String voucherDetail) {
        this.voucherDetail = voucherDetail;
    }

    /**
     * Sets both customer fields together; the two-argument constructor uses it to take the order's
     * customer.
     */
    public void setCustomerInfo(String customerId, String customerName) {
        this.customer_id = customerId;
        this.customer_name = customerName;
    }
}
