/*
 * Drives the socket settings screen: it reads and writes the socket role, server IP and port in
 * SharedPreferenceManage, starts, stops and probes the socket server or client service, and pushes
 * each result to the view through SocketSettingContract.SocketSettingsView. Role 1 is tied to
 * SocketServerService and roles 2 and 3 to SocketClientService, and the stored role decides which
 * service a method checks. Long-running steps go through LoadingStopSocketDialog, whose onDone and
 * onFail callbacks update the view and, in onChangeRole, the stored role. Backend sync goes
 * through ReposityServiceSocket, either uploading this device's address or fetching the server
 * address, and is guarded by an internet check. The fields currentRole, currentPort and ipServer
 * cache values last read or saved and are overwritten by several calls.
 */
package vn.valbetia.servicehour.presentation.features.socket_settings;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.repository.service_socket.DataSourceServiceSocket;
import vn.valbetia.servicehour.data.repository.service_socket.ReposityServiceSocket;
import vn.valbetia.servicehour.service.socket.SocketClientService;
import vn.valbetia.servicehour.service.socket.SocketServerService;
import vn.valbetia.servicehour.service.socket.IpAddressHelper;
import vn.valbetia.servicehour.service.socket.SocketServerInfo;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Every method that shows a dialog casts mContext to FragmentActivity to reach its fragment
 * manager, so the presenter must be built with a FragmentActivity context; any other Context
 * throws ClassCastException as soon as a dialog is shown.
 */
public class SocketSettingsPresenter implements SocketSettingContract.SocketSettingsPresenter {

    private SocketSettingContract.SocketSettingsView mView;
    private Context mContext;
    /**
     * Cached copy of the role stored under Constants.KEY_CURRENT_ROLE_SOCKET. checkStateToEdit,
     * onChangeRole, refreshData and syncDataFromServer re-read it from preferences at their start
     * rather than relying on the cached value between calls.
     */
    public int currentRole = 0;
    /**
     * Last port saved by saveDataConfig or loaded by setDataView; it stays 0 until one of them
     * runs.
     */
    public int currentPort = 0;
    /**
     * Server IP last set by setDataView or saveDataConfig; in role 1 it holds this device's own
     * address.
     */
    public String ipServer = "";

