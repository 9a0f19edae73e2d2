/*
 * Serializable value object for an extra, with ids, name, combo, tags, price, quantity and a sort
 * key. Several getters return defaults instead of null fields. compareTo orders instances by sort
 * ascending, so sorting a list of them uses that key alone.
 */
package vn.valbetia.servicehour.data.local.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ExtraObject implements Comparable<ExtraObject>, Serializable {
    private String id, categoryId, name, combo, food_id, tags;
    private Double price;
    private int quantity, sort;


    public void ExtraObject() {
        this.sort = 0;
        this.price = 0.0;
        this.quantity = 0;
        this.food_id = "";
        this.categoryId = "0";
        this.tags = "";
    }


    /**
     * Returns "0" when no category is set, so callers never receive null here.
     */
    public String getCategoryId() {
        if(categoryId == null){
            return "0";
        }
        return categoryId;
    }

    public String getCombo() {
        if(combo == null){
            return "";
        }
        return combo;
    }

    public String getFood_id() {
        if(food_id == null){
            return "";
        }
        return food_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        // A null price reads as 0.0, which lets callers unbox the result to a double without a
        // null check.
        if(price == null){
            return 0.0;
        }
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Unlike getCategoryId, getCombo and getFood_id, this returns the field as stored, which is
     * null if tags was never assigned.
     */
    public String getTags() {
        return tags;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Orders by sort alone. With sorts 2 and 5 the first call returns -1, and equal sorts return
     * 0, so two extras with the same sort but different ids compare as equal.
     */
    @Override
    public int compareTo(@NonNull ExtraObject extra) {

        if (this.sort > extra.getSort()) {
            return 1;
        } else if (this.sort == extra.getSort()) {
            return 0;
        } else {
            return -1;
        }
    }
}
