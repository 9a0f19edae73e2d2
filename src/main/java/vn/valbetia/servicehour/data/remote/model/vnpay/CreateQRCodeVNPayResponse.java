/*
 * Receives the JSON reply to a QR-code creation call, and Gson fills the public fields directly
 * from their annotated keys. Fields absent from the reply stay null, including isDelete, whose
 * Boolean type means that unboxing it to boolean throws when the key is missing.
 */
package vn.valbetia.servicehour.data.remote.model.vnpay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateQRCodeVNPayResponse {
    @Expose
    @SerializedName("checksum")
    public String checksum;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("data")
    public String data;
    @Expose
    @SerializedName("idQrcode")
    public String idQrcode;
    @Expose
    @SerializedName("isDelete")
    public Boolean isDelete;
    @Expose
    @SerializedName("master")
    public String master;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("unionPay")
    public String unionPay;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("visa")
    public String visa;
}
