/*
 * Shows the expanded payment breakdown (tax, shipping fee, note, first and final totals, discount,
 * surcharge, amount paid before and room price) and lets the user pick which value the payment
 * keypad edits. All values are read from a shared PaymentPresenter, and a
 * PaymentShowMoreFragmentPresenter draws discount, surcharge and tax suggestions back through the
 * view callbacks. Taps on a row only call changeFocus on the shared presenter; redrawing and
 * highlighting happen when a PaymentMessageEvent arrives on the EventBus. Note and reason fields
 * are saved either on the IME Done action or once when the soft keyboard hides. A PaymentPresenter
 * must be set through setPaymentPresenter before the view is created, because setControl hands it
 * to the child fragments and every listener calls it.
 */
package vn.valbetia.servicehour.presentation.features.payment.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.presentation.features.payment.adapter.SelectTaxSuggestionAdapter;
import vn.valbetia.servicehour.presentation.features.payment.contract.PaymentShowMoreFragmentView;
import vn.valbetia.servicehour.presentation.features.payment.model.InputKeyboardPaymentCurrentModel;
import vn.valbetia.servicehour.presentation.features.payment.model.PricePercentModel;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentPresenter;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentShowMoreFragmentPresenter;
import vn.valbetia.servicehour.presentation.features.payment.view.widgets.MutiWalletPaymentFragment;
import vn.valbetia.servicehour.presentation.features.payment.view.widgets.PromotionPaymentFragment;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.presentation.view.fragment.DialogSelectSuggestionFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PaymentShowMoreFragment extends BaseFragment implements PaymentShowMoreFragmentView {

    public static final String TAG = PaymentShowMoreFragment.class.getSimpleName();
    /**
     * Views bound by ButterKnife in onCreateView. They are usable only after that bind call, which
     * is why onMessageEvent ignores events while getView() is null.
     */
    @BindView(R.id.btn_discount_suggestion)
    Button btnSuggestionDiscount;
    @BindView(R.id.btn_discount_surcharge_fragment_surcharge_suggestion)
    Button btnSuggestionSurcharge;
    @BindView(R.id.edt_discount_surcharge_fragment_note)
    EditText edtNoteBill;
    @BindView(R.id.edt_discount_reason)
    EditText edtReasonDiscount;
    @BindView(R.id.edt_discount_surcharge_fragment_surcharge_reason)
    EditText edtReasonSurcharge;
    @BindView(R.id.edt_discout_surcharge_fragment_value_ship)
    TextView edtShippingFeePrice;
    @BindView(R.id.edt_discount_surcharge_fragment_tax)
    TextView edtTaxPercent;

    /**
     * Underlines that are recoloured together with their text when focus moves. The
     * discount-price, surcharge-price and shipping-fee underlines are not bound here; they are
     * looked up through getView() on each call.
     */
    @BindView(R.id.line_discount)
    View lineDiscount;
    @BindView(R.id.line_surcharge)
    View lineSurcharge;
    @BindView(R.id.line_tax)
    View lineTax;
    @BindView(R.id.line_price_room)
    View linePriceRoom;

    /**
     * The same list instance is handed to SelectTaxSuggestionAdapter. setTaxSuggestion refills it
     * in place and the item click listener flips select flags on its elements, so the adapter
     * always sees the current data. It stays null until setControl runs.
     */
    List<TaxModel> listTaxs;

    /**
     * Clickable row that moves keypad focus to the room price. The row whose visibility depends on
     * the group total is lnlAreaPriceRoom.
     */
    @BindView(R.id.lnl_area_change_price_room)
    LinearLayout lnlAreaChageRiceRoom;

    @BindView(R.id.lnl_area_change_discount)
    LinearLayout lnlAreaChangeDiscountPercent;
    @BindView(R.id.lnl_area_change_discout_price)
    LinearLayout lnlAreaChangeDiscountPrice;
    @BindView(R.id.lnl_area_change_surcharge)
    LinearLayout lnlAreaChangeSurchargePercent;
    @BindView(R.id.ln_area_change_discount_price)
    LinearLayout lnlAreaChangeSurchargePrice;
    @BindView(R.id.lnl_area_change_tax)
    LinearLayout lnlAreaChangeTax;
    @BindView(R.id.lnl_discount_surcharge_fragment_area_note)
    LinearLayout lnlAreaNote;
    @BindView(R.id.lnl_payment_fragment_area_price_room)
    LinearLayout lnlAreaPriceRoom;
    @BindView(R.id.lnl_discount_surcharge_fragment_area_ship)
    LinearLayout lnlAreaShipFee;
    @BindView(R.id.lnl_area_surcharge)
    LinearLayout lnlAreaSurcharge;
    @BindView(R.id.lnl_discount_surcharge_fragment_area_tax)
    LinearLayout lnlAreaTax;
    @BindView(R.id.lnl_paid_payment_total)
    LinearLayout lnlPaidPaymentTotal;
    /**
     * Set in onAttach only when the host activity implements PaymentComponentCallback; otherwise
     * attaching throws. Cleared in onDetach.
     */
    private PaymentComponentCallback mListener;
    /**
     * Shared presenter injected through setPaymentPresenter. It supplies the number formats, the
     * temp and sync models and the current keypad input, and it receives every edit and focus
     * change. The same instance is passed to the wallet and promotion child fragments.
     */
    PaymentPresenter mPaymentPresenter;
    /**
     * Created lazily by whichever runs first, setControl or onMessageEvent, so an event that
     * arrives before the view exists still finds a presenter.
     */
    PaymentShowMoreFragmentPresenter mPresenter;
    /**
     * Both formats are refreshed from the shared presenter at the start of loadDataView.
     * showDiscountInfo and showSurchargeInfo use them, so those callbacks must not run before
     * loadDataView has set them.
     */
    DecimalFormat numberFormat;
    protected DecimalFormat priceFormat;
    @BindView(R.id.rv_payment_fragment_show_more_tax_suggestion)
    RecyclerView rvListTaxSuggestion;
    SelectTaxSuggestionAdapter selectTaxSuggestionAdapter;
    @BindView(R.id.tv_discount_percent)
    TextView tvDiscountPercent;
    @BindView(R.id.tv_value_discout_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_final_total)
    TextView tvFinalTotal;
    @BindView(R.id.tv_payment_fragment_show_more_first_total)
    TextView tvFirstTotal;
    @BindView(R.id.tv_paid_payment_total)
    TextView tvPaidPaymentTotal;
    @BindView(R.id.tv_payment_fragment_price_room)
    TextView tvPriceRoom;
    @BindView(R.id.edt_discount_surcharge_fragment_textbox_surcharge)
    TextView tvSurchargePercent;
    @BindView(R.id.tv_surcharge_price)
    TextView tvSurchargePrice;
    @BindView(R.id.tv_total_tax)
    TextView tvTotalTax;
    /**
     * True once the current field text has been saved, either by the Done action or by the
     * keyboard-hidden callback. It is reset to false when the keyboard shows again. It stops a
     * keyboard hide that follows Done from saving the same text a second time.
     */
    private Boolean onValueSave = false;
    /**
     * Last note or reason field the user touched. The keyboard-hidden callback saves only this
     * field.
     */
    private View mKeyboardField;
    /**
     * Non-null while a keyboard visibility listener is registered, which limits registration to
     * one per view lifetime.
     */
    private Unregistrar mKeyboardUnregistrar;

    /**
     * Called on every touch of the note or a reason field. Each touch updates the target field,
     * but the listener is registered only on the first touch. Example: the user touches the note,
     * then the discount reason, then closes the keyboard; only editDiscountReason is called, with
     * the reason text.
     */
    private void listenKeyboard(View field) {
        mKeyboardField = field;
        // Returning after the field has been updated keeps later touches from stacking duplicate
        // listeners while still retargeting the save.
        if (mKeyboardUnregistrar != null) {
            return;
        }
        mKeyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // Visible clears the flag so new edits count as unsaved. On the hidden
                // change, the last touched field is saved once and then marked saved.
                if (visible) {
                    onValueSave = false;
                } else if (!onValueSave) {
                    // The check compares view identity with the bound fields. Any other view saves
                    // nothing, but the flag is still set to saved.
                    if (mKeyboardField == edtNoteBill) {
                        mPaymentPresenter.editNote(edtNoteBill.getText().toString());
                    } else if (mKeyboardField == edtReasonDiscount) {
                        mPaymentPresenter.editDiscountReason(edtReasonDiscount.getText().toString());
                    } else if (mKeyboardField == edtReasonSurcharge) {
                        mPaymentPresenter.editSurchargeReason(edtReasonSurcharge.getText().toString());
                    }
                    onValueSave = true;
                }
            }
        });
    }

    /**
     * Unregistering here and nulling the handle lets the next created view register a fresh
     * listener for the current activity instead of returning early in listenKeyboard.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mKeyboardUnregistrar != null) {
            mKeyboardUnregistrar.unregister();
            mKeyboardUnregistrar = null;
        }
    }

    /**
     * The arguments bundle is empty. Callers chain setPaymentPresenter onto the result before the
     * fragment is shown.
     */
    public static PaymentShowMoreFragment newInstance() {
        Bundle args = new Bundle();

        PaymentShowMoreFragment fragment = new PaymentShowMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * View callback that hides the whole surcharge block. showSurchargeInfo makes it visible
     * again.
     */
    @Override
    public void hideSurcharge() {
        lnlAreaSurcharge.setVisibility(View.GONE);
    }

    /**
     * Redraws every section from the shared presenter's temp model, plus the note from the sync
     * model's current order. The formats are fetched first because every later format call and the
     * discount and surcharge callbacks depend on them. Each optional section follows one rule:
     * shown when its amount is above zero, hidden at zero or below. Example: a shipping fee of 0
     * hides the shipping row, and 15000 shows it formatted with priceFormat.
     */
    @SuppressLint("SetTextI18n")
    public void loadDataView() {
        priceFormat = mPaymentPresenter.getPriceFormat();
        numberFormat = mPaymentPresenter.getNumberFormat();
        PricePercentModel taxModel = mPaymentPresenter.getPaymentFieldTempModel().getTax();
        // Sends the transfer's tax list to the screen presenter. setTaxSuggestion is the view
        // callback that loads a tax list into the horizontal suggestion row.
        mPresenter.getListTaxSuggestion(mPaymentPresenter.getPaymentFieldTempModel()
                .getModelPaymentTransfer().getListTaxModel());

        lnlAreaTax.setVisibility(View.VISIBLE);
        // The tax percent is concatenated as is with a percent sign, whereas the discount and
        // surcharge percents go through numberFormat.
        edtTaxPercent.setText(taxModel.getPercent() + "%");
        tvTotalTax.setText("" + priceFormat.format(taxModel.getPrice()));

        double shippingFee = mPaymentPresenter.getPaymentFieldTempModel().getShippingFee();
        if (shippingFee > 0) {
            lnlAreaShipFee.setVisibility(View.VISIBLE);
            edtShippingFeePrice.setText("" + priceFormat.format(shippingFee));
        } else {
            lnlAreaShipFee.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so an order without a note hides the note
        // area and leaves the field's previous text untouched.
        if (!TextUtils.isEmpty(mPaymentPresenter.getPaymentFieldSyncModel().getOrderCurrent().getNote())) {
            lnlAreaNote.setVisibility(View.VISIBLE);
            edtNoteBill.setText(mPaymentPresenter.getPaymentFieldSyncModel().getOrderCurrent().getNote());
        } else {
            lnlAreaNote.setVisibility(View.GONE);
        }
        tvFinalTotal.setText(priceFormat.format(mPaymentPresenter.getPaymentFieldTempModel().getFullTotal()));
        tvFirstTotal.setText(priceFormat.format(mPaymentPresenter.getPaymentFieldTempModel().getNormalTotal()));
        PricePercentModel discountModel = mPaymentPresenter.getPaymentFieldTempModel().getDiscount();
        // Discount and surcharge are handed to the screen presenter instead of being drawn here.
        // showDiscountInfo, showSurchargeInfo and hideSurcharge are the view callbacks that draw
        // them.
        mPresenter.setDiscountValue(discountModel);
        PricePercentModel surchargeModel = mPaymentPresenter.getPaymentFieldTempModel().getSurcharge();
        mPresenter.setSurchargeValue(surchargeModel);

        if (mPaymentPresenter.getPaymentFieldTempModel().getPaidTotalBefore() > 0) {
            lnlPaidPaymentTotal.setVisibility(View.VISIBLE);
            tvPaidPaymentTotal.setText(priceFormat.format(mPaymentPresenter.getPaymentFieldTempModel().getPaidTotalBefore()));
        } else {
            lnlPaidPaymentTotal.setVisibility(View.GONE);
        }

        if (mPaymentPresenter.getPaymentFieldTempModel().getTotalPriceGroupPlus() > 0) {
            lnlAreaPriceRoom.setVisibility(View.VISIBLE);
            tvPriceRoom.setText("" + priceFormat.format(mPaymentPresenter.getPaymentFieldTempModel().getTotalPriceGroupPlus()));
        } else {
            lnlAreaPriceRoom.setVisibility(View.GONE);
        }

    }

    /**
     * Registers on the EventBus here, paired with the unregister in onDetach, so events reach the
     * fragment from attach to detach, even while it has no view.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
        if (activity instanceof PaymentComponentCallback) {
            mListener = (PaymentComponentCallback) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement PaymentComponentCallback");
        }
    }

    /**
     * Order matters: ButterKnife binds the views first, then setControl creates the tax adapter,
     * then setEvent attaches a click listener to that adapter. Swapping the last two would leave
     * selectTaxSuggestionAdapter null inside setEvent.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_fragment_show_more, container, false);
        ButterKnife.bind(this, view);
        setControl();
        setEvent();

        return view;
    }

    /**
     * Undoes onAttach: the EventBus subscription ends and the callback reference is dropped.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        this.mListener = null;
    }

    /**
     * Runs on the main thread because it touches views. It returns early while there is no view,
     * for example before onCreateView or after onDestroyView, since the bound fields would then be
     * unset or stale. The keypad input model is read once from the shared presenter and used by
     * both event types.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentMessageEvent event) {
        if (mPresenter == null) {
            mPresenter = new PaymentShowMoreFragmentPresenter(this);
        }
        if (getView() == null) {
            return;
        }
        InputKeyboardPaymentCurrentModel typeModel = mPaymentPresenter.getInputKeyboardPaymentCurrent();
        switch (event.getType()) {

            // Reload the data and show the text of the field being edited
            case PaymentMessageEvent.EVENT_BUS_INFO_PAYMENT:
                loadDataView();
                // After the full reload, the field being typed into is overwritten with the raw
                // keypad text, so a partial entry such as "1" or "12" replaces the formatted
                // value. Any other type keeps the values just loaded.
                switch (typeModel.getType()) {
                    case InputKeyboardPaymentCurrentModel.INPUT_TYPE_DISCOUNT_PRICE:
                        tvDiscountPrice.setText(typeModel.getText());
                        break;
                    case InputKeyboardPaymentCurrentModel.INPUT_TYPE_SURCHARGE_PRICE:
                        tvSurchargePrice.setText(typeModel.getText());
                        break;
                    case InputKeyboardPaymentCurrentModel.INPUT_TYPE_DISCOUNT_PERCENT:
                        tvDiscountPercent.setText(typeModel.getText());
                        break;
                    case InputKeyboardPaymentCurrentModel.INPUT_TYPE_SURCHARGE_PERCENT:
                        tvSurchargePercent.setText(typeModel.getText());
                        break;
                    case InputKeyboardPaymentCurrentModel.INPUT_TYPE_SHIPPING_PRICE:
                        edtShippingFeePrice.setText(typeModel.getText());
                        break;
                    case InputKeyboardPaymentCurrentModel.INPUT_TYPE_TAX_PERCENT:
                        edtTaxPercent.setText(typeModel.getText());
                        break;
                    case InputKeyboardPaymentCurrentModel.INPUT_TYPE_ROOM_PRICE:
                        tvPriceRoom.setText(typeModel.getText());
                        break;
                }
                break;
            // Highlight the field being edited
            case PaymentMessageEvent.EVENT_BUS_KEYBOARD_PAYMENT_CHANGE_FOCUS:
                // All seven highlights are cleared before one is set, so at most one field looks
                // focused.
                removeForcusDiscountPercent();
                removeForcusDiscountPrice();
                removeForcusSurchargePercent();
                removeForcusSurchargePrice();
                removeForcusPriceRoom();
                removeForcusTax();
                removeForcusShippingFee();
                // Each numeric type code selects one highlight method. Any other code leaves every
                // field cleared, which gives a no-focus state.
                switch (typeModel.getType()) {
                    case 1:
                        setForcusDiscountPrice();
                        break;
                    case 3:
                        setForcusSurchargePrice();
                        break;
                    case 2:
                        setForcusDiscountPercent();
                        break;
                    case 4:
                        setForcusSurchargePercent();
                        break;
                    case 5:
                        setForcusShippingFee();
                        break;
                    case 6:
                        setForcusTax();
                        break;
                    case 7:
                        setForcusPriceRoom();
                        break;
                }
                break;
        }
    }

    /**
     * Each removeForcus method paints a field's text and underline black, and the matching
     * setForcus method paints them with the purple button colour.
     */
    @Override
    public void removeForcusDiscountPercent() {
        tvDiscountPercent.setTextColor(getContext().getResources().getColor(R.color.color_black));
        lineDiscount.setBackgroundColor(getContext().getResources().getColor(R.color.color_black));
    }

    /**
     * The underline is looked up through getView() on each call, so these methods need a live
     * view. onMessageEvent checks for one before calling them.
     */
    @Override
    public void removeForcusDiscountPrice() {
        tvDiscountPrice.setTextColor(getContext().getResources().getColor(R.color.color_black));
        getView().findViewById(R.id.line_discout_price).setBackgroundColor(getContext().getResources().getColor(R.color.color_black));
    }

    @Override
    public void removeForcusPriceRoom() {
        tvPriceRoom.setTextColor(getResources().getColor(R.color.color_black));
        linePriceRoom.setBackgroundColor(getResources().getColor(R.color.color_black));
    }

    @Override
    public void removeForcusShippingFee() {
        edtShippingFeePrice.setTextColor(getResources().getColor(R.color.color_black));
        getView().findViewById(R.id.line_shipping_fee).setBackgroundColor(getResources().getColor(R.color.color_black));
    }

    @Override
    public void removeForcusSurchargePercent() {
        tvSurchargePercent.setTextColor(getContext().getResources().getColor(R.color.color_black));
        lineSurcharge.setBackgroundColor(getResources().getColor(R.color.color_black));
    }

    @Override
    public void removeForcusSurchargePrice() {
        tvSurchargePrice.setTextColor(getContext().getResources().getColor(R.color.color_black));
        getView().findViewById(R.id.line_surcharge_price).setBackgroundColor(getResources().getColor(R.color.color_black));
    }

    @Override
    public void removeForcusTax() {
        edtTaxPercent.setTextColor(getResources().getColor(R.color.color_black));
        lineTax.setBackgroundColor(getResources().getColor(R.color.color_black));
    }

    /**
     * Runs on each view creation. It replaces the wallet child, in dual-screen mode, and the
     * promotion child, each wired to the shared presenter, and builds a new tax list with a new
     * adapter bound to it. Because the list and adapter are created together, listTaxs and the
     * adapter always refer to the same data.
     */
    public void setControl() {
        if (mPresenter == null) {
            mPresenter = new PaymentShowMoreFragmentPresenter(this);
        }
        replaceFragment(R.id.fragment_muti_wallet_payment, MutiWalletPaymentFragment.newInstance()
                .setDualScreen(true)
                .setPaymentPresenter(mPaymentPresenter), MutiWalletPaymentFragment.TAG);
        replaceFragment(R.id.view_promotion, PromotionPaymentFragment.newInstance().setPaymentPresenter(mPaymentPresenter), null);
        listTaxs = new ArrayList<>();
        // Tax suggestions scroll horizontally in layout order, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvListTaxSuggestion.setLayoutManager(layoutManager);
        selectTaxSuggestionAdapter = new SelectTaxSuggestionAdapter(getContext(), listTaxs);
        rvListTaxSuggestion.setAdapter(selectTaxSuggestionAdapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setEvent() {
        // Opens a suggestion dialog; a chosen suggestion becomes the discount reason through the
        // shared presenter. The two accept callbacks do nothing here. The surcharge button differs
        // only in the second argument to setContext and in the edit method it calls.
        btnSuggestionDiscount.setOnClickListener(view -> {
            DialogSelectSuggestionFragment selectSuggestionFragment =
                    DialogSelectSuggestionFragment.newInstance("");
            selectSuggestionFragment.setContext(getActivity(),
                    0,
                    new DialogSelectSuggestionFragment.OnSelectSuggestion() {
                        @Override
                        public void onSelectedSuggestion(String text) {
                            mPaymentPresenter.editDiscountReason(text);
                        }

                        @Override
                        public void onButtonAcceptClick(String time) {
                        }

                        @Override
                        public void onButtonAcceptAndPrintClick(String time) {
                        }
                    });
            selectSuggestionFragment.show(getFragmentManager(), selectSuggestionFragment.getTag());
        });
        btnSuggestionSurcharge.setOnClickListener(view -> {
            DialogSelectSuggestionFragment selectSuggestionFragment =
                    DialogSelectSuggestionFragment.newInstance("");
            selectSuggestionFragment.setContext(getActivity(),
                    1,
                    new DialogSelectSuggestionFragment.OnSelectSuggestion() {
                        @Override
                        public void onSelectedSuggestion(String text) {
                            mPaymentPresenter.editSurchargeReason(text);
                        }

                        @Override
                        public void onButtonAcceptClick(String time) {
                        }

                        @Override
                        public void onButtonAcceptAndPrintClick(String time) {
                        }
                    });
            selectSuggestionFragment.show(getFragmentManager(), selectSuggestionFragment.getTag());
        });
        // Done marks the text saved before saving, so the keyboard-hidden callback that may follow
        // skips a second save. Returning true consumes the action. Unlike the two reason fields,
        // this handler does not call hideKeyBroad.
        edtNoteBill.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onValueSave = true;
                    mPaymentPresenter.editNote(edtNoteBill.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // Touching the field records it as the keyboard-save target. Returning false lets the
        // EditText still handle the touch normally, for focus and cursor placement.
        edtNoteBill.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                listenKeyboard(v);
                return false;
            }
        });

        edtReasonDiscount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // The keyboard is hidden explicitly before the save. The flag is already true by
                // then, so the keyboard-hidden callback does not save again.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onValueSave = true;
                    GetDataToCommunicate.hideKeyBroad(getActivity());
                    mPaymentPresenter.editDiscountReason(edtReasonDiscount.getText().toString());
                    return true;
                }
                return false;
            }
        });

        edtReasonDiscount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                listenKeyboard(v);
                return false;
            }
        });

        edtReasonSurcharge.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onValueSave = true;
                    GetDataToCommunicate.hideKeyBroad(getActivity());
                    mPaymentPresenter.editSurchargeReason(edtReasonSurcharge.getText().toString());
                    return true;
                }
                return false;
            }
        });

        edtReasonSurcharge.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                listenKeyboard(v);
                return false;
            }
        });

        // Clears keypad focus first, then toggles the tapped suggestion's select flag in place,
        // redraws only that row and recomputes tax from the whole list against getTotalForTax. The
        // two branches differ only in the flag value. Tapping a selected item twice returns the
        // list to its earlier state.
        selectTaxSuggestionAdapter.setOnItemClickedListener(position -> {
            mPaymentPresenter.changeFocus(InputKeyboardPaymentCurrentModel.INPUT_TYPE_NON_FOCUS);
            if (listTaxs.get(position).getSelect()) {
                listTaxs.get(position).setSelect(false);
                selectTaxSuggestionAdapter.notifyItemChanged(position);
                mPresenter.countTotalTax(listTaxs, mPaymentPresenter.getTotalForTax());
            } else {
                listTaxs.get(position).setSelect(true);
                selectTaxSuggestionAdapter.notifyItemChanged(position);
                mPresenter.countTotalTax(listTaxs, mPaymentPresenter.getTotalForTax());
            }

        });
        // Row clicks only change focus in the shared presenter. The highlight is drawn later, in
        // onMessageEvent, when a change-focus event is delivered.
        lnlAreaChangeDiscountPercent.setOnClickListener(view -> {
            mPaymentPresenter.changeFocus(InputKeyboardPaymentCurrentModel.INPUT_TYPE_DISCOUNT_PERCENT);
        });
        lnlAreaChangeDiscountPrice.setOnClickListener(view -> {
            mPaymentPresenter.changeFocus(InputKeyboardPaymentCurrentModel.INPUT_TYPE_DISCOUNT_PRICE);
        });
        lnlAreaChangeSurchargePercent.setOnClickListener(view -> {
            mPaymentPresenter.changeFocus(InputKeyboardPaymentCurrentModel.INPUT_TYPE_SURCHARGE_PERCENT);
        });
        lnlAreaChangeSurchargePrice.setOnClickListener(view -> {
            mPaymentPresenter.changeFocus(InputKeyboardPaymentCurrentModel.INPUT_TYPE_SURCHARGE_PRICE);
        });
        lnlAreaChangeTax.setOnClickListener(view -> {
            mPaymentPresenter.changeFocus(InputKeyboardPaymentCurrentModel.INPUT_TYPE_TAX_PERCENT);
        });

        lnlAreaChageRiceRoom.setOnClickListener(view ->
                mPaymentPresenter.changeFocus(InputKeyboardPaymentCurrentModel.INPUT_TYPE_ROOM_PRICE));

        lnlAreaShipFee.setOnClickListener(view ->
                mPaymentPresenter.changeFocus(InputKeyboardPaymentCurrentModel.INPUT_TYPE_SHIPPING_PRICE));
    }

    /**
     * Uses R.color.color_purle_button for both the text and the underline, the counterpart of
     * removeForcusDiscountPercent.
     */
    @Override
    public void setForcusDiscountPercent() {
        tvDiscountPercent.setTextColor(getContext().getResources().getColor(R.color.color_purle_button));
        lineDiscount.setBackgroundColor(getContext().getResources().getColor(R.color.color_purle_button));
    }

    @Override
    public void setForcusDiscountPrice() {
        tvDiscountPrice.setTextColor(getContext().getResources().getColor(R.color.color_purle_button));
        getView().findViewById(R.id.line_discout_price).setBackgroundColor(getContext().getResources().getColor(R.color.color_purle_button));
    }

    @Override
    public void setForcusPriceRoom() {
        tvPriceRoom.setTextColor(getResources().getColor(R.color.color_purle_button));
        linePriceRoom.setBackgroundColor(getResources().getColor(R.color.color_purle_button));
    }

    @Override
    public void setForcusShippingFee() {
        edtShippingFeePrice.setTextColor(getResources().getColor(R.color.color_purle_button));
        getView().findViewById(R.id.line_shipping_fee).setBackgroundColor(getResources().getColor(R.color.color_purle_button));
    }

    @Override
    public void setForcusSurchargePercent() {
        tvSurchargePercent.setTextColor(getContext().getResources().getColor(R.color.color_purle_button));
        lineSurcharge.setBackgroundColor(getResources().getColor(R.color.color_purle_button));
    }

    @Override
    public void setForcusSurchargePrice() {
        tvSurchargePrice.setTextColor(getContext().getResources().getColor(R.color.color_purle_button));
        getView().findViewById(R.id.line_surcharge_price).setBackgroundColor(getResources().getColor(R.color.color_purle_button));
    }

    @Override
    public void setForcusTax() {
        edtTaxPercent.setTextColor(getResources().getColor(R.color.color_purle_button));
        lineTax.setBackgroundColor(getResources().getColor(R.color.color_purle_button));
    }

    /**
     * Returns this so it can be chained onto newInstance(). It must be called before the view is
     * created, because setControl passes this presenter to the child fragments.
     */
    public PaymentShowMoreFragment setPaymentPresenter(PaymentPresenter presenter) {
        this.mPaymentPresenter = presenter;
        return this;
    }

    /**
     * The arguments arrive as (percent, price), but the PricePercentModel constructor takes
     * (price, percent). Example: setTax(10, 5000) builds new PricePercentModel(5000, 10) and
     * passes it to editTax.
     */
    @Override
    public void setTax(double percent, double price) {
        PricePercentModel pricePercentModel = new PricePercentModel(price, percent);
        mPaymentPresenter.editTax(pricePercentModel);
    }

    /**
     * Does nothing while listTaxs is null, that is before setControl, so a list delivered that
     * early is dropped. Otherwise it swaps the contents of the shared list and redraws the whole
     * row.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setTaxSuggestion(List<TaxModel> taxModels) {
        if (listTaxs != null) {
            listTaxs.clear();
            listTaxs.addAll(taxModels);
            selectTaxSuggestionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The percent goes through numberFormat plus a percent sign, and the price through
     * priceFormat. A null or empty reason clears the field, so a reason from earlier data does not
     * stay on screen.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showDiscountInfo(PricePercentModel pricePercentModel) {
        tvDiscountPercent.setText(numberFormat.format(pricePercentModel.getPercent()) + "%");
        tvDiscountPrice.setText("" + priceFormat.format(pricePercentModel.getPrice()));
        if (!TextUtils.isEmpty(pricePercentModel.getReason())) {
            edtReasonDiscount.setText(pricePercentModel.getReason());
        } else {
            edtReasonDiscount.setText("");
        }
    }

    /**
     * Makes the surcharge block visible first, undoing any earlier hideSurcharge, then fills it
     * the same way showDiscountInfo fills the discount fields.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showSurchargeInfo(PricePercentModel pricePercentModel) {
        lnlAreaSurcharge.setVisibility(View.VISIBLE);
        tvSurchargePercent.setText(numberFormat.format(pricePercentModel.getPercent()) + "%");
        tvSurchargePrice.setText("" + priceFormat.format(pricePercentModel.getPrice()));
        if (!TextUtils.isEmpty(pricePercentModel.getReason())) {
            edtReasonSurcharge.setText(pricePercentModel.getReason());
        } else {
            edtReasonSurcharge.setText("");
        }
    }
}
