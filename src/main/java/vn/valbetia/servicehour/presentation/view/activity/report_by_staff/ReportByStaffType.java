/*
 * Integer codes for the report period of ListStaffReportFragment, used by its switch statements; 5
 * is the custom date range.
 */
package vn.valbetia.servicehour.presentation.view.activity.report_by_staff;

public class ReportByStaffType {
    public static final int TYPE_REPORT_BY_STAFF_DAY = 0;
    public static final int TYPE_REPORT_BY_STAFF_YESTERDAY = 1;
    public static final int TYPE_REPORT_BY_STAFF_WEEK = 2;
    public static final int TYPE_REPORT_BY_STAFF_MONTH = 3;
    public static final int TYPE_REPORT_BY_STAFF_YEAR = 4;
    public static final int TYPE_REPORT_BY_STAFF_OPTION = 5;
}
