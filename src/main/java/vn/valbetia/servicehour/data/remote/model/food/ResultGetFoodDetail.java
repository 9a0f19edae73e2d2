/*
 * Wraps a single-food reply: a status and a message as text, plus one DetailFoodModel read from
 * the "data" key.
 */
package vn.valbetia.servicehour.data.remote.model.food;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultGetFoodDetail {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private DetailFoodModel data;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The getter name differs from the field name. Gson binds the "data" key to the field itself,
     * so renaming this method does not affect parsing. It returns null when the reply has no data.
     */
    public DetailFoodModel getDetailFoodModel() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setDetailFoodModel(DetailFoodModel data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
