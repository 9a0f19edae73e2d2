/*
 * Holds one extra item record that Gson converts to and from JSON through fixed @SerializedName
 * keys, with getters and setters that only pass values through. All ten fields carry @Expose, so a
 * Gson that filters on that annotation still handles every one of them.
 */
package vn.valbetia.servicehour.data.remote.model.send_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtraServerModel {


    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Object, like description and both thumbnails, because the JSON shape is not fixed here. Gson
     * yields a map, list, string, number, boolean or null.
     */
    @Expose
    @SerializedName("code")
    private Object code;
    @Expose
    @SerializedName("food_id")
    private String foodId;
    /**
     * Integer rather than int, so a missing food_quantity leaves null instead of 0, and unboxing
     * it without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("food_quantity")
    private Integer foodQuantity;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private Object description;
    /**
     * Kept as text. Gson's String adapter also accepts a bare JSON number here and stores its
     * digits, so 12.5 arrives as "12.5", and any arithmetic needs the caller to parse it.
     */
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("last_update")
    private String lastUpdate;
    @Expose
    @SerializedName("small_thumbnail")
    private Object smallThumbnail;
    @Expose
    @SerializedName("thumbnail")
    private Object thumbnail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public Integer getFoodQuantity() {
        return foodQuantity;
    }

    public void setFoodQuantity(Integer foodQuantity) {
        this.foodQuantity = foodQuantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public Object getSmallThumbnail() {
        return smallThumbnail;
    }

    public void setSmallThumbnail(Object smallThumbnail) {
        this.smallThumbnail = smallThumbnail;
    }

    public Object getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Object thumbnail) {
        this.thumbnail = thumbnail;
    }

}
