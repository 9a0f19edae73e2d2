/*
 * Maps one discount record from server JSON into String fields bound by their @SerializedName
 * keys, with plain getters and setters around them. Dates and the percent arrive as text, so any
 * date comparison or arithmetic has to parse them first.
 */
package vn.valbetia.servicehour.data.remote.model.discount_surcharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDiscountModel {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("shop_id")
    @Expose
    private String shopId;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * The percent is kept as text. A caller computing a discount must parse it, and an empty or
     * non-numeric value will fail a plain Integer or Double parse.
     */
    @SerializedName("percent")
    @Expose
    private String percent;

    @SerializedName("start_date")
    @Expose
    private String startDate;

    @SerializedName("end_date")
    @Expose
    private String endDate;

    /**
     * This field and its accessors keep the underscored JSON name, unlike shopId or startDate.
     * Gson binds by the annotation, not the Java name, so renaming the field alone keeps parsing
     * intact.
     */
    @SerializedName("order_effect")
    @Expose
    private String order_effect;

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getOrder_effect() {
        return order_effect;
    }

    public String getPercent() {
        return percent;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_effect(String order_effect) {
        this.order_effect = order_effect;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
