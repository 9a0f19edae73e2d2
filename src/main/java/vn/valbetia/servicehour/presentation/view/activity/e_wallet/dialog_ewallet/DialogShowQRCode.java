/*
 * Shows a full-screen dialog where a customer pays a bill by scanning an e-wallet QR code. The
 * factory packs the amount, bill id and order identifiers into the arguments, and the host must
 * supply the wallet and listener through the setters before the view is built. On view creation
 * the dialog builds its presenter, requests a QR code and wires its buttons. The presenter reports
 * back through the contract's view methods, and the dialog forwards the QR bitmap, payment data
 * and the confirm or dismiss outcome to the listener. A 60 second countdown, started only on the
 * showQRCodeZaloPay path, requests a fresh code when it ends.
 */
package vn.valbetia.servicehour.presentation.view.activity.e_wallet.dialog_ewallet;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.WalletStaticQrcodeConfigModel;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.zkc_printer.ZkcDeviceUtils;

public class DialogShowQRCode extends DialogFragment implements DialogShowQRCodeContact.View {
    /**
     * Argument keys for the four strings stored by getInstance and read back in onCreateView.
     */
    private static final String EXTRA_BILL_ID = "extra_bill_id";
    private static final String EXTRA_AMOUNT = "extra_amount";
    private static final String EXTRA_ORDER_LOCAL_ID = "EXTRA_ORDER_LOCAL_ID";
    private static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String TAG = DialogShowQRCode.class.getName();
    @BindView(R.id.im_qr_code)
    ImageView imQRCode;
    @BindView(R.id.img_turn_back)
    ImageView imTurnBack;
    @BindView(R.id.img_logo_ewallet)
    ImageView imgLogoEWallet;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.pv_loading)
    ProgressView pvLoading;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;

    /**
     * Created anew in each onCreateView and null before that, which is why the countdown's
     * onFinish checks it.
     */
    DialogShowQRCodeContact.Presenter mPresenter;
    /**
     * Used without null checks by the back arrow, QR, payment-data and success callbacks, so
     * setmListener must run before any of them fires.
     */
    OnQRCodePaymentListener mListener;
    /**
     * Read only in onCreateView, so seteWallet must be called before the dialog is shown; null
     * keeps the layout's default logo and the non-static behaviour.
     */
    CardModel eWallet;

    /**
     * Set only for wallet type 3, and lets payment() request a code even when the network check
     * fails.
     */
    boolean isEWalletStaticQrcode = false;
    /**
     * Counts down 60 seconds in one-second ticks; started only by showQRCodeZaloPay and stopped by
     * cancelCountdown.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            // Shows whole seconds left, truncated: 59400 ms left displays 59.
            tvCountdown.setText(l / 1000 + "");
        }

        @Override
        public void onFinish() {
            // When time runs out a new code is requested; if the presenter answers through
            // showQRCodeZaloPay, the timer starts again.
            if (mPresenter != null) {
                // Call API generate QR code again
                mPresenter.generateQRcode();
            }
        }
    };

    /**
     * The four strings go into the fragment arguments so the framework restores them on
     * recreation; the wallet and listener are not in the bundle and must be set separately.
     */
    public static DialogShowQRCode getInstance(String amount, String billId,
                                               String orderLocalId, String orderCode) {
        DialogShowQRCode dialogShowQRCode = new DialogShowQRCode();

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_BILL_ID, billId);
        bundle.putString(EXTRA_AMOUNT, amount);
        bundle.putString(EXTRA_ORDER_LOCAL_ID, orderLocalId);
        bundle.putString(EXTRA_ORDER_CODE, orderCode);

        dialogShowQRCode.setArguments(bundle);
        return dialogShowQRCode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is the normal dialog style; the theme makes it full screen with no title bar.
        setStyle(0, R.style.ThemeWhiteNoTitleBarFullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_qr_code, null, true);
        // Binds the annotated fields to views in the inflated layout; every binding is required,
        // so a missing id or wrong view type fails here.
        ButterKnife.bind(DialogShowQRCode.this, view);

        imTurnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also cancels the countdown through onDismiss, before the
                // listener is told.
                DialogShowQRCode.this.dismiss();
                mListener.onDialogDismiss();
            }
        });

        // Init presenter with the payment arguments and the e-wallet
        mPresenter = new ShowQRCodePresenter(getActivity(), this, getArguments().getString(EXTRA_AMOUNT)
                , getArguments().getString(EXTRA_BILL_ID),
                getArguments().getString(EXTRA_ORDER_LOCAL_ID),
                getArguments().getString(EXTRA_ORDER_CODE),
                eWallet
        );

        // Show the total amount
        tvAmount.setText(GetDataToCommunicate.getFormatCurrencyBySetting()
                .format(GetDataToCommunicate.parseStringToDouble(getArguments().getString(EXTRA_AMOUNT))));

        // Show logo image
        final CardModel currentEWalletType = eWallet;
        // A null wallet leaves the logo, button label and amount text as set so far.
        if (currentEWalletType != null) {
            // Values 1, 2 and 6 only choose a logo; 3 marks a static QR wallet; any other value
            // leaves the defaults.
            switch (currentEWalletType.getEWallet()) {
                case 1:
                    imgLogoEWallet.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_momo));
                    break;
                case 2:
                    imgLogoEWallet.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_vn_pay));
                    break;
                case 6:
                    imgLogoEWallet.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_zalo_pay));
                    break;
                case 3: {
                    // Static QR code e-wallet
                    WalletStaticQrcodeConfigModel staticEWalletConfig =
                            new WalletStaticQrcodeConfigModel(eWallet.geteWalletInfo());
                    // The button still calls verifyPayment; only its label changes for a static
                    // code.
                    btnConfirm.setText(getResources().getString(R.string.complete_payment));
                    isEWalletStaticQrcode = true;

                    // Rewrites the amount with the wallet's configured name appended, e.g. a name
                    // of Shop gives the formatted amount followed by " (Shop)".
                    tvAmount.setText(GetDataToCommunicate.getFormatCurrencyBySetting()
                            .format(GetDataToCommunicate.parseStringToDouble(getArguments().getString(EXTRA_AMOUNT))) +
                            String.format(" (%s)", staticEWalletConfig.getName()));
                }
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Check network and the call API generate QR Code
        payment();
        // Setup event
        setupEvent();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the countdown on every dismissal so its onFinish cannot request a new code for a
        // closed dialog.
        cancelCountdown();
    }

    @Override
    public void onDestroyView() {
        ZkcDeviceUtils.hideCloseScreen(getActivity());
        super.onDestroyView();
    }

    /**
     * Check network and the call API generate QR Code
     */
    private void payment() {
        // A static QR wallet skips the network requirement; otherwise a missing connection shows a
        // toast and the Retry button instead of requesting a code.
        if (CheckingInternet.checkingInternet(getActivity())
                || isEWalletStaticQrcode) {
            // Confirm is shown before the request returns; genQRCodeFailed switches to Retry if it
            // fails.
            showButtonConfirm();
            // Call API generate QR code
            mPresenter.generateQRcode();
        } else {
            CustomToast.customToast(getActivity().getResources().getString(R.string.message_check_again_network), getActivity());
            showButtonRetry();
        }
    }

    private void setupEvent() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Call Api verify payment for Bill.
                mPresenter.verifyPayment();
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole network check and code request.
                payment();
            }
        });
    }

    /**
     * Exactly one of Confirm and Retry is visible after either helper runs.
     */
    private void showButtonConfirm() {
        btnConfirm.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
    }

    private void showButtonRetry() {
        btnRetry.setVisibility(View.VISIBLE);
        btnConfirm.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(DialogShowQRCodeContact.Presenter presenter) {

    }

    @Override
    public void showLoading() {
        pvLoading.start();
    }

    @Override
    public void hideLoading() {
        pvLoading.stop();
    }

    @Override
    public void cancelCountdown() {
        // Any exception thrown while cancelling is swallowed.
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showQRCode(Bitmap bitmap) {
        // Unlike showQRCodeZaloPay, this path does not start the countdown, so the code stays on
        // screen until dismissal.
        imQRCode.setImageBitmap(bitmap);
        // Pass the QR code to the listener
        mListener.showQrCode(bitmap);
    }

    @Override
    public void showQRCodeZaloPay(Bitmap bitmap) {
        imQRCode.setImageBitmap(bitmap);
        // Pass the QR code to the listener
        mListener.showQrCode(bitmap);
        // Opens the 60 second window after which onFinish asks for a new code.
        countDownTimer.start();
    }

    @Override
    public void setDataReceivePayment(String amount, String billId, String orderCode) {
        // Pass the payment data to the listener
        mListener.setDataReceivePayment(amount, billId, orderCode);
    }

    @Override
    public void genQRCodeFailed(String message) {
        // Switching to Retry lets the user run payment() again after the error dialog.
        showButtonRetry();
        // Error
        AttentionDialog.show(getActivity().getSupportFragmentManager(),
                getResources().getString(R.string.report), message);
    }

    @Override
    public void verifyPaymentSuccess() {
        // Dismissing triggers onDismiss, which already cancels the countdown before the listener
        // is told of success.
        DialogShowQRCode.this.dismiss();
        mListener.onConfirmPayment();
        cancelCountdown();
    }

    @Override
    public void verifyPaymentFailed(String message) {
        // Error message
        AttentionDialog.show(getActivity().getSupportFragmentManager(),
                getResources().getString(R.string.report), message);

    }

    public void setmListener(OnQRCodePaymentListener listener) {
        mListener = listener;
    }

    public void seteWallet(CardModel eWallet) {
        this.eWallet = eWallet;
    }

    /**
     * Host callbacks for the QR bitmap, the bill's payment data, a successful verification, and
     * closing by the back arrow, which is the only caller of onDialogDismiss.
     */
    public interface OnQRCodePaymentListener {
        void showQrCode(Bitmap bitmap);

        void setDataReceivePayment(String amout, String billId, String orderCode);

        void onConfirmPayment();

        void onDialogDismiss();
    }
}
