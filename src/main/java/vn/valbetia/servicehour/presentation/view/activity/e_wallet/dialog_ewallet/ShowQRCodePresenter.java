/*
 * Builds a payment QR code for one order, shows it in a dialog, and later checks whether that
 * payment went through. The path is chosen by the wallet type number in the CardModel.
 * generateQRcode makes the bitmap directly for types 1 and 3. For types 2 and 6 it first asks a
 * remote service for the code content, then renders that reply. In every case it reports to the
 * view through showLoading/hideLoading and the success or failure callbacks. verifyPayment runs
 * the matching status check; for type 6 it reuses the transaction id kept in zaloPayRequest, so it
 * depends on an earlier generateQRcode call that reached that case. Confirmed results are written
 * into the local order by updateTransaction.
 */
package vn.valbetia.servicehour.presentation.view.activity.e_wallet.dialog_ewallet;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;

import util.crypto.hmac.HmacUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.vnpay.CheckTransVNPayRequest;
import vn.valbetia.servicehour.data.remote.model.vnpay.CheckTransVNPayResponse;
import vn.valbetia.servicehour.data.remote.model.vnpay.CreateQRCodeVNPayRequest;
import vn.valbetia.servicehour.data.remote.model.vnpay.CreateQRCodeVNPayResponse;
import vn.valbetia.servicehour.data.remote.model.wallets.EWalletResult;
import vn.valbetia.servicehour.data.remote.model.zalopay.CheckOrderZaloPayRequest;
import vn.valbetia.servicehour.data.remote.model.zalopay.CheckOrderZaloPayResponse;
import vn.valbetia.servicehour.data.remote.model.zalopay.CreateOrderZaloPayRequest;
import vn.valbetia.servicehour.data.remote.model.zalopay.CreateOrderZaloPayResponse;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.EWalletUtils;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.EWalletMomoConfigModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.EWalletVNPayConfigModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.EWalletZaloPayConfigModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.WalletStaticQrcodeConfigModel;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

/**
 * Presenter for the QR dialog. The order values given to the constructor stay fixed, and every
 * request and view callback reads them.
 */
public class ShowQRCodePresenter implements DialogShowQRCodeContact.Presenter {
    private Context mContext;
    DialogShowQRCodeContact.View mView;
    CardModel eWallet;

    String amount, billId, orderLocalId, orderCode;
    /**
     * Kept as a field, not a local, because generateQRcode case 6 fills it and verifyPayment case
     * 6 later reads its app id and app transaction id back.
     */
    final CreateOrderZaloPayRequest zaloPayRequest = new CreateOrderZaloPayRequest();
    final CreateOrderZaloPayResponse zaloPayResponse = new CreateOrderZaloPayResponse();
    /**
     * Starts true and is cleared after the first type 6 generation, so registerPushZalo runs once
     * per presenter unless setRegisterTransactionPush turns it back on.
     */
    boolean isRegisterTransactionPush = true;

    /**
     * amount arrives as text and is parsed to a double, then cut to a whole number for types 2 and
     * 6. For example "150000.75" is sent as 150000.
     */
    public ShowQRCodePresenter(Context mContext, DialogShowQRCodeContact.View mView, String amount, String billId, String orderLocalId, String orderCode, CardModel eWallet) {
        this.mContext = mContext;
        this.mView = mView;
        this.amount = amount;
        this.billId = billId;
        this.orderLocalId = orderLocalId;
        this.orderCode = orderCode;
        this.eWallet = eWallet;
    }

    @Override
    public void start() {

    }

    /**
     * Hides the loading state before reporting the error, so a failed generation never leaves the
     * dialog spinning.
     */
    private void genQRCodeFailed(String msg) {
        mView.hideLoading();
        mView.genQRCodeFailed(msg);
    }

    /**
     * setCalendar makes the formatter use the GMT+7 calendar instead of the device zone. At 20:00
     * UTC the formatted day is already the next calendar day, because GMT+7 is seven hours ahead.
     */
    public static String getCurrentTimeString(String dateFormat) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT+7"));
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        sdf.setCalendar(calendar);

