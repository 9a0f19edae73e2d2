/*
 * Holds one shop's settings and profile as the server sends them, filled by Gson from a JSON
 * object whose keys are the strings in each @SerializedName. Every field carries @Expose, so each
 * one is read and written even when Gson is set to skip fields without that annotation. Most
 * settings arrive as strings, and a few arrive as Integer or int. Most getters return the stored
 * value unchanged, but four of them return a default when the key was missing. Only some fields
 * have setters, so the rest are set only by Gson's reflective field writes while it parses a
 * response.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson can build instances through the implicit no-argument one.
 * Any key absent from the JSON leaves its field at the Java default: null for String and Integer
 * fields, 0 for int fields.
 */
public class ShopServerInfoModel {

    @Expose
    @SerializedName("shop_city")
    private String shopCity;
    /**
     * Boxed, so a missing key stays null here rather than 0; getHideQuickAddTable turns that null
     * back into 0 for callers.
     */
    @Expose
    @SerializedName("hide_quick_add_table")
    private Integer hideQuickAddTable;
    @Expose
    @SerializedName("hide_quick_add_product")
    private Integer hideQuickAddProduct;
    @Expose
    @SerializedName("list_tag_note")
    private String listTagNote;
    @Expose
    @SerializedName("is_print_kitchen_payment_quick")
    private String is_print_kitchen_payment_quick;
    @Expose
    @SerializedName("socket_service")
    private String socketService;
    @Expose
    @SerializedName("is_print_kitchen_payment")
    private String is_print_kitchen_payment;
    /**
     * Stays null when order_screen_default is absent, and getOrderSceenDefault returns it
     * unchanged. Unboxing the result into an int at a call site then throws NullPointerException.
     */
    @Expose
    @SerializedName("order_screen_default")
    private Integer orderSceenDefault;
    @Expose
    @SerializedName("table_type")
    private String table_type;
    @Expose
    @SerializedName("extra")
    private String extra;
    @Expose
    @SerializedName("select_shilft_when_order")
    private String selectShiftWhenOrder;
    /**
     * Primitive, so a response without deliver_button_flag reads as 0 and cannot be told apart
     * from an explicit 0. The same holds for the other int fields, dateOfWeekStart,
     * show_inprice_export_trans_flag and selectTableWhenOrder.
     */
    @Expose
    @SerializedName("deliver_button_flag")
    private int deliverButtonFlag;
    @Expose
    @SerializedName("size_paper_kitchen")
    private String size_paper_kitchen;
    @Expose
    @SerializedName("shop_type")
    private String shop_type;
    @Expose
    @SerializedName("size_paper")
    private String size_paper;
    @Expose
    @SerializedName("table_deliver_type")
    private String table_deliver_type;
    /**
     * Like the other Integer settings without a null fallback (orderSceenDefault, anotherCountTax,
     * requestCancelReason), the getter can return null. Callers must check before unboxing.
     */
    @Expose
    @SerializedName("point_setting_flg")
    private Integer pointSettingFlg;
    @Expose
    @SerializedName("round_money")
    private String roundMoney;
    @Expose
    @SerializedName("template_print")
    private String template_print;
    /**
     * Bound to the key is_tax_include_surcharge. The JSON key, not the field name, must match the
     * server, so the field can be renamed safely but the annotation value cannot.
     */
    @Expose
    @SerializedName("is_tax_include_surcharge")
    private Integer anotherCountTax;
    @Expose
    @SerializedName("kitchen_setting_quick_add_product")
    private String kitChenSettingQuickAddProduct;
    @Expose
    @SerializedName("income_reportflg")
    private String income_reportflg;
    @Expose
    @SerializedName("expensive_reportflg")
    private String expensive_reportflg;
    @Expose
    @SerializedName("is_show_brand_posapp")
    private String is_show_brand_posapp;
    @Expose
    @SerializedName("shop_vat")
    private String shopVAT;
    @Expose
    @SerializedName("shop_tax_flg")
    private String shop_tax_flg;
    @Expose
    @SerializedName("tax_new")
    private String taxNew;
    @Expose
    @SerializedName("is_show_thank_bill")
    private String isShowThankBill;
    @Expose
    @SerializedName("hint_notes")
    private String hintNotes;
    @Expose
    @SerializedName("is_show_phone_bill")
    private String isShowPhoneBill;
    @Expose
    @SerializedName("is_show_address_bill")
    private String isShowAddressBill;
    @Expose
    @SerializedName("is_print_time_amount")
    private String isPrintTimeAmount;
    @Expose
    @SerializedName("show_date_format")
    private String showDateFormat;
    @Expose
    @SerializedName("is_print_payment")
    private String is_print_payment;
    /**
     * Filled from is_print_order_number_product, so search by that key rather than by the field
     * name when tracing where the value comes from.
     */
    @Expose
    @SerializedName("is_print_order_number_product")
    private String isPrintTotalProduct;
    @Expose
    @SerializedName("request_cancel_reason_flg")
    private Integer requestCancelReason;
    @Expose
    @SerializedName("is_quick_payment_in_order_screen")
    private String isQuickPaymentInOrderScreen;
    /**
     * Filled from expire_date_order_code. A similar key, expire_order_code, feeds
     * typeGenerateOrderCode further down, so the two must not be swapped when editing.
     */
    @Expose
    @SerializedName("expire_date_order_code")
    private String dateResetingOrderCounting;
    @Expose
    @SerializedName("is_print_column_amount_temp_bill")
    private String isPrintColumnAmountTempBill;
    @Expose
    @SerializedName("change_color_when_print_temp")
    private String changeColorWhenPrintTemp;
    @Expose
    @SerializedName("is_print_note")
    private String is_print_note;
    @Expose
    @SerializedName("prefix_order_code")
    private String prefixOrderCode;
    @Expose
    @SerializedName("order_stage_id_subtract_inventory")
    private String orderStageIdSubtractInventory;
    @Expose
    @SerializedName("is_preview_print_bill")
    private String isPreviewPrintBill;
    @Expose
    @SerializedName("setting_stop_rental_service")
    private String settingStopRentalService;
    @Expose
    @SerializedName("is_print_inout_time")
    private String isPrintInOutTime;
    @Expose
    @SerializedName("is_print_combo_detail")
    private String isPrintComboDetail;
    /**
     * Filled from expire_order_code, not from expire_date_order_code, which belongs to
     * dateResetingOrderCounting.
     */
    @Expose
    @SerializedName("expire_order_code")
    private String typeGenerateOrderCode;
    @Expose
    @SerializedName("date_of_week_start")
    private int dateOfWeekStart;
    @Expose
    @SerializedName("inprice_export_tran_report_flg")
    private String inPriceExportTranReportFlg;
    @Expose
    @SerializedName("show_inprice_export_trans_flag")
    private int show_inprice_export_trans_flag;
    @Expose
    @SerializedName("show_take_away_text_flg")
    private String showTakeAwayTextFlg;
    /**
     * Bound to is_print_cancel_product_flg. The extra parentheses around the key do not change the
     * annotation value.
     */
    @Expose
    @SerializedName(("is_print_cancel_product_flg"))
    private String showCancelProduct;
    @Expose
    @SerializedName(("is_print_kitchen_per_product"))
    private String is_print_kitchen_per_product;
    /**
     * Bound to is_print_divided_product_flg, although the field and its getter are named
     * showSplitProduct.
     */
    @Expose
    @SerializedName(("is_print_divided_product_flg"))
    private String showSplitProduct;
    @Expose
    @SerializedName(("is_print_price_barkitchen_bill"))
    private String isPrintPriceBarkitchenBill;
    @Expose
    @SerializedName("shop_id")
    private String shopId;
    @Expose
    @SerializedName("shop_name")
    private String shopName;
    @Expose
    @SerializedName("shop_address")
    private String shopAddress;
    @Expose
    @SerializedName("shop_tel")
    private String shopTel;
    @Expose
    @SerializedName("shop_longitude")
    private String shopLongitude;
    @Expose
    @SerializedName("shop_thumbnail")
    private String shopThumbnail;
    @Expose
    @SerializedName("shop_logo_image")
    private String shopLogoImage;
    @Expose
    @SerializedName("webprint_flg")
    private String webprintFlg;
    @Expose
    @SerializedName("business_start_hour")
    private String businessStartHour;
    @Expose
    @SerializedName("shop_openHour")
    private String shopOpenHour;
    @Expose
    @SerializedName("shop_expire_date")
    private String shopExpireDate;
    @Expose
    @SerializedName("shop_description")
    private String shopDescription;
    @Expose
    @SerializedName("shop_latitude")
    private String shopLatitude;
    /**
     * Comes from shop_contact_tel, a separate key from shop_tel, which fills shopTel.
     */
    @Expose
    @SerializedName("shop_contact_tel")
    private String contact;
    @Expose
    @SerializedName("shop_district")
    private String shopDistrict;
    /**
     * Filled from show_qr_code_in_bill, whatever the field name suggests.
     */
    @Expose
    @SerializedName("show_qr_code_in_bill")
    private String show_barcode_in_bill;
    /**
     * Bound to select_table_before_order. Being an int, a missing key yields 0.
     */
    @Expose
    @SerializedName("select_table_before_order")
    private int selectTableWhenOrder;