    public SocketSettingsPresenter(Context mContext, SocketSettingContract.SocketSettingsView mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * Reports whether the text parses as a Java int, with no range check: "8080", "-1" and "70000"
     * all pass, while "80a" and "" fail because Integer.parseInt throws NumberFormatException. A
     * null argument also makes parseInt throw NumberFormatException, so it returns false as well.
     */
    private boolean isParsablePort(String port) {
        try {
            Integer.parseInt(port);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Publishes this device's socket address to the backend, keyed by the login token and shop id.
     * Without internet it only shows an alert and sends nothing. The loading indicator starts
     * before the request and is stopped in both callbacks, so either outcome clears it.
     */
    private void uploadServer(String ip, int port) {
        if (CheckingInternet.checkingInternet(mContext)) {
            Map<String, String> map = new HashMap<>();
            String socketInfo = IpAddressHelper.serialize(new SocketServerInfo(ip, port));
            map.put("token", GetDataToCommunicate.returnToken(mContext));
            map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
            // If serialization yields null, an empty string is sent under socket_service, so the
            // map never holds a null value.
            map.put("socket_service", socketInfo == null ? "" : socketInfo);
            mView.startLoading();
            ReposityServiceSocket.getInstance().uploadIpSocketService(map, new DataSourceServiceSocket.OnUploadIpSocketServiceListener() {
                @Override
                public void onFailed(String message) {
                    mView.stopLoading();
                    mView.showDialogAlert("Lưu ý", "Đã xảy ra lỗi không thể đồng bộ!");
                }

                @Override
                public void onUploadSuccess() {
                    mView.stopLoading();
                    mView.showToastAlert("Đồng bộ thành công");
                }
            });
        } else {
            mView.showDialogAlert("Lưu ý", "Không thể đồng bộ. Do không có kết nối internet!");
        }

    }

    @Override
    public void checkConnectWithServer() {
        // The second argument is fixed at 3 here, whereas other calls pass the role, and the third
        // is 2, unlike the 0 used for stopping and the 1 used for starting. Success sets button
        // state 3. Failure resets the button to 0 and tells the user to check the server IP and
        // port.
        LoadingStopSocketDialog.newInstance("Đang kiểm tra kết nối", 3, 2).setListener(new LoadingStopSocketDialog.OnDialogLoadingStopSocketListener() {
            @Override
            public void onDone() {
                mView.showToastAlert(mContext.getResources().getString(R.string.connect_successtion));
                mView.changeStateButtonSave(3);
            }

            @Override
            public void onFail() {
                mView.showDialogAlert(mContext.getResources().getString(R.string.connect_failure), "Kiểm tra ip server hoặc cổng cửa server. Sau đó thử lại");
                mView.changeStateButtonSave(0);
            }
        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), LoadingStopSocketDialog.TAG);
    }

    @Override
    public void checkStateButtonSave(int type) {
        if (type == 1) {
            if (IpAddressHelper.isServiceRunning(SocketServerService.class.getName())) {
                mView.changeStateButtonSave(2);
            } else {
                mView.changeStateButtonSave(3);
            }
        } else if (type == 2) {
            if (IpAddressHelper.isServiceRunning(SocketClientService.class.getName())) {
                mView.changeStateButtonSave(2);
            } else {
                mView.changeStateButtonSave(3);
            }
        } else if (type == 0) {
            mView.changeStateButtonSave(3);
        } else {
            mView.changeStateButtonSave(3);
        }
    }

    @Override
    public void checkStateToEdit() {
        // Reads the stored role afresh and defaults to 0 when none is stored.
        currentRole = SharedPreferenceManage.getInstance().getInt(Constants.KEY_CURRENT_ROLE_SOCKET, 0);
        // True only when the role's service is running: role 1 checks the server service, roles 2
        // and 3 check the client service, and any other role yields false without checking
        // anything.
        Boolean isPush = currentRole == 1 ? IpAddressHelper.isServiceRunning(SocketServerService.class.getName()) : (currentRole == 2 || currentRole == 3 ? IpAddressHelper.isServiceRunning(SocketClientService.class.getName()) : false);
        // A running service blocks editing: the user is told to stop it first and the button goes
        // to state 2. Otherwise state 0 allows editing.
        if (isPush) {
            mView.showDialogAlert(mContext.getResources().getString(R.string.attention_2), "Tắt dịch vụ trước khi sửa đổi");
            mView.changeStateButtonSave(2);
        } else {
            mView.changeStateButtonSave(0);
        }
    }

    @Override
    public void onChangeRole(int newRole) {
        // Uses the getInt overload without a default value, unlike the other reads of this key in
        // this class.
        currentRole = SharedPreferenceManage.getInstance().getInt(Constants.KEY_CURRENT_ROLE_SOCKET);
        // Choosing the role that is already stored does nothing.
        if (currentRole == newRole) {
        } else {
            switch (currentRole) {
                // From role 0 no service needs stopping, so the view, the stored role and the
                // button switch at once.
                case 0:
                    setDataView(newRole);
                    SharedPreferenceManage.getInstance().putInt(Constants.KEY_CURRENT_ROLE_SOCKET, newRole);
                    mView.changeStateButtonSave(0);
                    break;
                // For roles 1, 2 and 3, the new role is written only after the stop dialog reports
                // success. On failure the stored role and view stay as before, and the button is
                // set back to state 2.
                case 1:
                    LoadingStopSocketDialog.newInstance(mContext.getResources().getString(R.string.server_is_being_stopped),
                            currentRole, 0).setListener(new LoadingStopSocketDialog.OnDialogLoadingStopSocketListener() {
                        @Override
                        public void onDone() {
                            setDataView(newRole);
                            SharedPreferenceManage.getInstance().putInt(Constants.KEY_CURRENT_ROLE_SOCKET, newRole);
                            mView.changeStateButtonSave(0);
                            // currentRole is updated only after the stop succeeds, which keeps it
                            // in step with the stored value.
                            currentRole = newRole;
                        }

                        @Override
                        public void onFail() {
                            mView.showToastAlert(mContext.getResources().getString(R.string.stop_service_fail));
                            mView.changeStateButtonSave(2);
                        }
                    }).show(((FragmentActivity) mContext).getSupportFragmentManager(), LoadingStopSocketDialog.TAG);
                    break;
                // Roles 2 and 3 share the client stop path and pass the current role to the dialog
                // with mode 0.
                case 3:
                case 2:
                    LoadingStopSocketDialog.newInstance(mContext.getResources().getString(R.string.client_is_being_stopped),
                            currentRole, 0).setListener(new LoadingStopSocketDialog.OnDialogLoadingStopSocketListener() {
                        @Override
                        public void onDone() {
                            setDataView(newRole);
                            SharedPreferenceManage.getInstance().putInt(Constants.KEY_CURRENT_ROLE_SOCKET, newRole);
                            mView.changeStateButtonSave(0);
                            currentRole = newRole;
                        }

                        @Override
                        public void onFail() {
                            mView.showToastAlert(mContext.getResources().getString(R.string.stop_service_fail));
                            mView.changeStateButtonSave(2);
                        }
                    }).show(((FragmentActivity) mContext).getSupportFragmentManager(), LoadingStopSocketDialog.TAG);
                    break;
                // Role 0, and every role other than 1, 2 and 3, switches immediately
                // without stopping any service.
                default:
                    setDataView(newRole);
                    SharedPreferenceManage.getInstance().putInt(Constants.KEY_CURRENT_ROLE_SOCKET, newRole);
                    mView.changeStateButtonSave(0);
                    break;
            }
        }
    }

    @Override
    public void refreshData() {
        // Re-reads the role and updates only the state label, plus the device list and count for
        // role 1. Role 0, role 3 and any other value leave the view unchanged.
        currentRole = SharedPreferenceManage.getInstance().getInt(Constants.KEY_CURRENT_ROLE_SOCKET, 0);
        if (currentRole == 1) {
            // The server shows as active only when its service runs and
            // IpAddressHelper.isConnected is set; either condition alone shows inactive.
            if (IpAddressHelper.isServiceRunning(SocketServerService.class.getName()) && IpAddressHelper.isConnected) {
                mView.setValueState(mContext.getResources().getString(R.string.active));
            } else {
                mView.setValueState(mContext.getResources().getString(R.string.unactive));
            }
            mView.refreshListDevice();
            // The count shown is the current size of IpAddressHelper.connectedDevices, so three
            // connected clients show 3.
            mView.setAmountDeviceConnect(IpAddressHelper.connectedDevices.size());
        } else if (currentRole == 2) {
            // Role 2 can show three labels: connecting when the client runs and is connected, no
            // connection when it runs without a connection, and inactive when it is not running.
            if (IpAddressHelper.isServiceRunning(SocketClientService.class.getName())) {
                if (IpAddressHelper.isConnected) {
                    mView.setValueState(mContext.getResources().getString(R.string.connecting));
                } else {
                    mView.setValueState(mContext.getResources().getString(R.string.no_connect));
                }
            } else {
                mView.setValueState(mContext.getResources().getString(R.string.unactive));
            }
        }
    }

    @Override
    public void saveDataConfig(String ipServer, String port, int typeState) {
        if (typeState == 0) {
            // Type 0 ignores both arguments, stores port 0 with a fixed IP, then sets button state
            // 3.
            SharedPreferenceManage.getInstance().putInt("Key_Port_Server", 0);
            SharedPreferenceManage.getInstance().putString("Key_Ip_Server", "192.168.1.0");
            mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
            mView.changeStateButtonSave(3);
        } else {
            if (typeState == 2 || typeState == 1) {
                if (TextUtils.isEmpty(ipServer)) {
                    mView.showAlertIpServerError(mContext.getResources().getString(R.string.do_not_empty_ip_adress));
                } else {
                    if (IpAddressHelper.isValidIp(ipServer)) {
                        // The port is checked for emptiness and then for being parsable before
                        // Integer.parseInt is called.
                        if (TextUtils.isEmpty(port)) {
                            mView.showAlertPortServerError(mContext.getResources().getString(R.string.do_not_empty_port));
                        } else if (!isParsablePort(port)) {
                            mView.showAlertPortServerError(mContext.getResources().getString(R.string.empty_information_or_invalid_value));
                        } else {
                            this.ipServer = ipServer;
                            currentPort = Integer.parseInt(port);
                            SharedPreferenceManage.getInstance().putString("Key_Ip_Server", ipServer);
                            SharedPreferenceManage.getInstance().putInt("Key_Port_Server", currentPort);
                            mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                            mView.changeStateButtonSave(1);
                            // The upload runs after the values are stored, so a failed upload
                            // leaves the local save in place.
                            uploadServer(ipServer, Integer.parseInt(port));
                        }

                    } else {
                        mView.showAlertIpServerError(mContext.getResources().getString(R.string.the_ip_adress_is_not_disproved));
                    }
                }
            } else {
                if (TextUtils.isEmpty(ipServer)) {
                    mView.showAlertIpServerError(mContext.getResources().getString(R.string.do_not_empty_ip_adress));
                } else {
                    if (IpAddressHelper.isValidIp(ipServer)) {
                        if (TextUtils.isEmpty(port)) {
                            mView.showAlertPortServerError(mContext.getResources().getString(R.string.do_not_empty_port));
                        } else if (!isParsablePort(port)) {
                            mView.showAlertPortServerError(mContext.getResources().getString(R.string.empty_information_or_invalid_value));
                        } else {
                            // Same save as the branch above, but button state 4 follows and no
                            // upload is made.
                            this.ipServer = ipServer;
                            currentPort = Integer.parseInt(port);
                            SharedPreferenceManage.getInstance().putString("Key_Ip_Server", ipServer);
                            SharedPreferenceManage.getInstance().putInt("Key_Port_Server", currentPort);
                            mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                            mView.changeStateButtonSave(4);
                        }
                    } else {
                        mView.showAlertIpServerError(mContext.getResources().getString(R.string.the_ip_adress_is_not_disproved));
                    }
                }
            }
        }

    }

    @Override
    public void setDataView(int position) {
        mView.setSpinerRole(position);
        // Stays false throughout, so it hides each area it is passed to.
        Boolean isServerConnect = false;
        // Position 0 hides the device, general, statistic and port areas and shows only this
        // device's IP.
        if (position == 0) {
            mView.showAreaDeviceConnect(isServerConnect);
            mView.showAreaGenaralInformation(isServerConnect);
            mView.showAreaStatistic(isServerConnect);
            mView.showPort(isServerConnect);
            mView.setIpDevice(IpAddressHelper.getIpAddress(mContext));
        } else if (position == 1) {
            mView.showAreaDeviceConnect(true);
            mView.showAreaGenaralInformation(true);
            mView.showAreaStatistic(true);
            mView.showPort(true);
            // In the server role the server IP is this device's own address, passed with false as
            // the second argument; the client positions pass true instead.
            ipServer = IpAddressHelper.getIpAddress(mContext);
            mView.setIpServer(ipServer, false);
            if (IpAddressHelper.isConnected) {
                mView.setValueState(mContext.getResources().getString(R.string.active));
            } else {
                mView.setValueState(mContext.getResources().getString(R.string.unactive));
            }
            mView.setIpDevice(IpAddressHelper.getIpAddress(mContext));
            // Falls back to port 1500 when no port is stored, and the other positions use the same
            // default.
            currentPort = SharedPreferenceManage.getInstance().getInt("Key_Port_Server", 1500);
            mView.setPort(currentPort);
            mView.setAmountDeviceConnect(IpAddressHelper.connectedDevices.size());
        } else if (position == 2) {
            mView.showAreaDeviceConnect(isServerConnect);
            mView.showAreaGenaralInformation(true);
            mView.showAreaStatistic(isServerConnect);
            // Client positions take the server IP from the stored Key_Ip_Server value instead of
            // the device address.
            ipServer = SharedPreferenceManage.getInstance().getString("Key_Ip_Server");
            mView.setIpServer(ipServer, true);
            if (IpAddressHelper.isServiceRunning(SocketClientService.class.getName())) {
                if (IpAddressHelper.isConnected) {
                    mView.setValueState(mContext.getResources().getString(R.string.connecting));
                } else {
                    mView.setValueState(mContext.getResources().getString(R.string.no_connect));
                }
            } else {
                mView.setValueState(mContext.getResources().getString(R.string.unactive));
            }
            mView.setIpDevice(IpAddressHelper.getIpAddress(mContext));
            currentPort = SharedPreferenceManage.getInstance().getInt("Key_Port_Server", 1500);
            mView.setPort(currentPort);
            mView.showPort(true);
        } else {
            mView.showAreaDeviceConnect(isServerConnect);
            mView.showAreaGenaralInformation(true);
            mView.showAreaStatistic(isServerConnect);
            ipServer = SharedPreferenceManage.getInstance().getString("Key_Ip_Server");
            mView.setIpServer(ipServer, true);
            mView.setIpDevice(IpAddressHelper.getIpAddress(mContext));
            currentPort = SharedPreferenceManage.getInstance().getInt("Key_Port_Server", 1500);
            mView.setPort(currentPort);
            mView.showPort(true);
        }
    }

    @Override
    public void startSocketService(int role) {
        if (role == 1) {
            if (CheckingInternet.checkingInternet(mContext)) {
                if (!IpAddressHelper.isServiceRunning(SocketServerService.class.getName())) {
                    LoadingStopSocketDialog.newInstance(mContext.getResources().getString(R.string.the_service_is_being_started), role, 1).setListener(new LoadingStopSocketDialog.OnDialogLoadingStopSocketListener() {
                        @Override
                        public void onDone() {
                            mView.showToastAlert(mContext.getResources().getString(R.string.server_has_started));
                            mView.changeStateButtonSave(3);
                        }

                        @Override
                        public void onFail() {
                            mView.showDialogAlert(mContext.getResources().getString(R.string.start_failure), "Thử thay đổi cổng của dịch vụ. Sau đó thử lại");
                            // On failure the button returns to state 1 and the server service is
                            // stopped, so it is not left running after a failed start. Any
                            // exception from stopService is only printed.
                            mView.changeStateButtonSave(1);
                            try {
                                mContext.stopService(SocketServerService.createIntent(mContext));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }).show(((FragmentActivity) mContext).getSupportFragmentManager(), LoadingStopSocketDialog.TAG);

                }
            } else {
                mView.showDialogAlert("Không có kết nối", "Cần có kết nối internet để thực hiện thao tác này!");
            }

        } else {
            if (CheckingInternet.checkingInternet(mContext)) {
                if (!IpAddressHelper.isServiceRunning(SocketClientService.class.getName())) {
                    LoadingStopSocketDialog.newInstance(mContext.getResources().getString(R.string.the_service_is_being_started), role, 1).setListener(new LoadingStopSocketDialog.OnDialogLoadingStopSocketListener() {
                        @Override
                        public void onDone() {
                            mView.showToastAlert(mContext.getResources().getString(R.string.client_has_been_started));
                            mView.changeStateButtonSave(3);
                        }

                        @Override
                        public void onFail() {
                            // The client failure path follows the server one but points the user
                            // to the server IP and port.
                            mView.showDialogAlert(mContext.getResources().getString(R.string.connect_failure), "Kiểm tra ip server hoặc cổng cửa server. Sau đó thử lại");
                            mView.changeStateButtonSave(1);
                            try {
                                mContext.stopService(SocketClientService.createIntent(mContext));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show(((FragmentActivity) mContext).getSupportFragmentManager(), LoadingStopSocketDialog.TAG);
                }
            } else {
                mView.showDialogAlert("Không có kết nối", "Cần có kết nối internet để thực hiện thao tác này!");
            }

        }
    }

    @Override
    public void stopServiceSocket(int role) {
        if (role == 1) {
            LoadingStopSocketDialog.newInstance(mContext.getResources().getString(R.string.server_is_being_stopped), role, 0).setListener(new LoadingStopSocketDialog.OnDialogLoadingStopSocketListener() {
                @Override
                public void onDone() {
                    mView.changeStateButtonSave(0);
                }

                @Override
                public void onFail() {
                    mView.showToastAlert(mContext.getResources().getString(R.string.stop_service_fail));
                    mView.changeStateButtonSave(2);
                }
            }).show(((FragmentActivity) mContext).getSupportFragmentManager(), LoadingStopSocketDialog.TAG);
        } else {
            LoadingStopSocketDialog.newInstance(mContext.getResources().getString(R.string.client_is_being_stopped), role, 0).setListener(new LoadingStopSocketDialog.OnDialogLoadingStopSocketListener() {
                @Override
                public void onDone() {
                    mView.changeStateButtonSave(0);
                }

                @Override
                public void onFail() {
                    mView.showToastAlert(mContext.getResources().getString(R.string.stop_service_fail));
                    mView.changeStateButtonSave(2);
                }
            }).show(((FragmentActivity) mContext).getSupportFragmentManager(), LoadingStopSocketDialog.TAG);
        }
    }

    @Override
    public void syncDataFromServer() {
        if (CheckingInternet.checkingInternet(mContext)) {
            currentRole = SharedPreferenceManage.getInstance().getInt(Constants.KEY_CURRENT_ROLE_SOCKET, 0);
            if (currentRole == 1) {
                // Role 1 publishes this device's IP with the stored port. The default here is 80,
                // unlike the 1500 used by setDataView, so with no stored port the upload sends
                // port 80.
                uploadServer(IpAddressHelper.getIpAddress(mContext), SharedPreferenceManage.getInstance().getInt("Key_Port_Server", 80));
            } else if (currentRole == 2) {
                // Role 2 refuses to sync while the client service runs, with the same alert and
                // button state 2 as checkStateToEdit.
                if (IpAddressHelper.isServiceRunning(SocketClientService.class.getName())) {
                    mView.showDialogAlert(mContext.getResources().getString(R.string.attention_2), "Tắt dịch vụ trước khi sửa đổi");
                    mView.changeStateButtonSave(2);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", GetDataToCommunicate.returnToken(mContext));
                    map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                    mView.startLoading();
                    ReposityServiceSocket.getInstance().getIpSocketService(map, new DataSourceServiceSocket.OnGetIpSocketServiceListener() {
                        @Override
                        public void onFailded(String message) {
                            mView.stopLoading();
                            mView.showDialogAlert("Lỗi", "Không lấy được dữ liệu được đồng bộ từ server!");
                        }

                        @Override
                        public void onGetSuccess(SocketServerInfo socketServerInfo) {
                            mView.stopLoading();
                            // The fetched IP and port only fill the view fields, and nothing is
                            // written to preferences here. They are stored only when
                            // saveDataConfig runs with them.
                            mView.setIpServer(socketServerInfo.getIp(), true);
                            mView.setPort(socketServerInfo.getPort());
                            mView.showToastAlert("Đồng bộ thành công!");
                            mView.changeStateButtonSave(0);
                        }
                    });
                }

            } else if (currentRole == 3) {
                // Role 3 fetches without checking whether the client service runs, and it starts
                // loading before building the request map.
                mView.startLoading();
                Map<String, String> map = new HashMap<>();
                map.put("token", GetDataToCommunicate.returnToken(mContext));
                map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                ReposityServiceSocket.getInstance().getIpSocketService(map, new DataSourceServiceSocket.OnGetIpSocketServiceListener() {
                    @Override
                    public void onFailded(String message) {
                        mView.stopLoading();
                        mView.showDialogAlert("Lỗi", "Không lấy được dữ liệu được đồng bộ từ server!");
                    }

                    @Override
                    public void onGetSuccess(SocketServerInfo socketServerInfo) {
                        mView.stopLoading();
                        mView.setIpServer(socketServerInfo.getIp(), true);
                        mView.setPort(socketServerInfo.getPort());
                        mView.showToastAlert("Đồng bộ thành công!");
                        mView.changeStateButtonSave(0);
                    }
                });
            }
        } else {
            mView.showDialogAlert("Không có kết nối", "Không thể đồng bộ. Do không có kết nối internet!");
        }

    }
}
