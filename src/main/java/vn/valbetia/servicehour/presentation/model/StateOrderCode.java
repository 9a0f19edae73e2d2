/*
 * Keeps three strings about an order (local id, creation time and last order code) and converts
 * them to and from JSON with Gson. Every path for reading or writing a value turns null or empty
 * text into "" rather than null. Parse and serialize failures are swallowed and become null or "".
 */
package vn.valbetia.servicehour.presentation.model;

import android.text.TextUtils;

import com.google.gson.Gson;

public class StateOrderCode {

    String orderLocalId;
    String timeCreated;
    String lastOrderCode;

    /**
     * Each null argument becomes "", so an object built here never holds a null field.
     */
    public StateOrderCode(String orderLocalId, String timeCreated, String lastOrderCode) {
        this.orderLocalId = (orderLocalId == null) ? "" : orderLocalId;
        this.timeCreated = (timeCreated == null) ? "" : timeCreated;
        this.lastOrderCode = (lastOrderCode == null) ? "" : lastOrderCode;
    }

    /**
     * Returns null for null or empty input and for any exception Gson throws. Gson fills the
     * fields itself rather than running the constructor above, so a key missing from the JSON can
     * leave its field null. The getters below hide that by returning "".
     */
    public static StateOrderCode parseJsonToObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, StateOrderCode.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * TextUtils.isEmpty covers both null and "", so each getter returns a non-null string whatever
     * a setter or Gson stored.
     */
    public String getLastOrderCode() {
        return !TextUtils.isEmpty(lastOrderCode) ? lastOrderCode : "";
    }

    public String getOrderLocalId() {
        return !TextUtils.isEmpty(orderLocalId) ? orderLocalId : "";
    }

    public String getTimeCreated() {
        return !TextUtils.isEmpty(timeCreated) ? timeCreated : "";
    }

    /**
     * Returns "" if serialization throws, so callers cannot tell a failure from an empty result.
     */
    public String parseToStringJson() {
        String jsonString = "";
        try {
            jsonString = new Gson().toJson(this);
        } catch (Exception ignored) {
        }
        return jsonString;
    }

    /**
     * Unlike the constructor, the setters store null as given. Only the getters convert it.
     */
    public void setLastOrderCode(String lastOrderCode) {
        this.lastOrderCode = lastOrderCode;
    }

    public void setOrderLocalId(String orderLocalId) {
        this.orderLocalId = orderLocalId;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
    }
}
