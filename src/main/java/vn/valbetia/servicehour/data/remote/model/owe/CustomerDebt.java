/*
 * Describes one customer record with a debt balance, parsed from JSON by Gson and also built by
 * hand through an eleven-argument constructor. Gson matches each field by its @SerializedName key,
 * so the Java names may differ from the keys, and only the keys must agree with the payload. Most
 * values are Strings. Only the purchase total and the point and remaining-amount counters are
 * numeric boxed types, and these stay null when their keys are absent. Accessors only assign and
 * return, with no validation or conversion.
 */
package vn.valbetia.servicehour.data.remote.model.owe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerDebt {

    /**
     * Of the fields from address to total_remain_amount, the eleven-argument constructor sets only
     * address; the rest come from Gson or setters.
     */
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("birthday")
    @Expose
    private String birthday;
    @SerializedName("customer_group_id")
    @Expose
    private String customerGroupId;
    /**
     * The order count arrives as a String, while the point totals below are Integer, so the two
     * need different handling when shown or compared.
     */
    @SerializedName("customer_order_count")
    @Expose
    private String customerOrderCount;
    @SerializedName("customer_sex")
    @Expose
    private String customerSex;
    /**
     * extra_info1, extra_info2 and extra_properties are kept as opaque Strings, and any structure
     * inside them is not parsed here.
     */
    @SerializedName("extra_info1")
    @Expose
    private String extraInfo1;
    @SerializedName("extra_info2")
    @Expose
    private String extraInfo2;
    @SerializedName("extra_properties")
    @Expose
    private String extraProperties;
    @SerializedName("fee_ship")
    @Expose
    private String feeShip;
    @SerializedName("member_card_type")
    @Expose
    private String memberCardType;
    /**
     * The key is the single word paymentmethod, without an underscore, unlike most keys in this
     * class.
     */
    @SerializedName("paymentmethod")
    @Expose
    private String paymentMethod;
    @SerializedName("rank_card_expire_date")
    @Expose
    private String rankCardExpireDate;
    @SerializedName("rank_card_start_date")
    @Expose
    private String rankCardStartDate;
    /**
     * Double, so Gson accepts fractional amounts; a missing key yields null, and unboxing that in
     * arithmetic throws NullPointerException.
     */
    @SerializedName("total_buy_amount")
    @Expose
    private Double totalBuyAmount;
    /**
     * totalEarnPoint, totalPoint and totalRemainAmount are Integer. A fractional JSON value such
     * as 1.5 makes Gson throw JsonSyntaxException for them, while totalBuyAmount, a Double,
     * accepts it.
     */
    @SerializedName("total_earn_point")
    @Expose
    private Integer totalEarnPoint;
    @SerializedName("total_point")
    @Expose
    private Integer totalPoint;
    @SerializedName("total_remain_amount")
    @Expose
    private Integer totalRemainAmount;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("tel")
    @Expose
    private String tel;
    /**
     * The field and key share the name email_customer, whereas code_customer maps to the
     * differently ordered key customer_code.
     */
    @SerializedName("email_customer")
    @Expose
    private String email_customer;
    @SerializedName("customer_code")
    @Expose
    private String code_customer;
    @SerializedName("account_id")
    @Expose
    private String account_id;
    @SerializedName("shop_id")
    @Expose
    private String shop_id;
    /**
     * Debt is kept as a String, unlike the numeric purchase and point totals, so callers parse it
     * before comparing or summing.
     */
    @SerializedName("debt")
    @Expose
    private String debt;
    /**
     * Holds whatever string the server sends for invalid; nothing in this class interprets it.
     */
    @SerializedName("invalid")
    @Expose
    private String invalid;
    @SerializedName("regdate")
    @Expose
    private String regdate;

    public String getAccount_id() {
        return account_id;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCode_customer() {
        return code_customer;
    }

    public String getCustomerGroupId() {
        return customerGroupId;
    }

    public String getCustomerOrderCount() {
        return customerOrderCount;
    }

    public String getCustomerSex() {
        return customerSex;
    }

    public String getDebt() {
        return debt;
    }

    public String getEmail_customer() {
        return email_customer;
    }

    public String getExtraInfo1() {
        return extraInfo1;
    }

    public String getExtraInfo2() {
        return extraInfo2;
    }

    public String getExtraProperties() {
        return extraProperties;
    }

    public String getFeeShip() {
        return feeShip;
    }

    public String getId() {
        return id;
    }

    public String getInvalid() {
        return invalid;
    }

    public String getMemberCardType() {
        return memberCardType;
    }

    public String getName() {
        return name;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getRankCardExpireDate() {
        return rankCardExpireDate;
    }

    public String getRankCardStartDate() {
        return rankCardStartDate;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getTel() {
        return tel;
    }

    public Double getTotalBuyAmount() {
        return totalBuyAmount;
    }

    public Integer getTotalEarnPoint() {
        return totalEarnPoint;
    }

    public Integer getTotalPoint() {
        return totalPoint;
    }

    public Integer getTotalRemainAmount() {
        return totalRemainAmount;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCode_customer(String code_customer) {
        this.code_customer = code_customer;
    }

    public void setCustomerGroupId(String customerGroupId) {
        this.customerGroupId = customerGroupId;
    }

    public void setCustomerOrderCount(String customerOrderCount) {
        this.customerOrderCount = customerOrderCount;
    }

    public void setCustomerSex(String customerSex) {
        this.customerSex = customerSex;
    }

    public void setDebt(String debt) {
        this.debt = debt;
    }

    public void setEmail_customer(String email_customer) {
        this.email_customer = email_customer;
    }

    public void setExtraInfo1(String extraInfo1) {
        this.extraInfo1 = extraInfo1;
    }

    public void setExtraInfo2(String extraInfo2) {
        this.extraInfo2 = extraInfo2;
    }

    public void setExtraProperties(String extraProperties) {
        this.extraProperties = extraProperties;
    }

    public void setFeeShip(String feeShip) {
        this.feeShip = feeShip;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public void setMemberCardType(String memberCardType) {
        this.memberCardType = memberCardType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setRankCardExpireDate(String rankCardExpireDate) {
        this.rankCardExpireDate = rankCardExpireDate;
    }

    public void setRankCardStartDate(String rankCardStartDate) {
        this.rankCardStartDate = rankCardStartDate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTotalBuyAmount(Double totalBuyAmount) {
        this.totalBuyAmount = totalBuyAmount;
    }

    public void setTotalEarnPoint(Integer totalEarnPoint) {
        this.totalEarnPoint = totalEarnPoint;
    }

    public void setTotalPoint(Integer totalPoint) {
        this.totalPoint = totalPoint;
    }

    public void setTotalRemainAmount(Integer totalRemainAmount) {
        this.totalRemainAmount = totalRemainAmount;
    }

    /**
     * The empty constructor is declared because the eleven-argument one removes Java's implicit
     * default, and setter-based code can start from it.
     */
    public CustomerDebt() {
    }

    /**
     * Parameter order is id, name, address, tel, email, code, account, shop, debt, invalid,
     * regdate. All are Strings, so a misplaced argument compiles silently. Birthday, group, card,
     * ship fee, payment method, the extra fields and every numeric total stay null.
     */
    public CustomerDebt(String id, String name, String address, String tel, String email_customer, String code_customer, String account_id, String shop_id, String debt, String invalid, String regdate) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.tel = tel;
        this.email_customer = email_customer;
        this.code_customer = code_customer;
        this.account_id = account_id;
        this.shop_id = shop_id;
        this.debt = debt;
        this.invalid = invalid;
        this.regdate = regdate;
    }
}
