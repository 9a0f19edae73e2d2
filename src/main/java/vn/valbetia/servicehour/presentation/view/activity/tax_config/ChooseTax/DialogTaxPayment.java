/*
 * Dialog that takes a tax percent, applies it to a base total and shows the resulting tax amount.
 * show() must run first, because setUI reads total, taxPercent, taxPrice and listTaxModel when the
 * view is created. Typing a percent recomputes totalShow as percent × total / 100 into edtTotal.
 * Tapping tax rows writes their summed percent into the same field, which triggers that
 * recomputation. On confirm, percent is derived back from totalShow and total, both are sent to
 * the listener, and the dialog closes.
 */
package vn.valbetia.servicehour.presentation.view.activity.tax_config.ChooseTax;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DialogTaxPayment extends DialogFragment{
    @BindView(R.id.tv_dialog_payment_title)
    TextView tvTitle;
    @BindView(R.id.edt_dialog_payment_total)
    EditText edtTotal;
    @BindView(R.id.edt_dialog_payment_tax_percent)
    EditText edtTaxPercent;
    @BindView(R.id.rv_dialog_payment)
    RecyclerView rvTax;
    @BindView(R.id.btn_dialog_payment_confirm)
    protected Button btnConfirm;
    @BindView(R.id.btn_dialog_payment_cancel)
    protected Button btnCancel;
    /**
     * Tax amount currently shown in edtTotal; every display path writes this field first.
     */
    protected double totalShow;
    /**
     * Base amount that the percent applies to, set only through show().
     */
    protected double total;
    double taxPercent;
    protected double taxPrice;
    /**
     * Result of filter(), filled in only when confirm is pressed.
     */
    protected double percent;
    ChooseTaxAdapter adapterTax;
    protected OnDialogTaxListener onDialogTaxListener;
    /**
     * One formatter is used for both the initial and the live amount display.
     */
    final DecimalFormat format = GetDataToCommunicate.getFormatCurrencyBySetting("#.###đ");
    ListTaxModel listTaxModel;
    public DialogTaxPayment() {

    }

    public static DialogTaxPayment newInstance() {
        return new DialogTaxPayment();
    }

    private void setUI() {
        edtTaxPercent.requestFocus();

        // An earlier percent is prefilled only when taxPrice is positive. For example, total
        // 200000 with taxPercent 10 gives totalShow 20000. The amount is computed here by hand
        // because the text watcher is not attached until setEvent.
        if (taxPrice > 0) {
            edtTaxPercent.setText(taxPercent + "");
            totalShow = total * taxPercent / 100;
            edtTotal.setText(format.format(totalShow));
        }

        edtTaxPercent.selectAll();

        // A null list argument is replaced by a new ListTaxModel before its list is read, here and
        // in the percent-field click handler.
        if (listTaxModel == null){
            listTaxModel = new ListTaxModel();
        }

        // The tax row strip appears only when at least one tax exists; otherwise it is removed
        // from the layout.
        if (listTaxModel.getTaxModelList().size() > 0){
            rvTax.setVisibility(View.VISIBLE);
            rvTax.setLayoutManager(new HorizontalLayoutManager(getActivity()));
            adapterTax = new ChooseTaxAdapter(getActivity(), listTaxModel.getTaxModelList());
            adapterTax.setOnItemTaxDialogClickListener(new ChooseTaxAdapter.OnItemTaxDialogClickListener() {
                @Override
                public void onItemDialogTaxClickListener(double totalTax) {
                    // Setting the text fires the watcher added in setEvent, so the amount updates
                    // along with the percent.
                    edtTaxPercent.setText(totalTax +"");
                }
            });
            rvTax.setAdapter(adapterTax);
        }else {
            rvTax.setVisibility(View.GONE);
        }
        // Runs in every case, so with no prior tax the amount field shows the formatted initial
        // zero.
        edtTotal.setText(format.format(totalShow));
    }

    protected void filter(double total) {
        // A zero base gives 0 instead of dividing by zero. Otherwise, totalShow 20000 over total
        // 200000 gives 10.
        if (total == 0)
            percent = 0;
        else
            percent = totalShow * 100 / total;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tax_payment, container);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background leaves only the dialog layout itself visible.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setUI();
        setEvent();


    }

    protected void setEvent() {

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported percent is recomputed from the amount and total, not read from the
                // text field.
                filter(total);
                if (onDialogTaxListener != null) {
                    onDialogTaxListener.onDialogTaxClickListener(percent, totalShow);
                }

                // dismiss() is called only while the dialog is shown.
                if (isVisible()) {
                    dismiss();
                }
            }
        });

        edtTaxPercent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the percent field marks every tax as not applied and redraws the rows,
                // so no row stays highlighted while a value is typed by hand. This edits the
                // caller's models in place.
                for (TaxModel model : listTaxModel.getTaxModelList()){
                    model.setAutoApply(0);
                }
                if (adapterTax != null){
                    adapterTax.setmListModel(listTaxModel.getTaxModelList());
                }
            }
        });

        edtTaxPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is left to afterTextChanged. Text that does not parse, such as a lone
                // ".", keeps the previous amount and display.
                if (!s.toString().equals("")) {
                    try {
                        totalShow = Double.parseDouble(s.toString()) * total / 100;
                    } catch (NumberFormatException e) {
                        return;
                    }
                    edtTotal.setText(format.format(totalShow));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field resets the amount to zero instead of keeping the last value.
                if (s.length() == 0) {
                    totalShow = 0;
                    edtTotal.setText(format.format(totalShow));
                }
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnDialogTaxListener(OnDialogTaxListener onDialogTaxListener) {
        this.onDialogTaxListener = onDialogTaxListener;
    }

    /**
     * The values are stored before the fragment is shown, so they are in place when onViewCreated
     * calls setUI.
     */
    public void show(FragmentManager fragmentManager, double total, double taxPercent, double taxPrice, ListTaxModel listTaxModel) {
        this.total = total;
        this.taxPercent = taxPercent;
        this.taxPrice = taxPrice;
        this.listTaxModel = listTaxModel;
        show(fragmentManager, null);
    }

    public interface OnDialogTaxListener {
        void onDialogTaxClickListener(double percent, double totalShow);
    }
}
