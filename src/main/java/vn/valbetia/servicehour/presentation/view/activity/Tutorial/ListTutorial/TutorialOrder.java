/*
 * Runs the order-taking walkthrough as a small step machine kept in static fields, so every
 * activity that calls it shares one progress value. The step index is an ordinal of STEP_TUTORIAL.
 * presentShowcaseSequence reads that step, shows the overlays for it on the views the caller
 * passes in, and moves the index on. completeTutorial then moves the index once more and shows a
 * closing overlay whose dismissal is reported through the caller's callback. The caller can set or
 * read the step at any time with setCurrentStep and getCurrentStep, and must keep the index inside
 * the enum's range.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewLandscape;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewLandscapeDismiss;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewPortraitDismiss;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;

public class TutorialOrder {
    public static boolean saveSuccess = false;

    /**
     * Shows one closing highlight over the given view and tells the caller through
     * completeTutorial.complete() when the user closes it. The step index moves before anything is
     * shown, so the new step is visible at once, not only after the dismiss. The highlight cannot
     * be touched or closed by tapping the target, so the user has to press the dismiss text to
     * finish.
     */
    public static void completeTutorial(Activity activity,
                                        View view, final TutorialInterface.CompleteTutorial completeTutorial) {
        // Worked example: called while at SHOW_TABLE (3), the index becomes 4, which is COMPLETE.
        // Called at COMPLETE (4), it becomes 5, and getCurrentStep would then index past the enum.
        indexStepTutorial++;
        // Only the builder class depends on orientation. Title, content, dismiss text, colour and
        // callback are the same in both branches, so a text change has to be made in both.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            new MaterialShowcaseViewLandscape.Builder(activity)
                    .setTarget(view)
                    .setTargetTouchable(false)
                    .setDismissOnTargetTouch(false)
                    .setDismissText(activity.getResources().getString(R.string.tutorial_done))
                    .setTitleText(activity.getResources().getString(R.string.tutorial_table_just_order))
                    .setContentText(activity.getResources().getString(R.string.tutorial_table_just_order_content))
                    .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .setListener(new IShowcaseListener() {
                        @Override
                        public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

                        }

                        @Override
                        public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                            // Runs only on dismissal, well after the step index has already moved
                            // on.
                            completeTutorial.complete();
                        }
                    })
                    .show();
        } else {
            // Used for every orientation except landscape, including an undefined one.
            new MaterialShowcaseView.Builder(activity)
                    .setTarget(view)
                    .setTargetTouchable(false)
                    .setDismissOnTargetTouch(false)
                    .setDismissText(activity.getResources().getString(R.string.tutorial_done))
                    .setTitleText(activity.getResources().getString(R.string.tutorial_table_just_order))
                    .setContentText(activity.getResources().getString(R.string.tutorial_table_just_order_content))
                    .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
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
     * Stores the index with no range check. It must be an ordinal from 0 (NO_TUTORIAL) to 4
     * (COMPLETE) or the next read of the step fails.
     */
    public static void setCurrentStep(int indexStep) {
        indexStepTutorial = indexStep;
    }

    /**
     * Maps the stored index to its enum constant by ordinal. An index outside 0..4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static STEP_TUTORIAL getCurrentStep() {
        return STEP_TUTORIAL.values()[indexStepTutorial];
    }

    /**
     * The declaration order is the step order. Stored indexes are ordinals, so inserting or
     * reordering constants shifts the meaning of every saved index.
     */
    public enum STEP_TUTORIAL {
        NO_TUTORIAL,
        SELLING,
        POPULAR_ITEM,
        SHOW_TABLE,
        COMPLETE
    }

    /**
     * Static, so it starts at 0 (NO_TUTORIAL) and is shared by every caller for the life of the
     * process.
     */
    private static int indexStepTutorial;

    /**
     * Replaced by a fresh sequence on each presentShowcaseSequence call, so items from an earlier
     * call are never reused.
     */
    private static MaterialShowcaseSequence sequence;

    /**
     * Shows the overlays for the current step and advances the index by one, but only for the
     * SELLING and POPULAR_ITEM steps. The views array must have at least nine slots for
     * POPULAR_ITEM. Slots 0, 1, 4, 5 and 6 must hold views, while slots 2, 3, 7 and 8 may be null
     * and are then skipped.
     */
    public static void presentShowcaseSequence(final Activity activity, final View[] views,
                                               final TutorialInterface.interuptShowCaseView view, int float_btn_size) {
        sequence = new MaterialShowcaseSequence(activity);
        ShowcaseConfig config = new ShowcaseConfig();
        // A 500 ms pause before each overlay of the sequence. The SELLING branch shows its view
        // outside the sequence, so it sets its own delay.
        config.setDelay(500);
        sequence.setConfig(config);
        // SHOW_TABLE and COMPLETE have no case here, so at those steps nothing is shown and the
        // index stays put.
        switch (TutorialOrder.STEP_TUTORIAL.values()[indexStepTutorial]) {
            case NO_TUTORIAL:
                break;
            // One overlay outside any sequence, on a target the user can touch. It has no dismiss
            // text and is not closed by touching the target.
            case SELLING: {
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(views[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(activity.getResources().getString(R.string.dialog_sell))
                        .setContentText(activity.getResources().getString(R.string.tutorial_sell_broad))
                        .withRectangleShape()
                        .setDelay(500)
                        .useFadeAnimation()
                        .show();
                // Moves to POPULAR_ITEM, so the next call builds the multi-item sequence.
                indexStepTutorial++;
                break;
            }
            case POPULAR_ITEM: {

                // Items play in the order they are added: slots 0 and 1 first, then the optional
                // ones, then 4 to 6, then the optional tail.
                sequence.addSequenceItem(new MaterialShowcaseViewLandscapeDismiss.Builder(activity)
                        .setTarget(views[0])
                        .setTargetTouchable(false)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setTitleText(activity.getResources().getString(R.string.tutorial_choose_dish_order))
                        .setContentText(activity.getResources().getString(R.string.tutorial_dashbroad_product))
                        .useFadeAnimation()
                        .setDelay(500)
                        .withRectangleShape().build());

                sequence.addSequenceItem(new MaterialShowcaseViewPortraitDismiss.Builder(activity)
                        .setTarget(views[1])
                        .setTargetTouchable(false)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setTitleText(activity.getResources().getString(R.string.tutorial_choose_dish_order))
                        .setContentText(activity.getResources().getString(R.string.tutorial_product_item))
                        .useFadeAnimation()
                        .setDelay(500)
                        .withRectangleShape().build());

                // Slots 2 and 3 close when the user taps the target itself rather than a dismiss
                // button. If both are null, the sequence goes straight from slot 1 to slot 4.
                if (views[2] != null) {
                    sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                            .setTarget(views[2])
                            .setTargetTouchable(true)
                            .setDismissOnTargetTouch(true)
                            .setTitleText(activity.getResources().getString(R.string.tutorial_choose_dish_order))
                            .setContentText(activity.getResources().getString(R.string.tutorial_turn_ordering))
                            .useFadeAnimation()
                            .setDelay(500)
                            .withRectangleShape().build());
                }

                if(views[3] != null) {
                    sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                            .setTarget(views[3])
                            .setTargetTouchable(true)
                            .setDismissOnTargetTouch(true)
                            .setTitleText(activity.getResources().getString(R.string.tutorial_choose_dish_order))
                            .setContentText(activity.getResources().getString(R.string.tutorial_turn_back_order))
                            .useFadeAnimation()
                            .setDelay(500)
                            .withRectangleShape().build());
                }

                // Slots 4, 5 and 6 are added unconditionally, so a null there reaches the builder
                // as a target.
                sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                        .setTarget(views[4])
                        .setTargetTouchable(false)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setTitleText(activity.getResources().getString(R.string.tutorial_choose_dish_order))
                        .setContentText(activity.getResources().getString(R.string.tutorial_order_info))
                        .useFadeAnimation()
                        .setDelay(500)
                        .withRectangleShape().build());

                sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                        .setTarget(views[5])
                        .setTargetTouchable(false)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setTitleText(activity.getResources().getString(R.string.tutorial_choose_dish_order))
                        .setContentText(activity.getResources().getString(R.string.tutorial_feature_order))
                        .useFadeAnimation()
                        .setDelay(500)
                        .withRectangleShape().build());

                sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                        .setTarget(views[6])
                        .setTargetTouchable(false)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setTitleText(activity.getResources().getString(R.string.tutorial_choose_dish_order))
                        .setContentText(activity.getResources().getString(R.string.tutorial_save_order))
                        .useFadeAnimation()
                        .setDelay(500)
                        .withRectangleShape().build());

                // With both slots 7 and 8 present, the sequence has up to nine items in all. With
                // every optional slot null, it has five.
                if (views[7] != null) {
                    sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                            .setTarget(views[7])
                            .setTargetTouchable(false)
                            .setDismissOnTargetTouch(false)
                            .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                            .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                            .setTitleText(activity.getResources().getString(R.string.tutorial_choose_dish_order))
                            .setContentText(activity.getResources().getString(R.string.tutorial_save_and_print))
                            .useFadeAnimation()
                            .setDelay(500)
                            .withRectangleShape().build());
                }

                if(views[8] != null) {
                    sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                            .setTarget(views[8])
                            .setTargetTouchable(false)
                            .setDismissOnTargetTouch(false)
                            .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                            .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                            .setTitleText(activity.getResources().getString(R.string.tutorial_choose_dish_order))
                            .setContentText(activity.getResources().getString(R.string.tutorial_payment))
                            .useFadeAnimation()
                            .setDelay(500)
                            .withRectangleShape().build());
                }

                // The index moves to SHOW_TABLE before the sequence plays. A later
                // completeTutorial call then takes it to COMPLETE.
                indexStepTutorial++;
                sequence.start();
                break;
            }
        }
    }
}
