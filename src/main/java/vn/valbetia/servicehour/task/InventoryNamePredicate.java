package vn.valbetia.servicehour.task;

import com.google.common.base.Predicate;

import java.text.Normalizer;

import vn.valbetia.servicehour.data.local.model.ListInventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryListModelV2;
import vn.valbetia.servicehour.data.local.model.meal.InventoryConvertModel;

/**
 * Guava predicate that matches inventory rows by whether a chosen text field contains the search
 * text.
 */
public class InventoryNamePredicate implements Predicate<Object> {
    String mStringCompare;
    int type;

    public InventoryNamePredicate(String mStringCompare) {
        this.type = 0;
        this.mStringCompare = mStringCompare;
    }

    public InventoryNamePredicate(String mStringCompare, int type) {
        this.type = type;
        this.mStringCompare = mStringCompare;
    }

    @Override
    public boolean apply(Object object) {
        if (object == null) {
            return false;
        }
        // The type picks the field and the class the object must be: 0 name and 5 code of
        // InventoryListModelV2, 2 stock_cateid and 4 or any other value name of
        // ListInventoryModel.data, 3 name of InventoryConvertModel. Both sides lose their accents
        // (NFD, then marks removed) and are lowercased, so "Cà Phê" matches "ca phe" and "cà phê".
        return Normalizer.normalize(this.type == 0 ? GetDataToCommunicate.convertObjectToString(((InventoryListModelV2) object).getName()) : this.type == 2 ? GetDataToCommunicate.convertObjectToString(((ListInventoryModel.data) object).getStock_cateid()) : this.type == 3 ? GetDataToCommunicate.convertObjectToString(((InventoryConvertModel) object).getName()) : this.type == 4 ? GetDataToCommunicate.convertObjectToString(((ListInventoryModel.data) object).getName()) : this.type == 5 ? GetDataToCommunicate.convertObjectToString(((InventoryListModelV2) object).getCode()) : GetDataToCommunicate.convertObjectToString(((ListInventoryModel.data) object).getName()), Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().contains(Normalizer.normalize(this.mStringCompare, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase());
    }
}
