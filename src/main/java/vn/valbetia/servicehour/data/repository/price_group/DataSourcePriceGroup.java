/*
 * Contract for loading all price groups, reporting either success with no payload or failure with
 * a message.
 */
package vn.valbetia.servicehour.data.repository.price_group;

public interface DataSourcePriceGroup {

    interface OnIssueWhenApiResponse {
        void onFailed(String msg);
    }

    interface OnGetAll extends OnIssueWhenApiResponse {
        void onGetSuccess();
    }

    void getAllPriceGroup(OnGetAll onGetAll);
}
