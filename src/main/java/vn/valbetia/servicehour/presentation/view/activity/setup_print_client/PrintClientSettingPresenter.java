/*
 * Holds the print-client server address and decides what the Save button does. setDataToView loads
 * the saved IP and port, shows them with the device IP, and fetches them from the server when
 * either is missing. Save in check state validates the values, stores them in shared preferences
 * and runs a connection-test dialog whose result flips the button to close or back to check. Save
 * in close state finishes the activity. The view writes ipServer and portServer directly before
 * onSave, and the server callbacks overwrite them.
 */
package vn.valbetia.servicehour.presentation.view.activity.setup_print_client;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.repository.service_socket.DataSourceServiceSocket;
import vn.valbetia.servicehour.data.repository.service_socket.ReposityServiceSocket;
import vn.valbetia.servicehour.presentation.features.socket_settings.LoadingStopSocketDialog;
import vn.valbetia.servicehour.service.socket.IpAddressHelper;
import vn.valbetia.servicehour.service.socket.SocketServerInfo;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PrintClientSettingPresenter implements PrintClientContracts.PrintClientContractsPresenter {
    /**
     * Values passed to changeStateButtonSave; the view stores the chosen one back into
     * currentButtonSaveState.
     */
    public final int STATE_BUTTON_CHECK = 0;
    public final int STATE_BUTTON_CLOSE = 1;
    /**
     * Written by the activity before each Save and by successful server fetches; read by
     * checkAndSaveData.
     */
    public String ipServer;
    public int portServer;
    public int currentButtonSaveState = STATE_BUTTON_CHECK;
    private PrintClientContracts.PrintClientSettingView mView;
    private FragmentManager mFragmentManager;
    private Context mContext;


    public PrintClientSettingPresenter(Context context, FragmentManager fragmentManager, PrintClientContracts.PrintClientSettingView view) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        this.mView = view;

    }

    /**
     * Kiểm tra ip, port. Nếu hợp lệ thì lưu lại rồi kiểm tra kết nối đến server
     */
    private void checkAndSaveData() {
        //region CHECK EMPTY
        if (TextUtils.isEmpty(ipServer)) {
            mView.showToast(mContext.getResources().getString(R.string.do_not_empty_ip_adress));
            return;
        }

        if (!IpAddressHelper.isValidIp(ipServer)) {
            mView.showToast(mContext.getResources().getString(R.string.the_ip_adress_is_not_disproved));
            return;
        }

        // Accepts ports 1 to 65535. For example, 0 from an empty or non-numeric field and 65536
        // both show the port message.
        if (portServer <= 0 || portServer > 65535) {
            mView.showToast(mContext.getResources().getString(R.string.do_not_empty_port));
            return;
        }

        //endregion

        SharedPreferenceManage.getInstance().putString("Key_Ip_Server", ipServer);
        // Values are stored before the connection test, so they stay saved even if the test then
        // fails.
        SharedPreferenceManage.getInstance().putInt("Key_Port_Server", portServer);

        // The dialog reports through onDone or onFail. Each path shows its result and sets the
        // Save state that the next Save click acts on.
        LoadingStopSocketDialog.newInstance("Đang kiểm tra kết nối", 3, 2).setListener(new LoadingStopSocketDialog.OnDialogLoadingStopSocketListener() {
            @Override
            public void onDone() {
                mView.showToast(mContext.getResources().getString(R.string.connect_successtion));
                mView.changeStateButtonSave(STATE_BUTTON_CLOSE);
            }

            @Override
            public void onFail() {
                mView.showAlertDialog(mContext.getResources().getString(R.string.connect_failure), "Kiểm tra ip server hoặc cổng cửa server. Sau đó thử lại");
                mView.changeStateButtonSave(STATE_BUTTON_CHECK);
            }
        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), LoadingStopSocketDialog.TAG);
    }

    @Override
    public void getDataFromServer() {

        // Unlike syncData, failures here use the error dialog, which closes the screen when
        // dismissed.
        if (!CheckingInternet.checkingInternet(mContext)) {
            mView.showAlertDialogError("Không có kết nối", "Không thể đồng bộ. Do không có kết nối internet!");
            return;
        }

        mView.showLoading();

        Map<String, String> param = new HashMap<>();
        param.put("token", GetDataToCommunicate.returnToken(mContext));
        // The shop id comes from the login preferences, not from GetDataToCommunicate as the token
        // does.
        param.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));

        ReposityServiceSocket.getInstance().getIpSocketService(param, new DataSourceServiceSocket.OnGetIpSocketServiceListener() {
            @Override
            public void onFailded(String error) {
                mView.stopLoading();
                mView.showAlertDialogError("Lỗi", "Không lấy được ip của máy chủ (Có thể bạn chưa thiết lập máy chủ nào)");
            }

            @Override
            public void onGetSuccess(SocketServerInfo socketServerInfo) {
                mView.stopLoading();
                // Server values replace the presenter's fields and the screen fields, so a later
                // Save validates these unless the user edits them.
                ipServer = socketServerInfo.getIp();
                portServer = socketServerInfo.getPort();
                mView.setIpServer(ipServer);
                mView.setPort(portServer);
                mView.showToast("Đồng bộ thành công!");
            }
        });
    }

    @Override
    public void onSave() {

        // A state other than 0 or 1 does nothing.
        switch (currentButtonSaveState) {
            case STATE_BUTTON_CHECK:
                checkAndSaveData();
                break;

            case STATE_BUTTON_CLOSE:
                ((Activity) mContext).finish();
                break;

        }
    }

    @Override
    public void setDataToView() {

        mView.setIpDevice(IpAddressHelper.getIpAddress(mContext));

        // Defaults of "" and 0 mark a missing address, which triggers the server fetch below.
        ipServer = SharedPreferenceManage.getInstance().getStringDefault("Key_Ip_Server", "");

        portServer = SharedPreferenceManage.getInstance().getInt("Key_Port_Server", 0);

        mView.setIpServer(ipServer);
        mView.setPort(portServer);

        // Either a blank IP or port 0 starts the fetch. Its callback arrives later and refreshes
        // the fields shown just above.
        if (TextUtils.isEmpty(ipServer) || portServer == 0) {
            getDataFromServer();
        }

        // Runs right after any fetch is started, so each fresh load starts with Save in check
        // state.
        mView.changeStateButtonSave(STATE_BUTTON_CHECK);
    }

    @Override
    public void syncData() {
        // Kiểm tra xem có kết nối hay không?
        if (!CheckingInternet.checkingInternet(mContext)) {
            // A plain dialog is used here, so a manual sync failure leaves the screen open.
            mView.showAlertDialog("Không có kết nối", "Không thể đồng bộ. Do không có kết nối internet!");
            return;
        }

        mView.showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("token", GetDataToCommunicate.returnToken(mContext));
        param.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));


        ReposityServiceSocket.getInstance().getIpSocketService(param, new DataSourceServiceSocket.OnGetIpSocketServiceListener() {
            @Override
            public void onFailded(String error) {
                mView.stopLoading();

                mView.showAlertDialog("Lỗi", "Không lấy được ip của máy chủ (Có thể bạn chưa thiết lập máy chủ nào)");
            }

            @Override
            public void onGetSuccess(SocketServerInfo socketServerInfo) {
                mView.stopLoading();
                ipServer = socketServerInfo.getIp();
                portServer = socketServerInfo.getPort();
                mView.setIpServer(ipServer);
                mView.setPort(portServer);

                mView.showToast("Đồng bộ thành công!");
            }
        });
    }
}
