/*
 * Maps a JSON response envelope with message, status and a data array, where each element carries
 * only an item id and its total_balance, both as strings.
 */
package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListInventoryBalanceModel {

    @SerializedName("message")
    @Expose
    String message;

    @SerializedName("status")
    @Expose
    String status;

    /**
     * Null when the JSON has no data key, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    ArrayList<data> data;

    /**
     * data is a non-static inner class, so code outside Gson needs an outer instance to create
     * one, as in outer.new data().
     */
    public class data{

        @Expose
        @SerializedName("id")
        String id;

        @Expose
        @SerializedName("total_balance")
        String total_balance;

        public String getId() {
            return id;
        }

        public String getTotal_balance() {
            return total_balance;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTotal_balance(String total_balance) {
            this.total_balance = total_balance;
        }
    }

    public ArrayList<data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setData(ArrayList<data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
