/*
 * Gson target for the version-check answer: a status and a nested data object that carries the
 * latest version, its link, the notice title and message, and the two flags.
 */
package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server answer for the app's latest version and the emergency notice: data.version is the
 * version code as text, updateflg "1" forces the update, popupflg "1" shows the notice.
 */
public class CheckNewVersionModel {
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * If the answer has no data object, this stays null and none of the nested values can be read.
     */
    @SerializedName("data")
    @Expose
    private VersionData data;

    public String getStatus() {
        return status;
    }

    public VersionData getData() {
        return data;
    }

    public static class VersionData {
        /**
         * Every value here arrives as text, and Gson leaves any key missing from the answer as
         * null.
         */
        @SerializedName("version")
        @Expose
        private String version;

        @SerializedName("link")
        @Expose
        private String link;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("updateflg")
        @Expose
        private String updateflg;

        @SerializedName("popupflg")
        @Expose
        private String popupflg;

        public String getVersion() {
            return version;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getUpdateflg() {
            return updateflg;
        }

        public String getPopupflg() {
            return popupflg;
        }
    }
}
