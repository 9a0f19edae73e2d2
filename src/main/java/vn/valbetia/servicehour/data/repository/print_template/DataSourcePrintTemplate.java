/*
 * Callback contract for fetching print templates: the implementer reports completion through
 * onGetSuccess, or a failure message through the inherited onFailed.
 */
package vn.valbetia.servicehour.data.repository.print_template;

public interface DataSourcePrintTemplate {

    void getPrintTemplate(OnGetPrintTemplate onGetPrintTemplate);

    interface OnIssueWhenApiResponse {
        void onFailed(String message);
    }

    //get print
    interface OnGetPrintTemplate extends OnIssueWhenApiResponse{
        void onGetSuccess();
    }
}