        return sdf.format(calendar.getTimeInMillis());
    }

    /**
     * Posts one transaction-push registration built from the login token, shop id, device id,
     * stored account id and push id. The order local id is sent as both order_local_id and
     * transaction_local_id. Both callbacks are empty, so the QR flow goes on whatever the result.
     */
    private void registerPush() {
        Map<String, String> map_query = new HashMap<>();
        map_query.put("token", GetDataToCommunicate.returnToken(mContext));
        map_query.put("shop_id", GetDataToCommunicate.returnShopId(mContext));
        map_query.put("order_local_id", orderLocalId);
        map_query.put("e_wallet_type", eWallet.getEWallet() + "");
        map_query.put("account_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        map_query.put("transaction_local_id", orderLocalId);
        map_query.put("device_id", GetDataToCommunicate.returnDeviceId(mContext));
        map_query.put("push_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.pushid"));
        map_query.put("device_type", "0");

        ApiUtils.getEWalletService().registerTransactionPush(map_query).enqueue(new Callback<EWalletResult>() {
            @Override
            public void onResponse(Call<EWalletResult> call, Response<EWalletResult> response) {

            }

            @Override
            public void onFailure(Call<EWalletResult> call, Throwable t) {

            }
        });

    }

    /**
     * Sends the same fields as registerPush. It is called only from case 6, behind the
     * isRegisterTransactionPush guard.
     */
    private void registerPushZalo() {
        Map<String, String> map_query = new HashMap<>();
        map_query.put("token", GetDataToCommunicate.returnToken(mContext));
        map_query.put("shop_id", GetDataToCommunicate.returnShopId(mContext));
        map_query.put("order_local_id", orderLocalId);
        map_query.put("e_wallet_type", eWallet.getEWallet() + "");
        map_query.put("account_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        map_query.put("transaction_local_id", orderLocalId);
        map_query.put("device_id", GetDataToCommunicate.returnDeviceId(mContext));
        map_query.put("push_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.pushid"));
        map_query.put("device_type", "0");

        ApiUtils.getEWalletService().registerTransactionPush(map_query).enqueue(new Callback<EWalletResult>() {
            @Override
            public void onResponse(Call<EWalletResult> call, Response<EWalletResult> response) {

            }

            @Override
            public void onFailure(Call<EWalletResult> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the order by its local id and edits it on another thread through ExecuteSyncOrderTask.
     * If the order exists, it sets the transaction flag to 1, uses the local id as the transaction
     * local id, records the wallet type and stores dataUpdate as Gson JSON, then sends the order
     * to the server. A missing order is skipped, execute always returns true, and executeDone does
     * nothing. Callers pass the presenter's own fields, which these parameters shadow.
     */
    private void updateTransaction(String orderLocalId, CardModel eWallet, Object dataUpdate){
        ExecuteSyncOrderTask.executeOrderAnotherThread(0L, orderLocalId , new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel orderLocal) {
                if (orderLocal != null) {
                    orderLocal.setEwalletTransactionFlg(1);
                    orderLocal.setEwalletTransactionLocalId(orderLocalId);
                    orderLocal.setEwalletType(eWallet.getEWallet());
                    orderLocal.setEwalletResponse(new Gson().toJson(dataUpdate));
                    GetDataToCommunicate.sendOrderToServer(orderLocal);
                }
                return true;
            }

            @Override
            public void executeDone(boolean isSuccess) {

            }
        });
    }

    @Override
    public void generateQRcode() {
        // Loading is shown first, so each branch below must end in hideLoading. It does so
        // directly, through genQRCodeFailed, or inside an async callback.
        mView.showLoading();
        // A null wallet skips the switch and ends in the "E wallet not choose" failure below.
        if (eWallet != null) {
            switch (eWallet.getEWallet()) {
                case 1:
                    // Registration is sent before the code is built, so it goes out even when
                    // generation then fails.
                    registerPush();
                    EWalletMomoConfigModel config = new EWalletMomoConfigModel(eWallet.geteWalletInfo());
                    try {
                        // A null bitmap is treated as a bad config. Any exception is shown to the
                        // user as its text.
                        Bitmap bitmap = EWalletUtils.getQRCodePaymentMomo(amount + "", billId, new EWalletMomoConfigModel(eWallet.geteWalletInfo()));
                        if (bitmap != null) {
                            // The bill id, amount and local id are handed to the view before the
                            // code is shown.
                            mView.setDataReceivePayment(billId, amount, orderLocalId);
                            mView.hideLoading();
                            mView.showQRCode(bitmap);
                        } else {
                            genQRCodeFailed("E wallet config incorrect");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        genQRCodeFailed(e.toString());
                    }
                    break;

                case 2:
                    registerPush();
                    EWalletVNPayConfigModel configModel = new EWalletVNPayConfigModel(eWallet.geteWalletInfo());
                    // Filled field by field, with empty strings for unused fields and fixed codes
                    // for the rest. The checksum is set last because it is derived from the filled
                    // request; any field changed after it would no longer match.
                    CreateQRCodeVNPayRequest req = new CreateQRCodeVNPayRequest();
                    req.setAppId(configModel.getAppID());
                    req.setMerchantName(configModel.getMerchantName());
                    req.setServiceCode("03");
                    req.setCountryCode("VN");
                    req.setMasterMerCode("A000000775");
                    req.setMerchantType(configModel.getMerchantType());
                    req.setMerchantCode(configModel.getMerchantCode());
                    req.setPayloadFormat("");
                    req.setTerminalId(configModel.getTerminalID());
                    req.setPayType("03");
                    req.setProductId("");
                    req.setProductName("");
                    req.setImageName("");
                    // txnId and billNumber both carry the order local id. verifyPayment case 2
                    // queries by this same txnId.
                    req.setTxnId(orderLocalId);
                    req.setAmount(GetDataToCommunicate.parseStringToDouble(amount).longValue() + "");
                    req.setTipAndFee("");
                    req.setCcy("704");
                    // The expiry is derived by StringDateFormat from the current device time and
                    // the value 5.
                    req.setExpDate(StringDateFormat.formatDateTimeByExpirePaymentVNPay(Calendar.getInstance(), 5));
                    req.setDesc("");
                    req.setMerchantCity("");
                    req.setMerchantCC("");
                    req.setFixedFee("");
                    req.setPercentageFee("");
                    req.setPinCode("");
                    req.setMobile("");
                    req.setBillNumber(orderLocalId);
                    req.setCreator("");
                    req.setPurpose("");
                    req.setChecksum(EWalletUtils.genCheckSumCreateQRCode(req, configModel));
                    ApiUtils.getVNPayServiceCreateQrCode().createQrcode(req).enqueue(new Callback<CreateQRCodeVNPayResponse>() {
                        @Override
                        public void onResponse(Call<CreateQRCodeVNPayResponse> call, Response<CreateQRCodeVNPayResponse> response) {
                            // Success needs an HTTP success, a non-null body and code "00". Any
                            // other code shows the server message, and an HTTP error shows the
                            // status code and reason.
                            if (response.isSuccessful() && response.body() != null) {
                                if ("00".equals(response.body().code)) {
                                    // The creation reply is saved into the order even before
                                    // payment is verified, then its data string is encoded into
                                    // the QR bitmap.
                                    updateTransaction(orderLocalId, eWallet, response.body());
                                    onSuccessResult(response.body().data);
                                } else
                                    onFailedResult(response.body().message);
                            } else {
                                onFailedResult(response.code() + " " + response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<CreateQRCodeVNPayResponse> call, Throwable t) {
                            onFailedResult(t.getMessage() + "");
                        }

                        public void onSuccessResult(String content) {
                            Bitmap bitmap = GetDataToCommunicate.generateCodeBitMapByBarcodeFormat(content, true);
                            mView.setDataReceivePayment(billId, amount, orderLocalId);
                            mView.hideLoading();
                            mView.showQRCode(bitmap);
                        }

                        public void onFailedResult(String msg) {
                            // An empty or null message falls back to the generic config message.
                            genQRCodeFailed(TextUtils.isEmpty(msg) ?"E wallet config incorrect":msg);
                        }
                    });
                    break;

                case 3:
                    // Renders the fixed code from the wallet config with no network call or push
                    // registration. Unlike the other branches, it does not call
                    // setDataReceivePayment.
                    WalletStaticQrcodeConfigModel configStaticQr = new WalletStaticQrcodeConfigModel(eWallet.geteWalletInfo());
                    Bitmap bitmap = GetDataToCommunicate.generateCodeBitMapByBarcodeFormat(configStaticQr.getCode(), true);
                    mView.hideLoading();
                    mView.showQRCode(bitmap);
                    break;

                case 6:
                    // A one-entry map that is turned into JSON for the embeddata field. It must be
                    // built before the MAC, since the MAC covers that JSON.
                    HashMap<String, String> embeddata = new HashMap<String, String>() {
                        {
                            put("merchantinfo", "embeddata123");
                        }
                    };

                    // These early returns leave generateQRcode entirely. genQRCodeFailed has
                    // already cleared the loading state.
                    if (eWallet.geteWalletInfo() == null || eWallet.geteWalletInfo().isEmpty()) {
                        genQRCodeFailed("E wallet config incorrect");
                        return;
                    }

                    EWalletZaloPayConfigModel configLaloPay = new EWalletZaloPayConfigModel(eWallet.geteWalletInfo());
                    if (TextUtils.isEmpty(configLaloPay.getAppId()) || TextUtils.isEmpty(configLaloPay.getMacKey())) {
                        genQRCodeFailed("Eallet config incorrect");
                        return;
                    }

                    // The app id text is converted to an int through GetDataToCommunicate.
                    zaloPayRequest.setAppId(GetDataToCommunicate.parseStringToInt(configLaloPay.getAppId()));
                    zaloPayRequest.setAppUser("Posapp");
                    // The app time is in epoch milliseconds and is part of the signed string
                    // below.
                    zaloPayRequest.setAppTime(System.currentTimeMillis());
                    zaloPayRequest.setAmount(GetDataToCommunicate.parseStringToDouble(amount).longValue());
                    // Joins the GMT+7 date in yyMMdd form, an underscore and the local id. For
                    // local id "123" this gives "<yyMMdd>_123". verifyPayment reuses this exact
                    // value.
                    zaloPayRequest.setAppTransId(getCurrentTimeString("yyMMdd") + "_" + orderLocalId);
                    zaloPayRequest.setEmbedData(new JSONObject(embeddata).toString());
                    zaloPayRequest.setItem("[{\"itemid\":\"knb\",\"itemname\":\"kim nguyen bao\",\"itemprice\":100000,\"itemquantity\":1}]");
                    // Joins appid, apptransid, appuser, amount, apptime, embeddata and item with
                    // "|", in that order, and signs the result with HMAC-SHA256 using the config
                    // MAC key. The form fields must carry these same values. Description is set
                    // afterwards and is not part of the signed string.
                    String inputHMac = zaloPayRequest.getAppId() + "|" + zaloPayRequest.getAppTransId() + "|" + zaloPayRequest.getAppUser() + "|" + zaloPayRequest.getAmount() + "|" + zaloPayRequest.getAppTime() + "|" + zaloPayRequest.getEmbedData() + "|" + zaloPayRequest.getItem();
                    zaloPayRequest.setMac(HmacUtil.sign("HmacSHA256", configLaloPay.getMacKey(), inputHMac));
                    if (orderCode != null && !orderCode.isEmpty())
                        zaloPayRequest.setDescription("POSAPP - Thanh toán đơn hàng #" + orderCode);
                    else zaloPayRequest.setDescription("POSAPP - Thanh toán đơn hàng #" + orderLocalId);
                    // LinkedHashMap sends the form fields in insertion order.
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("appid", zaloPayRequest.getAppId() + "");
                    params.put("appuser", zaloPayRequest.getAppUser());
                    params.put("apptime", zaloPayRequest.getAppTime() + "");
                    params.put("amount", zaloPayRequest.getAmount() + "");
                    params.put("apptransid", zaloPayRequest.getAppTransId());
                    params.put("embeddata", zaloPayRequest.getEmbedData());
                    params.put("item", zaloPayRequest.getItem());
                    params.put("mac", zaloPayRequest.getMac());
                    params.put("description", zaloPayRequest.getDescription());
                    if (isRegisterTransactionPush) {
                        registerPushZalo();
                        isRegisterTransactionPush = false;
                    }
                    ApiUtils.getZaloPayService().createOrder(params).enqueue(new Callback<CreateOrderZaloPayResponse>() {
                        @Override
                        public void onResponse(Call<CreateOrderZaloPayResponse> call, Response<CreateOrderZaloPayResponse> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                // Return code 1 is treated as success. The card's split payment
                                // child model then gets wallet type 6 and a JSON object holding
                                // only the app transaction id. The order URL from the reply
                                // becomes the QR content.
                                if (response.body().getReturnCode() == 1) {
                                    zaloPayResponse.setReturnCode(response.body().getReturnCode());
                                    zaloPayResponse.setReturnMessage(response.body().getReturnMessage());
                                    zaloPayResponse.setOrderUrl(response.body().getOrderUrl());
                                    zaloPayResponse.setZpTransToken(response.body().getZpTransToken());
                                    CheckOrderZaloPayResponse resp = new CheckOrderZaloPayResponse();
                                    resp.setAppTransId(zaloPayRequest.getAppTransId());
                                    eWallet.getSplitPaymentChildModel().setEwalletType(6);
                                    eWallet.getSplitPaymentChildModel().setEwalletResponse(new Gson().toJson(resp));
                                    onSuccessResult(response.body().getOrderUrl());
                                } else {
                                    onFailedResult(response.body().getReturnMessage());
                                }
                            } else {
                                onFailedResult(response.code() + " " + response.message());
                            }

                        }

                        @Override
                        public void onFailure(Call<CreateOrderZaloPayResponse> call, Throwable t) {
                            onFailedResult(t.getMessage() + "");
                        }

                        public void onSuccessResult(String content) {
                            Bitmap bitmap = GetDataToCommunicate.generateCodeBitMapByBarcodeFormat(content, true);
                            mView.setDataReceivePayment(billId, amount, orderLocalId);
                            mView.hideLoading();
                            // Uses the view's separate showQRCodeZaloPay entry point, not
                            // showQRCode.
                            mView.showQRCodeZaloPay(bitmap);
                        }

                        public void onFailedResult(String msg) {
                            genQRCodeFailed(TextUtils.isEmpty(msg) ?"E wallet config incorrect":msg);
                        }
                    });
                    break;
                // Unlisted wallet types get a fixed message. The code hides loading and calls the
                // view directly, the same steps genQRCodeFailed takes.
                default:
                    mView.hideLoading();
                    mView.genQRCodeFailed("Ví điện tử chưa được định nghĩa trong hệ thống");
            }
        } else {
            genQRCodeFailed("E wallet not choose");
        }
    }

    public boolean isRegisterTransactionPush() {
        return isRegisterTransactionPush;
    }

    /**
     * Lets the dialog re-enable the one-time type 6 push registration before the next generation.
     */
    public void setRegisterTransactionPush(boolean registerTransactionPush) {
        isRegisterTransactionPush = registerTransactionPush;
    }

    @Override
    public void verifyPayment() {
        // Loading is shown first. The listed branches each clear it, either inline or in their
        // callbacks.
        mView.showLoading();
        switch (eWallet.getEWallet()) {
            case 1:
                // Type 1 has no status check and always reports failure with a fixed message.
                mView.verifyPaymentFailed("Tính năng này chưa săn sàn trên ví momo");
                mView.hideLoading();
                break;

            case 2:
                // Queries by the same txnId used at creation and today's device date in
                // "dd/MM/yyyy". The checksum is computed after the other fields are set.
                EWalletVNPayConfigModel model = new EWalletVNPayConfigModel(eWallet.geteWalletInfo());
                CheckTransVNPayRequest body = new CheckTransVNPayRequest();
                body.setTxnId(orderLocalId);
                body.setPayDate(StringDateFormat.formatTimeDateByVNPayFormat(Calendar.getInstance(), "dd/MM/yyyy"));
                body.setMerchantCode(model.getMerchantCode());
                body.setTerminalID(model.getTerminalID());
                body.setCheckSum(EWalletUtils.genCheckSumCheckTrans(body, model));
                ApiUtils.getVNPayService().checkTrans(body).enqueue(new Callback<CheckTransVNPayResponse>() {
                    @Override
                    public void onResponse(Call<CheckTransVNPayResponse> call, Response<CheckTransVNPayResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // Code "00" saves the reply to the order and reports success.
                            // hideLoading runs after either outcome.
                            if ("00".equals(response.body().code)) {
                                updateTransaction(orderLocalId, eWallet, response.body());
                                mView.verifyPaymentSuccess();
                            }else {
                                mView.verifyPaymentFailed(""+ response.body().message);
                            }
                        } else {
                            mView.verifyPaymentFailed(response.code() + " " + response.message());
                        }
                        mView.hideLoading();
                    }
                    @Override
                    public void onFailure(Call<CheckTransVNPayResponse> call, Throwable t) {
                        mView.verifyPaymentFailed("" + t.getMessage());
                        mView.hideLoading();
                    }
                });
                break;

            case 3:
                // Type 3 reports success at once, with no remote check.
                mView.verifyPaymentSuccess();
                mView.hideLoading();
                break;

            case 6:
                // The app transaction id comes from zaloPayRequest, so it holds whatever the last
                // type 6 generation in this presenter stored.
                EWalletZaloPayConfigModel configLaloPay = new EWalletZaloPayConfigModel(eWallet.geteWalletInfo());
                CheckOrderZaloPayRequest requestBody = new CheckOrderZaloPayRequest();
                requestBody.setAppId(GetDataToCommunicate.parseStringToInt(configLaloPay.getAppId()));
                requestBody.setAppTransId(zaloPayRequest.getAppTransId());
                // The signed string is appid|apptransid|mackey, signed with the same MAC key. Its
                // appid is read from zaloPayRequest, while the form appid is parsed from the
                // config again.
                String inputHMac = zaloPayRequest.getAppId() + "|" + zaloPayRequest.getAppTransId() + "|" + configLaloPay.getMacKey();
                requestBody.setMac(HmacUtil.sign("HmacSHA256", configLaloPay.getMacKey(), inputHMac));
                Map<String, String> params = new LinkedHashMap<>();
                params.put("appid", requestBody.getAppId() + "");
                params.put("apptransid", requestBody.getAppTransId());
                params.put("mac", requestBody.getMac());
                ApiUtils.getZaloPayService().checkOrder(params).enqueue(new Callback<CheckOrderZaloPayResponse>() {
                    @Override
                    public void onResponse(Call<CheckOrderZaloPayResponse> call, Response<CheckOrderZaloPayResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // Copies the query's app id, transaction id and MAC into the reply so
                            // the saved JSON also records what was asked. It then mirrors the
                            // flag, local id, type and JSON into the split payment child model,
                            // replacing the value written at creation.
                            if (response.body().getReturnCode() == 1) {//THANH TOÁN THÀNH CÔNG MỚI UPDATE
                                response.body().setAppId(requestBody.getAppId());
                                response.body().setAppTransId(requestBody.getAppTransId());
                                response.body().setCheckMac(requestBody.getMac());
                                updateTransaction(orderLocalId, eWallet, response.body());
                                eWallet.getSplitPaymentChildModel().setEwalletTransactionFlg(1);
                                eWallet.getSplitPaymentChildModel().setEwalletTransactionLocalId(orderLocalId);
                                eWallet.getSplitPaymentChildModel().setEwalletType(6);
                                eWallet.getSplitPaymentChildModel().setEwalletResponse(new Gson().toJson(response.body()));
                                mView.verifyPaymentSuccess();
                            }else
                                mView.verifyPaymentFailed(""+response.body().getReturnMessage());
                        } else {
                            mView.verifyPaymentFailed(response.code() + " " + response.message());
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailure(Call<CheckOrderZaloPayResponse> call, Throwable t) {
                        mView.verifyPaymentFailed("" + t.getMessage());
                        mView.hideLoading();
                    }
                });
                break;
        }
    }

    @Override
    public void onDispose() {
        // Only delegates to the interface's default disposal.
        DialogShowQRCodeContact.Presenter.super.onDispose();
    }
}
