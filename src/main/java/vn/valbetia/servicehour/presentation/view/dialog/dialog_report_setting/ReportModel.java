/*
 * Holds the details of one report as plain fields: a reason type and name, a phone, a list of
 * result strings, an account id and name, and a contact type and content. Values go in through a
 * constructor or the setters and come out through the matching getters; no method checks or
 * changes them. Which constructor is used decides which fields may be null.
 */
package vn.valbetia.servicehour.presentation.view.dialog.dialog_report_setting;

import java.util.ArrayList;

public class ReportModel {
    String reasonType;
    String mPhone;
    String reasonName;
    /**
     * The list is held by reference, not copied, so the caller and this model share the same list.
     */
    ArrayList<String> mResults;
    String mAccount_id;
    String mAccount_name;
    String contactType;
    String contactContent;

    public String getContactContent() {
        return contactContent;
    }

    public String getContactType() {
        return contactType;
    }

    public String getReasonName() {
        return reasonName;
    }

    public String getReasonType() {
        return reasonType;
    }

    public String getmAccount_id() {
        return mAccount_id;
    }

    public String getmAccount_name() {
        return mAccount_name;
    }

    public String getmPhone() {
        return mPhone;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this model's
     * results.
     */
    public ArrayList<String> getmResults() {
        return mResults;
    }

    public void setContactContent(String contactContent) {
        this.contactContent = contactContent;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public void setmAccount_id(String mAccount_id) {
        this.mAccount_id = mAccount_id;
    }

    public void setmAccount_name(String mAccount_name) {
        this.mAccount_name = mAccount_name;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public void setmResults(ArrayList<String> mResults) {
        this.mResults = mResults;
    }

    /**
     * Sets every string to "" and the list to a new empty list, so no getter on a model built this
     * way returns null.
     */
    public ReportModel() {
        reasonType = "";
        mPhone = "";
        reasonName = "";
        mResults = new ArrayList<>();
        mAccount_id = "";
        mAccount_name = "";
        contactType = "";
        contactContent = "";
    }

    /**
     * Leaves contactType and contactContent unset, so their getters return null unless the setters
     * are called.
     */
    public ReportModel(String reasonType, String mPhone, String reasonName, ArrayList<String> mResults, String mAccount_id, String mAccount_name) {
        this.reasonType = reasonType;
        this.mPhone = mPhone;
        this.reasonName = reasonName;
        // Keeps the caller's list rather than a copy, so later changes to that list show up here.
        this.mResults = mResults;
        this.mAccount_id = mAccount_id;
        this.mAccount_name = mAccount_name;
    }

    public ReportModel(String reasonType, String mPhone, String reasonName, ArrayList<String> mResults, String mAccount_id, String mAccount_name, String contactType, String contactContent) {
        this.reasonType = reasonType;
        this.mPhone = mPhone;
        this.reasonName = reasonName;
        this.mResults = mResults;
        this.mAccount_id = mAccount_id;
        this.mAccount_name = mAccount_name;
        this.contactType = contactType;
        this.contactContent = contactContent;
    }
}
