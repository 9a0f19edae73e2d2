/*
 * A Gson response body whose "data" array maps to the list below, alongside the fields inherited
 * from ResponseServerCommon.
 */
package vn.valbetia.servicehour.presentation.view.dialog.select_shift.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;

/**
 * The cash-book rows of a cash shift.
 */
public class ShiftTransactionLimitServer extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<DataTransactionServerModel> data;

    public List<DataTransactionServerModel> getData() {
        return data;
    }
}
