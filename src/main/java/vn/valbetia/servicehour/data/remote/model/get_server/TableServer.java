/*
 * Describes one table as the server sends it: a flat set of string fields that Gson binds by the
 * JSON keys in each @SerializedName. Getters return the stored values unchanged. Every field
 * except CustomerId also has a setter.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TableServer {
    @Expose
    @SerializedName("price_groupid")
    private String price_group_id;
    @Expose
    @SerializedName("table_status")
    private String table_status;
    @Expose
    @SerializedName("table_name")
    private String tableName;
    @Expose
    @SerializedName("shop_id")
    private String shopId;
    @Expose
    @SerializedName("customer_id")
    private String CustomerId;
    @Expose
    @SerializedName("product_default")
    private String productDefault;
    @Expose
    @SerializedName("table_qr_code_img")
    private String tableQrCodeImg;
    /**
     * Filled from table_qr_code, a separate key from table_qr_code_img, which fills
     * tableQrCodeImg.
     */
    @Expose
    @SerializedName("table_qr_code")
    private String tableQrCode;
    @Expose
    @SerializedName("table_id")
    private String tableId;

    public String getCustomerId() {
        return CustomerId;
    }

    public String getPrice_group_id() {
        return price_group_id;
    }

    public String getProductDefault() {
        return productDefault;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTableQrCode() {
        return tableQrCode;
    }

    public String getTableQrCodeImg() {
        return tableQrCodeImg;
    }

    public void setPrice_group_id(String price_group_id) {
        this.price_group_id = price_group_id;
    }

    public void setProductDefault(String productDefault) {
        this.productDefault = productDefault;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTableQrCode(String tableQrCode) {
        this.tableQrCode = tableQrCode;
    }

    public void setTableQrCodeImg(String tableQrCodeImg) {
        this.tableQrCodeImg = tableQrCodeImg;
    }

    public String getTable_status() {
        return table_status;
    }

    public void setTable_status(String table_status) {
        this.table_status = table_status;
    }
}
