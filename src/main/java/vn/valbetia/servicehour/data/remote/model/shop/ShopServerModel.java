/*
 * Holds one shop's details as sent by the server in JSON, each field bound through Gson to a
 * shop_-prefixed key and kept as a String. All fields start null, and the getters return null for
 * any key the response omits.
 */
package vn.valbetia.servicehour.data.remote.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopServerModel {
    /**
     * Fields have no initializers, so a missing key leaves null here rather than an empty string.
     */
    @Expose
    @SerializedName("shop_address")
    private String shopAddress;
    @Expose
    @SerializedName("shop_city")
    private  String shopCity;
    @Expose
    @SerializedName("shop_description")
    private  String shopDescription;
    @Expose
    @SerializedName("shop_district")
    private  String shopDistrict;

    /**
     * Latitude and longitude arrive as text, so parse them (for example with Double.parseDouble)
     * before use. That call throws on a null or empty value.
     */
    @Expose
    @SerializedName("shop_latitude")
    private  String shopLatitude;

    @Expose
    @SerializedName("shop_longitude")
    private  String shopLongitude;

    @Expose
    @SerializedName("shop_id")
    private  String shopId;

    @Expose
    @SerializedName("shop_name")
    private  String shopName;

    /**
     * The key shop_openHour mixes cases and must match the payload exactly, since Gson key
     * matching is case-sensitive.
     */
    @Expose
    @SerializedName("shop_openHour")
    private  String shopOpenHour;

    @Expose
    @SerializedName("shop_tel")
    private  String shopTel;
    @Expose
    @SerializedName("shop_thumbnail")
    private  String shopThumbnail;

    /**
     * The explicit no-argument constructor does nothing, so a new instance has every field null
     * until it is set or filled from JSON.
     */
    public ShopServerModel() {
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopCity() {
        return shopCity;
    }

    public String getShopDescription() {
        return shopDescription;
    }

    public String getShopDistrict() {
        return shopDistrict;
    }

    /**
     * The shop id is a String, so compare it as text with equals rather than with == or as a
     * number.
     */
    public String getShopId() {
        return shopId;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopOpenHour() {
        return shopOpenHour;
    }

    public String getShopTel() {
        return shopTel;
    }

    public String getShopThumbnail() {
        return shopThumbnail;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopCity(String shopCity) {
        this.shopCity = shopCity;
    }

    public void setShopDescription(String shopDescription) {
        this.shopDescription = shopDescription;
    }

    public void setShopDistrict(String shopDistrict) {
        this.shopDistrict = shopDistrict;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopLatitude(String shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopOpenHour(String shopOpenHour) {
        this.shopOpenHour = shopOpenHour;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    public void setShopThumbnail(String shopThumbnail) {
        this.shopThumbnail = shopThumbnail;
    }
}
