/*
 * Drives a printer configuration screen. It binds its views, passes user input to a shared
 * presenter, and exposes view-update methods that the presenter calls back. On view creation,
 * setup runs in a fixed order: controls and adapters are built, then the printer list and saved
 * data are loaded, then listeners are attached. The selected printer type decides what the scan
 * button puts into the single RecyclerView: Bluetooth devices, a remotely fetched device list, or
 * a fixed list of four local entries. One action button switches between save, sample print,
 * start, stop and close modes, and its click dispatches on the stored mode.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.remote.model.print.DeviceDataModel;
import vn.valbetia.servicehour.data.repository.order.DataSourceOrder;
import vn.valbetia.servicehour.data.repository.order.RepositoryOrder;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.DetailConfigPrinterActivity;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.adapter.BluetoothDeviceAdapter;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.adapter.PaperSizeAdapter;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.model.PaperSizeModel;
import vn.valbetia.servicehour.presentation.view.activity.setup_print_client.PrintClientSetting;
import vn.valbetia.servicehour.presentation.view.dialog.DialogPrinterInputIp;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.DevicePrintAdapter;
import vn.valbetia.servicehour.service.socket.IpAddressHelper;
import vn.valbetia.servicehour.service.socket.SocketClientService;
import vn.valbetia.servicehour.task.ApplicationTask;
import vn.valbetia.servicehour.task.BlueToothService;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.LanPrinter;
import vn.valbetia.servicehour.task.print.epson_printer.EpsonDeviceModel;

public class PrinterSettingsFragment extends BaseFragment implements PrinterSettingsContract.PrinterSettingsFragmentView {

    /**
     * Codes for the action button's modes. changeStateButtonSave maps each to a label; any other
     * value, including STATE_BUTTON_CLOSE, falls through to the close label and the close action.
     */
    public static final int STATE_BUTTON_SAVE = 1;
    public static final int STATE_BUTTON_TEST = 2;
    public static final int STATE_BUTTON_CLOSE = 3;
    public static final int STATE_BUTTON_START = 4;
    public static final int STATE_BUTTON_STOP = 5;
    /**
     * Mode the action button is in. It starts at close, so a click before any state change calls
     * actionClose.
     */
    public int currentButtonButtonSave = STATE_BUTTON_CLOSE;
    @BindView(R.id.pv_fragment_printer_settings_loading)
    ProgressView mLoading;
    /**
     * Obtained through a static getInstance in setControl. It owns the printer, paper size and
     * Bluetooth lists that the adapters render, so the adapters and the presenter share the same
     * list objects.
     */
    private PrinterSettingsFragmentPresenter mPresenter;
    @BindView(R.id.lnl_fragmnet_printer_settings_area_image)
    LinearLayout lnlAreaImage;
    @BindView(R.id.lnl_fragment_printer_settings_area_dynamic)
    LinearLayout lnlAreaDynamic;
    @BindView(R.id.lnl_fragment_printer_settings_content_master)
    LinearLayout lnlContentMaster;
    @BindView(R.id.sw_fragment_printer_settings_control)
    Switch swControl;
    @BindView(R.id.lnl_fragment_printer_settings_area_connect)
    LinearLayout lnlAreaConnect;
    @BindView(R.id.lnl_fragment_printer_settings_area_paper)
    LinearLayout lnlAreaPaper;
    @BindView(R.id.lnl_fragment_printer_settings_area_center_button)
    LinearLayout lnlAreaCenterButton;
    /**
     * Panel filled by showInfoDeviceSelect; every hideTo... method hides it again.
     */
    @BindView(R.id.lnl_fragment_printer_settings_area_info_after_save)
    LinearLayout lnlAreaInfoAfterSave;
    @BindView(R.id.lnl_fragment_printer_settings_area_stick)
    LinearLayout lnlAreaStick;


    @BindView(R.id.tv_fragment_printer_settings_port)
    TextView tvPortSelect;
    @BindView(R.id.tv_fragment_printer_settings_adress)
    TextView tvAdressDeviceSelect;
    @BindView(R.id.tv_fragment_printer_settings_name_device_select)
    TextView tvNameDeviceSelect;

    //Adapter
    private PrinterAdapter printerAdapter;
    private PaperSizeAdapter paperSizeAdapter;
    private BluetoothDeviceAdapter bluetoothDeviceAdapter;

    /**
     * Shared by the remote-device and local-device scan paths. Its click listener is attached once
     * in setEvents, and each scan only swaps its models.
     */
    DevicePrintAdapter devicePrintAdapter;

    @BindView(R.id.tv_fragment_printer_settings_name_device)
    TextView tvNameDevice;
    @BindView(R.id.rv_fragment_printer_settings_list)
    RecyclerView rvList;
    @BindView(R.id.rl_fragment_printer_settings_area_list)
    RelativeLayout rlAreaList;
    @BindView(R.id.iv_fragment_print_settings_image)
    ImageView ivImage;
    @BindView(R.id.btn_fragment_printer_settings_usb)
    Button btnSetupUsb;
    @BindView(R.id.btn_fragment_printer_settings_scan)
    Button btnScan;
    @BindView(R.id.spn_fragment_printer_settings_type_printer)
    Spinner spnTypePrinter;
    @BindView(R.id.spn_fragment_printer_settings_page_size)
    Spinner spnPageSize;
    @BindView(R.id.btn_fragment_printer_settings_config_advanced)
    Button btnConfigAdvanced;
    @BindView(R.id.btn_fragment_printer_settings_socket_local)
    Button btnClientSetting;
    @BindView(R.id.btn_fragment_printer_settings_save)
    Button btnSave;
    @BindView(R.id.btn_fragment_printer_settings_enter_ip)
    Button btnEnterIp;

    //Memory
    private int typeSettingsPrinter;
    /**
     * Created by setHandler just before the first BlueToothService is built, because the service
     * receives it at construction.
     */
    public Handler mhandler;

    /**
     * Created on the first Bluetooth device tap or Bluetooth scan. The handler sets it back to
     * null after a connection result, so a later tap or scan builds a fresh service.
     */
    BlueToothService mBTService = null;

    /**
     * Receives results from the LanPrinter built in setControl. msg.obj must be a
     * LanPrinter.ResultPrinter or the cast fails. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    final Handler handlerLanPrinter = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LanPrinter.ResultPrinter result = (LanPrinter.ResultPrinter) msg.obj;
            // signal 0 means the print failed
            if (result.signal == 0) {
                MyApp.getInstance().showToast(MyApp.getAppContext().getResources().getString(R.string.message_error_print), Toast.LENGTH_LONG);
            }
            return false;
        }
    });


    /**
     * Reads the settings type stored by newInstance (0 if the key is absent) and hands it to the
     * presenter, then fills the printer list. It must run after setControl, because printerAdapter
     * is created there and wraps this same list. getDataSave runs before the adapter is notified.
     */
    private void getData() {
        Bundle bundle = getArguments();
        typeSettingsPrinter = bundle.getInt("Type_Settings", 0);

        mPresenter.setTypePrinter(typeSettingsPrinter);
        //get list printer
        mPresenter.listPrinter.addAll(PrinterSettingsUtil.getListPrinter(getContext()));
        mPresenter.getDataSave();

        printerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the code under Type_Settings, the key getData reads back.
     */
    public static PrinterSettingsFragment newInstance(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("Type_Settings", code);
        PrinterSettingsFragment fragment = new PrinterSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Builds the presenter and every adapter that getData and setEvents use afterward. The child
     * fragment manager and host activity are handed to the presenter here.
     */
    private void setControl() {
        //control fragment
        mPresenter = PrinterSettingsFragmentPresenter.getInstance(getContext(), this);
        mPresenter.fragmentManager = getChildFragmentManager();
        mPresenter.activity = getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        // One new list is given to both the presenter and the Bluetooth adapter, so anything added
        // to mPresenter.bluetoothDeviceLists is what the adapter shows after a notify.
        mPresenter.bluetoothDeviceLists = new ArrayList<>();
        bluetoothDeviceAdapter = new BluetoothDeviceAdapter(getContext(), mPresenter.bluetoothDeviceLists);
        //device print adapter
        devicePrintAdapter = new DevicePrintAdapter(getActivity(), new ArrayList<>());

        printerAdapter = new PrinterAdapter(getContext(), R.layout.item_printer_adapter, mPresenter.listPrinter);
        spnTypePrinter.setAdapter(printerAdapter);

        paperSizeAdapter = new PaperSizeAdapter(getContext(), R.layout.item_printer_adapter, mPresenter.listPaperSize);
        spnPageSize.setAdapter(paperSizeAdapter);

        // The LAN scan callback is left empty. The handler passed here is the one that turns a
        // zero signal into an error toast.
        mPresenter.lanPrinter = new LanPrinter(handlerLanPrinter, new LanPrinter.OnReceiveIpFromLanScanListener() {
            @Override
            public void ReceiveIpFromLanScan(ArrayList<String> mListIpAddress) {
            }
        });
    }

    /**
     * Attaches every listener. It relies on the adapters from setControl and on
     * typeSettingsPrinter having been set by getData.
     */
    private void setEvents() {

        btnEnterIp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showDialogEnterIp();
            }
        });

        // Also fires when changeSwithControl calls setChecked with a different state, so
        // presenter-driven changes reach changeControl too.
        swControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.changeControl(isChecked, typeSettingsPrinter);
            }
        });

        // Moves the selected flag from the old index to the new one before telling the presenter,
        // which receives the new printer's type and the old index. Example: going from 0 to 2
        // clears item 0, sets item 2, stores 2, then calls changePrinter with item 2's type and 0.
        // Reselecting the same index clears and then sets the same item, so it stays selected and
        // changePrinter still runs.
        spnTypePrinter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                int positionOld = mPresenter.currentPrinterSelected;

                mPresenter.listPrinter.get(mPresenter.currentPrinterSelected).setSelected(false);
                mPresenter.listPrinter.get(position).setSelected(true);
                mPresenter.currentPrinterSelected = position;
                mPresenter.changePrinter(mPresenter.listPrinter.get(position).getType(), positionOld);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Unlike the printer spinner, this one ignores a reselect of the current index, so
        // setSelection from selectPaperSize with the same position does not reach changePaperSize.
        spnPageSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mPresenter.currentPaperSizeSelected != position) {
                    mPresenter.currentPaperSizeSelected = position;
                    mPresenter.changePaperSize(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnConfigAdvanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showConfigAdvance();
            }
        });
        // A tapped Bluetooth device becomes the pending choice. Its address and name go to the
        // presenter, and the button switches to save before any connection is attempted.
        bluetoothDeviceAdapter.setBluetoothDeviceAdapterListener(new BluetoothDeviceAdapter.BluetoothDeviceAdapterListener() {
            @Override
            public void onItemClickListener(BluetoothDevice bluetoothDevice) {
                String address = bluetoothDevice.getAddress();
                mPresenter.addressDevice = address;
                mPresenter.nameDevice = bluetoothDevice.getName();

                changeStateButtonSave(STATE_BUTTON_SAVE);
                setNamePrinter(mPresenter.nameDevice);

                if (mBTService == null) {
                    setHandler();
                    mBTService = new BlueToothService(getActivity(), mhandler);
                }

                // If Bluetooth is off, this tap only asks to open it and ends without connecting;
                // another tap is needed once it is on.
                if (!mBTService.IsOpen()) {
                    mBTService.OpenDevice();
                    return;
                }

                // already connected
                if (mBTService.getState() == 3)
                    return;

                // Drops any current link before connecting to the chosen address. The outcome
                // arrives later through mhandler.
                mBTService.DisConnected();
                mBTService.ConnectToDevice(mPresenter.addressDevice);

            }
        });

        btnSetupUsb.setOnClickListener(v -> {
            mPresenter.setupUsb();
        });

        // Shows the list area, then fills the RecyclerView according to the selected printer's
        // type. A type not listed below leaves the list visible with whatever adapter it already
        // had.
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideToShowList();

                // The type is read from the entry the printer spinner listener last marked through
                // currentPrinterSelected.
                int type = mPresenter.listPrinter.get(mPresenter.currentPrinterSelected).getType();
                switch (type) {
                    case 1:
                    case 2:
                    case 7:
                    case 16:
                        // These four types share the Bluetooth path.
                        rvList.setAdapter(bluetoothDeviceAdapter);
                        try {
                            if (mBTService == null) {
                                setHandler();
                                mBTService = new BlueToothService(getActivity(), mhandler);
                            }

                            // The discovery listener is attached on every scan, as a service
                            // created by a device click carries none.
                            mBTService.setOnReceive(new BlueToothService.OnReceiveDataHandleEvent() {
                                @Override
                                public void OnReceive(BluetoothDevice mmDevice) {
                                    if (mmDevice != null) {
                                        mPresenter.bluetoothDeviceLists.add(mmDevice);
                                        bluetoothDeviceAdapter.notifyDataSetChanged();
                                    }
                                }

                            });

                            // When Bluetooth is off, the list is neither cleared nor refilled;
                            // only OpenDevice is called.
                            if (!mBTService.IsOpen()) {
                                mBTService.OpenDevice();
                                return;
                            }
                            // Bonded devices are listed first. Devices found by discovery are
                            // appended later by the receive listener set above, which notifies the
                            // adapter after each one.
                            mPresenter.bluetoothDeviceLists.clear();
                            mPresenter.bluetoothDeviceLists.addAll(mBTService.GetBondedDevice());

                            // ScanDevice runs on a new thread, so this click handler returns
                            // straight away.
                            new Thread() {
                                @Override
                                public void run() {
                                    mBTService.ScanDevice();
                                }
                            }.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 10:
                        // Fetches devices remotely and marks the one whose id equals the MAC of
                        // the first saved printer for this settings type, but only if that
                        // printer's connection type is "10". Example: a saved MAC AB with model
                        // ids [X, AB] gives position 1. If nothing matches, -1 is passed. With
                        // several matches the last one wins. A failure is ignored and leaves the
                        // list as it was.
                        RepositoryOrder.getInstance().getListDevice(new DataSourceOrder.OnGetListDeviceListener.OnGetDevices() {
                            @Override
                            public void getSuccess(List<DeviceDataModel> models) {

                                // The settings type is queried as a string; for example, type 2
                                // looks up "2".
                                List<PrinterModel> savePrinters = WorkWithDb.getInstance().getListPrinter(mPresenter.typePrinterSettings + "");
                                int position = -1;
                                if (savePrinters != null && savePrinters.size() > 0) {
                                    PrinterModel printerModel = savePrinters.get(0);
                                    if (printerModel.getType_connect().equals("10")) {

                                        for (int i = 0; i < models.size(); i++) {
                                            if (models.get(i).getDeviceId().equals(printerModel.getMac())) {
                                                position = i;
                                            }
                                        }
                                    }
                                }

                                // The models are copied into a List<Object> because setmModels
                                // takes that type.
                                List<Object> deviceDataModels = new ArrayList<>();
                                deviceDataModels.addAll(models);
                                devicePrintAdapter.setmModels(deviceDataModels, position);
                                rvList.setAdapter(devicePrintAdapter);
                            }

                            @Override
                            public void onFailed(String message) {

                            }
                        });
                        break;
                    case 13:
                        // Built fresh on every scan, so an id written into an entry below does not
                        // carry over to the next scan.
                        List<DeviceDataModel> deviceDataModels = new ArrayList<>();
                        deviceDataModels.add(new DeviceDataModel("1", "POS-80C", "USB", true));
                        deviceDataModels.add(new DeviceDataModel("4", "POS-80C", "Bixolon USB", true));
                        deviceDataModels.add(new DeviceDataModel("2", "", "Lan", true));
                        deviceDataModels.add(new DeviceDataModel("3", "", "Bixolon Lan", true));

                        int positionType = -1;

                        //Get current config print
                        PrinterModel printerModel = PrinterSettingsUtil.getCurrentPrinter(mPresenter.typePrinterSettings);
                        if (printerModel != null) {
                            int index = 0;
                            for (DeviceDataModel deviceDataModel : deviceDataModels) {
                                String savedDeviceType = GetDataToCommunicate.convertObjectToString(printerModel.getMemo_1());
                                if (deviceDataModel.getDeviceType().equals(savedDeviceType) && !TextUtils.isEmpty(savedDeviceType)) {
                                    deviceDataModel.setDeviceId(GetDataToCommunicate.convertObjectToString(printerModel.getMemo_2()));
                                    positionType = index;
                                    mPresenter.devicePrint = deviceDataModel;
                                    break;
                                }
                                index++;
                            }
                        }

                        List<Object> devices = new ArrayList<>();
                        devices.addAll(deviceDataModels);
                        devicePrintAdapter.setmModels(devices, positionType);
                        rvList.setAdapter(devicePrintAdapter);
                        break;
                }
            }
        });

        // Tapping a device only records it and switches the button to save. Nothing is stored
        // until the save click calls actionSave.
        devicePrintAdapter.setOnDevicePrintAdapterListener(new DevicePrintAdapter.OnClickItemDevice() {
            @Override
            public void onClickItemDevice(DeviceDataModel deviceDataModel) {

                mPresenter.devicePrint = deviceDataModel;

                mPresenter.nameDevice = deviceDataModel.getDeviceName();

                setNamePrinter(deviceDataModel.getDeviceName());

                changeStateButtonSave(STATE_BUTTON_SAVE);
            }

            @Override
            public void onEpsonDeviceSelect(EpsonDeviceModel epsonDeviceModel) {

            }

            // The dialog result overwrites the entry's id in place, refreshes that row and makes
            // the entry the pending device. The port-aware callback does nothing.
            @Override
            public void onClickEditValue(DeviceDataModel deviceDataModel, int index) {
                DialogPrinterInputIp dialogPrinterInputIp = new DialogPrinterInputIp(getContext(), new DialogPrinterInputIp.OnReceiveInputIpListener() {
                    @Override
                    public void onReceiveInputIp(String ip) {
                        deviceDataModel.setDeviceId(ip);
                        mPresenter.devicePrint = deviceDataModel;


                        devicePrintAdapter.notifyItem(index, deviceDataModel);

                        mPresenter.nameDevice = deviceDataModel.getDeviceName();
                        setNamePrinter(deviceDataModel.getDeviceName());
                        changeStateButtonSave(STATE_BUTTON_SAVE);
                    }

                    @Override
                    public void onReceiveInputIpAndPort(String ip, String port) {

                    }
                });


                // Types "1" and "4" open the share-name input instead of the IP input. Both inputs
                // are seeded with the entry's current id.
                if (deviceDataModel.getDeviceType().equalsIgnoreCase("1") || deviceDataModel.getDeviceType().equalsIgnoreCase("4")) {
                    dialogPrinterInputIp.showInputShareName(deviceDataModel.getDeviceId());
                } else {
                    dialogPrinterInputIp.show(deviceDataModel.getDeviceId());
                }
            }
        });

        // Type 24 goes to the presenter's device picker. Otherwise the client setting screen opens
        // only while SocketClientService is not running (looked up by class name); if it is
        // running, a message dialog is shown instead.
        btnClientSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.listPrinter.get(mPresenter.currentPrinterSelected).getType() == 24) {
                    mPresenter.selectWindowDevicePrint();
                } else {
                    if (!IpAddressHelper.isServiceRunning(SocketClientService.class.getName())) {
                        Intent intent = PrintClientSetting.getCallingIntent(getContext());
                        startActivity(intent);
                    } else {
                        showDialogMessage(getResources().getString(R.string.attention_2), "Tắt dịch vụ trước khi sửa đổi");
                    }
                }
            }
        });

        // Dispatches on the stored mode, not the label. Any mode other than the four checked,
        // including close, runs actionClose.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int button = currentButtonButtonSave;
                if (button == STATE_BUTTON_SAVE) {
                    mPresenter.actionSave();
                    return;
                }

                if (button == STATE_BUTTON_TEST) {
                    mPresenter.actionTest();
                    return;
                }

                if (button == STATE_BUTTON_START) {
                    mPresenter.actionStartService();
                    return;
                }

                if (button == STATE_BUTTON_STOP) {
                    mPresenter.actionStopService();
                    return;
                }

                mPresenter.actionClose();

            }
        });

    }

    /**
     * Builds the handler given to BlueToothService. Only messages whose what is 1 are handled, and
     * they branch on arg1. arg1 4 is ignored. arg1 5 shows the connection-error toast and drops
     * the service, but only when the top activity is DetailConfigPrinterActivity. arg1 6 always
     * shows the success toast and drops the service.
     */
    @SuppressLint("HandlerLeak")
    private void setHandler() {
        // Built with the no-argument constructor from click listeners on the main thread, so it
        // uses the main looper.
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        switch (msg.arg1) {
                            case 4:
                                break;
                            case 5:
                                try {
                                    // A missing activity or resources throws a
                                    // NullPointerException here, which is caught and printed.
                                    if (ApplicationTask.getActivityClassName().equals(DetailConfigPrinterActivity.class.getName())) {
                                        CustomToast.customToast(getResources().getString(R.string.message_error_connection), getActivity());
                                        if (mBTService != null) {
                                            mBTService.DisConnected();
                                            mBTService = null;
                                        }
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 6:
                                try {

                                    // The service is dropped even after a successful connection,
                                    // so a later tap or scan builds a new one.
                                    CustomToast.customToast(getResources().getString(R.string.message_success_connection), getActivity());
                                    if (mBTService != null) {
                                        mBTService.DisConnected();
                                        mBTService = null;
                                    }
                                } catch (NullPointerException e) {
                                    Log.e("ERROR", "NullPointerException in setHandler" + e);
                                }
                                break;
                        }
                        break;
                }
            }
        };
    }

    /**
     * Replaces the contents in place rather than swapping the list, because paperSizeAdapter holds
     * this same list object.
     */
    @Override
    public void changeDataPaperSize(List<PaperSizeModel> list) {
        mPresenter.listPaperSize.clear();
        mPresenter.listPaperSize.addAll(list);
        paperSizeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The @BindView fields are null until ButterKnife.bind runs, so setControl and every view
        // method must come after this.
        View view = inflater.inflate(R.layout.fragment_printer_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception is printed and swallowed, including one from a presenter that was never
        // created.
        try {
            mPresenter.compositeDisposable.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setControl creates the presenter and adapters, getData fills them, and setEvents attaches
     * listeners afterward. Swapping this order would touch null adapters.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setControl();
        getData();
        setEvents();
    }

    /**
     * The label and the stored mode change together, so the text always matches what the next
     * click does. Unknown values get the close label.
     */
    @Override
    public void changeStateButtonSave(int type) {
        if (type == STATE_BUTTON_SAVE) {
            btnSave.setText(getResources().getString(R.string.save));
            currentButtonButtonSave = type;
        } else if (type == STATE_BUTTON_TEST) {
            btnSave.setText(getResources().getString(R.string.print_sample));
            currentButtonButtonSave = type;
        } else if (type == STATE_BUTTON_START) {
            btnSave.setText(getResources().getString(R.string.start_service));
            currentButtonButtonSave = type;
        } else if (type == STATE_BUTTON_STOP) {
            btnSave.setText(getResources().getString(R.string.stop_service));
            currentButtonButtonSave = type;
        } else {
            btnSave.setText(getResources().getString(R.string.close));
            currentButtonButtonSave = type;
        }
    }

    @Override
    public void changeSwithControl(boolean isOn) {
        if (isOn) {
            swControl.setChecked(true);
        } else {
            swControl.setChecked(false);
        }
    }

    /**
     * The three hideTo... methods below each show one of the image, list and sticker panels and
     * hide the rest along with the saved-info panel. This method hides all four.
     */
    @Override
    public void hideAllListAndImage() {
        lnlAreaImage.setVisibility(View.GONE);
        rlAreaList.setVisibility(View.GONE);
        lnlAreaStick.setVisibility(View.GONE);
        lnlAreaInfoAfterSave.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE, unlike GONE, keeps the space of the hidden areas. The delayed transition animates
     * the change within lnlContentMaster.
     */
    @Override
    public void hideContentSettings() {
        TransitionManager.beginDelayedTransition(lnlContentMaster);
        lnlAreaConnect.setVisibility(View.INVISIBLE);
        lnlAreaPaper.setVisibility(View.INVISIBLE);
        lnlAreaCenterButton.setVisibility(View.INVISIBLE);
        lnlAreaDynamic.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoading.stop();
    }

    @Override
    public void hideToShowImage() {
        lnlAreaImage.setVisibility(View.VISIBLE);
        rlAreaList.setVisibility(View.GONE);
        lnlAreaStick.setVisibility(View.GONE);
        lnlAreaInfoAfterSave.setVisibility(View.GONE);
    }

    @Override
    public void hideToShowList() {
        lnlAreaImage.setVisibility(View.GONE);
        rlAreaList.setVisibility(View.VISIBLE);
        lnlAreaStick.setVisibility(View.GONE);
        lnlAreaInfoAfterSave.setVisibility(View.GONE);
    }

    @Override
    public void hideToShowStick() {
        rlAreaList.setVisibility(View.GONE);
        lnlAreaImage.setVisibility(View.GONE);
        lnlAreaStick.setVisibility(View.VISIBLE);
        lnlAreaInfoAfterSave.setVisibility(View.GONE);
    }

    /**
     * The null check allows calls that arrive before setControl has created the adapter.
     */
    @Override
    public void notifyDataPaperSize() {
        if (paperSizeAdapter != null)
            paperSizeAdapter.notifyDataSetChanged();
    }

    /**
     * setSelection triggers the spinner listener, which skips a repeat of the current index for
     * paper size.
     */
    @Override
    public void selectPaperSize(int position) {
        spnPageSize.setSelection(position);
    }

    /**
     * Triggers the printer spinner listener, which moves the selected flag and calls
     * changePrinter.
     */
    @Override
    public void selectPrinter(int position) {
        spnTypePrinter.setSelection(position);
    }

    @Override
    public void setBitmapToViewImage(Bitmap bitmap) {
        ivImage.setImageBitmap(bitmap);
    }

    /**
     * Keeps the shown name and presenter.nameDevice equal. Null and empty input both become an
     * empty string.
     */
    @Override
    public void setNamePrinter(String name) {
        if (!TextUtils.isEmpty(name)) {
            tvNameDevice.setText(name);
            mPresenter.nameDevice = name;
        } else {
            tvNameDevice.setText("");
            mPresenter.nameDevice = "";
        }
    }

    /**
     * Previews the sticker for the selected paper size. Only paper type 3 proceeds; any other type
     * shows an alert and returns. One of three layouts is chosen by a case-insensitive name match,
     * so "25x15" also picks the third. An unknown name falls back to the 30x40 layout.
     */
    @Override
    public void setStickToView() {
        PaperSizeModel paperSizeModel = mPresenter.listPaperSize.get(mPresenter.currentPaperSizeSelected);
        if (paperSizeModel.getTypePaper() != 3 /*là loại máy in stick*/) {
            showToastAlert("Đây không thuộc loại máy in stick");
            return;
        }

        // All three layouts are hidden first, so exactly one is visible after the checks below.
        View v4x3 = getView().findViewById(R.id.layout_sticker_4x3);
        View v5x3 = getView().findViewById(R.id.layout_sticker_5x3);
        View v25x15 = getView().findViewById(R.id.layout_sticker_25x15);
        v4x3.setVisibility(View.GONE);
        v5x3.setVisibility(View.GONE);
        v25x15.setVisibility(View.GONE);

        if (paperSizeModel.getNamePaperSize().equalsIgnoreCase("30x40")) {
            v4x3.setVisibility(View.VISIBLE);
        } else if (paperSizeModel.getNamePaperSize().equalsIgnoreCase("30x50")) {
            v5x3.setVisibility(View.VISIBLE);
        } else if (paperSizeModel.getNamePaperSize().equalsIgnoreCase("25X15")) {
            v25x15.setVisibility(View.VISIBLE);
        } else {
            v4x3.setVisibility(View.VISIBLE);
        }

        TextView tvStickerTableName = (TextView) getView().findViewById(R.id.tv_sticker_table);
        TextView stckerShopName = (TextView) getView().findViewById(R.id.tv_sticker_shop_name);
        TextView stckerTime = (TextView) getView().findViewById(R.id.tv_sticker_time);
        LinearLayout stickerPrice = (LinearLayout) getView().findViewById(R.id.ln_sticker_price);
        LinearLayout orderCode = (LinearLayout) getView().findViewById(R.id.ll_order_code);
        TextView tvStickerPhoneNumber = (TextView) getView().findViewById(R.id.tv_sticker_phone_number);
        TextView tvPhoneNumberLabel = (TextView) getView().findViewById(R.id.tv_phone_number_label);

        // Each optional field follows a stored boolean. Price and shop name show when the
        // preference is unset; the other fields stay hidden.
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_TABLE_NAME", false)) {
            tvStickerTableName.setVisibility(View.VISIBLE);
        } else {
            tvStickerTableName.setVisibility(View.GONE);
        }
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_PRICE", true)) {
            stickerPrice.setVisibility(View.VISIBLE);
        } else {
            stickerPrice.setVisibility(View.GONE);
        }
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_SHOP_NAME", true)) {
            stckerShopName.setVisibility(View.VISIBLE);
        } else {
            stckerShopName.setVisibility(View.GONE);
        }
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_TIME", false)) {
            stckerTime.setVisibility(View.VISIBLE);
        } else {
            stckerTime.setVisibility(View.GONE);
        }
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_ORDER_CODE", false)) {
            orderCode.setVisibility(View.VISIBLE);
        } else {
            orderCode.setVisibility(View.GONE);
        }

        // The phone number and its label share one setting, so they appear and hide together.
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_SHOP_PHONE_NUMBER", false)) {
            tvStickerPhoneNumber.setVisibility(View.VISIBLE);
            tvPhoneNumberLabel.setVisibility(View.VISIBLE);
        } else {
            tvStickerPhoneNumber.setVisibility(View.GONE);
            tvPhoneNumberLabel.setVisibility(View.GONE);
        }
    }

    /**
     * These show/hide toggles use GONE, so a hidden button frees its space in the layout.
     */
    @Override
    public void showButtonConfigAdvance(boolean isShow) {
        if (isShow) {
            btnConfigAdvanced.setVisibility(View.VISIBLE);
        } else {
            btnConfigAdvanced.setVisibility(View.GONE);
        }
    }

    @Override
    public void showButtonEnterIp(boolean isShow) {
        if (isShow) {
            btnEnterIp.setVisibility(View.VISIBLE);
        } else {
            btnEnterIp.setVisibility(View.GONE);
        }
    }

    @Override
    public void showButtonScan(boolean isShow) {
        if (isShow) {
            btnScan.setVisibility(View.VISIBLE);
        } else {
            btnScan.setVisibility(View.GONE);
        }
    }

    @Override
    public void showButtonSettupUsb(boolean isShow) {
        if (isShow) {
            btnSetupUsb.setVisibility(View.VISIBLE);
        } else {
            btnSetupUsb.setVisibility(View.GONE);
        }
    }

    @Override
    public void showButtonSocketSetting(boolean isShow) {
        if (isShow) {
            btnClientSetting.setVisibility(View.VISIBLE);
        } else {
            btnClientSetting.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContentSettings() {
        TransitionManager.beginDelayedTransition(lnlContentMaster);
        lnlAreaConnect.setVisibility(View.VISIBLE);
        lnlAreaPaper.setVisibility(View.VISIBLE);
        lnlAreaCenterButton.setVisibility(View.VISIBLE);
        lnlAreaDynamic.setVisibility(View.VISIBLE);
    }

    /**
     * A single button with no listener, so it only dismisses the dialog.
     */
    @Override
    public void showDialogMessage(String title, String context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(context);
        builder.setNegativeButton(getResources().getString(R.string.button_text_allow), null);
        builder.show();
    }

    /**
     * Shows the saved-info panel without hiding the others; the next hideTo... call hides it
     * again.
     */
    @Override
    public void showInfoDeviceSelect(String name, String address, String port) {
        lnlAreaInfoAfterSave.setVisibility(View.VISIBLE);

        tvNameDeviceSelect.setText(name);
        tvAdressDeviceSelect.setText(address);
        tvPortSelect.setText(port);
    }

    @Override
    public void showLoading() {
        mLoading.start();
    }

    @Override
    public void showToastAlert(String content) {
        CustomToast.customToast(getContext(), content, 0);
    }

}
