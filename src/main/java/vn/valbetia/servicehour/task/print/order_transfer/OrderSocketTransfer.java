/*
 * Holds one order's printable details, such as totals, payments, customer, shop, table, timing and
 * line items, as a mutable bean whose Gson @SerializedName annotations fix the JSON key each field
 * is written under. Callers fill it through setters, and almost every value is an already
 * formatted String, so no amounts are computed here. The constructor is the only place that reads
 * outside state: one shared preference decides splitItem. Two nested classes describe the list
 * entries: ProductCode rows, set once in their constructor, and ProductItem rows, filled by
 * setters and carrying six kitchen slots.
 */
package vn.valbetia.servicehour.task.print.order_transfer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;

public class OrderSocketTransfer {

    @SerializedName("orderCode")
    String orderCode;
    @SerializedName("timeCreated")
    String timeCreated;
    @SerializedName("total")
    String total;
    @SerializedName("discountPercent")
    String discountPercent;
    @SerializedName("discountPrice")
    String discountPrice;
    @SerializedName("discountReason")
    String discountReason;
    @SerializedName("feeShip")
    String feeShip;
    @SerializedName("grandTotal")
    String grandTotal;
    /**
     * The JSON key is "amountPaid" while the field and its setter say paidAmount, so renaming the
     * field leaves the wire key unchanged, but editing the annotation changes what the receiver
     * must read.
     */
    @SerializedName("amountPaid")
    String paidAmount;
    @SerializedName("changeMoney")
    String changeMoney;
    @SerializedName("workShiftName")
    String workShiftName;
    @SerializedName("cashier")
    String cashier;
    @SerializedName("customerName")
    String customerName;
    @SerializedName("customerAddress")
    String customerAddress;
    /**
     * The key is written exactly as "customePhone", and any reader of this JSON must match that
     * spelling, so change it only together with the receiving side.
     */
    @SerializedName("customePhone")
    String customePhone;
    @SerializedName("barcode")
    String barcode;
    @SerializedName("shopName")
    String shopName;
    @SerializedName("shopAddress")
    String shopAddress;
    @SerializedName("shopNumberPhone")
    String shopNumberPhone;
    /**
     * Both list keys start with a capital letter ("ListCode", "ListProduct"), unlike the camelCase
     * keys around them, and must stay that way for readers matching them.
     */
    @SerializedName("ListCode")
    List<ProductCode> productCodes;
    /**
     * The only public field of the outer class, and it can be set directly or through
     * setListProduct.
     */
    @SerializedName("ListProduct")
    public List<ProductItem> ListProduct;
    /**
     * A primitive int with no default in the constructor, so it is 0 unless setKindTemplate is
     * called.
     */
    @SerializedName("kindTemplate")
    int kindTemplate;
    @SerializedName("note")
    String note;
    @SerializedName("lastTimestamp")
    String lastTimestamp;
    @SerializedName("timeUpdate")
    String timeUpdate;
    @SerializedName("taxPercent")
    String taxPercent;
    @SerializedName("taxPrice")
    String taxPrice;
    @SerializedName("time")
    String time;
    @SerializedName("checkSum")
    String checkSum;
    @SerializedName("payMoney")
    String payMoney;
    @SerializedName("surchargePercent")
    String surchargePercent;
    @SerializedName("surchargePrice")
    String surchargePrice;
    @SerializedName("moneyOwe")
    String moneyOwe;
    @SerializedName("restMoney")
    String restMoney;
    /**
     * The only snake_case key in the class ("multipay_method"), while the Java name is camelCase.
     */
    @SerializedName("multipay_method")
    String multipayMethod;
    @SerializedName("depositPrice")
    String depositPrice;
    @SerializedName("returnDate")
    String returnDate;
    @SerializedName("status")
    String status;
    @SerializedName("surchargeReason")
    String surchargeReason;
    @SerializedName("tableName")
    String tableName;
    @SerializedName("thanksNote")
    String thanksNote;
    @SerializedName("shopId")
    String shopId;
    @SerializedName("staffName")
    String staffName;
    @SerializedName("timeEnter")
    String timeEnter;
    @SerializedName("typePrint")
    String typePrint;
    @SerializedName("timesPrint")
    String timesPrint;
    /**
     * It has no setter, so after construction its value only reflects the preference read in the
     * constructor.
     */
    @SerializedName("splitItem")
    boolean splitItem;

    /**
     * Every instance takes its split flag from the preference at creation, so a preference change
     * affects only objects built after it.
     */
    public OrderSocketTransfer(){
        // Reading with default 0 means a missing preference behaves like 0 and yields false.
        int prefSplitItem = SharedPreferenceManage.getInstance().getInt("Key_Get_Split_Kitchen_Type",0);
        // Values 1 and 2 both map to true, and every other value maps to false; for example,
        // stored 2 gives true, while 0 or 3 give false.
        if(prefSplitItem == 1 || prefSplitItem == 2){
            splitItem = true;
        }else{
            splitItem = false;
        }
    }
    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public String getMultipayMethod() {
        return multipayMethod;
    }

