/*
 * Pairs the view and presenter contracts for the print-client settings screen. The presenter
 * drives the view through these calls, and the view forwards user actions back through syncData
 * and onSave.
 */
package vn.valbetia.servicehour.presentation.view.activity.setup_print_client;

public interface PrintClientContracts {

    interface PrintClientSettingView {

        /**
         * In the shown code, 0 labels the Save button as a check and 1 as close. The presenter
         * reads the same value to decide what Save does.
         */
        void changeStateButtonSave(int currentButtonState);

        void setPort(int port);

        void setIpServer(String ip);

        void showToast(String message);

        void showAlertDialog(String title, String message);

        void showAlertDialogError(String title, String message);

        void showLoading();

        void stopLoading();

        void setIpDevice(String ipAddress);

    }

    interface PrintClientContractsPresenter {
        void syncData();

        void getDataFromServer();

        void setDataToView();

        void onSave();

    }
}
