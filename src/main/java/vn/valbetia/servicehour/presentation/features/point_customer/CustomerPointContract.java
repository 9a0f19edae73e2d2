/*
 * Pairs the screen's display methods with two presenter entry points. getDataToShow loads the
 * customer and the point settings, and changePointToValue checks and converts each entered amount,
 * sending formatted strings back through the view methods.
 */
package vn.valbetia.servicehour.presentation.features.point_customer;

public interface CustomerPointContract {
    interface CustomerPointView {
        void showAmountNeedPay(String amount);

        void showCurrentCustomerPoint(String point);

        void changeValuePoint(String pointSuggest);

        void changeValueChange(String valueChange);

        void showNameCustomer();

        void showInformationPointSetting(String value);

        void showLoading();

        void stopLoading();

        void showDialogNotifyError(String notify);

        void showToastAlert(String msg);
    }

    interface CustomerPointContractPresenter {
        void getDataToShow();

        void changePointToValue();
    }
}
