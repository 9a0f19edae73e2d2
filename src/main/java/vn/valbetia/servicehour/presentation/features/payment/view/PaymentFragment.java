/*
 * Shows the bill summary for the payment screen: discount, tax, shipping fee, surcharge, note,
 * room price, earlier payments, subtotal, change and final total. onAttach requires the host
 * activity to implement PaymentComponentCallback. onCreateView binds the views, adds child
 * fragments that share the same PaymentPresenter, sets a default price format and wires the
 * listeners. The figures are filled only when an EVENT_BUS_INFO_PAYMENT event arrives, which runs
 * loadPaymentInfo against the presenter's temp model; that method may also recompute the tax and
 * write sub-logs. setPaymentPresenter and setDualScreen must be called before the view is created,
 * because initView hands both values to the children.
 */
package vn.valbetia.servicehour.presentation.features.payment.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.features.payment.model.PricePercentModel;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentPresenter;
import vn.valbetia.servicehour.presentation.features.payment.view.widgets.CustomerInfoFragment;
import vn.valbetia.servicehour.presentation.features.payment.view.widgets.MutiWalletPaymentFragment;
import vn.valbetia.servicehour.presentation.features.payment.view.widgets.PromotionPaymentFragment;
import vn.valbetia.servicehour.presentation.features.payment.view.widgets.SuggestMoneyFragment;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PaymentFragment extends BaseFragment {
    public static final int KEY_GET_VOUCHER = 1000;
    public static final int KEY_ADD_METHOD = 1001;

    /**
     * Set first in setControl from the stored setting, then replaced by the presenter's format
     * each time loadPaymentInfo runs.
     */
    protected DecimalFormat priceFormat;

    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    /**
     * Passed to every child fragment in initView, so it must be set before onCreateView; a later
     * change does not reach the children.
     */
    private PaymentPresenter mPaymentPresenter;


    /**
     * The host activity, assigned in onAttach and cleared in onDetach; the row and print click
     * handlers call into it.
     */
    private PaymentComponentCallback mListener;


    @BindView(R.id.btn_payment)
    Button btnPaymentBill;


    @BindView(R.id.btn_print_bill)
    Button btnPrintBill;

    @BindView(R.id.tv_payment_fragment_total)
    TextView tvFinalTotal;

    @BindView(R.id.tv_paid_payment_total)
    TextView tvPaidPaymentTotal;

    @BindView(R.id.tv_payment_fragment_provisional)
    TextView tvProvisional;

    @BindView(R.id.tv_payment_fragment_change)
    TextView tvChange;

    @BindView(R.id.tv_payment_fragment_title_discount)
    TextView tvTitleDiscount;

    @BindView(R.id.tv_payment_fragment_discount)
    TextView tvDiscount;

    @BindView(R.id.tv_payment_fragment_title_tax)
    TextView tvTitleTax;

    @BindView(R.id.tv_payment_fragment_tax)
    TextView tvTax;

    @BindView(R.id.tv_payment_fragment_shipping_fee)
    TextView tvShippingFee;

    @BindView(R.id.tv_payment_fragment_price_room)
    TextView tvPriceRoom;


    @BindView(R.id.tv_payment_fragment_title_surcharge)
    TextView tvTitleSurcharge;

    @BindView(R.id.tv_payment_fragment_surcharge)
    TextView tvSurcharge;


    @BindView(R.id.tv_payment_fragment_note_bill)
    TextView tvNoteBill;

    @BindView(R.id.lnl_paid_payment_total)
    LinearLayout lnlPaidPaymentTotal;

    @BindView(R.id.lnl_payment_fragment_area_provisional)
    LinearLayout lnlAreaProvisional;

    @BindView(R.id.lnl_payment_fragment_default_information)
    LinearLayout lnlDefaultInformation;

    @BindView(R.id.lnl_payment_fragment_area_change)
    LinearLayout lnlAreaChange;

    @BindView(R.id.lnl_payment_fragment_area_button)
    LinearLayout lnlAreaButton;

    @BindView(R.id.lnl_payment_fragment_area_surcharge)
    LinearLayout lnlAreaSurcharge;


    @BindView(R.id.lnl_payment_fragment_area_discount)
    LinearLayout lnlAreaDiscount;

    @BindView(R.id.lnl_payment_fragment_area_tax)
    LinearLayout lnlAreaTax;

    @BindView(R.id.lnl_payment_fragment_area_shipping_fee)
    LinearLayout lnlAreaShippingFee;

    @BindView(R.id.lnl_payment_fragment_area_price_room)
    LinearLayout lnlAreaPriceRoom;

    @BindView(R.id.lnl_payment_fragment_area_note_bill)
    LinearLayout lnlAreaNoteBill;

    @BindView(R.id.sw_payment_fragment_pay_for_customer)
    Switch swPayForCustomer;

    /**
     * Read only in initView and setControl during view creation, so changing it later affects
     * nothing until the view is created again.
     */
    private Boolean isDualScreen = false;

    /**
     * Returns this for chaining with newInstance() and setPaymentPresenter.
     */
    public PaymentFragment setDualScreen(Boolean dualScreen) {
        isDualScreen = dualScreen;
        return this;
    }

    public PaymentFragment setPaymentPresenter(PaymentPresenter paymentPresenter) {
        this.mPaymentPresenter = paymentPresenter;

        return this;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        // The cast is checked here, and a RuntimeException is thrown if it fails, so this fragment
        // can only be hosted by an activity that implements PaymentComponentCallback.
        if (context instanceof PaymentComponentCallback) {
            mListener = (PaymentComponentCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement PaymentComponentCallback");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_fragment, container, false);
        // Views must be bound before initView, setControl and setEvent, since all three use the
        // bound fields.
        ButterKnife.bind(this, view);
        initView();
        setControl();
        setEvent();
        return view;

    }

    /**
     * Suggest-money and customer-info are always added. In dual-screen mode the default
     * information block is hidden, and the wallet and promotion fragments are never added; the
     * promotion fragment is added with a null tag.
     */
    private void initView() {
        replaceFragment(R.id.fragment_suggest_money, SuggestMoneyFragment.newInstance().setDualScreen(isDualScreen).setPaymentPresenter(mPaymentPresenter),
                SuggestMoneyFragment.TAG);
        replaceFragment(R.id.fragment_customer_info, CustomerInfoFragment.newInstance().setPaymentPresenter(mPaymentPresenter),
                CustomerInfoFragment.TAG);

        if (isDualScreen) {
            lnlDefaultInformation.setVisibility(View.GONE);
        } else {
            replaceFragment(R.id.fragment_muti_wallet_payment_portial, MutiWalletPaymentFragment.newInstance().setDualScreen(isDualScreen).setPaymentPresenter(mPaymentPresenter),
                    MutiWalletPaymentFragment.TAG);
            lnlDefaultInformation.setVisibility(View.VISIBLE);

            replaceFragment(R.id.view_promotion,
                    PromotionPaymentFragment.newInstance().setPaymentPresenter(mPaymentPresenter),
                    null);
        }

    }

    private void loadPaymentInfo() {
        priceFormat = mPaymentPresenter.getPriceFormat();
        DecimalFormat numberFormat = mPaymentPresenter.getNumberFormat();
        // The discount row is always visible, even when the discount is zero, unlike the tax,
        // surcharge and fee rows below.
        PricePercentModel compositeDoubleDiscount = mPaymentPresenter.getPaymentFieldTempModel().getDiscount();

        lnlAreaDiscount.setVisibility(View.VISIBLE);
        // A percent discount shows the rate in the title, for example 10 gives "(10%)", and the
        // amount from getPrice(). When the payment activity's listLogPayment is non-null, the
        // formatted percent is also written as a sub-log.
        if (compositeDoubleDiscount.getPercent() > 0) {
            tvTitleDiscount.setText(getResources().getString(R.string.menu_discount) + " ("
                    + numberFormat.format(compositeDoubleDiscount.getPercent())
                    + "%)");
            tvDiscount.setText(priceFormat
                    .format(compositeDoubleDiscount.getPrice()));
            if (PaymentNewActivity.listLogPayment != null) {
                if (compositeDoubleDiscount.getPercent() != 0) {
                    OrderUtils.createSubLog(PaymentNewActivity.stackDiscount, mPaymentPresenter.getCurrentOrder(),
                            numberFormat.format(compositeDoubleDiscount.getPercent()) + "%", 0);
                }
            }
        } else {
            // A fixed discount keeps the plain title; a sub-log with the formatted price is
            // written only when the price is non-zero.
            tvTitleDiscount.setText(getResources()
                    .getString(R.string.menu_discount));
            tvDiscount.setText(priceFormat
                    .format(compositeDoubleDiscount.getPrice()));
            if (PaymentNewActivity.listLogPayment != null) {
                if (compositeDoubleDiscount.getPrice() != 0) {
                    OrderUtils.createSubLog(PaymentNewActivity.stackDiscount, mPaymentPresenter.getCurrentOrder(),
                            priceFormat.format(compositeDoubleDiscount.getPrice()), 0);
                }
            }
        }

        // Shown only when the stored tax amount is above 0. The amount is then recomputed from the
        // percent and written back to the model, e.g. 8% of 500000 gives 40000. A fixed tax with
        // percent 0 keeps its entered amount.
        if (mPaymentPresenter.getPaymentFieldTempModel().getTax().getPrice() > 0) {
            if (mPaymentPresenter.getPaymentFieldTempModel().getTax().getPercent() > 0) {
                double tax = mPaymentPresenter.getPaymentFieldTempModel().getTax().getPercent() * mPaymentPresenter.getTotalForTax() / 100;
                PricePercentModel totalTax = new PricePercentModel(tax, mPaymentPresenter.getPaymentFieldTempModel().getTax().getPercent());
                mPaymentPresenter.getPaymentFieldTempModel().setTax(totalTax);
            }
            // Reads the model again so that the display uses the recomputed amount when the tax
            // was replaced above.
            PricePercentModel compositeDoubleTax = mPaymentPresenter.getPaymentFieldTempModel().getTax();
            lnlAreaTax.setVisibility(View.VISIBLE);
            if (compositeDoubleTax.getPercent() > 0) {
                tvTitleTax.setText(getResources().getString(R.string.deposit_rp_tax) + " ("
                        + numberFormat.format(compositeDoubleTax.getPercent())
                        + "%) ");
                tvTax.setText(priceFormat
                        .format(compositeDoubleTax.getPrice()));

                if (PaymentNewActivity.listLogPayment != null) {
                    if (compositeDoubleTax.getPercent() != 0) {
                        OrderUtils.createSubLog(PaymentNewActivity.stackTax, mPaymentPresenter.getCurrentOrder(),
                                numberFormat.format(compositeDoubleTax.getPercent()) + "%", 2);
                    }
                }
            } else {
                // A fixed tax keeps the plain title and logs its formatted amount to stackTax when
                // non-zero.
                tvTitleTax.setText(getResources()
                        .getString(R.string.deposit_rp_tax));
                tvTax.setText(priceFormat
                        .format(compositeDoubleTax.getPrice()));
                if (PaymentNewActivity.listLogPayment != null) {
                    if (compositeDoubleTax.getPrice() != 0) {
                        OrderUtils.createSubLog(PaymentNewActivity.stackTax, mPaymentPresenter.getCurrentOrder(),
                                priceFormat.format(compositeDoubleTax.getPrice()), 2);
                    }
                }
            }
        } else {
            lnlAreaTax.setVisibility(View.GONE);
        }

        double compositeDoubleShippingFee = mPaymentPresenter.getPaymentFieldTempModel().getShippingFee();
        // Shipping fee is shown only when it is above 0; zero or a negative value hides the row.
        if (compositeDoubleShippingFee > 0) {
            lnlAreaShippingFee.setVisibility(View.VISIBLE);
            tvShippingFee.setText(""
                    + priceFormat.format(compositeDoubleShippingFee));

        } else {
            lnlAreaShippingFee.setVisibility(View.GONE);
        }

        PricePercentModel compositeDoubleSurcharge = mPaymentPresenter.getPaymentFieldTempModel().getSurcharge();

        // Surcharge is shown only when its amount is above 0. Unlike tax, its amount is displayed
        // as stored and is not recomputed from the percent.
        if (compositeDoubleSurcharge.getPrice() > 0) {
            lnlAreaSurcharge.setVisibility(View.VISIBLE);

            if (compositeDoubleSurcharge.getPercent() > 0) {
                tvTitleSurcharge.setText(getResources().getString(R.string.surcharge) + " ("
                        + numberFormat.format(compositeDoubleSurcharge.getPercent())
                        + "%)");
                tvSurcharge.setText(priceFormat
                        .format(compositeDoubleSurcharge.getPrice()));

                if (PaymentNewActivity.listLogPayment != null) {
                    if (compositeDoubleSurcharge.getPercent() != 0) {
                        OrderUtils.createSubLog(PaymentNewActivity.stackSurcharge, mPaymentPresenter.getCurrentOrder(),
                                numberFormat.format(compositeDoubleSurcharge.getPercent()) + "%", 1);
                    }
                }
            } else {
                tvTitleSurcharge.setText(getResources()
                        .getString(R.string.surcharge));
                tvSurcharge.setText(""
                        + priceFormat.format(compositeDoubleSurcharge.getPrice()));
                if (PaymentNewActivity.listLogPayment != null) {
                    if (compositeDoubleSurcharge.getPrice() != 0) {
                        OrderUtils.createSubLog(PaymentNewActivity.stackSurcharge, mPaymentPresenter.getCurrentOrder(),
                                priceFormat.format(compositeDoubleSurcharge.getPrice()), 1);
                    }
                }
            }
        } else {
            lnlAreaSurcharge.setVisibility(View.GONE);
        }

        // The note comes from the sync model's current order, not the temp model;
        // TextUtils.isEmpty treats null as empty, so null or "" hides the row.
        if (!TextUtils.isEmpty(mPaymentPresenter.getPaymentFieldSyncModel().getOrderCurrent().getNote())) {
            lnlAreaNoteBill.setVisibility(View.VISIBLE);
            tvNoteBill.setText(mPaymentPresenter.getPaymentFieldSyncModel().getOrderCurrent().getNote());
        } else {
            lnlAreaNoteBill.setVisibility(View.GONE);
        }

        // The room price row appears only for a total above 0.
        if (mPaymentPresenter.getPaymentFieldTempModel().getTotalPriceGroupPlus() > 0) {
            lnlAreaPriceRoom.setVisibility(View.VISIBLE);
            tvPriceRoom.setText(""
                    + priceFormat.format(mPaymentPresenter.getPaymentFieldTempModel().getTotalPriceGroupPlus()));
        } else {
            lnlAreaPriceRoom.setVisibility(View.GONE);
        }

        // Amounts paid earlier are shown only when they are above 0.
        if (mPaymentPresenter.getPaymentFieldTempModel().getPaidTotalBefore() > 0) {
            lnlPaidPaymentTotal.setVisibility(View.VISIBLE);
            tvPaidPaymentTotal.setText(priceFormat
                    .format(mPaymentPresenter.getPaymentFieldTempModel().getPaidTotalBefore()));
        } else {
            lnlPaidPaymentTotal.setVisibility(View.GONE);
        }
        // Subtotal, change and final total are always written, even when they are zero.
        tvProvisional.setText(priceFormat
                .format(mPaymentPresenter.getPaymentFieldTempModel().getNormalTotal()));
        tvChange.setText(priceFormat
                .format(mPaymentPresenter.getPaymentFieldTempModel().getReturnTotal()));
        tvFinalTotal.setText(priceFormat
                .format(mPaymentPresenter.getPaymentFieldTempModel().getFullTotal()));
        // The listener from setEvent is already attached, so setChecked fires it when the state
        // changes. That writes the same value back to the presenter and sets the change row; the
        // if below covers the case where the state does not change.
        swPayForCustomer.setChecked(mPaymentPresenter.isReturnCustomerMoney());
        if (mPaymentPresenter.isReturnCustomerMoney()) {
            lnlAreaChange.setVisibility(View.VISIBLE);
        } else {
            lnlAreaChange.setVisibility(View.GONE);
        }

    }

    private void setControl() {
        // Reads the currency format from shared preferences, falling back to the given default
        // pattern; loadPaymentInfo later overwrites it with the presenter's format.
        priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ"));
        if (isDualScreen) {
            // The button area is hidden in dual-screen mode, so print and pay cannot be reached
            // from this fragment there.
            lnlAreaButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters and drops the activity reference, so no events or clicks reach a detached
        // host.
        EventBus.getDefault().unregister(this);
        mListener = null;


    }


    private void setEvent() {
        // Stores the choice in the presenter and toggles only the change row; the totals are not
        // reloaded here.
        swPayForCustomer.setOnCheckedChangeListener((compoundButton, b) -> {
            mPaymentPresenter.setReturnCustomerMoney(b);
            if (b) {
                lnlAreaChange.setVisibility(View.VISIBLE);
            } else {
                lnlAreaChange.setVisibility(View.GONE);

            }
        });
        btnPrintBill.setOnClickListener((v) -> {
            // Print goes through the host activity, while the pay button below calls the presenter
            // directly.
            mListener.onPrintTempBill();
        });
        btnPaymentBill.setOnClickListener((v) -> {
            mPaymentPresenter.payment();
        });
        // Each tappable row forwards to the activity. Rows set to GONE cannot be tapped, so for
        // example tax editing is reachable from here only while a tax above 0 is shown.
        lnlAreaDiscount.setOnClickListener((v) -> {
            mListener.onEditDiscount();
        });
        lnlAreaShippingFee.setOnClickListener((v) -> {
            mListener.onEditShippingFee();
        });
        lnlAreaSurcharge.setOnClickListener((v) -> {
            mListener.onEditSurcharge();

        });
        lnlAreaNoteBill.setOnClickListener((v) -> {
            mListener.onEditNote();
        });
        lnlAreaTax.setOnClickListener((v) -> {
            mListener.onEditTax();

        });

        lnlAreaPriceRoom.setOnClickListener((v) -> {
            mListener.onEditPriceRoom();
        });

    }


    /**
     * Handled on the main thread because loadPaymentInfo writes to views. Only
     * EVENT_BUS_INFO_PAYMENT is acted on; until such an event arrives, the fields keep their
     * layout defaults.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentMessageEvent event) {
        switch (event.getType()) {
            // reload the payment data
            case PaymentMessageEvent.EVENT_BUS_INFO_PAYMENT: {
                loadPaymentInfo();
                break;
            }

        }
    }


}
