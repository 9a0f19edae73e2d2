/*
 * Holds a time-format code together with its display name, and both stay null until their setters
 * are called.
 */
package vn.valbetia.servicehour.data.local.model;

public class FormatTimeModel {
    public String getFormatTimeCode() {
        return formatTimeCode;
    }

    public String getFormatTimeName() {
        return formatTimeName;
    }

    public void setFormatTimeCode(String formatTimeCode) {
        this.formatTimeCode = formatTimeCode;
    }

    public void setFormatTimeName(String formatTimeName) {
        this.formatTimeName = formatTimeName;
    }

    private String formatTimeCode,formatTimeName;
}
