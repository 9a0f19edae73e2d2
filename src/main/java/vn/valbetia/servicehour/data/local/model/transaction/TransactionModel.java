/*
 * Defines one transaction record that is stored as an ORMLite table row and also passed between
 * Android components as a Parcelable. Each column is a private field with plain getters and
 * setters. Several money getters map to the Double *_real fields rather than the long fields with
 * similar names. Instances come from one of three paths: the no-arg or int constructor, which
 * zeroes the balance fields; a copy from a repeat template; or the Parcel constructor that CREATOR
 * calls. The Parcel constructor must read fields in exactly the order writeToParcel writes them,
 * so a new column has to be added at the same position in both.
 */
package vn.valbetia.servicehour.data.local.model.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;

/**
 * Transaction Model
 */
@DatabaseTable(tableName = "transaction")
public class TransactionModel implements Parcelable {

    /**
     * ORMLite's generatedId makes the database assign this key when the row is created and store
     * it back into the field; before that it holds 0.
     */
    @DatabaseField(generatedId = true)
    private long id;

    /**
     * Indexed long column with no accessor in this class. getLocalId and setLocalId work on the
     * String strLocalId instead, so this value moves only through the database mapping and the
     * parcel.
     */
    @DatabaseField(index = true)
    private long local_id;

    /**
     * ORMLite creates a database index on this column. The repeat-based constructor does not copy
     * it, so it stays 0 there until setServerId is called.
     */
    @DatabaseField(index = true)
    private long serverId;

    /**
     * Starts at 1 in every constructor, and increaseVersionCode adds one to it. The Parcel
     * constructor overwrites it with the parceled value.
     */
    @DatabaseField
    private int version_code = 1;

    @DatabaseField
    private String code = "";

    @DatabaseField
    private String account_id;

    @DatabaseField
    private String account_name;

    @DatabaseField
    private String account_email;

    @DatabaseField
    private int shift_id;

    @DatabaseField
    private int auto_type = 0;

    @DatabaseField
    private int frequent_type = 0;

    @DatabaseField
    private int type;

    @DatabaseField
    private int sub_type;

    @DatabaseField
    private long asset_id;

    @DatabaseField
    private String asset_name;

    /**
     * Defaults to 1. The repeat-based constructor also sets it to 1 explicitly, so a copied
     * template never carries its own status.
     */
    @DatabaseField
    private int status = 1;

    /**
     * This field and the long amount, after_amount, discount and total fields below have no
     * getters or setters here. getPreAmount, getAmount, getAfterAmount, getDiscount and getTotal
     * read the Double *_real fields, so these longs stay 0 unless the database mapping or a parcel
     * fills them.
     */
    @DatabaseField
    private long pre_amount;

    @DatabaseField
    private long amount;

    @DatabaseField
    private long after_amount;

    @DatabaseField
    private long discount;

    @DatabaseField
    private long total;

    @DatabaseField
    private int source_type = 0;

    @DatabaseField
    private int source_id = 0;

    /**
     * Defaults to 0, and whowith_name defaults to an empty string. The repeat-based constructor
     * replaces both with the template's values.
     */
    @DatabaseField
    private long whowith_id = 0;

    @DatabaseField
    private String whowith_name = "";

    @DatabaseField
    private long category;

    @DatabaseField
    private String categoryName;

    @DatabaseField
    private String regdate;

    @DatabaseField
    private String update;

    @DatabaseField
    private String printdate = "";

    /**
     * invalid defaults to 0 and serverFlags to 1. The repeat-based constructor assigns the same
     * two values again.
     */
    @DatabaseField
    private int invalid = 0;

    @DatabaseField
    private int serverFlags = 1;

    @DatabaseField
    private String note = "";

    @DatabaseField
    private int shop_id;

    @DatabaseField
    private long custom_id;

    @DatabaseField
    private String memo_1;

    @DatabaseField
    private String memo_2;

    @DatabaseField
    private String memo_3;

    @DatabaseField
    private String memo_4;

    /**
     * Long column with no accessor. setSourceIdd and getSourceIdd use the String strSourceId, not
     * this field.
     */
    @DatabaseField
    private long source_idd;

