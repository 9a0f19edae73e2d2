/*
 * Runs the payment screen for one order. onCreate reads the order, customer, staff and flag extras
 * from the launching intent, builds one PaymentPresenter, and places payment fragments that all
 * share that presenter. The activity then acts as the presenter's view: it opens dialogs for
 * discount, surcharge, tax, shipping fee, room price, price policy, notes, promotions and
 * customers, and passes each confirmed value to a presenter edit method. Several user prompts are
 * wrapped as RxJava Observables that emit once when the dialog is answered. Results from external
 * payment apps, point and wallet screens come back through onActivityResult, e-wallet results
 * through a broadcast receiver, and sync and print events through EventBus, and each of these ends
 * in a presenter call.
 */
package vn.valbetia.servicehour.presentation.features.payment.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galvevik.sdk.core.control.MposSdk;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Stack;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerDebt;
import vn.valbetia.servicehour.data.remote.model.owe.ResultDebtModel;
import vn.valbetia.servicehour.data.remote.model.zalopay.CheckOrderZaloPayResponse;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.payment.contract.PaymentContract;
import vn.valbetia.servicehour.presentation.features.payment.model.PricePercentModel;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentPresenter;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentRepository;
import vn.valbetia.servicehour.presentation.features.payment.view.method_payment.AddPayMethodActivity;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.presentation.server_interface.owe.GetDebtByCustomerId;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.QuickOrderInSell.PaymentInSellActivity;
import vn.valbetia.servicehour.presentation.view.activity.SplitOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceProductDialog;
import vn.valbetia.servicehour.presentation.view.activity.create_order.QuickCreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.BroadcastEWalletPayment;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.EwalletPack;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.dialog_ewallet.DialogShowQRCode;
import vn.valbetia.servicehour.presentation.view.activity.promotion.dialog.PromotionSurchargeDialogFragment;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerNewDialog;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.ChooseTax.DialogTaxPayment;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFeeShip;
import vn.valbetia.servicehour.presentation.view.dialog.DialogForPayment;
import vn.valbetia.servicehour.presentation.view.dialog.DialogPriceGroup;
import vn.valbetia.servicehour.presentation.view.dialog.ProgressOverLoadDialog;
import vn.valbetia.servicehour.presentation.view.fragment.DialogSelectSuggestionFragment;
import vn.valbetia.servicehour.task.AppPrint.BackgroundPrintActivity;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.CashDrawerUtil;
import vn.valbetia.servicehour.task.print.DisplayUtils;
import vn.valbetia.servicehour.task.print.sunmi_printer.ManagerDualScreen;
import vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present.PaymentDisplay;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;

/**
 * Implements both the presenter's view contract and the fragments' callback interface, so the
 * presenter and the fragments call back into the same object. A subclass whose simple class name
 * equals PaymentInSellActivity's takes a separate branch in createQuickOrderAgain.
 */
public class PaymentNewActivity extends BaseActivity implements PaymentContract.View, PaymentComponentCallback {
    /**
     * Public request code. onActivityResult treats a RESULT_OK result with this code as a point
     * redemption and reads CUSTOMER_ID, CUSTOMER_USED_POINT and VALUE_CHANGE from it.
     */
    public static final int REQUEST_CODE_POINT_CUSTOMER = 20;
    /**
     * Request code used when openMPosVNPayToPayment starts the external app. Its result is
     * recognised by the merchant_response_data extra, not by this code.
     */
    private static final int REQUEST_CODE_MPOS_CHARGE = 1010;
    public static Queue<String> listLogPayment = new LinkedList<>();//danh sach cac tien trinh duoc tien hanh trong luc payment

    public static Stack<String> stackDiscount = new Stack<>();//danh sach cac tien trinh duoc tien hanh trong luc payment
    public static Stack<String> stackSurcharge = new Stack<>();//danh sach cac tien trinh duoc tien hanh trong luc payment
    public static Stack<String> stackTax = new Stack<>();//danh sach cac tien trinh duoc tien hanh trong luc payment

