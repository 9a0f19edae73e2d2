/*
 * A dialog that takes a voucher code, has the voucher repository check it for the current shop,
 * and hands an accepted voucher to a listener. Pressing Done in the field and tapping search both
 * lead to onCheckCodeProcess. That method needs a connection, starts the spinner, and sends the
 * token, shop id and code. The reply goes to validateVoucher, which accepts only a voucher whose
 * status is "valid" (ignoring case), whose optional minimum amount is met by totalPrice, and whose
 * code is not already in listVoucherApply. setData must run before a reply arrives, because
 * validateVoucher reads both values it stores.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.model.voucher_detail.Voucher;
import vn.valbetia.servicehour.data.repository.voucher_detail.DataSourceVoucherDetail;
import vn.valbetia.servicehour.data.repository.voucher_detail.ReposityVoucherDetail;
import vn.valbetia.servicehour.presentation.customview.BaseDialogFragmentNew;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DialogFragmentEnterVoucher extends BaseDialogFragmentNew {
    @BindView(R.id.mv_dialog_fragment_enter_voucher_title)
    MViewTitle mTitle;
    @BindView(R.id.edt_dialog_fragment_enter_voucher_code)
    EditText edtCodeVoucher;
    @BindView(R.id.btn_dialog_fragment_enter_voucher_search)
    Button btnSearch;
    @BindView(R.id.pv_dialog_fragment_enter_voucher_loading)
    ProgressView pvLoading;
    private DialogFragmentEnterVoucherListener mListener;
    /**
     * The order total that a voucher's condition amount is compared with; it stays 0 until setData
     * is called, so any voucher with a positive minimum is refused until then.
     */
    private double  totalPrice = 0;
    /**
     * Vouchers already applied, matched by code ignoring case to stop the same voucher being
     * applied twice; setData stores the caller's list reference directly.
     */
    List<Voucher> listVoucherApply;

    public static DialogFragmentEnterVoucher newInstance() {
        return new DialogFragmentEnterVoucher();
    }

    /**
     * The request parameters are the login token, the shop id read from preferences, and the raw
     * code; the spinner runs only while a request is in flight.
     */
    private void onCheckCodeProcess(String codeVoucher) {
        if (CheckingInternet.checkingInternet(getContext())) {
            pvLoading.start();
            Map<String, String> mParam = new HashMap<>();
            mParam.put("token", GetDataToCommunicate.returnToken(getContext()));
            mParam.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
            mParam.put("code", codeVoucher);
            ReposityVoucherDetail.getInstance().checkValidateVoucher(mParam, new DataSourceVoucherDetail.OnVoucherDetailListener() {
                @Override
                public void onFailed(String message) {
                    // The reply can arrive after the dialog has left its activity; returning early
                    // avoids using a null context, and the spinner is left as it was.
                    if (getContext() == null) return;
                    pvLoading.stop();
                    CustomToast.customToast(getContext().getString(R.string.text_can_not_get_infor_voucher),getContext());
                }

                @Override
                public void onGetSuccess(Voucher mVoucher) {
                    if (getContext() == null) return;
                    pvLoading.stop();
                    // A success callback with a null voucher shows the same message as a failed
                    // request.
                    if(mVoucher!=null)
                    {
                        validateVoucher(mVoucher);
                    }else {
                        CustomToast.customToast(getContext().getString(R.string.text_can_not_get_infor_voucher),getContext());
                    }
                }
            });
        } else {
            // Offline, only a message is shown and the spinner is never started.
            CustomToast.customToast(getContext().getResources().getString(R.string.title_not_connected),getContext());
        }
    }

    private void setControl() {
        // Back presses and touches outside do not close the dialog; it closes through the title's
        // close button, an empty search, or an accepted voucher.
        setCancelable(false);
    }

    private void setEvent() {
        edtCodeVoucher.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                 // Only the Done action is acted on, but every editor action returns true, so each
                 // one is consumed here.
                 if (actionId==EditorInfo.IME_ACTION_DONE){
                     if (TextUtils.isEmpty(edtCodeVoucher.getText().toString()))
                         edtCodeVoucher.setError(getResources().getString(R.string.text_code_do_not_empty));
                         else
                     {
                         onCheckCodeProcess(edtCodeVoucher.getText().toString());
                     }
                 }
                return true;
            }
        });
        mTitle.setEventListener(new MViewTitle.ViewTitleListener() {
            @Override
            public void onButtonCloseClickListener() {
                dismiss();
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field on the search button closes the dialog, whereas Done on an empty
                // field shows an error and keeps it open.
                if (edtCodeVoucher.getText().length() > 0) {
                    onCheckCodeProcess(edtCodeVoucher.getText().toString());
                } else {
                    dismiss();
                }
            }
        });


    }
    /**
     * Example: a condition of "100000" with totalPrice 150000 passes on to the duplicate check,
     * while totalPrice 80000 shows the condition alert; a condition that is not a number makes
     * Double.parseDouble throw NumberFormatException.
     */
    private void validateVoucher(Voucher mVoucher){
        if (mVoucher.getStatus().compareToIgnoreCase("valid")==0)
        {
            if(!TextUtils.isEmpty(mVoucher.getVoucherConditionDetail()))
            {
                if(totalPrice >= Double.parseDouble(mVoucher.getVoucherConditionDetail()))
                {
                    // A code equal to an applied one ignoring case, such as "abc" against "ABC",
                    // stops here with the already-applied message.
                    for (int i = 0; i < listVoucherApply.size(); i++) {
                        if (listVoucherApply.get(i).getCode().compareToIgnoreCase(mVoucher.getCode()) == 0) {
                            CustomToast.customToast(getContext().getString(R.string.text_voucher_had_apply),getContext());
                            return;
                        }
                    }
                    // With no listener set, a valid voucher is neither reported nor does it close
                    // the dialog.
                    if (mListener != null) {
                        mListener.onSearchHadFound(mVoucher);
                        dismiss();
                    }
                }
                else
                {
                    CustomToast.customToast(getContext().getString(R.string.voucher_condition_alert),getContext());
                }
            }else
            {
                // With no condition amount, the total is not checked and only the duplicate test
                // applies.
                for (int i = 0; i < listVoucherApply.size(); i++) {
                    if (listVoucherApply.get(i).getCode().compareToIgnoreCase(mVoucher.getCode()) == 0) {
                        CustomToast.customToast(getContext().getString(R.string.text_voucher_had_apply),getContext());
                        return;
                    }
                }
                if (mListener != null) {
                    mListener.onSearchHadFound(mVoucher);
                    dismiss();
                }
            }
        }else
        {
            // Any status other than "valid", in any case, gets the code-already-used message.
            CustomToast.customToast(getContext().getString(R.string.text_vocher_code_had_used),getContext());
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_enter_voucher, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps rely on the views that ButterKnife bound in onCreateView.
        setControl();
        setEvent();
    }

    public void setDialogEventListener(DialogFragmentEnterVoucherListener mListener) {
        this.mListener = mListener;
    }

    public void setData(double total,List<Voucher> mList) {
        this.totalPrice=total;
        this.listVoucherApply=mList;
    }

    /**
     * Called once with the voucher that passed every check in validateVoucher, just before the
     * dialog dismisses itself.
     */
    public interface DialogFragmentEnterVoucherListener {
        void onSearchHadFound(Voucher voucherMatch);
    }
}
