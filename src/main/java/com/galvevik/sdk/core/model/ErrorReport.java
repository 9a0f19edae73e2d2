package com.galvevik.sdk.core.model;

/**
 * Extra details of an error report sent to the server: the partner app and its invoice.
 */
public class ErrorReport {
    private String appName;
    private String invoiceInfo;

    public String getAppName() {
        return appName;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }
}
