/*
 * Gson target for the shop registration reply: data holds a nested Data with the owner username
 * and password exactly as the server returns them.
 */
package vn.valbetia.servicehour.data.remote.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The shop that was registered: the login of its owner.
 */
public class ResultRegisterShop extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static nested so Gson can create it without an outer instance; both fields stay null if
     * their keys are missing.
     */
    public static class Data {
        @SerializedName("username")
        @Expose
        private String username;

        @SerializedName("password")
        @Expose
        private String password;

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
