/*
 * Groups the two interfaces that link the mPOS payment screen's presenter and view. Presenter
 * declares entry points for lifecycle events such as saved state, destruction and activity
 * results, and for payment steps such as login, pre-pay checks, downloads and card reading. View
 * declares the callbacks the presenter uses to report errors, show dialogs, progress and loading,
 * request permissions and deliver pay or void results.
 */
package com.galvevik.sdk.screen;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galvevik.sdk.BasePresenter;
import com.galvevik.sdk.BaseView;
import com.galvevik.sdk.core.control.LibAudioReaderController;
import com.galvevik.sdk.core.control.LibGardazoReader;
import com.galvevik.sdk.core.control.LibPinpadReaderController;
import com.galvevik.sdk.core.control.MposTransactionsMacq;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.DataPay;
import com.galvevik.sdk.core.model.DataPrePay;
import com.galvevik.sdk.core.modelma.WfDetailRes;
import com.galvevik.sdk.core.mposinterface.ItfAppendLog;

import java.util.List;

public class MposPaymentContract {
    interface Presenter extends BasePresenter {

        public void saveNumSaleRemain(int numSaleRemain);
        void processLogin(String userName);

        void processTransaction();

        /**
         * Returns the current processing stage as a plain int.
         */
        public int getCurrStageProcess();

        void checkBeforePay();

        void downloadFwPr02();

        void downloadEmvConfig();

        void onDestroyActivity();

        void onSaveInstanceState(Bundle outState);

        void registerHeadsetReceiver();

        void readEMSRCard();

        void processSignatureWhenResumeScreen();

        void appendLog(ItfAppendLog.TypeLog msgType, String msg);

        /**
         * Takes the arguments of Activity.onActivityResult unchanged; data may be null.
         */
        void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    }

    interface View extends BaseView<Presenter> {
        /**
         * Two showError overloads exist: one takes a structured DataError, the other a plain
         * message.
         */
        void showError(DataError dataError);

        void requestLocationPermission();

        <T> void onSuccessByAction(T data, MposTransactionsMacq.ActionTrans actionTrans);

        void showProgressUpdateFw(int typeBtnBlnk);

        void updateViewByStatePR(int stagePayment);

        void onSuccessPay(DataPrePay dataPrePay, DataPay dataPay);

        void onSuccessVoid(DataPrePay dataPrePay, DataPay dataPay);

        void showViewMutilTrxPending(List<WfDetailRes> listPartialMode);

        void requestEnableBlePermission();

        void showError(String msg);

        void showDialogEnableGps();

        void startLocationService();

        /**
         * Takes the package-private MposPaymentModel.DataFailPay holder, so only code in this
         * package can build its argument.
         */
        void showDialogFailPay(MposPaymentModel.DataFailPay dataFailPay);

        void cancelTimerCountDown();

        void showDialogWarningUpgradeFw();

        void showToast(String s);

        void callbackToPartner(String statusTrx, DataError dataError, DataPrePay dataPrePay, DataPay dataPay);

        void showDialogWarningUpgradeEmvConfig();

        void showLoading(String msg, boolean enableCancel);

        /**
         * Uses the fully qualified android.view.View because this interface's own name View hides
         * it.
         */
        void showDialogAction(String msg, android.view.View.OnClickListener onClickListener);

        /**
         * Each getter supplies the UI callback object for one reader library, matching the AUDIO,
         * PR01 and Gardazo reader paths.
         */
        LibAudioReaderController.ItfUpdateViewAR getItfUpdateViewAr();

        LibPinpadReaderController.ItfUpdateViewPR getItfUpdateViewPr01();

        LibGardazoReader.ItfUpdateViewGardazo getItfUpdateViewPr02();
    }
}
