/*
 * Payment screen used during the step-based payment tutorial. On each start, if TutorialPayment's
 * current step is ENTER_CASH, it passes the cash-suggestion list and the quick-payment button, in
 * that order, to TutorialPayment.presentShowcaseSequence. No flag guards this, so every onStart
 * during that step presents the sequence again, and other steps show nothing.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Payment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialPayment;

public class TutorialPaymentActivity extends PaymentNewActivity {
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, TutorialPaymentActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (TutorialPayment.getCurrentStep() == TutorialPayment.STEP_TUTORIAL.ENTER_CASH) {
            RecyclerView recyclerViewListMoneySuggestion = (RecyclerView) findViewById(R.id.rv_fragment_payment_suggest_cash);
            Button btnPayment = (Button) findViewById(R.id.btn_quick_payment_number_payment);

            TutorialPayment.presentShowcaseSequence(this, new View[]{recyclerViewListMoneySuggestion, btnPayment});
        }
    }
}
