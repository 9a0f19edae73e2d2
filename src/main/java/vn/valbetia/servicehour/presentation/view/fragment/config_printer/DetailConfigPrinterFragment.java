/*
 * Lets the user choose how one printer role, given by the int "type" argument, is connected: pick
 * or enter the device, set the paper width, save the choice into the local printer table and send
 * a test print. onCreateView builds the connection and paper lists, restores the first stored row
 * of this role into both spinners, and then attaches the listeners. The connection spinner turns a
 * row position into the connection code TYPE_CONNECT, and scanning, saving, the advanced dialogs
 * and the test print all switch on that code. Device data arrives by several paths: Bluetooth scan
 * callbacks into mNewDevicesArrayAdapter, LAN scan results through ReceiveIpFromLanScan, the
 * address dialog callbacks, broadcasts into receiverBixolon, and Epson discovery into
 * devicePrintAdapter. The fields lanAddressIp, addressDevice, devicePrint, paperWidth and
 * isLanChoose are shared by these paths and read by save(), which writes the row and then uploads
 * every stored printer.
 */
package vn.valbetia.servicehour.presentation.view.fragment.config_printer;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.rey.material.widget.ProgressView;

import java.io.ByteArrayOutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.PrinterUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ChangeLanguageModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.remote.model.print.DeviceDataModel;
import vn.valbetia.servicehour.data.repository.order.DataSourceOrder;
import vn.valbetia.servicehour.data.repository.order.RepositoryOrder;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.gcm.ConnectionDetector;
import vn.valbetia.servicehour.presentation.server_interface.SendFile;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.DialogUtils;
import vn.valbetia.servicehour.presentation.view.activity.DetailConfigPrinterActivity;
import vn.valbetia.servicehour.presentation.view.activity.print_setting.PrintSetting;
import vn.valbetia.servicehour.presentation.view.adapter.prints.ScanningPrinterAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.DialogPrinterInputIp;
import vn.valbetia.servicehour.presentation.view.dialog.DialogSetupStickerPrinterX350B;
import vn.valbetia.servicehour.presentation.view.dialog.DialogTimeoutAdvance;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.DialogConfig.CustomSelectSpinner;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.DialogConfig.DialogEditWidthPaper;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.DialogConfig.DialogSetupBluetoothAdvance;
import vn.valbetia.servicehour.service.PrintServiceCustom;
import vn.valbetia.servicehour.task.ApplicationTask;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.BlueToothService;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.EncodeDecode;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.encoder.QRCodeEncoder;
import vn.valbetia.servicehour.task.print.BixolonPrinter;
import vn.valbetia.servicehour.task.print.GeneralUsbPrinter;
import vn.valbetia.servicehour.task.print.LanPrinter;
import vn.valbetia.servicehour.task.print.PCPrinter;
import vn.valbetia.servicehour.task.print.PrintStickerUsbXprinter;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.print.PrinterSocket;
import vn.valbetia.servicehour.task.print.StartPrinter.Bluetooth.StarBluetoothPrinter;
import vn.valbetia.servicehour.task.print.StartPrinter.Bluetooth.StarmPOPBluetoothPrinter;
import vn.valbetia.servicehour.task.print.StartPrinter.Lan.StarLanPrinter;
import vn.valbetia.servicehour.task.print.StartPrinter.OnStartPrinterListener;
import vn.valbetia.servicehour.task.print.StartPrinter.Usb.StartUsbPrinter;
import vn.valbetia.servicehour.task.print.epson_printer.EpsonDeviceModel;
import vn.valbetia.servicehour.task.print.epson_printer.EpsonPrinterLanUtil;
import vn.valbetia.servicehour.task.print.genera_bluetooth_print.GeneralBtService;
import vn.valbetia.servicehour.task.print.gprinter.GprinterUtils;
import vn.valbetia.servicehour.task.print.print_text.FormatPrintText;
import vn.valbetia.servicehour.task.print.starpos_b06.StarPosB06;
import vn.valbetia.servicehour.task.print.starpos_b06.StarPosPrinterManager;
import vn.valbetia.servicehour.task.print.sunmi_printer.utils.AidlUtil;
import vn.valbetia.servicehour.task.print.sunmi_printer.utils.PrinterCallback;
import vn.valbetia.servicehour.task.print.xprinter.ServiceXPrinterUtil;
import vn.valbetia.servicehour.task.print.zkc_printer.AidZkcUtil;
import vn.valbetia.servicehour.task.round_printer.print_task.OnPrinterListener;

