/*
 * Holds pinpad-reader settings on top of LibReaderController. Setters store a callback for
 * connection results, a flag for filtering readers by name, a retry limit for connecting, and
 * which of three operation types to run. The two nested interfaces define what the view and the
 * connection caller receive.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;

import com.galvevik.sdk.core.model.BluetoothReaderPair;
import com.galvevik.sdk.core.model.DataPrePay;
import com.galvevik.sdk.core.modelma.DataSaleRes;
import com.galvevik.sdk.core.modelma.DataSaleSend;
import com.galvevik.sdk.core.mposinterface.ItfUpdateViewForReader;
import com.galvevik.sdk.screen.MposPaymentPresenter;

public class LibPinpadReaderController extends LibReaderController {

    /**
     * Values for setTypeController; the field starts at TYPE_CONTROLLER_SWIPE_CARD unless another
     * is set.
     */
    public static final int TYPE_CONTROLLER_GET_SERIAL_NUMBER = 1;
    public static final int TYPE_CONTROLLER_SWIPE_CARD = 2;
    public static final int TYPE_CONTROLLER_GET_CARD_DATA = 3;
    private boolean cfrFilterNameReader = false;
    /**
     * Defaults to 3 connection attempts until setNumberMaxRetryConnectPR replaces it; that setter
     * does no range check, so zero or negative values are stored as given.
     */
    private int numberMaxRetryConnectPR = 3;
    private ResultConnectDevice callBackConnectDevice;
    private int typeController = TYPE_CONTROLLER_SWIPE_CARD;


    public LibPinpadReaderController(Context activity) {
        super(activity);
    }

    public void setCallBackConnectDevice(ResultConnectDevice callBackConnectDevice) {
        this.callBackConnectDevice = callBackConnectDevice;
    }

    public void setCfrFilterNameReader(boolean cfrFilterNameReader) {
        this.cfrFilterNameReader = cfrFilterNameReader;
    }

    public void setNumberMaxRetryConnectPR(int numberMaxRetryConnectPR) {
        this.numberMaxRetryConnectPR = numberMaxRetryConnectPR;
    }

    public void setTypeController(int typeController) {
        this.typeController = typeController;
    }

    public LibPinpadReaderController(Context activity, DataPrePay dataTransaction, LibPinpadReaderController.ItfUpdateViewPR iView, MposPaymentPresenter presenter) {
        super(activity, dataTransaction);
    }

    public void destroyPR() {

    }

    @Override
    void handleSuccessSaleMacq(DataSaleSend dataSale, DataSaleRes dataSaleRes) {

    }

    public void initPinpadReader(boolean isDiscovery) {

    }

    public void initPinpadReader() {

    }

    public void checkAutoConnectReader() {

    }

    /**
     * Extends the shared reader view callbacks with two additions: a notice that a device, given
     * by name and address, has connected, and a prompt for readers that lack NFC.
     */
    public interface ItfUpdateViewPR extends ItfUpdateViewForReader {

        void onSuccessConnectDevice(String name, String address);

        void showDialogReaderNotSupportNfc();

    }

    public interface ResultConnectDevice {

        void showToastNotify(String text);

        /**
         * Reports the outcome of a connection attempt together with the paired reader and its
         * serial number.
         */
        void onResultConnectDevice(boolean success, BluetoothReaderPair deviceReader, String serialNumber);

    }
}