    /**
     * Created in onCreate before the fragments, the event bus and the receiver are set up. The
     * same instance is handed to every fragment, so the fragments and this activity read and edit
     * one shared payment state. Most methods here dereference it without a null check.
     */
    PaymentPresenter mPresenter;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    Menu menu;
    /**
     * Passed to mposSdk.chargeAmount in openVimoMPosToPayment. A result with this code or
     * REQUEST_CODE_CHECK_UNSIGNATURE is sent to paymentVimoMPos with the mp.it.DATA_MP_CALLBACK
     * extra.
     */
    private int REQUEST_CODE_PAYMENT = 13;
    private int REQUEST_CODE_CHECK_UNSIGNATURE = 14;
    /**
     * Created once in setView. onLoading and onLoaded check isAdded, so repeated calls neither
     * show it twice nor hide it when it is not shown.
     */
    private ProgressOverLoadDialog progressOverLoadDialog;
    /**
     * Built by setupDualScreenDisplay only when the Key_Show_Bill_On_Second_Screen preference is
     * true. While it is null, showDualScreen skips the second-display path.
     */
    ManagerDualScreen managerDualScreen = null;
    /**
     * Set by showDualScreen. showQrCodeOnDualScreen forwards QR bitmaps only while it is non-null.
     */
    protected PaymentDisplay paymentDisplay = null;
    /**
     * When true, finishPaymentFeature tries to reopen SplitOrderActivity for the original order
     * instead of only finishing.
     */
    protected boolean isFromSplitOrder = false;
    /**
     * Set in onCreate from the screen's smaller side in dp and the landscape flag. It chooses both
     * the layout and the set of fragments that initScreen places.
     */
    protected boolean isLargeScreenLandscape;
    /**
     * When true, room price, shipping fee, tax, price policy and the discount/surcharge dialog all
     * stop with a toast instead of opening. The value is also passed to the presenter.
     */
    boolean isAnotherApp = false;//xem ban hang cua app khac
    /**
     * Use to callback result when payment e-wallet
     **/
    BroadcastEWalletPayment broadcastEWalletPayment = new BroadcastEWalletPayment(new BroadcastEWalletPayment.OnReceiveEWalletListener() {
        @Override
        public void onPaymentFailed(String ewalletTransactionLocalId) {
            // The failure callback shows the transaction local id string itself as the toast text.
            CustomToast.customToast(ewalletTransactionLocalId, getActivity());
        }

        @Override
        public void onPaymentSuccess(EwalletPack ewalletPack) {
            // Dismiss dialog QRCode payment
            if (dialogShowQRCode != null && dialogShowQRCode.isVisible()) {
                dialogShowQRCode.dismiss();
                dialogShowQRCode.cancelCountdown();
            }
            // Without a local id no wallet line can match, so nothing is marked and no payment
            // call is made.
            if (TextUtils.isEmpty(ewalletPack.getTransactionLocalId())) return;
            // Every current wallet line whose child model carries the same transaction local id,
            // compared case-insensitively, is handled. A line already flagged as paid (flag 1) is
            // skipped, so a repeated broadcast for it does not call paymentEWallet again.
            for (CardModel wallet : mPresenter.getPaymentFieldTempModel().getWalletsCurrent()) {
                if (ewalletPack.getTransactionLocalId().equalsIgnoreCase(wallet.getSplitPaymentChildModel().getEwalletTransactionLocalId())) {
                    if (wallet.getSplitPaymentChildModel()
                            .getEwalletTransactionPaidFlg() != 1
                    ) {
                        // Only for wallet type 6: the line gets transaction flag 1 and the type.
                        // When a transaction id is present, the app transaction id and the numeric
                        // transaction id are saved as a CheckOrderZaloPayResponse JSON in the
                        // line's ewallet response. If parseLong fails, the exception is printed,
                        // the response stays unset, and paymentEWallet still runs.
                        if (ewalletPack.getEwalletType() == 6) {
                            wallet.getSplitPaymentChildModel().setEwalletTransactionFlg(1);
                            wallet.getSplitPaymentChildModel().setEwalletType(ewalletPack.getEwalletType());
                            CheckOrderZaloPayResponse payResponse = new CheckOrderZaloPayResponse();
                            if (!TextUtils.isEmpty(ewalletPack.getZalopayTransactionId())) {
                                try {
                                    payResponse.setAppTransId(ewalletPack.getAppTransationId());
                                    payResponse.setZpTransId(Long.parseLong(ewalletPack.getZalopayTransactionId()));
                                    String json = new Gson()
                                            .toJson(payResponse);
                                    wallet.getSplitPaymentChildModel().setEwalletResponse(json);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Runs for each matching unpaid line, whatever its wallet type.
                        mPresenter.paymentEWallet(ewalletPack.getTransactionLocalId());
                    }
                }
            }
        }
    });
    DialogShowQRCode dialogShowQRCode;

    /**
     * Adds only the no-animation flag. onCreate and initScreen call getExtras() directly, so the
     * caller must put the order extras on this intent before starting it.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, PaymentNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }


    /**
     * A rotation code extra of 1 gives portrait. Any other value gives landscape, including a
     * missing extra, which getInt reads as 0. The large layout gets a keypad, the show-more panel
     * and the payment fragment in dual mode. The normal layout gets only the payment fragment in
     * single mode. Every fragment receives the same presenter.
     */
    private void initScreen(boolean isLargeScreenLandscape) {
        if (getIntent().getExtras().getInt("vn.valbetia.servicehour.view.rotation.code") == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (isLargeScreenLandscape) {
            replaceFragment(R.id.fm_keyboard_payment, KeyboardPaymentFragment.newInstance().setPaymentPresenter(mPresenter));
            // The tag is how getCurrentNoteChangeOnUI finds this fragment later to read its note
            // field.
            replaceFragment(R.id.fm_activity_payment_screen2, PaymentShowMoreFragment.newInstance().setPaymentPresenter(mPresenter), PaymentShowMoreFragment.TAG);
            replaceFragment(R.id.fm_activity_payment_screen1, PaymentFragment.newInstance().setDualScreen(true).setPaymentPresenter(mPresenter));

        } else {
            replaceFragment(R.id.fm_activity_payment_screen1, PaymentFragment.newInstance().setDualScreen(false).setPaymentPresenter(mPresenter));
        }

    }

    private void initToolbar() {
        // The up arrow is routed through onBackPressed, so leaving by the toolbar also saves the
        // order info first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setView() {
        this.progressOverLoadDialog = ProgressOverLoadDialog.newInstance();

        initToolbar();
    }

    @Override
    public void alertNoPermission() {
        AttentionDialog.show(getSupportFragmentManager(),
                getResources().getString(R.string.report),
                getResources().getString(R.string.no_permission));
    }

    @Override
    public Observable<Boolean> confirmDebit(CustomerModel customerModel, double total) {
        final Observable<Boolean> confirmDebtObservable = Observable.create(emitter -> {
            try {
                // Amount still owed: full total minus what is already paid. For example, a full
                // total of 500 with 200 paid gives 300.
                double oweMoney = mPresenter.getPaymentFieldTempModel().getFullTotal() - mPresenter.getPaymentFieldTempModel().getPaid();
                double remainMoney = mPresenter.getPaymentFieldTempModel().getFullTotal();
                SimpleDialog.Builder builder;
                String strMsg;
                // A negative customer debt whose absolute value is below the full total uses the
                // warning text, built from the name, the full total and the absolute debt. For
                // example, a debt of -100 on a 500 total shows 500 and 100. Every other case asks
                // whether to record the remaining amount as debt.
                if (customerModel != null && customerModel.getDebt() < 0 && Math.abs(customerModel.getDebt()) < remainMoney) {
                    float floatExtra = Math.abs(customerModel.getDebt());
                    strMsg = getResources().
                            getString(
                                    R.string.text_text_alert_customer_debt_warning,
                                    customerModel.getName() + "",
                                    GetDataToCommunicate.getFormatCurrencyBySetting().format(remainMoney) + "",
                                    GetDataToCommunicate.getFormatCurrencyBySetting().format(floatExtra) + ""
                            );
                } else {

                    Resources resources = MyApp.getAppContext().getResources();
                    strMsg = resources.getString(R.string.message_question_give_debt_customer, customerModel.getName(), GetDataToCommunicate.getFormatCurrencyBySetting().format(oweMoney) + "");

                }

                int currentTheme = ThemeManager.getInstance().getCurrentTheme();
                // Theme index 0 picks the light dialog style. Any other index picks the default
                // style.
                boolean isLight = currentTheme == 0;
                builder = new SimpleDialog.Builder(isLight ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        if (getDialog() != null)
                            getDialog().dismiss();

                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        if (getDialog() != null)
                            getDialog().dismiss();

                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                };
                builder.message(strMsg)
                        .title(getResources().getString(R.string.dialog_verify_debt_order))
                        .positiveAction(getResources().getString(R.string.no))
                        .negativeAction(getResources().getString(R.string.yes));

                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });

        // The refreshed customer only updates the temp model. The dialog text above uses the
        // customerModel argument.
        return PaymentRepository.getCustomer(mPresenter.getPaymentFieldTempModel().getCustomerId())
                .flatMap(currentCustomer -> {
                    if (currentCustomer.getCustomerCurrent() != null) {
                        mPresenter.getPaymentFieldTempModel().setCustomerCurrent(currentCustomer.getCustomerCurrent());
                    }

                    return confirmDebtObservable;
                }).subscribeOn(Schedulers.io());
    }

    @Override
    public void createQuickOrderAgain() {
        // kiem tra xem form hien tai co phai ban hang nhanh khong.

        if (getClass().getSimpleName().equalsIgnoreCase(PaymentInSellActivity.class.getSimpleName())) {
            // nap lai form ngay moi, chi can finish form hien tai.
            if (AskForPermission.ask(getActivity(), AskForPermission.PERMISSION_FAST_PAYMENT)) {
                // In the quick-sell subclass, setting RESULT_OK before finishing is the only
                // signal sent back to the caller.
                getActivity().setResult(RESULT_OK);
            } else {
                // khong co quyen thao tac
                AttentionDialog.show(getSupportFragmentManager(),
                        getResources().getString(R.string.report),
                        getResources().getString(R.string.no_permission));
            }
        } else {
            if (AskForPermission.ask(getActivity(), AskForPermission.PERMISSION_FAST_PAYMENT)) {
                // CLEAR_TOP brings an existing order-creation screen to the front and drops the
                // screens above it. The current rotation code is passed along.
                Intent newIntent = new Intent(getActivity(), QuickCreateAndEditOrderActivity.class);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newIntent.putExtra("rotationCode",
                        GetDataToCommunicate.returnRotationCode(getActivity()));
                startActivity(newIntent);
            } else {
                // khong co quyen thao tac
                AttentionDialog.show(getSupportFragmentManager(),
                        getResources().getString(R.string.report),
                        getResources().getString(R.string.no_permission));
            }

        }
        getActivity().finish();

    }

    @Override
    public void finishPaymentFeature() {
        // danh dau đơn hàng đã kết thúc
        SharedPreferenceManage.getInstance()
                .putBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", true);

        // kiểm tra nếu từ tách bill về thì quay lại tách bill. Ngược lại thì finish
        if (isFromSplitOrder) {
            boolean canOpenSplitScreen = false;
            if (!CollectionUtils.isEmpty(mPresenter.getCurrentOrder().getOrderItemTemp())) {
                OrderItemModel orderItemModel = mPresenter.getCurrentOrder().getOrderItemTemp().get(0);

                // từ tách bill và chỉ khi split thì mới có original_reflocalitem
                if (!TextUtils.isEmpty(orderItemModel.getOriginal_reflocalitem())) {
                    OrderItemModel originalOrderItemModel = WorkWithDb.getInstance().getOrderItemByLocalId(orderItemModel.getOriginal_reflocalitem());
                    if (originalOrderItemModel != null && originalOrderItemModel.getOrder() != null) {
                        canOpenSplitScreen = true;

                        Intent splitIntent = new Intent(this, SplitOrderActivity.class);
                        splitIntent.putExtra("orderId", originalOrderItemModel.getOrder().getId());
                        splitIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", originalOrderItemModel.getOriginal_reflocalitem());
                        // finish() is called before startActivity. Both take effect once this
                        // method returns, so the split screen replaces this one.
                        finish();
                        startActivity(splitIntent);
                    }
                }
            }

            // Covers every split-order case where the original item or its order could not be
            // found.
            if (!canOpenSplitScreen) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public String getCurrentNoteChangeOnUI() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PaymentShowMoreFragment.TAG);
        if (fragment != null && fragment instanceof PaymentShowMoreFragment) {
            return ((PaymentShowMoreFragment) fragment).edtNoteBill.getText().toString();
        }
        return mPresenter.getCurrentOrder().getNote();
    }

    @Override
    public String getStaffId() {
        // Returns null when the launching intent has no staff id extra.
        return getActivity().getIntent().getStringExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_ID");
    }

    @Override
    public String getStaffName() {
        return getActivity().getIntent().getStringExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_NAME");
    }

    @Override
    public void lockActionButton(boolean isLock) {
        if (isLock) {
            // update view
            if (findViewById(R.id.btn_payment) != null)
                findViewById(R.id.btn_payment).setClickable(true);
            if (findViewById(R.id.btn_cal_done) != null)
                findViewById(R.id.btn_cal_done).setClickable(true);
            if (findViewById(R.id.btn_bottom_sheet_keyboard_payment_pay) != null)
                findViewById(R.id.btn_bottom_sheet_keyboard_payment_pay).setClickable(true);
            if (findViewById(R.id.btn_print_bill) != null)
                findViewById(R.id.btn_print_bill).setClickable(true);
        } else {
            if (findViewById(R.id.btn_payment) != null)
                findViewById(R.id.btn_payment).setClickable(false);
            if (findViewById(R.id.btn_cal_done) != null)
                findViewById(R.id.btn_cal_done).setClickable(false);
            if (findViewById(R.id.btn_bottom_sheet_keyboard_payment_pay) != null)
                findViewById(R.id.btn_bottom_sheet_keyboard_payment_pay).setClickable(false);
            if (findViewById(R.id.btn_print_bill) != null)
                findViewById(R.id.btn_print_bill).setClickable(false);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is handled unless the result is RESULT_OK and carries data.
        if (data == null || resultCode != RESULT_OK) return;

        // These three branches pick a handler by extra key, in the order voucher, then wallet,
        // then merchant response, whatever the request code. The request-code checks below can
        // still run for the same result.
        if (data.hasExtra("VOUCHER_DATA")) {
            String strCardOfVoucher = data.getStringExtra("VOUCHER_DATA");
            String strWalletPartner = data.getStringExtra("EXTRA_WALLET_JSON");
            mPresenter.addVoucher(strCardOfVoucher, strWalletPartner);
        } else if (data.hasExtra("WALLET")) {
            String modelPaymentStr = data.getStringExtra("WALLET");
            // The WALLET extra is a CardModel JSON, as returned by AddPayMethodActivity, which
            // onAddMethodPayment starts with code 1001.
            mPresenter.addMethodPayment(GsonUtils.getParser().fromJson(modelPaymentStr, CardModel.class));

        } else if (data.hasExtra("merchant_response_data")) {
            String data_response = data.getStringExtra("merchant_response_data");
            AppLog.error("MPOS", data_response);
            mPresenter.paymentVNPayMPos(data_response);
        }

        // Code 101 carries a new customer's server id. The database lookup runs on a new thread
        // and the result is applied on the main thread. A blank id is ignored, and a lookup that
        // finds no customer ends silently because the error handler is empty.
        if (requestCode == 101) {
            final String customer_id = data.getExtras().getString("new_customer_id", "");
            if (!TextUtils.isEmpty(customer_id)) {
                Observable.<CustomerModel>create(emitter -> {
                    CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(customer_id);
                    if (customerModel != null) {
                        emitter.onNext(customerModel);
                    } else {
                        emitter.onError(null);
                    }
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CustomerModel>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(CustomerModel customerModel) {
                                if (mPresenter != null) {
                                    mPresenter.editCustomer(customerModel);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }

        //Payment use point
        if (requestCode == REQUEST_CODE_POINT_CUSTOMER && resultCode == RESULT_OK) {
            final String strCustomerIdPoint = data.getStringExtra("CUSTOMER_ID");
            // Both numeric extras default to 0 when absent.
            int valuePoint = data.getIntExtra("CUSTOMER_USED_POINT", 0);
            double amountUsePoint = data.getDoubleExtra("VALUE_CHANGE", 0);
            mPresenter.addPointCustomer(strCustomerIdPoint, valuePoint, amountUsePoint);

        }
        // Codes 13 and 14 both come back from the card-payment SDK flow and share one handler.
        if (requestCode == REQUEST_CODE_PAYMENT || requestCode == REQUEST_CODE_CHECK_UNSIGNATURE) {
            final String strDataMpos = data.getStringExtra("mp.it.DATA_MP_CALLBACK");
            AppLog.error("MPOS", strDataMpos);
            mPresenter.paymentVimoMPos(strDataMpos);
        }
    }

    @Override
    public void onAddMethodPayment() {
        // The presenter decides whether another split payment line is allowed. If not, only a
        // warning toast is shown.
        if (mPresenter.canAddMorePaymentMethod()) {
            startActivityForResult(AddPayMethodActivity.getCallingIntent(this), 1001);
        } else {
            toastMsg(getResources().getString(R.string.warning_add_payment_method_invalid));
        }
    }

    @Override
    public void onBackPressed() {
        onLoading();
        mPresenter
                .saveOrderInfoWhenOut()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    onLoaded();
                    super.finish();
                }, (e) -> {
                    onLoaded();
                    super.finish();
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Pixels are divided by density to get dp. For example, 1920x1080 px at density 2.0 gives
        // 960x540 dp. The smaller side, 540, is under 600, so the normal layout is used even in
        // landscape.
        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;
        float minSize = Math.min(dpWidth, dpHeight);

        if (minSize >= 600 && this.isLandscape) {
            isLargeScreenLandscape = true;
            setContentView(R.layout.activity_payment_new_large);
        } else {
            isLargeScreenLandscape = false;
            setContentView(R.layout.activity_payment_new);
        }
        ButterKnife.bind(this);

        //tạo instance
        String orderLocalId = getIntent().getExtras().getString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID");
        long orderId = getIntent().getExtras().getLong("orderID");
        String customerIdCurrentPayment = getIntent().getExtras().getString("vn.valbetia.servicehour.customer.id");
        String customerNameCurrentPayment = getIntent().getExtras().getString("vn.valbetia.servicehour.customer.name");
        // Uses an empty string when no server id extra is present.
        String orderServerId = getIntent().hasExtra("Posapp_Extra_Order_Server_Id")?getIntent().getStringExtra("Posapp_Extra_Order_Server_Id"):"";


        isAnotherApp = getIntent().hasExtra("ANOTHER_APP") ?
                getIntent().getBooleanExtra("ANOTHER_APP", false) : false;
        // The write-owe flag defaults to false when the extra is absent.
        boolean isDebtOfOrderCustomer =
                getIntent().hasExtra("vn.valbetia.servicehour.sell.WRITE_OWE") ?
                        getIntent().getExtras().getBoolean("vn.valbetia.servicehour.sell.WRITE_OWE") : false;

        // The builder-style setters configure order ids, customer and debt mode before initScreen
        // hands the presenter to the fragments.
        mPresenter = new PaymentPresenter(this, this).setOrderId(orderLocalId,orderServerId
                ,orderId)
                .setCustomerId(customerIdCurrentPayment, customerNameCurrentPayment)
                .setPerFormDebt(isDebtOfOrderCustomer);

        mPresenter.setAnotherApp(isAnotherApp);
        mPresenter.setLandscape(isLandscape);

        initScreen(isLargeScreenLandscape);
        setupDualScreenDisplay();
        setView();

        //khoi tao eventbus
        EventBus.getDefault().register(this);
        // Not exported, so broadcasts from other apps are not delivered to this receiver.
        ContextCompat.registerReceiver(this, broadcastEWalletPayment,
                new IntentFilter("vn.valbetia.servicehour.payment.PAYMENT_EWALLET"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // Called after EventBus and receiver registration, so events or broadcasts raised while
        // starting reach this activity.
        mPresenter.start();
    }


    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Setup visible icons
        this.menu = menu;

        // MenuBuilder is a restricted AppCompat class, hence the lint suppression. Setting
        // optional icons visible makes icons appear on overflow items too.
        if (this.menu instanceof MenuBuilder) {
            ((MenuBuilder) this.menu).setOptionalIconsVisible(true);
        }

        getMenuInflater().inflate(R.menu.menu_payment_screen, this.menu);

        //set up icon for print bill


        if (mPresenter.isPrintBillWhenPayment())
            this.menu.findItem(R.id.mn_turn_off_print).setIcon(R.drawable.ic_print_white_2);
        else
            this.menu.findItem(R.id.mn_turn_off_print).setIcon(R.drawable.ic_print_gray_2);

        if (!AskForPermission.ask(this, AskForPermission.OPEN_CASH_DRAWER)) {
            this.menu.findItem(R.id.mn_open_cash_drawer).setVisible(false);
        } else {
            this.menu.findItem(R.id.mn_open_cash_drawer).setVisible(true);
        }

        if(mPresenter.getCurrentOrder() != null && mPresenter.getCurrentOrder().getType() == 3) {
            this.menu.findItem(R.id.mn_print_delivery).setVisible(true);
        }

        return true;
    }

    @Override
    public void onCustomerClick() {
        // The search dialog is shown from the subscribe callback, so subscribing on the main
        // thread is required. Any error shows the sync-failure dialog.
        searchCustomer().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(customerModel -> {
                    mPresenter.editCustomer(customerModel);
                }, (e) -> {
                    AttentionDialog.show(getSupportFragmentManager(),
                            getResources().getString(R.string.dialog_error),
                            getResources().getString(R.string.notify_fail_when_synchronized));

                })
        ;
    }

    @Override
    public void onDebtClick() {
        mPresenter.debit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (broadcastEWalletPayment != null) {
            unregisterReceiver(broadcastEWalletPayment);
        }
    }

    @Override
    public void onEditDiscount() {
        if (AskForPermission.ask(this, AskForPermission.DISCOUNT_BONUS)) {
            showDialog(false, 1, getResources().getString(R.string.discount));
        } else {
            // khong co quyen thao tac
            AttentionDialog.show(getSupportFragmentManager(),
                    getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
        }

    }

    @Override
    public void onEditNote() {

        DialogSelectSuggestionFragment dialog = DialogSelectSuggestionFragment.newInstance(
                mPresenter.getCurrentOrder().getNote() == null ? "" : mPresenter.getCurrentOrder().getNote(),
                mPresenter.getCurrentOrder().getMemo_2() != null ? mPresenter.getCurrentOrder().getMemo_2() : ""
                );
        dialog.setContext(this, 5, new DialogSelectSuggestionFragment.OnSelectSuggestion() {
            @Override
            public void onButtonAcceptAndPrintClick(String s) {
                mPresenter.editNote(s);
            }

            @Override
            public void onButtonAcceptClick(String s) {
                mPresenter.editNote(s);
            }

            @Override
            public void onSelectedSuggestion(String s) {
                mPresenter.editNote(s);
            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getTag());

    }

    @Override
    public void onEditPriceRoom() {
        // kiểm tra app khác xem bán hàng
        if (isAnotherApp) {
            CustomToast.customToast(MyApp.getAppContext().getString(R.string.do_not_action_progress), MyApp.getAppContext());
            return;
        }
        // kiem tra quyen xem gia phong
        if (AskForPermission.ask(this, AskForPermission.MODIFY_ROOM_PRICE)) {
            //xử lý ra form giá phòng .
            double totalRoom = mPresenter.getPaymentFieldTempModel().getTotalPriceGroupPlus();

            ArrayList<PriceGroupDetailModel> arrListPriceGroup = mPresenter.getPaymentFieldTempModel().getListPriceGroupModel();
            ArrayList<String> arrListPriceGroupName = mPresenter.getPaymentFieldTempModel().getListMark();
            ArrayList<Double> listTotalTemp = mPresenter.getPaymentFieldTempModel().getListTotalTemp();
            final DialogPriceGroup dialogPriceGroup = new DialogPriceGroup(this);
            dialogPriceGroup.setOnEditPriceGroupListener(new DialogPriceGroup.OnEditPriceGroupListener() {
                @Override
                public void onEditPriceGroupListener(double total) {
                    mPresenter.editRoomPrice(total);
                }

            });

            dialogPriceGroup.setOnRefreshPriceListener(new DialogPriceGroup.RefreshPriceListener() {
                @Override
                public void onRefreshPriceListener() {
                    // Refreshing dismisses the dialog, recalculates the room price, and reopens
                    // the screen by calling onEditPriceRoom again, so the new dialog shows the
                    // recalculated lists and total.
                    dialogPriceGroup.dismiss();
                    mPresenter.calculateRoomPrice();
                    onEditPriceRoom();
                }
            });

            OrderModel currentOrderModel = mPresenter.getCurrentOrder();
            PriceGroupMasterModel priceGroupMasterModel = WorkWithDb.getInstance().getPriceGroupMasterID(currentOrderModel.getTablegroup_price_id());
            if (priceGroupMasterModel != null) {

                dialogPriceGroup.show(currentOrderModel.getTimeCreated(), priceGroupMasterModel.getName(), totalRoom, arrListPriceGroup, arrListPriceGroupName, listTotalTemp);

            } else {
                toastMsg(getResources().getString(R.string.message_not_event_price_room));
            }
        } else {
            // khong co quyen thao tac
            AttentionDialog.show(getSupportFragmentManager(),
                    getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
        }
    }

    @Override
    public void onEditPromotion() {
        PromotionSurchargeDialogFragment dialogFragment = PromotionSurchargeDialogFragment.newInstance(
                getResources().getString(R.string.promotion));
        dialogFragment.setListener(new PromotionSurchargeDialogFragment.OnListenerPromotion() {
            @Override
            public void onGetListProductPromotion(List<ProductModel> productPromotionModels) {
                mPresenter.applyPromotion();
            }

            @Override
            public void onChangeSelectPromotion() {

            }
        });
        dialogFragment.show(getSupportFragmentManager(), "dialog_promotion");

    }

    @Override
    public void onEditShippingFee() {
        // kiểm tra app khác xem bán hàng
        if (isAnotherApp) {
            CustomToast.customToast(MyApp.getAppContext().getString(R.string.do_not_action_progress), MyApp.getAppContext());
            return;
        }
        final DialogFeeShip dialogFeeShip = new DialogFeeShip(this);
        dialogFeeShip.setmListener(new DialogFeeShip.OnClickDialogFeeShipListener() {
            @Override
            public void onClickConfirmFeeShip(double value) {
                mPresenter.editShippingFee(value);
            }
        });
        // The dialog starts from the current shipping fee and uses the normal total, presumably
        // for percent conversion inside the dialog.
        dialogFeeShip.show(mPresenter.getPaymentFieldTempModel().getShippingFee(), mPresenter.getPaymentFieldTempModel().getNormalTotal());
    }

    @Override
    public void onEditSurcharge() {
        if (AskForPermission.ask(this, AskForPermission.DISCOUNT_BONUS)) {
            showDialog(false, 0, getResources().getString(R.string.title_activity_surcharge));
        } else {
            // khong co quyen sua phu thu
            AttentionDialog.show(getSupportFragmentManager(),
                    getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
        }
    }

    @Override
    public void onEditTax() {
        // kiểm tra app khác xem bán hàng
        if (isAnotherApp) {
            CustomToast.customToast(MyApp.getAppContext().getString(R.string.do_not_action_progress), MyApp.getAppContext());
            return;
        }

        if (AskForPermission.ask(this, AskForPermission.DISCOUNT_BONUS)) {
            final DialogTaxPayment dialogTaxPayment = DialogTaxPayment.newInstance();
            dialogTaxPayment.setOnDialogTaxListener(new DialogTaxPayment.OnDialogTaxListener() {
                @Override
                public void onDialogTaxClickListener(double percent, double price) {
                    PricePercentModel pricePercentModel = new PricePercentModel(
                            price, percent);
                    mPresenter.editTax(pricePercentModel);
                }
            });
            PricePercentModel priceTaxModel = mPresenter.getPaymentFieldTempModel().getTax();

            dialogTaxPayment.show(getSupportFragmentManager(), mPresenter.getTotalForTax(), priceTaxModel.getPercent(),
                    priceTaxModel.getPrice(), mPresenter.getPaymentFieldTempModel().getModelPaymentTransfer().getListTaxModel());
        } else {
            // khong co quyen sua thue
            alertNoPermission();

        }
    }

    @Override
    public void onError(String msg) {
        AttentionDialog.showAndSetupPrinterPayment(getSupportFragmentManager(),//notify error caused by device data
                getResources().getString(R.string.title_notify),
                String.format("%s %s"
                        , getResources().getString(R.string.title_status_old_data)
                        , getResources().getString(R.string.message_refresh_old_data)
                ),
                () -> {
                    finishPaymentFeature();
                    startActivity(SettingsActivityNew.getCallingIntentGoToSetting(getActivity(), 0));
                }
        );
    }

    @Override
    public void onLoaded() {
        AndroidUtilities.getsUIHandler().post(() -> {
            if (progressOverLoadDialog != null && progressOverLoadDialog.isAdded()) {
                progressOverLoadDialog.processed();
            }
        });
    }

    @Override
    public void onLoading() {
        AndroidUtilities.getsUIHandler().post(() -> {
            if (progressOverLoadDialog != null && !progressOverLoadDialog.isAdded()) {
                progressOverLoadDialog.processing(getSupportFragmentManager());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentMessageEvent event) {
        switch (event.getType()) {
            case PaymentMessageEvent.EVENT_BUS_INFO_PAYMENT:
                break;
            case PaymentMessageEvent.EVENT_BUS_SYNC_ORDER:
                mPresenter.syncOrder(event.getOrderSyncFromServer());
                break;
            case PaymentMessageEvent.EVENT_BUS_TASK_PRINT_DONE:
                // print done
                mPresenter.printTaskDone();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mn_print_delivery:
                mPresenter.printDelivery();
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.mn_open_cash_drawer:
                openCashDrawer();
                return true;
            case R.id.mn_edit_discount:
                onEditDiscount();
                return true;
            case R.id.mn_edit_surcharge:
                onEditSurcharge();
                return true;
            case R.id.mn_edit_promotion:
                onEditPromotion();
                return true;
            case R.id.mn_edit_shipping_fee:
                onEditShippingFee();
                return true;
            case R.id.mn_room_price:
                onEditPriceRoom();
                return true;
            case R.id.mn_edit_tax:
                onEditTax();
                return true;
            case R.id.mn_edit_note:
                onEditNote();
                return true;
            case R.id.mn_edit_price_policy:
                showEditPricePolicy();
                return true;
            case R.id.mn_debit:
                mPresenter.debit();
                return true;
            case R.id.mn_select_customer:
                onCustomerClick();
                return true;
            case R.id.mn_split_bill:
                onAddMethodPayment();
                return true;
            case R.id.mn_print_temp_bill:
                onPrintTempBill();
                return true;
            case R.id.mn_print_kitchen_bill:
                onPrintKitchen();
                break;
            case R.id.mn_turn_off_print:
                // The icon is set from the flag before it flips. For example, if printing is on,
                // the icon turns gray and the flag becomes false.
                if (mPresenter.isPrintBillWhenPayment())
                    item.setIcon(R.drawable.ic_print_gray_2);
                else
                    item.setIcon(R.drawable.ic_print_white_2);

                mPresenter.setPrintBillWhenPayment(!mPresenter.isPrintBillWhenPayment());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPointClick() {
        //only one point payment method is allowed
        for (CardModel walletCurrent : mPresenter.getPaymentFieldTempModel().getWalletsCurrent()) {
            if (walletCurrent.getType() == CardModel.POINT_TYPE
            ) {
                CustomToast.customToast(getResources().getString(R.string.only_use_one_pont_payment_method), getActivity());
                return;
            }
        }
        mPresenter.onPointClick();
    }

    @Override
    public void onPrintKitchen() {
        // Needs the temporary-print permission. subscribe() starts the print with no result or
        // error handler attached here.
        if (!AskForPermission.ask(this, AskForPermission.PERMISSION_ALLOW_PRINTING_VOTES_TEMPORARY)) {
            AttentionDialog.show(getSupportFragmentManager(),
                    getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
            return;
        }
        mPresenter.printBill(5, 1)
                .subscribe();
    }

    @Override
    public void onPrintTempBill() {
        // Same permission check as kitchen printing, but with a different first argument to
        // printBill.
        if (!AskForPermission.ask(this, AskForPermission.PERMISSION_ALLOW_PRINTING_VOTES_TEMPORARY)) {
            AttentionDialog.show(getSupportFragmentManager(),
                    getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
            return;
        }
        mPresenter.printBill(0, 1)
                .subscribe();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void openCashDrawer() {
        CashDrawerUtil
                .openCashDrawerByDefaultPrinter(PaymentNewActivity.this,
                        WorkWithDb.getInstance().getListPrinter("0"),
                        new CashDrawerUtil.OnCallBackCashDrawer() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFail() {
                                toastMsg(getResources().getString(R.string.error));
                            }
                        }
                );
    }

    @Override
    public void openMPosVNPayToPayment(String data) {
        try {
            Intent intent = new Intent();
            intent.putExtra("data", data);
            intent.setClassName("com.vnpay.Pos", "com.vnpay.Pos.activities.main.MainActivity");
            startActivityForResult(intent, REQUEST_CODE_MPOS_CHARGE);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            toastMsg("Không hợp lệ");
        }
    }

    @Override
    public String openVimoMPosToPayment(MposSdk mposSdk, CardModel model, String strOrderLocalId, String strTransactionCode) {
        String paymentId = "";
        try {
            paymentId = mposSdk.chargeAmount(this, null,
                    (long) model.getSplitPaymentChildModel().getPay(),
                    strTransactionCode,
                    strOrderLocalId, REQUEST_CODE_PAYMENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLog.error("MPOS payment_id = ", paymentId + "");
        return paymentId;
    }

    @Override
    public synchronized void printBill(PrintBarkitchenReponse list) {
        try {
            startActivity(BackgroundPrintActivity.getCallingIntent(this, GsonUtils.getParser().toJson(list)));
        } catch (Exception e) {
            CustomToast.showToastError(MyApp.getAppContext(), MyApp.getAppContext().getString(R.string.occur_error), 0);
        }
    }

    @Override
    public Observable<CustomerModel> searchCustomer() {
        return Observable.create(emitter -> {
            try {
                SearchCustomerNewDialog dialog = SearchCustomerNewDialog.newInstance();
                dialog.setListener(new SearchCustomerNewDialog.OnSearchCustomerNewListener() {
                    @Override
                    public void onSelectedCustomer(CustomerModel customerModel) {
                        emitter.onNext(customerModel);
                        emitter.onComplete();
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });

    }

    @Override
    public void setTitle(String titleLabel) {
        getSupportActionBar().setTitle(titleLabel);
    }

    /**
     * Creates the manager at most once, and only when the second-screen preference is on.
     */
    public void setupDualScreenDisplay() {
        if (SharedPreferenceManage.getInstance().getBoolean("Key_Show_Bill_On_Second_Screen")) {
            if (managerDualScreen == null) {
                managerDualScreen = new ManagerDualScreen(getApplicationContext());
            }
        }
    }

    /**
     * Every caller here passes isCost false. The type selects the dialog mode: 1 for discount and
     * 0 for surcharge in the shown callers, while 4 also calls noteHiding. Amounts are narrowed
     * from double to float for the dialog. The note and tax callbacks are empty, so only surcharge
     * and discount results reach the presenter.
     */
    protected void showDialog(final boolean isCost, final int type, String titleDialog) {
        // kiểm tra app khác xem bán hàng
        if (isAnotherApp) {
            CustomToast.customToast(MyApp.getAppContext().getString(R.string.do_not_action_progress), MyApp.getAppContext());
            return;
        }

        OrderModel order = mPresenter.getCurrentOrder();
        if (order == null) {
            return;
        }
        final DialogForPayment dialogForPayment = new DialogForPayment(this);
        dialogForPayment.setStrTitle(titleDialog);
        dialogForPayment.setFragmentManager(this.getSupportFragmentManager());
        dialogForPayment.setOnDialogForPaymentClickListener(new DialogForPayment.OnDialogForPaymentClickListener() {
            @Override
            public void onDialogForPaymentSurchargeClickListener(String note, float percent,
                                                                 float price) {
                PricePercentModel pricePercentModel = new PricePercentModel(
                        price, percent, note);
                mPresenter.editSurcharge(pricePercentModel);

            }

            @Override
            public void onDialogForPaymentNoteClickListener(String note) {

            }

            @Override
            public void onDialogForPaymentDiscountClickListener(String note, float percent,
                                                                float price) {
                PricePercentModel pricePercentModel = new PricePercentModel(
                        price, percent, note);
                mPresenter.editDiscount(pricePercentModel);
            }

            @Override
            public void onDialogForPaymentTaxClickListener(float percent, float price) {
            }
        });

        double totalOrder = mPresenter.getPaymentFieldTempModel().getNormalTotal();
        PricePercentModel taxModel = (mPresenter.getPaymentFieldTempModel().getTax());
        PricePercentModel surchargeModel = mPresenter.getPaymentFieldTempModel().getSurcharge();
        PricePercentModel discountModel = mPresenter.getPaymentFieldTempModel().getDiscount();
        dialogForPayment.show((float) totalOrder, type, (float) surchargeModel.getPercent(),
                (float) surchargeModel.getPrice(), discountModel.getReason(), (float) discountModel.getPercent(),
                (float) discountModel.getPrice(), (float) taxModel.getPercent()
                , (float) taxModel.getPrice(), order.getNote() != null ? order.getNote() : "",
                surchargeModel.getReason());
        // When isCost is true the dialog is shown and then immediately hidden.
        if (isCost) {
            dialogForPayment.hide();
        }

        if (type == 4) {

            dialogForPayment.noteHiding(order.getNote() != null ? order.getNote() : "");
        }
    }

    @Override
    public void showDualScreen() {
        if ("SUNMI T2".contains(Build.MANUFACTURER + " " + Build.MODEL)) {
            if (managerDualScreen != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                paymentDisplay = new PaymentDisplay(PaymentNewActivity.this,
                        managerDualScreen.getDisplay(), mPresenter.getCurrentOrder(),
                        mPresenter.getPriceFormat().format(mPresenter.getPaymentFieldTempModel().getFullTotal()),
                        null);
                paymentDisplay.show();
            }
        } else {
            DisplayUtils.showTextOnScreen(this, mPresenter.getPriceFormat().format(mPresenter.getPaymentFieldTempModel().getFullTotal()));
        }
    }

    @Override
    public Observable<Boolean> showEWalletPayment(double pay, CardModel model) {

        return Observable.create(emitter -> {
            try {
                String strPay = pay + "";
                dialogShowQRCode =
                        DialogShowQRCode.getInstance(strPay,
                                model.getSplitPaymentChildModel().getEwalletTransactionLocalId(),
                                mPresenter.getCurrentOrder().getLocalId(),
                                mPresenter.getCurrentOrder().getOrderCode());
                dialogShowQRCode.seteWallet(model);
                dialogShowQRCode.setmListener(new DialogShowQRCode.OnQRCodePaymentListener() {
                    @Override
                    public void setDataReceivePayment(String ewalletResponse,
                                                      String ewalletTransactionID,
                                                      String ewalletTransactionLocalId) {
                        // Data reported by the dialog is routed into the same receiver object that
                        // handles broadcasts, together with this wallet line.
                        broadcastEWalletPayment.setDataReceivePayment(
                                ewalletResponse, ewalletTransactionID,
                                ewalletTransactionLocalId, model);
                    }

                    @Override
                    public void showQrCode(Bitmap bitmap) {
                        // Each generated QR bitmap is also shown on the second screen when a
                        // presentation exists.
                        showQrCodeOnDualScreen(bitmap);
                    }

                    @Override
                    public void onDialogDismiss() {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }

                    @Override
                    public void onConfirmPayment() {
                        String transactionId = model.getSplitPaymentChildModel()
                                .getEwalletTransactionLocalId();
                        mPresenter.paymentEWallet(transactionId);
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
                dialogShowQRCode.show(getSupportFragmentManager(), DialogShowQRCode.TAG);

            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    @Override
    public void showEditPricePolicy() {
        // kiểm tra app khác xem bán hàng
        if (isAnotherApp) {
            CustomToast.customToast(MyApp.getAppContext().getString(R.string.do_not_action_progress), MyApp.getAppContext());
            return;
        }
        //xử lý ra form chọn giá
        final ChoosePriceProductDialog choosePriceProductDialog = new ChoosePriceProductDialog();
        choosePriceProductDialog.setmListener(new ChoosePriceProductDialog.OnChoosePriceListener() {
            @Override
            public void onChoosePriceSuccess() {
                mPresenter.refreshOrderItemPrice();
            }
        });
        choosePriceProductDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showNotifyError(String message) {
        final AttentionDialog attentionDialog = new AttentionDialog(getApplicationContext(), getSupportFragmentManager());
        attentionDialog.setOnButtonAttenDialogClickListener(new AttentionDialog.OnButtonAttenDialogClickListener() {
            @Override
            public void onButtonAttentionDialogClickListener() {
                finishPaymentFeature();
            }
        });
        attentionDialog.show(getResources().getString(R.string.title_notify),
                TextUtils.isEmpty(message) ? getResources().getString(R.string.occur_error) : message,
                getResources().getString(R.string.button_text_allow));
    }

    @Override
    public void showPaymentSuccesstion(boolean isSuccess) {
        try {
            if (isSuccess) {
                CustomToast.showToastSuccesstion(getApplicationContext(),
                        getResources().getString(R.string.paymen_notify_suggestion), 0);
            } else {
                CustomToast.showToastError(getApplicationContext(),
                        getResources().getString(R.string.occur_error), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showQrCodeOnDualScreen(Bitmap bitmap) {
        if (paymentDisplay != null) {
            paymentDisplay.setQrcode(bitmap);
        }
    }

    @Override
    public void toastMsg(String strMsg) {
        CustomToast.customToast(strMsg, this);
    }

    @Override
    public Observable<CustomerModel> updateCustomerOberserble(CustomerModel customerModel) {
        return Observable.create(new ObservableOnSubscribe<CustomerModel>() {
            @Override
            public void subscribe(final ObservableEmitter<CustomerModel> e) throws Exception {
                // The field updates below change the argument itself, so they are visible to the
                // caller too.
                if (CheckingInternet
                        .checkingInternet(MyApp.getAppContext())) {
                    try {
                        Map<String, String> map = new HashMap<>();
                        String shopId = GetDataToCommunicate
                                .returnShopId(MyApp.getAppContext());
                        map.put("token",
                                GetDataToCommunicate
                                        .returnToken(MyApp.getAppContext()));
                        map.put("shop_id", shopId);
                        map.put("customer_id", customerModel.getCustomerId());

                        GetDebtByCustomerId getDebtByCustomerId = new GetDebtByCustomerId();
                        getDebtByCustomerId.run(map);

                        getDebtByCustomerId.getCallback()
                                .enqueue(new Callback<ResultDebtModel>() {
                                    @Override
                                    public void onFailure(Call<ResultDebtModel> call,
                                                          Throwable t) {
                                        t.printStackTrace();
                                        e.onError(t);
                                    }

                                    @Override
                                    public void onResponse(Call<ResultDebtModel> call,
                                                           Response<ResultDebtModel> response) {
                                        // A non-2xx HTTP response ends the Observable with an
                                        // error that carries the status code.
                                        if (!response.isSuccessful()) {
                                            e.onError(new Exception("Debt request failed: " + response.code()));
                                            return;
                                        }
                                        ResultDebtModel debtResult = response.body();
                                        // Any status other than "success" ends the Observable with
                                        // an error that carries that status.
                                        if (debtResult.getStatus().equals("success")) {
                                            CustomerDebt becomeCustomer = debtResult
                                                    .getCustomerDebt();
                                            if (becomeCustomer != null) {
                                                if (customerModel != null) {
                                                    // The debt string is parsed as a float, so "-150000"
                                                    // becomes -150000.0. Null text fields become empty,
                                                    // and null numeric fields become 0.
                                                    customerModel.setDebt(becomeCustomer.getDebt() == null ? 0
                                                            : Float.parseFloat(debtResult
                                                            .getCustomerDebt().getDebt()));
                                                    customerModel.setName(becomeCustomer.getName() == null ? ""
                                                            : debtResult.getCustomerDebt().getName());
                                                    customerModel.setNumberPhone(becomeCustomer.getTel() == null ? ""
                                                            : debtResult.getCustomerDebt().getTel());
                                                    customerModel.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(becomeCustomer.getPaymentMethod()));
                                                    customerModel.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(becomeCustomer.getCustomerOrderCount()));
                                                    customerModel.setTotal_point(becomeCustomer.getTotalPoint() != null ? becomeCustomer.getTotalPoint().intValue() : 0);
                                                    customerModel.setTotal_earn_point(becomeCustomer.getTotalEarnPoint() != null ? becomeCustomer.getTotalEarnPoint().intValue() : 0);
                                                    customerModel.setTotal_buy_amount_fix(becomeCustomer.getTotalBuyAmount() != null ? becomeCustomer.getTotalBuyAmount().doubleValue() : 0.0);
                                                    customerModel.setTotal_remain_amount(becomeCustomer.getTotalRemainAmount() != null ? becomeCustomer.getTotalRemainAmount().intValue() : 0);
                                                    customerModel.setMember_card_type(GetDataToCommunicate.convertObjectToString(becomeCustomer.getMemberCardType()));
                                                    customerModel.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(becomeCustomer.getRankCardStartDate()));
                                                    customerModel.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(becomeCustomer.getRankCardExpireDate()));
                                                    customerModel.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(becomeCustomer.getCustomerGroupId()));
                                                    // update len sql lite
                                                    WorkWithDb.getInstance().update(customerModel);

                                                    e.onNext(customerModel);
                                                    e.onComplete();
                                                }
                                            } else {
                                                // When the response has no debt record, the customer
                                                // is emitted unchanged.
                                                e.onNext(customerModel);
                                                e.onComplete();
                                            }
                                        } else {
                                            e.onError(new Exception("Debt request status: " + debtResult.getStatus()));
                                        }
                                    }
                                });
                    } catch (Exception ex) {
                        e.onError(ex);
                    }
                } else {
                    e.onNext(customerModel);
                    e.onComplete();
                }
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
