/*
 * Holds the payment screen's mutable state through plain getters and setters with no validation:
 * UI stage, Bluetooth address, serial number, an extras Bundle and the last failure details.
 */
package com.galvevik.sdk.screen;

import android.os.Bundle;

import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.DataPay;

public class MposPaymentModel {
    /**
     * Stored as a bare int; nothing here checks its range.
     */
    private int currStageUi;
    private String bluetoothAddress;
    private String serialnumber;
    private Bundle bundleExtra;
    private DataFailPay dataFailPay;

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public Bundle getBundleExtra() {
        return bundleExtra;
    }

    public int getCurrStageUi() {
        return currStageUi;
    }

    public DataFailPay getDataFailPay() {
        return dataFailPay;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public void setBundleExtra(Bundle bundleExtra) {
        this.bundleExtra = bundleExtra;
    }

    public void setCurrStageUi(int currStageUi) {
        this.currStageUi = currStageUi;
    }

    public void setDataFailPay(DataFailPay dataFailPay) {
        this.dataFailPay = dataFailPay;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing MposPaymentModel. It bundles the
     * payment data, the error and two int failure codes passed to showDialogFailPay.
     */
    class DataFailPay {
        DataPay dataPay;
        DataError dataError;
        int typeFail;
        int typeVoidFail;

        public DataFailPay(DataPay dataPay, DataError dataError, int typeFail, int typeVoidFail) {
            this.dataPay = dataPay;
            this.dataError = dataError;
            this.typeFail = typeFail;
            this.typeVoidFail = typeVoidFail;
        }
    }
}
