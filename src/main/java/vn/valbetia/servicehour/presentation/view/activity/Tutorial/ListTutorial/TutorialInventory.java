/*
 * Runs the inventory walkthrough, with a static ordinal into STEP_TUTORIAL recording the current
 * step. Each call to presentShowcaseSequence highlights the views passed in for that step and, for
 * every step except SETTING_INVENTORY, moves the ordinal on by one. initTutorial or setCurrentStep
 * must set the step first. In the form steps, targetView[0] is a scrolling container and the later
 * entries are fields explained in order; a dismiss listener scrolls the container so the next
 * field is visible. The TutorialInterface callback lets the caller advance its own screen while a
 * sequence is still running.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewDismiss;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;

public class TutorialInventory {

    /**
     * Ordinals are the stored step values: NO_TUTORIAL 0, STOCK 1, ADD_INVENTORY 2,
     * CREATE_NEW_PRODUCT_INVENTORY 3, SHOW_INVENTORY_ITEM 4, SETTING 5, PRODUCT 6, SETTING_PRODUCT
     * 7, SETTING_INVENTORY 8, COMPLETE 9. Reordering them changes what every stored int means.
     */
    public enum STEP_TUTORIAL {
        NO_TUTORIAL,
        STOCK,
        ADD_INVENTORY,
        CREATE_NEW_PRODUCT_INVENTORY,
        SHOW_INVENTORY_ITEM,
        SETTING,
        PRODUCT,
        SETTING_PRODUCT,
        SETTING_INVENTORY,
        COMPLETE
    }

    public static String inventoryJustCreated = "";
    /**
     * Number of items dismissed in the running form sequence. Item n highlights targetView[n + 1],
     * so stepSequence + 1 is the targetView index of the next item to show.
     */
    private static int stepSequence;

    private static MaterialShowcaseSequence sequence;

    /**
     * Ordinal of the current step, 0 (NO_TUTORIAL) until initTutorial or setCurrentStep sets it.
     */
    private static int indexStepTutorial;
    private static int orientation;

    /**
     * Stores the raw ordinal with no range check, so an invalid value only fails when the step is
     * next read.
     */
    public static void setCurrentStep(int newCurrentStep) {
        indexStepTutorial = newCurrentStep;
    }

    public static STEP_TUTORIAL getCurrentStep() {
        return STEP_TUTORIAL.values()[indexStepTutorial];
    }

    /**
     * Sets the starting ordinal and records the device orientation at that moment; for example,
     * passing 3 starts at CREATE_NEW_PRODUCT_INVENTORY.
     */
    public static void initTutorial(Context context, int currentStep) {
        indexStepTutorial = currentStep;
        orientation = context.getResources().getConfiguration().orientation;
    }

    /**
     * Builds a fresh sequence with a 500 ms gap between items and then shows the hints for the
     * current step. The needed length of targetView depends on the step: 12 for
     * CREATE_NEW_PRODUCT_INVENTORY, 3 for SETTING_PRODUCT and SETTING_INVENTORY, 2 for
     * SHOW_INVENTORY_ITEM and 1 for the single-hint steps. NO_TUTORIAL and COMPLETE have no case
     * and show nothing.
     */
    public static void presentShowcaseSequence(final Activity activity, final View[] targetView, final TutorialInterface.interuptShowCaseView interuptShowCaseView) {
        sequence = new MaterialShowcaseSequence(activity);
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view
        sequence.setConfig(config);

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Full display height in pixels, used by the scroll logic to decide whether the next field
        // sits too low and how far to scroll.
        final int screenHeight = displayMetrics.heightPixels;

        // An index outside 0..9 throws ArrayIndexOutOfBoundsException here.
        switch (STEP_TUTORIAL.values()[indexStepTutorial]) {
            case STOCK: {
                // Tapping the highlighted target goes through to it but leaves the hint up.
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(targetView[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(activity.getResources().getString(R.string.label_kho))
                        .setContentText(activity.getResources().getString(R.string.tutorial_label_kho_content))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();

                // Advanced as soon as the hint is shown, not when it is dismissed.
                indexStepTutorial++;
                break;
            }
            case ADD_INVENTORY: {
                // Tapping the target here both acts on it and closes the hint.
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(targetView[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(true)
                        .setTitleText(activity.getResources().getString(R.string.tutorial_add_inventory))
                        .setContentText(activity.getResources().getString(R.string.tutorial_add_inventory_content2))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();

                indexStepTutorial++;
                break;
            }

            case CREATE_NEW_PRODUCT_INVENTORY: {
                // This listener returns true, so it consumes every touch on the container and the
                // user cannot scroll it by hand while the field hints move through it. After the
                // last hint it is replaced by one that returns false.
                targetView[0].setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                // Reset so that the first dismissal maps to targetView[2], the target of the
                // second item.
                stepSequence = 0;

                // Each field hint has a next button and ignores taps on the field itself, so only
                // that button moves the sequence on.
                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[1])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setContentText(activity.getResources().getString(R.string.tutorial_create_new_inventory_name_of_stock_title_content))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[2])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setContentText(activity.getResources().getString(R.string.tutorial_unit_display_content))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[3])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setContentText(activity.getResources().getString(R.string.tutorial_create_new_inventory_display_unit_content))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[4])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setContentText(activity.getResources().getString(R.string.tutorial_create_new_inventory_display_unit_convenrt))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[5])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setContentText(activity.getResources().getString(R.string.tutorial_activity_create_new_inventory_number_product_inventory))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[6])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setContentText(activity.getResources().getString(R.string.tutorial_activity_create_new_inventory_name_warning_content))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[7])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setContentText(activity.getResources().getString(R.string.tutorial_price_input_inventory_content))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[8])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setContentText(activity.getResources().getString(R.string.tutoral_avg_price_inventory))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[9])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setContentText(activity.getResources().getString(R.string.tutorial_category_name))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[10])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setContentText(activity.getResources().getString(R.string.tutorial_suplier_name))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                // The last hint, on targetView[11], has no next button and closes when its target
                // is tapped.
                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[11])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(true)
                        .setContentText(activity.getResources().getString(R.string.tutorial_save_new_inventory))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                sequence.setOnItemDismissedListener(new MaterialShowcaseSequence.OnSequenceItemDismissedListener() {
                    @Override
                    public void onDismiss(MaterialShowcaseView itemView, int position) {
                        // Example with 12 views on a 1920 px screen: after the first dismissal
                        // stepSequence is 1 and targetView[2] is checked. If its top is at 1200
                        // px, below the 960 px midline, the container scrolls by 1200 - 384 = 816
                        // px, which leaves that view about a fifth of the screen from the top.
                        stepSequence++;
                        // This guard stops the lookup at the end of the array once the last target
                        // has been reached.
                        if (stepSequence + 1 < targetView.length) {
                            int[] viewPos = new int[2];
                            targetView[stepSequence + 1].getLocationOnScreen(viewPos);
                            if (viewPos[1] > screenHeight / 2) {
                                targetView[0].scrollTo(0, targetView[0].getScrollY() + viewPos[1] - screenHeight / 5);
                            }
                        }

                        //Nếu là tab cuối cùng
                        if (stepSequence == targetView.length - 1) {
                            // After the eleventh dismissal with 12 views, stepSequence is 11, the
                            // last index. The counter is reset, and the new listener returns false
                            // so the container handles touches normally again.
                            stepSequence = 0;
                            targetView[0].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                        }
                    }
                });
                sequence.start();

                // The step advances when the sequence starts, not when its last hint is dismissed.
                indexStepTutorial++;

                break;
            }

            case SHOW_INVENTORY_ITEM: {
                // The first hint is optional; when targetView[0] is null, only the back hint on
                // targetView[1] runs.
                if (targetView[0] != null) {
                    sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                            .setTarget(targetView[0])
                            .setTargetTouchable(true)
                            .setDismissOnTargetTouch(false)
                            .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                            .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                            .setTitleText(activity.getResources().getString(R.string.tutorial_good_create))
                            .setContentText(activity.getResources().getString(R.string.tutorial_good_create_content))
                            .useFadeAnimation()
                            .withRectangleShape()
                            .build());
                }

                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[1])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(true)
                        .setTitleText(activity.getResources().getString(R.string.tutorial_back))
                        .setContentText(activity.getResources().getString(R.string.tutorial_back_content))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .setListener(new IShowcaseListener() {
                            @Override
                            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
                                // Lets the caller move its own screen on as soon as the back hint
                                // appears, before the user taps the back target.
                                interuptShowCaseView.tutorialNext();
                            }

                            @Override
                            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                            }
                        })
                        .build());
                // Tapping the back target closes the final hint of this sequence.
                sequence.start();

                indexStepTutorial++;
                break;
            }

            case SETTING: {
                // The same settings hint as the table tutorial: the tap reaches the target and the
                // overlay stays up.
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(targetView[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(activity.getResources().getString(R.string.label_settings))
                        .setContentText(activity.getResources().getString(R.string.tutorial_setting_content))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();

                indexStepTutorial++;
                break;
            }

            case PRODUCT: {
                // A single hint on the product entry; tapping goes through to the target without
                // closing it.
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(targetView[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(activity.getResources().getString(R.string.title_food))
                        .setContentText(activity.getResources().getString(R.string.tutorial_food_content))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();

                indexStepTutorial++;
                break;
            }

            case SETTING_PRODUCT: {
                // Optional hint; when targetView[1] is null, only the update hint on targetView[2]
                // is queued.
                if (targetView[1] != null) {
                    sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                            .setTarget(targetView[1])
                            .setTargetTouchable(true)
                            .setDismissOnTargetTouch(false)
                            .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                            .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                            .setContentText(activity.getResources().getString(R.string.tutorial_title_inventory_content2))
                            .useFadeAnimation()
                            .withRectangleShape()
                            .build());
                }

                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[2])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(true)
                        .setContentText(activity.getResources().getString(R.string.tutorial_update_content))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .setListener(new IShowcaseListener() {
                            @Override
                            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
                            }

                            @Override
                            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                                // Tapping the update target ends the sequence and hands touches on
                                // targetView[0] back to the view's own handling, because this
                                // listener returns false.
                                targetView[0].setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        return false;
                                    }
                                });
                            }
                        })
                        .build());

                sequence.setOnItemDismissedListener(new MaterialShowcaseSequence.OnSequenceItemDismissedListener() {
                    @Override
                    public void onDismiss(MaterialShowcaseView itemView, int position) {
                        // This step does not reset stepSequence, so the index checked depends on
                        // its value when the step begins. The scroll leaves the next view a
                        // quarter of the screen from the top rather than a fifth.
                        stepSequence++;

                        if (stepSequence + 1 < targetView.length) {
                            int[] viewPos = new int[2];
                            targetView[stepSequence + 1].getLocationOnScreen(viewPos);
                            if (viewPos[1] > screenHeight / 2) {
                                targetView[0].scrollTo(0, targetView[0].getScrollY() + viewPos[1] - screenHeight / 4);
                            }
                        }
                    }
                });
                sequence.start();

                // Advanced when the sequence starts, as in the other sequence steps.
                indexStepTutorial++;
                break;
            }

            case SETTING_INVENTORY: {
                // Three hints on targetView[0..2]. The first two have next buttons; the last has
                // no button text set, and tapping its target does not close it.
                sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                        .setTarget(targetView[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setTitleText(activity.getResources().getString(R.string.group_quantitative))
                        .setContentText(activity.getResources().getString(R.string.group_quantitative_content))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                sequence.addSequenceItem(new MaterialShowcaseView.Builder(activity)
                        .setTarget(targetView[1])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setDismissText(activity.getResources().getString(R.string.tutorial_next))
                        .setDismissTextColor(activity.getResources().getColor(R.color.tutorial_next_color))
                        .setTitleText(activity.getResources().getString(R.string.quantitative_added))
                        .setContentText(activity.getResources().getString(R.string.quantitative_added_content))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(targetView[2])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(activity.getResources().getString(R.string.done))
                        .setContentText(activity.getResources().getString(R.string.tutorial_done_add_inventory_content))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .build());

                sequence.start();

                // There is no index increment here, so the step stays at SETTING_INVENTORY and a
                // repeated call replays these three hints; this method never moves the index on to
                // COMPLETE.
                break;
            }
        }
    }
}
