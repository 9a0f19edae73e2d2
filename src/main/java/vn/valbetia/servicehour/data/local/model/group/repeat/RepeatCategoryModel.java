package vn.valbetia.servicehour.data.local.model.group.repeat;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Template for a repeating transaction, stored by ORMLite in repeat_category.
 * RepeatTransactionModel builds each occurrence from it and links back through local_id, not
 * through the generated id.
 */
@DatabaseTable(tableName = "repeat_category")
public class RepeatCategoryModel {
    /**
     * Filled by the database on insert. local_id and serverId are separate ids that stay 0 until
     * set.
     */
    @DatabaseField(generatedId = true)
    private long id;
    // Client Id
    @DatabaseField
    private long local_id = 0L;
    //Server Id
    @DatabaseField
    private long serverId = 0L;
    @DatabaseField
    private int version_code = 0;
    /**
     * String columns default to "", so a new row holds no null in them unless a setter passes
     * null.
     */
    @DatabaseField
    private String code = ""; // ma giao dich
    @DatabaseField
    private long account_id = 0L; // id tai khoan ghi nhan giao dich
    @DatabaseField
    private String account_name = ""; // ten tai khoan ghi nhan giao dich
    @DatabaseField
    private String account_email = ""; // email tai khoan ghi nhan giao dịch
    @DatabaseField
    private int shift_id = 0; // ca ban hang
    /**
     * Not carried into an occurrence, which always gets auto_type 1.
     */
    @DatabaseField
    private int auto_type = 0;
    @DatabaseField
    private int frequent_type = 0; // Tần suất  Khi nào - hàng ngày , tuần , tháng, quý, năm
    @DatabaseField
    private int type = 0;
    @DatabaseField
    private int sub_type = 0;
    @DatabaseField
    private long asset_id = 0L; // Quỹ tiền mặt, sổ tiết kiệm, tháng vay
    @DatabaseField
    private String asset_name = ""; // ten tai khoan ghi nhan giao dich
    @DatabaseField
    private int status = 0; // trang thai giao dich
    /**
     * Each amount has a Double *_real column and a long column with the same base name. The
     * accessors below read and write only the *_real field.
     */
    @DatabaseField
    private Double pre_amount_real = 0.0; // truoc giao dich
    @DatabaseField
    private long pre_amount; // truoc giao dich
    @DatabaseField
    private Double amount_real = 0.0;
    @DatabaseField
    private long amount;
    @DatabaseField
    private Double after_amount_real = 0.0; // sau giao dich
    @DatabaseField
    private long after_amount; // sau giao dich
    @DatabaseField
    private Double discount_real = 0.0; // giam gia
    @DatabaseField
    private long discount; // giam gia
    @DatabaseField
    private Double total_real = 0.0; // tong
    @DatabaseField
    private long total; // tong
    @DatabaseField
    private int source_type = 0; // id nguon cua giao dich
    @DatabaseField
    private int source_id = 0; // id nguon cua giao dich
    @DatabaseField
    private long whowith_id = 0L; // id doi tuong tham gia giao dich
    @DatabaseField
    private String whowith_name = ""; // ten doi tuong tham gia giao dich
    @DatabaseField
    private long category = 0L; // id hang muc thu chi, yeu cau thu ngan
    @DatabaseField
    private String categoryName = "";
    @DatabaseField
    private String note = ""; // Ghi chu giao dich
    /**
     * Unlike the other strings, the memo fields have no default and stay null until set. They are
     * not copied into an occurrence.
     */
    @DatabaseField
    private String memo_1; // Tuy chon 1: dung cho khoan vay, khoan cho vay
    @DatabaseField
    private String memo_2; // Tuy chon 2: dung cho khoan vay, khoan cho vay
    @DatabaseField
    private String memo_3; // Tuy chon 3: dung cho khoan vay, khoan cho vay
    @DatabaseField
    private String memo_4; // Tuy chon 4: dung cho khoan vay, khoan cho vay

    /**
     * regdate and update are not carried into an occurrence, which starts them blank. printdate is
     * carried over.
     */
    @DatabaseField
    private String regdate = ""; // Ngay dang ky giao dich
    @DatabaseField
    private String update = ""; // Ngay cap nhat giao dich
    @DatabaseField
    private String printdate = ""; // Ngay ghi nhan lam tang doanh thu
    /**
     * invalid and serverFlags are reset to 0 in each occurrence rather than copied from here.
     */
    @DatabaseField
    private int invalid = 0; // Trang thai incalid

    @DatabaseField
    private int serverFlags = 0; // Trang thai update toi server
    @DatabaseField
    private long shop_id = 0L; // cua hang ghi nhan giao dich
    @DatabaseField
    private long custom_id = 0L; // id khach hang tham gia giao dich
    /**
     * An occurrence copies this value into its own frequent_type. This class's frequent_type is
     * not read by that copy.
     */
    @DatabaseField
    private int repeat = 0;//kiểu lặp lại
    @DatabaseField
    private int value = 0;// quy cách lặp lại

    @DatabaseField
    private long source_idd = 0L; // loai nguon cua giao dich

    /**
     * surcharge and feeShip default to 0.0 and are passed on to each occurrence as they are.
     */
    @DatabaseField
    private Double surcharge = 0.0; //phụ thu
    @DatabaseField
    private Double feeShip = 0.0; //phí ship

    /**
     * ORMLite builds rows through this no-argument constructor, so it has to stay.
     */
    public RepeatCategoryModel() {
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
     * Returns after_amount_real, the Double column, not the long one.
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

    public long getId() {
        return id;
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

    public int getRepeat() {
        return repeat;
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

    public int getValue() {
        return value;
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

    public void setDiscount(Double discount) {
        this.discount_real = discount;
    }

    public void setFeeShip(Double feeShip) {
        this.feeShip = feeShip;
    }

    public void setFrequent_type(int frequent_type) {
        this.frequent_type = frequent_type;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setRepeat(int repeat) {
        this.repeat = repeat;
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

    public void setValue(int value) {
        this.value = value;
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
