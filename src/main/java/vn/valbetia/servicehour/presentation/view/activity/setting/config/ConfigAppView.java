/*
 * Receives the outcome text of the delete-all operation.
 */
package vn.valbetia.servicehour.presentation.view.activity.setting.config;

public interface ConfigAppView {
    void onSuccess(String message);

    void onFailed(String message);
}
