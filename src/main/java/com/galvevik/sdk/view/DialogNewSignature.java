/*
 * A signature dialog that chooses between a lite and a full layout from the stored "versionLite"
 * preference. It fills amount, currency, holder name and card number from the DataPay given to
 * newInstance, then wires up the pad, Clear and Continue. In the lite layout two hint views hide
 * on the first touch-down and reappear after Clear. Continue passes through a one-second guard
 * before calling the base attemptSendSignature.
 */
package com.galvevik.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.control.LibReaderController;
import com.galvevik.sdk.core.model.DataPay;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.util.MyOnClickListenerView;
import com.galvevik.sdk.util.Utils;

public class DialogNewSignature extends DialogBaseSignature {
    String tag = "DialogNewSignature";

    private long lastClickSignature = 0;
    private boolean versionLite = false;

    private View view1, view2;
    private TextView tvCurrency;
    /**
     * Rejects a null DataPay when the dialog is created; the value is stored as a Serializable
     * argument so it survives recreation.
     */
    public static DialogNewSignature newInstance(DataPay dataPay) throws NullPointerException {
        if (dataPay==null) {
            throw new NullPointerException("DataPay must not null");
        }
        Utils.LOGD("DialogSignature", "newInstance: amount=" + dataPay.getAmount() );
        Bundle args = new Bundle();
        args.putSerializable("mp.it.DATA_PAY_MP", dataPay);
        DialogNewSignature fragment = new DialogNewSignature();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stored in the base field so that initViewCustomStyle can pass it to the status bar
        // helper; the title feature must be requested before content is set.
        dialog =  super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read each time the view is created; the field copy lets initView and the listeners use
        // the same choice.
        boolean isLiteVersion = PrefLibTV.getInstance(context).get("versionLite", Boolean.class, false);
        versionLite = isLiteVersion;
        int layout = isLiteVersion ? R.layout.view_signature_lite : R.layout.view_new_signature;
        final View viewRoot = inflater.inflate(layout, container);
        Bundle b = getArguments();
        // Without arguments initView is never called, so the pad and buttons stay unwired.
        if (b != null) {
            dataPay = (DataPay) b.getSerializable("mp.it.DATA_PAY_MP");
            if (dataPay != null) {
                applicationLabel = dataPay.getLabel();
                amountPay = dataPay.getAmount();
                pan = dataPay.getPan();
                holderName = dataPay.getName();
            }
            Utils.LOGD(tag, "onCreateView: amount=" + amountPay + " dataAmount=" + dataPay.getAmount() );
            initView(viewRoot);
        }

        return viewRoot;
    }


    /**
     * Shows or hides the hint views that ask the customer to sign.
     * @param isShow
     */
    private void showHideViewGuideSign(boolean isShow) {
        // view1 and view2 are found only in lite mode, so callers check versionLite before calling
        // this.
        view1.setVisibility(isShow ? View.VISIBLE : View.GONE);
        view2.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    void initView(View viewRoot) {
        signature = (SignatureView) viewRoot.findViewById(R.id.signatureView1);
        // Only the lite layout has the hint views.
        if (versionLite)  {
            view1 = viewRoot.findViewById(R.id.tv_sign_here);
            view2 = viewRoot.findViewById(R.id.tv_desc_sign);
        }
        vInfo = viewRoot.findViewById(R.id.v_info);
        vRoot = viewRoot.findViewById(R.id.v_root);
        tvAmount = (TextView) viewRoot.findViewById(R.id.amount);
        tvCurrency = viewRoot.findViewById(R.id.tv_currency);
        tvHolderName = (TextView) viewRoot.findViewById(R.id.tv_holder_name);
        tvAppLabelPan = (TextView) viewRoot.findViewById(R.id.tv_applicationlabel_pan);
        // Called after the info views are found, because it colours them.
        initViewCustomStyle();
        // Falls back to " VND", with a leading space, when no custom currency text is set.
        String currencyShow = sdkCustom != null && !TextUtils.isEmpty(sdkCustom.getCurrencyShow()) ? sdkCustom.getCurrencyShow() : " VND";
        tvCurrency.setText(currencyShow);
        tvAmount.setText(Utils.zenMoney(amountPay));
        Utils.LOGD(tag, "initView: -->" + tvAmount.getText().toString());
        // The lite layout shows the raw name and PAN, while the full layout wraps them in
        // formatted label strings.
        if (versionLite) {
            tvHolderName.setText(holderName);
            tvAppLabelPan.setText(pan);
        } else {
            tvHolderName.setText(getString(R.string.CARD_HOLDER_NAME,holderName));
            tvAppLabelPan.setText(getString(R.string.CARD_NUMBER,pan));
        }
        // Only ACTION_DOWN counts as signing; returning false lets SignatureView still receive the
        // event and draw.
        signature.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                isSigned = true;
                // Touch event, hide view guide sign here
                if (versionLite) showHideViewGuideSign(false);
            }
            return false;
        });
        viewRoot.findViewById(R.id.clear).setOnClickListener(view -> {
            // Click Clear event -> clear sign, show view default
            signature.clearSig();
            isSigned = false;
            // Show view guide sign again
            if (versionLite) showHideViewGuideSign(true);
        });
        // On P20L the pad uses RGB_565, the same format processImageSign renders into.
        if (LibReaderController.isP20L()){
            signature.setConfig(Bitmap.Config.RGB_565);
        }
        // Example: a tap at t=5000 ms sends, one at 5800 is ignored (800 is not over 1000), and
        // one at 6100 sends (1100 after 5000). Only accepted taps move lastClickSignature, and its
        // start value of 0 lets the first tap through.
        viewRoot.findViewById(R.id.v_continue).setOnClickListener(new MyOnClickListenerView(view -> {
            Utils.LOGD(tag, "_--------->>>> click--------");
            // ignore repeated clicks within one second
            if (System.currentTimeMillis() - lastClickSignature > 1000){
                lastClickSignature = System.currentTimeMillis();
                attemptSendSignature();
            }
        }));

    }

}
