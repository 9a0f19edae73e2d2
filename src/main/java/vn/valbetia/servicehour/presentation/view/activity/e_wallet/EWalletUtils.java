/*
 * Static helpers for e-wallet payments: QR code bitmaps, signed request values (RSA, HMAC-SHA256
 * hex, and checksum strings passed to GetDataToCommunicate.md5), wallet-type tests on
 * CardModel.getEWallet() codes, and multi-step refund flows. The two refundConfirmCancelBill
 * overloads are the entry points for cancelling a paid bill. Each looks up the wallet by the
 * order's payment method and, by wallet code, starts the refund flow (code 2) or a
 * refundZalo/refundZaloPay flow (code 6). Every refund flow shows a confirm dialog, then chains
 * asynchronous Retrofit calls: a status check, then the refund, then on some failures an offered
 * verify step. Results are recorded on the order and reported only through the caller's
 * OnRefundListener, and no mutable state is kept between calls.
 */
package vn.valbetia.servicehour.presentation.view.activity.e_wallet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;

import codec.Base64TextDecoder;
import codec.Base64TextEncoder;
import codec.TextDecoder;
import codec.TextEncoder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import crypto.MacSigner;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_order.GetMainModel;
import vn.valbetia.servicehour.data.remote.model.vnpay.CheckTransVNPayRequest;
import vn.valbetia.servicehour.data.remote.model.vnpay.CheckTransVNPayResponse;
import vn.valbetia.servicehour.data.remote.model.vnpay.CreateQRCodeVNPayRequest;
import vn.valbetia.servicehour.data.remote.model.vnpay.RefundVNPayRequest;
import vn.valbetia.servicehour.data.remote.model.vnpay.RefundVNPayResponse;
import vn.valbetia.servicehour.data.remote.model.zalopay.CheckOrderZaloPayResponse;
import vn.valbetia.servicehour.data.remote.model.zalopay.CheckRefundZaloPayRequest;
import vn.valbetia.servicehour.data.remote.model.zalopay.CheckRefundZaloPayResponse;
import vn.valbetia.servicehour.data.remote.model.zalopay.RefundZaloPayRequest;
import vn.valbetia.servicehour.data.remote.model.zalopay.RefundZaloPayResponse;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.utils.DialogUtils;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.dialog_ewallet.ShowQRCodePresenter;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.EWalletMomoConfigModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.EWalletVNPayConfigModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.EWalletZaloPayConfigModel;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

/**
 * Holds only static methods; its two fields are constants. Every network call reports back through
 * an OnRefundListener supplied by the caller.
 */
public class EWalletUtils {

    /**
     * Extra key under which receivePushPayment stores the raw "response_json" text; a receiver of
     * that broadcast must read the extra back with this same key.
     */
    public final static String EXTRA_EWALLET_PAYMENT = "paymentjson";

    /**
     * JCA algorithm name used for SecretKeySpec and Mac in signHmacSHA256, and passed as the
     * algorithm argument to every MacSigner.sign call in the refund and verify flows.
     */
    private static final String HMAC_SHA256 = "HmacSHA256";

