/*
 * Declares the two sides of the socket settings screen: a view that displays state, addresses,
 * role, device counts and alerts and shows or hides its sections, and a presenter that starts,
 * stops or checks the socket service, switches role, syncs data and saves the configuration.
 */
package vn.valbetia.servicehour.presentation.features.socket_settings;

public interface SocketSettingContract {
    interface SocketSettingsView {
        void showDialogAlert(String title, String content);

        void setValueState(String state);

        void setIpServer(String ip, boolean isCheck);

        void setPort(int pot);

        void setIpDevice(String ip);

        void setSpinerRole(int currentRole);

        void changeStateButtonSave(int code);

        void showAlertPortServerError(String mess);

        void showAlertIpServerError(String mess);

        void stopLoading();

        void startLoading();

        void refreshListDevice();

        void setAmountDeviceConnect(int amount);

        //area state
        void showAreaGenaralInformation(Boolean show);

        //area devices
        void showAreaDeviceConnect(Boolean show);

        //area statistics
        void showAreaStatistic(Boolean show);

        //port
        void showPort(Boolean show);


        void showToastAlert(String content);

    }

    interface SocketSettingsPresenter {
        void refreshData();

        void stopServiceSocket(int currentRole);

        void startSocketService(int currentRole);


        void checkConnectWithServer();

        void onChangeRole(int selected);

        void setDataView(int role);

        void syncDataFromServer();

        void checkStateToEdit();

        void checkStateButtonSave(int code);

        /**
         * Takes the port as raw text, while setPort on the view takes an int, so any conversion
         * happens on the presenter side.
         */
        void saveDataConfig(String ipServer, String port, int role);
    }
}
