/*
 * A signature dialog with a single layout. It shows the shop name as the title, the amount with a
 * fixed " VND", the holder name, a label-and-PAN line and optional extra info from setMoreInfo. It
 * then wires the pad, Clear and Continue to the base class, which encodes and sends the image. Any
 * touch on the pad counts as signing.
 */
package com.galvevik.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.model.DataPay;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.util.MyOnClickListenerView;
import com.galvevik.sdk.util.Utils;

public class DialogSignature extends DialogBaseSignature {
    String tag = "DialogSignature";
    protected TextView tvMoreInfo;
    protected TextView tvTitle;

    public static DialogSignature newInstance(DataPay dataPay) throws NullPointerException {
        if (dataPay==null) {
            throw new NullPointerException("DataPay must not null");
        }
        Bundle args = new Bundle();
        args.putSerializable("mp.it.DATA_PAY_MP", dataPay);
        DialogSignature fragment = new DialogSignature();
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
        // Kept in a local variable, so the base class's dialog field is not set by this method.
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View viewRoot = inflater.inflate(R.layout.view_signature, container);
        Bundle b = getArguments();
        if (b != null) {
          dataPay = (DataPay)b.getSerializable("mp.it.DATA_PAY_MP");
		if (dataPay != null) {
          	applicationLabel = dataPay.getLabel();
           	amountPay = dataPay.getAmount();
          	pan = dataPay.getPan();
          	holderName = dataPay.getName();
		}
            // Runs only when arguments exist, leaving the pad and buttons unwired otherwise.
            initView(viewRoot);
        }
        return viewRoot;
    }
    void initView(View viewRoot) {
        signature = (SignatureView) viewRoot.findViewById(R.id.signatureView1);
        vInfo = viewRoot.findViewById(R.id.v_info);
        tvTitle = (TextView) viewRoot.findViewById(R.id.tv_title);
        tvTitle.setText(PrefLibTV.getShopName(context));
        tvAmount = (TextView) viewRoot.findViewById(R.id.amount);
        tvHolderName = (TextView) viewRoot.findViewById(R.id.tv_holder_name);
        tvAppLabelPan = (TextView) viewRoot.findViewById(R.id.tv_applicationlabel_pan);
        // Called after the info views are found; tvMoreInfo is looked up afterwards and is not
        // styled.
        initViewCustomStyle();
        tvMoreInfo = (TextView) viewRoot.findViewById(R.id.tv_more_info);
        tvAmount.setText(Utils.zenMoney(amountPay) + " VND");
        tvHolderName.setText(holderName);
        // Separator between label and PAN. Example with label "VISA": without extra info the text
        // is "VISA", a line break, then the PAN; with extra info it is "VISA - " followed by the
        // PAN; an empty label drops the dash.
        String tmp = "\n";
        // moreInfo must be set before the view is created, or it is hidden.
        if (TextUtils.isEmpty(moreInfo)){
            tvMoreInfo.setVisibility(View.GONE);
        }else {
            tvMoreInfo.setVisibility(View.VISIBLE);
            tvMoreInfo.setText(moreInfo);
            tmp = TextUtils.isEmpty(applicationLabel) ? "" : " - ";
        }
        tvAppLabelPan.setText(applicationLabel + tmp + pan);
        // Every touch action, not only the first press, marks the pad as signed; returning false
        // lets the pad still draw.
        signature.setOnTouchListener((view, motionEvent) -> {
            isSigned = true;
            return false;
        });
        viewRoot.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                signature.clearSig();
                isSigned = false;

            }
        });
        // Unlike the other signature dialog, taps go straight to attemptSendSignature with no
        // one-second guard here.
        viewRoot.findViewById(R.id.v_continue).setOnClickListener(new MyOnClickListenerView(view -> {
            Utils.LOGD(tag, "_--------->>>> click--------");
            attemptSendSignature();
        }));

    }

}