    /**
     * Returns null instead of throwing when ZXing rejects the arguments (IllegalArgumentException,
     * for example a non-positive size) or cannot encode the text (WriterException), so every
     * caller must null-check the bitmap.
     */
    public static Bitmap encodeAsBitmap(String str, int WIDTH, int HEIGHT) {
        BitMatrix result;
        try {
            // Null hints means the writer's default encoding settings. The real matrix size is
            // read back from the result below rather than assumed to be WIDTH by HEIGHT.
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, WIDTH, HEIGHT, null);
        } catch (IllegalArgumentException iae) {
            return null;
        } catch (WriterException e) {
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        // Row-major buffer: pixel (x, y) sits at y * w + x. For example, with w = 200, pixel (5,
        // 2) is index 405.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                // Set modules become opaque black and unset ones opaque white; the FF alpha byte
                // keeps every pixel fully opaque.
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // ARGB_8888 uses the same packed 32-bit layout as the int values written above, so
        // setPixels can copy them unchanged.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // rows in the pixel array are w entries apart
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Decodes key from Base64 into X.509 public-key bytes, encrypts str with a Cipher created from
     * the bare name "RSA", so mode and padding are the provider's defaults, and returns the
     * ciphertext as Base64 text. It throws when the key cannot be parsed or when str is longer
     * than the key size allows in a single doFinal.
     */
    public static String encryptRSA(byte[] str, String key) throws Exception {
        TextDecoder decoder = new Base64TextDecoder();
        TextEncoder encoder = new Base64TextEncoder();
        byte[] keyBytes = decoder.decode(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
                keySpec);
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encryptedBytes = cipher.doFinal(str);
        // Only carriage returns are stripped, so any line feeds the encoder emits stay in the
        // returned text.
        return new String(encoder.encode(encryptedBytes).replace("\r", ""));
    }

    /**
     * Joins payDate, txnId, merchant code, terminal ID and the check-trans secret with "|" in that
     * fixed order and passes the string to GetDataToCommunicate.md5. For example, values P, A1, M,
     * T and S give "P|A1|M|T|S". The request's date and id must be set before this is called,
     * because it reads them from the request.
     */
    public static String genCheckSumCheckTrans(CheckTransVNPayRequest request, EWalletVNPayConfigModel eWalletConfig) {
        return GetDataToCommunicate.md5(request.getPayDate() + "|" + request.getTxnId()
                + "|" + eWalletConfig.getMerchantCode() + "|" + eWalletConfig.getTerminalID()
                + "|" + eWalletConfig.getSecretKeyCheckTrans());
    }

    /**
     * Concatenates sixteen values, config and request fields interleaved, separated by "|", with
     * the create-QR secret last. A null field is concatenated as the text "null", so each field
     * must be filled in before the checksum is taken.
     */
    public static String genCheckSumCreateQRCode(CreateQRCodeVNPayRequest request, EWalletVNPayConfigModel eWalletConfig) {
        return GetDataToCommunicate.md5(eWalletConfig.getAppID() + "|" + eWalletConfig.getMerchantName() + "|"
                + request.getServiceCode() + "|" + request.getCountryCode() + "|" + request.getMasterMerCode()
                + "|" + eWalletConfig.getMerchantType() + "|" + eWalletConfig.getMerchantCode()
                + "|" + eWalletConfig.getTerminalID() + "|" + request.getPayType()
                + "|" + request.getProductId() + "|" + request.getTxnId()
                + "|" + request.getAmount() + "|" + request.getTipAndFee()
                + "|" + request.getCcy() + "|" + request.getExpDate()
                + "|" + eWalletConfig.getSecretKeyCreateQRCode());
    }

    /**
     * Concatenates with no separators: refund secret, merchant code, qrTrace, payTxnId,
     * refundTxnId, typeRefund, amount, payDate. Without delimiters, only this fixed order keeps
     * the input reproducible, so refund() fills every one of these fields before calling it.
     */
    public static String genCheckSumRefund(RefundVNPayRequest request, EWalletVNPayConfigModel eWalletConfig) {
        return GetDataToCommunicate.md5(eWalletConfig.getSecretKeyRefund() + eWalletConfig.getMerchantCode()
                + request.getQrTrace() + request.getPayTxnId()
                + request.getRefundTxnId() + request.getTypeRefund()
                + request.getAmount() + request.getPayDate());
    }

    /**
     * Serialises the three ids as a JSON object, encodes it as UTF-8 and encrypts it with
     * encryptRSA. Because a HashMap is used, key order in the JSON follows hash iteration order,
     * not the order of the put calls.
     */
    public static String generateRSA(String partnerCode, String partnerRefId, String requestId, String publicKey) throws Exception {
        Map<String, Object> mapToken = new HashMap<>();
        mapToken.put("partnerCode", partnerCode);
        mapToken.put("partnerRefId", partnerRefId);
        mapToken.put("requestId", requestId);
        String jsonToken = new Gson().toJson(mapToken);
        return encryptRSA(jsonToken.getBytes("UTF-8"), publicKey);
    }

    /**
     * Returns null when no config is given. Otherwise it signs
     * "storeSlug=<partnerCode>-<storeId>&amount=<amount>&billId=<billId>" with the secret key and
     * renders a 200x200 QR code. For example, partner "P", store "S", amount "1000" and bill "B1"
     * sign "storeSlug=P-S&amount=1000&billId=B1".
     */
    public static Bitmap getQRCodePaymentMomo(String amount, String billId, EWalletMomoConfigModel eWalletConfig) {
        if (eWalletConfig == null) {
            return null;
        }
        String partnerCode = eWalletConfig.getPartnerCode();
        String storeId = eWalletConfig.getStoreId();
        String secretKey = eWalletConfig.getSecretKey();

        String codeSlug = partnerCode + "-" + storeId;

        String rqData = "storeSlug=" + codeSlug + "&amount=" + amount + "&billId=" + billId;

        String signature = "";

        // If signing throws, the stack trace is printed and the QR code is still built with the
        // empty signature.
        try {
            signature = signHmacSHA256(rqData, secretKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Delegates to the six-argument overload with a fixed 200x200 size and the slug and
        // signature computed here.
        return getQRCodePaymentMomo(amount, billId, 200, 200, codeSlug, signature);
    }

    /**
     * Maps wallet codes to display strings: 1, 2, 4, 5 and 6 have their own resources, and any
     * other code, including 3, falls back to the same string as code 1.
     */
    public static String getWalletName(Context context, int walletType) {
        switch (walletType) {
            case 2:
                return context.getResources().getString(R.string.vnpay);
            case 1:
                return context.getResources().getString(R.string.momo);
            case 4:
                return context.getResources().getString(R.string.vimo_mpos);
            case 5:
                return context.getResources().getString(R.string.vnpay_mpos);
            case 6:
                return context.getResources().getString(R.string.zalopay);
            default:
                return context.getResources().getString(R.string.momo);
        }
    }

    /**
     * True only for wallet codes 2, 3, 4 and 6. A null wallet, code 0, and codes such as 1 or 5
     * give false; the 0 check only exits early, since 0 is not in the accepted set anyway.
     */
    public static boolean isEWalletForceCharge(CardModel wallet) {
        if (wallet != null) {
            if (wallet.getEWallet() != 0) {
                return (wallet.getEWallet() == 2 || wallet.getEWallet() == 6 || wallet.getEWallet() == 3 || wallet.getEWallet() == 4);
            }
        }
        return false;
    }

    /**
     * True only for codes 1, 2, 3 and 6; null or 0 gives false. Both refundConfirmCancelBill
     * overloads use this as the gate before their switch, so codes 4 and 5 never reach a refund
     * path.
     */
    public static boolean isEWalletSystemSupport(CardModel wallet) {
        if (wallet != null) {
            if (wallet.getEWallet() != 0) {
                return (wallet.getEWallet() == 2 || wallet.getEWallet() == 1
                        || wallet.getEWallet() == 6 || wallet.getEWallet() == 3);
            }
        }
        return false;
    }

    /**
     * True only when the wallet code is 4; false for null and for every other code.
     */
    public static boolean isVimoMPosSupport(CardModel wallet) {
        if (wallet != null) {
            if (wallet.getEWallet() != 0) {
                return (wallet.getEWallet() == 4);
            }
        }
        return false;
    }

    /**
     * True only when the wallet code is 5; false for null and for every other code.
     */
    public static boolean isVNPayMPosSupport(CardModel wallet) {
        if (wallet != null) {
            if (wallet.getEWallet() != 0) {
                return (wallet.getEWallet() == 5);
            }
        }
        return false;
    }


    /**
     * Forwards the push payload's "response_json" value as a string extra in a broadcast with a
     * fixed action. optString gives "" when the key is absent, so receivers get an empty string
     * rather than a missing extra.
     */
    public static void receivePushPayment(Context context, JSONObject jsonObject) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_EWALLET_PAYMENT, jsonObject.optString("response_json"));
        intent.setAction("vn.valbetia.servicehour.payment.PAYMENT_EWALLET");
        context.sendBroadcast(intent);
    }

    /**
     * Refund flow for wallet code 2. After the user confirms, it queries the transaction by
     * localId, and if that returns "00" it sends a refund request; if the refund also returns
     * "00", the stored order is updated in the background and success is reported. onLoading fires
     * once after confirming, onLoaded fires before every outcome, and declining calls nothing().
     */
    public static void refund(final Activity activity, final String localId, final String amount,
                              final String reason, final CardModel eWallet, final OnRefundListener listener) {
        // The prompt shows the amount parsed as a double and formatted by the currency setting,
        // then the wallet name. For example, "150000" becomes 150000.0 before formatting.
        String message = activity.getResources().getString(R.string.do_you_want_refund)
                + GetDataToCommunicate.getFormatCurrencyBySetting().format(GetDataToCommunicate.parseStringToDouble(amount))
                + " " + eWallet.getName();
        DialogUtils.showDialogConfirm(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onLoading();
                // Wallet settings are parsed from the card's stored e-wallet info on every
                // confirm, so changes to that info apply to the next attempt.
                final EWalletVNPayConfigModel eWalletConfig = new EWalletVNPayConfigModel(eWallet.geteWalletInfo());
                CheckTransVNPayRequest request = new CheckTransVNPayRequest();
                request.setTxnId(localId);
                // The lookup date is the current date in dd/MM/yyyy form, not a date stored with
                // the payment.
                request.setPayDate(StringDateFormat.formatTimeDateByVNPayFormat(Calendar.getInstance(), "dd/MM/yyyy"));
                request.setMerchantCode(eWalletConfig.getMerchantCode());
                request.setTerminalID(eWalletConfig.getTerminalID());
                // The checksum is set last because genCheckSumCheckTrans reads the date and txnId
                // back from this request.
                request.setCheckSum(genCheckSumCheckTrans(request, eWalletConfig));
                ApiUtils.getVNPayService().checkTrans(request).enqueue(new Callback<CheckTransVNPayResponse>() {
                    @Override
                    public void onResponse(Call<CheckTransVNPayResponse> call, Response<CheckTransVNPayResponse> checkTransVNPayResponse) {
                        if (checkTransVNPayResponse.isSuccessful() && checkTransVNPayResponse.body() != null) {
                            CheckTransVNPayResponse response = checkTransVNPayResponse.body();
                            // "00" is the only code treated as a found transaction; any other code
                            // ends the flow with the response's message field.
                            if ("00".equals(response.code)) {
                                // The config is parsed again here and shadows the outer final one
                                // inside this callback; both come from the same wallet info.
                                EWalletVNPayConfigModel eWalletConfig = new EWalletVNPayConfigModel(eWallet.geteWalletInfo());
                                RefundVNPayRequest refundRequest = new RefundVNPayRequest();
                                refundRequest.setMerchantCode(eWalletConfig.getMerchantCode());
                                // Appending "" turns qrTrace into text; a null value becomes
                                // "null", which then also enters the checksum.
                                refundRequest.setQrTrace(response.qrTrace + "");
                                refundRequest.setPayTxnId(localId);
                                // The refund transaction id is the current time in milliseconds,
                                // so a second attempt sends a different id.
                                refundRequest.setRefundTxnId(Calendar.getInstance().getTimeInMillis());
                                // A fixed value that is also part of genCheckSumRefund's input, so
                                // it must match what the checksum was computed over.
                                refundRequest.setTypeRefund("1");
                                // intValue truncates the parsed amount toward zero. For example,
                                // "150000.75" is sent as 150000.
                                refundRequest.setAmount(GetDataToCommunicate.parseStringToDouble(amount).intValue());
                                refundRequest.setRefundContent(reason);
                                // Converts the payDate returned by the lookup from the "dd/MM/yyyy
                                // HH:mm:ss" layout to the compact "yyyyMMddHHmmss" layout before
                                // it is signed.
                                refundRequest.setPayDate(StringDateFormat.formateDateFromstring("dd/MM/yyyy HH:mm:ss", "yyyyMMddHHmmss", response.payDate));
                                // Computed after every other field is set, because
                                // genCheckSumRefund reads them all from refundRequest.
                                refundRequest.setCheckSum(genCheckSumRefund(refundRequest, eWalletConfig));
                                ApiUtils.getVNPayService().refund(refundRequest).enqueue(new Callback<RefundVNPayResponse>() {
                                    @Override
                                    public void onResponse(Call<RefundVNPayResponse> call, Response<RefundVNPayResponse> response) {
                                        // Called before the result is examined, so the loading
                                        // state ends on every outcome of the refund call.
                                        listener.onLoaded();
                                        if (response.isSuccessful() && response.body() != null) {
                                            RefundVNPayResponse refundModel = response.body();
                                            if ("00".equals(refundModel.getResCode())) {
                                                // Updates the stored order with this localId on
                                                // another thread and ignores executeDone, so success
                                                // is reported without waiting for the write. The
                                                // transaction flag is 1 only when the wallet code is
                                                // 1, otherwise 0.
                                                ExecuteSyncOrderTask.executeOrderAnotherThread(0, localId, new ExecuteSyncOrderTask.ExecuteFunction() {
                                                    @Override
                                                    public boolean execute(OrderModel orderModel) {
                                                        if (orderModel != null) {
                                                            orderModel.setEwalletTransactionFlg(eWallet.getEWallet() == 1 ? 1 : 0);
                                                            orderModel.setEwalletTransactionLocalId(localId);
                                                            orderModel.setEwalletType(1);
                                                            // Here response is the refund call's Response
                                                            // parameter, which shadows the lookup body variable
                                                            // of the same name in the enclosing callback.
                                                            orderModel.setEwalletResponse(new Gson().toJson(response.body()));
                                                        }
                                                        return true;
                                                    }

                                                    @Override
                                                    public void executeDone(boolean isSuccess) {
                                                    }
                                                });
                                                listener.onRefundSuccess();
                                            } else {
                                                // Prefixing "" turns a null description into the
                                                // text "null" rather than passing null to the
                                                // listener.
                                                listener.onRefundFailed("" + refundModel.getResDesc());
                                            }
                                        } else {
                                            // A non-2xx HTTP reply or an empty body is reported as
                                            // status code plus HTTP message, for example "500
                                            // Internal Server Error".
                                            listener.onRefundFailed(response.code() + " " + response.message());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RefundVNPayResponse> call, Throwable t) {
                                        listener.onLoaded();
                                        listener.onRefundFailed("" + t.getMessage());
                                    }
                                });
                            } else {
                                listener.onLoaded();
                                // Reports the message field of the lookup body when its code is
                                // not "00".
                                listener.onRefundFailed(response.message);
                            }
                        } else {
                            listener.onLoaded();
                            // An HTTP error or empty body on the lookup call ends the flow with
                            // status code and message.
                            listener.onRefundFailed(checkTransVNPayResponse.code() + " " + checkTransVNPayResponse.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckTransVNPayResponse> call, Throwable t) {
                        listener.onLoaded();
                        // A transport failure such as no network or a timeout is reported with the
                        // exception text.
                        listener.onRefundFailed("" + t.getMessage());
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining the confirm dialog sends nothing(), so the caller can clear any
                // pending state.
                listener.nothing();
            }
        });
    }

    /**
     * Entry point for cancelling a locally stored paid order. Returns false and calls nothing()
     * when no supported wallet matches, including when no wallet is found, since
     * isEWalletSystemSupport(null) is false. Codes 1 and 3 return true without starting any flow
     * or calling the listener. Code 2 refunds the order total, and code 6 refunds the matching
     * split-payment entry.
     */
    public static boolean refundConfirmCancelBill(Activity activity, OrderModel order, final String cancelReason, OnRefundListener listener) {
        CardModel cardModel = WorkWithDb.getInstance().getWalletById(order.getMethod_payment() + "");
        if (EWalletUtils.isEWalletSystemSupport(cardModel)) {
            switch (cardModel.getEWallet()) {
                case 1:
                    break;
                case 2:
                    EWalletUtils.refund(activity, order.getLocalId(), order.getTotal() + "", cancelReason, cardModel, listener);
                    break;
                case 3:
                    break;
                case 4:
                    break;
                case 6:
                    // The anonymous TypeToken subclass keeps the generic
                    // List<SplitPaymentChildModel> type so Gson can build the correct list.
                    Type type = new TypeToken<List<SplitPaymentChildModel>>() {
                    }.getType();
                    List<SplitPaymentChildModel> paymentChildModels = GsonUtils.getParser().fromJson(order.getMultipaymethod(), type);
                    // When the list is null or no entry matches, this empty model is what
                    // refundZaloPay receives.
                    SplitPaymentChildModel zaloSplitPayment = new SplitPaymentChildModel();
                    if (paymentChildModels != null) {
                        for (SplitPaymentChildModel paymentChildModel : paymentChildModels) {
                            // The first entry whose asset id equals the order's payment method as
                            // text is copied and used; later matches are ignored.
                            if (paymentChildModel.getAsset_id().equals(order.getMethod_payment() + "")) {
                                zaloSplitPayment = paymentChildModel.copySplitPaymentFromWallet();
                                break;
                            }
                        }
                    }
                    // Uses the OrderModel variant, which on success writes the order through
                    // WorkWithDb.update.
                    EWalletUtils.refundZaloPay(activity, order.getLocalId(), cancelReason, order, cardModel, zaloSplitPayment, listener);
                    break;
            }
            return true;
        } else {
            listener.nothing();
            return false;
        }
    }

    /**
     * Refund flow for code 6 on a GetMainModel order. It checks the original payment by its app
     * transaction id, and if the return code is 1 it requests a refund of the split-payment
     * amount. Success updates the stored OrderModel in the background and sends it to the server.
     * A refund reply with any other code records the reply, reports failure and opens
     * verifyRefundZalo.
     */
    public static void refundZalo(final Activity activity, final String localId, final String cancelReason, final GetMainModel order
            , final CardModel cardModel, final SplitPaymentChildModel zaloSplitPayment, final OnRefundListener listener) {
        // The amount shown and refunded is the split-payment entry's pay value, not the order
        // total.
        String message = activity.getResources().getString(R.string.do_you_want_refund)
                + GetDataToCommunicate.getFormatCurrencyBySetting().format(zaloSplitPayment.getPay())
                + " " + cardModel.getName();
        DialogUtils.showDialogConfirm(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onLoading();
                // The split payment's stored e-wallet response is read as a check-order reply only
                // to get the original app transaction id.
                CheckOrderZaloPayResponse query = GsonUtils.getParser().fromJson(zaloSplitPayment.getEwalletResponse(), CheckOrderZaloPayResponse.class);
                final EWalletZaloPayConfigModel config = new EWalletZaloPayConfigModel(cardModel.geteWalletInfo());
                // A LinkedHashMap keeps the parameters in insertion order when they are sent.
                Map<String, String> map = new LinkedHashMap<>();
                map.put("appid", config.getAppId());
                map.put("apptransid", query.getAppTransId());
                // The check-order MAC input is appid|apptransid|macKey, and the same mac key is
                // also passed as the signing key.
                String mac = config.getAppId() + "|" + query.getAppTransId() + "|" + config.getMacKey();
                map.put("mac", MacSigner.sign(HMAC_SHA256, config.getMacKey(), mac));
                ApiUtils.getZaloPayService().checkOrder(map).enqueue(new Callback<CheckOrderZaloPayResponse>() {
                    @Override
                    public void onResponse(Call<CheckOrderZaloPayResponse> call, Response<CheckOrderZaloPayResponse> checkOrderResponse) {
                        if (checkOrderResponse.isSuccessful() && checkOrderResponse.body() != null) {
                            CheckOrderZaloPayResponse checkOrderZaloPayResponse = checkOrderResponse.body();
                            // Return code 1 is the only status that lets the refund go ahead; any
                            // other code reports the body's return message.
                            if (checkOrderZaloPayResponse.getReturnCode() == 1) {
                                RefundZaloPayRequest request = new RefundZaloPayRequest();
                                // The refund id is the "yyMMdd" string from ShowQRCodePresenter,
                                // then "_", the app id and "_", then localId. For example, app id
                                // A and local id L1 give "<prefix>_A_L1".
                                request.setMreFundId(ShowQRCodePresenter.getCurrentTimeString("yyMMdd") + "_" + config.getAppId() + "_" + localId);
                                // The app id is sent as an int here, while the check-order call
                                // above sent the raw string.
                                request.setAppId(GetDataToCommunicate.parseStringToInt(config.getAppId()));
                                request.setZpTransId(checkOrderZaloPayResponse.getZpTransId() + "");
                                // The cast drops any fraction. For example, a pay of 50000.9 is
                                // refunded as 50000.
                                request.setAmount((long) zaloSplitPayment.getPay());
                                request.setTimestamp(System.currentTimeMillis());
                                request.setDescription(cancelReason);
                                // The MAC covers appid|zptransid|amount|description|timestamp. It
                                // is built from the request getters, the same values copied into
                                // params below, so the signed and sent values match.
                                String mac = request.getAppId() + "|" + request.getZpTransId() + "|" + request.getAmount()
                                        + "|" + request.getDescription() + "|" + request.getTimestamp();
                                request.setMac(MacSigner.sign(HMAC_SHA256, config.getMacKey(), mac));

                                Map<String, String> params = new LinkedHashMap<>();
                                params.put("mrefundid", request.getMreFundId());
                                params.put("appid", request.getAppId() + "");
                                params.put("zptransid", request.getZpTransId());
                                params.put("amount", request.getAmount() + "");
                                params.put("timestamp", request.getTimestamp() + "");
                                params.put("mac", request.getMac());
                                params.put("description", request.getDescription());
                                ApiUtils.getZaloPayService().refund(params).enqueue(new Callback<RefundZaloPayResponse>() {
                                    @Override
                                    public void onResponse(Call<RefundZaloPayResponse> call, Response<RefundZaloPayResponse> refundZaloPayResponse) {
                                        listener.onLoaded();
                                        if (refundZaloPayResponse.isSuccessful() && refundZaloPayResponse.body() != null) {
                                            // The refund id is written into the reply before it is
                                            // serialised, so the saved JSON carries the mrefundid
                                            // that verifyRefundZalo later reads back with
                                            // getMreFundId.
                                            refundZaloPayResponse.body().setMreFundId(params.get("mrefundid"));
                                            // Stored on the order object before the return code is
                                            // checked, so even a failed attempt leaves a parseable
                                            // refund reply there; the GetMainModel
                                            // refundConfirmCancelBill uses that to choose
                                            // verification over a new refund.
                                            order.setEwalletResponse(new Gson().toJson(refundZaloPayResponse.body()));
                                            if (refundZaloPayResponse.body().getReturnCode() == 1) {
                                                // GetMainModel takes these values as strings, while
                                                // the OrderModel update below takes ints.
                                                order.setEwalletTransactionFlg("1");
                                                order.setEwalletTransactionLocalId(localId);
                                                order.setEwalletType("1");
                                                // Applies the refund result to the stored OrderModel
                                                // with the same localId on another thread and sends
                                                // it to the server; executeDone is empty, so
                                                // completion is not awaited.
                                                ExecuteSyncOrderTask.executeOrderAnotherThread(0, localId, new ExecuteSyncOrderTask.ExecuteFunction() {
                                                    @Override
                                                    public boolean execute(OrderModel orderModel) {
                                                        if (orderModel != null) {
                                                            orderModel.setCancelReason(cancelReason);
                                                            orderModel.setEwalletTransactionFlg(1);
                                                            orderModel.setEwalletTransactionLocalId(localId);
                                                            orderModel.setEwalletType(1);
                                                            orderModel.setEwalletResponse(new Gson().toJson(refundZaloPayResponse.body()));
                                                            GetDataToCommunicate.sendOrderToServer(orderModel);
                                                        }
                                                        return true;
                                                    }

                                                    @Override
                                                    public void executeDone(boolean isSuccess) {

                                                    }
                                                });
                                                listener.onRefundSuccess();
                                            } else {
                                                // A reply with a return code other than 1 is still
                                                // saved on the stored order, with the flag set to 1
                                                // only for wallet code 1, before the failure is
                                                // shown.
                                                ExecuteSyncOrderTask.executeOrderAnotherThread(0, localId, new ExecuteSyncOrderTask.ExecuteFunction() {
                                                    @Override
                                                    public boolean execute(OrderModel orderModel) {
                                                        if (orderModel != null) {
                                                            orderModel.setEwalletTransactionFlg(cardModel.getEWallet() == 1 ? 1 : 0);
                                                            orderModel.setEwalletTransactionLocalId(localId);
                                                            orderModel.setEwalletType(1);
                                                            orderModel.setEwalletResponse(new Gson().toJson(refundZaloPayResponse.body()));
                                                        }
                                                        return true;
                                                    }

                                                    @Override
                                                    public void executeDone(boolean isSuccess) {

                                                    }
                                                });
                                                listener.onRefundFailed("" + refundZaloPayResponse.body().getReturnMessage());
                                                // Right after reporting the failure, the user is
                                                // offered a status check of this refund id through
                                                // verifyRefundZalo.
                                                verifyRefundZalo(activity, localId, order, cardModel, zaloSplitPayment, listener);
                                            }
                                        } else {
                                            // An HTTP error or empty body on the refund call
                                            // reports status and message and does not offer
                                            // verification.
                                            listener.onRefundFailed(refundZaloPayResponse.code() + " " + refundZaloPayResponse.message());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RefundZaloPayResponse> call, Throwable t) {
                                        listener.onLoaded();
                                        listener.onRefundFailed("" + t.getMessage());
                                    }
                                });
                            } else {
                                listener.onLoaded();
                                // The original payment check returned a code other than 1, so no
                                // refund is sent.
                                listener.onRefundFailed(checkOrderResponse.body().getReturnMessage());
                            }
                        } else {
                            listener.onLoaded();
                            listener.onRefundFailed(checkOrderResponse.code() + " " + checkOrderResponse.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckOrderZaloPayResponse> call, Throwable t) {
                        listener.onLoaded();
                        listener.onRefundFailed("" + t.getMessage());
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Same check-then-refund sequence as refundZalo, but for a locally stored OrderModel. Success
     * sets the flag to 1, the type to 6 and the cancel reason, then writes the whole order with
     * WorkWithDb.update inside the callback. A refund reply with another code reports failure and
     * opens verifyRefundZalo1.
     */
    public static void refundZaloPay(final Activity activity, final String localId, final String cancelReason, final OrderModel order
            , final CardModel cardModel, final SplitPaymentChildModel zaloSplitPayment, final OnRefundListener listener) {
        String message = activity.getResources().getString(R.string.do_you_want_refund)
                + GetDataToCommunicate.getFormatCurrencyBySetting().format(zaloSplitPayment.getPay())
                + " " + cardModel.getName();
        DialogUtils.showDialogConfirm(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onLoading();
                CheckOrderZaloPayResponse query = GsonUtils.getParser().fromJson(zaloSplitPayment.getEwalletResponse(), CheckOrderZaloPayResponse.class);
                final EWalletZaloPayConfigModel config = new EWalletZaloPayConfigModel(cardModel.geteWalletInfo());
                Map<String, String> map = new LinkedHashMap<>();
                map.put("appid", config.getAppId());
                map.put("apptransid", query.getAppTransId());
                String mac = config.getAppId() + "|" + query.getAppTransId() + "|" + config.getMacKey();
                map.put("mac", MacSigner.sign(HMAC_SHA256, config.getMacKey(), mac));
                ApiUtils.getZaloPayService().checkOrder(map).enqueue(new Callback<CheckOrderZaloPayResponse>() {
                    @Override
                    public void onResponse(Call<CheckOrderZaloPayResponse> call, Response<CheckOrderZaloPayResponse> checkOrderResponse) {
                        if (checkOrderResponse.isSuccessful() && checkOrderResponse.body() != null) {
                            CheckOrderZaloPayResponse checkOrderZaloPayResponse = checkOrderResponse.body();
                            if (checkOrderZaloPayResponse.getReturnCode() == 1) {
                                RefundZaloPayRequest request = new RefundZaloPayRequest();
                                // Refund id layout matches refundZalo: the "yyMMdd" string, then
                                // the app id, then localId, joined by underscores.
                                request.setMreFundId(ShowQRCodePresenter.getCurrentTimeString("yyMMdd") + "_" + config.getAppId() + "_" + localId);
                                request.setAppId(GetDataToCommunicate.parseStringToInt(config.getAppId()));
                                request.setZpTransId(checkOrderZaloPayResponse.getZpTransId() + "");
                                request.setAmount((long) zaloSplitPayment.getPay());
                                request.setTimestamp(System.currentTimeMillis());
                                request.setDescription(cancelReason);
                                // The MAC field order must be the same as in refundZalo, since the
                                // same check-then-refund request shape is sent.
                                String mac = request.getAppId() + "|" + request.getZpTransId() + "|" + request.getAmount()
                                        + "|" + request.getDescription() + "|" + request.getTimestamp();
                                request.setMac(MacSigner.sign(HMAC_SHA256, config.getMacKey(), mac));
                                Map<String, String> params = new LinkedHashMap<>();
                                params.put("mrefundid", request.getMreFundId());
                                params.put("appid", request.getAppId() + "");
                                params.put("zptransid", request.getZpTransId());
                                params.put("amount", request.getAmount() + "");
                                params.put("timestamp", request.getTimestamp() + "");
                                params.put("mac", request.getMac());
                                params.put("description", request.getDescription());
                                ApiUtils.getZaloPayService().refund(params).enqueue(new Callback<RefundZaloPayResponse>() {
                                    @Override
                                    public void onResponse(Call<RefundZaloPayResponse> call, Response<RefundZaloPayResponse> refundZaloPayResponse) {
                                        listener.onLoaded();
                                        if (refundZaloPayResponse.isSuccessful() && refundZaloPayResponse.body() != null) {
                                            refundZaloPayResponse.body().setMreFundId(params.get("mrefundid"));
                                            // Set before the return code is checked, so the
                                            // failure path's verifyRefundZalo1 can read the refund
                                            // id from order.getEwalletResponse().
                                            order.setEwalletResponse(new Gson().toJson(refundZaloPayResponse.body()));
                                            if (refundZaloPayResponse.body().getReturnCode() == 1) {
                                                order.setEwalletTransactionFlg(1);
                                                order.setEwalletTransactionLocalId(localId);
                                                // Type 6 is recorded here, while the other success
                                                // paths in this class record 1.
                                                order.setEwalletType(6);
                                                order.setCancelReason(cancelReason);
                                                order.setEwalletResponse(new Gson().toJson(refundZaloPayResponse.body()));
                                                // Persists the modified order directly through
                                                // WorkWithDb; no server sync is started here, unlike
                                                // the refundZalo success path.
                                                WorkWithDb.getInstance().update(order);
                                                listener.onRefundSuccess();
                                            } else {
                                                listener.onRefundFailed("" + refundZaloPayResponse.body().getReturnMessage());
                                                // Offers a status check of the refund id saved on
                                                // the order just above.
                                                verifyRefundZalo1(activity, localId, order, cardModel, zaloSplitPayment, listener);
                                            }
                                        } else {
                                            listener.onRefundFailed(refundZaloPayResponse.code() + " " + refundZaloPayResponse.message());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RefundZaloPayResponse> call, Throwable t) {
                                        listener.onLoaded();
                                        listener.onRefundFailed("" + t.getMessage());
                                    }
                                });
                            } else {
                                listener.onLoaded();
                                listener.onRefundFailed(checkOrderResponse.body().getReturnMessage());
                            }
                        } else {
                            listener.onLoaded();
                            listener.onRefundFailed(checkOrderResponse.code() + " " + checkOrderResponse.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckOrderZaloPayResponse> call, Throwable t) {
                        listener.onLoaded();
                        listener.onRefundFailed("" + t.getMessage());
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Returns HMAC-SHA256 of data as lowercase hex: 32 MAC bytes become 64 hex characters. The key
     * bytes come from String.getBytes() with the platform default charset, while data is encoded
     * as UTF-8.
     */
    public static String signHmacSHA256(String data, String key) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), HMAC_SHA256);
        Mac mac = Mac.getInstance(HMAC_SHA256);
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(data.getBytes("UTF-8"));
        return toHexString(rawHmac);
    }

    /**
     * Formatter treats a negative byte under %x as unsigned by adding 256, and %02x zero-pads. For
     * example, bytes 0x0A and -1 give "0aff".
     */
    private static String toHexString(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        return formatter.toString();
    }

    /**
     * Status check for a GetMainModel refund. It reads the refund id from the order's stored
     * refund reply and queries its status. Return code 1 updates the stored OrderModel in the
     * background, syncs it to the server and reports success; any other outcome reports failure.
     * The order must already hold a refund reply with an mrefundid, as refundZalo stores.
     */
    public static void verifyRefundZalo(final Activity activity, final String localId, final GetMainModel order
            , final CardModel cardModel, final SplitPaymentChildModel zaloSplitPayment, final OnRefundListener listener) {
        // The prompt is this fixed text followed by the formatted split-payment amount and the
        // wallet name.
        String message = "Bạn có muốn kiểm tra trạng thái hoàn tiền và hủy phiếu: "
                + GetDataToCommunicate.getFormatCurrencyBySetting().format(zaloSplitPayment.getPay())
                + " " + cardModel.getName();
        DialogUtils.showDialogVerify(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onLoading();
                // The reply saved by refundZalo is parsed back only for its mrefundid.
                final RefundZaloPayResponse refundZaloPayResponse = GsonUtils.getParser().fromJson(order.getEwalletResponse(), RefundZaloPayResponse.class);
                final EWalletZaloPayConfigModel config = new EWalletZaloPayConfigModel(cardModel.geteWalletInfo());
                CheckRefundZaloPayRequest request = new CheckRefundZaloPayRequest();
                request.setAppId(GetDataToCommunicate.parseStringToInt(config.getAppId()));
                request.setMreFundId(refundZaloPayResponse.getMreFundId());
                request.setTimestamp(System.currentTimeMillis());
                // The MAC input for the status check is appid|mrefundid|timestamp, using the same
                // timestamp that is sent in params.
                String mac = request.getAppId() + "|" + request.getMreFundId() + "|" + request.getTimestamp();
                request.setMac(MacSigner.sign(HMAC_SHA256, config.getMacKey(), mac));
                Map<String, String> params = new LinkedHashMap<>();
                params.put("appid", request.getAppId() + "");
                params.put("mrefundid", request.getMreFundId());
                params.put("timestamp", request.getTimestamp() + "");
                params.put("mac", request.getMac());
                ApiUtils.getZaloPayService().checkRefund(params).enqueue(new Callback<CheckRefundZaloPayResponse>() {
                    @Override
                    public void onResponse(Call<CheckRefundZaloPayResponse> call, Response<CheckRefundZaloPayResponse> checkRefundZaloPayResponseResponse) {
                        if (checkRefundZaloPayResponseResponse.isSuccessful() && checkRefundZaloPayResponseResponse.body() != null) {
                            if (checkRefundZaloPayResponseResponse.body().getReturnCode() == 1) {
                                listener.onLoaded();
                                // The stored order keeps the status-check reply as its e-wallet
                                // response, replacing the earlier refund reply.
                                ExecuteSyncOrderTask.executeOrderAnotherThread(0, localId, new ExecuteSyncOrderTask.ExecuteFunction() {
                                    @Override
                                    public boolean execute(OrderModel orderModel) {
                                        if (orderModel != null) {
                                            orderModel.setEwalletTransactionFlg(1);
                                            orderModel.setEwalletTransactionLocalId(localId);
                                            orderModel.setEwalletType(1);
                                            orderModel.setEwalletResponse(new Gson().toJson(checkRefundZaloPayResponseResponse.body()));
                                            GetDataToCommunicate.sendOrderToServer(orderModel);
                                        }
                                        return true;
                                    }

                                    @Override
                                    public void executeDone(boolean isSuccess) {

                                    }
                                });
                                listener.onRefundSuccess();
                            } else {
                                listener.onLoaded();
                                // A return code other than 1 reports the body's return message;
                                // nothing is written to the order.
                                listener.onRefundFailed(checkRefundZaloPayResponseResponse.body().getReturnMessage());
                            }
                        } else {
                            listener.onLoaded();
                            listener.onRefundFailed(checkRefundZaloPayResponseResponse.code() + " " + checkRefundZaloPayResponseResponse.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckRefundZaloPayResponse> call, Throwable t) {
                        listener.onLoaded();
                        listener.onRefundFailed("" + t.getMessage());
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * OrderModel counterpart of verifyRefundZalo. Return code 1 writes the order directly through
     * WorkWithDb.update, with the status reply saved as its e-wallet response. It calls neither
     * onLoading nor onLoaded, so the listener only gets onRefundSuccess or onRefundFailed.
     */
    public static void verifyRefundZalo1(final Activity activity, final String localId, final OrderModel order
            , final CardModel cardModel, final SplitPaymentChildModel zaloSplitPayment, final OnRefundListener listener) {
        String message = "Bạn có muốn kiểm tra trạng thái hoàn tiền và hủy phiếu: "
                + GetDataToCommunicate.getFormatCurrencyBySetting().format(zaloSplitPayment.getPay())
                + " " + cardModel.getName();
        DialogUtils.showDialogVerify(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the mrefundid that refundZaloPay put into the order's e-wallet response
                // before calling this method.
                RefundZaloPayResponse refundZaloPayResponse = GsonUtils.getParser().fromJson(order.getEwalletResponse(), RefundZaloPayResponse.class);
                final EWalletZaloPayConfigModel config = new EWalletZaloPayConfigModel(cardModel.geteWalletInfo());
                CheckRefundZaloPayRequest request = new CheckRefundZaloPayRequest();
                request.setAppId(GetDataToCommunicate.parseStringToInt(config.getAppId()));
                request.setMreFundId(refundZaloPayResponse.getMreFundId());
                request.setTimestamp(System.currentTimeMillis());
                // Same MAC layout as verifyRefundZalo: appid|mrefundid|timestamp.
                String mac = request.getAppId() + "|" + request.getMreFundId() + "|" + request.getTimestamp();
                request.setMac(MacSigner.sign(HMAC_SHA256, config.getMacKey(), mac));
                Map<String, String> params = new LinkedHashMap<>();
                params.put("appid", request.getAppId() + "");
                params.put("mrefundid", request.getMreFundId());
                params.put("timestamp", request.getTimestamp() + "");
                params.put("mac", request.getMac());
                ApiUtils.getZaloPayService().checkRefund(params).enqueue(new Callback<CheckRefundZaloPayResponse>() {
                    @Override
                    public void onResponse(Call<CheckRefundZaloPayResponse> call, Response<CheckRefundZaloPayResponse> checkRefundZaloPayResponseResponse) {
                        if (checkRefundZaloPayResponseResponse.isSuccessful() && checkRefundZaloPayResponseResponse.body() != null) {
                            if (checkRefundZaloPayResponseResponse.body().getReturnCode() == 1) {
                                order.setEwalletTransactionFlg(1);
                                order.setEwalletTransactionLocalId(localId);
                                order.setEwalletType(1);
                                order.setEwalletResponse(new Gson().toJson(checkRefundZaloPayResponseResponse.body()));
                                // Writes the whole order, including the replaced e-wallet
                                // response, before success is reported.
                                WorkWithDb.getInstance().update(order);
                                listener.onRefundSuccess();
                            } else {
                                listener.onRefundFailed(checkRefundZaloPayResponseResponse.body().getReturnMessage());
                            }
                        } else {
                            listener.onRefundFailed(checkRefundZaloPayResponseResponse.code() + " " + checkRefundZaloPayResponseResponse.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckRefundZaloPayResponse> call, Throwable t) {
                        listener.onRefundFailed("" + t.getMessage());
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Looks up the wallet by its id string; a missing wallet gives false, otherwise the CardModel
     * overload's code check decides.
     */
    public static boolean isEWalletSystemSupport(String method_payment) {
        CardModel cardModel = WorkWithDb.getInstance().getWalletById(method_payment);
        if (cardModel != null) {
            return isEWalletSystemSupport(cardModel);
        } else {
            return false;
        }
    }

    /**
     * Appends the slug, amount, bill id and signature to a fixed pay URL as the a, b and s query
     * parameters without escaping, logs the URL at error level under the tag "MOMO", and returns
     * the QR bitmap, which may be null.
     */
    public static Bitmap getQRCodePaymentMomo(String amount, String billId, int width, int height, String codeSlug, String signature) {
        String url = "https://test-payment.momo.vn/pay/store/" + codeSlug + "?a=" + amount + "&b=" + billId + "&s=" + signature;
        AppLog.error("MOMO", url);
        return encodeAsBitmap(url, width, height);
    }

    /**
     * GetMainModel entry point with the same gate and dispatch as the OrderModel overload; code 2
     * refunds the grand total text. For code 6, an order that already holds a parseable refund
     * reply goes to verifyRefundZalo instead of starting a second refund; otherwise refundZalo
     * runs.
     */
    public static boolean refundConfirmCancelBill(Activity activity, GetMainModel order, String reason, OnRefundListener listener) {
        CardModel cardModel = WorkWithDb.getInstance().getWalletById(order.getPaymentMethod() + "");
        if (EWalletUtils.isEWalletSystemSupport(cardModel)) {
            switch (cardModel.getEWallet()) {
                case 1:
                    break;
                case 2:
                    EWalletUtils.refund(activity, order.getOrder_local_id(), order.getTotalGrand(), reason, cardModel, listener);
                    break;
                case 3:
                    break;
                case 4:
                    break;
                case 6:
                    Type type = new TypeToken<List<SplitPaymentChildModel>>() {
                    }.getType();
                    // The split-payment list is parsed from the order's multi-payment JSON; a null
                    // result leaves the empty default model below in use.
                    List<SplitPaymentChildModel> paymentChildModels = GsonUtils.getParser().fromJson(order.getMultipaymethod(), type);
                    SplitPaymentChildModel zaloSplitPayment = new SplitPaymentChildModel();
                    if (paymentChildModels != null) {
                        for (SplitPaymentChildModel paymentChildModel : paymentChildModels) {
                            // The first matching entry is copied; if none matches, the empty model
                            // is passed on.
                            if (paymentChildModel.getAsset_id().equals(order.getPaymentMethod())) {
                                zaloSplitPayment = paymentChildModel.copySplitPaymentFromWallet();
                                break;
                            }
                        }
                    }
                    // This reply is present when an earlier refundZalo attempt stored one on the
                    // order, which is what makes a repeated cancel become a status check.
                    RefundZaloPayResponse refundZaloPayResponse = GsonUtils.getParser().fromJson(order.getEwalletResponse(), RefundZaloPayResponse.class);
                    if (refundZaloPayResponse != null) {
                        verifyRefundZalo(activity, order.getOrder_local_id(), order, cardModel, zaloSplitPayment, listener);
                    } else {
                        refundZalo(activity, order.getOrder_local_id(), reason, order, cardModel, zaloSplitPayment, listener);
                    }
                    break;
            }
            return true;
        } else {
            listener.nothing();
            return false;
        }
    }

    /**
     * Callbacks for the refund flows. onLoading fires when the user confirms and network work
     * starts, and onLoaded precedes the outcome in most paths. nothing() means the dialog was
     * declined in refund or no supported wallet was found. onRefundFailed receives a server
     * message, "code message" for HTTP errors, or exception text.
     */
    public interface OnRefundListener {
        void onLoading();

        void nothing();

        void onRefundSuccess();

        void onRefundFailed(String msg);

        void onLoaded();
    }
}
