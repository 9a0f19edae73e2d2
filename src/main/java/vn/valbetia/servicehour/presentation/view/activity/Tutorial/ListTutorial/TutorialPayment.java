/*
 * Runs the payment walkthrough as a step machine held in static fields, with the step index
 * standing for an ordinal of STEP_TUTORIAL. Each presentShowcaseSequence call shows the overlay or
 * overlays for the current step on the caller's views and moves the index on one step.
 * completeTutorial shows a closing overlay and reports its dismissal through a callback, without
 * changing the step. The index is shared by all callers and must stay within the enum's range.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewLandscape;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;

public class TutorialPayment {
    public static String currentIdOrder = "";

    /**
     * Shows the closing highlight on the given view and calls completeTutorial.complete() once it
     * is dismissed. It leaves the step index unchanged, so the caller must set the step if
     * progress should move on.
     */
    public static void completeTutorial(Activity activity,
                                        View view, final TutorialInterface.CompleteTutorial completeTutorial) {
        // Only the builder class depends on orientation. All texts and the callback are shared by
        // both branches.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            new MaterialShowcaseViewLandscape.Builder(activity)
                    .setTarget(view)
                    .setTargetTouchable(false)
                    .setDismissOnTargetTouch(true)
                    .setDismissText(activity.getResources().getString(R.string.tutorial_done))
                    .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                    .setTitleText(activity.getResources().getString(R.string.tutorial_table_just_paied))
                    .setContentText(activity.getResources().getString(R.string.tutorial_table_just_paied_content))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .setListener(new IShowcaseListener() {
                        @Override
                        public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

                        }

                        @Override
                        public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                            // The only place the caller learns the tutorial has ended.
                            completeTutorial.complete();
                        }
                    })
                    .show();
        } else {
            new MaterialShowcaseView.Builder(activity)
                    .setTarget(view)
                    .setTargetTouchable(false)
                    .setDismissOnTargetTouch(true)
                    .setDismissText(activity.getResources().getString(R.string.tutorial_done))
                    .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                    .setTitleText(activity.getResources().getString(R.string.tutorial_table_just_paied))
                    .setContentText(activity.getResources().getString(R.string.tutorial_table_just_paied_content))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .setListener(new IShowcaseListener() {
                        @Override
                        public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

                        }

                        @Override
                        public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                            completeTutorial.complete();
                        }
                    })
                    .show();
        }
    }

    /**
     * No range check: valid values run from 0 (NO_TUTORIAL) to 5 (COMPLETE).
     */
    public static void setCurrentStep(int indexStep) {
        indexStepTutorial = indexStep;
    }

    /**
     * An index outside 0..5 throws ArrayIndexOutOfBoundsException.
     */
    public static STEP_TUTORIAL getCurrentStep() {
        return STEP_TUTORIAL.values()[indexStepTutorial];
    }

    /**
     * Constant order defines both the step order and the meaning of stored indexes.
     */
    public enum STEP_TUTORIAL {
        NO_TUTORIAL,
        SELLING,
        PAYMENT,
        ENTER_CASH,
        TABLE_PAIED,
        COMPLETE
    }

    /**
     * Starts at 0 (NO_TUTORIAL) and is shared process-wide.
     */
    private static int indexStepTutorial;

    private static MaterialShowcaseSequence sequence;

    /**
     * Every step handled here uses views[0], and ENTER_CASH also needs views[1].
     */
    public static void presentShowcaseSequence(final Activity activity, final View[] views) {
        sequence = new MaterialShowcaseSequence(activity);
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500);
        sequence.setConfig(config);
        // NO_TUTORIAL, TABLE_PAIED and COMPLETE have no case, so the call does nothing and the
        // index is not advanced.
        switch (TutorialPayment.STEP_TUTORIAL.values()[indexStepTutorial]) {
            // A lone overlay on a touchable target with no dismiss text that is not closed by
            // touching the target. The index then moves to PAYMENT.
            case SELLING: {
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(views[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(activity.getResources().getString(R.string.label_orders_list))
                        .setContentText(activity.getResources().getString(R.string.tutorial_sell_broad))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();
                indexStepTutorial++;
                break;
            }
            // Unlike SELLING, touching the target closes this overlay. The index then moves to
            // ENTER_CASH.
            case PAYMENT: {
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(views[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(true)
                        .setTitleText(activity.getResources().getString(R.string.print_title_payment))
                        .setContentText(activity.getResources().getString(R.string.tutorial_payment_content))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();
                indexStepTutorial++;
                break;
            }
            case ENTER_CASH: {

                // The first item closes only through its Next text. It has no title, only content.
                sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                        .setTarget(views[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setContentText(activity.getResources().getString(R.string.tutorial_sugesst_cash))
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .build());
                // The second item closes when its target is touched. Its listener does nothing, so
                // the end of the sequence is not reported here.
                sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                        .setTarget(views[1])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(true)
                        .setTitleText(activity.getResources().getString(R.string.action_payment))
                        .setContentText(activity.getResources().getString(R.string.tutorial_payment_content_end))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .setListener(new IShowcaseListener() {
                            @Override
                            public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

                            }

                            @Override
                            public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {

                            }
                        })
                        .build());
                // The index moves to TABLE_PAIED after the sequence starts, so a further call at
                // that step does nothing.
                sequence.start();
                indexStepTutorial++;
                break;
            }
        }
    }
}