    public String getHintNotes() {
        return hintNotes;
    }

    public void setHintNotes(String hintNotes) {
        this.hintNotes = hintNotes;
    }

    public int getSelectTableWhenOrder() {
        return selectTableWhenOrder;
    }

    public String getShowCancelProduct() {
        return showCancelProduct;
    }

    public String getIsPrintPriceBarkitchenBill() {
        return isPrintPriceBarkitchenBill;
    }

    public String getShowSplitProduct() {
        return showSplitProduct;
    }

    public String getIsPrintComboDetail() {
        // Returns "1" only when the field is null, for example when the key was absent. Any value
        // actually sent, "0" included, passes through unchanged.
        return isPrintComboDetail == null ? "1" : isPrintComboDetail;
    }

    public String getIsPrintInOutTime() {
        return isPrintInOutTime;
    }

    public String getShowTakeAwayTextFlg() {
        // Uses the same fallback rule as getIsPrintComboDetail: null gives "1", and any received
        // string is returned as is.
        return showTakeAwayTextFlg == null ? "1" : showTakeAwayTextFlg;
    }

    public String getBusinessStartHour() {
        return businessStartHour;
    }

    public String getShopOpenHour() {
        return shopOpenHour;
    }

    public String getShopExpireDate() {
        return shopExpireDate;
    }

