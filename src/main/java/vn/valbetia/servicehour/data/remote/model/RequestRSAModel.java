/*
 * Carries a request id and a signature as the JSON fields request_id and signature, filled either
 * with empty strings or from a map that is signed through RSACipher.generateRSA.
 */
package vn.valbetia.servicehour.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import vn.valbetia.servicehour.task.RSACipher;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class RequestRSAModel {
    @SerializedName("request_id")
    @Expose
    protected String requestId;
    @SerializedName("signature")
    @Expose
    protected String signature;

    public RequestRSAModel() {
        this.requestId = "";
        this.signature = "";
    }

    /**
     * If generateRSA throws, the signature falls back to an empty string and the stack trace is
     * printed; the request id is assigned after the try block, so it is set either way.
     */
    public RequestRSAModel(Map<String, Object> objects) {
        try {
            this.signature = RSACipher.generateRSA(objects);
        } catch (Exception e) {
            this.signature = "";
            e.printStackTrace();
        }
        this.requestId = TaskRandomIdUnique.getStringInventoryTransactionLocalId();
    }
}
