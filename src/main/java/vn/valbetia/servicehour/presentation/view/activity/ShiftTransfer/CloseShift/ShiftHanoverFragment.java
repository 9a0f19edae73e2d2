/*
 * Lets the user count the cash at shift close and choose who receives the handover, keeping every
 * edit in a ShiftHanoverModel2. onAttach requires the host to implement OnReceiveDataFromActivity.
 * Once the view exists, onViewCreated asks the host for data with position 1. The data arrives
 * through setShiftHanoverModel, which fills the views from the model and the staff list. After
 * that, the watchers and listeners installed by setEvent write user input back into the same
 * model, and callers read it through getShiftHanoverModel.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.modelShiftTransfer.ShiftHanoverModel2;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ShiftHanoverFragment extends BaseFragment {


    @BindView(R.id.tvStartShift)
    TextView tvStartShift;
    @BindView(R.id.tvEndShift)
    TextView tvEndShift;
    @BindView(R.id.edtInFactInBank)
    EditText edtInFactInBank;
    @BindView(R.id.tvDifferenceMoney)
    TextView tvDifferenceMoney;
    @BindView(R.id.rdbInFactInBank)
    RadioButton rdbInFactInBank;
    @BindView(R.id.tvMoneyHanover)
    TextView tvMoneyHanover;
    @BindView(R.id.tvQuantityOrderNotPay)
    TextView tvQuantityOrderNotPay;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.edtOrderNum)
    EditText edtOrderNum;
    @BindView(R.id.spnReceiveTransferAccount)
    Spinner spnReceiveTransferAccount;
    @BindView(R.id.edtNote)
    EditText edtNote;
    @BindView(R.id.tvCashName)
    TextView tvCashName;
    @BindView(R.id.tvGenAmount)
    TextView tvGenAmount;


    /**
     * Set in onAttach and cleared in onDetach, so callbacks through it are valid only while the
     * fragment is attached.
     */
    OnReceiveDataFromActivity mListener;
    /**
     * Stays null until setUpUI loads it; getAccountAdapter iterates it, so that method must not
     * run earlier.
     */
    List<StaffModel> listStaff;

    /**
     * Replaced as a whole by setShiftHanoverModel; the listeners read this field on every event,
     * so they always write into the current model.
     */
    ShiftHanoverModel2 shiftHanoverModel = new ShiftHanoverModel2();

    public ShiftHanoverFragment() {
    }


    public static ShiftHanoverFragment newInstance() {
        return new ShiftHanoverFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the callback interface fails here, at attach time, rather than at the
        // first callback.
        if (context instanceof OnReceiveDataFromActivity) {
            mListener = (OnReceiveDataFromActivity) context;
        } else {
            throw new RuntimeException("must implements");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the model and staff list across configuration changes, while onCreateView still
        // binds a fresh set of views.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shift_hanover, container, false);
        ButterKnife.bind(this, view);

        // Listeners must be attached after ButterKnife.bind, because they are installed on the
        // bound view fields.
        setEvent();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the views already exist when the host responds through
        // setShiftHanoverModel.
        mListener.onCallReceiveData(1);
    }

    /**
     * Builds one label per staff member, in list order, so spinner positions match listStaff
     * indexes. A full name "Name A" with username "user1" becomes "Name A  (user1)", with two
     * spaces. An empty username leaves the name alone. When the fragment is detached,
     * MyApp.getActivity() supplies the context instead.
     */
    private ArrayAdapter<String> getAccountAdapter() {
        ArrayAdapter<String> spinnerStaffArrayAdapter;
        List<String> titles = new ArrayList<>();
        for (StaffModel staffModel1 : listStaff) {
            String title1 = staffModel1.getFullname();
            if (!TextUtils.isEmpty(staffModel1.getUsername())) {
                title1 = title1 + "  (" + staffModel1.getUsername() + ")";
            }

            titles.add(title1);
        }
        String[] title = titles.toArray(new String[titles.size()]);
        if (getActivity() != null) {

            spinnerStaffArrayAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.row_spn_1, title);
            spinnerStaffArrayAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_1);
        } else {
            spinnerStaffArrayAdapter = new ArrayAdapter<String>(MyApp.getActivity(),
                    R.layout.row_spn_1, title);
            spinnerStaffArrayAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_1);
        }
        return spinnerStaffArrayAdapter;
    }

    /**
     * The guard skips an empty or null staff list; otherwise position indexes listStaff, the same
     * order as the adapter labels.
     */
    private void setAccountSelected(int position) {
        if (listStaff != null && listStaff.size() > 0) {

            shiftHanoverModel.setStaffRecevier(listStaff.get(position));
            spnReceiveTransferAccount.setSelection(position);
        }
    }


    private void setEvent() {

        edtInFactInBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reformat the integer part with thousand separators, keeping the decimal part as typed
                edtInFactInBank.removeTextChangedListener(this);
                // The listener was removed just above because setText below would otherwise fire
                // this method again in a loop.
                String value = s.toString();

                String txtDecimal = "";
                String txtCurrency;

                // Splits at the first dot and keeps the dot with the decimal part. For example,
                // "1234.5" gives the integer part "1234" and the decimal part ".5".
                int indexIsDecimal = value.indexOf('.');
                if (indexIsDecimal != -1) {
                    txtCurrency = value.substring(0, indexIsDecimal);
                    txtDecimal = value.substring(indexIsDecimal, value.length());

                    // Drops a second trailing dot (".5." becomes ".5"), but a lone "." is kept so
                    // the user can go on typing decimals.
                    if (txtDecimal.length() > 1) {
                        char lastCharacter = txtDecimal.charAt(txtDecimal.length() - 1);
                        if (lastCharacter == '.') {
                            txtDecimal = txtDecimal.substring(0, txtDecimal.length() - 1);
                        }
                    }


                } else {
                    txtCurrency = value;
                }


                // Strips the commas left by the previous formatting pass before parsing, so
                // "1,234" parses as 1234.
                String valueFormatterTotal = txtCurrency.replaceAll(",", "");

                double amount = GetDataToCommunicate.parseStringToDouble(valueFormatterTotal);

                String result = GetDataToCommunicate.convertDoubleToStringFormatThousand(amount) + txtDecimal;


                edtInFactInBank.setText(result);
                edtInFactInBank.append("");
                // Moves the caret to the end of the reformatted text so typing continues after the
                // last digit.
                edtInFactInBank.setSelection(result.length());
                edtInFactInBank.addTextChangedListener(this);

                // Appends "0" after any decimal part so a trailing dot still parses: "1234" plus
                // "." gives "1234.0", which is 1234.0.
                String tempAmout = valueFormatterTotal + (txtDecimal.length() > 0 ? txtDecimal + "0" : txtDecimal);
                double faceValue = GetDataToCommunicate.parseStringToDouble(tempAmout);

                // Difference is the expected cash (opening asset plus sales) minus the counted
                // cash. Opening 500, sales 1500 and counted 1800 give 200.
                double differentPayMoney = (shiftHanoverModel.getAssetOpenShift() + shiftHanoverModel.getAmountSale()) - faceValue;
                tvDifferenceMoney.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(differentPayMoney));
                shiftHanoverModel.setRealMoneyInKet(faceValue);
                // When the radio is checked, the handover amount is the counted cash; otherwise it
                // is the difference just computed.
                if (rdbInFactInBank.isChecked()) {

                    setMoneyHanover(faceValue);

                } else {

                    setMoneyHanover(differentPayMoney);
                }

            }
        });

        rdbInFactInBank.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (rdbInFactInBank.isChecked()) {
                    // Parses the field text as displayed, including any thousand formatting,
                    // rather than the stripped value used by the watcher.
                    double value = GetDataToCommunicate.parseStringToDouble(edtInFactInBank.getText().toString());


                    setMoneyHanover(value);

                } else {

                    // When unchecked, the handover amount is the expected cash (opening asset plus
                    // sales), not the difference.
                    setMoneyHanover(shiftHanoverModel.getAssetOpenShift() + shiftHanoverModel.getAmountSale());
                }
            }
        });

        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.onClickDetailViewOrderServing();

            }
        });

        edtOrderNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The order count is updated on every keystroke, including the setText call in
                // setUpUI.
                shiftHanoverModel.setNumOrder(GetDataToCommunicate.parseStringToInt(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        spnReceiveTransferAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection also sets the receiving staff member in the model.
                setAccountSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        edtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The model's note always holds the field's full current text.
                shiftHanoverModel.setNote(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Single place that sets the handover amount, so the model value and its label stay in step.
     */
    private void setMoneyHanover(double money) {
        shiftHanoverModel.setHandoverMoney(money);
        tvMoneyHanover.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(money));
    }

    /**
     * Needs bound views and an attached activity (getActivity is used below). The staff list is
     * loaded before the adapter is built, and index 0 becomes the default receiver.
     */
    private void setUpUI() {

        listStaff = WorkWithDb.getInstance().getAllStaff();
        spnReceiveTransferAccount.setAdapter(getAccountAdapter());
        setAccountSelected(0);

        DecimalFormat formatAmount = GetDataToCommunicate.getFormatCurrencyBySetting();
        tvStartShift.setText(formatAmount.format(shiftHanoverModel.getAssetOpenShift()));
        tvEndShift.setText(formatAmount.format(shiftHanoverModel.getAssetCloseShift()));

        double moneyTotal = shiftHanoverModel.getAssetOpenShift() + shiftHanoverModel.getAmountSale();
        // This setText fires the amount watcher from setEvent, which recomputes the difference and
        // the handover amount. The setMoneyHanover call below then overrides the handover amount
        // with the expected total.
        edtInFactInBank.setText(GetDataToCommunicate.convertDoubleToStringFormatThousand(moneyTotal));

        setMoneyHanover(moneyTotal);
        tvQuantityOrderNotPay.setText(shiftHanoverModel.getNumOrderServing() + "");
        edtOrderNum.setText(shiftHanoverModel.getNumOrder() + "");
        tvCashName.setText(getActivity().getResources().getString(R.string.safe2) + " " + shiftHanoverModel.getAssetName());
        tvGenAmount.setText(formatAmount.format(shiftHanoverModel.getAmountSale()));

    }

    public ShiftHanoverModel2 getShiftHanoverModel() {
        return shiftHanoverModel;
    }


    /**
     * Replaces the model and repopulates every view from it, so it must be called only after
     * onCreateView has bound the views.
     */
    public void setShiftHanoverModel(ShiftHanoverModel2 mShiftHanoverModel) {

        this.shiftHanoverModel = mShiftHanoverModel;
        setUpUI();
    }


}
