/*
 * Shows the customer attached to the current payment: name, phone, debt or remaining balance,
 * points, and optionally the total spent. It listens on the default EventBus from onAttach to
 * onDetach and redraws on events of type 1, reading the customer from the presenter's temporary
 * payment fields. The presenter must be set through setPaymentPresenter before the remove button
 * is pressed or an event arrives, because both dereference it. The host context must implement
 * PaymentComponentCallback.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentPresenter;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentComponentCallback;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentMessageEvent;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CustomerInfoFragment extends BaseFragment {
    public static final String TAG = CustomerInfoFragment.class.getName();
    @BindView(R.id.tv_payment_fragment_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.tv_payment_fragment_customer_debt)
    TextView tvCustomerDebt;
    @BindView(R.id.tv_payment_fragment_point)
    TextView tvPointCustomer;
    @BindView(R.id.tv_payment_fragment_name_customer)
    TextView tvNameCustomer;
    @BindView(R.id.lnl_payment_fragment_area_customer)
    LinearLayout lnlAreaCustomer;
    @BindView(R.id.img_remove_customer)
    ImageButton imgRemoveCustomer;
    @BindView(R.id.tvCustomerDebtTitle)
    TextView tvCustomerDebtTitle;

    @BindView(R.id.lnl_fragment_customer_info_are_debt)
    LinearLayout lnlAreaDebt;
    @BindView(R.id.lnl_fragment_customer_info_area_point_customer)
    LinearLayout lnlAreaPointCustomer;
    @BindView(R.id.lnl_fragment_customer_info_area_customer_use)
    LinearLayout lnlAreaCustomerUse;
    @BindView(R.id.tv_fragment_customer_info_price_used)
    TextView tvPriceUsed;
    private PaymentPresenter mPaymentPresenter;
    private PaymentComponentCallback mListener;
    /**
     * Reread from the preference "Key_Show_Customer_Used" each time the view is created. While it
     * is false, the spending row stays hidden.
     */
    private boolean isShowTotalPrice = false;

    public static CustomerInfoFragment newInstance() {
        return new CustomerInfoFragment();
    }

    /**
     * Removal is delegated to the presenter by passing null to editCustomer. This fragment does
     * not hide the panel itself.
     */
    private void setEvent() {
        imgRemoveCustomer.setOnClickListener(v -> {
            mPaymentPresenter.editCustomer(null);
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts from attach to detach and is matched by the unregister in onDetach.
        EventBus.getDefault().register(this);

        // Any host that does not implement PaymentComponentCallback makes attach throw a
        // RuntimeException.
        if (context instanceof PaymentComponentCallback) {
            mListener = (PaymentComponentCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_info, container, false);
        ButterKnife.bind(this, view);
        isShowTotalPrice = SharedPreferenceManage.getInstance().getBoolean(
                "Key_Show_Customer_Used",
                false);
        initView();
        setEvent();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        mListener = null;
    }

    private void initView() {
    }

    /**
     * Runs on the main thread and ignores every event type except 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentMessageEvent event) {
        if (event.getType() == 1) {
            CustomerModel customer = mPaymentPresenter.getPaymentFieldTempModel().getCustomerCurrent();
            if (customer != null) {
                lnlAreaCustomer.setVisibility(View.VISIBLE);
                tvNameCustomer.setText(GetDataToCommunicate.convertObjectToString(customer.getName()));
                tvCustomerPhone.setText(GetDataToCommunicate.convertObjectToString(customer.getNumberPhone()));
                lnlAreaDebt.setVisibility(View.VISIBLE);
                double debt = customer.getDebt();
                // Negative debt is shown under the remaining-money title as its absolute value, so
                // -50000 displays as formatted 50000. Positive debt uses the debt title, and zero
                // hides the debt row.
                if (debt < 0) {
                    tvCustomerDebtTitle.setText(getResources().getString(R.string.residual_money));
                    tvCustomerDebt.setText(mPaymentPresenter
                            .getPaymentFieldTempModel()
                            .getPriceFormat().format(Math.abs(debt)));
                } else if (debt > 0) {
                    tvCustomerDebtTitle.setText(getResources().getString(R.string.title_customer_debt));
                    tvCustomerDebt.setText(mPaymentPresenter
                            .getPaymentFieldTempModel()
                            .getPriceFormat().format(Math.abs(debt)));
                } else {
                    lnlAreaDebt.setVisibility(View.GONE);
                }


                // The points row appears only when total points are above zero.
                if (customer.getTotal_point() > 0) {
                    lnlAreaPointCustomer.setVisibility(View.VISIBLE);
                    tvPointCustomer.setText("" + customer.getTotal_point());
                } else {

                    lnlAreaPointCustomer.setVisibility(View.GONE);
                }

                if (isShowTotalPrice) {
                    // Uses the presenter's price format rather than the temporary model's format
                    // used for debt. If that format is null, "0" is shown instead.
                    DecimalFormat format = mPaymentPresenter.getPriceFormat();
                    if (customer.getTotal_buy_amount_fix() > 0) {
                        lnlAreaCustomerUse.setVisibility(View.VISIBLE);
                        if (format != null) {
                            tvPriceUsed.setText(format.format(customer.getTotal_buy_amount_fix()));
                        } else {
                            tvPriceUsed.setText("0");
                        }
                    } else {
                        lnlAreaCustomerUse.setVisibility(View.GONE);
                    }
                } else {
                    lnlAreaCustomerUse.setVisibility(View.GONE);
                }


            } else {
                // Without a customer the whole panel is hidden, and no row is updated.
                lnlAreaCustomer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public CustomerInfoFragment setPaymentPresenter(PaymentPresenter paymentPresenter) {
        mPaymentPresenter = paymentPresenter;
        return this;
    }
}
