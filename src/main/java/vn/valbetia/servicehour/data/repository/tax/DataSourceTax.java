/*
 * Declares the contract for loading and updating a shop's tax value, with results reported through
 * a success-or-failure-message callback.
 */
package vn.valbetia.servicehour.data.repository.tax;

public interface DataSourceTax {
    interface OnIssueWhenApiResponse {
        void onFailed(String mess);
    }

    interface OnTaxListener extends OnIssueWhenApiResponse {
        void onProcessSuccess();
    }

    void getTaxByShop(OnTaxListener onTaxListener);

    void update(String tax, OnTaxListener onTaxListener);
}
