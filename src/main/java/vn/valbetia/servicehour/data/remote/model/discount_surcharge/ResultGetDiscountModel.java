/*
 * Gson reads status and message through ResponseServerCommon and the data array here, one
 * GetDiscountModel per element; a reply without data leaves getData null.
 */
package vn.valbetia.servicehour.data.remote.model.discount_surcharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The discounts of the shop (getListDiscount).
 */
public class ResultGetDiscountModel extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<GetDiscountModel> data;

    public List<GetDiscountModel> getData() {
        return data;
    }
}
