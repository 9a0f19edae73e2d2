/*
 * Dialog that lets the user set an order's return date and its deposit payment, then reports both
 * to a listener. onCreate loads the order named by the local id argument and copies its return
 * date and payment string into mReturnDateTime and mMultiplePayment; onCreateDialog builds the
 * view. The date picker and the deposit keypad, InputDepositPaymentActivity, edit those two
 * fields, and setupUI redraws them after each change. btnAllow hands the current values to the
 * listener, while btnDismiss closes without calling it.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.Calendar;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.presentation.utils.DialogUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class SetupReturnDateFragment extends DialogFragment {

    private static final String EXTRA_LOCALID = "LOCAL_ID";
    /**
     * Request code used to recognise the keypad's result in onActivityResult.
     */
    private static final int REQUEST_CODE_DEPOSIT_PAYMENT = 10101;
    //region Declare butter knife
    @BindView(R.id.tvTitle)
    TextView mTitleText;
    @BindView(R.id.viewTime)
    View viewTime;
    @BindView(R.id.btnAllow)
    Button btnAllow;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.btnDismiss)
    View btnDismiss;

    @BindView(R.id.tvDepositMoney)
    TextView tvDepositMoney;
    @BindView(R.id.viewDeposit)
    View viewDeposit;
    //endregion
    Calendar mReturnDateTime;
    /**
     * Local id of the order; stays empty if the argument is missing.
     */
    String mLocalId = "";
    /**
     * Payment string read and rebuilt through DepositPaymentUtil; it starts from the order's
     * multipaymethod and is replaced after each keypad result.
     */
    String mMultiplePayment = "";

    /**
     * Must be set with setListener before the user taps btnAllow, which calls it without a null
     * check.
     */
    OnChangeReturnDateOrDepositPaymentListener listener;

    /**
     * Reads the order from the database on each call, so it reflects the stored order, not the
     * edits held in this dialog.
     */
    private OrderModel getOrderModel() {
        return WorkWithDb.getInstance().getOrderByLocalId(mLocalId);
    }

    public SetupReturnDateFragment() {
    }

    /**
     * Use this to create the dialog; onCreate reads the arguments it sets and would fail with
     * none.
     */
    public static SetupReturnDateFragment newInstance(String localId) {
        SetupReturnDateFragment fragment = new SetupReturnDateFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_LOCALID, localId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setEvent() {
        viewTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked time overwrites mReturnDateTime and the view is refreshed.
                DialogUtils.showDateTimePicker(getActivity(), new DialogUtils.OnDateTimeChange() {
                    @Override
                    public void onDateTimeChange(long millisecondsTime) {
                        mReturnDateTime.setTimeInMillis(millisecondsTime);
                        setupUI();
                    }
                });
            }
        });

        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the values but does not dismiss; closing is left to the listener or
                // btnDismiss.
                listener.onChange(mReturnDateTime.getTimeInMillis(), mMultiplePayment);
            }
        });
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        viewDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the keypad on the wallet of the current deposit; with no deposit, the null
                // id makes the keypad show the wallet list.
                SplitPaymentChildModel model = DepositPaymentUtil.getDepositPaymentCurrentModel(mMultiplePayment);
                Intent intent = InputDepositPaymentActivity.getCallingIntent(getActivity(), model == null ? null : model.getAsset_id());
                startActivityForResult(intent, REQUEST_CODE_DEPOSIT_PAYMENT);
            }
        });
    }

    /**
     * Redraws the return time and the deposit amount, formatted without a currency symbol, or a
     * blank amount when the payment string has no deposit.
     */
    private void setupUI() {
        tvTime.setText(StringDateFormat.formatDateTimeBySetting(mReturnDateTime.getTime()));
        if (DepositPaymentUtil.hasDepositPayment(mMultiplePayment)) {
            DecimalFormat df = GetDataToCommunicate.getFormatCurrencyWithoutSymbol();
            tvDepositMoney.setText("" + df.format(DepositPaymentUtil.getDepositPayment(mMultiplePayment)));
        } else {
            tvDepositMoney.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a saved keypad result changes anything; backing out keeps the previous deposit.
        if (requestCode == REQUEST_CODE_DEPOSIT_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                double money = data.getExtras().getDouble(InputDepositPaymentActivity.EXTRA_MONEY);
                int wallet_id = data.getExtras().getInt(InputDepositPaymentActivity.EXTRA_WALLET_ID);
                // The wallet id comes back as an int and is turned into a string for the lookup,
                // e.g. 7 becomes "7".
                mMultiplePayment = DepositPaymentUtil.editOrAddDepositPay(getOrderModel(), money, WorkWithDb.getInstance().getWalletById("" + wallet_id));
                setupUI();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey(EXTRA_LOCALID)) {
            mLocalId = getArguments().getString(EXTRA_LOCALID);
        }
        OrderModel orderModel = getOrderModel();
        mReturnDateTime = Calendar.getInstance();
        if (orderModel != null) {
            if (!StringDateFormat.dateIsEmpty(orderModel.getReturn_date())) {
                mReturnDateTime = StringDateFormat.convertToCalendarStandardFormat(orderModel.getReturn_date());
            }
            mMultiplePayment = orderModel.getMultipaymethod();
        } else {
            mMultiplePayment = "";
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Binding must run before setupUI and setEvent, which use the bound views; the dialog has
        // no built-in buttons, only those in the layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_fragment_setup_return_date, null, true);
        ButterKnife.bind(this, view);
        setupUI();
        setEvent();
        builder.setView(view);
        return builder.create();
    }

    /**
     * Receives the chosen return time in milliseconds and the payment string, possibly rebuilt
     * with the new deposit.
     */
    public interface OnChangeReturnDateOrDepositPaymentListener {
        void onChange(long millisendsTime, String multiplePayment);
    }

    public void setListener(OnChangeReturnDateOrDepositPaymentListener listener) {
        this.listener = listener;
    }
}
