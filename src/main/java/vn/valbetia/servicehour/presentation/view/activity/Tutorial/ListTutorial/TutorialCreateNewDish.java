/*
 * Runs a step-by-step in-app walkthrough of creating a dish and setting up its inventory, using
 * the MaterialShowcaseView library to put highlighted overlays over views the caller passes in.
 * Each call to presentShowcaseSequence reads the static step index, shows the overlay or overlay
 * sequence for that step, and moves the index forward by one, so the caller drives the tutorial by
 * calling it again for the next screen. The views array is positional: each step reads fixed
 * slots, from views[0] only up to views[11], so callers must fill the slots that step expects.
 * Some steps call the caller back through tutorialNext when a chosen overlay closes. The longer
 * steps consume touches on views[0] while they run and scroll it so the next field stays in sight.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewDismiss;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewLandscapeDismiss;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;

/**
 * Drives the create-dish tutorial one step per call. The step and counter are static, so one
 * tutorial position and one counter are shared by every caller in the process.
 */
public class TutorialCreateNewDish {

    /**
     * Ordinal of the current STEP_TUTORIAL constant. As an uninitialised static int it starts at
     * 0, which is NO_TUTORIAL. Each step that shows something adds one right after showing, so the
     * value must stay within 0 to 10 for the values() lookups not to throw.
     */
    private static int indexStepTutorial;
    /**
     * Counter used by the sequence dismiss listeners. Each multi-item step first sets it to 0 or
     * 1. Its listener then adds one per dismissed item and uses the result as an index into views
     * to choose whose screen position decides the scroll.
     */
    private static int stepSequence;
    public static String pathDish = "";
    /**
     * Maps the stored ordinal back to its constant: for example, an index of 3 gives
     * CATEGORY_PRODUCT. An index outside 0 to 10 throws ArrayIndexOutOfBoundsException.
     */
    public static TutorialCreateNewDish.STEP_TUTORIAL getCurrentStep() {
        // values() returns a new array on each call, ordered by declaration, so the index is read
        // as a declaration position.
        return STEP_TUTORIAL.values()[indexStepTutorial];
    }
    /**
     * No range check is made here. The value must be a STEP_TUTORIAL ordinal, such as
     * STEP_TUTORIAL.PRODUCT.ordinal() giving 2, or the next getCurrentStep or
     * presentShowcaseSequence call throws. Setting a step here is also the only shown way to leave
     * a step whose case does not advance the index.
     */
    public static void setCurrentStep(int step) {
        indexStepTutorial = step;
    }

