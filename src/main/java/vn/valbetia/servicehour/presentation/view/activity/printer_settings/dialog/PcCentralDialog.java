/*
 * Finds the central print server's address and hands it, as an IP string and a port number, to a
 * listener set with setListener. On view creation it builds the device list, then asks the
 * repository for the shop's devices using a stored token and shop id. Several devices switch the
 * dialog to a tappable list and a single result is applied at once. No network, an error or
 * missing data switches it to manual IP and port entry. Every path that hands over an address
 * dismisses the dialog, but only when a listener is set.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.attention.ShakeAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.model.central_print.CentralPrintDataServer;
import vn.valbetia.servicehour.data.remote.model.central_print.DeviceDataServer;
import vn.valbetia.servicehour.data.repository.central_printer.DataSourceCentralPrinter;
import vn.valbetia.servicehour.data.repository.central_printer.ReposityCentralPrinter;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.adapter.DeviceWindowsAdapter;
import vn.valbetia.servicehour.service.socket.IpAddressHelper;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PcCentralDialog extends FullDialogFragment {
    @BindView(R.id.mv_dialog_pc_central_title)
    MViewTitle mvTitle;
    @BindView(R.id.lnl_dialog_pc_central_area_offline)
    LinearLayout lnlAreaOffline;
    @BindView(R.id.edt_dialog_pc_central_ip_server)
    EditText edtIpServer;
    @BindView(R.id.edt_dialog_pc_central_port_server)
    EditText edtPortServer;
    @BindView(R.id.btn_dialog_pc_central_accept)
    Button btnAccept;
    @BindView(R.id.rv_dialog_pc_central_list_printer)
    RecyclerView rvListPrinter;
    @BindView(R.id.lnl_dialog_pc_central_area_online)
    LinearLayout lnlAreaOnlne;
    /**
     * Receives the chosen address; when it is null, selections and the accept button leave the
     * dialog open.
     */
    PcCentralDialogListener mListener;
    /**
     * Created in setControls and disposed in onDismiss, it holds the server request's
     * subscription, so dismissing the dialog stops result handling.
     */
    CompositeDisposable compositeDisposable;
    /**
     * The same list object is handed to deviceWindowsAdapter, so filling it and calling
     * notifyDataSetChanged updates the rows.
     */
    List<DeviceDataServer> listDevices;
    DeviceWindowsAdapter deviceWindowsAdapter;

    public static PcCentralDialog newInstance() {
        return new PcCentralDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_pc_central, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Needs setControls to have created the container during onViewCreated.
        compositeDisposable.dispose();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setControls creates the list, adapter and disposable container that
        // getDataFromServer and setEvents use.
        setControls();
        getDataFromServer();
        setEvents();
    }

    private void setControls() {
        compositeDisposable = new CompositeDisposable();
        listDevices = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvListPrinter.setLayoutManager(linearLayoutManager);
        deviceWindowsAdapter = new DeviceWindowsAdapter(getContext(), listDevices);
        rvListPrinter.setAdapter(deviceWindowsAdapter);
    }

    private void setEvents() {
        mvTitle.setEventListener(new MViewTitle.ViewTitleListener() {
            @Override
            public void onButtonCloseClickListener() {
                dismiss();
            }
        });
        // Checks run in order and stop at the first failure: empty IP, malformed IP, then empty
        // port. Each failure shakes and marks the offending field.
        btnAccept.setOnClickListener(view -> {
            if (TextUtils.isEmpty(edtIpServer.getText().toString())) {
                alertIpTextBox(getResources().getString(R.string.do_not_empty_ip_adress));
                return;
            }
            if (!IpAddressHelper.isValidIp(edtIpServer.getText().toString())) {
                alertIpTextBox(getResources().getString(R.string.the_ip_adress_is_not_disproved));
                return;
            }
            if (TextUtils.isEmpty(edtPortServer.getText().toString())) {
                alertPortServer(getResources().getString(R.string.do_not_empty_port));
                return;
            }

            String ipServer = edtIpServer.getText().toString();
            // A port that is present but not a number, such as "80a", is logged and 80 is used
            // instead.
            int portServer = 80;
            try {
                portServer = Integer.parseInt(edtPortServer.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (mListener != null) {
                mListener.onSelectDevice(ipServer, portServer);
                dismiss();
            }
        });
        // A tapped row reports an address string, which is split into IP and port the same way as
        // a single server result.
        deviceWindowsAdapter.setListener(new DeviceWindowsAdapter.DeviceWindowsAdapterListener() {
            @Override
            public void onSelect(String addressDevice) {
                String ipDevice = parseIpDevice(addressDevice);
                int portDevice = parsePortDevice(addressDevice);
                if (mListener != null) {
                    mListener.onSelectDevice(ipDevice, portDevice);
                    dismiss();
                }
            }
        });
    }

    private void alertIpTextBox(String message) {
        // One shake of 1000 ms draws attention to the field before the error text is set on it.
        new ShakeAnimator().setDuration(1000).setRepeatTimes(0).setTarget(edtIpServer).start();
        edtIpServer.setError(message);
    }

    private void alertPortServer(String message) {
        new ShakeAnimator().setDuration(1000).setRepeatTimes(0).setTarget(edtPortServer).start();
        edtPortServer.setError(message);
    }

    /**
     * Manual entry mode: hides the device list and shows the IP and port fields with the accept
     * button.
     */
    private void showViewEnterInformation() {
        lnlAreaOnlne.setVisibility(View.GONE);
        lnlAreaOffline.setVisibility(View.VISIBLE);
        btnAccept.setVisibility(View.VISIBLE);
    }

    /**
     * List mode: shows the devices and hides the manual fields and accept button, so a selection
     * only happens by tapping a row.
     */
    private void showViewSelectDevice() {
        lnlAreaOnlne.setVisibility(View.VISIBLE);
        lnlAreaOffline.setVisibility(View.GONE);
        btnAccept.setVisibility(View.GONE);
    }

    private void showToastError(String message) {
        CustomToast.showToastError(getContext(), message, 0);
    }

    private void showToastSuccess(String message) {
        CustomToast.showToastSuccesstion(getContext(), message, 0);
    }

    private void getDataFromServer() {
        // With no connection the request is not made, and the user falls back to typing the server
        // address.
        if (!CheckingInternet.checkingInternet(getContext())) {
            showToastError(getContext().getResources().getString(R.string.dialog_no_connect_network));
            showViewEnterInformation();
            return;
        }
        // Wraps the callback-based repository call, so that a failure becomes an error and a
        // success emits the result and completes. The two callbacks map onto the subscriber's two
        // handlers.
        Observable<CentralPrintDataServer> getDataToServer = Observable.create(emitter -> {
            Map<String, String> maps = new HashMap<>();
            String token = GetDataToCommunicate.returnToken(getContext());
            maps.put("token", token);
            // The shop id is read from shared preferences under the login keys and sent alongside
            // the token.
            String shopIdPartnerId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
            maps.put("shop_id", shopIdPartnerId);
            ReposityCentralPrinter.getInstance().getAllListDevice(maps, new DataSourceCentralPrinter.OnGetListPrinterResult() {
                @Override
                public void onFailed(String message) {
                    emitter.onError(new Exception(message));
                }

                @Override
                public void onGetSuccess(CentralPrintDataServer centralPrintDataServer) {
                    emitter.onNext(centralPrintDataServer);
                    emitter.onComplete();
                }
            });
        });
        // No scheduler is set, so the request starts on the calling thread when subscribe runs
        // here. The handlers run on whatever thread the repository callback uses.
        compositeDisposable.add(getDataToServer.subscribe(centralPrintDataServer -> {
            if (centralPrintDataServer != null) {
                if (centralPrintDataServer.getData() != null) {
                    // More than one device shows the list. Otherwise the first entry is parsed and
                    // handed straight to the listener, or manual entry is shown when that entry is
                    // null.
                    if (centralPrintDataServer.getData().size() > 1) {
                        showToastSuccess(getContext().getResources().getString(R.string.message_success_load));
                        showViewSelectDevice();
                        listDevices.clear();
                        listDevices.addAll(centralPrintDataServer.getData());
                        deviceWindowsAdapter.notifyDataSetChanged();
                    } else {
                        DeviceDataServer deviceDataServer = centralPrintDataServer.getData().get(0);
                        if (deviceDataServer != null) {
                            String ipDevice = parseIpDevice(deviceDataServer.getDevice());
                            int portDevice = parsePortDevice(deviceDataServer.getDevice());
                            showToastSuccess( "Ip: " + ipDevice + " | Port: " + portDevice);
                            if (mListener != null) {
                                mListener.onSelectDevice(ipDevice, portDevice);
                                dismiss();
                            }
                        } else {
                            showViewEnterInformation();
                        }
                    }
                } else {
                    showToastError(getResources().getString(R.string.message_error_update_1));
                    showViewEnterInformation();
                }

            } else {
                showToastError(getResources().getString(R.string.message_error_update_1));
                showViewEnterInformation();
            }
        }, throwable -> {
            // Any failure reported by the repository lands here and switches the dialog to manual
            // entry.
            showToastError(getResources().getString(R.string.message_error_update_1));
            showViewEnterInformation();
        }));
    }

    private String parseIpDevice(String address) {
        if (address == null) return "";
        if (address.indexOf(":") < 0) return address;
        return address.substring(0, address.indexOf(":"));
    }

    private int parsePortDevice(String address) {
        if (address == null) return 80;
        String textPort = address.substring(address.indexOf(":") + 1);
        int prots = 90;
        try {
            prots = Integer.parseInt(textPort);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            String err = "Port Server " + textPort;
        }
        return prots;
    }

    /**
     * Set this before a result or a tap arrives; without it the dialog never forwards an address
     * or dismisses itself on selection.
     */
    public void setListener(PcCentralDialogListener mListener) {
        this.mListener = mListener;
    }

    public interface PcCentralDialogListener {
        void onSelectDevice(String ipServer, int port);
    }
}
