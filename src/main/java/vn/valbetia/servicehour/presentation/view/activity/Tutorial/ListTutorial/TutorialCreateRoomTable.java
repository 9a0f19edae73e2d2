/*
 * Drives a step-by-step on-screen walkthrough for adding rooms and tables, keeping the current
 * step as a static ordinal into STEP_TUTORIAL that all callers share. Callers set the step with
 * setCurrentStep, then call presentShowcaseSequence when a screen is ready. That call highlights
 * targetViews[0] with the text for the current step and moves the ordinal forward, so the next
 * call shows the next step. tutorialComplete shows the closing overlay with a done button and
 * hands control back through the CompleteTutorial callback when the user dismisses it.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial;

import android.app.Activity;
import android.view.View;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewDismiss;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;

/**
 * Hướng dẫn thêm bàn ăn
 */
public class TutorialCreateRoomTable {

    /**
     * Ordinals are the stored step values: NO_TUTORIAL 0, SETTING 1, TABLE_MAP 2, ADD_ROOM 3,
     * FOCUS_ROOM_JUST_ADD 4, ADD_TABLE 5, SHOWTABLE 6, COMPLETE 7. Reordering the constants
     * changes the meaning of every int passed to setCurrentStep.
     */
    public enum STEP_TUTORIAL {
        NO_TUTORIAL,
        SETTING,
        TABLE_MAP,
        ADD_ROOM,
        FOCUS_ROOM_JUST_ADD,
        ADD_TABLE,
        SHOWTABLE,
        COMPLETE
    }

    /**
     * Rebuilt on every presentShowcaseSequence call; only the SETTING and ADD_ROOM steps queue
     * items in it, while the other steps show a single view directly.
     */
    private static MaterialShowcaseSequence sequence;

    /**
     * Ordinal of the current STEP_TUTORIAL, 0 (NO_TUTORIAL) until setCurrentStep is called; inside
     * this class it only ever moves forward by one.
     */
    private static int INDEX_STEP_TUTORIAL;

    /**
     * Stores the raw ordinal with no range check, so a bad value only fails when the step is next
     * read.
     */
    public static void setCurrentStep(int newCurrentStep) {
        INDEX_STEP_TUTORIAL = newCurrentStep;
    }

    public static STEP_TUTORIAL getCurrentStep() {
        // Throws ArrayIndexOutOfBoundsException when the stored index is outside 0..7.
        return STEP_TUTORIAL.values()[INDEX_STEP_TUTORIAL];
    }

    /**
     * Shows the hint for the current step on targetViews[0] and advances the step, so the caller
     * must pass the view that matches the current step. NO_TUTORIAL, SHOWTABLE and COMPLETE have
     * no case, so for them nothing is shown and the index stays unchanged.
     */
    public static void presentShowcaseSequence(final Activity activity, final View[] targetViews) {
        sequence = new MaterialShowcaseSequence(activity);

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view
        sequence.setConfig(config);

        // The index advances right after the view is shown, not when the user dismisses it, so a
        // second call before the user acts moves on to the next step.
        switch (STEP_TUTORIAL.values()[INDEX_STEP_TUTORIAL]) {
            case SETTING: {
                // The target stays touchable, but tapping it does not close the overlay, so the
                // tap reaches the highlighted item while the hint stays up.
                sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                        .setTarget(targetViews[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(activity.getResources().getString(R.string.label_settings))
                        .setContentText(activity.getResources().getString(R.string.tutorial_setting_content))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .build());
                sequence.start();

                INDEX_STEP_TUTORIAL++;
                break;
            }
            case TABLE_MAP: {
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(targetViews[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(activity.getResources().getString(R.string.title_create_table))
                        .setContentText(activity.getResources().getString(R.string.tutorial_table_map_content))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();

                INDEX_STEP_TUTORIAL++;
                break;
            }
            case ADD_ROOM: {
                // Unlike the two steps before it, tapping the target here also closes the hint.
                sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                        .setTarget(targetViews[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(true)
                        .setTitleText(activity.getResources().getString(R.string.dialog_add))
                        .setContentText(activity.getResources().getString(R.string.tutorial_add_new_room_content))
                        .useFadeAnimation()
                        .setDelay(500)
                        .withRectangleShape()
                        .build());
                sequence.start();
                INDEX_STEP_TUTORIAL++;
                break;
            }

            case FOCUS_ROOM_JUST_ADD: {
                // This step advances only when the library reports the view as displayed; if the
                // view never appears, the index stays at FOCUS_ROOM_JUST_ADD and the next call
                // shows this step again.
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(targetViews[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(true)
                        .setContentText(activity.getResources().getString(R.string.tutorial_room_just_added))
                        .withRectangleShape()
                        .setListener(new IShowcaseListener() {
                            @Override
                            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
                                INDEX_STEP_TUTORIAL++;
                            }

                            @Override
                            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                            }
                        })
                        .useFadeAnimation()
                        .show();

                break;
            }

            case ADD_TABLE: {
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(targetViews[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(true)
                        .setTitleText(activity.getResources().getString(R.string.tutorial_add_table))
                        .setContentText(activity.getResources().getString(R.string.tutorial_add_table_content))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();

                INDEX_STEP_TUTORIAL++;
                break;
            }
        }
    }

    /**
     * completeTutorial.complete() runs only when this overlay is dismissed, but the step index
     * moves forward as soon as it is shown; for example, if called at 6 (SHOWTABLE), the index
     * becomes 7 (COMPLETE).
     */
    public static void tutorialComplete(final Activity activity, View targetView, final TutorialInterface.CompleteTutorial completeTutorial){
        new MaterialShowcaseViewDismiss.Builder(activity)
                .setTarget(targetView)
                .setTargetTouchable(true)
                .setDismissOnTargetTouch(false)
                .setDismissText(activity.getResources().getString(R.string.tutorial_done))
                .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                .setTitleText(activity.getResources().getString(R.string.tutorial_add_table_done))
                .setContentText(activity.getResources().getString(R.string.tutorial_add_table_done_content))
                .setFadeDuration(0)
                .setDelay(300)
                .useFadeAnimation()
                .setListener(new IShowcaseListener() {
                    @Override
                    public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                        completeTutorial.complete();
                    }
                })
                .withRectangleShape()
                .show();
        INDEX_STEP_TUTORIAL++;
    }
}
