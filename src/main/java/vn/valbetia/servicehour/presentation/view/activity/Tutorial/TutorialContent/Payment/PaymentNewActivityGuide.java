/*
 * Runs the payment screen as a guided tour. On first start it builds a MaterialShowcaseSequence
 * that highlights, in order, the payment-method list, the cash-suggestion list, the
 * applied-methods list and finally the pay button. When the last highlight is dismissed, it
 * returns to TutorialActivity. The inherited isLandscape flag picks which pay button is targeted,
 * because the two layouts expose it under different ids and view types. All state lives in one
 * flag that keeps the tour from being built twice by the same instance.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Payment;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MButtonPurple;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialActivity;

public class PaymentNewActivityGuide extends PaymentNewActivity {

    /**
     * Builds an explicit intent for this guide subclass, so callers open the tour instead of the
     * plain PaymentNewActivity.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PaymentNewActivityGuide.class);
    }

    /**
     * True once the tour has been built. It is an instance field, so a recreated activity, for
     * example after a configuration change, starts with false and builds the tour again.
     */
    private boolean mGuideStarted;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible again, so without this early return
        // each return from the background would add a fresh set of overlays on top of the running
        // sequence.
        if (mGuideStarted) {
            return;
        }
        mGuideStarted = true;
        final MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this);
        ShowcaseConfig config = new ShowcaseConfig();
        // A delay of 1000 ms is shared through the config by every item this sequence shows.
        config.setDelay(1000);
        sequence.setConfig(config);
        // Landscape branch: the three list steps match the portrait branch, and only the final
        // target differs, since btn_cal_done is read as a plain Button.
        if (isLandscape) {
            // Steps one to three use a touchable target with dismiss-on-target-touch off. The user
            // can scroll and tap the highlighted list while the overlay stays until the next-text
            // is tapped.
            RecyclerView recyclerViewTypePayment = (RecyclerView) findViewById(R.id.rv_payment_fragment_list_method);
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(recyclerViewTypePayment)
                    .setTargetTouchable(true)
                    .setDismissOnTargetTouch(false)
                    .setContentText(getResources().getString(R.string.select_payment_method))
                    .setDismissText(getResources().getString(R.string.tutorial_next))
                    .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .build()
            );

            // The money-suggestion list is step two; like step one, it stays interactive while
            // highlighted.
            RecyclerView recyclerViewListMoneySuggestion = (RecyclerView) findViewById(R.id.rv_payment_fragment_list_money_suggestion);
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(recyclerViewListMoneySuggestion)
                    .setTargetTouchable(true)
                    .setDismissOnTargetTouch(false)
                    .setContentText(getResources().getString(R.string.tutorial_sugesst_cash))
                    .setDismissText(getResources().getString(R.string.tutorial_next))
                    .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .build()
            );
            RecyclerView recyclerViewPaymentApply = (RecyclerView) findViewById(R.id.rv_payment_fragment_method_apply);
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(recyclerViewPaymentApply)
                .setTargetTouchable(true)
                .setDismissOnTargetTouch(false)
                .setContentText(getResources().getString(R.string.payment_methods_and_payment_amount))
                .setDismissText(getResources().getString(R.string.tutorial_next))
                .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                .withRectangleShape()
                .useFadeAnimation()
                .build()
            );

            // The last step inverts the flags: the button is not touchable and touching it
            // dismisses the overlay, so the tap fires the listener below rather than reaching the
            // button's own click handler.
            Button btnPayment = (Button) findViewById(R.id.btn_cal_done);
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(btnPayment)
                    .setTargetTouchable(false)
                    .setDismissOnTargetTouch(true)
                    .setTitleText(getResources().getString(R.string.action_payment))
                    .setContentText(getResources().getString(R.string.tutorial_payment_content_end))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .setDismissText(getResources().getString(R.string.complete_payment))
                    .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                    .setListener(new IShowcaseListener() {
                        @Override
                        public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

                        }

                        @Override
                        public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                            // finish() only requests the close, so the startActivity call that
                            // follows still runs from this still-valid context. Because this guide
                            // is finished, pressing back from TutorialActivity does not return to
                            // it.
                            finish();
                            Intent intent = new Intent(PaymentNewActivityGuide.this, TutorialActivity.class);
                            startActivity(intent);
                        }
                    })
                    .build()
            );

            // Items play in the order added, and nothing shows until start(), so every
            // addSequenceItem call must come before this line.
            sequence.start();
        } else {
            // Portrait branch: it has the same three list steps, but the pay button is
            // btn_payment, cast to the custom MButtonPurple.
            RecyclerView recyclerViewTypePayment = (RecyclerView) findViewById(R.id.rv_payment_fragment_list_method);
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(recyclerViewTypePayment)
                .setTargetTouchable(true)
                .setDismissOnTargetTouch(false)
                .setContentText(getResources().getString(R.string.select_payment_method))
                .setDismissText(getResources().getString(R.string.tutorial_next))
                .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                .withRectangleShape()
                .useFadeAnimation()
                .build()
            );

            RecyclerView recyclerViewListMoneySuggestion = (RecyclerView) findViewById(R.id.rv_payment_fragment_list_money_suggestion);
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(recyclerViewListMoneySuggestion)
                    .setTargetTouchable(true)
                    .setDismissOnTargetTouch(false)
                    .setContentText(getResources().getString(R.string.tutorial_sugesst_cash))
                    .setDismissText(getResources().getString(R.string.tutorial_next))
                    .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .build()
            );
            RecyclerView recyclerViewPaymentApply = (RecyclerView) findViewById(R.id.rv_payment_fragment_method_apply);
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(recyclerViewPaymentApply)
                    .setTargetTouchable(true)
                    .setDismissOnTargetTouch(false)
                    .setContentText(getResources().getString(R.string.payment_methods_and_payment_amount))
                    .setDismissText(getResources().getString(R.string.tutorial_next))
                    .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .build()
            );

            // This is cast to MButtonPurple for this layout's btn_payment; a view of another type
            // under that id would throw ClassCastException here.
            MButtonPurple btnPayment = (MButtonPurple) findViewById(R.id.btn_payment);
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(btnPayment)
                    .setTargetTouchable(false)
                    .setDismissOnTargetTouch(true)
                    .setTitleText(getResources().getString(R.string.action_payment))
                    .setContentText(getResources().getString(R.string.tutorial_payment_content_end))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .setDismissText(getResources().getString(R.string.complete_payment))
                    .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                    .setListener(new IShowcaseListener() {
                        @Override
                        public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

                        }

                        // This is the same exit as the landscape branch: once the final highlight
                        // is dismissed, it closes this guide and opens TutorialActivity.
                        @Override
                        public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                            finish();
                            Intent intent = new Intent(PaymentNewActivityGuide.this, TutorialActivity.class);
                            startActivity(intent);
                        }
                    })
                    .build()
            );

            sequence.start();
        }

    }
}
