/*
 * Stores a titled group of ProductCombo entries with a minChoose count, in the shape Gson writes
 * under the keys title, minChoose and productModels.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ComboModelDB {

    @SerializedName("title")
    @Expose
    String title;
    @SerializedName("minChoose")
    @Expose
    int minChoose;
    @SerializedName("productModels")
    @Expose
    List<ProductCombo> productModels;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public ComboModelDB(String title, int minChoose, List<ProductCombo> productModels) {
        this.title = title;
        this.minChoose = minChoose;
        this.productModels = productModels;
    }

    public int getMinChoose() {
        return minChoose;
    }

    public List<ProductCombo> getProductModels() {
        return productModels;
    }

    public String getTitle() {
        return title;
    }

    public void setMinChoose(int minChoose) {
        this.minChoose = minChoose;
    }

    public void setProductModels(List<ProductCombo> productModels) {
        this.productModels = productModels;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves productModels null and minChoose 0; getProductModels returns null until
     * setProductModels is called.
     */
    public ComboModelDB(String title) {
        this.title = title;
    }

    /**
     * Starts with an empty ArrayList so entries can be added straight through getProductModels.
     */
    public ComboModelDB(String title, int minChoose) {
        this.title = title;
        this.minChoose = minChoose;
        productModels = new ArrayList<>();
    }
}
