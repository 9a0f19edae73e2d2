/*
 * Runs a card-payment screen for an integrating app. It reads the request from the launching
 * Intent, checks it, builds a presenter, and starts that presenter once a no-op AsyncTask returns
 * control to the main thread. Reader controllers report numbered stages through three callback
 * objects, and each stage decides which views, guide texts, animations and timers are shown.
 * Pinpad stages are also broadcast to the partner when a handler action was supplied. A progress
 * timer and a PIN countdown run on Timer threads and post their view changes through a main-thread
 * Handler. Every partner outcome ends in callbackWithData, which returns a JSON string with
 * RESULT_OK and finishes; until then the result stays RESULT_NOT_HANDLER.
 */
package com.galvevik.sdk.screen;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.common.UiCustomUtil;
import com.galvevik.sdk.core.control.LibAudioReaderController;
import com.galvevik.sdk.core.control.LibGardazoReader;
import com.galvevik.sdk.core.control.LibPinpadReaderController;
import com.galvevik.sdk.core.control.LibReaderController;
import com.galvevik.sdk.core.control.MposIntegrationHelper;
import com.galvevik.sdk.core.control.MposTransactionsMacq;
import com.galvevik.sdk.core.control.SaveLogController;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.DataPay;
import com.galvevik.sdk.core.model.DataPrePay;
import com.galvevik.sdk.core.model.MposCustom;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.model.TransItem;
import com.galvevik.sdk.core.modelma.WfDetailRes;
import com.galvevik.sdk.core.mposinterface.ItfAppendLog;
import com.galvevik.sdk.databinding.ActivityMposPaymentBinding;
import com.galvevik.sdk.databinding.ActivityMposPaymentLiteBinding;
import com.galvevik.sdk.util.Constants;
import com.galvevik.sdk.util.LanguageUtil;
import com.galvevik.sdk.util.MyDialogShow;
import com.galvevik.sdk.util.ScreenUtils;
import com.galvevik.sdk.util.Utils;
import com.galvevik.sdk.util.UtilsSystem;
import com.galvevik.sdk.view.MposDialog;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MposPaymentActivity extends Activity implements MposPaymentContract.View {
    String TAG = MposPaymentActivity.class.getSimpleName();
    private MposPaymentContract.Presenter presenter;
    private ProgressDialog pgdl;
    private MposCustom sdkCustom;
    private MposPaymentModel payModel;
    private AnimationHelper animationHelper;
    private Intent intentState;
    /**
     * Last stage number read from the presenter. It is refreshed only inside
     * getPercentByStageProcess, so checkCanExit calls that method to get a current value.
     */
    private int currStageProcess = 0;

    private Timer timerPercent;
    private TimerTask scanTask;
    /**
     * Progress shown in tvPercent. It starts at 0, is only ever raised in steps of 5, and is
     * written from the percent Timer thread while the main thread reads it.
     */
    private int currPercent;
    private long amount;
    private String appType;
    private Timer timerInputPin;
    private TimerTask timerTaskInputPin;
    /**
     * PIN countdown in seconds. Each posted tick lowers it by one and nothing here sets it back,
     * so a later countdown continues from the value left by the previous one.
     */
    private int timeoutInputPin = 30;

    // Custom
    private MposIntegrationHelper mposIntegrationHelper;
    private DataPrePay dataPrePay;
    private DataPay dataPayWaitSignature;
    /**
     * Set when the user accepts the non-P20L enable-location alert. The next onResume consumes it
     * and re-runs checkBeforePay instead of the usual resume handling.
     */
    private boolean isShowEnableGps = false;
    private boolean versionLite = false;
    /**
     * False until the first onResume finishes. This keeps the signature check and the cached fail
     * dialog from running on the resume that directly follows onCreate.
     */
    private boolean secondRun = false;
    // ViewBinding
    int numSaleRemain = 0; // Number update
    /**
     * Groups of views that are always shown or hidden together through showHideViews. Null entries
     * are skipped there.
     */
    List<View> layoutBluetooth, layoutDeviceConnected,
            layoutTimeRemaining, layoutWeAccept, layoutSingleAmount, layoutDoubleAmount;
    ActivityMposPaymentBinding binding;
    ActivityMposPaymentLiteBinding bindingLite;
    MultiViewHelper viewHelper;
    /**
     * Created while the activity is constructed on the main thread, so its posts run on the main
     * looper. Timer tasks use it to touch views.
     */
    final Handler handler = new Handler();
    ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * True between onSaveInstanceState and the next onResume or permission result. While it is
     * set, showDialogFailPay caches its data instead of opening a dialog.
     */
    boolean isSaveInstanceState = false;
    /**
     * The pair of fields holds a fail dialog deferred by showDialogFailPay. onResume shows it and
     * clears the flag.
     */
    boolean waitShowDialogFail = false;
    MposPaymentModel.DataFailPay dataFailPayCache;
    MyAsyncTask myAsyncTask;
    /**
     * Default activity result set in init. Any callbackWithData call replaces it with RESULT_OK
     * and a JSON payload.
     */
    public static final int RESULT_NOT_HANDLER = 2;
    public static final int RESULT_FAILURE_PAY = 3;

    @Override
    protected void attachBaseContext(Context newBase) {
        LanguageUtil languageUtil =  new LanguageUtil();
        String codeLanguage = PrefLibTV.getInstance(newBase).getCustomLanguage();
        Context newContext = languageUtil.changeLanguage(newBase, codeLanguage);
        super.attachBaseContext(newContext);
    }

    /**
     * Receives events from the audio reader controller and turns them into dialogs and stage
     * updates on this screen.
     */
    LibAudioReaderController.ItfUpdateViewAR itfUpdateViewAR = new LibAudioReaderController.ItfUpdateViewAR() {

        @Override
        public void updateSerialNumberDevice(String serial) {
            // The serial is stored in the model before updateIUStatusConnectDevice runs, because
            // that method shows payModel's serial number. Login with the serial follows only after
            // the UI marks the reader as connected.
            Utils.LOGD(TAG, "updateSerialNumberDevice: -->" + serial);
            PrefLibTV.setSerialNumber(MposPaymentActivity.this, serial);
            payModel.setSerialnumber(serial);
            updateIUStatusConnectDevice(true);
            presenter.processLogin(serial);
        }

        @Override
        public void showInfoBattery(String infoPowerDevice) {}

        @Override
        public void handlerErrorReadCard(int typeError) {
            handlerErrorReadCardUI(typeError);
        }

        @Override
        public void showDialogError(String msg, int typeError, int errorCode) {
            // Error code 2 offers to read the card again. Any other code goes to showError with
            // typeError as its code, so a positive typeError appears in the dialog title.
            if(errorCode == 2){
                showDialogErrorActionWithCard();
            }else{
                showError(typeError, msg);
            }
        }

        @Override
        public void showViewByStage(int stage) {
            updateUIByStageAR(stage);
        }

    };

    /**
     * Maps reader error types to actions. Type 0 registers the headset receiver again, types 2 to
     * 6 offer a card retry, type 7 reports an unsupported card, and any other type is ignored.
     */
    private void handlerErrorReadCardUI(int typeError) {
        Utils.LOGD(TAG, "handlerErrorReadCardUI: type=" + typeError);
        switch (typeError) {
            case 0:
                presenter.registerHeadsetReceiver();
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                showDialogErrorActionWithCard();
                break;
            case 7:
                showError(getString(R.string.card_not_support));
                break;
            default:
                break;
        }
    }

    private void showDialogErrorActionWithCard() {
        // The method returns without doing anything when the activity cannot host a dialog. The OK
        // button reads the card again, and the other button ends the flow with a cancel callback.
        if (!ScreenUtils.canShowDialog(this)) {
            return;
        }
        MyDialogShow.showDialogError(this, getString(R.string.DEVICE_INSTRUCTION_INSERT_OR_SWIPE_CARD_CHARGE),
                null, null, view -> presenter.readEMSRCard(), view -> callbackCancel());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Utils.LOGD(TAG, "onRequestPermissionsResult called with: requestCode = [" +
                requestCode + "], grantResults.length = [" + grantResults.length + "], grantResults = [" +
                (grantResults.length > 0 ? grantResults[0] : "empty") + "]");
        // A permission result means the activity is in the foreground again, so deferred dialogs
        // may be shown directly once more.
        isSaveInstanceState = false;
        if (requestCode == MposPaymentPresenter.RQ_CODE_PERMISSION_BLE) {
            // The Bluetooth branch checks the actual permission state rather than grantResults. If
            // permission is still missing, the user can ask again or cancel.
            if (UtilsSystem.checkHaveBluetoothPermission(this)) {
                presenter.processTransaction();
            } else {
                MyDialogShow.showDialogWarning(this, getString(R.string.msg_request_permission_bluetooth), getString(R.string.ALERT_BTN_RETRY),
                        (view -> requestEnableBlePermission()), (view) -> callbackCancel(), true);
            }
        } else if (requestCode == MposPaymentPresenter.RQ_CODE_PERMISSION_LOCATION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0) {
                // Only the first entry is checked. A denial offers to retry or cancel, and a grant
                // continues with checkBeforePay.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    String msgRequestLocation = getString(R.string.need_allow_mpos_access_location);
                    MyDialogShow.showDialogWarning(this,
                            msgRequestLocation, getString(R.string.ALERT_BTN_RETRY),
                            (view -> requestLocationPermission()), (view) -> callbackCancel(), true);
                } else {
                    //Permission granted
                    presenter.checkBeforePay();
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.LOGD(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = ["
                + resultCode + "], data = [" + data + "]");
        // The enable-GPS result is used only on P20L devices, where cancel ends the flow and
        // anything else continues the payment. On other devices the code returns without action,
        // because their alert path re-checks in onResume through isShowEnableGps.
        if (requestCode == MposPaymentPresenter.RQ_CODE_ENABLE_GPS) {
            if (LibReaderController.isP20L()) {
                if (resultCode == RESULT_CANCELED) {
                    callbackCancel();
                } else {
                    presenter.checkBeforePay();
                }
            }
            return;
        }
        // All other request codes are handled by the presenter.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the view groups through viewHelper so each group refers to the same views in both
     * layouts. Click listeners for cancel and reconnect are attached only in the full layout.
     */
    private void initViewBinding() {
        layoutBluetooth = new ArrayList<>();
        layoutBluetooth.add(viewHelper.getViewByObj(binding.imvBluetooth));
        layoutBluetooth.add(viewHelper.getViewByObj(binding.tvReconnectReader));
        layoutBluetooth.add(viewHelper.getViewByObj(binding.insertCardTvOpenDevice));
        layoutBluetooth.add(viewHelper.getViewByObj(binding.progressBluetooth));

        layoutDeviceConnected = new ArrayList<>();
        layoutDeviceConnected.add(viewHelper.getViewByObj(binding.iconStatusConnect));
        layoutDeviceConnected.add(viewHelper.getViewByObj(binding.tvStatusConnect));
        layoutDeviceConnected.add(viewHelper.getViewByObj(binding.tvDeviceNameConnect));

        layoutTimeRemaining = new ArrayList<>();
        layoutTimeRemaining.add(viewHelper.getViewByObj(binding.tvTitleTimeRemaining));
        layoutTimeRemaining.add(viewHelper.getViewByObj(binding.tvTimePin));
        layoutTimeRemaining.add(viewHelper.getViewByObj(binding.imvReaderInputPin));
        layoutTimeRemaining.add(viewHelper.getViewByObj(binding.tvGuidePin));
        layoutTimeRemaining.add(viewHelper.getViewByObj(binding.tvGuideCustomerPin));

        layoutWeAccept = new ArrayList<>();
        layoutWeAccept.add(viewHelper.getViewByObj(binding.insertCardSpace));
        layoutWeAccept.add(viewHelper.getViewByObj(binding.insertCardLabelBankPayment));
        layoutWeAccept.add(viewHelper.getViewByObj(binding.insertCardImgAcceptPayment));

        layoutSingleAmount = new ArrayList<>();
        layoutSingleAmount.add(viewHelper.getViewByObj(binding.tvAmountPay));
        layoutSingleAmount.add(viewHelper.getViewByObj(binding.insertCardTvCurrency));
        layoutSingleAmount.add(viewHelper.getViewByObj(binding.insertCardTvBillCode));

        layoutDoubleAmount = new ArrayList<>();
        layoutDoubleAmount.add(viewHelper.getViewByObj(binding.vBottomCenterHori));
        layoutDoubleAmount.add(viewHelper.getViewByObj(binding.insertCardTvAmountPayTitleAtm));
        layoutDoubleAmount.add(viewHelper.getViewByObj(binding.tvAmountAtm));
        layoutDoubleAmount.add(viewHelper.getViewByObj(binding.insertCardTvAmountPayTitleInter));
        layoutDoubleAmount.add(viewHelper.getViewByObj(binding.tvAmountInter));

        if (!versionLite) {
            viewHelper.getViewByObj(binding.insertCardBtnCancel).setOnClickListener(view ->
                    onClickBtnCancel());
            viewHelper.getViewByObj(binding.imvBluetooth).setOnClickListener(view -> {
                onClickReconnectReader();
            });
        }
    }

    protected void onClickBtnCancel() {
        exitPayment();
    }

    protected void onClickReconnectReader() {
        Utils.LOGD(TAG, "onClickReconnectReader: CurrStageUi=" + payModel.getCurrStageUi());
        // Reconnect has an effect only while the UI stage is 12. In that stage, tapping the
        // Bluetooth icon restarts processTransaction; at any other stage it does nothing.
        if (payModel.getCurrStageUi() == 12) {
            presenter.processTransaction();
        }
    }

    /**
     * Receives events from the pinpad controller. The serial is persisted on connect, and each
     * stage goes to updateViewByStatePR, which also broadcasts it to the partner.
     */
    LibPinpadReaderController.ItfUpdateViewPR itfUpdateViewPR = new LibPinpadReaderController.ItfUpdateViewPR() {
        @Override
        public void onSuccessConnectDevice(String serial, String searchValue) {
            PrefLibTV.setSerialNumber(MposPaymentActivity.this, serial);
        }

        @Override
        public void showViewByStage(int stage) {
            updateViewByStatePR(stage);
        }

        @Override
        public void showDialogFallback(String msg) {
        }

        @Override
        public void showDialogReaderNotSupportNfc() {

        }
    };

    /**
     * Receives events from the Gardazo reader. Stages share updateViewByStatePR with the pinpad
     * reader.
     */
    LibGardazoReader.ItfUpdateViewGardazo itfUpdateViewGardazo = new LibGardazoReader.ItfUpdateViewGardazo() {
        @Override
        public void onSuccessConnectDeviceGardazo(String serial, String searchValue) {
        }

        @Override
        public void showDialogErrorWithMessage(DataError dataErrorPayment) {
            Utils.LOGD(TAG, "showDialogErrorWithMessage: type=" + dataErrorPayment.getErrorCode() + " msg=" +
                    dataErrorPayment.getMsg());
            // The message and error code are combined through the error_format resource.
            // showError(String) then adds the default title, because it always uses code -1.
            String textError = getString(R.string.error_format, dataErrorPayment.getMsg(),
                    dataErrorPayment.getErrorCode());
            showError(textError);
        }

        @Override
        public void showViewGardazoByStage(int stage) {
            updateViewByStatePR(stage);
        }

        @Override
        public void showDialogFallbackGardazo(String msg) {

        }
    };

    @Override
    public LibAudioReaderController.ItfUpdateViewAR getItfUpdateViewAr() {
        return itfUpdateViewAR;
    }

    @Override
    public LibPinpadReaderController.ItfUpdateViewPR getItfUpdateViewPr01() {
        return itfUpdateViewPR;
    }

    @Override
    public LibGardazoReader.ItfUpdateViewGardazo getItfUpdateViewPr02() {
        return itfUpdateViewGardazo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lite flag can be set only on P20L devices, and it is saved to preferences for other
        // components to read.
        if(LibReaderController.isP20L()){
            versionLite = getIntent().getBooleanExtra("mp.it.DATA_VERSION_LITE", false);
        }
        PrefLibTV.getInstance(this).put("versionLite", versionLite);
        Utils.LOGD(TAG, "onCreate: =====> versionLite=" + versionLite);

        // The full binding is inflated even in lite mode, because MultiViewHelper receives both
        // bindings and maps each full-binding view to its lite counterpart. Only one of the two
        // roots becomes the content view.
        binding = ActivityMposPaymentBinding.inflate(getLayoutInflater());
        if (versionLite) {
            bindingLite = ActivityMposPaymentLiteBinding.inflate(getLayoutInflater());
            setContentView(bindingLite.getRoot());
        } else {
            setContentView(binding.getRoot());
        }
        viewHelper = new MultiViewHelper(versionLite, binding, bindingLite);
        init();
    }

    public MposPaymentActivity() {
    }

    /**
     * Order matters here. Views are grouped first, the Intent data is read, validateData may show
     * an error and sets the amount text, initUi builds animationHelper, and only then is the
     * presenter created and given the pre-pay and wait-signature data.
     */
    private void init() {
        initViewBinding();
        initData();
        boolean  isValidData = validateData();
        initUi();
        MposPaymentPresenter mPresenter = new MposPaymentPresenter(this, this, payModel);
        mPresenter.setDataPrePay(dataPrePay);
        mPresenter.setDataPayWaitSignature(dataPayWaitSignature);
        setPresenter(mPresenter);
        // Stays the result if the activity finishes without going through callbackWithData.
        setResult(RESULT_NOT_HANDLER);
        PrefLibTV.setFlagDevices(this, dataPrePay.getReaderType().getReaderType());
        // The presenter starts only for valid data. For invalid data, the error dialog from
        // validateData is the only way out, and it ends in callbackFail.
        if (isValidData) {
            runPresenterInBackgroundThread();
        }
        // Stored logs are pushed on a worker thread whether or not the data is valid.
        executorService.execute(() -> {
            SaveLogController.getInstance(this).pushLog(true);
        });
    }

    private void runPresenterInBackgroundThread() {
        Utils.LOGD(TAG, "startCallSdkPayment: timePay A--" + System.currentTimeMillis());
        myAsyncTask = new MyAsyncTask(new WeakReference<>(this));
        myAsyncTask.execute();
    }

    /**
     * doInBackground does nothing. The task only makes onPostExecute run later on the main thread,
     * after onCreate has returned. The weak reference and the isDestroyed check keep
     * presenter.start from running on a destroyed screen.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        WeakReference<MposPaymentActivity> weakReference;

        public MyAsyncTask(WeakReference<MposPaymentActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            MposPaymentActivity activity = weakReference != null ? weakReference.get() : null;
            if (activity != null && !activity.isDestroyed()) {
                activity.presenter.start();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }

    /**
     * Reads the request extras. The mobile user is written to preferences here, and validateData
     * reads it back from there.
     */
    private void initData() {
        payModel = new MposPaymentModel();
        dataPrePay = getIntent().getParcelableExtra("mp.it.DATA_PRE_PAY");
        sdkCustom = (MposCustom) getIntent().getSerializableExtra("mp.it.DATA_SDK_CUSTOM");
        appType = getIntent().getStringExtra("mp.it.DATA_APP_TYPE");
        UiCustomUtil.getInstance().setSdkCustom(sdkCustom);
        if (dataPrePay != null) {
            amount = dataPrePay.getAmount();
            PrefLibTV.setUserId(getBaseContext(), dataPrePay.getMobileUser());
            if(TextUtils.isEmpty(dataPrePay.getMobilePass())){
                dataPrePay.setMobilePass("123456");
            }
        }
        mposIntegrationHelper = new MposIntegrationHelper();
        // In integration mode, a DataPay that carries a non-empty udid turns the request into a
        // CONTINUE_TRANS for that udid. A DataPrePay is created if none was passed. The app type
        // and any extra bundle are attached as well.
        if (Constants.isTypeIntegrationMpos()) {
            dataPayWaitSignature = (DataPay)
                    getIntent().getSerializableExtra("mp.it.DATA_PAY_MP");
            if(dataPayWaitSignature != null
                    && !TextUtils.isEmpty(dataPayWaitSignature.getUdid())) {
                // Continue retry signature
                if(dataPrePay == null){
                    dataPrePay = new DataPrePay();
                }
                dataPrePay.setActionType("CONTINUE_TRANS");
                dataPrePay.setUdid(dataPayWaitSignature.getUdid());
            }
            if(dataPrePay != null){
                dataPrePay.setAppType(appType);
            }
            Bundle bundleExtra = getIntent().getBundleExtra("mp.it.EXTRA_PARAMS");
            payModel.setBundleExtra(bundleExtra);
        }
        // A non-empty handler state becomes the action of the Intent that sendStateToPartner
        // broadcasts.
        if (dataPrePay != null && !TextUtils.isEmpty(dataPrePay.getHandlerState())) {
            intentState = new Intent(dataPrePay.getHandlerState());
        }
    }

    /**
     * Checks run in this order: pre-pay data, stored user id, then action type. CONTINUE_TRANS
     * needs a udid and VOID_TRANS needs a txId. Status, list, unsigned and config actions pass
     * without further checks. Only a plain payment reaches the amount check, so an amount of 0
     * there shows error_wrong_amount and returns false.
     */
    private boolean validateData() {
        if (dataPrePay == null) {
            showError(getString(R.string.mp_error_not_found_dataPrePay));
            return false;
        }
        if (TextUtils.isEmpty(PrefLibTV.getUserId(this))) {
            showError(getString(R.string.mp_error_not_found_user_pay));
            return false;
        }
        String actionType = dataPrePay.getActionType();
        if ("CONTINUE_TRANS".equals(actionType)) {
            if (TextUtils.isEmpty(dataPrePay.getUdid())) {
                showError(getString(R.string.error_udid_empty));
                return false;
            }
            return true;
        }
        if ("UNSIGNATURE_TRANS".equals(actionType)
                || "GET_STATUS".equals(actionType)
                || "GET_LIST_WAIT_SIGN".equals(actionType)
                || "UPDATE_POS_CONFIG".equals(actionType)) {
            return true;
        }
        if ("VOID_TRANS".equals(actionType)) {
            if (TextUtils.isEmpty(dataPrePay.getTxId())) {
                showError(getString(R.string.error_txid_empty));
                return false;
            }
            return true;
        }
        if (amount <= 0) {
            showError(getString(R.string.error_wrong_amount));
            return false;
        }
        // The currency is left out here because initUi puts it in the separate
        // insertCardTvCurrency view.
        viewHelper.setText(binding.tvAmountPay, getAmountFormatted(amount, false));
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Utils.LOGD(TAG, "onRestart: =====>");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.LOGD(TAG, "onResume: --->isShowEnableGps=" + isShowEnableGps);
        isSaveInstanceState = false;
        // If the location alert was accepted, this resume re-checks the payment preconditions.
        // Otherwise, from the second resume onward, the presenter resumes any signature step and a
        // fail dialog deferred while the state was saved is shown.
        if (isShowEnableGps) {
            isShowEnableGps = false;
            presenter.checkBeforePay();
        } else {
            if (secondRun) {
                presenter.processSignatureWhenResumeScreen();
                if(waitShowDialogFail && dataFailPayCache != null){
                    waitShowDialogFail = false;
                    showDialogFailPay(dataFailPayCache);
                }
            }
        }
        secondRun = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.LOGD(TAG, "onPause: --->");
    }

    private void initUi() {
        Utils.LOGD(TAG, "initUi: ");
        // Orientation, toolbar and colours come from the optional MposCustom. Without it, the
        // layout defaults apply.
        if (sdkCustom != null && sdkCustom.isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Lite mode on P20L hides the connected-device row.
        if (versionLite && LibReaderController.isP20L()) {
            showHideViews(layoutDeviceConnected, false);
        }
        if (sdkCustom != null) {
            setupCustomStatusBar();
            if (sdkCustom.isShowToolbar()) {
                if (versionLite) {
                    viewHelper.setText(binding.toolbarTitle, "");
                    viewHelper.getViewByObj(binding.icBackLite).setVisibility(View.VISIBLE);
                    viewHelper.getViewByObj(binding.icBackLite).setOnClickListener(v -> {
                        onBackPressed();
                    });
                } else {
                    viewHelper.setText(binding.toolbarTitle, getString(R.string.mp_swipe_card));
                    // In the full layout, a custom navigation icon and back handler are set only
                    // when a status-bar colour is configured. A colour string that fails to parse
                    // is caught, so only the toolbar keeps its default background.
                    if (!TextUtils.isEmpty(sdkCustom.getColorStatusBar())) {
                        try {
                            viewHelper.getViewByObj(binding.vToolbar).setBackgroundColor(Color.parseColor(sdkCustom.getColorStatusBar()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (sdkCustom.getBtnBackStatusBarId() > 0) {
                            viewHelper.getViewByObj(binding.vToolbar).setNavigationIcon(sdkCustom.getBtnBackStatusBarId());
                        } else {
                            viewHelper.getViewByObj(binding.vToolbar).setNavigationIcon(R.drawable.ic_back);
                        }
                        viewHelper.getViewByObj(binding.vToolbar).setNavigationOnClickListener(v -> {
                            Utils.LOGD("ViewToolBar", "onclick navigation---------");
                            onBackPressed();
                        });
                    }
                }
            } else {
                viewHelper.getViewByObj(binding.vToolbar).setVisibility(View.GONE);
            }
        }
        // When both domestic and international amounts are positive, the single amount row is
        // swapped for two rows. For example, domestic 100000 and international 200000 fill
        // tvAmountAtm and tvAmountInter, each with its currency.
        if (dataPrePay != null && dataPrePay.getAmountDomestic() > 0 && dataPrePay.getAmountInternational() > 0) {
            showHideViews(layoutSingleAmount, false);
            showHideViews(layoutDoubleAmount, true);
            viewHelper.setText(binding.tvAmountAtm, getAmountFormatted(dataPrePay.getAmountDomestic()));
            viewHelper.setText(binding.tvAmountInter, getAmountFormatted(dataPrePay.getAmountInternational()));
        }
        initTextSwitcher();
        // animationHelper is created here, so stage updates that animate or clear the animation
        // can run only after initUi.
        animationHelper = new AnimationHelper(this, dataPrePay.getReaderType(),
                viewHelper.getViewByObj(binding.vAnim), versionLite);
        if (sdkCustom != null) {
            changeStyleByCustom();
        }
        viewHelper.setText(binding.insertCardTvCurrency, getCurrencyShow());
    }

    // Style payment screen by custom config
    private void changeStyleByCustom() {
        if (sdkCustom != null) {
            mposIntegrationHelper.changeBackgroundColor(viewHelper.getViewByObj(binding.getRoot()), sdkCustom);
            mposIntegrationHelper.changeNavigationColor(getWindow(), sdkCustom);
        }
    }


    private void getNumSaleRemain() {
        // Defaults to 10 when the preference has never been written.
        numSaleRemain = PrefLibTV.getInstance(this).get("numSaleRemain", Integer.class, 10);
        appendLog("numSaleRemain: " + numSaleRemain);
    }

    /**
     * Called on every timer tick and also by checkCanExit, so any call may raise the percent. Each
     * call adds 5 while the presenter's stage is below its cap. The caps are 25 for stages 1, 3
     * and 11, 40 for stages 5 and 13, 60 for stage 15 and 80 for stages 9 and 17. The percent starts at 0
     * and only moves in steps of 5, so it stops exactly on the cap. At one tick every 2 s, stage 3
     * reaches 25 after 5 ticks (10 s). The value never goes down, so a later stage with a lower
     * cap keeps the higher figure. Stages 19 and 20 stop the timer instead of counting.
     */
    final int getPercentByStageProcess() {
        int minus = 0;
        currStageProcess = 0;
        if(presenter != null){
            currStageProcess = presenter.getCurrStageProcess();
        }
        // Final stages: stop counting
        if (currStageProcess == 20
                || currStageProcess == 19) {
            cancelTimerCountDown();
        } else if ((currStageProcess == 3
                || currStageProcess == 11
                || currStageProcess == 1) && currPercent < 25) {
            minus = 1;
        } else {
            if ((currStageProcess == 5 || currStageProcess == 13) && currPercent < 40) {
                minus = 1;
            } else if (currStageProcess == 15 && currPercent < 60) {
                minus = 1;
            } else if ((currStageProcess == 9 || currStageProcess == 17) && currPercent < 80) {
                minus = 1;
            }
        }
        if (minus != 0) {
            currPercent += 5;
        }

        return currPercent;
    }

    private void initTextSwitcher() {
        changeFactoryTextSwitcher();
        viewHelper.getViewByObj(binding.tsStage).setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));
        viewHelper.getViewByObj(binding.tsStage).setOutAnimation(this, R.anim.push_up_out);
        setTextByStage(getString(R.string.msg_guide_connect_reader));
    }

    private void changeFactoryTextSwitcher() {
        // A ViewSwitcher holds at most two children, and setFactory creates both. The existing
        // children are removed first so the factory can be installed again.
        viewHelper.getViewByObj(binding.tsStage).removeAllViews();
        viewHelper.getViewByObj(binding.tsStage).setFactory(() -> {
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
                    ));
            tv.setMinLines(2);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelSize(R.dimen.text_size_large));
            // The text colour follows the layout: black for the lite layout, white for the full
            // one.
            tv.setTextColor(versionLite ? Color.BLACK : Color.WHITE);
            return tv;
        });
    }

    private void setTextByStage(String text) {
        Utils.LOGD(TAG, "setTextByStage: " + text);
        viewHelper.getViewByObj(binding.tsStage).setText(text);
    }

    final void setTextPercent(int percent) {
        // For example, 25 becomes "25%" and moves the progress bar to 25.
        String text = MessageFormat.format("{0}%", percent);
        viewHelper.setText(binding.tvPercent, text);
        viewHelper.getViewByObj(binding.pgbProcess).setProgress(percent);
    }

    private void setupCustomStatusBar() {
        // The status bar is changed only when a colour is configured and the API level is 21 or
        // higher. An invalid colour string is caught and the bar is left unchanged.
        if (!TextUtils.isEmpty(sdkCustom.getColorStatusBar())) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= 21) {
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // finally change the color
                try {
                    window.setStatusBarColor(Color.parseColor(sdkCustom.getColorStatusBar()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void startCountPercentProcessing() {
        try {
            // The whole setup runs on the main thread. The current percent is shown at once, and
            // any running percent timer is cancelled first so two timers never advance currPercent
            // together.
            runOnUiThread(() -> {
                viewHelper.getViewByObj(binding.tvPercent).setVisibility(View.VISIBLE);
                setTextPercent(currPercent);
                cancelTimerCountDown();
                scanTask = new TimerTask() {
                    public void run() {
                        // This runs on the Timer thread, so all view changes below are posted to
                        // the main-thread handler.
                        getPercentByStageProcess();
                        Utils.LOGD(TAG, "showPercentProcessing: " + "currStage=" +
                                currStageProcess + " percent=" + currPercent);
                        // Stage 20 replaces the percent with a "please wait" text. Stage 19 clears
                        // it and shows a cancel text. In both cases the timer stops, and the lite
                        // and full layouts use different text views.
                        if (currStageProcess == 20) {
                            // Scan card is completed. Waiting for server respond
                            cancelTimerCountDown();
                            // The percent and stage texts are changed on the main thread.
                            handler.post(() -> {
                                viewHelper.setText(binding.tvPercent, getString(R.string.msg_please_wait));
                                if(versionLite) {
                                    viewHelper.setText(binding.tvStage, getString(R.string.msg_please_wait));
                                    viewHelper.setText(binding.tvDetailProgress, "");
                                }else{
                                    viewHelper.setText(binding.tvStage, "");
                                    setTextByStage(getString(R.string.msg_please_wait));
                                    viewHelper.setText(binding.tvDetailProgress,
                                            getString(R.string.msg_please_wait_scan_qrcode));
                                }
                            });
                        }else if(currStageProcess == 19){
                            cancelTimerCountDown();
                            handler.post(() -> {
                                viewHelper.setText(binding.tvPercent, "");
                                if(versionLite) {
                                    viewHelper.setText(binding.tvStage,getString(R.string.transaction_canceled));
                                    viewHelper.setText(binding.tvDetailProgress, "");
                                }else{
                                    viewHelper.setText(binding.tvStage, "");
                                    setTextByStage(getString(R.string.mp_stage_cancel));
                                    viewHelper.setText(binding.tvDetailProgress, "");
                                }
                            });
                        } else {
                            handler.post(() -> {
                                try{
                                    Utils.LOGD(TAG, "showPercentProcessing: --setTextPercent=" + currPercent);
                                    setTextPercent(currPercent);
                                }catch (Exception e){
                                    Utils.LOGE(TAG, "updateProgress: ", e);
                                }
                            });
                        }
                    }
                };
                timerPercent = new Timer();
                // The first tick runs immediately, then one every 2000 ms.
                timerPercent.schedule(scanTask, 0, 2000);
            });
        } catch (Exception e) {
            // If scheduling fails, the percent view falls back to a "please wait" text.
            try {
                runOnUiThread(() -> {
                    viewHelper.setText(binding.tvPercent, getString(R.string.msg_please_wait));
                });
            } catch (Exception e1) {
                Utils.LOGE(TAG, "showPercentProcessing please wait: ", e1);
            }
        }
    }

    /**
     * hideViewPercent and showViewPercent swap the payment detail area and the progress area. The
     * detail view is null-checked before use.
     */
    private void hideViewPercent() {
        if (viewHelper.getViewByObj(binding.vDetailPayment) != null) {
            viewHelper.getViewByObj(binding.vDetailPayment).setVisibility(View.VISIBLE);
        }
        viewHelper.getViewByObj(binding.vProgress).setVisibility(View.GONE);
    }

    /**
     * Cancels both the Timer and its task and clears the fields, so repeated calls do nothing
     * more.
     */
    @Override
    public void cancelTimerCountDown() {
        if (timerPercent != null) {
            timerPercent.cancel();
            timerPercent = null;
        }
        if (scanTask != null) {
            scanTask.cancel();
            scanTask = null;
        }
    }

    private void showViewPercent() {
        if (viewHelper.getViewByObj(binding.vDetailPayment) != null) {
            viewHelper.getViewByObj(binding.vDetailPayment).setVisibility(View.GONE);
        }
        viewHelper.getViewByObj(binding.vProgress).setVisibility(View.VISIBLE);
    }


    @Override
    public void updateViewByStatePR(int state) {
        // The stage is broadcast on the calling thread before the UI switch is posted to the main
        // thread.
        sendStateToPartner(state);
        runOnUiThread(() -> {
            Utils.LOGD(TAG, "updateViewByStatePR: state=" + state);
            // Negative stages and stages 1 to 3 drive the reader connection views. Stage 4 waits
            // for a card, 5 starts the progress count, and 6 starts PIN entry with its countdown.
            // Stage 8 asks the user to pick an application, 9 shows sending, 10 shows merchant
            // loading, and 13 shows a firmware update. Other numbers are ignored.
            switch (state) {
                case -3:
                    updateIUStatusConnectDevice(false);
                    updateUIConnectDevice(STATUS_CONNECTING);
                    break;
                case -2:
                    updateIUStatusConnectDevice(false);
                    break;
                case -1:
                    updateUIConnectDevice(STATUS_RETRYCONNECT);
                    updateIUStatusConnectDevice(false);
                    setTextByStage(getString(R.string.msg_guide_connect_reader));
                    break;
                case 0:
                    setTextByStage(getString(R.string.MSG_ENABLE_BLUETOOTH));
                    break;
                case 1:
                    updateUIConnectDevice(STATUS_CONNECTING);
                    updateIUStatusConnectDevice(false);
                    setTextByStage(getString(R.string.DEVICE_NOT_CONNECT));
                    break;
                case 2:
                    updateUIConnectDevice(STATUS_CONNECTING);
                    updateIUStatusConnectDevice(false);
                    break;
                case 3:
                    updateUIConnectDevice(STATUS_CONNECTED);
                    updateIUStatusConnectDevice(true);
                    break;
                case 4:
                    hideViewPercent();
                    showUiWaitSwipeCard(versionLite ? R.string.mp_tv_guide_payment_card_lite :
                            R.string.mp_tv_guide_payment_card);
                    break;
                case 5:
                    setTextByStage(getString(R.string.msg_processing_card));
                    viewHelper.setText(binding.tvStage, getString(R.string.transaction_processing));
                    viewHelper.setText(binding.tvDetailProgress, getString(R.string.warning_close_app_turn_off_reader));
                    showViewPercent();
                    clearAnimation();
                    startCountPercentProcessing();
                    break;
                case 6:
                    // The detail area is shown without the amount rows and animation, and the PIN
                    // countdown starts.
                    hideViewPreInputPin();
                    setTextByStage(getString(R.string.ENTER_PIN));
                    animationHelper.clearAnimation();
                    hideViewPercent();
                    showViewTimeRemainingInputPin();
                    break;
                case 8:
                    setTextByStage(getString(R.string.select_application_and_guide));
                    break;
                case 9:
                    showUiSendingData();
                    break;
                case 10: // Merchant info not loaded yet
                    setTextByStage(getString(R.string.mp_stage_load_merchant_info));
                    break;
                case 13:
                    showUiStartUpdateFw();
                    break;
                default:
                    break;
            }
        });

    }

    private void cancelTimerInputPin() {
        Utils.LOGD(TAG, "cancelTimerInputPin: -----------");
        if (timerInputPin != null) {
            timerInputPin.cancel();
            timerInputPin = null;
        }
        if (timerTaskInputPin != null) {
            timerTaskInputPin.cancel();
            timerTaskInputPin = null;
        }

    }

    private void showUiStartUpdateFw() {
        viewHelper.getViewByObj(binding.pgbProcess).setVisibility(View.VISIBLE);
        viewHelper.getViewByObj(binding.tvPercent).setVisibility(View.VISIBLE);
        viewHelper.setText(binding.tvStage, getString(R.string.msg_upgrading_fw));
        viewHelper.setText(binding.tvDetailProgress, getString(R.string.warning_upgrading_fw));
        showViewPercent();
    }

    /**
     * Shows the PIN guide views and restarts the countdown each second from timeoutInputPin. With
     * 30, the screen shows 00:30, 00:29 and so on down to 00:00. The next tick finds -1 and
     * cancels the timer. The check runs on the Timer thread, but the decrement happens in the
     * posted runnable.
     */
    private void showViewTimeRemainingInputPin() {
        Utils.LOGD(TAG, "showViewTimeRemainingInputPin: ====>>");
        showHideViews(layoutTimeRemaining, true);
        cancelTimerInputPin();
        timerTaskInputPin = new TimerTask() {
            @Override
            public void run() {
                if (timeoutInputPin < 0) {
                    cancelTimerInputPin();
                } else {
                    handler.post(() -> showTimeRemaining(timeoutInputPin--));
                }
            }
        };
        timerInputPin = new Timer();
        timerInputPin.schedule(timerTaskInputPin, 0, 1000);
    }

    private void hideViewPreInputPin() {
        viewHelper.getViewByObj(binding.vDetailPayment).setVisibility(View.VISIBLE);
        viewHelper.getViewByObj(binding.vAnim).setVisibility(View.GONE);
        viewHelper.getViewByObj(binding.vBgAmount).setVisibility(View.GONE);
        showHideViews(layoutWeAccept, false);
        showHideViews(layoutSingleAmount, false);
        showHideViews(layoutDoubleAmount, false);
    }

    private void showUiWaitSwipeCard(int resStrGuide) {
        updateUIConnectDevice(STATUS_CONNECTED);
        updateIUStatusConnectDevice(true);
        setTextByStage(getString(resStrGuide));
        // The guide animation starts 800 ms later, after the connected-state views are laid out.
        handler.postDelayed(() -> animationHelper.runAnimGuideMpos(), 800);
    }

    /**
     * Audio readers use only stages 4, 5 and 9. Any other stage leaves the screen unchanged.
     */
    private void updateUIByStageAR(int stage) {
        Utils.LOGD(TAG, "updateUIByStageAR: stage=" + stage);
        switch (stage) {
            case 9:
                showUiSendingData();
                break;
            case 5:
                setTextByStage(getString(R.string.msg_processing_card));
                break;
            case 4:
                showUiWaitSwipeCard(R.string.mp_tv_guide_payment_card);
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // Code -1 makes showError(DataError) use the default dialog title.
        showError(new DataError(-1, msg));
    }

    public void showError(int typeError, String msg) {
        showError(new DataError(typeError, msg));
    }

    private void showUiSendingData() {
        setTextByStage(getString(R.string.transaction_processing));
        Utils.LOGD(TAG, "updateViewByStagePR: UI_STAGE_SENDING_DATA---" + presenter.getCurrStageProcess());
        // The PIN countdown is cancelled only when the presenter's process stage is 9, 17 or 11.
        // The percent counter runs only in the full layout.
        if (presenter.getCurrStageProcess() == 9
                || presenter.getCurrStageProcess() == 17
                || presenter.getCurrStageProcess() == 11) {
            cancelTimerInputPin();
        }
        showViewPercent();
        clearAnimation();
        if (!versionLite) {
            startCountPercentProcessing();
        }
    }

    private void clearAnimation() {
        animationHelper.clearAnimation();
    }

    private void skipUpdate() {
        // Each postponed update uses up one remaining sale. For example, 10 is saved as 9. A
        // config-update request then ends with a cancel callback, while a payment continues with
        // checkBeforePay.
        presenter.saveNumSaleRemain(numSaleRemain - 1);
        if ("UPDATE_POS_CONFIG".equals(dataPrePay.getActionType())) {
            callbackCancel();
        } else {
            presenter.checkBeforePay();
        }
    }

    private void updateUIConnectDevice(String status) {
        switch (status) {
            // CONNECTED shows the animation and hides the Bluetooth guide. CONNECTING and
            // RETRYCONNECT both show the guide, and differ in icon, progress spinner, label and
            // label colour.
            case STATUS_CONNECTED:
                viewHelper.getViewByObj(binding.vAnim).setVisibility(View.VISIBLE);
                goneViewGuideBluetooth();
                break;
            case STATUS_CONNECTING:
                showHideViews(layoutBluetooth, true);
                viewHelper.getViewByObj(binding.layoutGuide).setVisibility(View.VISIBLE);
                viewHelper.getViewByObj(binding.vAnim).setVisibility(View.GONE);
                viewHelper.getViewByObj(binding.imvBluetooth).setImageResource(R.drawable.ic_bluetooth_waiting_connect);
                viewHelper.getViewByObj(binding.progressBluetooth).setVisibility(View.VISIBLE);
                viewHelper.setText(binding.tvReconnectReader, getString(R.string.retry_connect));
                viewHelper.getViewByObj(binding.tvReconnectReader).setTextColor(getResources().getColor(R.color.orange));
                break;
            case STATUS_RETRYCONNECT:
                showHideViews(layoutBluetooth, true);
                viewHelper.getViewByObj(binding.layoutGuide).setVisibility(View.VISIBLE);
                viewHelper.getViewByObj(binding.vAnim).setVisibility(View.GONE);
                viewHelper.getViewByObj(binding.imvBluetooth).setImageResource(R.drawable.ic_bluetooth_cennect);
                viewHelper.getViewByObj(binding.progressBluetooth).setVisibility(View.GONE);
                viewHelper.setText(binding.tvReconnectReader, getString(R.string.retryconnect_device));
                viewHelper.getViewByObj(binding.tvReconnectReader).setTextColor(getResources().getColor(R.color.mp_blue));
                break;
        }
    }

    private void goneViewGuideBluetooth() {
        showHideViews(layoutBluetooth, false);
        if (viewHelper.getViewByObj(binding.layoutGuide) != null) {
            viewHelper.getViewByObj(binding.layoutGuide).setVisibility(View.GONE);
        }
    }

    private static final String STATUS_CONNECTED = "CONNECTED";
    private static final String STATUS_CONNECTING = "CONNECTING";
    private static final String STATUS_RETRYCONNECT = "RETRYCONNECT";

    /**
     * Check state exit payment
     */
    private boolean checkCanExit() {
        // Called for its side effect of refreshing currStageProcess from the presenter. It may
        // also raise currPercent by 5.
        getPercentByStageProcess();
        appendLog("checkCanExit: currStage=" + currStageProcess);
        // Exit is allowed only before the process passes stage 1.
        return currStageProcess <= 1;
    }

    private void exitPayment() {
        // The stage is checked again when OK is pressed, because the payment may have moved on
        // while the dialog was open.
        if (checkCanExit()) {
            String title = getString(R.string.ALERT_PAYMENT_CANCEL_TRANSACTION_MSG);
            String titleBtnAccept = getString(R.string.ALERT_BTN_OK);
            String textNo = getString(R.string.ALERT_BTN_NO);
            MyDialogShow.showDialogInfo(this, title,
                    false, titleBtnAccept,
                    textNo, view -> {
                        if (checkCanExit()) {
                            callbackCancel();
                        } else {
                            showDialogCanNotExitWhilePay();
                        }
                    },
                    v -> {
                    });

        } else {
            showDialogCanNotExitWhilePay();
        }
    }

    private void updateIUStatusConnectDevice(boolean isConnected) {
        if (isConnected) {
            viewHelper.getViewByObj(binding.iconStatusConnect).setImageResource(R.drawable.ic_checked_green);
            viewHelper.getViewByObj(binding.tvStatusConnect).setTextColor(getResources().getColor(R.color.black_light));
            viewHelper.setText(binding.tvStatusConnect, getString(R.string.connected_device));
        } else {
            viewHelper.getViewByObj(binding.iconStatusConnect).setImageResource(R.drawable.ic_checked_red);
            viewHelper.getViewByObj(binding.tvStatusConnect).setTextColor(getResources().getColor(R.color.red));
            viewHelper.setText(binding.tvStatusConnect, getString(R.string.check_connect_device));
        }
        // The row always shows the serial stored in payModel, which may be null before a reader
        // reports one.
        viewHelper.setText(binding.tvDeviceNameConnect, payModel.getSerialnumber());
    }

    private void showHideViews(List<View> layouts, boolean isShow) {
        for (View view : layouts) {
            if (view != null) {
                view.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void showError(@NonNull DataError dataError) {
        // Code -10 skips the dialog and returns a "not found unsigned" callback. Positive codes
        // appear in the title, and other codes use the default title. Closing the dialog returns a
        // fail callback with no DataPay.
        if (-10 == dataError.getErrorCode()) {
            callbackNotFoundUnsign();
        } else {
            String pre = "";
            if (dataError.getErrorCode() > 0) {
                pre = getString(R.string.mp_dialog_error_title, dataError.getErrorCode());
            } else {
                pre = getString(R.string.dialog_error_title_default);
            }
            // Call back outside client
            MyDialogShow.showDialogError(pre, dataError.getMsg(), this,
                    false, (v) -> callbackFail(null, dataError));
        }
    }

    private void showDialogCanNotExitWhilePay() {
        MyDialogShow.showDialogError(getString(R.string.warning_canot_exit_while_pay), this);
    }

    @Override
    public void showDialogWarningUpgradeEmvConfig() {
        // numSaleRemain is loaded first because it decides whether "later" is offered. When it is
        // 0 or less, only the update button remains and the dialog cannot be dismissed otherwise.
        getNumSaleRemain();
        String title = getString(R.string.mp_notice);
        Dialog dialog = new Dialog(this, R.style.SpecialDialog);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_mpos_ntf, null);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        String msg = getString(R.string.warning_have_upgrade_evm_config);
        ((TextView) view.findViewById(R.id.tv_content)).setText(msg);
        view.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
        ((Button) view.findViewById(R.id.ok)).setText(getString(R.string.ALERT_BTN_UPDATE_NOW));
        // The dialog is dismissed after the EMV config download is requested.
        view.findViewById(R.id.ok).setOnClickListener(v -> {
            presenter.downloadEmvConfig();
            ScreenUtils.dismissDialog(dialog);
        });
        if (numSaleRemain > 0) {
            ((Button) view.findViewById(R.id.btn_close)).setText(getString(R.string.ALERT_BTN_LATER));
            view.findViewById(R.id.btn_close).setVisibility(View.VISIBLE);
            view.findViewById(R.id.v_space).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_close).setOnClickListener(v -> {
                appendLog("cancel update config");
                skipUpdate();
                ScreenUtils.dismissDialog(dialog);
            });
        } else {
            view.findViewById(R.id.btn_close).setVisibility(View.GONE);
        }
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void showDialogWarningUpgradeFw() {
        getNumSaleRemain();
        String msg = getString(R.string.warning_upgrade_fw);
        String textOk = getString(R.string.BTN_UPGRADE);
        // A "later" listener exists only while sales remain. When none remain, null is passed as
        // the listener.
        View.OnClickListener listenerLater = numSaleRemain > 0 ? (v) -> {
            appendLog("cancel upgrade fw");
            skipUpdate();
        } : null;
        MyDialogShow.showDialogWarning(this, msg, textOk, (v -> presenter.downloadFwPr02()),
                listenerLater, false);
    }

    @Override
    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showViewMutilTrxPending(List<WfDetailRes> listWallet) {
    }

    @Override
    public void setPresenter(MposPaymentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgressUpdateFw(int progress) {
        // Posted to the main handler so progress can be reported from any thread.
        handler.post(() -> setTextPercent(progress));
    }

    @Override
    public void onBackPressed() {
        appendLog("** press key back **");
        // Back follows the same rule as the cancel button, so leaving is blocked once the process
        // passes stage 1.
        exitPayment();
    }

    @Override
    public void showLoading(String msg, boolean isShow) {
        if (isShow) {
            showLoading(msg);
        } else {
            hideLoading();
        }
    }

    private void showLoading(String msg) {
        if (isDestroyed()) {
            return;
        }
        // One ProgressDialog is created lazily and reused. An empty message falls back to
        // txt_loading, and nothing is shown once the activity is destroyed.
        if (pgdl == null) {
            pgdl = new ProgressDialog(this);
            pgdl.setCancelable(false);
        }
        if (TextUtils.isEmpty(msg)) {
            pgdl.setMessage(getString(R.string.txt_loading));
        } else {
            pgdl.setMessage(msg);
        }
        pgdl.show();
    }

    private void hideLoading() {
        try {
            // Dismissal is skipped when the dialog is hidden or the activity is destroyed. Any
            // exception is printed rather than thrown.
            if (pgdl != null && pgdl.isShowing() && !isDestroyed()) {
                pgdl.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestEnableBlePermission() {
        UtilsSystem.requestBluetoothPermission(this, MposPaymentPresenter.RQ_CODE_PERMISSION_BLE);
    }

    @Override
    public void requestLocationPermission() {
        Utils.LOGW(TAG, "requestLocationPermission: ");
        UtilsSystem.requestLocationPermission(this, MposPaymentPresenter.RQ_CODE_PERMISSION_LOCATION);
    }

    @Override
    public void startLocationService() {
        Utils.LOGW(TAG, "startLocationService: ");
    }

    @Override
    public void showDialogFailPay(MposPaymentModel.DataFailPay dtFail) {
        Utils.LOGD(TAG, ">>> ERROR USE CARD ON PR \n>>> errorCode: " + dtFail.dataError.getErrorCode()
                + " \n>>> errorMsg: " + dtFail.dataError.getMsg());
        // A swipe timeout (-6) skips the dialog when the custom config turns that dialog off.
        // Otherwise a cancelled signature retry returns an unsigned callback directly.
        if (sdkCustom != null && dtFail.dataError.getErrorCode() == -6
                && !sdkCustom.isShowDialogTimeoutSwipeCard()) {
            callbackFail(dtFail.dataPay, dtFail.dataError);
        } else {
            if (dtFail.dataError.isCancelRetrySignature()) {
                callbackUnsign(dataPrePay, dtFail.dataPay);
            } else {
                Utils.LOGD(TAG, "showDialogFailPay: isSaveInstanceState=" + isSaveInstanceState +
                        " canShowDialog=" + ScreenUtils.canShowDialog(this));
                // After onSaveInstanceState, or when no dialog can be shown, the failure is stored
                // for onResume to show.
                if (isSaveInstanceState || !ScreenUtils.canShowDialog(this)) {
                    // Cache data
                    // Need show on resume
                    Utils.LOGD(TAG, "showDialogFailPay: cache and wait resume to show-----------");
                    waitShowDialogFail = true;
                    dataFailPayCache = dtFail;
                } else {
                    Utils.LOGD(TAG, "showDialogFailPay: ------->>>");
                    MposDialog dialog = MposDialog.newInstance(this, dtFail.dataError.getErrorCode(),
                            dtFail.dataError.getMsg(), MposPaymentActivity.class.getName());
                    dialog.setOnClickListenerDialogClose((v) -> {
                        ScreenUtils.dismissDialog(dialog);
                        // Fail types 8 and 10 return the transaction as unsigned. Any other type
                        // returns a fail callback.
                        if (dtFail.typeFail != 8
                                && dtFail.typeFail != 10) {
                            callbackFail(dtFail.dataPay, dtFail.dataError);
                        } else {
                            callbackUnsign(dataPrePay, dtFail.dataPay);
                        }
                    });
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onSuccessVoid(DataPrePay dataPrePay, DataPay dataPay) {
        callbackWithData(mposIntegrationHelper.buildDataVoided(dataPrePay, dataPay));
    }

    @Override
    public void showDialogAction(String msg, View.OnClickListener listenerOk) {
        MyDialogShow.showDialogWarning(this, msg, getString(R.string.LOGIN_BTN_CONTINUE),
                listenerOk, false);
    }

    @Override
    public void showDialogEnableGps() {
        Utils.LOGD(TAG, "showDialogEnableGps: ");
        // P20L devices request location through the fused provider, and the result arrives in
        // onActivityResult. Other devices show an alert whose positive button sets isShowEnableGps
        // for onResume, and whose negative button cancels.
        if (LibReaderController.isP20L()) {
            UtilsSystem.requestFusedLocation(this, MposPaymentPresenter.RQ_CODE_ENABLE_GPS);
        } else {
            UtilsSystem.buildAlertMessageNoGps(this,
                    getString(R.string.ALERT_LOCATION_SERVICE_ANDROID_MSG),
                    MposPaymentPresenter.RQ_CODE_ENABLE_GPS,
                    (v, j) -> isShowEnableGps = true, (v, b) -> callbackCancel());
        }
    }

    // ************** CALL BACK PARTNER ***********************
    private void callbackFail(DataPay dataPay, DataError dataError) {
        // The update-needed flag and remaining sales are added to the pre-pay data before the fail
        // JSON is built.
        putUpdateConfigToCallback(dataPrePay);
        String jsonCallback = mposIntegrationHelper.buildDataFail(dataPrePay, dataPay, dataError);
        callbackWithData(jsonCallback);
    }

    private void callbackNotFoundUnsign() {
        String jsonCallback = mposIntegrationHelper.buildDataNotFoundUnsign(dataPrePay, null);
        callbackWithData(jsonCallback);
    }

    private void callbackListPendingTrans(TransItem transItem) {
        String jsonData = mposIntegrationHelper.buildDataListPendingTrans(transItem);
        callbackWithData(jsonData);
    }

    private void callbackTransactionStatus(TransItem transStatus) {
        String jsonData = mposIntegrationHelper.buildDataTransItem(transStatus);
        callbackWithData(jsonData);
    }


    private void callbackCancel() {
        // As with failures, any pending EMV or firmware update status goes into the cancel
        // payload.
        putUpdateConfigToCallback(dataPrePay);
        String jsonCallback = mposIntegrationHelper.buildDataCancel(dataPrePay, null);
        callbackWithData(jsonCallback);
    }

    @Override
    public void callbackToPartner(String headTrans, DataError dataError, DataPrePay prePay, DataPay dataPay) {
        // The presenter sends a header string. Unknown headers are ignored and the screen stays
        // open.
        switch (headTrans) {
            case "CANCEL":
                callbackCancel();
                break;
            case "TRANS_ERROR":
                callbackFail(dataPay, dataError);
                break;
            case "UPDATED":
                callbackUpdated();
                break;
            default:
                break;
        }
    }

    private void sendStateToPartner(int state) {
        if (intentState != null) {
            // The same Intent is reused, and its "stage" extra is overwritten on each broadcast.
            intentState.putExtra("stage", state);
            sendBroadcast(intentState);
        }
    }


    private void callbackUpdated() {
        String jsonData = mposIntegrationHelper.buildDataReaderUpdated();
        callbackWithData(jsonData);
    }

    private void callbackUnsign(DataPrePay dataPrePay, DataPay dataPay) {
        String jsonData = mposIntegrationHelper.buildDataUnsign(dataPrePay, dataPay);
        callbackWithData(jsonData);
    }

    /**
     * Every partner result ends here. The JSON is logged, logs are pushed, the JSON is returned
     * under mp.it.DATA_MP_CALLBACK with RESULT_OK, and the activity finishes.
     */
    private void callbackWithData(String jsonData) {
        SaveLogController.getInstance(this).appendLogActionCallback(jsonData);
        SaveLogController.getInstance(this).pushLog();
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("mp.it.DATA_MP_CALLBACK", jsonData);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    private void appendLog(String log) {
        presenter.appendLog(ItfAppendLog.TypeLog.action, log);
    }


    /**
     * If update fw or emv config, put status to callback
     */
    private void putUpdateConfigToCallback(DataPrePay dataPrePay) {
        boolean isUpdateEmvConfig = false;
        // An update is reported as needed when either the EMV-config flag or the firmware flag is
        // true. Only then is the remaining sale count added, defaulting to 10.
        if (PrefLibTV.getInstance(this).get("upgradeEMVConfig", Boolean.class, false)
                || PrefLibTV.getInstance(this).get("upgradeFw", Boolean.class, false)) {
            isUpdateEmvConfig = true;
        }
        dataPrePay.setNeedUpdateConfig(isUpdateEmvConfig);
        if (isUpdateEmvConfig) {
            dataPrePay.setNumberSaleRemain(PrefLibTV.getInstance(this).get("numSaleRemain", Integer.class, 10));
        }
    }

    private void showTimeRemaining(long i) {
        Utils.LOGD(TAG, "showTimeRemaining: time=" + i);
        // Seconds are shown as minutes and seconds, so 75 displays as "01:15".
        String time = DateUtils.formatElapsedTime(i);
        viewHelper.setText(binding.tvTimePin, time);
    }

    String getAmountFormatted(long amount) {
        return getAmountFormatted(amount, true);
    }

    String getAmountFormatted(long amount, boolean isUseCurrency) {
        // The separator defaults to "," without a custom config. The currency suffix is added only
        // when requested.
        String charSplitAmount = sdkCustom == null ? "," :
                sdkCustom.getCurrencyFormat();
        Utils.LOGD(TAG, "getAmountFormatted: --charSplitAmount=" + charSplitAmount);
        return String.format("%s%s", Utils.zenMoney(amount, charSplitAmount),
                isUseCurrency ? getCurrencyShow() : "");
    }


    String getCurrencyShow() {
        // The default " VND" starts with a space so it stands apart from the amount digits.
        return sdkCustom != null && !TextUtils.isEmpty(sdkCustom.getCurrencyShow()) ?
                sdkCustom.getCurrencyShow() : " VND";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Utils.LOGD(TAG, "onSaveInstanceState: ===>>" + outState);
        // This flag makes showDialogFailPay defer its dialog until the next onResume. The
        // presenter adds its own state to the bundle.
        isSaveInstanceState = true;
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Utils.LOGD(TAG, "onRestoreInstanceState: =====??");
    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed before super.onDestroy. Timers, the animation and the
        // presenter are then cleared inside one try, so one failing step stops the later ones
        // only.
        hideLoading();
        super.onDestroy();
        try {
            cancelTimerInputPin();
            cancelTimerCountDown();
            animationHelper.clearAnimation();
            if (presenter != null) {
                presenter.onDestroyActivity();
            }
        } catch (Exception e) {
            Utils.LOGE(TAG, "clear reader: ", e);
        }
    }

    @Override
    public <T> void onSuccessByAction(T dt, MposTransactionsMacq.ActionTrans action) {
        // Only status and pending-signature results are returned to the partner. Other actions are
        // ignored.
        switch (action) {
            case TRANS_STATUS:
                callbackTransactionStatus((TransItem) dt);
                break;
            case LIST_TRANS_PENDING_SIG:
                // Callback list wait signature
                callbackListPendingTrans((TransItem) dt);
                break;
        }
    }

    @Override
    public void onSuccessPay(DataPrePay dataPrePay, DataPay dataPay) {
        // The update status is added before the success JSON is built, so the partner also learns
        // whether a reader update is pending.
        putUpdateConfigToCallback(dataPrePay);
        callbackWithData(mposIntegrationHelper.buildDataSuccess(dataPrePay, dataPay));
    }
}
