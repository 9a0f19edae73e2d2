/*
 * Shows one editable row per split payment, each with a wallet spinner, an amount field and pay,
 * remove and refresh controls, and reports those actions to a listener. Each row's TextWatcher
 * acts only for the row last focused or touched: it reformats the typed amount with thousands
 * commas, caps it at what the host SplitBillActivity leaves unassigned, stores it as that row's
 * pay and works out the cursor. The focused row, its last seen text and that cursor index are
 * adapter fields shared by all rows, so a rebind can restore focus and cursor. onBind turns the
 * watcher off while filling a row.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

/**
 * Items come from a caller-supplied list held by reference; a row's position also serves as its
 * view type and item id.
 */
public class SplitPaymentAdapter extends RecyclerView.Adapter<SplitPaymentAdapter.SplitPaymentItemViewHolder> {

    /**
     * Static, so one lock is shared by every adapter instance; it guards swaps of the list and the
     * listener calls from the pay and remove buttons.
     */
    private static final Object LOCK = new Object();

    private List<SplitPaymentModel> splitPaymentModels;
    private Context context;
    private OnItemSplitPaymentListener listener;
    /**
     * Row whose amount field was last focused or touched; only that row's watcher reacts to
     * typing, and onBind gives that row focus back.
     */
    private int currentEdittextClickedPosition = 0;
    /**
     * Cursor index computed by the watcher after reformatting; applied when the formatted text is
     * unchanged or when the focused row is bound again.
     */
    private int currentSelection = 0;
    /**
     * Text of the focused field as last seen, taken on focus or touch and after each accepted
     * edit; a shorter new text counts as a backspace.
     */
    private String currentString = "";
    private double remainTotal = 0;

    public SplitPaymentAdapter(Context context, List<SplitPaymentModel> splitPaymentModels) {
        this.context = context;
        this.splitPaymentModels = splitPaymentModels;
    }

    /**
     * US grouping with at most two decimals and none forced, e.g. 7693.456 -> "7,693.46" and
     * 1234.5 -> "1,234.5".
     */
    protected String formatPrice(double decimal) {
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        return formatter.format(decimal);
    }

    @Override
    public int getItemCount() {
        synchronized (LOCK) {
            return splitPaymentModels == null ? 0 : splitPaymentModels.size();
        }
    }

    /**
     * Returns the text with every comma removed so it can be parsed, e.g. "7,693.5" -> "7693.5".
     */
    protected String removeComma(String currency) {
        if (currency.endsWith(".")) {
            currency.replace(".", "");
        }
        return currency.replace(",", "");
    }

    public void setCurrentEdittextClickedPosition(int currentEdittextClickedPosition) {
        this.currentEdittextClickedPosition = currentEdittextClickedPosition;
    }

    public void setListener(OnItemSplitPaymentListener listener) {
        this.listener = listener;
    }

    public void setRemainTotal(double remainTotal) {
        synchronized (LOCK) {
            this.remainTotal = remainTotal;
        }
    }

