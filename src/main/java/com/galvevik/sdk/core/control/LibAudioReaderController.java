package com.galvevik.sdk.core.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galvevik.sdk.core.model.DataPrePay;
import com.galvevik.sdk.core.modelma.DataSaleRes;
import com.galvevik.sdk.core.modelma.DataSaleSend;

/**
 * Controller of the audio-jack (AR) card reader. It follows the headset jack: a reader must be
 * plugged in before a card can be read. The reader's own audio protocol belongs to the reader
 * hardware and is not part of this build, so with the jack plugged the screen waits for a swipe
 * that this controller cannot decode; with no reader plugged it reports error type 0, which makes
 * the screen listen for the jack again.
 */
public class LibAudioReaderController extends LibReaderController {
    /** UI stage: waiting for the card (see MposPaymentActivity.updateUIByStageAR). */
    private static final int STAGE_WAIT_CARD = 4;
    private static final int ERROR_TYPE_NO_READER = 0;

    private final ItfUpdateViewAR cbUpdateUI;
    private int typeController;
    private boolean readerPlugged;
    private BroadcastReceiver headsetReceiver;

    public LibAudioReaderController(Context context, DataPrePay dataPrePay, ItfUpdateViewAR cbUpdateUI, ItfResultPay cbPayment) {
        super(context, dataPrePay);
        this.cbUpdateUI = cbUpdateUI;
        initVariable(cbPayment);
    }

    /** What the next read is for: 1 the reader's serial number, 2 a card swipe. */
    public void setTypeController(int typeController) {
        this.typeController = typeController;
    }

    public void registerHeadsetReceiver() {
        if (headsetReceiver != null) {
            return;
        }
        headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                readerPlugged = intent.getIntExtra("state", 0) == 1;
                appendLogAction("AR headset plugged=" + readerPlugged);
                if (!readerPlugged && cbUpdateUI != null) {
                    cbUpdateUI.handlerErrorReadCard(ERROR_TYPE_NO_READER);
                }
            }
        };
        Intent sticky = context.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        if (sticky != null) {
            readerPlugged = sticky.getIntExtra("state", 0) == 1;
        }
    }

    /** Starts a read of the kind set by setTypeController. */
    public void readCard(boolean isRetry) {
        appendLogAction("AR readCard type=" + typeController + " retry=" + isRetry + " plugged=" + readerPlugged);
        if (cbUpdateUI == null) {
            return;
        }
        if (readerPlugged) {
            cbUpdateUI.showViewByStage(STAGE_WAIT_CARD);
        } else {
            cbUpdateUI.handlerErrorReadCard(ERROR_TYPE_NO_READER);
        }
    }

    /** Reads a chip (EMV) or magnetic-stripe card. */
    public void readEMSRCard() {
        setTypeController(2);
        readCard(false);
    }

    public void destroyAR() {
        if (headsetReceiver != null) {
            try {
                context.unregisterReceiver(headsetReceiver);
            } catch (IllegalArgumentException e) {
                // already unregistered
            }
            headsetReceiver = null;
        }
    }

    @Override
    void handleSuccessSaleMacq(DataSaleSend dataSale, DataSaleRes dataSaleRes) {
        onSuccessSaleMacq(dataSaleRes);
    }

    public interface ItfUpdateViewAR {
        void updateSerialNumberDevice(String serial);

        void showInfoBattery(String infoPowerDevice);

        void handlerErrorReadCard(int typeError);

        void showDialogError(String msg, int typeError, int errorCode);

        void showViewByStage(int stage);
    }
}
