package vn.valbetia.servicehour.data.remote.model.get_order_food_by_shift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The foods ordered during a shift, for the shift report print, in groups.
 */
public class ShiftOrderModel extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<List<ShiftItemOrderModel>> data;

    public List<List<ShiftItemOrderModel>> getData() {
        return data;
    }
}
