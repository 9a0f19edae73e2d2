/*
 * Runs a printer settings screen. It switches the feature on or off, reacts to the printer kind
 * chosen from listPrinter and to the chosen paper size, and collects an address, a port or a USB
 * device. It keeps one PrinterModel row per settings type through WorkWithDb, and most handlers
 * branch on the kind's integer type code to pick the view buttons and the save or print path.
 * Selection indexes, the typed address and port, the name, the on/off state and a generated QR
 * bitmap sit in fields that these handlers share. The caller must set activity, fragmentManager,
 * lanPrinter and the settings type, and fill both lists, before the handlers run.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ChangeLanguageModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.remote.model.print.DeviceDataModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.socket_settings.LoadingStopSocketDialog;
import vn.valbetia.servicehour.presentation.server_interface.SendFile;
import vn.valbetia.servicehour.presentation.utils.DialogUtils;
import vn.valbetia.servicehour.presentation.view.activity.print_setting.PrintSetting;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.dialog.PcCentralDialog;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.model.PaperSizeModel;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.model.PrinterModelNew;
import vn.valbetia.servicehour.presentation.view.dialog.DialogPrinterInputIp;
import vn.valbetia.servicehour.presentation.view.dialog.DialogSetupStickerPrinterX350B;
import vn.valbetia.servicehour.presentation.view.dialog.DialogTimeoutAdvance;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.AdvanceConfigPrinterUtils;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.DialogAdvanceConfigPrinter;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.DialogConfig.DialogEditWidthPaper;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.DialogConfig.DialogSetupBluetoothAdvance;
import vn.valbetia.servicehour.service.PrintServiceCustom;
import vn.valbetia.servicehour.service.socket.SocketClientService;
import vn.valbetia.servicehour.service.socket.IpAddressHelper;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.EncodeDecode;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.encoder.QRCodeEncoder;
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

public class PrinterSettingsFragmentPresenter implements PrinterSettingsContract.PrinterSettingsFragmentPresenter {
    private PrinterSettingsContract.PrinterSettingsFragmentView mView;
    private Context mContext;
    /**
     * Printer kinds offered to the user, read by currentPrinterSelected. The getType() of each
     * entry is the code that every switch in this class branches on. getInstance creates the list
     * empty, and every handler reads it by index, so it must be filled before any handler runs.
     */
    List<PrinterModelNew> listPrinter ;
    /**
     * Paper choices read by currentPaperSizeSelected, where getValue() is the width number written
     * to the record. The last entry also serves as the custom-width slot: getDataSave overwrites
     * it when a stored width matches no entry.
     */
    List<PaperSizeModel> listPaperSize ;
    /**
     * Index into listPrinter. changeControl resets it to 0 when switching on, and getDataSave sets
     * it from the stored type_connect. changePrinter does not change it; the name it shows and the
     * later saves use whatever index this holds.
     */
    int currentPrinterSelected = 0 ;
    /**
     * Index into listPaperSize that every save path reads to fill the record's paper size.
     * getDataSave sets it from the stored width or from the sticker size preference.
     */
    int currentPaperSizeSelected = 0;
    /**
     * Network address, either typed in or restored from the record's mac column. Empty means none
     * was entered, and actionSave then refuses to save the codes that need an address.
     */
    public String lanAddressIp = "";
    /**
     * Port kept as text. It goes back to "80" whenever the kind changes or no saved port exists.
     * It is stored in memo_3 and parsed to an int only for the socket test print.
     */
    public String portPrintPc = "";
    /**
     * Every save path copies this value into the record's status, and isDuplicateSettingPrinter
     * compares only records whose status is 1.
     */
    public  int state = 0;           //0: off or 1: on
    /**
     * Name stored with the record. When it is empty, quickSave, saveInforPrinter and
     * savePrintLocalSettings use the name of the selected listPrinter entry instead.
     */
    public  String nameDevice = "";
    /**
     * Builds a new presenter on every call, not a shared one. The two lists and the disposable
     * container start empty, while activity, fragmentManager, lanPrinter and typePrinterSettings
     * stay unset until the caller assigns them.
     */
    public static PrinterSettingsFragmentPresenter getInstance(Context context,PrinterSettingsContract.PrinterSettingsFragmentView view){
        PrinterSettingsFragmentPresenter presenter = new PrinterSettingsFragmentPresenter();
        presenter.mContext = context;
        presenter.mView = view;
        presenter.listPrinter = new ArrayList<>();
        presenter.listPaperSize = new ArrayList<>();
        presenter.compositeDisposable = new CompositeDisposable();
        return presenter;
    }
    /**
     * Read by actionClose and by the code 22 test print; getInstance leaves it null.
     */
    public Activity activity;
    public List<BluetoothDevice> bluetoothDeviceLists;
    /**
     * Settings-type key passed to PrinterSettingsUtil.getPrinters and getCurrentPrinter, and
     * written into the record's type column. Only the first row that such a lookup returns is ever
     * read or written.
     */
    public int typePrinterSettings;
    public void setTypePrinter(int type){
        typePrinterSettings = type;
    }
    /**
     * Used by the test print for codes 0, 3, 5 and 23. Nothing in this class creates it, so the
     * caller must assign it before those tests run.
     */
    public LanPrinter lanPrinter ;
    /**
     * Device address for codes 1, 2, 7 and 16, restored from the record's mac column. actionSave
     * refuses to save those codes while it is empty, and the code 1 test sends it along with the
     * image.
     */
    String addressDevice = "";
    /**
     * Holds the subscription made by savePrintLocalSettings. getInstance creates it.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Used to show the USB device picker, the advanced config dialog and the sticker attention
     * dialog, so it must be set before those paths run.
     */
    public FragmentManager fragmentManager;
    /**
     * Kept from one sticker test print to the next, so the next run and the print-done callback
     * can unbind its service connection.
     */
    public PrintStickerUsbXprinter printStickerUsbXprinter;
    /**
     * Switches the settings on or off. Switching on resets the view to the first printer kind and
     * the first normal paper size, clears both addresses and sets the port to "80". Switching off
     * hides the content and, when the socket role preference holds 3 (the value actionStartService
     * writes), clears it together with the stored server address and port. In both cases only an
     * existing first record for the settings type is updated with the new status and kind; if none
     * exists, nothing is inserted here.
     */
    @Override
    public void changeControl(boolean isChecked,int typePrinterSettings) {
        if(isChecked){
            //on
            mView.showContentSettings();
            state = 1;
            mView.changeStateButtonSave(1);
            // The view selection and currentPrinterSelected are both set to 0, so index lookups in
            // later handlers match what the user sees.
            mView.selectPrinter(0);
            currentPrinterSelected = 0;
            nameDevice = PrinterSettingsUtil.getPrinterModelNew(listPrinter,currentPrinterSelected).getNamePrinter();
            mView.setNamePrinter(nameDevice);
            mView.changeDataPaperSize(PrinterSettingsUtil.getNormalPaperSize(mContext));
            mView.selectPaperSize(0);
            addressDevice = "";
            lanAddressIp ="";
            // "80" is the same default port that changePrinter, getDataSave and setPrinterValue
            // fall back to.
            portPrintPc = "80";
            mView.showButtonEnterIp(true);
            mView.showButtonScan(false);
            mView.showButtonConfigAdvance(true);
            mView.showButtonSocketSetting(false);
            mView.showButtonSettupUsb(false);
            mView.changeStateButtonSave(1);
        }
        else{
            //off
            mView.hideContentSettings();
            state = 0;
            mView.changeStateButtonSave(3);
            // Clearing the role also empties the server address and port. Once they are empty,
            // actionSave for code 23 refuses to save until they are set up again.
            if (SharedPreferenceManage.getInstance().getInt(Constants.KEY_CURRENT_ROLE_SOCKET,0)==3) {

                SharedPreferenceManage.getInstance().putInt(Constants.KEY_CURRENT_ROLE_SOCKET, 0);
                SharedPreferenceManage.getInstance().putString("Key_Ip_Server", "");
                SharedPreferenceManage.getInstance().putInt("Key_Port_Server", 0);

            }
        }
        // The typePrinterSettings parameter hides the field of the same name, so the caller's
        // value picks the record. If no record exists, the on/off choice is stored later by a save
        // path.
        List<PrinterModel> listPrinterFromDB = PrinterSettingsUtil.getPrinters(typePrinterSettings);
        if(listPrinterFromDB != null && listPrinterFromDB.size()>0){
            PrinterModel printer = listPrinterFromDB.get(0);
            printer.setStatus(state);
            // When switching off, currentPrinterSelected keeps its previous value, so the stored
            // type_connect stays the last kind chosen. listPrinter must not be empty at this
            // point.
            printer.setType_connect(""+listPrinter.get(currentPrinterSelected).getType());
            WorkWithDb.getInstance().update(printer);
        }

    }

    /**
     * Handles a new printer kind at index typePrinter; pre is the previous index, and equal
     * indexes return at once. It clears the address and port, calls restoreDefaultConfig to wipe
     * the stored advanced config and USB ids, and then sets the buttons for the new code. Codes 4,
     * 8, 11, 14, 19 and 22 are written at once by quickSave with an empty address. The other codes
     * wait until actionSave, showDialogEnterIp or setupUsb provides the details.
     */
    @Override
    public void changePrinter(int typePrinter,int pre) {
        if(typePrinter==pre) return;
        mView.hideAllListAndImage();
        int type = listPrinter.get(typePrinter).getType();
        nameDevice = listPrinter.get(currentPrinterSelected).getNamePrinter();
        mView.setNamePrinter(nameDevice);
        mView.changeDataPaperSize(PrinterSettingsUtil.getNormalPaperSize(mContext));
        mView.selectPaperSize(0);

        addressDevice = "";
        lanAddressIp = "";
        portPrintPc = "80";
        // Runs before the switch so that a kind change does not keep the previous kind's advanced
        // config or USB vendor and product ids. It also resets a socket role of 3.
        restoreDefaultConfig(type);
        // Each case chooses which of the address, scan, advanced-config, socket and USB-setup
        // buttons are visible, and which integer save state the view receives. The cases cover
        // every code from 0 to 24, and any other value changes nothing more.
        switch (type){
            case 0:
            case 3:
            case 18:
                mView.changeStateButtonSave(1);
                mView.showButtonEnterIp(true);
                mView.showButtonScan(false);
                mView.showButtonConfigAdvance(true);
                mView.showButtonSocketSetting(false);
                mView.showButtonSettupUsb(false);
                break;
            case 1:
                mView.showButtonConfigAdvance(true);
                mView.showButtonScan(true);
                mView.showButtonEnterIp(false);
                mView.showButtonSettupUsb(false);
                mView.changeStateButtonSave(1);
                mView.showButtonSocketSetting(false);
                break;
            case 2:
            case 7:
            case 16:
                mView.showButtonEnterIp(false);
                mView.showButtonConfigAdvance(true);
                mView.showButtonScan(true);
                mView.showButtonSocketSetting(false);
                mView.changeStateButtonSave(1);
                break;
            case 4:
            case 8:
            case 11:
            case 14:
            case 19:
                mView.showButtonConfigAdvance(true);
                // In this group, code 11 switches the paper list to sticker sizes and shows the
                // sticker preview. The other codes build the QR image and show it instead.
                if(type == 11){
                    mView.changeDataPaperSize(PrinterSettingsUtil.getStickerPaperSize());
                    mView.selectPaperSize(0);
                    mView.hideToShowStick();
                    mView.setStickToView();
                }
                else{
                    inputQrImage();
                    mView.hideToShowImage();
                    mView.setBitmapToViewImage(bitmap);
                }

                mView.showButtonScan(false);
                mView.showButtonEnterIp(false);
                mView.showButtonSocketSetting(false);
                mView.showButtonSettupUsb(true);
                mView.changeStateButtonSave(2);
                // A failure to request permissions is only printed, so the kind change and the
                // immediate save below still go ahead.
                try {
                    UsbUtils.requireAllPermisions(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This group has no address input, so the record is written now with an empty mac.
                // The third argument of quickSave becomes the mac, and quickSave shows its own
                // saved toast.
                quickSave(typePrinterSettings,type,"");
                break;
            case 5:
                mView.showButtonConfigAdvance(true);
                mView.showButtonScan(false);
                mView.showButtonEnterIp(true);
                mView.showButtonSocketSetting(false);
                mView.showButtonSettupUsb(false);
                mView.changeStateButtonSave(1);
                break;
            case 6:
                mView.showButtonScan(false);
                mView.showButtonEnterIp(true);
                mView.showButtonConfigAdvance(true);
                mView.showButtonSocketSetting(false);
                mView.changeStateButtonSave(1);
                mView.showButtonSettupUsb(false);
                break;
            case 9:
                mView.showButtonConfigAdvance(true);
                mView.showButtonEnterIp(false);
                mView.showButtonScan(false);
                mView.showButtonSocketSetting(false);
                mView.showButtonSettupUsb(false);
                mView.changeStateButtonSave(1);
                break;
            case 10:
                mView.showButtonScan(true);
                mView.showButtonEnterIp(false);
                mView.showButtonConfigAdvance(false);
                mView.showButtonSocketSetting(false);
                mView.showButtonSettupUsb(false);
                mView.changeStateButtonSave(1);
                break;
            case 12:
                mView.showButtonEnterIp(false);
                mView.showButtonConfigAdvance(true);
                mView.showButtonScan(false);
                mView.showButtonSocketSetting(false);
                mView.showButtonSettupUsb(false);
                mView.changeStateButtonSave(1);
                break;
            case 13:
                mView.showButtonScan(true);
                mView.showButtonEnterIp(true);
                mView.showButtonConfigAdvance(false);
                mView.showButtonSocketSetting(false);
                mView.showButtonSettupUsb(false);
                mView.changeStateButtonSave(1);
                inputQrImage();
                break;
            case 15:
                // Like code 11, code 15 switches to the sticker paper list, but it keeps the
                // address button so that a network address can be entered and saved.
                mView.changeDataPaperSize(PrinterSettingsUtil.getStickerPaperSize());
                mView.selectPaperSize(0);
                mView.showButtonEnterIp(true);
                mView.showButtonConfigAdvance(true);
                mView.showButtonScan(false);
                mView.showButtonSocketSetting(false);
                mView.showButtonSettupUsb(false);
                mView.changeStateButtonSave(1);
                break;
            case 17:
                inputQrImage();
                mView.showButtonScan(false);
                mView.showButtonEnterIp(false);
                mView.showButtonConfigAdvance(true);
                mView.showButtonSocketSetting(false);
                mView.showButtonSettupUsb(false);
                mView.changeStateButtonSave(1);
                break;
            case 20:
                inputQrImage();
                mView.showButtonConfigAdvance(false);
                mView.showButtonScan(false);
                mView.showButtonEnterIp(true);
                mView.showButtonSocketSetting(false);
                mView.showButtonSettupUsb(false);
                mView.changeStateButtonSave(1);
                break;
            case 21:
                mView.changeStateButtonSave(1);
                mView.showButtonConfigAdvance(true);
                mView.showButtonScan(false);
                mView.showButtonEnterIp(true);
                mView.showButtonSocketSetting(false);
                mView.showButtonSettupUsb(false);
                break;
            case 22:
                inputQrImage();
                mView.showButtonEnterIp(false);
                mView.showButtonScan(false);
                mView.showButtonConfigAdvance(true);
                mView.showButtonSocketSetting(false);
                mView.showButtonSettupUsb(false);
                mView.hideToShowImage();
                mView.setBitmapToViewImage(bitmap);
                mView.changeStateButtonSave(2);
                // Code 22 is saved right away with an empty address, like the USB group above.
                quickSave(typePrinterSettings,type,"");
                break;
            case 23:
                mView.showButtonEnterIp(false);
                mView.showButtonConfigAdvance(false);
                mView.showButtonScan(false);
                // Codes 23 and 24 show only the socket settings button. The server address for
                // code 23 comes from preferences, not from this screen's address field.
                mView.showButtonSocketSetting(true);
                mView.showButtonSettupUsb(false);
                mView.changeStateButtonSave(1);
                break;
            case 24:
                mView.showButtonEnterIp(false);
                mView.showButtonConfigAdvance(false);
                mView.showButtonScan(false);
                mView.showButtonSocketSetting(true);
                mView.changeStateButtonSave(1);
                mView.showButtonSettupUsb(false);
                break;
            default:
                break;
        }
    }
    /**
     * QR image built by inputQrImage and shared by the preview and most test prints. Only
     * inputQrImage assigns it, so it stays null until that method has succeeded once.
     */
    Bitmap bitmap;
    /**
     * Encodes the app's powered_by string as a QR code, with 90 passed as the size argument. On a
     * WriterException the error is printed and bitmap keeps whatever it held before.
     */
    private void inputQrImage(){
        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(mContext.getString(R.string.powered_by),
                null,
                "TEXT_TYPE",
                BarcodeFormat.QR_CODE.toString(),
                90);
        try {
            bitmap = qrCodeEncoder.encodeAsBitmap();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the screen from the first stored record for typePrinterSettings. With no record, or
     * a status of 0, the content stays hidden and the save state is 3. Otherwise it reselects the
     * kind from type_connect and picks the paper entry from the stored width (or from the sticker
     * size preference for codes 11 and 15). It also reloads the address, port and PC device data
     * for the kinds that store them. Any exception is caught and only printed, which can leave the
     * screen partly restored.
     */
    @Override
    public void getDataSave() {
        try {
            List<PrinterModel> listPrinterFromDB = PrinterSettingsUtil.getPrinters(typePrinterSettings);
            if (listPrinterFromDB != null && listPrinterFromDB.size() > 0) {
                mView.changeSwithControl(ConvertIntegerToBoolean.convert(listPrinterFromDB.get(0).getStatus()));
                if (ConvertIntegerToBoolean.convert(listPrinterFromDB.get(0).getStatus())) {
                    state = 1;
                    mView.showContentSettings();
                    PrinterModel currentPrinter = listPrinterFromDB.get(0);
                    nameDevice = !TextUtils.isEmpty(currentPrinter.getName()) ? currentPrinter.getName() : "";
                    mView.setNamePrinter(nameDevice);

                    // getCurrentPositionPrinter gives -1 when the stored code is not in
                    // listPrinter, and the else branch then uses index 0. Integer.parseInt throws
                    // on an empty or non-numeric type_connect, and control goes to the outer
                    // catch.
                    currentPrinterSelected = PrinterSettingsUtil.getCurrentPositionPrinter(listPrinter, Integer.parseInt(currentPrinter.getType_connect()));
                    if (currentPrinterSelected != -1) {
                        listPrinter.get(currentPrinterSelected).setSelected(true);
                        mView.selectPrinter(currentPrinterSelected);
                    } else {
                        currentPrinterSelected = 0;
                        listPrinter.get(currentPrinterSelected).setSelected(true);
                        mView.selectPrinter(currentPrinterSelected);
                    }

                    int type = listPrinter.get(currentPrinterSelected).getType();
                    if (type == 15
                            || type == 11
                    ) {
                        mView.changeDataPaperSize(PrinterSettingsUtil.getStickerPaperSize());
                        // Sticker kinds keep their paper size as a name in a preference, not in
                        // the record. A name that matches no sticker entry falls back to entry 0.
                        String paperSize = SharedPreferenceManage.getInstance().getStringDefault("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE", "");
                        currentPaperSizeSelected = PrinterSettingsUtil.getStickCurrentPaper(listPaperSize, paperSize);
                        if (currentPaperSizeSelected != -1) {
                            mView.selectPaperSize(currentPaperSizeSelected);
                        } else {
                            currentPaperSizeSelected = 0;
                            mView.selectPaperSize(currentPaperSizeSelected);
                        }
                    } else {
                        mView.changeDataPaperSize(PrinterSettingsUtil.getNormalPaperSize(mContext));
                        // For code 8, a stored "63" maps back to the 72 entry, the reverse of the
                        // 72 to "63" rule in updatePaperSize and setWidthPrinterPC. Any other
                        // value is looked up as a plain width.
                        if (type == 8) {
                            if (currentPrinter.getPaperSize().compareToIgnoreCase("63") == 0) {
                                currentPaperSizeSelected = PrinterSettingsUtil.getCurrentPaper(listPaperSize, 72);
                                mView.selectPaperSize(currentPaperSizeSelected);
                            } else {
                                currentPaperSizeSelected = PrinterSettingsUtil.getCurrentPaper(listPaperSize, Integer.parseInt(currentPrinter.getPaperSize()));
                                if (currentPaperSizeSelected != -1) {
                                    mView.selectPaperSize(currentPaperSizeSelected);
                                } else {
                                    // A stored width that matches no entry goes into the last
                                    // entry, which is renamed and refreshed in the adapter. For
                                    // example, a stored "65" sets that entry's value to 65 and its
                                    // name to "65mm" followed by the custom label.
                                    currentPaperSizeSelected = listPaperSize.size() - 1;
                                    listPaperSize.get(currentPaperSizeSelected).setValue(Integer.parseInt(currentPrinter.getPaperSize()));
                                    listPaperSize.get(currentPaperSizeSelected).setNamePaperSize(listPaperSize.get(currentPaperSizeSelected).getValue() + "mm" + mContext.getResources().getString(R.string.custome));

                                    mView.selectPaperSize(currentPaperSizeSelected);
                                    mView.notifyDataPaperSize();
                                }
                            }
                        } else {
                            currentPaperSizeSelected = PrinterSettingsUtil.getCurrentPaper(listPaperSize, Integer.parseInt(currentPrinter.getPaperSize()));
                            if (currentPaperSizeSelected != -1) {
                                mView.selectPaperSize(currentPaperSizeSelected);
                            } else {
                                currentPaperSizeSelected = listPaperSize.size() - 1;
                                listPaperSize.get(currentPaperSizeSelected).setValue(Integer.parseInt(currentPrinter.getPaperSize()));
                                listPaperSize.get(currentPaperSizeSelected).setNamePaperSize(listPaperSize.get(currentPaperSizeSelected).getValue() + "mm" + mContext.getResources().getString(R.string.custome));

                                mView.selectPaperSize(currentPaperSizeSelected);
                                mView.notifyDataPaperSize();
                            }
                        }

                    }
                    // The second switch restores the data of each kind. Address-based kinds read
                    // the mac column: if it is non-empty, the QR preview and the device info are
                    // shown with save state 2. If it is empty, the save state stays 1, so the user
                    // must still enter or pick a device.
                    switch (type) {
                        case 0:
                        case 3:
                        case 5:
                        case 6:
                        case 18:
                        case 21:
                            if (!TextUtils.isEmpty(currentPrinter.getMac())) {
                                lanAddressIp = currentPrinter.getMac();
                                mView.changeStateButtonSave(2);
                                inputQrImage();
                                mView.hideToShowImage();
                                mView.setBitmapToViewImage(bitmap);
                                mView.showInfoDeviceSelect(nameDevice, lanAddressIp, "");
                            } else {
                                lanAddressIp = "";
                                mView.changeStateButtonSave(1);
                            }
                            mView.showButtonScan(false);
                            mView.showButtonEnterIp(true);
                            mView.showButtonConfigAdvance(true);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(false);
                            break;
                        case 1:
                        case 2:
                        case 7:
                        case 16:
                            if (!TextUtils.isEmpty(currentPrinter.getMac())) {
                                addressDevice = currentPrinter.getMac();
                                mView.hideToShowImage();
                                inputQrImage();
                                mView.setBitmapToViewImage(bitmap);
                                mView.changeStateButtonSave(2);
                                mView.showInfoDeviceSelect(currentPrinter.getName(), addressDevice, "");

                            } else {
                                addressDevice = "";
                                mView.hideAllListAndImage();
                                mView.changeStateButtonSave(1);
                            }
                            mView.showButtonConfigAdvance(true);
                            mView.showButtonEnterIp(false);
                            mView.showButtonScan(true);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(false);
                            break;
                        case 4:
                            mView.showButtonEnterIp(false);
                            mView.showButtonConfigAdvance(true);
                            mView.showButtonScan(false);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(true);
                            inputQrImage();
                            mView.hideToShowImage();
                            mView.setBitmapToViewImage(bitmap);
                            mView.changeStateButtonSave(2);
                            break;
                        case 8:
                            mView.showButtonScan(false);
                            mView.showButtonConfigAdvance(true);
                            mView.showButtonScan(false);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(true);
                            inputQrImage();
                            mView.hideToShowImage();
                            mView.setBitmapToViewImage(bitmap);
                            mView.changeStateButtonSave(2);
                            break;
                        case 9:
                            mView.showButtonEnterIp(false);
                            mView.showButtonConfigAdvance(true);
                            mView.showButtonScan(false);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(false);
                            mView.changeStateButtonSave(1);
                            break;
                        case 10:
                            mView.showButtonScan(true);
                            mView.showButtonConfigAdvance(false);
                            mView.showButtonEnterIp(false);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(false);
                            // Code 10 keeps its device name and id in devicePrint, taken from the
                            // record's name and mac. That is why actionSave checks devicePrint
                            // rather than an address field for this code.
                            devicePrint.setDeviceName(currentPrinter.getName());
                            devicePrint.setDeviceId(currentPrinter.getMac());
                            mView.changeStateButtonSave(1);
                            mView.showInfoDeviceSelect(currentPrinter.getName(), currentPrinter.getMac(), "");
                            break;
                        case 11:
                            mView.showButtonScan(false);
                            mView.showButtonConfigAdvance(true);
                            mView.showButtonEnterIp(false);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(true);
                            mView.hideToShowStick();
                            mView.setStickToView();
                            mView.changeStateButtonSave(2);
                            break;
                        case 12:
                            mView.showButtonEnterIp(false);
                            mView.showButtonConfigAdvance(true);
                            mView.showButtonScan(false);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(false);
                            mView.changeStateButtonSave(2);
                            mView.hideToShowImage();
                            inputQrImage();
                            mView.setBitmapToViewImage(bitmap);
                            break;
                        case 13:
                            // Codes 13, 20 and 24 need both an address (mac) and a port (memo_3).
                            // memo_1 and memo_2 hold the device type and id that setPrinterValue
                            // wrote. If either the address or the port is missing, the port goes
                            // back to "80" and the address is cleared.
                            if (!TextUtils.isEmpty(currentPrinter.getMac()) && !TextUtils.isEmpty(currentPrinter.getMemo_3())) {
                                portPrintPc = currentPrinter.getMemo_3();
                                lanAddressIp = currentPrinter.getMac();
                                devicePrint.setDeviceId(currentPrinter.getMemo_2());
                                devicePrint.setDeviceType(currentPrinter.getMemo_1());
                                devicePrint.setDeviceName(currentPrinter.getName());
                                devicePrint.setDeviceId(lanAddressIp);
                                inputQrImage();
                                mView.hideToShowImage();
                                mView.setBitmapToViewImage(bitmap);
                                mView.changeStateButtonSave(2);
                                mView.showInfoDeviceSelect(nameDevice, lanAddressIp, portPrintPc);
                            } else {
                                portPrintPc = "80";
                                lanAddressIp = "";
                                mView.changeStateButtonSave(1);
                            }
                            mView.showButtonScan(true);
                            mView.showButtonEnterIp(true);
                            mView.showButtonConfigAdvance(false);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(false);
                            break;
                        case 14:
                            mView.showButtonEnterIp(false);
                            mView.showButtonConfigAdvance(true);
                            mView.showButtonEnterIp(false);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(false);
                            inputQrImage();
                            mView.hideToShowImage();
                            mView.setBitmapToViewImage(bitmap);
                            mView.changeStateButtonSave(2);
                            break;
                        case 15:
                            if (!TextUtils.isEmpty(currentPrinter.getMac())) {
                                lanAddressIp = currentPrinter.getMac();
                                mView.hideToShowStick();
                                mView.setStickToView();
                                mView.changeStateButtonSave(2);
                                mView.showInfoDeviceSelect(nameDevice, lanAddressIp, "");

                            } else {
                                lanAddressIp = "";
                                mView.changeStateButtonSave(1);
                            }
                            mView.showButtonScan(false);
                            mView.showButtonEnterIp(true);
                            mView.showButtonConfigAdvance(false);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(false);
                            break;
                        case 17:
                            mView.showButtonScan(false);
                            mView.showButtonConfigAdvance(true);
                            mView.showButtonEnterIp(false);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(false);
                            mView.hideToShowImage();
                            inputQrImage();
                            mView.setBitmapToViewImage(bitmap);
                            mView.changeStateButtonSave(2);
                            break;
                        case 19:
                        case 22:
                            mView.showButtonEnterIp(false);
                            mView.showButtonConfigAdvance(true);
                            mView.showButtonScan(false);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(false);
                            inputQrImage();
                            mView.setBitmapToViewImage(bitmap);
                            mView.hideToShowImage();
                            mView.changeStateButtonSave(2);
                            break;
                        case 20:
                            if (!TextUtils.isEmpty(currentPrinter.getMac()) && !TextUtils.isEmpty(currentPrinter.getMemo_3())) {
                                portPrintPc = currentPrinter.getMemo_3();
                                lanAddressIp = currentPrinter.getMac();
                                devicePrint.setDeviceId(currentPrinter.getMemo_2());
                                devicePrint.setDeviceType(currentPrinter.getMemo_1());
                                devicePrint.setDeviceName(currentPrinter.getName());
                                devicePrint.setDeviceId(lanAddressIp);
                                inputQrImage();
                                mView.hideToShowImage();
                                mView.setBitmapToViewImage(bitmap);
                                mView.changeStateButtonSave(2);
                                mView.showInfoDeviceSelect(nameDevice, lanAddressIp, portPrintPc);
                            } else {
                                portPrintPc = "80";
                                lanAddressIp = "";
                                mView.changeStateButtonSave(1);
                            }
                            mView.showButtonScan(false);
                            mView.showButtonEnterIp(true);
                            mView.showButtonConfigAdvance(false);
                            mView.showButtonSocketSetting(false);
                            mView.showButtonSettupUsb(false);
                            break;
                        case 23:
                            mView.showButtonScan(false);
                            mView.showButtonConfigAdvance(false);
                            mView.showButtonScan(false);
                            mView.showButtonEnterIp(false);
                            mView.showButtonSocketSetting(true);
                            // Code 23 shows the server address and port from preferences, where a
                            // missing port reads as 0. The save state depends on whether
                            // SocketClientService is running: 5 if it is, 4 if not.
                            String ip = SharedPreferenceManage.getInstance().getStringDefault("Key_Ip_Server", "");
                            int port = SharedPreferenceManage.getInstance().getInt("Key_Port_Server", 0);
                            mView.showInfoDeviceSelect(nameDevice, ip, port + "");
                            if (IpAddressHelper.isServiceRunning(SocketClientService.class.getName())) {
                                mView.changeStateButtonSave(5);
                            } else {
                                mView.changeStateButtonSave(4);
                            }
                            break;
                        case 24:
                            if (!TextUtils.isEmpty(currentPrinter.getMac()) && !TextUtils.isEmpty(currentPrinter.getMemo_3())) {
                                lanAddressIp = currentPrinter.getMac();
                                portPrintPc = currentPrinter.getMemo_3();
                                devicePrint.setDeviceId(currentPrinter.getMemo_2());
                                devicePrint.setDeviceType(currentPrinter.getMemo_1());
                                devicePrint.setDeviceName(currentPrinter.getName());
                                devicePrint.setDeviceId(lanAddressIp);
                                inputQrImage();
                                mView.hideToShowImage();
                                mView.setBitmapToViewImage(bitmap);
                                mView.changeStateButtonSave(2);
                                mView.showInfoDeviceSelect(nameDevice, lanAddressIp, portPrintPc);
                            } else {
                                portPrintPc = "80";
                                lanAddressIp = "";
                                mView.changeStateButtonSave(1);
                            }
                            mView.showButtonScan(false);
                            mView.showButtonEnterIp(false);
                            mView.showButtonConfigAdvance(false);
                            mView.showButtonSocketSetting(true);
                            mView.showButtonSettupUsb(false);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A record that exists but is switched off hides the content, as if there were
                    // no record, and the switch has already been set off above.
                    state = 0;
                    mView.hideContentSettings();
                    mView.changeStateButtonSave(3);
                }
            } else {
                // No record yet for this settings type, so the screen starts switched off. Nothing
                // is written until the user turns it on and saves.
                mView.changeSwithControl(false);
                mView.hideContentSettings();
                state = 0;
                mView.changeStateButtonSave(3);
            }
        }
       catch (Exception e){
            e.printStackTrace();
       }
    }

    /**
     * Passes to the activity's back handling, so activity must have been assigned.
     */
    @Override
    public void actionClose() {
        activity.onBackPressed();
    }
    /**
     * typePrinter is an index into listPaperSize here. An entry of typePaper 2 opens the
     * custom-width dialog first. Every other type saves at once through updatePaperSize, so the
     * branch for type 3 and the final else act the same.
     */
    @Override
    public void changePaperSize(int typePrinter) {
        PaperSizeModel paperSelect = listPaperSize.get(typePrinter);
        if(paperSelect.getTypePaper() == 3){
            updatePaperSize(typePrinter);
        }
        else if(paperSelect.getTypePaper() == 2){
            showDialogSelectPaper(typePrinter);
        }
        else{
            updatePaperSize(typePrinter);
        }
    }

    /**
     * Checks and stores the current kind. Codes 0, 3, 5, 6, 15, 18 and 21 need lanAddressIp, and
     * codes 1, 2, 7 and 16 need addressDevice. Codes 13, 20 and 24 need an address and a port and
     * are saved through savePrinterPcToDb. Code 23 needs the stored server address and a non-zero
     * port and is saved on a background thread. A failed check only shows a toast and returns.
     * Codes 4, 8, 11, 14, 19 and 22 fall to the default, because changePrinter already saved them.
     */
    @Override
    public void actionSave() {
        int type = listPrinter.get(currentPrinterSelected).getType();
        switch (type){
            case 0:
            case 3:
            case 5:
            case 6:
            case 18:
            case 21:
                if(TextUtils.isEmpty(lanAddressIp)){
                    mView.showToastAlert(mContext.getResources().getString(R.string.please_enter_ip_device));
                    return;
                }
                mView.changeStateButtonSave(2);
                inputQrImage();
                mView.hideToShowImage();
                mView.setBitmapToViewImage(bitmap);
                quickSave(typePrinterSettings,type,lanAddressIp);
                mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                break;
            case 1:
            case 2:
            case 7:
            case 16:
                if(TextUtils.isEmpty(addressDevice)){
                    mView.showToastAlert(mContext.getResources().getString(R.string.message_no_select_print_machine_in_list));
                    return;
                }
                mView.hideToShowImage();
                inputQrImage();
                mView.setBitmapToViewImage(bitmap);
                quickSave(typePrinterSettings,type,addressDevice);
                // For codes 2, 7 and 16, saving turns the keep_priner_bluetooth_connecting
                // preference off; code 1 leaves that preference as it is.
                if(type != 1){
                    SharedPreferenceManage.getInstance().putBoolean("keep_priner_bluetooth_connecting", false);
                }
                mView.changeStateButtonSave(2);
                mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                break;
            case 9:
                quickSave(typePrinterSettings,type,"");
                mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                break;
            case 10:
                // Rejected only when both the name and the id are empty; either one is enough, and
                // the id becomes the stored mac.
                if(TextUtils.isEmpty(devicePrint.getDeviceName()) && TextUtils.isEmpty(devicePrint.getDeviceId())){
                    mView.showToastAlert(mContext.getResources().getString(R.string.please_enter_ip_device));
                    return;
                }
                quickSave(typePrinterSettings,type,devicePrint.getDeviceId());
                mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                break;
            case 12:
            case 17:
                mView.hideToShowImage();
                inputQrImage();
                mView.setBitmapToViewImage(bitmap);
                quickSave(typePrinterSettings,type,"");
                mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                mView.changeStateButtonSave(2);
                break;
            case 13:
                if(TextUtils.isEmpty(lanAddressIp)){
                    mView.showToastAlert(mContext.getResources().getString(R.string.please_enter_ip_device));
                    return;
                }
                // A missing port shows the same message as a missing address. portPrintPc is
                // normally "80" unless a dialog cleared it.
                if(TextUtils.isEmpty(portPrintPc)){
                    mView.showToastAlert(mContext.getResources().getString(R.string.please_enter_ip_device));
                    return;
                }

                mView.changeStateButtonSave(2);
                inputQrImage();
                mView.hideToShowImage();
                mView.setBitmapToViewImage(bitmap);
                savePrinterPcToDb(nameDevice,devicePrint,lanAddressIp,portPrintPc);
                mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                break;
            case 15:
                if(TextUtils.isEmpty(lanAddressIp)){
                    mView.showToastAlert(mContext.getResources().getString(R.string.please_enter_ip_device));
                    return;
                }
                mView.changeStateButtonSave(2);
                mView.hideToShowStick();
                mView.setStickToView();

                quickSave(typePrinterSettings,type,lanAddressIp);
                mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                break;
            case 20:
                if(TextUtils.isEmpty(lanAddressIp)){
                    mView.showToastAlert(mContext.getResources().getString(R.string.please_enter_ip_device));
                    return;
                }
                if(TextUtils.isEmpty(portPrintPc)){
                    mView.showToastAlert(mContext.getResources().getString(R.string.please_enter_ip_device));
                    return;
                }
                mView.changeStateButtonSave(2);
                mView.hideToShowImage();
                inputQrImage();
                mView.setBitmapToViewImage(bitmap);
                savePrinterPcToDb(nameDevice,devicePrint,lanAddressIp,portPrintPc);
                mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                break;
            case 23:
                String ip = SharedPreferenceManage.getInstance().getStringDefault("Key_Ip_Server", "");
                int port = SharedPreferenceManage.getInstance().getInt("Key_Port_Server", 0);
                // The server address and port come from preferences set elsewhere, not from the
                // fields of this screen. A port of 0 counts as not set up.
                if (TextUtils.isEmpty(ip) || port == 0) {
                    mView.showToastAlert(mContext.getResources().getString(R.string.please_setup_network_local));
                    return;
                }
                savePrintLocalSettings(typePrinterSettings, type, "");
                break;
            case 24:
                if(TextUtils.isEmpty(lanAddressIp)){
                    mView.showToastAlert(mContext.getResources().getString(R.string.please_enter_ip_device));
                    return;
                }
                if(TextUtils.isEmpty(portPrintPc)){
                    mView.showToastAlert(mContext.getResources().getString(R.string.please_enter_ip_device));
                    return;
                }
                mView.hideToShowImage();
                inputQrImage();
                mView.setBitmapToViewImage(bitmap);
                mView.changeStateButtonSave(2);
                savePrinterPcToDb(nameDevice,devicePrint,lanAddressIp,portPrintPc);
                mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                break;
            default:
                break;
        }
    }
    /**
     * Writes the current selection into the first record for settings type type, or inserts one
     * when none exists; typePrinter becomes type_connect and ip becomes the mac. Code 11 always
     * stores an empty mac. Codes 11 and 15 also store the name of paper entry 0 in the sticker
     * size preference, and code 20 copies portPrintPc into memo_3, but only on update. If
     * isDuplicateSettingPrinter finds a clash, an alert is shown and neither update nor insert
     * happens.
     */
    private void quickSave(int type, int typePrinter, String ip) {
        List<PrinterModel> listPrinterFromDB = PrinterSettingsUtil.getPrinters(type);
        if (listPrinterFromDB != null && listPrinterFromDB.size() != 0) {
            //update
            PrinterModel printer = listPrinterFromDB.get(0);
            printer.setStatus(state);
            // The typed or restored nameDevice wins; when it is empty, the name of the selected
            // listPrinter entry is stored.
            printer.setName(TextUtils.isEmpty(nameDevice)?listPrinter.get(currentPrinterSelected).getNamePrinter():nameDevice);
            printer.setMac(ip);
            printer.setType(type+"");
            printer.setType_connect(typePrinter+"");
            if(printer.getType_connect().equalsIgnoreCase("11")){
                // The preference stores entry 0 of listPaperSize. In the code 11 branch of
                // changePrinter, the list has just been switched to sticker sizes with entry 0
                // selected, so the two match there.
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE",listPaperSize.get(0).getNamePaperSize());
                printer.setMac("");
            }
            if(printer.getType_connect().equalsIgnoreCase("15")){
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE",listPaperSize.get(0).getNamePaperSize());

            }
            if(printer.getType_connect().equals("20")){
                printer.setMemo_3(portPrintPc);
            }
            // The selected entry's width is stored as text, for example 80 becomes "80". Unlike
            // updatePaperSize, no 72 to "63" rule applies here.
            printer.setPaperSize(listPaperSize.get(currentPaperSizeSelected).getValue()+"");
            printer.setTimeModified(new Date());
            // The record's own row never matches itself, because a clash requires a different
            // settings type value.
            if(!isDuplicateSettingPrinter(printer)){
                WorkWithDb.getInstance().update(printer);
            }
            else{
                DialogUtils.showDialogAlert(mContext, mContext.getResources().getString(R.string.setting_duplicate_printer_config));
            }
        } else {
            //insert
            PrinterModel printer = new PrinterModel();
            // An inserted record gets no modification time here, unlike the update branch above.
            printer.setPaperSize(listPaperSize.get(currentPaperSizeSelected).getValue() + "");
            printer.setName(TextUtils.isEmpty(nameDevice) ? listPrinter.get(currentPrinterSelected).getNamePrinter() : nameDevice);
            printer.setMac(ip);
            printer.setStatus(state);
            printer.setType(type + "");
            printer.setType_connect(typePrinter + "");
            if (printer.getType_connect().equalsIgnoreCase("11")) {
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE", listPaperSize.get(0).getNamePaperSize());
                printer.setMac("");
            }
            if (printer.getType_connect().equalsIgnoreCase("15")) {
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE", listPaperSize.get(0).getNamePaperSize());
            }
            if(!isDuplicateSettingPrinter(printer)){
                WorkWithDb.getInstance().insert(printer);
            }
            else{
                DialogUtils.showDialogAlert(mContext, mContext.getResources().getString(R.string.setting_duplicate_printer_config));
            }
        }
        mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
    }
    /**
     * Performs the same update or insert as quickSave, but without the sticker and port special
     * cases. It runs on a new thread and delivers the result on the Android main thread. The
     * source emits true after a write, false when isDuplicateSettingPrinter finds a clash, or an
     * error for any exception. The subscriber hides the loading view and then shows either the
     * saved toast with save state 4, the duplicate message, or a general error.
     */
    private void savePrintLocalSettings(int type, int typePrinter, String ip) {
        mView.showLoading();
        Observable<Boolean> observable = Observable.create(e -> {
            try {
                List<PrinterModel> listPrinterFromDB = PrinterSettingsUtil.getPrinters(type);
                if (listPrinterFromDB != null && listPrinterFromDB.size() != 0) {
                    PrinterModel printer = listPrinterFromDB.get(0);
                    printer.setStatus(state);
                    printer.setName(TextUtils.isEmpty(nameDevice) ? listPrinter.get(currentPrinterSelected).getNamePrinter() : nameDevice);
                    printer.setMac(ip);
                    printer.setType(type + "");
                    printer.setType_connect(typePrinter + "");
                    printer.setPaperSize(listPaperSize.get(currentPaperSizeSelected).getValue() + "");
                    printer.setTimeModified(new Date());
                    if (!isDuplicateSettingPrinter(printer)) {
                        WorkWithDb.getInstance().update(printer);
                        e.onNext(true);
                        e.onComplete();
                    } else {
                        e.onNext(false);
                        e.onComplete();
                        return;
                    }
                } else {
                    //insert
                    PrinterModel printer = new PrinterModel();
                    printer.setPaperSize(listPaperSize.get(currentPaperSizeSelected).getValue() + "");
                    printer.setName(TextUtils.isEmpty(nameDevice) ? listPrinter.get(currentPrinterSelected).getNamePrinter() : nameDevice);
                    printer.setMac(ip);
                    printer.setStatus(state);
                    printer.setType(type + "");
                    printer.setType_connect(typePrinter + "");
                    if (!isDuplicateSettingPrinter(printer)) {
                        WorkWithDb.getInstance().insert(printer);
                        e.onNext(true);
                        e.onComplete();
                    } else {
                        e.onNext(false);
                        e.onComplete();
                        return;
                    }
                }
            } catch (Exception ex) {
                e.onError(ex);
            }
        });

        // Reads of presenter fields inside the source run on the worker thread, while all view
        // calls happen in the subscriber on the main thread.
        compositeDisposable.add(observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSuccess -> {
                    mView.hideLoading();
                    if (isSuccess) {
                        mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                        mView.changeStateButtonSave(4);
                    } else {
                        mView.showToastAlert(mContext.getResources().getString(R.string.setting_duplicate_printer_config));

                    }
                }, throwable -> {
                    mView.hideLoading();
                    mView.showToastAlert(mContext.getResources().getString(R.string.occur_error));
                }));
    }

    /**
     * Acts only when the internet check passes and SocketClientService is not running yet; if it
     * is already running, nothing happens. LoadingStopSocketDialog is shown with the arguments 3
     * and 1, and its listener handles the outcome. mContext must be a FragmentActivity, or the
     * cast throws.
     */
    @Override
    public void actionStartService() {
        if(!CheckingInternet.checkingInternet(mContext)){
            mView.showDialogMessage("Không có kết nối","Cần có kết nối internet để thực hiện thao tác này!");
            return;
        }
        if(!IpAddressHelper.isServiceRunning(SocketClientService.class.getName())){
            LoadingStopSocketDialog.newInstance(mContext.getResources().getString(R.string.the_service_is_being_started),3,1)
                    .setListener(new LoadingStopSocketDialog.OnDialogLoadingStopSocketListener() {
                        // Success sets the socket role preference to 3. changeControl and
                        // restoreDefaultConfig later reset that value together with the server
                        // address and port.
                        @Override
                        public void onDone() {
                            SharedPreferenceManage.getInstance().putInt(Constants.KEY_CURRENT_ROLE_SOCKET,3);
                            mView.showToastAlert(mContext.getResources().getString(R.string.client_has_been_started));
                            mView.changeStateButtonSave(3);
                        }

                        // On failure the user gets a message, and the service is stopped through
                        // the same intent helper used to create it.
                        @Override
                        public void onFail() {
                            mView.showDialogMessage(mContext.getResources().getString(R.string.connect_failure),"Kiểm tra ip server hoặc cổng cửa server. Sau đó thử lại");
                            mContext.stopService(SocketClientService.createIntent(mContext));
                        }
                    }).show(((FragmentActivity)mContext).getSupportFragmentManager(), LoadingStopSocketDialog.TAG);

        }
    }

    /**
     * Shows the same dialog as actionStartService, but with 0 as its last argument. Success
     * returns the save button to state 1 without touching the socket role preference, and failure
     * shows a toast. mContext must be a FragmentActivity.
     */
    @Override
    public void actionStopService() {
        LoadingStopSocketDialog.newInstance(mContext.getResources().getString(R.string.client_is_being_stopped),3,0)
                .setListener(new LoadingStopSocketDialog.OnDialogLoadingStopSocketListener() {
                    @Override
                    public void onDone() {

                        mView.changeStateButtonSave(1);
                    }

                    @Override
                    public void onFail() {
                        mView.showToastAlert(mContext.getResources().getString(R.string.stop_service_fail));
                    }
                }).show(((FragmentActivity)mContext).getSupportFragmentManager(), LoadingStopSocketDialog.TAG);
    }

    /**
     * Sends a test print for the selected kind, using bitmap and the stored advanced config.
     * config is parsed once from the current record's advanceConfig, or from an empty string when
     * no record exists. For codes 0, 3, 5 and 23 its getIsPrintBitmap flag picks image output over
     * text output. Most image drivers get the paper value times 8 as width, so 80 becomes 640 and
     * 58 becomes 464. Codes 9, 10 and any other unmatched code fall to the default message.
     */
    @Override
    public void actionTest() {
        PrinterModel currentPrinter = PrinterSettingsUtil.getCurrentPrinter(typePrinterSettings);
        int type = listPrinter.get(currentPrinterSelected).getType();
        PrinterAdvanceConfig config = AdvanceConfigPrinterUtils.getConfig(type, currentPrinter != null ? currentPrinter.getAdvanceConfig() : "");
        switch (listPrinter.get(currentPrinterSelected).getType()) {
            case 0:
            case 3:
                // Value 1 sends the QR image; any other value sends text, where the driver gets
                // the paper value itself, for example 80, rather than the width times 8.
                if(config.getIsPrintBitmap() == 1){
                    lanPrinter.printGeneral(lanAddressIp, bitmap,
                            AdvanceConfigPrinterUtils.getConfig(listPrinter.get(currentPrinterSelected).getType(),
                                    currentPrinter != null ? currentPrinter.getAdvanceConfig() : ""));
                }
                else{
                    lanPrinter.printGeneralText(lanAddressIp,null,null,listPaperSize.get(currentPaperSizeSelected).getValue(),
                            AdvanceConfigPrinterUtils.getConfig(listPrinter.get(currentPrinterSelected).getType(),
                                    currentPrinter != null ? currentPrinter.getAdvanceConfig() : ""));
                }

                break;
            case 1:
                // The image travels to the service as PNG bytes in a Bundle, together with
                // addressDevice, so bitmap must already exist. The intent action names the print
                // operation to run.
                Intent ssService = new Intent(mContext.getApplicationContext(), GeneralBtService.class);
                ssService.setAction("ACTION_PRINT_IMAGE");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Bundle b = new Bundle();
                b.putByteArray("BUNDLE_KEY_BITMAP", stream.toByteArray());
                b.putString("BUNDLE_KEY_ADDRESS", addressDevice);
                ssService.putExtras(b);
                mContext.startService(ssService);
                break;
            case 2:
                // the print service reads the image and its settings from shared preferences
                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.print.detail.height", bitmap.getHeight());
                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.print.PRINTER", typePrinterSettings);
                // Encodes the image as Base64 PNG at quality 100, so it can be stored as a string
                // preference next to its height and the settings type.
                String encodedBitmap = EncodeDecode.encodeToBase64(bitmap, Bitmap.CompressFormat.PNG, 100);
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.print.detail.bitmap", encodedBitmap);
                Intent printService = new Intent(mContext, PrintServiceCustom.class);
                mContext.startService(printService);
                break;
            case 4:
            case 8:
                // The record is loaded again on its own, and a failed lookup is swallowed and
                // leaves it null. A null record, or a product id of 0 as left by
                // restoreDefaultConfig, skips the USB permission check.
                PrinterModel savedPrinter = null;
                try {
                    savedPrinter = PrinterSettingsUtil.getCurrentPrinter(typePrinterSettings);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(null != savedPrinter && savedPrinter.getProduct_id() != 0
                        && !UsbUtils.checkPermissionUnitDevice(mContext,savedPrinter.getProduct_id(),savedPrinter.getVendor_id())){
                    CustomToast.customToast(mContext.getString(R.string.no_permision_usb),mContext);
                    break;
                }
                // Width argument is the selected paper value times 8, for example 80 gives 640.
                // The printer gets the reloaded record, which may be null, and the callback shows
                // a toast only when the connection fails.
                GeneralUsbPrinter printerUsb = new GeneralUsbPrinter(mContext, bitmap,listPaperSize.get(currentPaperSizeSelected).getValue()*8,
                        AdvanceConfigPrinterUtils.getConfig(listPrinter.get(currentPrinterSelected).getType(),
                                currentPrinter != null ? currentPrinter.getAdvanceConfig() : ""),savedPrinter);
                printerUsb.setCallback(new GeneralUsbPrinter.OnResultUsbStatus() {
                    @Override
                    public void onResult(String message, Boolean isConnected) {
                        if(!isConnected){
                            CustomToast.customToast(message,mContext);
                        }
                    }
                });
                printerUsb.print();
                break;
            case 5:
                // With the bitmap flag set, the image goes through lanPrinter. Otherwise a text
                // test is built for code 5 from the stored config string, with null content and
                // the raw paper value, and only failures produce a toast.
                if(config.getIsPrintBitmap() == 1){
                    lanPrinter.printEpson(lanAddressIp, bitmap,
                            AdvanceConfigPrinterUtils.getConfig(listPrinter.get(currentPrinterSelected).getType(),
                                    currentPrinter != null ? currentPrinter.getAdvanceConfig() : ""));
                    break;
                }
                new FormatPrintText(5).startPrintEpson(lanAddressIp, currentPrinter != null ? currentPrinter.getAdvanceConfig() : "",  null, null,listPaperSize.get(currentPaperSizeSelected).getValue(), new OnPrinterListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(String notifyMessage) {
                        CustomToast.customToast(MyApp.getActivity(), mContext.getResources().getString(R.string.message_error_print_machine), 1);
                    }
                });
                break;
            case 6:
                // Sends the image over the network to lanAddressIp, with the paper value times 8
                // as width and false as the flag argument. Only failures are reported to the user.
                StarLanPrinter.print(this,bitmap,lanAddressIp,listPaperSize.get(currentPaperSizeSelected).getValue()*8,
                        MyApp.getAppContext(), false, new OnStartPrinterListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailed(String notifyMessageProjection) {
                                CustomToast.customToast(MyApp.getActivity(),notifyMessageProjection,1);
                            }
                        },config);
                break;
            case 7:
                // Same call pattern as code 6, but sent to addressDevice, the device picked in the
                // list.
                StarBluetoothPrinter.print(this, bitmap, addressDevice, listPaperSize.get(currentPaperSizeSelected).getValue() * 8,
                        MyApp.getAppContext(), new OnStartPrinterListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailed(String notifyMessageProjection) {
                                CustomToast.customToast(MyApp.getActivity(),notifyMessageProjection,1);

                            }
                        },config);
                break;
            case 11:
            case 15:
                // sample order item used for the test sticker
                OrderItemModel orderItemModel = new OrderItemModel();
                orderItemModel.setProductName("Trà sữa trân châu");
                orderItemModel.setExtra("{\"toppingNormal\":\"Nhiều đá\",\"toppingWithPrice\":{\"toppings\":[{\"categoryId\":\"0\",\"food_id\":\"\",\"id\":\"786F5\",\"name\":\"Trân châu đen\",\"price\":5000.0,\"quantity\":1,\"text\":\"Trân châu đen\"}]}}");
                orderItemModel.setPrice(20000);
                orderItemModel.setQuantity(1);
                orderItemModel.setTableName("Bàn 01 - Lầu 1");
                Calendar calendar = Calendar.getInstance();
                // Calendar.set takes a zero-based month, so the printed month is one more than the
                // month argument. The fixed time keeps the sample sticker the same on every run.
                calendar.set(2018, 5, 12, 7, 0);
                orderItemModel.setTimeCreated(calendar.getTime());
                // Code 15 prints over the network and needs an address, so it stops here before
                // any service is bound. Code 11 connects through the stored USB record instead.
                if (listPrinter.get(currentPrinterSelected).getType() == 15) {
                    if (TextUtils.isEmpty(lanAddressIp)) {
                        CustomToast.customToast(mContext, mContext.getResources().getString(R.string.input_ip), 0);
                        return;

                    }
                }
                // Unbinds the helper from the previous test, if there was one. On the first run
                // the field is null and the resulting exception is caught, as is the
                // IllegalArgumentException thrown for a connection that was never bound.
                try {
                    mContext.unbindService(printStickerUsbXprinter.getServiceConnection());
                } catch (IllegalArgumentException ec) {
                    ec.printStackTrace();
                } catch (Exception ec) {
                    ec.printStackTrace();
                }
                // Control flows through the three listeners in order. Binding the service calls
                // onBindSuccess, which connects. A successful connection then prints, and
                // onPrintDone unbinds the service again.
                printStickerUsbXprinter = new PrintStickerUsbXprinter(mContext, new PrintStickerUsbXprinter.OnBindServicePrintStickerListener() {
                    @Override
                    public void onBindSuccess() {
                        if (listPrinter.get(currentPrinterSelected).getType() == 15) {
                            printStickerUsbXprinter.connect(lanAddressIp);
                        } else {
                            PrinterModel currentPrinter2 = null;
                            try {
                                currentPrinter2 = PrinterSettingsUtil.getCurrentPrinter(typePrinterSettings);
                            } catch (Exception e) {
                            }
                            //connect usb
                            printStickerUsbXprinter.connect("", currentPrinter2);
                        }
                    }
                }, new PrintStickerUsbXprinter.OnConnectPrintStickerListener() {
                    @Override
                    public void onConnectPrintStickerFailed() {
                        CustomToast.customToast(MyApp.getActivity(), MyApp.getActivity().getResources().getString(R.string.no_sticker_printer_connect), 1);
                    }

                    @Override
                    public void onConnectPrintStickerSuccess() {
                        // The bitmap preference defaults to true, so an image test is printed
                        // unless it was turned off. Text printing is blocked by an attention
                        // dialog when the stored sticker size is exactly "25X15"; the match is
                        // case-sensitive.
                        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_BITMAP", true)) {
                            printStickerUsbXprinter.printStickerByBitmapTest(orderItemModel, "POS App");
                        } else {
                            String paperSize_ = SharedPreferenceManage.getInstance().getStringDefault("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE", "30x50");
                            if (paperSize_.equals("25X15")) {
                                AttentionDialog.show(fragmentManager, mContext.getResources().getString(R.string.message_error_print), mContext.getResources().getString(R.string.notify_stick_paper_size_25x15_select_wrong_type));
                            } else {
                                printStickerUsbXprinter.print(mContext.getString(R.string.app_name));
                            }
                        }
                    }
                }, new PrintStickerUsbXprinter.OnPrintStickerListener() {
                    // Unbinding after each print lets the next test bind a fresh helper without
                    // leaking the previous connection.
                    @Override
                    public void onPrintDone(boolean success) {
                        try {
                            mContext.unbindService(printStickerUsbXprinter.getServiceConnection());
                        } catch (IllegalArgumentException ec) {
                            ec.printStackTrace();
                        } catch (Exception ec) {
                            ec.printStackTrace();
                        }
                    }

                    @Override
                    public void onPrintStickerSuccess() {
                        CustomToast.customToast(MyApp.getActivity(), MyApp.getActivity().getResources().getString(R.string.success_print), 1);
                    }

                    @Override
                    public void onPrintMultiStickerSuccess(int current, int total) {

                    }

                    @Override
                    public void onPrintStickerFailed(int total) {

                    }
                });
                break;
            case 12:
                // Prints the QR image only after the printer service connects, passing 3 as the
                // second argument. A failure to connect is silent.
                AidlUtil.getInstance().connectPrinterService(mContext, new AidlUtil.OnConnectPrinterService() {
                    @Override
                    public void connectSuccess() {
                        AidlUtil.getInstance().printBitmapWithLineWrap(bitmap,3);
                    }

                    @Override
                    public void notConnectToService() {
                    }
                });
                break;
            case 13:
                // The PC print takes the port text, the address and devicePrint, which getDataSave
                // restored for code 13. The callback reports both success and failure.
                PCPrinter.print(portPrintPc, lanAddressIp, devicePrint, bitmap, new OnPrinterListener() {
                    @Override
                    public void onSuccess() {
                        CustomToast.showToastSuccesstion(MyApp.getActivity(),"print success",1);
                    }

                    @Override
                    public void onFailed(String notifyMessage) {
                        CustomToast.showToastError(MyApp.getActivity(),notifyMessage,1);

                    }
                });
                break;
            case 14:
                StartUsbPrinter.print(this,bitmap,listPaperSize.get(currentPaperSizeSelected).getValue()*8,
                        MyApp.getAppContext(), new OnStartPrinterListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailed(String notifyMessage) {
                                CustomToast.customToast(MyApp.getActivity(),notifyMessage,1);
                            }
                        },config);
                break;
            case 16:
                StarmPOPBluetoothPrinter.print(this, bitmap, addressDevice, listPaperSize.get(currentPaperSizeSelected).getValue() * 8,
                        MyApp.getAppContext(), new OnStartPrinterListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailed(String notifyMessageProjection) {
                                CustomToast.customToast(MyApp.getActivity(),notifyMessageProjection,1);

                            }
                        },config);
                break;
            case 17:
                AidZkcUtil.getInstance().connectPrinterService(mContext, new AidZkcUtil.OnConnectPrinterService() {
                    @Override
                    public void connectSuccess() {
                        // Reloads the record inside the callback and parses its config for code
                        // 17, instead of reusing config, so a change made while connecting is
                        // picked up.
                        PrinterModel reloadedPrinter = PrinterSettingsUtil.getCurrentPrinter(typePrinterSettings);
                        AidZkcUtil.getInstance().printBitmap(bitmap,AdvanceConfigPrinterUtils.getConfig(17,
                                        reloadedPrinter != null ? reloadedPrinter.getAdvanceConfig() : ""),
                                listPaperSize.get(currentPaperSizeSelected).getValue()*8,new PrinterCallback() {
                            @Override
                            public void printFailed(String messageNotify) {
                                CustomToast.customToast(MyApp.getActivity(),messageNotify,1);
                            }

                            @Override
                            public void printSuccess() {
                                CustomToast.customToast(MyApp.getActivity(),"print success",1);
                            }
                        });
                    }

                    @Override
                    public void notConnectToService() {
                    }
                });
                break;
            case 18:
                // lanAddressIp is handed to the connection call. A failed connection shows a
                // toast, and a successful print is silent.
                ServiceXPrinterUtil.getInstance().connectPrinterService(mContext, new ServiceXPrinterUtil.OnConnectPrinterService() {
                    @Override
                    public void connectSuccess() {
                        PrinterModel reloadedPrinter = PrinterSettingsUtil.getCurrentPrinter(typePrinterSettings);
                        ServiceXPrinterUtil.getInstance().printBitmap(bitmap, listPaperSize.get(currentPaperSizeSelected).getValue() * 8, true,
                                AdvanceConfigPrinterUtils.getConfig(listPrinter.get(currentPrinterSelected).getType(),
                                        reloadedPrinter != null ? reloadedPrinter.getAdvanceConfig() : ""),
                                new PrinterCallback() {
                                    @Override
                                    public void printFailed(String messageNotify) {
                                        CustomToast.customToast(MyApp.getActivity(),messageNotify,1);
                                    }

                                    @Override
                                    public void printSuccess() {
                                    }
                                });
                    }

                    @Override
                    public void notConnectToService() {
                        CustomToast.customToast(MyApp.getActivity(),"not connect to printer",1);
                    }
                }, lanAddressIp);
                break;
            case 19:
                GprinterUtils.printImage(mContext, bitmap, listPaperSize.get(currentPaperSizeSelected).getValue()*8, new OnPrinterListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailed(String messageNotify) {
                                CustomToast.customToast(messageNotify,mContext);
                            }
                        },AdvanceConfigPrinterUtils.getConfig(listPrinter.get(currentPrinterSelected).getType(),
                                currentPrinter != null ? currentPrinter.getAdvanceConfig() : ""));

                break;
            case 20:
            case 24:
                // Codes 20 and 24 send the plain text "test" over a socket rather than an image;
                // the port text is converted first, for example "80" becomes 80.
                PrinterSocket.sendPrintSocket(GetDataToCommunicate.parseStringToInt(portPrintPc), lanAddressIp, "test");
                break;
            case 21:
                new EpsonPrinterLanUtil().print(mContext, lanAddressIp, bitmap,
                        AdvanceConfigPrinterUtils.getConfig(listPrinter.get(currentPrinterSelected).getType(),
                                currentPrinter != null ? currentPrinter.getAdvanceConfig() : ""), new OnPrinterListener() {
                            @Override
                            public void onSuccess() {
                                CustomToast.customToast(MyApp.getActivity(),"print success",1);
                            }

                            @Override
                            public void onFailed(String notifyMessage) {
                                CustomToast.customToast(MyApp.getActivity(),notifyMessage,1);
                            }
                        });
                break;
            case 22:
                // Uses the shared instance and needs activity to connect; the image is printed
                // only once the service reports that it is connected.
                StarPosB06 starPosB06 = StarPosB06.getInstance();
                starPosB06.connect(activity, new StarPosPrinterManager.PrinterManagerListener() {
                    @Override
                    public void onServiceConnected() {
                        starPosB06.onPrintBitmap(bitmap, config, new OnPrinterListener() {
                            @Override
                            public void onSuccess() {
                                CustomToast.customToast(MyApp.getActivity(), mContext.getResources().getString(R.string.success_print), 1);
                            }

                            @Override
                            public void onFailed(String notifyMessage) {
                                CustomToast.customToast(MyApp.getActivity(), mContext.getResources().getString(R.string.message_error_print), 1);

                            }
                        });

                    }

                });
                break;
            case 23:
                // Code 23 uses the lanPrinter paths and reads its config again with the same type,
                // sending an image or text depending on the flag.
                if(config.getIsPrintBitmap() == 1){
                    lanPrinter.printEpson(lanAddressIp, bitmap,
                            AdvanceConfigPrinterUtils.getConfig(type,
                                    currentPrinter != null ? currentPrinter.getAdvanceConfig() : ""));
                    break;
                }
                lanPrinter.printGeneralText(lanAddressIp,null,null,listPaperSize.get(currentPaperSizeSelected).getValue(),
                        AdvanceConfigPrinterUtils.getConfig(type,
                                currentPrinter != null ? currentPrinter.getAdvanceConfig() : ""));
                break;
            default:
                mView.showToastAlert("Chưa thiết lập in");
                break;
        }
    }

    /**
     * Opens the address dialog, prefilled from the first stored record's mac, or empty when there
     * is no record. Codes 13 and 20 also get a port field, filled from memo_3 or defaulting to
     * "80". The answer updates lanAddressIp, and portPrintPc when a port is given, and is saved at
     * once. Code 13 goes straight to savePrinterPcToDb and every other code goes through
     * actionSave with its usual checks. The lookup uses WorkWithDb.getListPrinter, not
     * PrinterSettingsUtil.getPrinters.
     */
    @Override
    public void showDialogEnterIp() {
        List<PrinterModel> listPrinterFromDB = WorkWithDb.getInstance().getListPrinter(typePrinterSettings+"");
        int type = listPrinter.get(currentPrinterSelected).getType();
        DialogPrinterInputIp dialogPrinterInputIp = new DialogPrinterInputIp(mContext);
        dialogPrinterInputIp.setOnReceiveInputIpListener(new DialogPrinterInputIp.OnReceiveInputIpListener() {
            @Override
            public void onReceiveInputIp(String ip) {
                lanAddressIp = ip;
                if(listPrinter.get(currentPrinterSelected).getType() == 13
                        &&listPrinter.get(currentPrinterSelected).getType() != 15){
                    // No port is passed here, so setPrinterValue stores "80" in memo_3.
                    savePrinterPcToDb(nameDevice,devicePrint,lanAddressIp);
                }
                else{
                    actionSave();
                }

            }

            @Override
            public void onReceiveInputIpAndPort(String ip, String port) {
                lanAddressIp = ip;
                portPrintPc = port;
                if(listPrinter.get(currentPrinterSelected).getType() == 13
                        &&listPrinter.get(currentPrinterSelected).getType() != 15){
                    savePrinterPcToDb(nameDevice,devicePrint,lanAddressIp,portPrintPc);
                }
                else{
                    actionSave();
                }
            }
        });
        // A stored record for the settings type supplies the current values, so reopening the
        // dialog shows what was saved last.
        if(listPrinterFromDB != null && listPrinterFromDB.size()>0){
            if(type == 13 || type == 20 ) {//port
                dialogPrinterInputIp.showEditIpAndPort(listPrinterFromDB.get(0).getMac(),listPrinterFromDB.get(0).getMemo_3());
            }
            else{
                dialogPrinterInputIp.show(listPrinterFromDB.get(0).getMac());
            }

        }
        else{
            if(type == 13|| type == 20){//port
                dialogPrinterInputIp.showEditIpAndPort("","80");
            }
            else{
                dialogPrinterInputIp.show("");
            }

        }
    }
    /**
     * Codes treated as address-based by isDuplicateSettingPrinter; only these can cause a
     * duplicate clash. Code 24 is not in the set, so it never triggers the check.
     */
    private boolean isLanPrinter(int printerIp) {
        return printerIp == 0 || printerIp == 3
                || printerIp == 5 || printerIp == 6
                ||printerIp == 13
                || printerIp == 15
                ||printerIp == 18
                ||printerIp == 20
                ||printerIp == 21 ;
    }
    /**
     * Device description for the PC and socket kinds: name, id and type. getDataSave restores it,
     * and setPrinterValue writes its type and id to memo_1 and memo_2. This class only sets its
     * fields and never replaces the object.
     */
    public DeviceDataModel devicePrint = new DeviceDataModel();
    @Override
    public void scanDevice() {

    }

    /**
     * Asks for USB permissions, only printing a failure, then shows the device picker through
     * fragmentManager. Picking a device stores its vendor and product ids with an empty mac. The
     * listener parameter is a UsbDevice, whatever its name says.
     */
    @Override
    public void setupUsb() {
        try {
            UsbUtils.requireAllPermisions(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SelectUsbDeviceDialog selectUsbDeviceDialog = SelectUsbDeviceDialog.newInstance();
        selectUsbDeviceDialog.setListener(new SelectUsbDeviceDialog.SelectUsbDeviceDialogListener() {
            @Override
            public void onSelectDevice(UsbDevice bluetoothDevice) {
                saveInforPrinter(typePrinterSettings, listPrinter.get(currentPrinterSelected).getType(),"",bluetoothDevice);
            }
        });
        selectUsbDeviceDialog.show(fragmentManager, "");
    }

    /**
     * Performs the same update or insert as quickSave, adding the vendor and product ids of
     * usbDevice, which must not be null. These ids are what the code 4 and code 8 test prints
     * check permission against, and what restoreDefaultConfig resets to 0.
     */
    private void saveInforPrinter(int typePrinter, int selectPrinter, String mac, UsbDevice usbDevice) {
        List<PrinterModel> listPrinterFromDB = PrinterSettingsUtil.getPrinters(typePrinter);
        if (listPrinterFromDB != null && listPrinterFromDB.size() != 0) {
            //update
            PrinterModel printer = listPrinterFromDB.get(0);
            printer.setStatus(state);
            printer.setName(TextUtils.isEmpty(nameDevice)?listPrinter.get(currentPrinterSelected).getNamePrinter():nameDevice);
            printer.setMac(mac);
            printer.setType(typePrinter+"");
            printer.setType_connect(selectPrinter+"");
            printer.setVendor_id(usbDevice.getVendorId());
            printer.setProduct_id(usbDevice.getProductId());
            if(printer.getType_connect().equalsIgnoreCase("11")){
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE",listPaperSize.get(0).getNamePaperSize());
                printer.setMac("");
            }
            if(printer.getType_connect().equalsIgnoreCase("15")){
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE",listPaperSize.get(0).getNamePaperSize());

            }
            if(printer.getType_connect().equals("20")){
                printer.setMemo_3(portPrintPc);
            }
            printer.setPaperSize(listPaperSize.get(currentPaperSizeSelected).getValue()+"");
            printer.setTimeModified(new Date());
            if(!isDuplicateSettingPrinter(printer)){
                WorkWithDb.getInstance().update(printer);
            }
            else{
                DialogUtils.showDialogAlert(mContext, mContext.getResources().getString(R.string.setting_duplicate_printer_config));
            }

        } else {
            //insert
            PrinterModel printer = new PrinterModel();
            printer.setPaperSize(listPaperSize.get(currentPaperSizeSelected).getValue()+"");
            printer.setName(TextUtils.isEmpty(nameDevice)?listPrinter.get(currentPrinterSelected).getNamePrinter():nameDevice);
            printer.setMac(mac);
            printer.setStatus(state);
            printer.setType(typePrinter+"");
            printer.setType_connect(selectPrinter+"");
            printer.setVendor_id(usbDevice.getVendorId());
            printer.setProduct_id(usbDevice.getProductId());
            if(printer.getType_connect().equalsIgnoreCase("11")){
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE",listPaperSize.get(0).getNamePaperSize());
                printer.setMac("");
            }
            if(printer.getType_connect().equalsIgnoreCase("15")){
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE",listPaperSize.get(0).getNamePaperSize());
            }
            if(!isDuplicateSettingPrinter(printer)){
                WorkWithDb.getInstance().insert(printer);
            }
            else{
                DialogUtils.showDialogAlert(mContext, mContext.getResources().getString(R.string.setting_duplicate_printer_config));
            }
        }
        mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
    }

    /**
     * Fills a record for the PC and socket kinds. The name comes from pColorName (callers pass
     * nameDevice) and the address goes into mac. The device type and id go into memo_1 and memo_2,
     * and the port into memo_3, or "80" when no port argument is given. Here the sticker
     * preference uses the selected paper entry, not entry 0.
     */
    private void setPrinterValue(PrinterModel printerPc,String pColorName, DeviceDataModel pDeviceDataModel, String pAddressPrint, String... strPort){
        printerPc.setStatus(state);
        printerPc.setName(pColorName);
        printerPc.setMac(pAddressPrint);
        printerPc.setMemo_1(pDeviceDataModel.getDeviceType());
        printerPc.setMemo_2(pDeviceDataModel.getDeviceId());
        if(strPort.length>0){
            printerPc.setMemo_3(strPort[0]);
        }
        else{
            printerPc.setMemo_3("80");
        }
        printerPc.setType(typePrinterSettings+"");
        printerPc.setType_connect(listPrinter.get(currentPrinterSelected).getType()+"");
        if(printerPc.getType_connect().equalsIgnoreCase("11")){
            SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE",listPaperSize.get(currentPaperSizeSelected).getNamePaperSize());
            printerPc.setMac("");
        }
        else if(printerPc.getType_connect().equalsIgnoreCase("15")){
            SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE",listPaperSize.get(currentPaperSizeSelected).getNamePaperSize());
        }
        // Sets the paper size last, from the device type in pDeviceDataModel.
        setWidthPrinterPC(pDeviceDataModel,printerPc);
    }
    /**
     * For device types "3" and "4", a selected width of 72 is stored as "63". Every other width
     * and device type stores the selected value as text, for example 80 becomes "80".
     * getDeviceType must not return null here.
     */
    private void setWidthPrinterPC( DeviceDataModel pDeviceDataModel, PrinterModel pPrinterPc) {
        if(pDeviceDataModel.getDeviceType().equalsIgnoreCase("3")||pDeviceDataModel.getDeviceType().equalsIgnoreCase("4")){
            if(listPaperSize.get(currentPaperSizeSelected).getValue() == 72){
                pPrinterPc.setPaperSize("63");
            }
            else{
                pPrinterPc.setPaperSize(listPaperSize.get(currentPaperSizeSelected).getValue()+"");
            }

        }
        else{
            pPrinterPc.setPaperSize(listPaperSize.get(currentPaperSizeSelected).getValue()+"");
        }
    }
    /**
     * Updates the first record for typePrinterSettings, or inserts one if none exists. Unlike
     * quickSave, no duplicate check is made here, and only the update sets the modification time.
     */
    private void savePrinterPcToDb(String colorname, DeviceDataModel pDeviceDataModel, String addressPrint, String... strPort) {
        List<PrinterModel> list = PrinterSettingsUtil.getPrinters(typePrinterSettings);

        if(list != null && list.size() != 0){
            //update
            PrinterModel printerPc = list.get(0);
            setPrinterValue(printerPc, colorname, pDeviceDataModel, addressPrint, strPort);
            printerPc.setTimeModified(new Date());
            WorkWithDb.getInstance().update(printerPc);
        }
        else{
            //insert
            PrinterModel printerPc = new PrinterModel();
            setPrinterValue(printerPc, colorname, pDeviceDataModel, addressPrint, strPort);
            WorkWithDb.getInstance().insert(printerPc);
        }

    }

    /**
     * Uploads every stored record, across all settings types, as a JSON array of PrintSetting
     * under printer_setting, together with the token. Without internet it shows a dialog and sends
     * nothing. Both callbacks hide the loading view before showing their toast.
     */
    private void savePrinterSettingsToServer() {
        if (!CheckingInternet.checkingInternet(mContext)) {
            mView.showDialogMessage(mContext.getResources().getString(R.string.title_not_connected),
                    mContext.getResources().getString(R.string.notify_no_internet_to_upload));
            return;
        }
        mView.showLoading();
        List<PrinterModel> allListPrinter = WorkWithDb.getInstance().getAllListPrinter();
        List<PrintSetting> list = new ArrayList<>();
        // Each record is copied field by field into a PrintSetting, so that Gson serializes that
        // shape rather than the database model.
        int size = allListPrinter.size();
        for (int i = 0; i < size; i++) {
            PrintSetting setting = new PrintSetting(allListPrinter.get(i).getName(), allListPrinter.get(i).getMac(),
                    allListPrinter.get(i).getType(), allListPrinter.get(i).getStatus(),
                    allListPrinter.get(i).getPaperSize(), allListPrinter.get(i).getTimeCreated(),
                    allListPrinter.get(i).getTimeModified(), allListPrinter.get(i).getType_connect(),
                    allListPrinter.get(i).getMemo_1(), allListPrinter.get(i).getMemo_2(),
                    allListPrinter.get(i).getMemo_3(), allListPrinter.get(i).getAdvanceConfig());
            list.add(setting);
        }
        String json = new Gson().toJson(list);
        SendFile sendFile = new SendFile();
        Map<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken());
        params.put("printer_setting", json);
        sendFile.runUpload(params);
        sendFile.getCallBackPrinter().enqueue(new Callback<ChangeLanguageModel>() {
            @Override
            public void onFailure(Call<ChangeLanguageModel> call, Throwable t) {
                mView.hideLoading();
                mView.showToastAlert(mContext.getResources().getString(R.string.message_error_load));
            }

            @Override
            public void onResponse(Call<ChangeLanguageModel> call, Response<ChangeLanguageModel> response) {
                mView.hideLoading();
                mView.showToastAlert(mContext.getResources().getString(R.string.message_success_load));
            }
        });
    }

    /**
     * Called on every kind change. It resets a socket role of 3 along with the server address and
     * port, then clears the stored record's advanced config and USB ids. A product id of 0 makes
     * the USB test print skip its permission check, and an empty config lets the advanced dialogs
     * start from defaults.
     */
    private void restoreDefaultConfig(int type) {
        if (SharedPreferenceManage.getInstance().getInt(Constants.KEY_CURRENT_ROLE_SOCKET, 0) == 3) {
            SharedPreferenceManage.getInstance().putInt(Constants.KEY_CURRENT_ROLE_SOCKET, 0);
            SharedPreferenceManage.getInstance().putString("Key_Ip_Server", "");
            SharedPreferenceManage.getInstance().putInt("Key_Port_Server", 0);
        }
        PrinterModel currentPrinter = PrinterSettingsUtil.getCurrentPrinter(typePrinterSettings);
        if(currentPrinter != null){
            currentPrinter.setAdvanceConfig("");
            currentPrinter.setVendor_id(0);
            currentPrinter.setProduct_id(0);
            WorkWithDb.getInstance().update(currentPrinter);
        }
    }

    /**
     * Sets save state 1 and lets the user pick a PC from the list. The chosen address and port
     * only update the fields, with the port turned into text, for example 80 becomes "80". Nothing
     * is stored until actionSave runs.
     */
    @Override
    public void selectWindowDevicePrint() {
        mView.changeStateButtonSave(1);
        PcCentralDialog pcCentralDialog = PcCentralDialog.newInstance();
        pcCentralDialog.setListener(new PcCentralDialog.PcCentralDialogListener() {
            @Override
            public void onSelectDevice(String ip,int port) {
                lanAddressIp = ip;
                portPrintPc = port + "";
            }
        });
        pcCentralDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
    }
    /**
     * Scans every stored record, across all settings types. A clash is an enabled record with a
     * different settings type, the same type_connect, an address-based code per isLanPrinter and
     * the same mac, compared ignoring case. Example: an enabled record of settings type 1 with
     * code 3 and address A blocks saving settings type 2 with code 3 and A. It does not block code
     * 5 with A, or settings type 1 again.
     */
    private boolean isDuplicateSettingPrinter(PrinterModel printerModelCurrent){
        List<PrinterModel> listPrinterFromDB = WorkWithDb.getInstance().getAllListPrinter();
        String typeConnect = GetDataToCommunicate.convertObjectToString (printerModelCurrent.getType_connect());
        String type = GetDataToCommunicate.convertObjectToString (printerModelCurrent.getType());
        String mac = GetDataToCommunicate.convertObjectToString (printerModelCurrent.getMac());

        // Records with status 0 are skipped, so a disabled record never blocks a save.
        for (PrinterModel pr: listPrinterFromDB) {
            if(pr.getStatus() == 1){
                if(!type.equalsIgnoreCase(pr.getType())
                        && typeConnect.equalsIgnoreCase(pr.getType_connect())
                        && isLanPrinter(GetDataToCommunicate.parseStringToIntDefaultZero(typeConnect))
                        && mac.equalsIgnoreCase(pr.getMac())){
                    return true;
                }
            }

        }
        return false;
    }
    /**
     * Asks for a custom width for entry i. Choosing a width changes that entry's value and name,
     * for example 65 gives "65mm" followed by the custom label, refreshes the list and saves it.
     */
    private void showDialogSelectPaper(int i) {
        new DialogEditWidthPaper(mContext).showDialog(new DialogEditWidthPaper.OnSelectWidthListener() {
            @Override
            public void onCancel() {
                // On cancel the view falls back to the first entry, and that entry is saved.
                mView.selectPaperSize(0);
                updatePaperSize(0);

            }

            @Override
            public void onSelect(int width) {
                listPaperSize.get(i).setValue(width);
                listPaperSize.get(i).setNamePaperSize((width+"mm" + mContext.getResources().getString(R.string.custome)));
                mView.notifyDataPaperSize();
                updatePaperSize(i);
            }
        });
    }

    /**
     * Saves paper entry i into the first record, and does nothing when no record exists. A sticker
     * entry (typePaper 3) goes to the sticker size preference by name and leaves the record's
     * paper size unchanged, although the record is still updated. For code 8, a width of 72 is
     * stored as "63", which getDataSave maps back to 72.
     */
    private void updatePaperSize(int i) {
        List<PrinterModel> listPrinterFromDB = PrinterSettingsUtil.getPrinters(typePrinterSettings);
        if (listPrinterFromDB != null && listPrinterFromDB.size() > 0) {
            PrinterModel printerModel = listPrinterFromDB.get(0);
            if (listPaperSize.get(i).getTypePaper() == 3) {
                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE", listPaperSize.get(i).getNamePaperSize());
            }
            else if(printerModel.getType_connect().compareToIgnoreCase("8") == 0){
                if(listPaperSize.get(i).getValue()==72){
                    printerModel.setPaperSize("63");
                }
                else{
                    printerModel.setPaperSize(listPaperSize.get(i).getValue()+"");
                }

            }else {
                printerModel.setPaperSize(listPaperSize.get(i).getValue() + "");
            }
            WorkWithDb.getInstance().update(printerModel);
            mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));

        }
    }

    /**
     * Opens the advanced settings dialog that matches the kind. Code 1 gets one dialog, codes 11
     * and 15 get a sticker dialog, and codes 0, 3, 4, 8, 17, 18, 19 and 21 get a shared dialog.
     * Every other code gets the timeout dialog. Outside the sticker case, a missing record is
     * first created through quickSave with an empty address and an initializing toast is shown, so
     * the dialog opens on the next tap.
     */
    @Override
    public void showConfigAdvance() {
        int type = listPrinter.get(currentPrinterSelected).getType();
        // The stored config string is parsed for this code before the dialog opens. The result is
        // serialized back into a newly reloaded record, so other fields changed in the meantime
        // are kept.
        if(type == 1){
            PrinterModel currentPrinter = PrinterSettingsUtil.getCurrentPrinter(typePrinterSettings);
            if(currentPrinter == null){
                quickSave(typePrinterSettings,listPrinter.get(currentPrinterSelected).getType(),"");
                mView.showToastAlert(mContext.getResources().getString(R.string.initializing_data));
                return;
            }
            DialogSetupBluetoothAdvance dialogSetupBluetoothAdvance  = new DialogSetupBluetoothAdvance(mContext);
            dialogSetupBluetoothAdvance.setmConfig(AdvanceConfigPrinterUtils.getConfig(listPrinter.get(currentPrinterSelected).getType()
                    , currentPrinter.getAdvanceConfig()));
            dialogSetupBluetoothAdvance.setOnConfigAdvance(new DialogSetupBluetoothAdvance.OnDialogSetupBluetoothAdvance() {
                @Override
                public void setAdvanceConfig(PrinterAdvanceConfig localConfig) {
                    PrinterModel currentPrinter = PrinterSettingsUtil.getCurrentPrinter(typePrinterSettings);
                    currentPrinter.setAdvanceConfig(AdvanceConfigPrinterUtils.convertToConfig(localConfig));
                    WorkWithDb.getInstance().update(currentPrinter);
                    mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                }
            });
            dialogSetupBluetoothAdvance.show();
        }
        else if(type == 11 || type==15){
            // The sticker dialog needs no record. When it saves, only the sticker preview and the
            // saved toast are updated here.
            DialogSetupStickerPrinterX350B x350B = new DialogSetupStickerPrinterX350B(mContext, mContext.getResources().getString(R.string.sticker_printer_setup), new DialogSetupStickerPrinterX350B.OnSaveStickerSetupListener() {
                @Override
                public void onSaveStickerSetup() {
                    mView.hideToShowStick();
                    mView.setStickToView();
                    mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                }
            });
            x350B.show();
        }
        else if(type == 0
                || type == 3
                || type==17
                || type==18
                || type == 4
                || type == 8
                || type == 19
                || type == 21
        ){
            // Shares the create-first rule of the code 1 branch. The dialog is a fragment shown
            // through fragmentManager, and it is dismissed explicitly once the new config is
            // stored.
            PrinterModel currentPrinter = PrinterSettingsUtil.getCurrentPrinter(typePrinterSettings);
            if(currentPrinter == null){
                quickSave(typePrinterSettings,type,"");
                mView.showToastAlert(mContext.getResources().getString(R.string.initializing_data));
                return;
            }
            DialogAdvanceConfigPrinter dialogAdvanceConfigPrinter = DialogAdvanceConfigPrinter.newInstance(type);
            dialogAdvanceConfigPrinter.setmConfig(AdvanceConfigPrinterUtils.getConfig(type,currentPrinter.getAdvanceConfig()));
            dialogAdvanceConfigPrinter.setOnConfigAdvance(new DialogAdvanceConfigPrinter.OnAdvanceConfigPrinter() {
                @Override
                public void setAdvanceConfig(PrinterAdvanceConfig localConfig) {
                    PrinterModel currentPrinter = PrinterSettingsUtil.getCurrentPrinter(typePrinterSettings);
                    currentPrinter.setAdvanceConfig(AdvanceConfigPrinterUtils.convertToConfig(localConfig));
                    WorkWithDb.getInstance().update(currentPrinter);
                    dialogAdvanceConfigPrinter.dismiss();
                    mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                }
            });
            dialogAdvanceConfigPrinter.show(fragmentManager,null);
        }
       else{
            // Every remaining code, including the socket and PC kinds, uses the timeout dialog,
            // built from the config parsed for that code.
            PrinterModel currentPrinter = PrinterSettingsUtil.getCurrentPrinter(typePrinterSettings);
            if(currentPrinter == null){
                quickSave(typePrinterSettings,type,"");
                mView.showToastAlert(mContext.getResources().getString(R.string.initializing_data));
                return;
            }
            DialogTimeoutAdvance dialogTimeoutAdvance = new DialogTimeoutAdvance(mContext, AdvanceConfigPrinterUtils.getConfig(type,currentPrinter.getAdvanceConfig()),type);
            dialogTimeoutAdvance.setOnConfigAdvance(new DialogTimeoutAdvance.OnDialogTimeOutAdvance() {
                @Override
                public void setAdvanceConfig(PrinterAdvanceConfig localConfig) {
                    PrinterModel currentPrinter = PrinterSettingsUtil.getCurrentPrinter(typePrinterSettings);
                    currentPrinter.setAdvanceConfig(AdvanceConfigPrinterUtils.convertToConfig(localConfig));

                    WorkWithDb.getInstance().update(currentPrinter);
                    mView.showToastAlert(mContext.getResources().getString(R.string.message_saved));
                }
            });
            dialogTimeoutAdvance.show();
        }

    }
}
