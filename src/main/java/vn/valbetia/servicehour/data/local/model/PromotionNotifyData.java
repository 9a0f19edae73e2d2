/*
 * Holds one promotion notice as parsed from JSON by Gson, with each field mapped to a snake-case
 * or lowercase key through SerializedName. Every value, including flags and dates, is kept as a
 * raw String, so any parsing or comparison is left to the code that reads it.
 */
package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Because every field is marked Expose, this class still parses fully when Gson is built to
 * exclude fields without that annotation. A key missing from the JSON leaves its field null.
 */
public class PromotionNotifyData {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("shop_id")
    private String shopId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("titlecolor")
    private String titlecolor;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("detailurl")
    private String detailurl;
    @Expose
    @SerializedName("popupflg")
    private String popupflg;
    @Expose
    @SerializedName("suburl")
    private String suburl;
    @Expose
    @SerializedName("imgurl")
    private String imgurl;
    /**
     * regdate, updatedate and invalid stay as the server sent them. No date parsing or boolean
     * conversion happens in this class.
     */
    @Expose
    @SerializedName("regdate")
    private String regdate;
    @Expose
    @SerializedName("updatedate")
    private String updatedate;
    @Expose
    @SerializedName("invalid")
    private String invalid;

    public String getDetailurl() {
        return detailurl;
    }

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getInvalid() {
        return invalid;
    }

    public String getMessage() {
        return message;
    }

    public String getPopupflg() {
        return popupflg;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSuburl() {
        return suburl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlecolor() {
        return titlecolor;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPopupflg(String popupflg) {
        this.popupflg = popupflg;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSuburl(String suburl) {
        this.suburl = suburl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitlecolor(String titlecolor) {
        this.titlecolor = titlecolor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }
}
