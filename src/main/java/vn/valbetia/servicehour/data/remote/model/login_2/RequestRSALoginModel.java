/*
 * Builds a signed login request body: the constructor signs the given data and attaches the push
 * id and a fresh request id.
 */
package vn.valbetia.servicehour.data.remote.model.login_2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import vn.valbetia.servicehour.data.remote.model.RequestRSAModel;
import vn.valbetia.servicehour.task.RSACipher;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class RequestRSALoginModel extends RequestRSAModel {

    @SerializedName("pushId")
    @Expose
    protected String pushId;

    public RequestRSALoginModel(Map<String, Object> data, String pushId) {
        try {
            this.signature = RSACipher.generateRSA(data);
        } catch (Exception ex) {
            this.signature = "";
            ex.printStackTrace();
        }
        this.pushId = pushId;
        this.requestId = TaskRandomIdUnique.getStringInventoryTransactionLocalId();
    }
}
