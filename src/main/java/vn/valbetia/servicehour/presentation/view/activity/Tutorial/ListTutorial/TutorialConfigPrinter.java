/*
 * Steps through a printer-setup tour kept in static state shared across screens. setCurrentStep
 * stores an ordinal of STEP_TUTORIAL, and each presentShowcaseSequence call highlights view[0] for
 * the current step and then moves the index on by one. Successive calls therefore go SETTING,
 * CONFIG_PRINTER, DEFAULT_CONFIG, SHOW_SWITCH and end at COMPLETE, where nothing more is shown.
 * Both getCurrentStep and presentShowcaseSequence index values() directly, so setCurrentStep must
 * first have set a value from 0 to 5.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial;

import android.app.Activity;
import android.view.View;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewDismiss;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;

public class TutorialConfigPrinter {

    /**
     * Declaration order matters: the stored int is an ordinal, so 1 is SETTING and 5 is COMPLETE.
     */
    public enum STEP_TUTORIAL {
        NO_TUTORIAL,
        SETTING,
        CONFIG_PRINTER,
        DEFAULT_CONFIG,
        SHOW_SWITCH,
        COMPLETE
    }

    /**
     * Starts at -1, which is not a valid ordinal, until setCurrentStep sets a value.
     */
    private static int indexStepTutorial = -1;
    private static MaterialShowcaseSequence sequence ;

    public static STEP_TUTORIAL getCurrentStep(){
        return STEP_TUTORIAL.values()[indexStepTutorial];
    }

    public static void presentShowcaseSequence(final Activity activity , View[] view){
        sequence = new MaterialShowcaseSequence(activity);
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500);
        sequence.setConfig(config);
        // COMPLETE and NO_TUTORIAL match no case, so for them nothing is shown and the index stays
        // put.
        STEP_TUTORIAL step = STEP_TUTORIAL.values()[indexStepTutorial];
        switch (step){
            case SETTING:
                // The target stays touchable while touching it does not dismiss the overlay, so
                // the user's tap goes to the highlighted view itself. This is the only step built
                // with MaterialShowcaseViewDismiss.
                new MaterialShowcaseViewDismiss.Builder(activity)
                        .setTarget(view[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(activity.getResources().getString(R.string.label_settings))
                        .setContentText(activity.getResources().getString(R.string.tutorial_setting_content))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();

                // Advancing right after show means the next call, for example from the screen the
                // user moves to, presents the following step: 1 (SETTING) becomes 2
                // (CONFIG_PRINTER).
                indexStepTutorial++;
                break;
            case CONFIG_PRINTER:
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(view[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(activity.getResources().getString(R.string.title_activity_config_printer))
                        .setContentText(activity.getResources().getString(R.string.tutorial_title_activity_config_printer_content))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();

                indexStepTutorial++;
                break;
            case DEFAULT_CONFIG:
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(view[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(activity.getResources().getString(R.string.title_default_printer))
                        .setContentText(activity.getResources().getString(R.string.tutorial_title_default_printer_content))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();

                indexStepTutorial++;
                break;
            case SHOW_SWITCH:
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(view[0])
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(false)
                        .setTitleText(activity.getResources().getString(R.string.title_default_printer))
                        .setContentText(activity.getResources().getString(R.string.tutorial_title_default_printer_content))
                        .withRectangleShape()
                        .useFadeAnimation()
                        .show();


                // From SHOW_SWITCH (4) the index reaches COMPLETE (5), so any later call shows
                // nothing.
                indexStepTutorial++;
                break;
        }
    }

    /**
     * The presenter passes 1 here, so the tour starts at SETTING.
     */
    public static void setCurrentStep(int indexStepTutorial) {
        TutorialConfigPrinter.indexStepTutorial = indexStepTutorial;
    }
}