    /**
     * getDebtAmount and setDebtAmount use debt_amount_real, not this long, so this value is
     * carried only by the database mapping and the parcel.
     */
    @DatabaseField
    private long debt_amount;

    /**
     * Indexed String id. getLocalId and getStrLocalId both return it, and setLocalId is its only
     * setter.
     */
    @DatabaseField(index = true)
    private String strLocalId;
    @DatabaseField
    private String strSourceId;


    /**
     * These Double money fields start at 0.0, so their getters return non-null values unless a
     * setter or the repeat-based constructor stores null.
     */
    @DatabaseField
    private Double pre_amount_real = 0.0;

    @DatabaseField
    private Double amount_real = 0.0;

    @DatabaseField
    private Double after_amount_real = 0.0;

    @DatabaseField
    private Double total_real = 0.0;

    /**
     * Unlike the Doubles around it, this field has no initializer. Only the no-arg and int
     * constructors give it 0.0.
     */
    @DatabaseField
    private Double debt_amount_real;

    @DatabaseField
    private Double discount_real = 0.0;

    @DatabaseField
    private Double transactionSurcharge = 0.0;

    @DatabaseField
    private Double transactionFeeShip = 0.0;

    /**
     * Separate from discount_real. The repeat-based constructor fills both from the template's
     * getDiscount, so a copied transaction starts with the two equal.
     */
    @DatabaseField
    private Double transactionDiscount = 0.0;

    @DatabaseField
    private Double inputAmount = 0.0;

    @DatabaseField
    private String transaction_business_date;

    /**
     * The no-arg and int constructors set this to 0.0. The repeat-based constructor leaves it
     * null.
     */
    @DatabaseField
    private Double transaction_balance;

    @DatabaseField
    private String transaction_refer_ids;

    @DatabaseField
    private int revenueship_flg;

    @DatabaseField
    private int report_flg;

    @DatabaseField
    private long presave_transaction_id;

    @DatabaseField
    private long transaction_ignore;

    @DatabaseField
    private int is_ran;

    @DatabaseField
    private int is_open_shift;

    @DatabaseField
    private String pre_asset_total_tmp;

    @DatabaseField
    private String after_asset_total_tmp;

    @DatabaseField
    private int is_deposit;

    @DatabaseField
    private String tran_category;

    @DatabaseField
    private String transfer_asset_name;

    @DatabaseField
    private String transaction_business_date_group;

    @DatabaseField
    private int customerdebtflg;

    /**
     * The no-arg and int constructors set this, total_asset and after_asset_total to 0.0.
     */
    @DatabaseField
    private Double pre_asset_total;


    @DatabaseField
    private Double total_asset;

    @DatabaseField
    private Double after_asset_total;

    @DatabaseField
    private String printdate_local;

    @DatabaseField
    private String openCloseShiftType;

    @DatabaseField
    private String shiftLocalId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public int getVersionCode() {
        return version_code;
    }

    public void setVersionCode(int version) {
        version_code = version;
    }

