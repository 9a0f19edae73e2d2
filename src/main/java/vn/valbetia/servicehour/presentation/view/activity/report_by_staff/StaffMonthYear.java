/*
 * Mutable holder for a pair of date strings, a start and an end, with getters and setters; the
 * no-argument constructor leaves both null.
 */
package vn.valbetia.servicehour.presentation.view.activity.report_by_staff;

public class StaffMonthYear {
    private String mDateFrom;
    private String mDtaTo;

    public StaffMonthYear(String mDateFrom, String mDtaTo) {
        this.mDateFrom = mDateFrom;
        this.mDtaTo = mDtaTo;
    }

    public String getmDateFrom() {
        return mDateFrom;
    }

    public String getmDtaTo() {
        return mDtaTo;
    }

    public void setmDateFrom(String mDateFrom) {
        this.mDateFrom = mDateFrom;
    }

    public void setmDtaTo(String mDtaTo) {
        this.mDtaTo = mDtaTo;
    }

    public StaffMonthYear() {
    }
}
