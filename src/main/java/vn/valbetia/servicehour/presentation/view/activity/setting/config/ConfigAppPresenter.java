/*
 * Declares the single action the app-config screen triggers.
 */
package vn.valbetia.servicehour.presentation.view.activity.setting.config;

public interface ConfigAppPresenter {
    void execute();
}