    /**
     * Swaps the list under the lock, then redraws every row; notifyDataSetChanged runs outside the
     * lock and, as RecyclerView requires, on the main thread.
     */
    public void setSplitPaymentModels(List<SplitPaymentModel> splitPaymentModels) {
        synchronized (LOCK) {
            this.splitPaymentModels = splitPaymentModels;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SplitPaymentItemViewHolder holder, int position) {
        holder.onBind(splitPaymentModels.get(position), position);
    }

    @Override
    public SplitPaymentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SplitPaymentItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_split_payment, parent, false));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView only reuses a holder for the
        // position it was made for.
        return position;
    }

    public class SplitPaymentItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.spn_wallet)
        Spinner spnWallet;
        @BindView(R.id.edt_total)
        EditText edtTotal;
        @BindView(R.id.btn_payment)
        Button btnPayment;
        @BindView(R.id.iv_remove)
        ImageView ivRemove;
        @BindView(R.id.iv_refresh)
        ImageView ivRefresh;
        @BindView(R.id.iv_payment_done)
        ImageView ivDone;
        @BindView(R.id.iv_changed)
        ImageView ivChanged;

        private List<CardModel> cardModelList;
        private WalletSpinnerAdapter walletSpinnerAdapter;
        private AmountEditTextListener amountEditTextListener;


        /**
         * The watcher is attached once here; onBind only switches it off and on and updates its
         * position, so a row never gains extra watchers.
         */
        public SplitPaymentItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            amountEditTextListener = new AmountEditTextListener();
            edtTotal.addTextChangedListener(amountEditTextListener);
        }

        /**
         * Lives as long as its row; isActive is false while onBind fills the field, so text set by
         * code is not treated as typing.
         */
        public class AmountEditTextListener implements TextWatcher {
            boolean isActive;
            int position;
            boolean isBackspace = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Acts only for typing in the focused row, and only when the text differs from the
                // last seen text.
                if (isActive && currentEdittextClickedPosition == position && !s.toString().equals(currentString)) {

                    if (s.toString().length() < currentString.length()) {
                        isBackspace = true;
                    } else {
                        isBackspace = false;
                    }

                    edtTotal.removeTextChangedListener(this);// tranh gọi TextChang 2 lần
                    // Marks the row as edited by hand; onBind shows this flag as the changed icon
                    // and border.
                    splitPaymentModels.get(position).setChanged(true);

                    String number = s.toString();

                    // Check last key is decimal
                    // VD: 7,693. -> false, 7,693.11 -> true
                    boolean isDecimal = ((number.endsWith(".") && isBackspace) || !number.endsWith("."))
                            && !(number.endsWith("0") && number.contains(".") && number.length() - number.indexOf(".") <= 3);

                    // A trailing "." is kept as typed so decimals can follow, as is a trailing "0"
                    // among the first two decimals. If the "." is still there after a backspace,
                    // the text is rebuilt from its parsed value.
                    if (isDecimal) {
                        // Add commas
                        number = formatPrice(GetDataToCommunicate.parseStringToDouble(removeComma(s.toString())));
                    }

                    // Value of the text after reformatting, e.g. "1,2345" -> "12,345" -> 12345.0.
                    // The remain below is the most this row may take: the activity's total minus
                    // the sum of changed payments, with this row's stored pay added back; total
                    // 100 with changed rows summing 70, 30 of them this row's, gives 60. The
                    // context must be a SplitBillActivity or the cast throws.
                    double currentNumber = GetDataToCommunicate.parseStringToDouble(removeComma(number));

                    // Total current split position
                    double remain = ((SplitBillActivity) context).getTotalChange() - ((SplitBillActivity) context).sumChangedPayment() + splitPaymentModels.get(position).getSplitPaymentChildModel().getPay();

                    // Nothing is left and the field held zero: the text is reset to "0" and the
                    // listener reattached before leaving, with no pay stored and the last seen
                    // text unchanged.
                    if (remain == 0 && GetDataToCommunicate.parseStringToDouble(removeComma(currentString)) == 0) {
                        // Truong hop 0,000 -> phai bo het 00 -> 0
                        edtTotal.setText("" + Math.round(remain));
                        edtTotal.addTextChangedListener(this);
                        return;
                    }

                    // Caps the entry at what is left, e.g. typing 80 with 60 left shows "60".
                    if (currentNumber > remain) {
                        number = formatPrice(remain);
                    }

                    // Length change caused by reformatting; the cursor read below is still its
                    // place in the raw typed text, before setText replaces it. E.g. "999" plus one
                    // digit becomes "9,999", diff 2, so the cursor moves one extra place past the
                    // new comma; "1,000" minus one digit becomes "100", diff -2, so it moves one
                    // place back.
                    int diff = number.length() - currentString.length();

                    // String length increase
                    if (diff > 0) {
                        // Truong hop dac biet
                        if (diff >= 2) {
                            // TH1 xoá dấu phẩy phía trước sau đó bấm số
                            currentSelection = edtTotal.getSelectionStart() + 1;

                        } else {
                            // Truong hop binh thuong
                            currentSelection = edtTotal.getSelectionStart();
                        }
                    } else { // String length decrease
                        if (diff <= -2) {
                            // Truong hop dac biet
                            // TH1 xoá dấu phẩy sau đó bấm xoá
                            currentSelection = edtTotal.getSelectionStart() - 1;

                        } else {

                            // Truong hop binh thuong
                            currentSelection = edtTotal.getSelectionStart();
                        }
                    }

                    // The listener is detached, so this setText does not re-enter the watcher.
                    edtTotal.setText(number);

                    // check de disable/ enable button thanh toan
                    if (currentNumber == 0) {
                        // A zero amount cannot be paid: the button is disabled and dimmed, as
                        // onBind does for a zero pay.
                        btnPayment.setEnabled(false);
                        btnPayment.setAlpha(0.3f);
                    } else {
                        btnPayment.setEnabled(true);
                        btnPayment.setAlpha(1.0f);
                    }

                    // Set data for sale payment
                    splitPaymentModels.get(position).getSplitPaymentChildModel().setPay(GetDataToCommunicate.parseStringToDouble(removeComma(number)));

                    // The formatted text equals the last seen text, as when an over-limit entry is
                    // capped back to the same value: only the cursor is restored, clamped to the
                    // text length because setSelection rejects an index past the end.
                    if (currentString.equalsIgnoreCase(number)) {
                        if (edtTotal.getText().toString().length() < currentSelection) {
                            currentSelection = edtTotal.getText().toString().length();
                        }

                        edtTotal.setSelection(currentSelection);
                    } else {
                        // The host gets the new comma-free amount unless the text ends in ".",
                        // where decimals are still to come and the cursor goes to the end instead.
                        // The computed cursor is not applied here; onBind applies it when this row
                        // is next bound.
                        currentString = number;
                        if (listener != null && !number.endsWith(".")) {
                            listener.onAmountChange(removeComma(number), position);
                        } else if (number.endsWith(".")) {
                            edtTotal.setSelection(number.length());
                        }
                    }
                    // Reattached on every path that detached it, so later typing is still seen.
                    edtTotal.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            public void setActive(boolean active) {
                isActive = active;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }

        /**
         * Fills one row from its model and rewires its controls; runs on every bind, so each
         * handler captures this bind's model and position.
         */
        public void onBind(SplitPaymentModel splitPaymentModel, int position) {
            if (GetDataToCommunicate.isFormatCurrencyOdd()) { //Nếu có chọn số lẻ mới cho phép nhập dấu chấm
                edtTotal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                edtTotal.setInputType(InputType.TYPE_CLASS_NUMBER); // chi cho nhập số
            }

            // Inactive TextWatcher khi set text
            amountEditTextListener.setActive(false);

            // Set index position
            amountEditTextListener.setPosition(position);

            // Init SpinnerAdapter
            cardModelList = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
            // The spinner gets a fresh adapter on every bind, over the wallets just read from the
            // database for the current shop, with the model's asset id preselected.
            walletSpinnerAdapter = new WalletSpinnerAdapter(context, cardModelList);
            spnWallet.setAdapter(walletSpinnerAdapter);
            walletSpinnerAdapter.setSelectedWallet(splitPaymentModel.getSplitPaymentChildModel().getAsset_id());

            // Init Total Money
            if (RoundNumber.roundNumber(splitPaymentModel.getSplitPaymentChildModel().getPay())) {
                // Whole-number display when RoundNumber.roundNumber accepts the pay, otherwise two
                // decimals; both get thousands commas.
                long value = Math.round(splitPaymentModel.getSplitPaymentChildModel().getPay());
                edtTotal.setText("" + formatPrice((double) value));
            } else {
                String value = formatPrice(GetDataToCommunicate.round2digits(splitPaymentModel.getSplitPaymentChildModel().getPay()));
                edtTotal.setText("" + value);
            }

            // Only the focused row takes focus and gets the watcher's cursor back; setSelection
            // throws if that index is beyond this row's text, and the catch keeps the bind going.
            if (position == currentEdittextClickedPosition) {
                //highlight the edittext and restore the cursor position
                try {
                    edtTotal.requestFocus();
                    edtTotal.setSelection(currentSelection);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            //Hightlight click edittext
            try {
                edtTotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Gaining focus makes this the row the watcher serves and snapshots its
                        // text as the baseline for the next edit.
                        if (hasFocus) {
                            currentEdittextClickedPosition = position;
                            currentString = edtTotal.getText().toString();
                        }
                    }
                });
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            edtTotal.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    currentEdittextClickedPosition = position;
                    currentString = edtTotal.getText().toString();
                    // Returning false leaves the touch to the EditText, so cursor placement and
                    // the keyboard still work.
                    return false;
                }
            });

            ivRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Reports the position captured at bind time, whereas the pay and remove
                        // buttons ask for the holder's current adapter position.
                        listener.onRefreshPriceClick(splitPaymentModel, position);
                    }
                }
            });

            // Set Selection Spinner Payment
            spnWallet.setSelection(walletSpinnerAdapter.getCurrentSelected());
            spnWallet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Copies the chosen wallet's id, name and currency into the payment and
                    // records the index in the spinner adapter.
                    splitPaymentModel.getSplitPaymentChildModel().setAsset_id(((CardModel) adapterView.getItemAtPosition(i)).getWallet_id());
                    splitPaymentModel.getSplitPaymentChildModel().setAsset_name(((CardModel) adapterView.getItemAtPosition(i)).getName());
                    splitPaymentModel.getSplitPaymentChildModel().setAsset_currency(((CardModel) adapterView.getItemAtPosition(i)).getAsset_currency());
                    walletSpinnerAdapter.setCurrentSelected(i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Button payment
            btnPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    synchronized (LOCK) {
                        if (listener != null) {
                            listener.onPaymentClick(splitPaymentModel, getAdapterPosition());
                        }
                    }
                }
            });

            // Button remove
            ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    synchronized (LOCK) {
                        if (listener != null) {
                            listener.onRemoveClick(splitPaymentModel, getAdapterPosition());
                        }
                    }
                }
            });

            // Setup UI
            if (splitPaymentModel.isDone()) {
                // A finished payment is read-only: its field is disabled and the pay button
                // replaced by the done icon.
                btnPayment.setVisibility(View.GONE);
                ivDone.setVisibility(View.VISIBLE);
                ivChanged.setVisibility(View.GONE);
                btnPayment.setAlpha(0.3f);
                edtTotal.setEnabled(false);
            } else {
                btnPayment.setVisibility(View.VISIBLE);
                ivDone.setVisibility(View.GONE);
                btnPayment.setAlpha(1.0f);
                edtTotal.setEnabled(true);

                if (splitPaymentModel.isChanged()) {
                    ivChanged.setVisibility(View.VISIBLE);
                } else {
                    ivChanged.setVisibility(View.GONE);
                }

                // An unfinished row can be paid only with a nonzero amount.
                if (splitPaymentModel.getSplitPaymentChildModel().getPay() == 0) {
                    btnPayment.setEnabled(false);
                    btnPayment.setAlpha(0.3f);
                } else {
                    btnPayment.setEnabled(true);
                    btnPayment.setAlpha(1.0f);
                }

                if (splitPaymentModel.isChanged()) {
                    edtTotal.setBackgroundResource(R.drawable.bg_round_border_edittext_changed);
                } else {
                    edtTotal.setBackgroundResource(R.drawable.bg_round_border_edittext);
                }
            }

            // Switched on last, so none of the setText calls above reach the watcher as typing.
            amountEditTextListener.setActive(true);
        }
    }

    /**
     * Implemented by the host; onAmountChange gets the amount without commas, together with the
     * row's position.
     */
    public interface OnItemSplitPaymentListener {
        void onRemoveClick(SplitPaymentModel model, int position);

        void onPaymentClick(SplitPaymentModel model, int position);

        void onRefreshPriceClick(SplitPaymentModel model, int position);

        void onAmountChange(String amount, int position);
    }
}
