package vn.valbetia.servicehour.data.local.model.group.repeat;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One generated occurrence of a RepeatCategoryModel, stored by ORMLite in repeat_transaction. Rows
 * made by the copy constructor point back to their template through repeat_category_local_id.
 */
@DatabaseTable(tableName = "repeat_transaction")
public class RepeatTransactionModel {

    @DatabaseField(generatedId = true)
    private long id;
    // Client Id
    @DatabaseField
    private long local_id;
    //Server Id
    @DatabaseField
    private long serverId;
    @DatabaseField
    private long repeat_category_local_id;
    @DatabaseField
    private int version_code = 0;
    /**
     * Strings here have no default, so a row built with the no-arg constructor holds null until
     * set, unlike the template's "" defaults.
     */
    @DatabaseField
    private String code; // ma giao dich
    @DatabaseField
    private long account_id; // id tai khoan ghi nhan giao dich
    @DatabaseField
    private String account_name; // ten tai khoan ghi nhan giao dich
    @DatabaseField
    private String account_email; // email tai khoan ghi nhan giao dịch
    @DatabaseField
    private int shift_id = 0; // ca ban hang
    @DatabaseField
    private int auto_type = 0;
    @DatabaseField
    private int frequent_type = 0;
    @DatabaseField
    private int type = 0;
    @DatabaseField
    private int sub_type = 0;
    @DatabaseField
    private long asset_id = 0; // Quỹ tiền mặt, sổ tiết kiệm, tháng vay
    @DatabaseField
    private String asset_name; // ten tai khoan ghi nhan giao dich
    @DatabaseField
    private int status = 0; // trang thai giao dich
    /**
     * These Double columns have no default, so the no-arg constructor leaves them null. The copy
     * constructor passes on whatever the template holds, which is 0.0 there unless a setter
     * changed it.
     */
    @DatabaseField
    private Double pre_amount_real; // truoc giao dich
    @DatabaseField
    private long pre_amount;
    @DatabaseField
    private Double amount_real;
    @DatabaseField
    private long amount;
    @DatabaseField
    private Double after_amount_real; // sau giao dich
    @DatabaseField
    private long after_amount;
    @DatabaseField
    private Double discount_real; //giam gia
    @DatabaseField
    private long discount;
    @DatabaseField
    private Double total_real; //tổng
    @DatabaseField
    private long total;
    @DatabaseField
    private int source_type; // id nguon cua giao dich
    @DatabaseField
    private int source_id; // id nguon cua giao dich
    @DatabaseField
    private long whowith_id; // id doi tuong tham gia giao dich
    @DatabaseField
    private String whowith_name; // ten doi tuong tham gia giao dich
    @DatabaseField
    private long category; // id hang muc thu chi, yeu cau thu ngan
    @DatabaseField
    private String categoryName;
    @DatabaseField
    private String note; // Ghi chu giao dich
    @DatabaseField
    private String memo_1; // Tuy chon 1: dung cho khoan vay, khoan cho vay
    @DatabaseField
    private String memo_2; // Tuy chon 2: dung cho khoan vay, khoan cho vay
    @DatabaseField
    private String memo_3; // Tuy chon 3: dung cho khoan vay, khoan cho vay
    @DatabaseField
    private String memo_4; // Tuy chon 4: dung cho khoan vay, khoan cho vay
    @DatabaseField
    private String regdate; // Ngay dang ky giao dich
    @DatabaseField
    private String update; // Ngay cap nhat giao dich
    @DatabaseField
    private String printdate; // Ngay ghi nhan lam tang doanh thu
    @DatabaseField
    private int invalid; // Trang thai incalid
    @DatabaseField
    private int serverFlags; // Trang thai update toi server
    @DatabaseField
    private long shop_id; // cua hang ghi nhan giao dich
    @DatabaseField
    private long custom_id; // id khach hang tham gia giao dich
    @DatabaseField
    private long source_idd; // loai nguon cua giao dich
    @DatabaseField
    private Double feeShip; // phi ship
    @DatabaseField
    private Double surcharge; // phu thu
    boolean isSelected;
    boolean isDelete = false;
    /**
     * Stored, unlike the two flags above.
     */
    @DatabaseField
    private Double inputAmount;

