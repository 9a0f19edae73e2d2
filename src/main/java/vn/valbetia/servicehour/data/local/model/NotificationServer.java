package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server answer with the promotion and notification items shown in the notification screens.
 */
public class NotificationServer {
    @SerializedName("data")
    @Expose
    private List<PromotionNotifyData> data;

    public List<PromotionNotifyData> getData() {
        return data;
    }
}
