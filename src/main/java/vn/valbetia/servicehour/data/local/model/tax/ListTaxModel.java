/*
 * Wraps the list of TaxModel entries that Gson maps under the JSON key "tax". The list starts
 * empty, so it is never null unless the setter passes null.
 */
package vn.valbetia.servicehour.data.local.model.tax;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListTaxModel implements Serializable {

    @SerializedName("tax")
    @Expose
    List<TaxModel> taxModelList = new ArrayList<>();

    public List<TaxModel> getTaxModelList() {
        return taxModelList;
    }

    public void setTaxModelList(List<TaxModel> taxModelList) {
        this.taxModelList = taxModelList;
    }
}