    /**
     * ORMLite uses this to build rows read from the table. Ids and numbers start at 0 and object
     * fields at null.
     */
    public RepeatTransactionModel() {
    }

    /**
     * Builds an occurrence from a template. id, local_id and serverId are not set here and stay 0.
     * memo_1 to memo_4 are not copied and stay null. Amounts, the account, asset, counterpart and
     * category come from the template.
     */
    public RepeatTransactionModel(RepeatCategoryModel repeatCategoryModel) {
        // Holds the template's local_id, so a template whose local_id is still 0 yields
        // occurrences that all point at 0.
        this.repeat_category_local_id = repeatCategoryModel.getLocal_id();
        this.version_code = 0;
        this.code = ""; // ma giao dich
        this.account_id = repeatCategoryModel.getAccount_id(); // id tai khoan ghi nhan giao dich
        this.account_name = repeatCategoryModel.getAccount_name(); // ten tai khoan ghi nhan giao dich
        this.account_email = repeatCategoryModel.getAccount_email(); // email tai khoan ghi nhan giao dịch
        this.shift_id = repeatCategoryModel.getShift_id(); // ca ban hang
        // Fixed at 1 for every generated occurrence, whatever the template's auto_type holds.
        this.auto_type = 1;
        // Taken from the template's repeat field, not from its frequent_type.
        this.frequent_type = repeatCategoryModel.getRepeat();
        this.type = repeatCategoryModel.getType();
        this.sub_type = repeatCategoryModel.getSub_type();
        this.asset_id = repeatCategoryModel.getAsset_id(); // Quỹ tiền mặt, sổ tiết kiệm, tháng vay
        this.asset_name = repeatCategoryModel.getAsset_name(); // ten tai khoan ghi nhan giao dich
        this.status = repeatCategoryModel.getStatus(); // trang thai giao dich
        this.pre_amount_real = repeatCategoryModel.getPre_amount(); // truoc giao dich
        this.amount_real = repeatCategoryModel.getAmount();
        this.after_amount_real = repeatCategoryModel.getAfter_amount(); // sau giao dich
        this.discount_real = repeatCategoryModel.getDiscount(); //giam gia
        this.total_real = repeatCategoryModel.getTotal(); //tổng
        this.source_type = repeatCategoryModel.getSource_type(); // id nguon cua giao dich
        this.source_id = repeatCategoryModel.getSource_id(); // id nguon cua giao dich
        this.whowith_id = repeatCategoryModel.getWhowith_id(); // id doi tuong tham gia giao dich
        this.whowith_name = repeatCategoryModel.getWhowith_name(); // ten doi tuong tham gia giao dich
        this.category = repeatCategoryModel.getCategory(); // id hang muc thu chi, yeu cau thu ngan
        this.categoryName = repeatCategoryModel.getCategoryName();
        this.note = repeatCategoryModel.getNote(); // Ghi chu giao dich

        // Registration and update dates start blank, while printdate is inherited from the
        // template.
        this.regdate = ""; // Ngay dang ky giao dich
        this.update = ""; // Ngay cap nhat giao dich
        this.printdate = repeatCategoryModel.getPrintdate(); // Ngay ghi nhan lam tang doanh thu
        this.invalid = 0; // Trang thai incalid
        this.serverFlags = 0; // Trang thai update toi server
        this.shop_id = repeatCategoryModel.getShop_id(); // cua hang ghi nhan giao dich
        this.custom_id = repeatCategoryModel.getCustom_id(); // id khach hang tham gia giao dich
        this.source_idd = repeatCategoryModel.getSource_idd(); // loai nguon cua giao dich
        this.feeShip = repeatCategoryModel.getFeeShip(); // phi ship
        this.surcharge = repeatCategoryModel.getSurcharge(); // phu thu
        this.isSelected = false;
        // Starts equal to amount_real. The two can differ later through setInputAmount and
        // setAmount.
        this.inputAmount = repeatCategoryModel.getAmount();
    }

    public String getAccount_email() {
        return account_email;
    }

