/*
 * A Gson-mapped category carrying an id, a name and a list of ItemSuggestion entries, with @Expose
 * marking each field for Gson when exposure filtering is on. The constructors differ in how they
 * start listItem.
 */
package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategorySuggestion {
    @Expose
    @SerializedName("idCategory")
    private int idCategory;

    @Expose
    @SerializedName("categoryName")
    private String categoryName;

    @Expose
    @SerializedName("listItem")
    private ArrayList<ItemSuggestion> listItem;

    /**
     * Leaves listItem null until Gson or the setter fills it, unlike the two-argument constructor,
     * which starts with an empty list.
     */
    public CategorySuggestion() {
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getIdCategory() {
        return idCategory;
    }

    public ArrayList<ItemSuggestion> getListItem() {
        return listItem;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setIdCategory(int idCategory) {
        this.idCategory = idCategory;
    }

    public void setListItem(ArrayList<ItemSuggestion> listItem) {
        this.listItem = listItem;
    }

    /**
     * Stores the caller's list reference through setListItem, so the caller and this object share
     * one list.
     */
    public CategorySuggestion(int idCategory, String categoryName, ArrayList<ItemSuggestion> listItem) {
        setIdCategory(idCategory);
        setCategoryName(categoryName);
        setListItem(listItem);
    }

    public CategorySuggestion(int idCategory, String categoryName) {
        setIdCategory(idCategory);
        setCategoryName(categoryName);
        listItem = new ArrayList<>();
    }
}
