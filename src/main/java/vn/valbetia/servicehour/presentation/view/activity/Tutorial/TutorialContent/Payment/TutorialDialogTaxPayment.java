/*
 * Tax dialog variant for the payment tutorial that rewires both buttons. After its normal close,
 * each button also fires the PaymentCallBack set through setPaymentCallBack, letting the tutorial
 * advance.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Payment;

import android.view.View;

import vn.valbetia.servicehour.presentation.view.activity.tax_config.ChooseTax.DialogTaxPayment;

public class TutorialDialogTaxPayment extends DialogTaxPayment {

    PaymentCallBack paymentCallBack;

    public static TutorialDialogTaxPayment newInstance() {
        return new TutorialDialogTaxPayment();
    }


    @Override
    protected void setEvent() {
        super.setEvent();
        // Registered after super.setEvent(), this replaces the parent's cancel listener. It
        // reapplies filter(total), reports percent and totalShow, closes the dialog if visible,
        // then calls back.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter(total);
                if (onDialogTaxListener != null) {
                    onDialogTaxListener.onDialogTaxClickListener(percent, totalShow);
                }
                if (TutorialDialogTaxPayment.this.isVisible()) {
                    dismiss();
                }
                paymentCallBack.onClick();

            }
        });
        // Confirm only dismisses and calls back, without notifying onDialogTaxListener.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                paymentCallBack.onClick();
            }
        });
    }

    public void setPaymentCallBack(PaymentCallBack paymentCallBack) {
        this.paymentCallBack = paymentCallBack;
    }
}
