/*
 * Wraps a shift-closing response: the common response fields come from ResponseServerCommon, and
 * the payload under "data" holds two lists of InfoCloseShiftDataModel rows.
 */
package vn.valbetia.servicehour.data.remote.model.shifttransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

public class InfoCloseShiftResultModel extends ResponseServerCommon {
    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Both lists share one row type, so the key a row came from ("sub_data" or "transaction") is
     * the only thing that tells them apart. Either list stays null when its key is missing from
     * the response.
     */
    public  class  Data{
        @Expose
        @SerializedName("sub_data")
        private List<InfoCloseShiftDataModel> sub_data;
        @Expose
        @SerializedName("transaction")
        private List<InfoCloseShiftDataModel> transaction;

        public List<InfoCloseShiftDataModel> getSub_data() {
            return sub_data;
        }

        public List<InfoCloseShiftDataModel> getTransaction() {
            return transaction;
        }

        public void setSub_data(List<InfoCloseShiftDataModel> sub_data) {
            this.sub_data = sub_data;
        }

        public void setTransaction(List<InfoCloseShiftDataModel> transaction) {
            this.transaction = transaction;
        }
    }
}
