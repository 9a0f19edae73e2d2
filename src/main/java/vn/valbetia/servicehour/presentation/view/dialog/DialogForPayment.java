/*
 * Builds and runs a modal dialog that edits one adjustment to an order total: a surcharge, a
 * discount or a free-text note. show() inflates the layout, looks up every view into fields, and
 * pre-fills the input from the passed values according to the type. It then wires listeners that
 * keep the shared field totalShow and the read-only total box in step as the user types or
 * switches between money and percent. On confirm, filter() sets percent from the input, and the
 * matching callback of OnDialogForPaymentClickListener receives the reason, percent and amount.
 * setStrTitle, setFragmentManager and setIdCategory only take effect if called before show(),
 * while the view-touching methods need show() to have run first.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.DiscountModel;
import vn.valbetia.servicehour.data.local.model.SurchargeModel;
import vn.valbetia.servicehour.presentation.view.adapter.DialogPaymentAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.fragment.DialogSelectSuggestionFragment;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DialogForPayment implements DialogPaymentAdapter.OnItemDialogPaymentClickListener {
    /**
     * Type codes for show(); the switch there has branches for these three values only, so any
     * other type gets just the shared listeners and no confirm action.
     */
    public static final int TYPE_SURCHARGE = 0;
    public static final int TYPE_DISCOUNT = 1;
    public static final int TYPE_NOTE = 4;
    protected OnDialogForPaymentClickListener onDialogForPaymentClickListener;
    protected Dialog dialog;
    /**
     * Amount of the adjustment in money, shared by the pre-fill code, both text watchers, the
     * money/percent toggle and the confirm handlers; it is not reset at the start of show(), so it
     * persists across calls on the same instance.
     */
    protected float totalShow = 0;
    protected Button btnConfirm, btnCancel;
    public EditText edtReason;
    private RecyclerView mRecyclerView;
    private EditText edtTotal, edtData, edtNote, edtTaxPercent;
    private RadioButton rbMoney, rbPercent;
    private RadioGroup rgMoneyPercent;
    private TextView tvTitle;
    private Context context;
    private FragmentManager fragmentManager;
    private TextInputLayout tipData, tvNote;
    private String sTitle;
    private ImageButton btnSelectSuggestion;
    private LinearLayout lnTax, lnNotTax;
    /**
     * Percent handed to the surcharge and discount callbacks; set by filter() just before
     * confirming, and 0 whenever money mode is checked.
     */
    protected float percent;
    private String reason, noteString;
    private boolean keepChangingText = true;
    /**
     * Category passed to the suggestion picker: show() sets it to 1 for surcharges and to 0 for
     * discounts unless it was already 4 (for example through setIdCategory), and leaves it
     * untouched for notes.
     */
    int idCategory = 0;

    public DialogForPayment(Context context) {
        this.context = context;
    }

    /**
     * tvTitle is only assigned inside show(), so this must be called after show(); use setStrTitle
     * to set the title beforehand.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Switches the already shown dialog to a plain note editor by hiding the suggestion button,
     * tax and non-tax sections, amount box and list; it needs show() to have run because every
     * view field is null until then.
     */
    public void noteHiding(String text) {
        edtNote.setText(text);
        btnSelectSuggestion.setVisibility(View.GONE);
        edtNote.setVisibility(View.VISIBLE);
        lnNotTax.setVisibility(View.GONE);
        lnTax.setVisibility(View.GONE);
        edtTotal.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * total is the base the percentages apply to; for TYPE_NOTE, note must be non-null because it
     * is trimmed, while the surcharge and discount values are ignored. sSugget pre-fills the
     * reason only for surcharges; discounts use discountName instead. taxPercent and taxMoney are
     * not read here.
     */
    public void show(float total, int type, float surPercent, float surMoney, String discountName, float discountPercent, float discountMoney, float taxPercent, float taxMoney, String note, String sSugget) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_payment);
        dialog.setCancelable(true);
        // Back can close the dialog, but a tap outside it cannot.
        dialog.setCanceledOnTouchOutside(false);

        tvTitle = dialog.findViewById(R.id.tv_dialog_payment_title);
        edtTotal = dialog.findViewById(R.id.edt_dialog_payment_total);
        edtData = dialog.findViewById(R.id.edt_dialog_payment_data);
        tipData = dialog.findViewById(R.id.tip_dialog_payment_data);
        edtReason = dialog.findViewById(R.id.edt_dialog_payment_reason);
        edtTaxPercent = dialog.findViewById(R.id.edt_dialog_payment_tax_percent);
        rbMoney = dialog.findViewById(R.id.rb_dialog_payment_money);
        rbPercent = dialog.findViewById(R.id.rb_dialog_payment_percent);
        rgMoneyPercent = dialog.findViewById(R.id.rg_dialog_payment);
        edtNote = dialog.findViewById(R.id.edt_dialog_payment_note);
        tvNote = dialog.findViewById(R.id.tv_dialog_payment_note);
        btnConfirm = dialog.findViewById(R.id.btn_dialog_payment_confirm);
        btnCancel = dialog.findViewById(R.id.btn_dialog_payment_cancel);
        lnNotTax = dialog.findViewById(R.id.ln_dialog_payment_not_tax);
        lnTax = dialog.findViewById(R.id.ln_dialog_payment_tax);
        btnSelectSuggestion = dialog.findViewById(R.id.btn_select_suggestion);
        // Without a FragmentManager the suggestion picker cannot be shown, so the button is
        // hidden; setFragmentManager must therefore come before show().
        if (fragmentManager == null) btnSelectSuggestion.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(sTitle)) {
            tvTitle.setText(sTitle);
        }

        rbMoney.setText(GetDataToCommunicate.getCurrencySymbolBySetting());

        mRecyclerView = dialog.findViewById(R.id.rv_dialog_payment);
        RecyclerView.LayoutManager layoutManager = new HorizontalLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);

        edtData.requestFocus();
        // Focus goes to the amount field and the keyboard is requested open, so the user can type
        // immediately.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        DecimalFormat format = GetDataToCommunicate.getFormatCurrencyBySetting("#.###đ");
        DecimalFormat dfPer = new DecimalFormat("#.###");
        DecimalFormat dfMoney = new DecimalFormat("#.##");

        // The pre-fill below runs before the text watchers and the radio-group listener are
        // attached, so these setText and setChecked calls do not trigger conversions, and
        // totalShow has to be computed by hand.
        switch (type) {
            case TYPE_SURCHARGE:
                idCategory = 1;
                // A positive percent wins over money; for example surPercent 10 with total 250
                // shows "10.0" and sets totalShow to 25. If neither is positive, totalShow keeps
                // its current value, which is 0 on a fresh instance.
                if (surPercent > 0) {
                    edtData.setText("" + surPercent);
                    totalShow = (surPercent * total / 100);
                    rbPercent.setChecked(true);
                    tipData.setHint("%");
                } else if (surMoney > 0) {
                    edtData.setText("" + surMoney);
                    totalShow = surMoney;
                    rbMoney.setChecked(true);
                    tipData.setHint(GetDataToCommunicate.getCurrencySymbolBySetting());
                } else {
                    tipData.setHint("%");
                }
                edtTotal.setText(format.format(totalShow));
                edtReason.setText(sSugget);
                edtData.selectAll();

                List<SurchargeModel> surchargeModels = WorkWithDb.getInstance().getAllSurcharge();

                // Any NullPointerException from building the list is caught and printed, and the
                // dialog still opens, just without a working list.
                try {
                    if (surchargeModels.size() > 0) {
                        DialogPaymentAdapter dialogPaymentAdapter = new DialogPaymentAdapter(context, surchargeModels, TYPE_SURCHARGE, surchargeModels.size());
                        dialogPaymentAdapter.setOnItemDialogPaymentClickListener(this);
                        mRecyclerView.setAdapter(dialogPaymentAdapter);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm handler re-reads the input through filter(); a percent above
                        // 100 shows a toast and returns, leaving the dialog open and the callback
                        // not called.
                        filter(total);
                        if (percent > 100) {
                            CustomToast.customToast(context.getResources().getString(R.string.illegal), context);
                            return;
                        }

                        if (onDialogForPaymentClickListener != null) {
                            onDialogForPaymentClickListener.onDialogForPaymentSurchargeClickListener(edtReason.getText().toString(), percent, totalShow);
                        }
                        if (dialog != null) dialog.dismiss();
                    }
                });
                break;
            case TYPE_DISCOUNT:
                // Preserves category 4 if the caller set it; otherwise discounts use category 0.
                if (idCategory != 4) idCategory = 0;
                if (discountPercent > 0) {
                    edtData.setText("" + discountPercent);
                    totalShow = (discountPercent * total / 100);
                    rbPercent.setChecked(true);
                    tipData.setHint("%");
                } else if (discountMoney > 0) {
                    edtData.setText("" + discountMoney);
                    totalShow = discountMoney;
                    rbMoney.setChecked(true);
                    tipData.setHint(GetDataToCommunicate.getCurrencySymbolBySetting());
                } else {
                    rbPercent.setChecked(true);
                    tipData.setHint("%");
                }

                edtTotal.setText(format.format(totalShow));
                edtReason.setText(discountName);
                edtData.selectAll();

                List<DiscountModel> discountModels = WorkWithDb.getInstance().getAllDiscount();
                try {
                    if (discountModels.size() > 0) {
                        List<DiscountModel> discountModelList = new ArrayList<>();
                        // Only discounts for which compareDate on the end value returns false are
                        // offered in the list. The size check above is on the unfiltered list, so
                        // the adapter can receive an empty filtered list.
                        for (int i = 0; i < discountModels.size(); i++) {
                            if (!GetDataToCommunicate.compareDate(discountModels.get(i).getEnd())) {
                                discountModelList.add(discountModels.get(i));
                            }
                        }
                        DialogPaymentAdapter dialogPaymentAdapter = new DialogPaymentAdapter(context, discountModelList, TYPE_DISCOUNT, discountModelList.size(), "");
                        dialogPaymentAdapter.setOnItemDialogPaymentClickListener(this);
                        mRecyclerView.setAdapter(dialogPaymentAdapter);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reason is captured into a field before filter() and the callback, so
                        // it reflects the text at the moment of confirmation.
                        reason = edtReason.getText().toString();
                        filter(total);
                        if (percent > 100) {
                            CustomToast.customToast(context.getResources().getString(R.string.illegal), context);
                            return;
                        }

                        if (onDialogForPaymentClickListener != null) {
                            onDialogForPaymentClickListener.onDialogForPaymentDiscountClickListener(reason, percent, totalShow);
                        }
                        if (dialog != null) dialog.dismiss();
                    }
                });
                break;
            case TYPE_NOTE:
                edtNote.requestFocus();
                // For notes, the keyboard targets the note field instead of the amount field
                // focused earlier.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                edtNote.setText(note.trim());
                edtNote.selectAll();

                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A note that is empty after trimming shows an inline error and keeps the
                        // dialog open; otherwise the trimmed text is sent and the dialog closes.
                        if (edtNote.getText().toString().trim().equals("")) {
                            edtNote.setError(context.getResources().getString(R.string.error_input_note));
                        } else {
                            noteString = edtNote.getText().toString().trim();
                            if (onDialogForPaymentClickListener != null) {
                                onDialogForPaymentClickListener.onDialogForPaymentNoteClickListener(noteString);
                            }
                            if (dialog != null) dialog.dismiss();
                        }
                    }
                });
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });

        btnSelectSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a suggestion appends it to the current reason after a space instead of
                // replacing it; the two accept callbacks of the picker do nothing here.
                if (fragmentManager != null) {
                    final DialogSelectSuggestionFragment dialogSelectSuggestion = DialogSelectSuggestionFragment.newInstance("");
                    dialogSelectSuggestion.setContext(context, idCategory, new DialogSelectSuggestionFragment.OnSelectSuggestion() {
                        @Override
                        public void onSelectedSuggestion(String suggestion) {
                            edtReason.setText(edtReason.getText().toString() + " " + suggestion);
                        }

                        @Override
                        public void onButtonAcceptClick(String suggestion) {

                        }

                        @Override
                        public void onButtonAcceptAndPrintClick(String suggestion) {

                        }
                    });
                    dialogSelectSuggestion.show(fragmentManager, dialogSelectSuggestion.getTag());
                }
            }
        });

        // Converts the field's content when the unit changes, based on totalShow. To percent:
        // totalShow 30 of total 200 writes "15.0", and a zero total gives a non-finite float. To
        // money: it writes totalShow as is, for example "30.0". Each setText then runs the edtData
        // watcher, which recomputes totalShow from the new text.
        rgMoneyPercent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rb_dialog_payment_percent:
                        Float percentOfTotal = totalShow * 100 / total;
                        edtData.setText("" + percentOfTotal);
                        tipData.setHint("%");
                        edtData.selectAll();
                        break;
                    case R.id.rb_dialog_payment_money:
                        edtData.setText("" + totalShow);
                        String tem = GetDataToCommunicate.getCurrencySymbolBySetting();
                        tipData.setHint(tem);
                        edtData.selectAll();
                }
            }
        });

        edtData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Percent mode scales by total (for example "10" with total 250 gives 25), while
                // money mode takes the number directly. A percent above 100 only shows a toast and
                // keeps the previous totalShow. An empty text skips both, and afterTextChanged
                // below resets the amount to 0.
                if (!s.toString().equals("")) {
                    if (rbPercent.isChecked()) {
                        if (GetDataToCommunicate.parseStringToFloat(s.toString()) <= 100) {
                            totalShow = GetDataToCommunicate.parseStringToFloat(s.toString()) * total / 100;
                        } else {
                            CustomToast.customToast(context.getResources().getString(R.string.illegal), context);
                        }
                    } else {
                        totalShow = GetDataToCommunicate.parseStringToFloat(s.toString());
                    }
                }
                edtTotal.setText(format.format(totalShow));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    totalShow = 0;
                    edtTotal.setText(format.format(totalShow));
                }
            }
        });

        // Returning true consumes the touch, so the default radio behaviour never runs; on
        // release, tapping a checked button flips the group to the other unit, and tapping an
        // unchecked one selects it. Either way the change reaches the radio-group listener above.
        rbMoney.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (rbMoney.isChecked()) {
                        rbPercent.setChecked(true);
                    } else {
                        rbMoney.setChecked(true);
                    }
                }
                return true;
            }
        });

        // Mirror of the money button's handler: on release, a checked percent button flips to
        // money, and an unchecked one becomes checked.
        rbPercent.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (rbPercent.isChecked()) {
                        rbMoney.setChecked(true);
                    } else {
                        rbPercent.setChecked(true);
                    }
                }
                return true;
            }
        });

        // Returns false, so touches on the group itself are not consumed and pass on to normal
        // handling.
        rgMoneyPercent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Tax percent input, fed by typing or by onItemDialogPaymentTaxClickListener: it sets
        // totalShow to that percent of total. Text that Float.parseFloat rejects is printed and
        // leaves totalShow unchanged, and clearing the field resets it to 0.
        edtTaxPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    try {
                        totalShow = Float.parseFloat(s.toString()) * total / 100;
                        edtTotal.setText(format.format(totalShow));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    totalShow = 0;
                    edtTotal.setText(format.format(totalShow));
                }
            }
        });

        // Refreshes the amount box after all wiring, so the note type and the no-value case also
        // show the current totalShow.
        edtTotal.setText(format.format(totalShow));

        dialog.show();
    }

    /**
     * Sets percent from the input only in percent mode; in money mode it is 0, and the amount
     * travels through totalShow instead. The total argument is not used.
     */
    protected void filter(float total) {
        if (rbMoney.isChecked()) {
            percent = 0;
        } else {
            percent = GetDataToCommunicate.parseStringToFloat(edtData.getText().toString());
        }
    }

    /**
     * Stored for show(), which applies it only when it is non-empty.
     */
    public void setStrTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    @Override
    public void onItemDialogPaymentSurchargeClickListener(SurchargeModel sur) {

    }

    @Override
    public void onItemDialogPaymentDiscountClickListener(DiscountModel dis) {

    }

    /**
     * Writing the tapped tax value into edtTaxPercent triggers that field's watcher, which
     * recalculates totalShow; this needs show() to have run first.
     */
    @Override
    public void onItemDialogPaymentTaxClickListener(float tax) {
        edtTaxPercent.setText(tax + "");
    }

    public void setOnDialogForPaymentClickListener(OnDialogForPaymentClickListener onDialogForPaymentClickListener) {
        this.onDialogForPaymentClickListener = onDialogForPaymentClickListener;
    }

    /**
     * Implemented by the caller. Only the surcharge, discount and note methods are called from
     * this class; money is totalShow at confirmation time.
     */
    public interface OnDialogForPaymentClickListener {
        void onDialogForPaymentSurchargeClickListener(String reason, float percent, float money);

        void onDialogForPaymentDiscountClickListener(String reason, float percent, float money);

        void onDialogForPaymentTaxClickListener(float percent, float money);

        void onDialogForPaymentNoteClickListener(String note);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setIdCategory(int idCategory) {
        this.idCategory = idCategory;
    }

    /**
     * Safe to call before show(), since it checks for a null dialog first.
     */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Hides only the reason field; like the other view methods, it needs show() to have run first.
     */
    public void hide() {
        edtReason.setVisibility(View.GONE);
    }
}
