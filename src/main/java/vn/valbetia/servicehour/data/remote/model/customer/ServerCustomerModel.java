/*
 * Gson model for a customer record returned by the server, covering contact details, pricing and
 * payment settings, flags, totals of purchases and points, and member card rank dates. Most fields
 * are Strings, including ones that hold numbers or flags. The totals use boxed Double and Integer,
 * which stay null when their key is absent. Getters expose the parsed values, and setters let code
 * fill or edit an instance before use.
 */
package vn.valbetia.servicehour.data.remote.model.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerCustomerModel {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The field name code differs from the JSON key customer_code. Parsing follows only the
     * annotation, so changing its value breaks the mapping.
     */
    @SerializedName("customer_code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("tel")
    @Expose
    private String tel;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("account_id")
    @Expose
    private String accountId;
    @SerializedName("paymentmethod")
    @Expose
    private String paymentMethod;
    @SerializedName("birthday")
    @Expose
    private String birthday;
    /**
     * Flags such as customerflg, supplierflg and invalid arrive as Strings, so comparisons must
     * use string values rather than ints.
     */
    @SerializedName("customerflg")
    @Expose
    private String customerflg;
    @SerializedName("customer_group_id")
    @Expose
    private String customerGroupId;
    /**
     * feeShip is typed as a String, so any arithmetic needs parsing first, which fails on null or
     * non-numeric text.
     */
    @SerializedName("fee_ship")
    @Expose
    private String feeShip;
    /**
     * The field email maps to the JSON key email_customer, not email.
     */
    @SerializedName("email_customer")
    @Expose
    private String email;
    @SerializedName("price_policy_id")
    @Expose
    private String pricePolicyId;
    /**
     * autoDebtFlg has a getter but no setter, so only parsed JSON can set it.
     */
    @SerializedName("auto_debt_flg")
    @Expose
    private String autoDebtFlg;
    @SerializedName("customer_sex")
    @Expose
    private String customerSex;
    @SerializedName("supplierflg")
    @Expose
    private String supplierflg;
    @SerializedName("invalid")
    @Expose
    private String invalid;
    @SerializedName("regdate")
    @Expose
    private String regdate;
    /**
     * extraProperties is kept as one raw string; any structure inside it is not parsed here.
     */
    @SerializedName("extra_properties")
    @Expose
    private String extraProperties;
    /**
     * totalBuyAmount is a Double while the other totals are Integer; unboxing any of them when
     * null throws NullPointerException.
     */
    @SerializedName("total_buy_amount")
    @Expose
    private Double totalBuyAmount;
    @SerializedName("total_point")
    @Expose
    private Integer totalPoint;
    @SerializedName("total_remain_amount")
    @Expose
    private Integer totalRemainAmount;
    @SerializedName("total_earn_point")
    @Expose
    private Integer totalEarnPoint;
    @SerializedName("priceplan")
    @Expose
    private String priceplan;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    /**
     * customerOrderCount is typed as String, unlike the Integer totals above, so it must be parsed
     * before arithmetic.
     */
    @SerializedName("customer_order_count")
    @Expose
    private String customerOrderCount;
    @SerializedName("member_card_type")
    @Expose
    private String memberCardType;
    /**
     * Rank card start and expiry dates are raw strings, with no date parsing and no check that one
     * comes before the other.
     */
    @SerializedName("rank_card_start_date")
    @Expose
    private String rankCardStartDate;
    @SerializedName("rank_card_expire_date")
    @Expose
    private String rankCardExpireDate;
    @SerializedName("extra_info1")
    @Expose
    private String extraInfo1;
    @SerializedName("extra_info2")
    @Expose
    private String extraInfo2;

    /**
     * Getters return fields as stored, so each may be null when the server left the key out.
     */
    public String getAccountId() {
        return accountId;
    }


    public String getAddress() {
        return address;
    }

    public String getAutoDebtFlg() {
        return autoDebtFlg;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCode() {
        return code;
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

    public String getCustomerflg() {
        return customerflg;
    }

    public String getEmail() {
        return email;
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

    public String getPricePolicyId() {
        return pricePolicyId;
    }

    public String getPriceplan() {
        return priceplan;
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

    public String getShopId() {
        return shopId;
    }

    public String getSupplierflg() {
        return supplierflg;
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

    /**
     * Setters assign the value as passed with no validation, so null or any text is accepted.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setCustomerflg(String customerflg) {
        this.customerflg = customerflg;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setPricePolicyId(String pricePolicyId) {
        this.pricePolicyId = pricePolicyId;
    }

    public void setPriceplan(String priceplan) {
        this.priceplan = priceplan;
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

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSupplierflg(String supplierflg) {
        this.supplierflg = supplierflg;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Passing null here clears the total, and a later getter call returns null too.
     */
    public void setTotalBuyAmount(Double totalBuyAmount) {
        this.totalBuyAmount = totalBuyAmount;
    }

    public void setTotalEarnPoint(Integer totalEarnPoint) {
        this.totalEarnPoint = totalEarnPoint;
    }

    /**
     * Points are Integer, so values beyond Integer.MAX_VALUE cannot be held, and the setter does
     * no bounds check.
     */
    public void setTotalPoint(Integer totalPoint) {
        this.totalPoint = totalPoint;
    }

    public void setTotalRemainAmount(Integer totalRemainAmount) {
        this.totalRemainAmount = totalRemainAmount;
    }


}