    public long getAccount_id() {
        return account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    /**
     * Like the other amount accessors, returns the Double *_real field, not the long column.
     */
    public Double getAfter_amount() {
        return after_amount_real;
    }

    public Double getAmount() {
        return amount_real;
    }

    public long getAsset_id() {
        return asset_id;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public int getAuto_type() {
        return auto_type;
    }

    public long getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCode() {
        return code;
    }

    public long getCustom_id() {
        return custom_id;
    }

    public Double getDiscount() {
        return discount_real;
    }

    public Double getFeeShip() {
        return feeShip;
    }

    public int getFrequent_type() {
        return frequent_type;
    }

    public Double getInputAmount() {
        return inputAmount;
    }

    public int getInvalid() {
        return invalid;
    }

    public long getLocal_id() {
        return local_id;
    }

    public String getMemo_1() {
        return memo_1;
    }

    public String getMemo_2() {
        return memo_2;
    }

    public String getMemo_3() {
        return memo_3;
    }

    public String getMemo_4() {
        return memo_4;
    }

    public String getNote() {
        return note;
    }

    public Double getPre_amount() {
        return pre_amount_real;
    }

    public String getPrintdate() {
        return printdate;
    }

    public String getRegdate() {
        return regdate;
    }

    public long getRepeat_category_local_id() {
        return repeat_category_local_id;
    }

    public int getServerFlags() {
        return serverFlags;
    }

    public long getServerId() {
        return serverId;
    }

    public int getShift_id() {
        return shift_id;
    }

    public long getShop_id() {
        return shop_id;
    }

    public int getSource_id() {
        return source_id;
    }

    public long getSource_idd() {
        return source_idd;
    }

    public int getSource_type() {
        return source_type;
    }

    public int getStatus() {
        return status;
    }

    public int getSub_type() {
        return sub_type;
    }

    public Double getSurcharge() {
        return surcharge;
    }

    public Double getTotal() {
        return total_real;
    }

    public int getType() {
        return type;
    }

    public String getUpdate() {
        return update;
    }

    public int getVersion_code() {
        return version_code;
    }

    public long getWhowith_id() {
        return whowith_id;
    }

    public String getWhowith_name() {
        return whowith_name;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAccount_email(String account_email) {
        this.account_email = account_email;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAfter_amount(Double after_amount) {
        this.after_amount_real = after_amount;
    }

    public void setAmount(Double amount) {
        this.amount_real = amount;
    }

    public void setAsset_id(long asset_id) {
        this.asset_id = asset_id;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public void setAuto_type(int auto_type) {
        this.auto_type = auto_type;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustom_id(long custom_id) {
        this.custom_id = custom_id;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDiscount(Double discount) {
        this.discount_real = discount;
    }

    public void setFeeShip(Double feeShip) {
        this.feeShip = feeShip;
    }

    public void setFrequent_type(int frequent_type) {
        this.frequent_type = frequent_type;
    }

    public void setInputAmount(Double inputAmount) {
        this.inputAmount = inputAmount;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public void setLocal_id(long local_id) {
        this.local_id = local_id;
    }

    public void setMemo_1(String memo_1) {
        this.memo_1 = memo_1;
    }

    public void setMemo_2(String memo_2) {
        this.memo_2 = memo_2;
    }

    public void setMemo_3(String memo_3) {
        this.memo_3 = memo_3;
    }

    public void setMemo_4(String memo_4) {
        this.memo_4 = memo_4;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPre_amount(Double pre_amount) {
        this.pre_amount_real = pre_amount;
    }

    public void setPrintdate(String printdate) {
        this.printdate = printdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setRepeat_category_local_id(long repeat_category_local_id) {
        this.repeat_category_local_id = repeat_category_local_id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setServerFlags(int serverFlags) {
        this.serverFlags = serverFlags;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setShift_id(int shift_id) {
        this.shift_id = shift_id;
    }

    public void setShop_id(long shop_id) {
        this.shop_id = shop_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setSource_idd(long source_idd) {
        this.source_idd = source_idd;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public void setSurcharge(Double surcharge) {
        this.surcharge = surcharge;
    }

    public void setTotal(Double total) {
        this.total_real = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setWhowith_id(long whowith_id) {
        this.whowith_id = whowith_id;
    }

    public void setWhowith_name(String whowith_name) {
        this.whowith_name = whowith_name;
    }
}
