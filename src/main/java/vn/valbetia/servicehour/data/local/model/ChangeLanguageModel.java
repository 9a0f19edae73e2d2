package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server answer to an account setting change (language, currency, printer setting).
 */
public class ChangeLanguageModel {
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