    /**
     * Shows the overlay or overlays for the current step and then moves the step forward. The step
     * index changes as soon as show() or start() is called, not when the user closes the overlay,
     * so calling again right away shows the next step's overlays. context supplies the builders,
     * the display size and the resources. landscapeOrPortraitOfCategory is read only in the
     * CATEGORY_PRODUCT step. interuptShowCaseView is called only by listeners that particular
     * steps attach.
     */
    public static void presentShowcaseSequence(final Activity context, final View[] views, final TutorialInterface.interuptShowCaseView interuptShowCaseView, final int landscapeOrPortraitOfCategory) {
        // Reads the current display height in pixels once per call. The scroll listeners below use
        // half of it as the point past which they scroll, and one fifth of it as where the field
        // is moved to. For a 1920 px tall display these are 960 px and 384 px.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;

        // A fresh local sequence is built on every call, and only the multi-item steps
        // start it. The delay is set on this sequence; the single views shown with show() are
        // built without it.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(context);
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view
        sequence.setConfig(config);
        // NO_TUTORIAL and COMPLETE have no case, and the CREATE_NEW_PRODUCT_INVENTORY2 case is
        // empty. For these, a call shows nothing and leaves indexStepTutorial as it is, so
        // repeated calls stay on that step.
        switch (STEP_TUTORIAL.values()[indexStepTutorial]){
            // Single overlay on views[0]. The target can still be touched, but touching it does
            // not close the overlay. No listener is set, so the caller gets no callback from this
            // step.
            case SETTING:
                new MaterialShowcaseView.Builder(context)
                        .setTarget(views[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(context.getResources().getString(R.string.label_settings))
                        .setContentText(context.getResources().getString(R.string.tutorial_setting_content))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();
                // Moves to PRODUCT right away; the overlay is still on screen when the method
                // returns.
                indexStepTutorial++;
                break;
            // Same shape as SETTING with the food title and text, again on views[0] only and with
            // no callback.
            case PRODUCT:
                new MaterialShowcaseView.Builder(context)
                        .setTarget(views[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(context.getResources().getString(R.string.title_food))
                        .setContentText(context.getResources().getString(R.string.tutorial_food_content))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();
                indexStepTutorial++;
                break;
            case CATEGORY_PRODUCT:
                // A flag of 2 picks the landscape dismiss variant. Any other value, including 0
                // and 1, goes to default; Java matches case 2 whatever the order of the labels.
                switch (landscapeOrPortraitOfCategory){
                    default:
                        new MaterialShowcaseView.Builder(context)
                                .setTarget(views[0])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setTitleText(context.getResources().getString(R.string.tutorial_catagory_food))
                                .setContentText(context.getResources().getString(R.string.tutorial_catagory_food_content))
                                .withRectangleShape()
                                .useFadeAnimation()
                                .setListener(new IShowcaseListener() {
                                    @Override
                                    public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

                                    }

                                    @Override
                                    public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                                        // When this overlay closes, the caller is told through
                                        // tutorialNext. This is the first step that hands control
                                        // back this way.
                                        interuptShowCaseView.tutorialNext();
                                    }
                                })
                                .show();
                        break;
                    case 2:
                        // Same texts, colours and listener as the default branch; only the overlay
                        // class differs.
                        new MaterialShowcaseViewLandscapeDismiss.Builder(context)
                                .setTarget(views[0])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setTitleText(context.getResources().getString(R.string.tutorial_catagory_food))
                                .setContentText(context.getResources().getString(R.string.tutorial_catagory_food_content))
                                .withRectangleShape()
                                .useFadeAnimation()
                                .setListener(new IShowcaseListener() {
                                    @Override
                                    public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

                                    }

                                    @Override
                                    public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                                        interuptShowCaseView.tutorialNext();
                                    }
                                })
                                .show();
                        break;
                }
                // Runs after either branch, so both orientations advance to CATEGORY_PRODUCT2 in
                // the same way.
                indexStepTutorial++;
                break;
            case CATEGORY_PRODUCT2:
                // The only single overlay here that closes when its target is touched. It has no
                // dismiss text, so touching the target both reaches the target and removes the
                // overlay.
                new MaterialShowcaseView.Builder(context)
                        .setTarget(views[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(true)
                        .setContentText(context.getResources().getString(R.string.tutorial_add_new_food))
                        .useFadeAnimation()
                        .withRectangleShape()
                        .show();
                indexStepTutorial++;
                break;
            // Needs views[0] as the container to scroll and views[1] to views[5] as the
            // highlighted fields, so the array must hold at least 6 views.
            case PRODUCT_NAME:
                // Reset so the first dismissal raises the counter to 1. After the item at position
                // p, which targets views[p + 1], is dismissed, the counter is p + 1, so that
                // view's position is the one checked.
                stepSequence = 0;
                // From here on, touches that reach views[0] itself are consumed, so its own touch
                // handling, such as dragging, does not run. This step does not undo it. The
                // listener that returns false is only put back when PRODUCT_NAME2's save overlay
                // is dismissed, so the two steps must run in order on the same views[0].
                views[0].setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true reports the event as handled, so the view's own
                        // onTouchEvent is skipped.
                        return true;
                    }
                });

                // Each item uses the dismiss variant with a "next" label and targets the next
                // slot, views[1] to views[5], in array order.
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[1])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_new_food_name_content))
                                .withRectangleShape()
                                .useFadeAnimation()
                                .build()
                );
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[2])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.turorial_new_unit_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[3])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_title_retail_price_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[4])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_inprice_productcode_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                // Only this fifth item has a listener, so tutorialNext fires once for the whole
                // step, after the overlay on views[5] closes.
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[5])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_autogenerate_inventory_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .setListener(new IShowcaseListener() {
                                    @Override
                                    public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

                                    }

                                    @Override
                                    public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                                        interuptShowCaseView.tutorialNext();
                                    }
                                })
                                .build()
                );

                // Runs after each item is dismissed. This step has no bounds check, but the
                // highest index it reaches is 5, after the fifth dismissal, which a six-element
                // array covers.
                sequence.setOnItemDismissedListener(new MaterialShowcaseSequence.OnSequenceItemDismissedListener() {
                    @Override
                    public void onDismiss(MaterialShowcaseView itemView, int position) {
                        stepSequence++;
                        // getLocationOnScreen fills the array with the view's top-left corner as x
                        // then y in screen pixels; only y is used.
                        int[] locationtiem = new int[2];
                        views[stepSequence].getLocationOnScreen(locationtiem);
                        int y = locationtiem[1];
                        // Scrolls only when the view's top is strictly below mid-screen. With a
                        // height of 1920 and y of 1500, 1500 > 960, so the content moves up by
                        // 1500 - 384 = 1116 px from the current scrollY. That puts the top about a
                        // fifth of the way down, if views[0] can scroll that far.
                        if (y > (height / 2)) {
                            views[0].scrollTo(0, views[0].getScrollY() + y - (height / 5));
                        }
                    }
                });
                // Starts the items one after another, with the configured delay between them.
                // Moving to PRODUCT_NAME2 does not wait for the sequence to end.
                sequence.start();

                indexStepTutorial++;
                break;
            // Uses views[0] as the container and views[3] to views[6] as targets. views[1] is
            // optional and may be null. views[2] is never a target, but the scroll listener can
            // read it, so the array must hold at least 7 entries.
            case PRODUCT_NAME2:
                // The start value depends on whether the optional item exists. With views[1]
                // present, the first dismissal gives 1 and checks views[1]. Without it, the first
                // dismissal gives 2.
                stepSequence = 1;
                // A null views[1] skips the inventory-title item, so the sequence starts at the
                // group item on views[3].
                if (views[1] != null) {
                    stepSequence = 0;
                    sequence.addSequenceItem(
                            new MaterialShowcaseViewDismiss.Builder(context)
                                    .setTarget(views[1])
                                    .setTargetTouchable(true)
                                    .setDismissOnTargetTouch(false)
                                    .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                    .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                    .setContentText(context.getResources().getString(R.string.tutorial_title_inventory_content))
                                    .useFadeAnimation()
                                    .withRectangleShape()
                                    .build()
                    );
                }
                // The items after the optional one always target views[3], views[4], views[5] and
                // then the save view in views[6].
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[3])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_group_food))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[4])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_title_category_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[5])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_title_print_vs_show_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                // The last item closes when its target is touched, so tapping the save view both
                // reaches it and ends the overlay.
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[6])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(true)
                                .setTitleText(context.getResources().getString(R.string.save))
                                .setContentText(context.getResources().getString(R.string.tutorial_save_content_dish))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .setListener(new IShowcaseListener() {
                                    @Override
                                    public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

                                    }

                                    @Override
                                    public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                                        // Installs a listener that returns false, so touches reach
                                        // views[0]'s own handling again. This releases the lock
                                        // that PRODUCT_NAME set on it.
                                        views[0].setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                return false;
                                            }
                                        });
                                    }
                                })
                                .build()
                );
                // Unlike PRODUCT_NAME, this listener checks the bounds before reading views and
                // measures the view's bottom edge, not its top.
                sequence.setOnItemDismissedListener(new MaterialShowcaseSequence.OnSequenceItemDismissedListener() {
                    @Override
                    public void onDismiss(MaterialShowcaseView itemView, int position) {
                        stepSequence++;
                        // The counter can reach views.length after the last dismissal. This check
                        // skips the lookup then instead of throwing.
                        if (stepSequence < views.length) {
                            int[] locationtiem = new int[2];
                            views[stepSequence].getLocationOnScreen(locationtiem);
                            // Adds the view's height, so a field whose bottom crosses mid-screen
                            // also scrolls. With a height of 1920, a top of 900 and a view 120 px
                            // tall, y is 1020 > 960, so views[0] scrolls by 1020 - 384 = 636 px.
                            int y = locationtiem[1] + views[stepSequence].getHeight();
                            if (y > (height / 2)) {
                                views[0].scrollTo(0, views[0].getScrollY() + y - (height / 5));
                            }
                        }
                    }
                });
                sequence.start();
                // Moves to INVENTORY_ADD as soon as the sequence starts.
                indexStepTutorial++;
                break;
            // Four items on views[0] to views[3]. No item-dismissed listener is set here, so this
            // step neither scrolls nor uses stepSequence, and none of its overlays calls
            // tutorialNext.
            case INVENTORY_ADD:

                // Uses the "skip" label and closes when the target is touched. Its listener has
                // empty bodies, so closing it does nothing extra.
                sequence.addSequenceItem(
                        new MaterialShowcaseView.Builder(context)
                                .setTarget(views[0])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(true)
                                .setDismissText(context.getResources().getString(R.string.tutorial_skip))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setTitleText(context.getResources().getString(R.string.tutorial_add_inventory))
                                .setContentText(context.getResources().getString(R.string.tutorial_add_inventory_content))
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
                                .build()
                );
                // The middle two items use the base MaterialShowcaseView class with a "next"
                // label, like the single overlays, and not the dismiss variant.
                sequence.addSequenceItem(
                        new MaterialShowcaseView.Builder(context)
                                .setTarget(views[1])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setTitleText(context.getResources().getString(R.string.group_quantitative))
                                .setContentText(context.getResources().getString(R.string.group_quantitative_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                sequence.addSequenceItem(
                        new MaterialShowcaseView.Builder(context)
                                .setTarget(views[2])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setTitleText(context.getResources().getString(R.string.quantitative_added))
                                .setContentText(context.getResources().getString(R.string.quantitative_added_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                // The closing item sets a title and content but no dismiss text, and touching its
                // target does not close it.
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[3])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setTitleText(context.getResources().getString(R.string.done))
                                .setContentText(context.getResources().getString(R.string.tutorial_done_add_inventory_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                sequence.start();
                indexStepTutorial++;
                break;
            // Uses views[0] as the container and views[1] to views[11] as eleven highlighted
            // fields, so the array must hold at least 12 views.
            case CREATE_NEW_PRODUCT_INVENTORY:
                // Reset so that the eleventh dismissal brings the counter to 11. The listener
                // below checks this against views.length - 1.
                stepSequence = 0;
                // Consumes touches that reach views[0], as in PRODUCT_NAME. Here the lock is
                // lifted inside this step's own dismiss listener and not by a later step.
                views[0].setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[1])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_create_new_inventory_name_of_stock_title_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[2])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_unit_display_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[3])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_create_new_inventory_display_unit_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );

                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[4])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_create_new_inventory_display_unit_convenrt))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );

                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[5])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_activity_create_new_inventory_number_product_inventory))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[6])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_activity_create_new_inventory_name_warning_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );

                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[7])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_price_input_inventory_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[8])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_avg_price_inventory_content))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[9])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_category_name))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[10])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(false)
                                .setDismissText(context.getResources().getString(R.string.tutorial_next))
                                .setDismissTextColor(context.getResources().getColor(R.color.tutorial_next_color))
                                .setContentText(context.getResources().getString(R.string.tutorial_suplier_name))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                // The final save item closes when its target is touched and has no "next" label,
                // matching the save item in PRODUCT_NAME2.
                sequence.addSequenceItem(
                        new MaterialShowcaseViewDismiss.Builder(context)
                                .setTarget(views[11])
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(true)
                                .setTitleText(context.getResources().getString(R.string.save))
                                .setContentText(context.getResources().getString(R.string.tutorial_save_new_inventory))
                                .useFadeAnimation()
                                .withRectangleShape()
                                .build()
                );
                sequence.setOnItemDismissedListener(new MaterialShowcaseSequence.OnSequenceItemDismissedListener() {
                    @Override
                    public void onDismiss(MaterialShowcaseView itemView, int position) {
                        // After dismissal number k the counter is k, so the view checked is
                        // views[k], the field just dismissed. The bounds check keeps a counter
                        // equal to views.length from being used as an index.
                        stepSequence++;
                        if (stepSequence < views.length) {
                            int[] locationtiem = new int[2];
                            views[stepSequence].getLocationOnScreen(locationtiem);
                            // Only the top edge is compared here, as in PRODUCT_NAME, while
                            // PRODUCT_NAME2 compares the bottom edge.
                            int y = locationtiem[1];
                            if (y > (height / 2)) {
                                views[0].scrollTo(0, views[0].getScrollY() + y - (height / 5));
                            }
                        }

                        // With a 12-element array this matches on the eleventh dismissal, the save
                        // item. It resets the counter and installs a listener that returns false,
                        // so touches reach views[0]'s own handling again. With a longer array the
                        // counter never matches during this sequence, and the lock stays in place.
                        if (stepSequence == views.length - 1) {
                            stepSequence = 0;
                            views[0].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                        }
                    }
                });
                // Advances before starting the sequence; both happen in this call, so the index
                // already reads CREATE_NEW_PRODUCT_INVENTORY2 when the method returns.
                indexStepTutorial++;
                sequence.start();
                break;
            // Shows nothing and does not advance, so later calls do nothing until setCurrentStep
            // moves the index elsewhere.
            case CREATE_NEW_PRODUCT_INVENTORY2:

                break;

        }
    }

    /**
     * Declaration order is the tutorial order, because each step only adds one to the stored
     * ordinal. Inserting or reordering constants changes which step follows which, and what the
     * ints passed to setCurrentStep mean.
     */
    public enum  STEP_TUTORIAL{
        /**
         * Ordinal 0, where the static index starts. It has no case in the switch, so calls show
         * nothing until setCurrentStep chooses another step.
         */
        NO_TUTORIAL,
        SETTING,
        PRODUCT,
        CATEGORY_PRODUCT,
        CATEGORY_PRODUCT2,
        PRODUCT_NAME,
        PRODUCT_NAME2,
        INVENTORY_ADD,
        CREATE_NEW_PRODUCT_INVENTORY,
        CREATE_NEW_PRODUCT_INVENTORY2,
        /**
         * Ordinal 10, the highest value the lookups accept. Nothing shown moves the index here; it
         * has no case, so a call on it shows nothing.
         */
        COMPLETE
    }
}
