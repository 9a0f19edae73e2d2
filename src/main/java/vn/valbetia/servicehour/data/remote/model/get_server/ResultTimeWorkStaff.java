/*
 * Adds a data array to the inherited status and message; Gson parses each element into a
 * StaffWorkTimeServerModel from the local model package, and a missing data key leaves getData
 * null.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel.StaffWorkTimeServerModel;
import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The working times of the staff (getAllTimeWorkStaff).
 */
public class ResultTimeWorkStaff extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<StaffWorkTimeServerModel> data;

    public List<StaffWorkTimeServerModel> getData() {
        return data;
    }
}