    /**
     * Post-increment on an int: from the default 1, two calls give 3. Nothing bounds it, so a
     * value past Integer.MAX_VALUE wraps to a negative number.
     */
    public void increaseVersionCode() {
        this.version_code++;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAccountId() {
        return account_id;
    }

    public void setAccountId(String account_id) {
        this.account_id = account_id;
    }

    public String getAccountName() {
        return account_name;
    }

    public void setAccountName(String account_name) {
        this.account_name = account_name;
    }

    public String getAccountEmail() {
        return account_email;
    }

    public void setAccountEmail(String account_email) {
        this.account_email = account_email;
    }

    public int getShiftId() {
        return shift_id;
    }

    public void setShiftId(int shift_id) {
        this.shift_id = shift_id;
    }

    public int getAutoType() {
        return auto_type;
    }

    public void setAutoType(int auto_type) {
        this.auto_type = auto_type;
    }

    public int getFrequentType() {
        return frequent_type;
    }

    public void setFrequentType(int frequent_type) {
        this.frequent_type = frequent_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return sub_type;
    }

    public void setSubType(int sub_type) {
        this.sub_type = sub_type;
    }

    public long getAssetId() {
        return asset_id;
    }

    public void setAssetId(long asset_id) {
        this.asset_id = asset_id;
    }

    public String getAssetName() {
        return asset_name;
    }

    public void setAssetName(String asset_name) {
        this.asset_name = asset_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the Double pre_amount_real, not the long pre_amount. Unboxing the result into a
     * double throws NullPointerException if null was stored.
     */
    public Double getPreAmount() {
        return this.pre_amount_real;
    }

    public void setPreAmount(Double pre_amount) {
        this.pre_amount_real = pre_amount;
    }

    /**
     * Reads amount_real. The long amount column is not touched by this getter or its setter.
     */
    public Double getAmount() {
        return this.amount_real;
    }

    public void setAmount(Double amount) {
        this.amount_real = amount;
    }

    /**
     * Reads after_amount_real, not the long after_amount.
     */
    public Double getAfterAmount() {
        return this.after_amount_real;
    }

    public void setAfterAmount(Double after_amount) {
        this.after_amount_real = after_amount;
    }

    public long getCategory() {
        return category;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getPrintdate() {
        return printdate;
    }

    public void setPrintdate(String printdate) {
        this.printdate = printdate;
    }

    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public int getServerFlags() {
        return serverFlags;
    }

    public void setServerFlags(int serverFlags) {
        this.serverFlags = serverFlags;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getShopId() {
        return shop_id;
    }

    public void setShopId(int shop_id) {
        this.shop_id = shop_id;
    }

    public long getCustomId() {
        return custom_id;
    }

    public void setCustomId(long custom_id) {
        this.custom_id = custom_id;
    }

    public int getSourceType() {
        return source_type;
    }

    public void setSourceType(int source_type) {
        this.source_type = source_type;
    }

    public int getSourceId() {
        return source_id;
    }

    public void setSourceId(int source_id) {
        this.source_id = source_id;
    }
    public long getWhowithId() {
        return whowith_id;
    }

    public void setWhowithId(long whowith_id) {
        this.whowith_id = whowith_id;
    }

    public String getWhowithName() {
        return whowith_name;
    }

    public void setWhowithName(String whowith_name) {
        this.whowith_name = whowith_name;
    }

    /**
     * Returns strLocalId, the same field getStrLocalId returns. The indexed long local_id is not
     * involved.
     */
    public String getLocalId() {
        return strLocalId;
    }

    public void setLocalId(String localId) {
        this.strLocalId = localId;
    }

    /**
     * Despite the parameter name, this stores into the String strSourceId. It changes neither the
     * int source_id nor the long source_idd.
     */
    public void setSourceIdd(String source_id) {
        this.strSourceId = source_id;
    }

    public String getSourceIdd() {
        return this.strSourceId;
    }

    public String getStrLocalId() {
        return strLocalId;
    }

    /**
     * Returns total_real, the same value getTotalReal gives.
     */
    public Double getTotal() {
        return this.total_real;
    }

    public void setTotal(Double total) {
        this.total_real = total;
    }

    /**
     * Returns discount_real. transactionDiscount is a separate field with its own accessors.
     */
    public Double getDiscount() {
        return this.discount_real;
    }

    public void setDiscount(Double discount) {
        this.discount_real = discount;
    }

    public String getMemo_1() {
        return memo_1;
    }

    public void setMemo_1(String memo) {
        this.memo_1 = memo;
    }

    public String getMemo_2() {
        return memo_2;
    }

    public void setMemo_2(String memo) {
        this.memo_2 = memo;
    }

    public String getMemo_3() {
        return memo_3;
    }

    public void setMemo_3(String memo) {
        this.memo_3 = memo;
    }

    public String getMemo_4() {
        return memo_4;
    }

    public void setMemo_4(String memo) {
        this.memo_4 = memo;
    }

    /**
     * Returns debt_amount_real, not the long debt_amount.
     */
    public Double getDebtAmount() {
        return this.debt_amount_real;
    }

    public void setDebtAmount(Double debt_amount) {
        this.debt_amount_real = debt_amount;
    }

    /**
     * Same field as getTotal, so both getters always agree.
     */
    public Double getTotalReal() {
        return this.total_real;
    }

    public Double getTransactionSurcharge() {
        return transactionSurcharge;
    }

    public void setTransactionSurcharge(Double transactionSurcharge) {
        this.transactionSurcharge = transactionSurcharge;
    }

    public Double getTransactionFeeShip() {
        return transactionFeeShip;
    }

    public void setTransactionFeeShip(Double transactionFeeShip) {
        this.transactionFeeShip = transactionFeeShip;
    }

    /**
     * Reads transactionDiscount, which setDiscount does not change.
     */
    public Double getTransactionDiscount() {
        return transactionDiscount;
    }

    public void setTransactionDiscount(Double transactionDiscount) {
        this.transactionDiscount = transactionDiscount;
    }

    public Double getInputAmount() {
        return inputAmount;
    }

    public void setInputAmount(Double inputAmount) {
        this.inputAmount = inputAmount;
    }

    public String getTransactionBusinessDate() {
        return transaction_business_date;
    }

    public void setTransactionBusinessDate(String transaction_business_date) {
        this.transaction_business_date = transaction_business_date;
    }

    public Double getTransactionBalance() {
        return transaction_balance;
    }

    public void setTransactionBalance(Double transaction_balance) {
        this.transaction_balance = transaction_balance;
    }

    public String getTransactionReferIds() {
        return transaction_refer_ids;
    }

    public void setTransactionReferIds(String transaction_referIds) {
        this.transaction_refer_ids = transaction_referIds;
    }

    public int getRevenueshipFlg() {
        return revenueship_flg;
    }

    public void setRevenueshipFlg(int revenueship_flg) {
        this.revenueship_flg = revenueship_flg;
    }

    public int getReportFlg() {
        return report_flg;
    }

    public void setReportFlg(int report_flg) {
        this.report_flg = report_flg;
    }

    public long getPresaveTransactionId() {
        return presave_transaction_id;
    }

    public void setPresaveTransactionId(long presave_transaction_id) {
        this.presave_transaction_id = presave_transaction_id;
    }

    public long getTransactionIgnore() {
        return transaction_ignore;
    }

    public void setTransactionIgnore(long transaction_ignore) {
        this.transaction_ignore = transaction_ignore;
    }

    public int getIsRan() {
        return is_ran;
    }

    public void setIsRan(int is_ran) {
        this.is_ran = is_ran;
    }

    public int getIsOpenShift() {
        return is_open_shift;
    }

    public void setIsOpenShift(int is_open_shift) {
        this.is_open_shift = is_open_shift;
    }

    public String getPreAssetTotalTmp() {
        return pre_asset_total_tmp;
    }

    public void setPreAssetTotalTmp(String pre_asset_total_tmp) {
        this.pre_asset_total_tmp = pre_asset_total_tmp;
    }

    public String getAfterAssetTotalTmp() {
        return after_asset_total_tmp;
    }

    public void setAfterAssetTotalTmp(String after_asset_total_tmp) {
        this.after_asset_total_tmp = after_asset_total_tmp;
    }

    public int getIsDeposit() {
        return is_deposit;
    }

    public void setIsDeposit(int is_deposit) {
        this.is_deposit = is_deposit;
    }

    public String getTranCategory() { return tran_category; }

    public void setTranCategory(String tran_category) {
        this.tran_category = tran_category;
    }

    public String getTransferAssetName() {
        return transfer_asset_name;
    }

    public void setTransferAssetName(String transfer_asset_name) {
        this.transfer_asset_name = transfer_asset_name;
    }

    public String getTransactionBusinessDateGroup() {
        return transaction_business_date_group;
    }

    public void setTransactionBusinessDateGroup(String transaction_business_date_group) {
        this.transaction_business_date_group = transaction_business_date_group;
    }

    public int getCustomerdebtflg() {
        return customerdebtflg;
    }

    public void setCustomerdebtflg(int customerdebtflg) {
        this.customerdebtflg = customerdebtflg;
    }

    public Double getPreAssetTotal() {
        return this.pre_asset_total;
    }

    public void setPreAssetTotal(Double pre_asset_total) {
        this.pre_asset_total = pre_asset_total;
    }

    public Double getTotalAsset() {
        return this.total_asset;
    }

    public void setTotalAsset(Double total_asset) {
        this.total_asset = total_asset;
    }

    public Double getAfterAssetTotal() {
        return this.after_asset_total;
    }

    public void setAfterAssetTotal(Double after_asset_total) {
        this.after_asset_total = after_asset_total;
    }

    public String getPrintdateLocal() {
        return printdate_local;
    }

    public void setPrintdateLocal(String printdate_local) {
        this.printdate_local = printdate_local;
    }

    public String getOpenCloseShiftType() {
        return openCloseShiftType;
    }

    public void setOpenCloseShiftType(String openCloseShiftType) {
        this.openCloseShiftType = openCloseShiftType;
    }

    public String getShiftLocalId() {
        return shiftLocalId;
    }

    public void setShiftLocalId(String shiftLocalId) {
        this.shiftLocalId = shiftLocalId;
    }

    /**
     * Builds a transaction from a repeat template. It does not run the no-arg constructor, so
     * debt_amount_real, transaction_balance, total_asset, pre_asset_total and after_asset_total
     * stay null. writeToParcel writes them as 0; callers must set them before anything else
     * unboxes them.
     */
    public TransactionModel(RepeatTransactionModel repeatTransactionModel) {
        // Concatenation turns the template's account id into its String form, because this model
        // keeps account_id as text.
        this.account_id = repeatTransactionModel.getAccount_id() + "";
        this.account_name = repeatTransactionModel.getAccount_name();
        this.account_email = repeatTransactionModel.getAccount_email();
        this.auto_type = repeatTransactionModel.getAuto_type();
        this.frequent_type = repeatTransactionModel.getFrequent_type();
        this.type = repeatTransactionModel.getType();
        this.sub_type = repeatTransactionModel.getSub_type();
        this.asset_id = repeatTransactionModel.getAsset_id();
        this.asset_name = repeatTransactionModel.getAsset_name();
        this.status = 1;
        // The template's money values go into the Double *_real fields. The long pre_amount,
        // amount, after_amount, discount and total stay 0 in a copied transaction.
        this.pre_amount_real = repeatTransactionModel.getPre_amount();
        this.amount_real = repeatTransactionModel.getAmount();
        this.after_amount_real = repeatTransactionModel.getAfter_amount();
        this.discount_real = repeatTransactionModel.getDiscount();
        this.total_real = repeatTransactionModel.getTotal();
        this.source_type = repeatTransactionModel.getSource_type();
        this.source_id = repeatTransactionModel.getSource_id();
        this.whowith_id = repeatTransactionModel.getWhowith_id();
        this.whowith_name = repeatTransactionModel.getWhowith_name();
        this.category = repeatTransactionModel.getCategory();
        this.categoryName = repeatTransactionModel.getCategoryName();
        this.note = repeatTransactionModel.getNote();
        this.regdate = repeatTransactionModel.getRegdate();
        this.update = repeatTransactionModel.getUpdate();
        this.printdate = repeatTransactionModel.getPrintdate();
        // These two assignments restate the field initializers, so a copy starts with invalid 0
        // and serverFlags 1 whatever the template holds.
        this.invalid = 0;
        this.serverFlags = 1;
        // The cast narrows the template's shop id to int. A value outside the int range does not
        // survive this cast unchanged.
        this.shop_id = (int) repeatTransactionModel.getShop_id();
        this.transactionSurcharge = repeatTransactionModel.getSurcharge();
        this.transactionFeeShip = repeatTransactionModel.getFeeShip();
        // Uses the same getDiscount value already stored in discount_real at the top of this
        // block.
        this.transactionDiscount = repeatTransactionModel.getDiscount();
        // Fields not listed here keep their defaults: id, serverId and the long ids are 0, while
        // strLocalId, the memos and the shift fields are null or 0.
        this.inputAmount = repeatTransactionModel.getInputAmount();

    }

    /**
     * ORMLite needs a no-argument constructor to build objects when reading rows. Field
     * initializers run first, and then the five Doubles that have no initializer are set to 0.0
     * here.
     */
    public TransactionModel() {
        super();
        this.debt_amount_real = 0.0;
        this.transaction_balance = 0.0;
        this.total_asset = 0.0;
        this.after_asset_total = 0.0;
        this.pre_asset_total = 0.0;
    }

    /**
     * Same defaults as the no-arg constructor.
     */
    public TransactionModel(int ignored) {
        // The int argument is never read; the body is the same as the no-arg constructor.
        super();
        this.debt_amount_real = 0.0;
        this.transaction_balance = 0.0;
        this.total_asset = 0.0;
        this.after_asset_total = 0.0;
        this.pre_asset_total = 0.0;
    }

    /**
     * Each read takes the next value from the parcel, so this order must match writeToParcel
     * exactly. One field out of place would shift every value after it into the wrong field.
     * readString returns null for a string that was written as null.
     */
    protected TransactionModel(Parcel in) {
        id = in.readLong();
        local_id = in.readLong();
        serverId = in.readLong();
        version_code = in.readInt();
        code = in.readString();
        account_id = in.readString();
        account_name = in.readString();
        account_email = in.readString();
        shift_id = in.readInt();
        auto_type = in.readInt();
        frequent_type = in.readInt();
        type = in.readInt();
        sub_type = in.readInt();
        asset_id = in.readLong();
        asset_name = in.readString();
        status = in.readInt();
        pre_amount = in.readLong();
        amount = in.readLong();
        after_amount = in.readLong();
        discount = in.readLong();
        total = in.readLong();
        source_type = in.readInt();
        source_id = in.readInt();
        whowith_id = in.readLong();
        whowith_name = in.readString();
        category = in.readLong();
        categoryName = in.readString();
        regdate = in.readString();
        update = in.readString();
        printdate = in.readString();
        invalid = in.readInt();
        serverFlags = in.readInt();
        note = in.readString();
        shop_id = in.readInt();
        custom_id = in.readLong();
        memo_1 = in.readString();
        memo_2 = in.readString();
        memo_3 = in.readString();
        memo_4 = in.readString();
        source_idd = in.readLong();
        debt_amount = in.readLong();
        strLocalId = in.readString();
        strSourceId = in.readString();
        // readDouble returns a primitive, so every Double field below comes back non-null. A null
        // that writeToParcel wrote as 0 arrives as 0.0, not null.
        pre_amount_real = in.readDouble();
        amount_real = in.readDouble();
        after_amount_real = in.readDouble();
        total_real = in.readDouble();
        // A debt amount that was null before parceling is 0.0 here.
        debt_amount_real = in.readDouble();
        discount_real = in.readDouble();
        transactionSurcharge = in.readDouble();
        transactionFeeShip = in.readDouble();
        transactionDiscount = in.readDouble();
        inputAmount = in.readDouble();
        transaction_business_date = in.readString();
        // transaction_balance becomes 0.0 when the sender had null.
        transaction_balance = in.readDouble();
        transaction_refer_ids = in.readString();
        revenueship_flg = in.readInt();
        report_flg = in.readInt();
        presave_transaction_id = in.readLong();
        transaction_ignore = in.readLong();
        is_ran = in.readInt();
        is_open_shift = in.readInt();
        pre_asset_total_tmp = in.readString();
        after_asset_total_tmp = in.readString();
        is_deposit = in.readInt();
        tran_category = in.readString();
        transfer_asset_name = in.readString();
        transaction_business_date_group = in.readString();
        customerdebtflg = in.readInt();
        // The three asset totals follow the same rule: a null on the sending side arrives as 0.0.
        pre_asset_total = in.readDouble();
        total_asset = in.readDouble();
        after_asset_total = in.readDouble();
        printdate_local = in.readString();
        openCloseShiftType = in.readString();
        shiftLocalId = in.readString();
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that the Parcel constructor reads. Longs
        // and ints are written as raw values, and writeString also accepts null.
        dest.writeLong(id);
        dest.writeLong(local_id);
        dest.writeLong(serverId);
        dest.writeInt(version_code);
        dest.writeString(code);
        dest.writeString(account_id);
        dest.writeString(account_name);
        dest.writeString(account_email);
        dest.writeInt(shift_id);
        dest.writeInt(auto_type);
        dest.writeInt(frequent_type);
        dest.writeInt(type);
        dest.writeInt(sub_type);
        dest.writeLong(asset_id);
        dest.writeString(asset_name);
        dest.writeInt(status);
        // These longs have no setters in this class, so they carry whatever the database mapping
        // or an earlier parcel put in them, or 0.
        dest.writeLong(pre_amount);
        dest.writeLong(amount);
        dest.writeLong(after_amount);
        dest.writeLong(discount);
        dest.writeLong(total);
        dest.writeInt(source_type);
        dest.writeInt(source_id);
        dest.writeLong(whowith_id);
        dest.writeString(whowith_name);
        dest.writeLong(category);
        dest.writeString(categoryName);
        dest.writeString(regdate);
        dest.writeString(update);
        dest.writeString(printdate);
        dest.writeInt(invalid);
        dest.writeInt(serverFlags);
        dest.writeString(note);
        dest.writeInt(shop_id);
        dest.writeLong(custom_id);
        dest.writeString(memo_1);
        dest.writeString(memo_2);
        dest.writeString(memo_3);
        dest.writeString(memo_4);
        dest.writeLong(source_idd);
        dest.writeLong(debt_amount);
        dest.writeString(strLocalId);
        dest.writeString(strSourceId);
        // Each Double is unboxed for writeDouble, so a null here throws NullPointerException.
        // The five that the repeat-based constructor leaves null are written as 0 when null; every
        // other Double field written below must be non-null before parceling.
        dest.writeDouble(pre_amount_real);
        dest.writeDouble(amount_real);
        dest.writeDouble(after_amount_real);
        dest.writeDouble(total_real);
        dest.writeDouble(debt_amount_real == null ? 0 : debt_amount_real);
        dest.writeDouble(discount_real);
        dest.writeDouble(transactionSurcharge);
        dest.writeDouble(transactionFeeShip);
        dest.writeDouble(transactionDiscount);
        dest.writeDouble(inputAmount);
        dest.writeString(transaction_business_date);
        // This field is one of those left null by the repeat-based constructor, so a null is
        // written as 0.
        dest.writeDouble(transaction_balance == null ? 0 : transaction_balance);
        dest.writeString(transaction_refer_ids);
        dest.writeInt(revenueship_flg);
        dest.writeInt(report_flg);
        dest.writeLong(presave_transaction_id);
        dest.writeLong(transaction_ignore);
        dest.writeInt(is_ran);
        dest.writeInt(is_open_shift);
        dest.writeString(pre_asset_total_tmp);
        dest.writeString(after_asset_total_tmp);
        dest.writeInt(is_deposit);
        dest.writeString(tran_category);
        dest.writeString(transfer_asset_name);
        dest.writeString(transaction_business_date_group);
        dest.writeInt(customerdebtflg);
        // The repeat-based constructor leaves pre_asset_total, total_asset and after_asset_total
        // null as well, so each null is written as 0.
        dest.writeDouble(pre_asset_total == null ? 0 : pre_asset_total);
        dest.writeDouble(total_asset == null ? 0 : total_asset);
        dest.writeDouble(after_asset_total == null ? 0 : after_asset_total);
        dest.writeString(printdate_local);
        dest.writeString(openCloseShiftType);
        dest.writeString(shiftLocalId);
    }

    /**
     * Android finds the static field named CREATOR by reflection to rebuild a TransactionModel
     * from a parcel, which is why this field never appears in a call here.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TransactionModel> CREATOR = new Parcelable.Creator<TransactionModel>() {
        @Override
        public TransactionModel createFromParcel(Parcel in) {
            // Hands the parcel to the protected constructor, which reads the fields in
            // writeToParcel's order.
            return new TransactionModel(in);
        }

        @Override
        public TransactionModel[] newArray(int size) {
            // Returns an array of the requested length filled with nulls. Parcel uses it when
            // reading arrays of this type.
            return new TransactionModel[size];
        }
    };
}