public class DetailConfigPrinterFragment extends BaseFragment implements LanPrinter.OnReceiveIpFromLanScanListener,
        DialogPrinterInputIp.OnReceiveInputIpListener {

    /**
     * Port used for PC and socket printing when no port is stored or typed; the address dialog is
     * prefilled with it when no row exists, and setPrinterValue stores it when no port argument is
     * given.
     */
    public static final String DEFAULT_PORT_PRINT_PC = "80";
    public static final int  MESSAGE_READ  = 2;
    public static final int  MESSAGE_WRITE = 3;
    public static final int  MESSAGE_STATE_CHANGE = 1;

    private static Object LOCK = new Object();
    @BindView(R.id.spn_fragment_detail_config_printer)
    protected Spinner spinnerConnection;
    @BindView(R.id.layout_scan_device_config)
    LinearLayout layoutScan;

    @BindView(R.id.iv_generate_qr_code_test)
    ImageView ivQRcode;
    @BindView(R.id.btn_fragment_detail_config_printer_scan)
    protected Button btnScan;
    ArrayAdapter<String> connectionAdapter;
    @BindView(R.id.btn_fragment_detail_input)
    protected Button btnInput;
    @BindView(R.id.btn_fragment_detail_config_printer_test_print)
    protected Button btnTestPrint;
    @BindView(R.id.container_input_ip)
    LinearLayout containerInputIp;
    @BindView(R.id.fragment_detail_printer_select_container)
    protected LinearLayout containers;
    @BindView(R.id.ln_container2)
    protected LinearLayout containers2;

    @BindView(R.id.rv_scanning_devices)
    protected RecyclerView rvDevices;
    @BindView(R.id.btn_fragment_detail_config_printer_save)
    protected Button btnSave;
    @BindView(R.id.switch_fragment_detail_config_printer)
    protected Switch mSwitch;
    @BindView(R.id.textView37)
    protected TextView tvStatusPrinter;
    @BindView(R.id.spn_fragment_detail_config_printer_select_device)
    protected EditText edtName;
    @BindView(R.id.spn_fragment_detail_config_printer_paper_width)
    protected CustomSelectSpinner spinnerPaperWidth;
    @BindView(R.id.lst_printer_scan)
    protected ListView lstScan;
    @BindView(R.id.pv_fragment_detail_config_printer)
    ProgressView mPVConnect;
    @BindView(R.id.pgv_scan_config)
    ProgressView mProgressView;
    @BindView(R.id.pv_fragment_detail_config_printer_scanning)
    ProgressView progressView;
    @BindView(R.id.tv_advance_setup_sticker)
    TextView tvSetupSticker;
    @BindView(R.id.tv_setup_print_sticker_x350b)
    TextView tvSetupStickerPrinterX350B;
    /**
     * Sticker preview layout shown now; it is hidden before another preview is chosen and on every
     * connection change, and stays null until setupStickerTemplate first runs with the sticker
     * sizes loaded.
     */
    View layoutSticker;
    View viewLayout;

    /**
     * Views inside the current sticker preview, looked up again from layoutSticker each time the
     * preview changes, so they always belong to the visible layout.
     */
    LinearLayout lnStickerPrice, llOrderCode;
    TextView tvStickerTable, tvStickerTime, tvStickerShopName, tvPhoneNumber, tvPhoneNumberLabel;
    @BindView(R.id.tv_number_term)
    TextView tvOrderCode;

    /**
     * Printer role read from the "type" argument. It selects which stored rows are read and
     * written, and only roles 0 and 1 get the two extra connection rows at positions 9 and 10.
     */
    protected int type;
    /**
     * Paper width used by saves and test prints. 72 matches the first paper row, 48 the second and
     * 63 the third; any other value belongs to a custom row. Prints pass it times eight, 576 for
     * 72.
     */
    private int paperWidth = 72;
    /**
     * Connection code of the selected row. For roles 0 and 1 it equals the row position; for other
     * roles positions from 9 up map to position plus two, so each code means the same printer kind
     * for every role.
     */
    private int TYPE_CONNECT = 0;
    /**
     * 1 while the switch is on and 0 when off; every save and status update copies it into the
     * stored row, and the duplicate check only compares rows whose status is 1.
     */
    protected int status = 1;
    /**
     * Set once a LAN address, PC device or discovered printer is chosen or typed. save() writes
     * LAN codes only while it is true, and both scan() and every connection change reset it to
     * false.
     */
    private boolean isLanChoose = false;
    /**
     * Guards the custom-width dialog. After a width is picked the code selects the custom row
     * itself; this flag makes that second selection event skip the dialog and set the flag back to
     * true.
     */
    private boolean onSpSelectedClickItem = true;
    /**
     * QR bitmap built by inputQrImage and shown in ivQRcode; the test print sends it, and the test
     * print button does nothing while it is still null.
     */
    private Bitmap bitmap;
    private ArrayList<String> listConnection;
    private ArrayList<String> listPaperWidth;
    private String TAG = DetailConfigPrinterFragment.class.getSimpleName();
    private BixolonPrinter bixolonPrinter;
    /**
     * Created in onCreateView with this fragment as its scan listener and handlerLanPrinter as the
     * handler for print results.
     */
    private LanPrinter lanPrinter;

    /**
     * Paired Bluetooth devices read during the last Bluetooth scan.
     */
    private Set<BluetoothDevice> devices;
    /**
     * Bluetooth address cut from the last tapped list row; save() refuses to store a Bluetooth
     * code while it is empty, and the Bluetooth test prints send to it.
     */
    private String addressDevice = "";
    /**
     * Position of the last tapped row in lstScan; save() reads that row back to split it into the
     * device name and address.
     */
    private int index;

    public BlueToothService mBTService = null;
    /**
     * Handler built by processHandlerMessage that ends the scan UI; the Bluetooth receive callback
     * and the list tap post messages to it.
     */
    public Handler handler = null;
    /**
     * Name saved for LAN and PC printers, taken from the selected connection row or from a
     * discovered printer's model name.
     */
    private String DEVICE_NAME = "";
    /**
     * Address typed in the dialog, tapped in the scan list, restored from the mac column or taken
     * from a discovered printer; LAN, PC, socket and sticker LAN prints all send to it.
     */
    private String lanAddressIp = "";

    ArrayAdapter<String> paperAdapter;
    /**
     * Rows of lstScan. Bluetooth rows hold "name\naddress" so the address can be cut from the end;
     * rows from a LAN scan or a stored non-Bluetooth printer hold only the address.
     */
    private ArrayAdapter<String> mNewDevicesArrayAdapter = null;
    /**
     * Rows shown by scanningPrinterAdapter; each scan-result broadcast replaces it with a new list
     * before handing it to the adapter.
     */
    private List<Object> objects = new ArrayList<>();
    private ScanningPrinterAdapter scanningPrinterAdapter;
    /**
     * Receives scan results sent under the SIGNAL_FROM_BIXOLON_DEVICE_RETURN_DATA action. The int
     * extra PRINT_RETURN_DATA picks the payload: 1 carries one string of entries joined by '*', 2
     * carries a list of UsbDevice objects, and 0 changes nothing besides stopping the scan
     * progress view.
     */
    private BroadcastReceiver receiverBixolon = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (progressView != null) {
                progressView.stop();
            }

            int getData = intent.getExtras().getInt("vn.valbetia.servicehour.print.PRINT_RETURN_DATA");
            switch (getData) {
                case 0:

                    break;
                case 1:
                    try {
                        objects = new ArrayList<>();
                        String data = intent.getExtras().getString("vn.valbetia.servicehour.print.PRINT_RETURN_ARRAY");
                        if (data != null) {
                            // Splits on '*', so "A*B*C" gives three rows "A", "B" and "C". An
                            // empty or missing string still clears the rows, because objects was
                            // already replaced with an empty list.
                            StringTokenizer str = new StringTokenizer(data, "*");
                            ArrayList<String> list = new ArrayList<>();
                            while (str.hasMoreElements()) {

                                objects.add(str.nextElement().toString());
                            }
                        }
                        if (scanningPrinterAdapter != null) {
                            // The adapter gets the new rows together with the current connection
                            // code, so the rows are drawn for whichever code is selected when the
                            // broadcast arrives.
                            scanningPrinterAdapter.setObjects(objects, TYPE_CONNECT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        objects = new ArrayList<>();
                        String datab = intent.getExtras().getString("vn.valbetia.servicehour.print.PRINT_RETURN_ARRAY");
                        // Rows in this case come only from the parcelable USB list; when that list
                        // is missing the rows are cleared and stay empty.
                        ArrayList<UsbDevice> usbDevices = intent.getExtras().getParcelableArrayList("vn.valbetia.servicehour.print.PRINT_RETURN_ARRAY_USB");
                        if (usbDevices != null) {
                            for (UsbDevice usbDevice : usbDevices) {
                                objects.add(usbDevice);
                            }
                        }

                        if (scanningPrinterAdapter != null) {
                            scanningPrinterAdapter.setObjects(objects, TYPE_CONNECT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }


        }
    };
    /**
     * Sticker print helper for codes 11 and 15; each test print unbinds the previous helper's
     * service and builds a new one.
     */
    PrintStickerUsbXprinter printStickerUsbXprinter;
    /**
     * Handler passed to BlueToothService for connection-state messages. setHandler must run before
     * each new BlueToothService, because the service receives this field's value when it is built.
     */
    public Handler mhandler;
    /**
     * Receives results from LanPrinter; signal 0 shows the print error toast and other signals are
     * not acted on. Returning false leaves the message unconsumed.
     */
    final Handler handlerLanPrinter = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            final LanPrinter.ResultPrinter resultPrinter = (LanPrinter.ResultPrinter) msg.obj;
            switch (resultPrinter.signal) {
                case 0:
                    MyApp.getInstance().showToast(MyApp.getAppContext().getResources().getString(R.string.message_error_print), Toast.LENGTH_LONG);
                    break;
            }
            return false;
        }
    });

    /**
     * Device chosen in the PC or other-device list. Its type and id go into Memo_1 and Memo_2 when
     * a PC printer is saved, and codes 10 and 21 save its name and id; it starts as an empty model
     * so those paths have an object before any choice.
     */
    DeviceDataModel devicePrint = new DeviceDataModel();

    /**
     * Builds the fragment with the printer role stored in its arguments; onCreateView reads it
     * back with getArguments(), so the fragment must be created through this method.
     */
    public static DetailConfigPrinterFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        DetailConfigPrinterFragment fragment = new DetailConfigPrinterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the screen in a fixed order: lists before the adapters that wrap them, the Bluetooth
     * handlers before the service that uses them, and devicePrintAdapter before any branch that
     * scans into it. It then restores the stored row of this role into the spinners and visibility
     * state, fills the scan list with the stored device and attaches every listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewLayout = inflater.inflate(R.layout.fragment_detail_config_printer, container, false);
        ButterKnife.bind(this, viewLayout);
        type = getArguments().getInt("type");
        lstScan.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lanPrinter = new LanPrinter(this, handlerLanPrinter);
        setupStickerTemplate();

        // Restores the switch, its label, the name field and the panel visibility from the first
        // stored row; with no row the printer starts switched off with both panels hidden. A
        // database error is only printed and leaves the layout defaults.
        try {
            // This query keys on DetailConfigPrinterActivity.type, while the later reads in this
            // fragment key on its own type field.
            List<PrinterModel> data = PrinterUseCase.getPrintersByType(getDatabaseHelper().getPrinterDao(), DetailConfigPrinterActivity.type + "");

            if (data.size() > 0) {
                mSwitch.setChecked(ConvertIntegerToBoolean.convert(data.get(0).getStatus()));

                if (mSwitch.isChecked()) {
                    tvStatusPrinter.setText(getActivity().getResources().getString(R.string.on));
                } else tvStatusPrinter.setText(getActivity().getResources().getString(R.string.off));


                edtName.setText(data.get(0).getName());

                if (ConvertIntegerToBoolean.convert(data.get(0).getStatus())) {
                    containers.setVisibility(View.VISIBLE);
                    containers2.setVisibility(View.VISIBLE);
                } else {
                    containers.setVisibility(View.GONE);
                    containers2.setVisibility(View.GONE);

                }

            } else {
                mSwitch.setChecked(false);
                containers.setVisibility(View.GONE);
                containers2.setVisibility(View.GONE);

            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // setupUI attaches scanningPrinterAdapter to rvDevices; setupAdapterDevicePrint below
        // attaches devicePrintAdapter to the same view, and the later adapter is the one that
        // stays shown.
        setupUI();

        // The connection and paper lists must exist before setAdapterSpinner wraps them in
        // adapters, and the sticker and paper methods later read listPaperWidth.
        setDataForList();
        setAdapterSpinner();

        // Order matters here: mhandler must exist before the service is built with it, and handler
        // must exist before getBTService installs the callback that posts to it.
        setHandler();
        mBTService = new BlueToothService(getActivity(), mhandler);
        processHandlerMessage();
        getBTService();

        // With a stored row the paper list is rebuilt, the stored width selected, and the stored
        // connection code mapped back to a spinner row with the same two-row shift the connection
        // listener applies.
        List<PrinterModel> data = WorkWithDb.getInstance().getListPrinter(DetailConfigPrinterActivity.type + "");
        // Created before the restore branches because codes 10, 13 and 21 scan straight into
        // devicePrintAdapter while the screen opens.
        setupAdapterDevicePrint();
        if (data != null && data.size() > 0) {
            addListWidthPaper();
            paperAdapter.notifyDataSetChanged();
            // Example: a stored "63" selects the third row and sets paperWidth to 63, while "60"
            // appends a custom row and selects it.
            setSpinnerPaperWidth(data.get(0).getPaperSize());
            PrinterModel printerModel = data.get(0);
            // A stored code that does not parse counts as 0. A code with no row in the list for
            // this printer type, counting the two-row shift, falls back to "5" before the branches
            // below pick a spinner row.
            if (GetDataToCommunicate.parseStringToIntDefaultZero(printerModel.getType_connect()) >= listConnection.size() + ((type == 0 || type == 1) ? 0 : 2)) {
                // For both list lengths the bound is 23 (23 rows plus 0, or 21 rows plus 2), so a
                // stored "23" or higher becomes "5" and ends in the branch that selects row 5.
                printerModel.setType_connect("5");
            }
            // Worked case: role 2 with stored code "16" passes the bound, reaches the "16" branch
            // and selects row 14; the connection listener maps 14 back to 16 because 14 is at
            // least 9.
            if (printerModel.getType_connect().equals("0")) {
                spinnerConnection.setSelection(0);
                btnInput.setVisibility(View.VISIBLE);
                tvSetupSticker.setVisibility(View.VISIBLE);

            } else if (printerModel.getType_connect().equals("23")) {
                if (type == 0 || type == 1) {
                    spinnerConnection.setSelection(23);
                } else {
                    spinnerConnection.setSelection(21);
                }
                tvSetupSticker.setVisibility(View.GONE);
                lanAddressIp = printerModel.getMac();
                btnInput.setVisibility(View.VISIBLE);
                tvSetupSticker.setVisibility(View.VISIBLE);
            } else if (printerModel.getType_connect().equals("20")) {
                // Print socket
                if (type == 0 || type == 1) {
                    spinnerConnection.setSelection(20);
                } else {
                    spinnerConnection.setSelection(18);
                }
                tvSetupSticker.setVisibility(View.GONE);
                btnInput.setVisibility(View.VISIBLE);
                // Code 20 keeps its address in the mac column and its port in Memo_3; both are
                // restored so a test print works without retyping them.
                lanAddressIp = printerModel.getMac();
                portPrintPc = printerModel.getMemo_3();

            } else if (printerModel.getType_connect().equals("18")) {
                if (type == 0 || type == 1) {
                    spinnerConnection.setSelection(18);
                } else {
                    spinnerConnection.setSelection(16);
                }
                btnInput.setVisibility(View.VISIBLE);
                tvSetupSticker.setVisibility(View.VISIBLE);


            } else if (printerModel.getType_connect().equals("1")) {
                spinnerConnection.setSelection(1);
                // Codes 1 and 3 show the input container instead of the input button.
                containerInputIp.setVisibility(View.VISIBLE);
                tvSetupSticker.setVisibility(View.VISIBLE);
            } else if (printerModel.getType_connect().equals("2")) {
                spinnerConnection.setSelection(2);
                btnInput.setVisibility(View.VISIBLE);
                tvSetupSticker.setVisibility(View.GONE);
            } else if (printerModel.getType_connect().equals("3")) {
                spinnerConnection.setSelection(3);
                containerInputIp.setVisibility(View.VISIBLE);
                tvSetupSticker.setVisibility(View.VISIBLE);
            } else if (printerModel.getType_connect().equals("5")) {
                spinnerConnection.setSelection(5);
                btnInput.setVisibility(View.VISIBLE);
                tvSetupSticker.setVisibility(View.GONE);
            } else if (printerModel.getType_connect().equals("6")) {
                spinnerConnection.setSelection(6);
                btnInput.setVisibility(View.VISIBLE);
                tvSetupSticker.setVisibility(View.GONE);
            } else if (printerModel.getType_connect().equals("16")
                    || printerModel.getType_connect().equals("7")) {
                if (printerModel.getType_connect().equals("16")) {
                    if (type == 0 || type == 1) {
                        spinnerConnection.setSelection(16);
                    } else {
                        spinnerConnection.setSelection(14);
                    }
                } else {
                    spinnerConnection.setSelection(7);
                }
                btnInput.setVisibility(View.VISIBLE);
                tvSetupSticker.setVisibility(View.GONE);
            } else {
                btnInput.setVisibility(View.GONE);
                btnScan.setVisibility(View.GONE);
                lstScan.setVisibility(View.GONE);
                rvDevices.setVisibility(View.GONE);
                layoutScan.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                ivQRcode.setVisibility(View.GONE);
                btnTestPrint.setVisibility(View.GONE);
                tvSetupSticker.setVisibility(View.GONE);
                if (printerModel.getType_connect().equals("8") || printerModel.getType_connect().equals("14")
                        || printerModel.getType_connect().equals("19") || printerModel.getType_connect().equals("22")) {
                    if (printerModel.getType_connect().equals("8")) {
                        spinnerConnection.setSelection(8);
                        tvSetupSticker.setVisibility(View.VISIBLE);
                    } else {
                        // The local type shadows the field, so this.type is the role. Codes 14, 19
                        // and 22 shift down by two for roles other than 0 and 1; for example 22
                        // selects row 20.
                        int type = GetDataToCommunicate.parseStringToInt(printerModel.getType_connect());
                        if (this.type == 0 || this.type == 1) {
                            spinnerConnection.setSelection(type);
                        } else {
                            spinnerConnection.setSelection(type - 2);
                        }
                    }


                    ivQRcode.setVisibility(View.VISIBLE);
                    btnTestPrint.setVisibility(View.VISIBLE);
                } else if (printerModel.getType_connect().equals("9")) {
                    spinnerConnection.setSelection(9);
                    btnTestPrint.setVisibility(View.VISIBLE);
                } else if (printerModel.getType_connect().equals("10")) {
                    spinnerConnection.setSelection(10);
                    btnScan.setVisibility(View.VISIBLE);
                    // Code 10 fetches the device list at once so the stored device can be marked
                    // as selected.
                    scanAnotherDevices();
                } else if (printerModel.getType_connect().equals("21")) {
                    // Discovery starts before the row is selected, so devicePrintAdapter fills
                    // while the screen opens; onDestroy stops it again.
                    scanEpsonPrinter();
                    if (type == 0 || type == 1) {
                        spinnerConnection.setSelection(21);
                        tvSetupSticker.setVisibility(View.VISIBLE);
                    } else {
                        spinnerConnection.setSelection(19);
                    }
                    btnScan.setVisibility(View.VISIBLE);
                } else if (printerModel.getType_connect().equals("12") ||
                        printerModel.getType_connect().equals("17")) {

                    // The local type again shadows the role field; codes 12 and 17 select rows 10
                    // and 15 for roles other than 0 and 1.
                    int type = 0;
                    if (printerModel.getType_connect().equals("12")) {
                        type = 12;
                    } else {
                        type = 17;
                    }
                    if (this.type == 0 || this.type == 1) {
                        spinnerConnection.setSelection(type);
                        if (type == 17) {
                            tvSetupSticker.setVisibility(View.VISIBLE);
                        }
                    } else {
                        spinnerConnection.setSelection(type - 2);
                        ivQRcode.setVisibility(View.VISIBLE);
                        tvSetupSticker.setVisibility(View.GONE);
                    }
                    btnTestPrint.setVisibility(View.VISIBLE);
                    ivQRcode.setVisibility(View.VISIBLE);

                } else if (printerModel.getType_connect().equals("13")) {
                    if (type == 0 || type == 1) {
                        spinnerConnection.setSelection(13);
                    } else {
                        spinnerConnection.setSelection(11);
                    }

                    rvDevices.setVisibility(View.VISIBLE);
                    btnInput.setVisibility(View.VISIBLE);
                    btnScan.setVisibility(View.VISIBLE);
                    btnSave.setVisibility(View.VISIBLE);
                    // Code 13 keeps its address and port in mac and Memo_3; scanDevicesPrintPC
                    // then reselects the stored device from Memo_1 and Memo_2.
                    if (getCurrentPrinter() != null) {
                        lanAddressIp = getCurrentPrinter().getMac();
                        portPrintPc = getCurrentPrinter().getMemo_3();

                    }
                    scanDevicesPrintPC();
                } else if (printerModel.getType_connect().equals("15")) {
                    if (type == 0 || type == 1) {
                        spinnerConnection.setSelection(15);
                    } else {
                        spinnerConnection.setSelection(13);
                    }
                    // Code 15 swaps the paper list for the three sticker sizes, selects the saved
                    // sticker size and redraws the preview; the sticker list must be in place
                    // before setupStickerTemplate, which checks its first row.
                    addStickerPaperSize();
                    paperAdapter.notifyDataSetChanged();
                    setSpinnerPaperStickerSize();
                    setupStickerTemplate();
                    btnInput.setVisibility(View.VISIBLE);
                    ivQRcode.setVisibility(View.GONE);
                    tvSetupSticker.setVisibility(View.VISIBLE);
                } else {
                    if (printerModel.getType_connect().equals("11")) {
                        if (type == 0 || type == 1) {
                            spinnerConnection.setSelection(11);
                        } else {
                            spinnerConnection.setSelection(9);
                            ivQRcode.setVisibility(View.GONE);
                            tvSetupSticker.setVisibility(View.VISIBLE);
                        }
                        // Code 11 loads the sticker sizes in the same order as code 15 before the
                        // preview is drawn.
                        addStickerPaperSize();
                        paperAdapter.notifyDataSetChanged();
                        setSpinnerPaperStickerSize();
                        setupStickerTemplate();
                    } else {
                        spinnerConnection.setSelection(4);
                        tvSetupSticker.setVisibility(View.VISIBLE);
                    }
                    btnInput.setVisibility(View.GONE);
                    btnScan.setVisibility(View.GONE);
                    ivQRcode.setVisibility(View.GONE);
                    lstScan.setVisibility(View.GONE);
                    rvDevices.setVisibility(View.GONE);
                    layoutScan.setVisibility(View.GONE);
                    btnSave.setVisibility(View.GONE);

                    btnTestPrint.setVisibility(View.VISIBLE);
                }
            }
        }

        // Created only after the restore branches, so it exists before setAlreadyMac fills it with
        // the stored device and before any listener below can reach it.
        mNewDevicesArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice);

        setAlreadyMac();
        // Scans for the current code. The input button stays visible only for code 13, which uses
        // both a device list and a typed address with port.
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
                if (TYPE_CONNECT != 13) {
                    btnInput.setVisibility(View.GONE);
                }
            }
        });
        // Opens the address dialog prefilled from the stored row's mac. Codes 13 and 20 also edit
        // the port, prefilled from Memo_3 or, with no row, from the "80" default.
        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PrinterModel> data = WorkWithDb.getInstance().getListPrinter(type + "");

                DialogPrinterInputIp dialogPrinterInputIp = new DialogPrinterInputIp(getContext());
                if (data != null && data.size() > 0) {
                    if (TYPE_CONNECT == 13 || TYPE_CONNECT == 20) {
                        dialogPrinterInputIp.showEditIpAndPort(data.get(0).getMac(), data.get(0).getMemo_3());
                    } else {
                        dialogPrinterInputIp.show(data.get(0).getMac());
                    }

                } else {
                    if (TYPE_CONNECT == 13 || TYPE_CONNECT == 20) {
                        dialogPrinterInputIp.showEditIpAndPort("", DEFAULT_PORT_PRINT_PC);
                    } else {
                        dialogPrinterInputIp.show("");
                    }
                }
            }
        });
        // For Bluetooth codes a tap connects to the device as a check: the service is rebuilt if
        // it was dropped, a closed adapter is only opened, a running scan is ended through
        // handler, and taps during a connection attempt are ignored. For other codes the row text
        // becomes lanAddressIp and counts as a LAN choice.
        lstScan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index = position;
                try {
                    if (TYPE_CONNECT == 1 || TYPE_CONNECT == 2 || TYPE_CONNECT == 7 || TYPE_CONNECT == 16) {
                        if (mBTService == null) {
                            setHandler();
                            mBTService = new BlueToothService(getActivity(), mhandler);
                            processHandlerMessage();
                            getBTService();
                        }
                        if (!mBTService.IsOpen()) {
                            mBTService.OpenDevice();
                        } else {
                            if (mBTService.GetScanState() == BlueToothService.STATE_SCANNING) {
                                // Message 2 makes handler stop the progress view and hide the scan
                                // layout before the connection attempt starts.
                                Message message = new Message();
                                message.what = 2;
                                handler.sendMessage(message);
                            }

                            // skip while a connection is still being set up
                            if (mBTService.getState() == BlueToothService.STATE_CONNECTING) {
                                return;
                            }
                            String s = mNewDevicesArrayAdapter.getItem(position);
                            // Rows are "name\naddress" with a 17-character address, so the last 17
                            // characters of the row are the address.
                            String address = s.substring(s.length() - 17);
                            addressDevice = address;
                            // Any earlier link is dropped first; when the service reports
                            // CONNECTED, mhandler shows the success toast and drops the service
                            // again.
                            mBTService.DisConnected();
                            mBTService.ConnectToDevice(address);
                        }
                    } else {
                        lanAddressIp = mNewDevicesArrayAdapter.getItem(position);
                        isLanChoose = true;
                    }
                } catch (NullPointerException e) {
                    Log.e("ERROR", "NullPointerException in event select item spinner select device (DetailConfigPronterFragment: " + e);
                }
            }
        });
        // Sticker sizes are stored as the sticker preference; width rows set paperWidth to 48, 63
        // or 72, and the custom row opens the width dialog. Every non-sticker selection ends in
        // updatePaperwidth, which runs at once, before the dialog answers, and again when the
        // chosen custom row is selected.
        spinnerPaperWidth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String width = listPaperWidth.get(position);
                if (width.equalsIgnoreCase("30x40") || width.equalsIgnoreCase("30x50") || width.equalsIgnoreCase("25X15")) {
                    setPaperStickerSize(width);
                } else {
                    if (width.equals(getResources().getString(R.string.paper_size_57))) {
                        paperWidth = 48;
                    } else if (width.equals(getResources().getString(R.string.paper_size_80_bixolon))) {
                        paperWidth = 63;
                    } else if (width.equals(getResources().getString(R.string.paper_size_80))) {
                        paperWidth = 72;
                    } else {
                        if (onSpSelectedClickItem) {

                            DialogEditWidthPaper mDialog = new DialogEditWidthPaper(getContext());
                            mDialog.showDialog(new DialogEditWidthPaper.OnSelectWidthListener() {
                                @Override
                                public void onSelect(int width) {
                                    // Clearing the flag first makes the selection below, which
                                    // fires this listener again, skip the dialog. The list is
                                    // rebuilt, its last row replaced with the width plus the
                                    // custom label, e.g. 60 gives "60mm" and the label, and that
                                    // row is selected.
                                    onSpSelectedClickItem = false;
                                    addListWidthPaper();
                                    paperWidth = width;
                                    listPaperWidth.remove(listPaperWidth.size() - 1);
                                    listPaperWidth.add(width + "mm " + getResources().getString(R.string.custome));
                                    paperAdapter.notifyDataSetChanged();
                                    spinnerPaperWidth.setSelection(listPaperWidth.size() - 1);

                                }

                                @Override
                                public void onCancel() {
                                    spinnerPaperWidth.setSelection(0);
                                    paperWidth = 72;
                                }
                            });
                        } else {
                            onSpSelectedClickItem = true;
                        }
                    }
                    updatePaperwidth();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Turning the printer on or off sets status, shows or hides both panels, writes the status
        // into the stored row, refreshes the sticker preview and uploads every printer to the
        // server.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvStatusPrinter.setText(getActivity().getResources().getString(R.string.on));
                    status = 1;
                    containers.setVisibility(View.VISIBLE);
                    containers2.setVisibility(View.VISIBLE);
                } else {
                    tvStatusPrinter.setText(getActivity().getResources().getString(R.string.off));
                    status = 0;
                    containers.setVisibility(View.GONE);
                    containers2.setVisibility(View.GONE);
                    btnSave.setVisibility(View.GONE);
                    lstScan.setVisibility(View.GONE);

                }
                updateStatus();
                setupStickerTemplate();
                onSavePrinterSettingToServer();
            }

        });
        // Prints the QR bitmap by the path for the current code. Each branch parses the advance
        // config from the stored row, or from an empty string when no row exists. Any exception
        // thrown while dispatching is logged and printed, so only a path that reports its own
        // failure shows a message.
        btnTestPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (bitmap != null) {
                        final PrinterModel printerModel = getCurrentPrinter();
                        final PrinterAdvanceConfig printerAdvanceConfig = AdvanceConfigPrinterUtils.getConfig(TYPE_CONNECT, printerModel != null ? printerModel.getAdvanceConfig() : "");
                        switch (TYPE_CONNECT) {
                            case 0:
                            case 3:
                                // getIsPrintBitmap 1 sends the bitmap; any other value sends a
                                // text print with both content arguments null at paperWidth.
                                if (printerAdvanceConfig.getIsPrintBitmap() == 1) {
                                    lanPrinter.printGeneral(lanAddressIp, bitmap, AdvanceConfigPrinterUtils.getConfig(TYPE_CONNECT, printerModel != null ? printerModel.getAdvanceConfig() : ""));
                                } else {
                                    lanPrinter.printGeneralText(lanAddressIp, null, null, paperWidth, AdvanceConfigPrinterUtils.getConfig(TYPE_CONNECT, printerModel != null ? printerModel.getAdvanceConfig() : ""));
                                }
                                break;
                            case 1: {
                                // The bitmap is compressed to PNG bytes and passed with the tapped
                                // address to GeneralBtService as an ACTION_PRINT_IMAGE intent.
                                Intent intentPrintBluetooth = new Intent(getActivity().getApplicationContext(), GeneralBtService.class);
                                intentPrintBluetooth.setAction("ACTION_PRINT_IMAGE");
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                Bundle bundle = new Bundle();
                                bundle.putByteArray("BUNDLE_KEY_BITMAP", stream.toByteArray());
                                bundle.putString("BUNDLE_KEY_ADDRESS", addressDevice);
                                intentPrintBluetooth.putExtras(bundle);
                                getActivity().startService(intentPrintBluetooth);
                                break;
                            }
                            case 2: {
                                // The Bluetooth check link is closed first. Bitmap height, role
                                // and a Base64 PNG of the bitmap are then stored in preferences,
                                // and PrintServiceCustom is started with an intent that carries no
                                // extras.
                                if (mBTService != null) {
                                    mBTService.DisConnected();
                                    mBTService = null;
                                }

                                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.print.detail.height", bitmap.getHeight());
                                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.print.PRINTER", type);
                                String bitmapString = EncodeDecode.encodeToBase64(bitmap, Bitmap.CompressFormat.PNG, 100);
                                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.print.detail.bitmap", bitmapString);
                                Intent intentPrintBixolon = new Intent(getActivity(), PrintServiceCustom.class);
                                getActivity().startService(intentPrintBixolon);

                                break;
                            }
                            case 4:
                            case 8: {
                                // USB codes 4 and 8 pass the width times eight, 576 for 72 or 504
                                // for 63; a failed result shows its error text as a toast.
                                GeneralUsbPrinter generalUsbPrinter = new GeneralUsbPrinter(getActivity(),
                                        bitmap, paperWidth * 8, AdvanceConfigPrinterUtils.getConfig(TYPE_CONNECT, printerModel != null ? printerModel.getAdvanceConfig() : ""));

                                generalUsbPrinter.setCallback(new GeneralUsbPrinter.OnResultUsbStatus() {
                                    @Override
                                    public void onResult(String error, Boolean isSuccess) {
                                        if (!isSuccess) {
                                            CustomToast.customToast(error, getActivity());
                                        }
                                    }
                                });
                                generalUsbPrinter.print();
                                break;
                            }
                            case 5:
                                if (printerAdvanceConfig.getIsPrintBitmap() == 1) {
                                    lanPrinter.printEpson(lanAddressIp, bitmap, AdvanceConfigPrinterUtils.getConfig(TYPE_CONNECT, printerModel != null ? printerModel.getAdvanceConfig() : ""));
                                } else {
                                    // Text mode goes through FormatPrintText with code 5 and the
                                    // raw stored config string; only failure shows a toast.
                                    FormatPrintText formatPrintText = new FormatPrintText(5);
                                    formatPrintText.startPrintEpson(lanAddressIp, printerModel != null ? printerModel.getAdvanceConfig() : "", null, null, paperWidth, new OnPrinterListener() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onFailed(String printerName) {
                                            CustomToast.customToast(MyApp.getActivity(), getActivity().getResources().getString(R.string.message_error_print_machine), Toast.LENGTH_LONG);
                                        }
                                    });
                                }
                                break;
                            case 6:
                                // Star paths receive the width times eight and the parsed config.
                                // Inside this anonymous click listener "this" is the listener, not
                                // the fragment.
                                StarLanPrinter.print(this, bitmap, lanAddressIp, paperWidth * 8, MyApp.getAppContext(), false, new OnStartPrinterListener() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailed(String messageError) {
                                        CustomToast.customToast(MyApp.getActivity(), messageError,
                                                Toast.LENGTH_LONG);
                                    }
                                }, printerAdvanceConfig);
                                break;
                            case 7:
                                StarBluetoothPrinter.print(this, bitmap, addressDevice, paperWidth * 8, MyApp.getAppContext(), new OnStartPrinterListener() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailed(String exception) {
                                        CustomToast.customToast(MyApp.getActivity(), exception,
                                                Toast.LENGTH_LONG);
                                    }
                                }, printerAdvanceConfig);
                                break;
                            case 11:
                            case 15: {
                                // Codes 11 and 15 print a fixed sample order item with one
                                // product, one priced topping, price 20000 and quantity 1, so the
                                // sticker layout can be checked on paper.
                                OrderItemModel orderItemModel = new OrderItemModel();
                                orderItemModel.setProductName("Trà sữa trân châu");
                                orderItemModel.setExtra("{\"toppingNormal\":\"Nhiều đá\",\"toppingWithPrice\":{\"toppings\":[{\"categoryId\":\"0\",\"food_id\":\"\",\"id\":\"786F5\",\"name\":\"Trân châu đen\",\"price\":5000.0,\"quantity\":1,\"text\":\"Trân châu đen\"}]}}");
                                orderItemModel.setPrice(20000);
                                orderItemModel.setQuantity(1);
                                orderItemModel.setTableName("Bàn 01 - Lầu 1");
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(2018, Calendar.JUNE, 12, 7, 0);
                                orderItemModel.setTimeCreated(calendar.getTime());

                                // Code 15 prints over the network and needs a typed address;
                                // without one the print stops after a toast.
                                if (TYPE_CONNECT == 15 && TextUtils.isEmpty(lanAddressIp)) {
                                    CustomToast.customToast(getActivity(), getResources().getString(R.string.input_ip), Toast.LENGTH_SHORT);
                                    return;
                                }

                                // Unbinds the previous helper's service before a new helper is
                                // built. On the first print the field is still null, and the
                                // resulting exception is caught and printed.
                                try {
                                    getActivity().unbindService(printStickerUsbXprinter.getServiceConnection());

                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The print runs through chained callbacks: binding connects, to
                                // lanAddressIp for code 15 or an empty target for code 11;
                                // connecting prints; and print done unbinds the service again.
                                printStickerUsbXprinter = new PrintStickerUsbXprinter(getActivity(), new PrintStickerUsbXprinter.OnBindServicePrintStickerListener() {
                                    @Override
                                    public void onBindSuccess() {
                                        if (TYPE_CONNECT == 15) {
                                            printStickerUsbXprinter.connect(lanAddressIp);
                                        } else {
                                            printStickerUsbXprinter.connect("");
                                        }
                                    }
                                }, new PrintStickerUsbXprinter.OnConnectPrintStickerListener() {
                                    @Override
                                    public void onConnectPrintStickerFailed() {
                                        CustomToast.customToast(MyApp.getActivity(), MyApp.getActivity().getResources().getString(R.string.no_sticker_printer_connect), Toast.LENGTH_LONG);
                                    }

                                    @Override
                                    public void onConnectPrintStickerSuccess() {
                                        // Bitmap sticker printing is the default; text mode
                                        // refuses the 25X15 size and shows a dialog instead of
                                        // printing.
                                        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_BITMAP", true)) {
                                            printStickerUsbXprinter.printStickerByBitmapTest(orderItemModel, "POS App");
                                        } else {
                                            if (SharedPreferenceManage.getInstance().getStringDefault("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE", "30x50").equals("25X15")) {
                                                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.message_error_print), getResources().getString(R.string.notify_stick_paper_size_25x15_select_wrong_type));
                                            } else {
                                                printStickerUsbXprinter.print(getActivity().getString(R.string.app_name));
                                            }
                                        }
                                    }
                                }, new PrintStickerUsbXprinter.OnPrintStickerListener() {
                                    @Override
                                    public void onPrintStickerSuccess() {
                                        CustomToast.customToast(MyApp.getActivity(), MyApp.getActivity().getResources().getString(R.string.success_print), Toast.LENGTH_LONG);
                                    }

                                    @Override
                                    public void onPrintMultiStickerSuccess(int i, int i1) {

                                    }

                                    @Override
                                    public void onPrintDone(boolean isPrintSuccess) {
                                        try {
                                            getActivity().unbindService(printStickerUsbXprinter.getServiceConnection());

                                        } catch (IllegalArgumentException e) {
                                            e.printStackTrace();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onPrintStickerFailed(int errorCode) {

                                    }
                                });
                                break;
                            }
                            case 12:
                                // The service must connect before anything prints; the bitmap is
                                // then sent through printBitmapWithLineWrap, and a failed
                                // connection shows nothing.
                                AidlUtil.getInstance().connectPrinterService(getActivity(), new AidlUtil.OnConnectPrinterService() {
                                    @Override
                                    public void connectSuccess() {
                                        AidlUtil.getInstance().printBitmapWithLineWrap(bitmap, 3);
                                    }

                                    @Override
                                    public void notConnectToService() {
                                    }
                                });
                                break;
                            case 13:
                                // Prints through PCPrinter to the stored port and address, using
                                // the device chosen in the PC list.
                                PCPrinter.print(portPrintPc, lanAddressIp, devicePrint, bitmap, new OnPrinterListener() {
                                    @Override
                                    public void onSuccess() {
                                        CustomToast.customToast(MyApp.getActivity(), "print success", Toast.LENGTH_LONG);
                                    }

                                    @Override
                                    public void onFailed(String message) {
                                        CustomToast.customToast(MyApp.getActivity(), message,
                                                Toast.LENGTH_LONG);
                                    }
                                });
                                break;
                            case 14:
                                StartUsbPrinter.print(this, bitmap, paperWidth * 8, MyApp.getAppContext(), new OnStartPrinterListener() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailed(String exception) {
                                        CustomToast.customToast(MyApp.getActivity(), exception,
                                                Toast.LENGTH_LONG);
                                    }
                                }, printerAdvanceConfig);
                                break;
                            case 16:
                                StarmPOPBluetoothPrinter.print(this, bitmap, addressDevice, paperWidth * 8, MyApp.getAppContext(), new OnStartPrinterListener() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailed(String exception) {
                                        CustomToast.customToast(MyApp.getActivity(), exception,
                                                Toast.LENGTH_LONG);
                                    }
                                }, printerAdvanceConfig);
                                break;
                            case 17:
                                // The stored row is read again inside the callback, and code 17 is
                                // passed explicitly when parsing its config.
                                AidZkcUtil.getInstance().connectPrinterService(getActivity(), new AidZkcUtil.OnConnectPrinterService() {
                                    @Override
                                    public void connectSuccess() {
                                        PrinterModel printerModel1 = getCurrentPrinter();
                                        AidZkcUtil.getInstance().printBitmap(bitmap, AdvanceConfigPrinterUtils.getConfig(17, printerModel1 != null ? printerModel1.getAdvanceConfig() : ""), paperWidth * 8, new PrinterCallback() {
                                            @Override
                                            public void printSuccess() {
                                                CustomToast.customToast(MyApp.getActivity(), "print success", Toast.LENGTH_LONG);
                                            }

                                            @Override
                                            public void printFailed(String message) {
                                                CustomToast.customToast(MyApp.getActivity(), message,
                                                        Toast.LENGTH_LONG);
                                            }
                                        });
                                    }

                                    @Override
                                    public void notConnectToService() {

                                    }
                                });

                                break;
                            case 18:
                                // The service connection is given lanAddressIp as its target; a
                                // refused connection shows a toast.
                                ServiceXPrinterUtil.getInstance().connectPrinterService(getActivity(), new ServiceXPrinterUtil.OnConnectPrinterService() {
                                    @Override
                                    public void connectSuccess() {
                                        PrinterModel printerModel = getCurrentPrinter();
                                        ServiceXPrinterUtil.getInstance().printBitmap(bitmap, paperWidth * 8, true, AdvanceConfigPrinterUtils.getConfig(TYPE_CONNECT, printerModel != null ? printerModel.getAdvanceConfig() : ""), new PrinterCallback() {
                                            @Override
                                            public void printSuccess() {
                                            }

                                            @Override
                                            public void printFailed(String message) {
                                                CustomToast.customToast(MyApp.getActivity(), message,
                                                        Toast.LENGTH_LONG);
                                            }
                                        });
                                    }

                                    @Override
                                    public void notConnectToService() {
                                        CustomToast.customToast(MyApp.getActivity(), "not connect to printer", Toast.LENGTH_LONG);
                                    }
                                }, lanAddressIp);
                                break;
                            case 19:
                                GprinterUtils.printImage(getActivity(), bitmap, paperWidth * 8, new OnPrinterListener() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailed(String message) {
                                        CustomToast.customToast(message, getActivity());
                                    }
                                }, AdvanceConfigPrinterUtils.getConfig(TYPE_CONNECT, printerModel != null ? printerModel.getAdvanceConfig() : ""));
                                break;
                            case 20:
                                // Sends the text "test" to the typed address on the port string
                                // parsed to an int.
                                PrinterSocket.sendPrintSocket(GetDataToCommunicate.parseStringToInt(portPrintPc), lanAddressIp, "test");
                                break;
                            case 21:
                                new EpsonPrinterLanUtil().print(getContext(), lanAddressIp, bitmap, AdvanceConfigPrinterUtils.getConfig(TYPE_CONNECT, printerModel != null ? printerModel.getAdvanceConfig() : ""), new OnPrinterListener() {
                                    @Override
                                    public void onSuccess() {
                                        CustomToast.customToast(MyApp.getActivity(), "print success", Toast.LENGTH_LONG);
                                    }

                                    @Override
                                    public void onFailed(String message) {
                                        CustomToast.customToast(MyApp.getActivity(), message, Toast.LENGTH_LONG);
                                    }
                                });
                                break;
                            case 22: {
                                // StarPosB06 is a shared instance; printing waits until its
                                // service connects.
                                StarPosB06 starPosB06 = StarPosB06.getInstance();
                                starPosB06.connect(getActivity(), new StarPosPrinterManager.PrinterManagerListener() {
                                    @Override
                                    public void onServiceConnected() {
                                        starPosB06.onPrintBitmap(bitmap, printerAdvanceConfig, new OnPrinterListener() {
                                            @Override
                                            public void onSuccess() {
                                                CustomToast.customToast(MyApp.getActivity(), getActivity().getResources().getString(R.string.success_print), Toast.LENGTH_LONG);
                                            }

                                            @Override
                                            public void onFailed(String message) {

                                                CustomToast.customToast(MyApp.getActivity(), getActivity().getResources().getString(R.string.message_error_print), Toast.LENGTH_LONG);
                                            }
                                        });
                                    }
                                });
                                break;
                            }
                            case 23:
                                if (printerAdvanceConfig.getIsPrintBitmap() == 1) {
                                    lanPrinter.printEpson(lanAddressIp, bitmap, AdvanceConfigPrinterUtils.getConfig(TYPE_CONNECT, printerModel != null ? printerModel.getAdvanceConfig() : ""));
                                } else {
                                    lanPrinter.printGeneralText(lanAddressIp, null, null, paperWidth, AdvanceConfigPrinterUtils.getConfig(TYPE_CONNECT, printerModel != null ? printerModel.getAdvanceConfig() : ""));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception ex) {
                    Log.e("ERROR", "NullPointerException when clicking btn TestPrint: " + ex);
                    ex.printStackTrace();
                }
            }
        });
        // Saves for the current code; code 10 then closes the activity, since its device was
        // already picked from the list.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
                if (TYPE_CONNECT == 10) {
                    getActivity().finish();
                }
            }
        });
        // Turns the row into a code, resets the choice and visibility, rebuilds the paper list,
        // names the printer after the row, then shows the controls each code needs. Codes 4, 8,
        // 11, 14, 19 and 22 need no device choice and are saved at once.
        spinnerConnection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // types 9 and 10 are not in the list for other printer types, so later positions shift by two
                int index = position;
                if (type != 0 && type != 1 && position >= 9) {
                    index = position + 2;
                }
                TYPE_CONNECT = index;
                isLanChoose = false;
                rvDevices.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
                btnTestPrint.setVisibility(View.GONE);
                if (layoutSticker != null) {
                    layoutSticker.setVisibility(View.GONE);
                }
                // The paper list is reset to widths on every change, so the sticker codes below
                // must load their sizes after this.
                addListWidthPaper();
                paperAdapter.notifyDataSetChanged();
                if (type != 0 && type != 1 && index >= 9) {
                    // Example: role 2 at position 9 gives code 11, and the name is read from row
                    // 9, since 11 minus 2 is 9.
                    edtName.setText(listConnection.get(index - 2));
                } else {
                    edtName.setText(listConnection.get(index));
                }

                switch (index) {
                    case 0:
                    case 3:
                    case 18:
                    case 23:
                        btnInput.setVisibility(View.VISIBLE);
                        btnScan.setVisibility(View.GONE);
                        tvSetupSticker.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        btnInput.setVisibility(View.GONE);
                        btnScan.setVisibility(View.VISIBLE);
                        tvSetupSticker.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                    case 8:
                    case 11:
                    case 14:
                    case 19: {
                        if (index == 4 || index == 8 || index == 11 || index == 19) {
                            tvSetupSticker.setVisibility(View.VISIBLE);

                        } else {
                            tvSetupSticker.setVisibility(View.VISIBLE);
                        }

                        if (index == 11) {
                            inputQrImage();
                            addStickerPaperSize();
                            paperAdapter.notifyDataSetChanged();
                            tvSetupSticker.setVisibility(View.VISIBLE);
                            setSpinnerPaperStickerSize();
                            setupStickerTemplate();
                            ivQRcode.setVisibility(View.GONE);
                        } else {
                            ivQRcode.setVisibility(View.VISIBLE);
                            inputQrImage();
                        }
                        lstScan.setVisibility(View.GONE);
                        layoutScan.setVisibility(View.GONE);
                        btnScan.setVisibility(View.GONE);
                        btnInput.setVisibility(View.GONE);
                        btnSave.setVisibility(View.GONE);
                        btnTestPrint.setVisibility(View.VISIBLE);
                        // Saved with the code string as its name, e.g. "4", and an empty address.
                        savePrinterToDb(index + "", "");
                    }
                    break;
                    case 5:
                        btnInput.setVisibility(View.VISIBLE);
                        btnScan.setVisibility(View.VISIBLE);
                        tvSetupSticker.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        btnInput.setVisibility(View.VISIBLE);
                        btnScan.setVisibility(View.VISIBLE);
                        tvSetupSticker.setVisibility(View.VISIBLE);
                        // Code 6 selects the third paper row, whose selection sets paperWidth to
                        // 63.
                        spinnerPaperWidth.setSelection(2);
                        break;
                    case 9:
                        ivQRcode.setVisibility(View.GONE);
                        lstScan.setVisibility(View.GONE);
                        layoutScan.setVisibility(View.GONE);
                        btnScan.setVisibility(View.GONE);
                        btnInput.setVisibility(View.GONE);
                        tvSetupSticker.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        ivQRcode.setVisibility(View.GONE);
                        lstScan.setVisibility(View.GONE);
                        rvDevices.setVisibility(View.VISIBLE);
                        layoutScan.setVisibility(View.GONE);
                        btnScan.setVisibility(View.VISIBLE);
                        btnInput.setVisibility(View.GONE);
                        tvSetupSticker.setVisibility(View.GONE);
                        // Fetches the other-device list; a device picked there is stored when the
                        // save button is pressed.
                        scanAnotherDevices();
                        break;
                    case 12:
                    case 17:
                        ivQRcode.setVisibility(View.VISIBLE);
                        lstScan.setVisibility(View.GONE);
                        layoutScan.setVisibility(View.GONE);
                        btnScan.setVisibility(View.GONE);
                        btnInput.setVisibility(View.GONE);
                        if (index == 17) {
                            tvSetupSticker.setVisibility(View.VISIBLE);
                        } else {
                            tvSetupSticker.setVisibility(View.VISIBLE);
                        }
                        btnScan.setVisibility(View.GONE);
                        inputQrImage();
                        break;
                    case 13:
                        // Fills the four fixed PC device rows and reselects the one stored in the
                        // row.
                        scanDevicesPrintPC();
                        lstScan.setVisibility(View.GONE);
                        tvSetupSticker.setVisibility(View.GONE);
                        btnInput.setVisibility(View.VISIBLE);
                        btnScan.setVisibility(View.VISIBLE);
                        ivQRcode.setVisibility(View.GONE);
                        layoutScan.setVisibility(View.GONE);
                        inputQrImage();
                        break;
                    case 15:
                        tvSetupSticker.setVisibility(View.VISIBLE);
                        inputQrImage();
                        addStickerPaperSize();
                        paperAdapter.notifyDataSetChanged();
                        setSpinnerPaperStickerSize();
                        setupStickerTemplate();
                        btnInput.setVisibility(View.VISIBLE);
                        btnScan.setVisibility(View.VISIBLE);
                        ivQRcode.setVisibility(View.GONE);
                        break;
                    case 20:
                        lstScan.setVisibility(View.GONE);
                        tvSetupSticker.setVisibility(View.GONE);
                        btnInput.setVisibility(View.VISIBLE);
                        btnScan.setVisibility(View.GONE);
                        ivQRcode.setVisibility(View.GONE);
                        lstScan.setVisibility(View.VISIBLE);
                        layoutScan.setVisibility(View.GONE);
                        tvSetupSticker.setVisibility(View.GONE);
                        inputQrImage();
                        break;
                    case 21:
                        ivQRcode.setVisibility(View.GONE);
                        lstScan.setVisibility(View.GONE);
                        rvDevices.setVisibility(View.VISIBLE);
                        layoutScan.setVisibility(View.GONE);
                        btnScan.setVisibility(View.VISIBLE);
                        btnInput.setVisibility(View.GONE);
                        // Starts discovery with a new filter; a printer tapped in the list is
                        // saved at once through onEpsonDeviceSelect.
                        scanEpsonPrinter();
                        tvSetupSticker.setVisibility(View.VISIBLE);
                        break;
                    case 22:
                        tvSetupSticker.setVisibility(View.VISIBLE);
                        ivQRcode.setVisibility(View.VISIBLE);
                        inputQrImage();
                        lstScan.setVisibility(View.GONE);
                        layoutScan.setVisibility(View.GONE);
                        btnScan.setVisibility(View.GONE);
                        btnInput.setVisibility(View.GONE);
                        btnSave.setVisibility(View.GONE);
                        btnTestPrint.setVisibility(View.VISIBLE);
                        savePrinterToDb(index + "", "");
                        break;
                    default:
                        btnInput.setVisibility(View.GONE);
                        btnScan.setVisibility(View.VISIBLE);
                        tvSetupSticker.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return viewLayout;
    }

    /**
     * Stops discovery when a filter exists, then clears the filter. Any Epos2Exception status
     * other than 6 ends the loop, while other exceptions are printed and the stop is tried again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Discovery runs once scanEpsonPrinter has set a filter, whichever code is selected now.
        if (mFilterOption != null) {
            while (true) {
                try {
                    Discovery.stop();
                    break;
                } catch (Epos2Exception e) {
                    // retry while discovery is still processing
                    if (e.getErrorStatus() != 6) {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mFilterOption = null;
    }

    /**
     * Set by scanEpsonPrinter and reused by rescanEpsonPrinter; onDestroy treats a non-null value
     * as a started discovery.
     */
    private FilterOption mFilterOption = null;

    /**
     * Disconnects bixolonPrinter when one exists and resets the cut-paper preference to false.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (bixolonPrinter != null) {
            bixolonPrinter.disconnect();
        }
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.print.PRINT_CUT_PAPER", false);
    }

    /**
     * Registers the scan-result receiver and the USB attach and detach receiver; onStop removes
     * both, keeping registration paired with the start and stop of the fragment.
     */
    @Override
    public void onStart() {
        super.onStart();
        getActivity().registerReceiver(receiverBixolon, new IntentFilter("vn.valbetia.servicehour.printer.SIGNAL_FROM_BIXOLON_DEVICE_RETURN_DATA"));

        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        getActivity().registerReceiver(mUsbReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the Bluetooth link and unregisters the receivers registered in onStart.
        // Failures, such as a receiver that is already gone, are printed and ignored.
        try {
            if (mBTService != null) {
                mBTService.DisConnected();
                mBTService = null;
            }
            getActivity().unregisterReceiver(receiverBixolon);
            getActivity().unregisterReceiver(mUsbReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Address typed in the dialog. Code 13 saves it with devicePrint and no port, so Memo_3 falls
     * back to "80"; other codes mark a LAN choice and save.
     */
    @Override
    public void onReceiveInputIp(String lanAddressIp) {
        this.lanAddressIp = lanAddressIp;
        if (TYPE_CONNECT == 13) {
            savePrinterPCToDB(DEVICE_NAME, devicePrint, this.lanAddressIp);
        } else {
            isLanChoose = true;
            save();
        }
    }

    /**
     * Code 13 marks a choice only when the chosen PC device has an id, but saves the address and
     * port either way; other codes save as a LAN choice.
     */
    @Override
    public void onReceiveInputIpAndPort(String lanAddressIp, String portPrintPc) {
        this.lanAddressIp = lanAddressIp;
        this.portPrintPc = portPrintPc;
        if (TYPE_CONNECT == 13) {
            if (devicePrint != null && !TextUtils.isEmpty(devicePrint.getDeviceId())) {
                isLanChoose = true;
            }
            savePrinterPCToDB(DEVICE_NAME, devicePrint, this.lanAddressIp, this.portPrintPc);
        } else {
            isLanChoose = true;
            save();
        }
    }

    /**
     * Each device the scan reports becomes a "name\naddress" row. A null device marks the end of
     * the scan and posts MESSAGE_STATE_CHANGE, value 1, to handler, which stops the scan and shows
     * the success toast.
     */
    private void getBTService() {


        mBTService.setOnReceive(new BlueToothService.OnReceiveDataHandleEvent() {
            @Override
            public void OnReceive(BluetoothDevice device) {
                if (device != null) {
                    mNewDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                } else {

                    Message message = new Message();
                    message.what = MESSAGE_STATE_CHANGE;
                    handler.sendMessage(message);

                }
            }
        });
    }

    /**
     * Builds the handler that ends the scan UI. Messages 0, 1 and 2 all stop the progress view and
     * hide the scan layout, and 1 also stops the Bluetooth scan and reports success. Handler()
     * with no arguments uses the calling thread's Looper, so this must run on the main thread.
     */
    private void processHandlerMessage() {
        try {
            handler = new Handler() {
                public void handleMessage(Message message) {
                    super.handleMessage(message);
                    switch (message.what) {
                        case 0:
                            if (mProgressView != null) {
                                mProgressView.stop();
                            }
                            if (layoutScan != null) {
                                layoutScan.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            try {
                                mBTService.StopScan();
                                CustomToast.customToast(getActivity(), getResources().getString(R.string.message_success_scan), Toast.LENGTH_LONG);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }

                            if (mProgressView != null) {
                                mProgressView.stop();
                            }
                            if (layoutScan != null) {
                                layoutScan.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (mProgressView != null) {
                                mProgressView.stop();
                            }
                            if (layoutScan != null) {
                                layoutScan.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            };
        } catch (NullPointerException e) {
            Log.e("ERROR", "NullPointerException when processHandlerMessage in DetailConfigPrinterFeagment: " + e);
        }

    }

    /**
     * Port for codes 13 and 20, restored from Memo_3 or typed in the dialog; "80" until then.
     */
    private String portPrintPc = DEFAULT_PORT_PRINT_PC;

    /**
     * Writes the current choice by code family: Bluetooth codes need a tapped address, LAN codes
     * need isLanChoose, and codes 9, 10, 12, 17 and 21 save a fixed or chosen name. Every path,
     * including ones that write nothing, ends by uploading all printers to the server.
     */
    private void save() {
        if (TYPE_CONNECT == 1 || TYPE_CONNECT == 2 || TYPE_CONNECT == 7 || TYPE_CONNECT == 16) {
            if (!addressDevice.equals("")) {

                try {
                    ivQRcode.setVisibility(View.VISIBLE);
                    lstScan.setVisibility(View.GONE);
                    rvDevices.setVisibility(View.GONE);
                    layoutScan.setVisibility(View.GONE);
                    btnSave.setVisibility(View.GONE);
                    btnTestPrint.setVisibility(View.VISIBLE);
                    // With rows in the list the tapped row is saved; with none, the stored row
                    // only gets its status, role and width updated, and a missing row shows the
                    // not-found dialog.
                    if (mNewDevicesArrayAdapter.getCount() > 0) {
                        try {
                            // item is "name\naddress" with a 17-character address
                            String selectDevice = mNewDevicesArrayAdapter.getItem(index);
                            // Worked case: "Printer\n" plus a 17-character address is 25 long, so
                            // the name is substring(0, 7) and the address starts at index 8.
                            savePrinterToDb(selectDevice.substring(0, selectDevice.length() - 18), selectDevice.substring(selectDevice.length() - 17));
                        } catch (Exception e) {
                        }
                    } else {
                        List<PrinterModel> data = WorkWithDb.getInstance().getListPrinter(type + "");
                        if (data != null) {
                            if (data.size() > 0) {
                                PrinterModel printerModel = data.get(0);
                                printerModel.setStatus(status);
                                printerModel.setType(type + "");
                                printerModel.setPaperSize(paperWidth + "");
                                PrinterUseCase.update(getDatabaseHelper().getPrinterDao(), printerModel);

                                CustomToast.customToast(getResources().getString(R.string.message_saved_1), getActivity());
                            } else {
                                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_config_print_machine), getResources().getString(R.string.message_error_find_print_machine));
                            }
                        } else {
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_config_print_machine), getResources().getString(R.string.message_error_find_print_machine));
                        }

                    }

                    // Only code 1 leaves the keep-connecting preference alone; the other Bluetooth
                    // codes set it to false.
                    if (TYPE_CONNECT != 1) {
                        SharedPreferenceManage.getInstance().putBoolean("keep_priner_bluetooth_connecting", false);
                    }
                } catch (NullPointerException e) {
                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.error),
                            getResources().getString(R.string.message_error_setup_printer) +
                                    e.toString());
                    e.printStackTrace();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                inputQrImage();
            } else if (mSwitch.isChecked()) {
                CustomToast.customToast(getResources().getString(R.string.message_no_select_print_machine_in_list), getActivity());
            }
        } else if (isLanPrinter(TYPE_CONNECT)) {
            if (isLanChoose) {
                ivQRcode.setVisibility(View.VISIBLE);
                lstScan.setVisibility(View.GONE);
                rvDevices.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                btnTestPrint.setVisibility(View.VISIBLE);

                if (spinnerConnection != null) {
                    // The printer is named after the text of the selected connection row.
                    DEVICE_NAME = spinnerConnection.getSelectedItem().toString();
                }

                if (TYPE_CONNECT == 13) {
                    savePrinterPCToDB(DEVICE_NAME, devicePrint, lanAddressIp, portPrintPc);
                } else if (TYPE_CONNECT == 15) {
                    if (spinnerConnection != null) {
                        DEVICE_NAME = spinnerConnection.getSelectedItem().toString();
                    }
                    ivQRcode.setVisibility(View.GONE);
                    savePrinterToDb(DEVICE_NAME, lanAddressIp);
                } else if (TYPE_CONNECT == 20) {
                    savePrinterPCToDB(DEVICE_NAME, devicePrint, lanAddressIp, portPrintPc);
                } else {
                    savePrinterToDb(DEVICE_NAME, lanAddressIp);
                }
                inputQrImage();

            } else if (mSwitch.isChecked()) {
                CustomToast.customToast(getResources().getString(R.string.message_no_select_print_machine_in_list), getActivity());
            }
        } else if (TYPE_CONNECT == 9) {
            // Code 9 stores the fixed name "Web" with no address.
            savePrinterToDb("Web", "");
        } else if (TYPE_CONNECT == 10 || TYPE_CONNECT == 21) {
            // Codes 10 and 21 save the chosen device's name and id into the name and mac columns.
            savePrinterToDb(devicePrint.getDeviceName(), devicePrint.getDeviceId());
        } else if (TYPE_CONNECT == 12 || TYPE_CONNECT == 17) {
            if (TYPE_CONNECT == 12) {
                savePrinterToDb("Sunmi printer", "");
            } else {
                savePrinterToDb("ZKC inner printer", "");
            }
            btnSave.setVisibility(View.GONE);
            ivQRcode.setVisibility(View.VISIBLE);
            btnTestPrint.setVisibility(View.VISIBLE);
            btnScan.setVisibility(View.GONE);
        }
        onSavePrinterSettingToServer();
    }

    /**
     * Backs rvDevices for the PC device list, the other-device list and discovered network
     * printers.
     */
    DevicePrintAdapter devicePrintAdapter;

    /**
     * Builds devicePrintAdapter with three callbacks: choosing a PC or other device, editing a
     * device's id through the address dialog, and choosing a discovered printer, which saves at
     * once.
     */
    private void setupAdapterDevicePrint() {
        devicePrintAdapter = new DevicePrintAdapter(getActivity(), new ArrayList<>(), new DevicePrintAdapter.OnClickItemDevice() {
            @Override
            public void onClickItemDevice(DeviceDataModel deviceDataModel) {
                devicePrint = deviceDataModel;
                // For code 13 a choice counts only once an address is known, since save() then
                // writes the address with the device.
                if (TYPE_CONNECT == 13) {
                    isLanChoose = true;
                    if (TextUtils.isEmpty(lanAddressIp)) {
                        isLanChoose = false;
                    }
                }
            }

            @Override
            public void onClickEditValue(DeviceDataModel deviceDataModel, int position) {
                DialogPrinterInputIp dialogPrinterInputIp = new DialogPrinterInputIp(getContext(), new DialogPrinterInputIp.OnReceiveInputIpListener() {
                    @Override
                    public void onReceiveInputIp(String ip) {
                        // The typed value becomes the device's id; the choice counts only when an
                        // address is already set, and the row is redrawn.
                        deviceDataModel.setDeviceId(ip);
                        devicePrint = deviceDataModel;
                        isLanChoose = true;
                        if (TextUtils.isEmpty(lanAddressIp)) {
                            isLanChoose = false;
                        }
                        devicePrintAdapter.notifyItem(position, deviceDataModel);

                    }

                    @Override
                    public void onReceiveInputIpAndPort(String ip, String port) {

                    }
                });

                // Device types "1" and "4" are the USB rows of the PC list and ask for a share
                // name; other types ask for an address.
                if (deviceDataModel.getDeviceType().equalsIgnoreCase("1") || deviceDataModel.getDeviceType().equalsIgnoreCase("4")) {
                    dialogPrinterInputIp.showInputShareName(deviceDataModel.getDeviceId());
                } else {
                    dialogPrinterInputIp.show(deviceDataModel.getDeviceId());
                }
            }

            @Override
            public void onEpsonDeviceSelect(EpsonDeviceModel epsonDeviceModel) {
                // A discovered printer is saved straight away under its model name and IP.
                isLanChoose = true;
                DEVICE_NAME = epsonDeviceModel.getmModelName();
                lanAddressIp = epsonDeviceModel.getmIPAdress();
                savePrinterToDb(DEVICE_NAME, lanAddressIp);
            }
        });
        rvDevices.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDevices.setAdapter(devicePrintAdapter);
    }

    /**
     * Inserts or updates the single row for this role with the current status, width and code.
     * Code 11 always clears the address, codes 11 and 15 store the selected sticker size, and code
     * 20 keeps its port on update. A duplicate of another enabled role is not written; an alert
     * shows and the activity reloads the fragment.
     */
    private void savePrinterToDb(String name, String mac) {
        List<PrinterModel> data = WorkWithDb.getInstance().getListPrinter(type + "");
        if (data.size() == 0) {
            PrinterModel printerModel = new PrinterModel();
            printerModel.setPaperSize(paperWidth + "");
            printerModel.setName(name);
            printerModel.setMac(mac);
            printerModel.setStatus(status);
            printerModel.setType(type + "");
            printerModel.setType_connect(TYPE_CONNECT + "");
            if (printerModel.getType_connect().equalsIgnoreCase("11")) {
                // Reads the selected paper row, which holds a sticker size only while the sticker
                // list is loaded.
                setPaperStickerSize(listPaperWidth.get(spinnerPaperWidth.getSelectedItemPosition()));
                printerModel.setMac("");
            }
            if (printerModel.getType_connect().equalsIgnoreCase("15")) {
                setPaperStickerSize(listPaperWidth.get(spinnerPaperWidth.getSelectedItemPosition()));
            }
            if (isDuplicateSettingPrinter(printerModel)) {
                DialogUtils.showDialogAlert(getActivity(), getResources().getString(R.string.setting_duplicate_printer_config));
                ((DetailConfigPrinterActivity) getActivity()).reloadFragment();
            } else {
                WorkWithDb.getInstance().insert(printerModel);
            }
        } else {
            PrinterModel printerModel = data.get(0);
            printerModel.setStatus(status);
            printerModel.setName(name);
            printerModel.setMac(mac);
            printerModel.setType(type + "");
            printerModel.setType_connect(TYPE_CONNECT + "");
            if (printerModel.getType_connect().equalsIgnoreCase("11")) {
                setPaperStickerSize(listPaperWidth.get(spinnerPaperWidth.getSelectedItemPosition()));
                printerModel.setMac("");
            }
            if (printerModel.getType_connect().equalsIgnoreCase("15")) {
                setPaperStickerSize(listPaperWidth.get(spinnerPaperWidth.getSelectedItemPosition()));
            }
            if (printerModel.getType_connect().equals("20")) {
                printerModel.setMemo_3(portPrintPc);
            }
            printerModel.setPaperSize(paperWidth + "");
            // Only updates stamp the modified time; the insert path leaves it unset.
            printerModel.setTimeModified(new Date());

            if (isDuplicateSettingPrinter(printerModel)) {
                DialogUtils.showDialogAlert(getActivity(), getResources().getString(R.string.setting_duplicate_printer_config));
                ((DetailConfigPrinterActivity) getActivity()).reloadFragment();
            } else {
                WorkWithDb.getInstance().update(printerModel);
            }
        }
    }

    /**
     * Stores the size string as the sticker preference and redraws the preview from it.
     */
    private void setPaperStickerSize(String paperSizeString) {
        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE", paperSizeString);
        setupStickerTemplate();
    }

    /**
     * PC and socket version of savePrinterToDb: inserts or updates the row with the device type
     * and id in Memo_1 and Memo_2 and the port in Memo_3. It runs no duplicate check.
     */
    private void savePrinterPCToDB(String name, DeviceDataModel deviceDataModel, String ip, String... port) {
        List<PrinterModel> data = WorkWithDb.getInstance().getListPrinter(type + "");
        PrinterModel printerModel;
        if (data.size() == 0) {
            printerModel = new PrinterModel();
            setPrinterValue(printerModel, name, deviceDataModel, ip, port);
            WorkWithDb.getInstance().insert(printerModel);
        } else {
            printerModel = data.get(0);
            setPrinterValue(printerModel, name, deviceDataModel, ip, port);
            printerModel.setTimeModified(new Date());
            WorkWithDb.getInstance().update(printerModel);
        }
    }

    /**
     * The varargs port is optional: when given, its first value goes to Memo_3, otherwise "80"
     * does.
     */
    private void setPrinterValue(PrinterModel printerModel, String name, DeviceDataModel deviceDataModel, String ip, String... port) {
        printerModel.setStatus(status);
        printerModel.setName(name);
        printerModel.setMac(ip);
        printerModel.setMemo_1(deviceDataModel.getDeviceType());
        printerModel.setMemo_2(deviceDataModel.getDeviceId());
        if (port.length > 0) {
            printerModel.setMemo_3(port[0]);
        } else {
            printerModel.setMemo_3(DEFAULT_PORT_PRINT_PC);
        }
        printerModel.setType(type + "");
        printerModel.setType_connect(TYPE_CONNECT + "");
        if (printerModel.getType_connect().equalsIgnoreCase("11")) {
            setPaperStickerSize(listPaperWidth.get(spinnerPaperWidth.getSelectedItemPosition()));
            printerModel.setMac("");
        }
        if (printerModel.getType_connect().equalsIgnoreCase("15")) {
            setPaperStickerSize(listPaperWidth.get(spinnerPaperWidth.getSelectedItemPosition()));
        }
        setWidthPrinterPC(deviceDataModel, printerModel);
    }

    /**
     * Device types "3" and "4" store a width of 72 as 63; other widths and other device types are
     * stored unchanged.
     */
    private void setWidthPrinterPC(DeviceDataModel deviceDataModel, PrinterModel printerModel) {
        if (deviceDataModel.getDeviceType().equalsIgnoreCase("3") || deviceDataModel.getDeviceType().equalsIgnoreCase("4")) {
            if (paperWidth == 72) printerModel.setPaperSize("63");
            else printerModel.setPaperSize(paperWidth + "");
        } else {
            printerModel.setPaperSize(paperWidth + "");
        }
    }

    /**
     * A row counts as a duplicate when an enabled printer of another role uses the same connection
     * code, that code is a LAN code, and the address matches ignoring case. Example: role 1 saving
     * code 0 with the address role 0 already uses at status 1 returns true; the same address on
     * Bluetooth code 1 returns false.
     */
    private boolean isDuplicateSettingPrinter(PrinterModel printerModel) {
        List<PrinterModel> listPrinterAdd = WorkWithDb.getInstance().getAllListPrinter();
        String typeConnect = GetDataToCommunicate.convertObjectToString(printerModel.getType_connect());
        String type = GetDataToCommunicate.convertObjectToString(printerModel.getType());
        String mac = GetDataToCommunicate.convertObjectToString(printerModel.getMac());
        for (PrinterModel printerModelAdd : listPrinterAdd) {
            if (printerModelAdd.getStatus() == 1 && !type.equalsIgnoreCase(printerModelAdd.getType()) && typeConnect.equalsIgnoreCase(printerModelAdd.getType_connect())) {
                if (isLanPrinter(GetDataToCommunicate.parseStringToIntDefaultZero(typeConnect))) {
                    if (mac.equalsIgnoreCase(printerModelAdd.getMac())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Codes that print to a network address; save() and the duplicate check use this set.
     */
    private boolean isLanPrinter(int typeConnect) {
        return typeConnect == 0 || typeConnect == 3
                || typeConnect == 5 || typeConnect == 6
                || typeConnect == 13 || typeConnect == 15
                || typeConnect == 18 || typeConnect == 20
                || typeConnect == 21 || typeConnect == 23;
    }

    /**
     * Writes paperWidth into the stored row, keeping its code. Code 8 stores 72 as 63; code 11
     * stores the sticker size in preferences instead and leaves the row's paper size as it was.
     * With no row nothing is written.
     */
    private void updatePaperwidth() {
        List<PrinterModel> data = WorkWithDb.getInstance().getListPrinter(type + "");
        PrinterModel printerModel;
        if (data != null && data.size() > 0) {
            printerModel = data.get(0);
            printerModel.setStatus(status);
            printerModel.setType(printerModel.getType());
            printerModel.setType_connect(printerModel.getType_connect());
            if (printerModel.getType_connect().equals("8")) {
                if (paperWidth == 72) {
                    printerModel.setPaperSize("63");
                } else {
                    printerModel.setPaperSize(paperWidth + "");
                }
            } else if (printerModel.getType_connect().equalsIgnoreCase("11")) {
                setPaperStickerSize(listPaperWidth.get(spinnerPaperWidth.getSelectedItemPosition()));
            } else {
                printerModel.setPaperSize(paperWidth + "");
            }

            WorkWithDb.getInstance().update(printerModel);
        }
    }

    /**
     * Shows the sticker preview for the saved sticker size, only while the switch is on and the
     * sticker sizes are loaded, since their first row is "30x50". Because of &&, the list is not
     * read while the switch is off. Any unknown size uses the 30x40 layout.
     */
    protected void setupStickerTemplate() {
        if (mSwitch.isChecked() && listPaperWidth.get(0).equalsIgnoreCase("30x50")) {

            if (layoutSticker != null) {
                layoutSticker.setVisibility(View.GONE);
            }

            if (getPaperStickerSize().equalsIgnoreCase("30x40")) {
                layoutSticker = viewLayout.findViewById(R.id.layout_sticker_4x3);
            } else if (getPaperStickerSize().equalsIgnoreCase("30x50")) {
                layoutSticker = viewLayout.findViewById(R.id.layout_sticker_5x3);
            } else if (getPaperStickerSize().equalsIgnoreCase("25X15")) {
                layoutSticker = viewLayout.findViewById(R.id.layout_sticker_25x15);
            } else {
                layoutSticker = viewLayout.findViewById(R.id.layout_sticker_4x3);
            }

            // The fields now point at the views inside the layout just chosen.
            tvStickerTable = (TextView) layoutSticker.findViewById(R.id.tv_sticker_table);
            tvStickerShopName = (TextView) layoutSticker.findViewById(R.id.tv_sticker_shop_name);
            tvStickerTime = (TextView) layoutSticker.findViewById(R.id.tv_sticker_time);
            lnStickerPrice = (LinearLayout) layoutSticker.findViewById(R.id.ln_sticker_price);
            llOrderCode = (LinearLayout) layoutSticker.findViewById(R.id.ll_order_code);
            tvPhoneNumber = (TextView) layoutSticker.findViewById(R.id.tv_sticker_phone_number);
            tvPhoneNumberLabel = (TextView) layoutSticker.findViewById(R.id.tv_phone_number_label);

            layoutSticker.setVisibility(View.VISIBLE);



            settingViewInSticker(tvStickerTable, lnStickerPrice, tvStickerShopName, tvStickerTime, llOrderCode, tvPhoneNumber, tvPhoneNumberLabel);
        }
    }

    /**
     * Each preview part follows its preference. By default price and shop name are shown, while
     * table, time, order code and phone number are hidden.
     */
    private void settingViewInSticker(TextView tvStickerTable, LinearLayout lnStickerPrice, TextView tvStickerShopName, TextView tvStickerTime, LinearLayout llOrderCode, TextView tvPhoneNumber, TextView tvPhoneNumberLabel) {
        // Setting visible text table number
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_TABLE_NAME", false)) {
            tvStickerTable.setVisibility(View.VISIBLE);
        } else {
            tvStickerTable.setVisibility(View.GONE);
        }

        // Setting visible layout price
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_PRICE", true)) {
            lnStickerPrice.setVisibility(View.VISIBLE);
        } else {
            lnStickerPrice.setVisibility(View.GONE);
        }

        // Setting visible text shop name
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_SHOP_NAME", true)) {
            tvStickerShopName.setVisibility(View.VISIBLE);
        } else {
            tvStickerShopName.setVisibility(View.GONE);
        }

        // Setting visible text time
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_TIME", false)) {
            tvStickerTime.setVisibility(View.VISIBLE);
        } else {
            tvStickerTime.setVisibility(View.GONE);
        }

        // Setting visible layout order code
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_ORDER_CODE", false)) {
            llOrderCode.setVisibility(View.VISIBLE);
        } else {
            llOrderCode.setVisibility(View.GONE);
        }

        // Setting visible textview phone number
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_SHOP_PHONE_NUMBER", false)) {
            tvPhoneNumber.setVisibility(View.VISIBLE);
            tvPhoneNumberLabel.setVisibility(View.VISIBLE);
        } else {
            tvPhoneNumber.setVisibility(View.GONE);
            tvPhoneNumberLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the switch state into the stored row, keeping its other values; a code 11 row also
     * saves the selected sticker size. With no row nothing is stored.
     */
    protected void updateStatus() {
        List<PrinterModel> data = WorkWithDb.getInstance().getListPrinter(type + "");
        PrinterModel printerModel;
        if (data != null && data.size() > 0) {
            printerModel = data.get(0);
            printerModel.setStatus(status);
            printerModel.setType(printerModel.getType());
            printerModel.setType_connect(printerModel.getType_connect());
            printerModel.setPaperSize(printerModel.getPaperSize());
            WorkWithDb.getInstance().update(printerModel);
            if (printerModel.getType_connect().equalsIgnoreCase("11")) {
                setPaperStickerSize(listPaperWidth.get(spinnerPaperWidth.getSelectedItemPosition()));
            }

        }
    }

    /**
     * Calls bixolonPrinter.connect when any USB device is attached and disconnect when one is
     * detached, with a toast each time; any exception is printed and the broadcast is otherwise
     * ignored.
     */
    private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    bixolonPrinter.connect();
                    CustomToast.customToast(getActivity(), context.getResources().getString(R.string.message_found_usb_device),
                            Toast.LENGTH_SHORT);
                } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    bixolonPrinter.disconnect();
                    CustomToast.customToast(getActivity(), context.getResources().getString(R.string.message_usb_device_removed), Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows the saved device as the only row. Bluetooth codes 1, 2, 7 and 16 use the same
     * "name\naddress" form as scanned rows, so the address can be cut from the end. Other codes
     * show the address alone.
     */
    private void setAlreadyMac() {
        List<PrinterModel> data = WorkWithDb.getInstance().getListPrinter(type + "");
        if (data != null && data.size() > 0) {
            ArrayList<String> macs = new ArrayList<>();
            if (data.get(0).getType_connect().equals("1") || data.get(0).getType_connect().equals("2")
                    || data.get(0).getType_connect().equals("7") || data.get(0).getType_connect().equals("16")) {
                macs.add(data.get(0).getName() + "\n" + data.get(0).getMac());
            } else {
                macs.add(data.get(0).getMac());
            }
            mNewDevicesArrayAdapter.clear();
            mNewDevicesArrayAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);
            mNewDevicesArrayAdapter.addAll(macs);
            mNewDevicesArrayAdapter.notifyDataSetChanged();
            lstScan.setAdapter(mNewDevicesArrayAdapter);
        }
    }

    /**
     * Selects the row for a stored width: "72", "48" and "63" select rows 0, 1 and 2, and any
     * other value appends a custom row, e.g. "60" adds "60mm" with the label, and selects it.
     * paperWidth is parsed from the same string.
     */
    private void setSpinnerPaperWidth(String paperWidthString) {
        this.paperWidth = GetDataToCommunicate.parseStringToInt(paperWidthString);
        if (paperWidthString.equals("72")) {
            spinnerPaperWidth.setSelection(0);
        } else if (paperWidthString.equals("63")) {
            spinnerPaperWidth.setSelection(2);
        } else if (paperWidthString.equals("48")) {
            spinnerPaperWidth.setSelection(1);
        } else {
            listPaperWidth.add(paperWidthString + "mm " + getResources().getString(R.string.custome));
            paperAdapter.notifyDataSetChanged();
            spinnerPaperWidth.setSelection(listPaperWidth.size() - 1);
        }
    }

    /**
     * Both spinners wrap the live lists, so later changes to them show after notifyDataSetChanged.
     */
    private void setAdapterSpinner() {

        connectionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, listConnection);
        connectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerConnection.setAdapter(connectionAdapter);

        paperAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, listPaperWidth);
        paperAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPaperWidth.setAdapter(paperAdapter);
    }

    /**
     * Row order here defines the connection codes. Roles 0 and 1 get 23 rows; other roles lack the
     * two rows at 9 and 10 and get 21, which is the source of the two-row shift. The paper list is
     * filled last.
     */
    private void setDataForList() {

        listConnection = new ArrayList<>();
        listPaperWidth = new ArrayList<>();

        listConnection.add(getResources().getString(R.string.lan_printer_common));
        listConnection.add(getResources().getString(R.string.bluetooth_printer_common));
        listConnection.add("ZKC Bluetooth");
        listConnection.add("Bixolon LAN SRP-330");
        listConnection.add(getResources().getString(R.string.usb_printer_common));
        listConnection.add("Epson TM LAN");
        listConnection.add("Star LAN");
        listConnection.add("Star Bluetooth");
        listConnection.add(getResources().getString(R.string.print_usb_popular));

        if (type == 0 || type == 1) {
            listConnection.add("Web");
            listConnection.add(getResources().getString(R.string.print_another_device));
        }
        listConnection.add(getResources().getString(R.string.sticker_printer));
        listConnection.add("Sunmi Printer");
        listConnection.add(getResources().getString(R.string.print_through_PC));
        listConnection.add("Star USB");
        listConnection.add(getResources().getString(R.string.sticker_printer_lan_wifi));
        listConnection.add("Star PRNT bluetooth");
        listConnection.add("ZKC inner printer");
        listConnection.add("XPrinter (LAN)");
        listConnection.add("GPrinter A1 (USB)");
        listConnection.add(getResources().getString(R.string.print_pc));
        listConnection.add(getResources().getString(R.string.epson_tm));
        listConnection.add(getResources().getString(R.string.star_pos_b06));

        addListWidthPaper();
    }

    /**
     * Rebuilds the paper list as three fixed widths plus one custom row. When the stored row has
     * another width, e.g. "60", the custom row shows it and paperWidth becomes 60; otherwise the
     * generic custom label is used.
     */
    private void addListWidthPaper() {
        listPaperWidth.clear();
        listPaperWidth.add(getResources().getString(R.string.paper_size_80));
        listPaperWidth.add(getResources().getString(R.string.paper_size_57));
        listPaperWidth.add(getResources().getString(R.string.paper_size_80_bixolon));
        PrinterModel printerModel = getCurrentPrinter();
        boolean isAddCustomeWidth = false;
        if (printerModel != null) {
            String paperSize = printerModel.getPaperSize();
            if (!paperSize.equals("48") && !paperSize.equals("63") && !paperSize.equals("72")) {
                isAddCustomeWidth = true;
                listPaperWidth.add(paperSize + "mm " + getResources().getString(R.string.custome));
                paperWidth = GetDataToCommunicate.parseStringToInt(paperSize);

            }
        }

        if (!isAddCustomeWidth) {
            listPaperWidth.add(getResources().getString(R.string.custome_size));
        }
    }

    /**
     * Replaces the paper list with the three sticker sizes; the "30x50" first row is what
     * setupStickerTemplate checks for.
     */
    private void addStickerPaperSize() {
        listPaperWidth.clear();
        listPaperWidth.add("30x50");
        listPaperWidth.add("30x40");
        listPaperWidth.add("25X15");
    }

    /**
     * Selects the row of the saved sticker size; an unknown value leaves the selection unchanged.
     */
    private void setSpinnerPaperStickerSize() {
        if (getPaperStickerSize().equalsIgnoreCase("30x50")) {
            spinnerPaperWidth.setSelection(0);
        } else if (getPaperStickerSize().equalsIgnoreCase("30x40")) {
            spinnerPaperWidth.setSelection(1);
        } else if (getPaperStickerSize().equalsIgnoreCase("25X15")) {
            spinnerPaperWidth.setSelection(2);
        }
    }

    /**
     * LAN scan results from LanPrinter replace the list rows; tapping one then sets lanAddressIp.
     */
    @Override
    public void ReceiveIpFromLanScan(ArrayList<String> data) {

        mNewDevicesArrayAdapter.clear();
        mNewDevicesArrayAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        mNewDevicesArrayAdapter.addAll(data);
        mNewDevicesArrayAdapter.notifyDataSetChanged();
        lstScan.setAdapter(mNewDevicesArrayAdapter);
    }

    /**
     * Encodes the powered_by text as a QR bitmap of size 90 and shows it; this bitmap is what the
     * test print sends. On an encoding error the previous bitmap stays.
     */
    private void inputQrImage() {
        String shopName = getActivity().getString(R.string.powered_by);
        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(shopName, null, "TEXT_TYPE",
                BarcodeFormat.QR_CODE.toString(), 90);
        try {
            bitmap = qrCodeEncoder.encodeAsBitmap();
            ivQRcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private String getPaperStickerSize() {
        return SharedPreferenceManage.getInstance().getStringDefault("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE", "30x50");
    }

    /**
     * First stored row for this role, or null when none exists; the save paths insert only when no
     * row exists and otherwise update this first row.
     */
    private PrinterModel getCurrentPrinter() {
        List<PrinterModel> data = WorkWithDb.getInstance().getListPrinter(type + "");
        if (data != null && data.size() > 0) {
            return data.get(0);
        }
        return null;
    }

    /**
     * Builds mhandler for connection states from BlueToothService. A failed connection shows an
     * error only while DetailConfigPrinterActivity is the current activity; success always shows a
     * toast. Both cases drop the service, so the next scan or tap builds a new one.
     */
    private void setHandler() {
        mhandler = new Handler() {
            public void handleMessage(Message message) {
                super.handleMessage(message);

                if (message.what == MESSAGE_STATE_CHANGE) {
                    switch (message.arg1) {
                        case BlueToothService.CONNECTION_LOST:
                            break;
                        case BlueToothService.CONNECT_FAILED:
                            try {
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
                        case BlueToothService.CONNECTED:
                            try {
                                CustomToast.customToast(getResources().getString(R.string.message_success_connection), getActivity());
                                if (mBTService != null) {
                                    mBTService.DisConnected();
                                    mBTService = null;
                                }
                            } catch (NullPointerException e) {
                                Log.e("ERROR", "NullPointerException in setHandler" + e);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Lists four fixed PC targets: types "1" and "4" carry the id "POS-80C", types "2" and "3" an
     * empty id. The stored Memo_1 picks the row to select, its Memo_2 replaces that row's id, and
     * it becomes devicePrint; an empty Memo_1 selects nothing, passed as -1.
     */
    private void scanDevicesPrintPC() {
        List<DeviceDataModel> devices = new ArrayList<>();
        devices.add(new DeviceDataModel("1", "POS-80C", "USB", true));
        devices.add(new DeviceDataModel("4", "POS-80C", "Bixolon USB", true));

        devices.add(new DeviceDataModel("2", "", "Lan", true));
        devices.add(new DeviceDataModel("3", "", "Bixolon Lan", true));
        rvDevices.setVisibility(View.VISIBLE);
        PrinterModel currentPrinter = getCurrentPrinter();
        int selectPosition = -1;
        if (currentPrinter != null) {
            for (int i = 0; i < devices.size(); i++) {
                DeviceDataModel deviceDataModel = devices.get(i);
                String deviceTypeCurrent = GetDataToCommunicate.convertObjectToString(currentPrinter.getMemo_1());
                if (deviceDataModel.getDeviceType().equals(deviceTypeCurrent) && !TextUtils.isEmpty(deviceTypeCurrent)) {
                    deviceDataModel.setDeviceId(GetDataToCommunicate.convertObjectToString(currentPrinter.getMemo_2()));
                    selectPosition = i;
                    devicePrint = deviceDataModel;
                    break;
                }
            }
        }

        List<Object> objectArrayList = new ArrayList<>();
        objectArrayList.addAll(devices);
        devicePrintAdapter.setmModels(objectArrayList, selectPosition);
    }

    /**
     * Clears the rows and the choice, then scans per code family. For Bluetooth, a closed adapter
     * is only opened and a second press is needed; an open one lists paired devices, then scans on
     * a new thread, with new devices arriving through getBTService.
     */
    private void scan() {
        isLanChoose = false;
        ivQRcode.setVisibility(View.GONE);
        btnTestPrint.setVisibility(View.GONE);
        btnSave.setVisibility(View.VISIBLE);
        mNewDevicesArrayAdapter.clear();
        if (TYPE_CONNECT == 1 || TYPE_CONNECT == 2 || TYPE_CONNECT == 7 || TYPE_CONNECT == 16) {

            lstScan.setVisibility(View.VISIBLE);
            rvDevices.setVisibility(View.GONE);

            layoutScan.setVisibility(View.VISIBLE);
            mProgressView.start();

            try {
                if (mBTService == null) {
                    setHandler();
                    mBTService = new BlueToothService(getActivity(), mhandler);
                    processHandlerMessage();
                    getBTService();
                }

                if (!mBTService.IsOpen()) {
                    mBTService.OpenDevice();
                } else {
                    mNewDevicesArrayAdapter.clear();
                    // Paired devices are listed first; an empty set leaves only the devices the
                    // scan finds.
                    devices = mBTService.GetBondedDevice();

                    if (devices.size() > 0) {
                        for (BluetoothDevice device : devices) {
                            mNewDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                        }
                    }

                    mNewDevicesArrayAdapter.setDropDownViewResource(
                            android.R.layout.simple_spinner_dropdown_item);
                    lstScan.setAdapter(mNewDevicesArrayAdapter);
                    Thread thread = new Thread() {
                        public void run() {
                            mBTService.ScanDevice();
                        }
                    };
                    thread.start();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.e("ERROR", "NullPointerException when clicking button scan in DetailConfigPrinterFragment: " + e);
            }
        } else if (TYPE_CONNECT == 0 || TYPE_CONNECT == 3 || TYPE_CONNECT == 5 || TYPE_CONNECT == 6
                || TYPE_CONNECT == 23
        ) {
            // A LAN scan needs a network connection; the found addresses come back through
            // ReceiveIpFromLanScan.
            if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
                lstScan.setVisibility(View.VISIBLE);
                rvDevices.setVisibility(View.VISIBLE);
                mNewDevicesArrayAdapter.clear();
                progressView.start();
                lanPrinter.scanSocket(progressView);
            } else {
                CustomToast.customToast(getActivity(), getResources().getString(R.string.message_no_turn_on_wifi), Toast.LENGTH_SHORT);
            }
        } else if (TYPE_CONNECT == 10) {
            scanAnotherDevices();
        } else if (TYPE_CONNECT == 13) {
            scanDevicesPrintPC();
        } else if (TYPE_CONNECT == 21) {
            rescanEpsonPrinter();
        }
    }

    /**
     * Fetches devices from RepositoryOrder and marks the one whose id equals the stored mac when
     * the stored code is "10"; with several matches the last one wins. A failed fetch leaves the
     * list unchanged.
     */
    private void scanAnotherDevices() {
        rvDevices.setVisibility(View.VISIBLE);
        RepositoryOrder.getInstance().getListDevice(new DataSourceOrder.OnGetListDeviceListener.OnGetDevices() {
            @Override
            public void getSuccess(List<DeviceDataModel> deviceDataModels) {
                List<PrinterModel> data = WorkWithDb.getInstance().getListPrinter(type + "");
                int selectItem = -1;

                if (data != null && data.size() > 0) {
                    PrinterModel printerModel = data.get(0);
                    if (printerModel.getType_connect().equals("10")) {
                        for (int i = 0; i < deviceDataModels.size(); i++) {
                            if (deviceDataModels.get(i).getDeviceId().equals(printerModel.getMac())) {
                                selectItem = i;
                            }
                        }
                    }
                }

                List<Object> objects = new ArrayList<>();
                objects.addAll(deviceDataModels);
                devicePrintAdapter.setmModels(objects, selectItem);
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Attaches scanningPrinterAdapter for broadcast scan rows, whose taps connect bixolonPrinter,
     * and sets up the advanced-setup click handler.
     */
    private void setupUI() {
        rvDevices.setLayoutManager(new LinearLayoutManager(getActivity()));
        scanningPrinterAdapter = new ScanningPrinterAdapter(getActivity(), objects, TYPE_CONNECT);
        scanningPrinterAdapter.setOnDeviceClickListener(new ScanningPrinterAdapter.OnDeviceClickListener() {
            @Override
            public void onDeviceClickListener(int position, String details) {
                CustomToast.customToast(mActivity.getResources().getString(R.string.message_connecting_to)
                        + "\t" + details, getActivity());

                if (bixolonPrinter != null) {
                    bixolonPrinter.connectDevice(details);
                }
            }

            @Override
            public void onUsbDeviceConnectListener(int position, UsbDevice device) {
                if (bixolonPrinter != null) {

                    bixolonPrinter.connectUsbDevice(device);
                }

                UsbManager usbManager = (UsbManager) getActivity().getSystemService(Context.USB_SERVICE);

                Map<String, UsbDevice> usbList = usbManager.getDeviceList();
                for (Map.Entry<String, UsbDevice> entry : usbList.entrySet()) {
                    String name = entry.getKey();
                    UsbDevice usbDevice = entry.getValue();
                    if (("Product Id: " + usbDevice.getProductId()).contains(device.getProductId() + "")) {
                    }
                }
            }
        });
        rvDevices.setAdapter(scanningPrinterAdapter);

        // Opens the advanced dialog for the code: the Bluetooth dialog for 1, the sticker dialog
        // for 11 and 15, the timeout dialog for codes outside 0, 3, 4, 8, 17, 18, 19, 21 and 23,
        // and DialogAdvanceConfigPrinter for those. Without a stored row an empty one is saved
        // first, so the config has a row to go into.
        tvSetupSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TYPE_CONNECT == 1) {
                    PrinterModel printerModel = getCurrentPrinter();
                    if (printerModel == null) {
                        savePrinterToDb("", "");
                        printerModel = getCurrentPrinter();
                    }
                    DialogSetupBluetoothAdvance dialogSetupBluetoothAdvance = new DialogSetupBluetoothAdvance(getContext());
                    dialogSetupBluetoothAdvance.setmConfig(AdvanceConfigPrinterUtils.getConfig(TYPE_CONNECT, printerModel.getAdvanceConfig()));


                    dialogSetupBluetoothAdvance.setOnConfigAdvance(new DialogSetupBluetoothAdvance.OnDialogSetupBluetoothAdvance() {
                        @Override
                        public void setAdvanceConfig(PrinterAdvanceConfig printerAdvanceConfig) {
                            PrinterModel printerModel1 = getCurrentPrinter();
                            // The chosen config is turned into a string with convertToConfig and
                            // stored in the current row.
                            printerModel1.setAdvanceConfig(AdvanceConfigPrinterUtils.convertToConfig(printerAdvanceConfig));
                            WorkWithDb.getInstance().update(printerModel1);
                        }
                    });

                    dialogSetupBluetoothAdvance.show();
                } else if (TYPE_CONNECT == 11 ||
                        TYPE_CONNECT == 15) {
                    DialogSetupStickerPrinterX350B dialog = new DialogSetupStickerPrinterX350B(getActivity(), getResources().getString(R.string.sticker_printer_setup),
                            new DialogSetupStickerPrinterX350B.OnSaveStickerSetupListener() {
                                @Override
                                public void onSaveStickerSetup() {
                                    setupStickerTemplate();
                                }
                            });
                    dialog.show();
                } else if (TYPE_CONNECT != 0 && TYPE_CONNECT != 3 && TYPE_CONNECT != 17 &&
                        TYPE_CONNECT != 18 && TYPE_CONNECT != 4 &&
                        TYPE_CONNECT != 8 && TYPE_CONNECT != 19
                        && TYPE_CONNECT != 21 && TYPE_CONNECT != 23) {
                    PrinterModel printerModel = getCurrentPrinter();
                    if (printerModel == null) {
                        savePrinterToDb("", "");
                        printerModel = getCurrentPrinter();
                    }

                    DialogTimeoutAdvance dialogTimeoutAdvance = new DialogTimeoutAdvance(getContext(), AdvanceConfigPrinterUtils.getConfig(TYPE_CONNECT, printerModel.getAdvanceConfig()), TYPE_CONNECT);

                    dialogTimeoutAdvance.setOnConfigAdvance(new DialogTimeoutAdvance.OnDialogTimeOutAdvance() {
                        @Override
                        public void setAdvanceConfig(PrinterAdvanceConfig printerAdvanceConfig) {
                            PrinterModel printerModel1 = getCurrentPrinter();
                            printerModel1.setAdvanceConfig(AdvanceConfigPrinterUtils.convertToConfig(printerAdvanceConfig));
                            WorkWithDb.getInstance().update(printerModel1);
                        }
                    });

                    dialogTimeoutAdvance.show();
                } else {

                    PrinterModel printerModel = getCurrentPrinter();
                    if (printerModel == null) {
                        savePrinterToDb("", "");
                        printerModel = getCurrentPrinter();
                    }

                    final DialogAdvanceConfigPrinter dialogAdvanceConfigPrinter = DialogAdvanceConfigPrinter.newInstance(TYPE_CONNECT);
                    dialogAdvanceConfigPrinter.setmConfig(AdvanceConfigPrinterUtils.getConfig(TYPE_CONNECT, printerModel.getAdvanceConfig()));
                    dialogAdvanceConfigPrinter.setOnConfigAdvance(new DialogAdvanceConfigPrinter.OnAdvanceConfigPrinter() {
                        @Override
                        public void setAdvanceConfig(PrinterAdvanceConfig printerAdvanceConfig) {
                            PrinterModel printerModel1 = getCurrentPrinter();
                            printerModel1.setAdvanceConfig(AdvanceConfigPrinterUtils.convertToConfig(printerAdvanceConfig));
                            WorkWithDb.getInstance().update(printerModel1);
                            dialogAdvanceConfigPrinter.dismiss();
                        }
                    });

                    dialogAdvanceConfigPrinter.show(getActivity().getSupportFragmentManager(), null);
                }
            }
        });
    }

    /**
     * Clears the list, stops any running discovery and starts again with the existing filter. A
     * stop error with a status other than 6 is printed and no new discovery starts.
     */
    private void rescanEpsonPrinter() {
        devicePrintAdapter.removeAll();
        while (true) {
            try {
                Discovery.stop();
            } catch (Epos2Exception e) {
                // retry while discovery is still processing
                if (e.getErrorStatus() == 6) {
                    continue;
                }
                e.printStackTrace();
                return;
            }
            break;
        }

        try {

            Discovery.start(getContext(), mFilterOption, mDiscoveryListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each discovered device becomes a one-item list holding an EpsonDeviceModel of name and IP,
     * added through the handler from getsUIHandler together with the current code.
     */
    private DiscoveryListener mDiscoveryListener = new DiscoveryListener() {
        @Override
        public void onDiscovery(final DeviceInfo deviceInfo) {
            EpsonDeviceModel epsonDeviceModel = new EpsonDeviceModel(deviceInfo.getDeviceName(), deviceInfo.getIpAddress());
            final List epsonDeviceModels = new ArrayList<>();
            epsonDeviceModels.add(epsonDeviceModel);
            AndroidUtilities.getsUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    devicePrintAdapter.addModel(epsonDeviceModels, TYPE_CONNECT);
                }
            });
        }
    };

    /**
     * Starts discovery with a new filter. Devices arrive through mDiscoveryListener, and onDestroy
     * stops discovery.
     */
    private void scanEpsonPrinter() {
        devicePrintAdapter.removeAll();
        mFilterOption = new FilterOption();
        // printers only, filtered by name
        mFilterOption.setDeviceType(1);
        mFilterOption.setEpsonFilter(0);

        try {
            Discovery.start(getContext(), mFilterOption, mDiscoveryListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends every stored printer, of all roles, to the server as a Gson JSON array of PrintSetting
     * under "printer_setting", together with the token. Without internet it returns before reading
     * the database, and the response and any failure are ignored.
     */
    private void onSavePrinterSettingToServer() {
        if (!CheckingInternet.checkingInternet(getContext())) {
            return;
        }

        List<PrinterModel> printerModels = WorkWithDb.getInstance().getAllListPrinter();
        ArrayList<PrintSetting> psList = new ArrayList<>();
        for (int i = 0; i < printerModels.size(); i++) {
            PrintSetting ps = new PrintSetting(printerModels.get(i).getName(),
                    printerModels.get(i).getMac(),
                    printerModels.get(i).getType(),
                    printerModels.get(i).getStatus(),
                    printerModels.get(i).getPaperSize(),
                    printerModels.get(i).getTimeCreated(),
                    printerModels.get(i).getTimeModified(),
                    printerModels.get(i).getType_connect(),
                    printerModels.get(i).getMemo_1(),
                    printerModels.get(i).getMemo_2(),
                    printerModels.get(i).getMemo_3(),
                    printerModels.get(i).getAdvanceConfig());
            psList.add(ps);
        }

        Gson gson = new Gson();
        String printerSettingString = gson.toJson(psList);

        Map<String, String> params = new HashMap<>();
        SendFile sendFile = new SendFile();
        params.put("token", GetDataToCommunicate.returnToken());
        params.put("printer_setting", printerSettingString);
        sendFile.runUpload(params);
        sendFile.getCallBackPrinter().enqueue(new retrofit2.Callback<ChangeLanguageModel>() {
            @Override
            public void onResponse(Call<ChangeLanguageModel> call, Response<ChangeLanguageModel> response) {

            }

            @Override
            public void onFailure(Call<ChangeLanguageModel> call, Throwable t) {

            }
        });
    }
}
