/*
 * Server response wrapper carrying a list of PrintTemplateDataModel entries under data.
 */
package vn.valbetia.servicehour.data.remote.model.print_template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

public class ResultPrintTemplate extends ResponseServerCommon {
    /**
     * Declared as ArrayList with no initializer, so it stays null when data is absent or null in
     * the JSON.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<PrintTemplateDataModel> data;

    public ArrayList<PrintTemplateDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<PrintTemplateDataModel> data) {
        this.data = data;
    }
}