    public String getShopId(){
        return shopId;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public void setChangeMoney(String changeMoney) {
        this.changeMoney = changeMoney;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setCustomePhone(String customePhone) {
        this.customePhone = customePhone;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }

    public void setFeeShip(String feeShip) {
        this.feeShip = feeShip;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setKindTemplate(int kindTemplate) {
        this.kindTemplate = kindTemplate;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    /**
     * Stores the caller's list reference itself, so items added to that list later still appear
     * when this object is serialized.
     */
    public void setListProduct(List<ProductItem> listProduct) {
        ListProduct = listProduct;
    }

    public void setMoneyOwe(String moneyOwe) {
        this.moneyOwe = moneyOwe;
    }

    public void setMultipayMethod(String multipayMethod) {
        this.multipayMethod = multipayMethod;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * As with the product list, the reference is kept, so later changes made through the caller's
     * list still show up here.
     */
    public void setProductCodes(List<ProductCode> productCodes) {
        this.productCodes = productCodes;
    }

    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopNumberPhone(String shopNumberPhone) {
        this.shopNumberPhone = shopNumberPhone;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSurchargePercent(String surchargePercent) {
        this.surchargePercent = surchargePercent;
    }

    public void setSurchargePrice(String surchargePrice) {
        this.surchargePrice = surchargePrice;
    }

    public void setSurchargeReason(String surchargeReason) {
        this.surchargeReason = surchargeReason;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTaxPercent(String taxPercent) {
        this.taxPercent = taxPercent;
    }

    public void setTaxPrice(String taxPrice) {
        this.taxPrice = taxPrice;
    }

    public void setThanksNote(String thanksNote) {
        this.thanksNote = thanksNote;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeEnter(String timeEnter) {
        this.timeEnter = timeEnter;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public void setTimesPrint(String timesPrint) {
        this.timesPrint = timesPrint;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTypePrint(String typePrint) {
        this.typePrint = typePrint;
    }

    public void setWorkShiftName(String workShiftName) {
        this.workShiftName = workShiftName;
    }

    /**
     * Holds one name/code/price triple, and all three values are set through the constructor
     * because the class has no setters.
     */
    public static class ProductCode{
        @SerializedName("name")
        String name;
        @SerializedName("code")
        String code;
        @SerializedName("price")
        String price;

        /**
         * Arguments are stored in the order name, code, price; swapping two String arguments
         * compiles without error but writes them under the wrong keys.
         */
        public ProductCode(String name, String code, String price) {
            this.name = name;
            this.code = code;
            this.price = price;
        }
    }

    /**
     * Has no declared constructor, so every String starts as null and isTopping starts as false
     * until a setter runs.
     */
    public static class ProductItem{
        @SerializedName("productName")
        String productName;
        @SerializedName("note")
        String note;
        @SerializedName("productExtendName")
        String productExtendName;
        @SerializedName("price")
        String price;
        @SerializedName("quantity")
        String quantity;
        @SerializedName("total")
        String total;
        @SerializedName("unit")
        String unit;
        @SerializedName("topping")
        String topping;
        @SerializedName("status")
        String status;
        @SerializedName("timeCreated")
        String timeCreated;
        @SerializedName("discountPercent")
        String discountPercent;
        /**
         * This boolean flag is separate from the String topping field, and each has its own
         * setTopping overload.
         */
        @SerializedName("isTopping")
        boolean isTopping;
        /**
         * The six kitchen slots are independent Strings, each with its own setter, and any slot
         * left unset stays null.
         */
        @SerializedName("kitchen1")
        String kitchen1;
        @SerializedName("kitchen2")
        String kitchen2;
        @SerializedName("kitchen3")
        String kitchen3;
        @SerializedName("kitchen4")
        String kitchen4;
        @SerializedName("kitchen5")
        String kitchen5;
        @SerializedName("kitchen6")
        String kitchen6;



        /**
         * The only getter on this class, and it reads the boolean flag, not the topping text.
         */
        public boolean isTopping() {
            return isTopping;
        }

        public void setDiscountPercent(String discountPercent) {
            this.discountPercent = discountPercent;
        }

        public void setKitchen1(String kitchen1) {
            this.kitchen1 = kitchen1;
        }

        public void setKitchen2(String kitchen2) {
            this.kitchen2 = kitchen2;
        }

        public void setKitchen3(String kitchen3) {
            this.kitchen3 = kitchen3;
        }

        public void setKitchen4(String kitchen4) {
            this.kitchen4 = kitchen4;
        }

        public void setKitchen5(String kitchen5) {
            this.kitchen5 = kitchen5;
        }

        public void setKitchen6(String kitchen6) {
            this.kitchen6 = kitchen6;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductExtendName(String productExtendName) {
            this.productExtendName = productExtendName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTimeCreated(String timeCreated) {
            this.timeCreated = timeCreated;
        }

        /**
         * This overload sets the topping text; a call such as setTopping(null) resolves here,
         * because null cannot convert to the primitive boolean parameter of the other overload.
         */
        public void setTopping(String topping) {
            this.topping = topping;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Chosen when the argument is a boolean, so setTopping(true) marks the item as a topping
         * but leaves the topping text unchanged.
         */
        public void setTopping(boolean topping) {
            isTopping = topping;
        }
    }
}