    public String getShopDescription() {
        return shopDescription;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public String getContact() {
        return contact;
    }

    public String getWebprintFlg() {
        return webprintFlg;
    }

    public String getIsShowPhoneBill() {
        return isShowPhoneBill;
    }

    public String getIsShowAddressBill() {
        return isShowAddressBill;
    }

    public String getShopCity() {
        return shopCity;
    }

    public String getShopDistrict() {
        return shopDistrict;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getSocketService() {
        return socketService;
    }

    public void setSocketService(String socketService) {
        this.socketService = socketService;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String str) {
        this.extra = str;
    }

    public Integer getPointSettingFlg() {
        return pointSettingFlg;
    }

    public void setPointSettingFlg(Integer pointSettingFlg) {
        this.pointSettingFlg = pointSettingFlg;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopTel() {
        return shopTel;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public String getShopThumbnail() {
        return shopThumbnail;
    }

    public String getShopLogoImage() {
        return shopLogoImage;
    }

    public String getShow_barcode_in_bill() {
        return show_barcode_in_bill;
    }

    public String getIs_print_kitchen_payment() {
        return is_print_kitchen_payment;
    }

    public String getRoundMoney() {
        return roundMoney;
    }

    public String getSize_paper() {
        return size_paper;
    }

    public String getSize_paper_kitchen() {
        return size_paper_kitchen;
    }

    public String getIncome_reportflg() {
        return income_reportflg;
    }

    public String getExpensive_reportflg() {
        return expensive_reportflg;
    }

    public String getShopVAT() {
        return shopVAT;
    }

    public String getShop_tax_flg() {
        return shop_tax_flg;
    }

    public String getTaxNew() {
        return taxNew;
    }

    public String getIs_print_payment() {
        return is_print_payment;
    }

    public String getIs_print_note() {
        return is_print_note;
    }

    public String getTemplate_print() {
        return template_print;
    }

    public Integer getOrderSceenDefault() {
        return orderSceenDefault;
    }

    public int getDateOfWeekStart() {
        return dateOfWeekStart;
    }

    public int getDeliverButtonFlag() {
        return deliverButtonFlag;
    }

    public String getTable_type() {
        return table_type;
    }

    /**
     * Reads table_deliver_type; getTable_type reads the separate table_type field.
     */
    public String getTableDeliverType() {
        return table_deliver_type;
    }

    public Integer getAnotherCountTax() {
        return anotherCountTax;
    }

    public String getIsShowThankBill() {
        return isShowThankBill;
    }

    public String getKitChenSettingQuickAddProduct() {
        return kitChenSettingQuickAddProduct;
    }

    public String getIs_print_kitchen_payment_quick() {
        return is_print_kitchen_payment_quick;
    }

    public String getIsPrintTimeAmount() {
        return isPrintTimeAmount;
    }

    public String getShowDateFormat() {
        return showDateFormat;
    }

    public String getIsPrintTotalProduct() {
        return isPrintTotalProduct;
    }

    public Integer getRequestCancelReason() {
        return requestCancelReason;
    }

    public String getIsQuickPaymentInOrderScreen() {
        return isQuickPaymentInOrderScreen;
    }

    public String getDateResetingOrderCounting() {
        return dateResetingOrderCounting;
    }

    public String getIsPrintColumnAmountTempBill() {
        return isPrintColumnAmountTempBill;
    }

    public String getChangeColorWhenPrintTemp() {
        return changeColorWhenPrintTemp;
    }

    public Integer getHideQuickAddTable() {
        // The conditional mixes the int literal 0 with an Integer, so a non-null value is unboxed
        // and the result is boxed again. This getter never returns null: absent gives 0, and a
        // received 1 gives 1.
        return hideQuickAddTable == null ? 0 : hideQuickAddTable;
    }

    public void setHideQuickAddTable(Integer hideQuickAddTable) {
        this.hideQuickAddTable = hideQuickAddTable;
    }

    public Integer getHideQuickAddProduct() {
        // Uses the same null-to-0 rule as getHideQuickAddTable, so callers can unbox the result
        // without a null check.
        return hideQuickAddProduct == null ? 0 : hideQuickAddProduct;
    }

    public void setHideQuickAddProduct(Integer hideQuickAddProduct) {
        this.hideQuickAddProduct = hideQuickAddProduct;
    }

    public String getPrefixOrderCode() {
        return prefixOrderCode;
    }

    public String getOrderStageIdSubtractInventory() {
        return orderStageIdSubtractInventory;
    }

    public String getIsPreviewPrintBill() {
        return isPreviewPrintBill;
    }

    public String getIs_print_kitchen_per_product() {
        return is_print_kitchen_per_product;
    }

    public String getTypeGenerateOrderCode() {
        return typeGenerateOrderCode;
    }

    public String getSettingStopRentalService() {
        return settingStopRentalService;
    }

    public String getIs_show_brand_posapp() {
        return is_show_brand_posapp;
    }

    public String getSelectShiftWhenOrder() {
        return selectShiftWhenOrder;
    }

    public void setSelectShiftWhenOrder(String selectShiftWhenOrder) {
        this.selectShiftWhenOrder = selectShiftWhenOrder;
    }

    public void setIs_show_brand_posapp(String is_show_brand_posapp) {
        this.is_show_brand_posapp = is_show_brand_posapp;
    }

    public void setListTagNote(String listTagNote) {
        this.listTagNote = listTagNote;
    }

    public String getListTagNote() {
        return this.listTagNote;
    }

    public int getShow_inprice_export_trans_flag() {
        return show_inprice_export_trans_flag;
    }

    public void setShow_inprice_export_trans_flag(int show_inprice_export_trans_flag) {
        this.show_inprice_export_trans_flag = show_inprice_export_trans_flag;
    }

    public String getInPriceExportTranReportFlg() {
        return inPriceExportTranReportFlg;
    }

    public void setOrderStageIdSubtractInventory(String orderStageIdSubtractInventory) {
        this.orderStageIdSubtractInventory = orderStageIdSubtractInventory;
    }

    public void setSettingStopRentalService(String settingStopRentalService) {
        this.settingStopRentalService = settingStopRentalService;
    }

    public void setAnotherCountTax(Integer anotherCountTax) {
        this.anotherCountTax = anotherCountTax;
    }

    public void setRequestCancelReason(Integer requestCancelReason) {
        this.requestCancelReason = requestCancelReason;
    }

    public void setOrderSceenDefault(Integer orderSceenDefault) {
        this.orderSceenDefault = orderSceenDefault;
    }
}
