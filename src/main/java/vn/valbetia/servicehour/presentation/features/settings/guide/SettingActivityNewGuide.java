/*
 * Guide version of the settings activity that points the user at one row of the general settings
 * list, chosen by which tutorial is in progress. initScreen asks the presenter for the guide view
 * with id -1 in place of the normal first screen. On resume, the printer, dish and room-table
 * tutorials are checked in that order, and the first one whose current step matches picks the row:
 * 12, 5 or 7. That index is stored in the presenter's currentSettingGuide and is also the adapter
 * position that gets scrolled to and highlighted.
 */
package vn.valbetia.servicehour.presentation.features.settings.guide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewDismiss;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialConfigPrinter;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateNewDish;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateRoomTable;

public class SettingActivityNewGuide extends SettingsActivityNew {
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, SettingActivityNewGuide.class);
        return intent;
    }

    @Override
    protected void initScreen() {
        // -1 is passed in place of a real setting id; the presenter decides what it selects.
        mPresenter.setViewBySettingSelectForGuide(-1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new sequence is built on every resume, so coming back to the activity while the step
        // is unchanged highlights the row again.
        final MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this);
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500);
        sequence.setConfig(config);
        if (TutorialConfigPrinter.getCurrentStep() == TutorialConfigPrinter.STEP_TUTORIAL.CONFIG_PRINTER) {
            // Stored before the highlight so that the presenter knows which row the guide is on.
            // It must equal the position used below.
            mPresenter.currentSettingGuide = 12;
            final RecyclerView rvListMenuSetting = findViewById(R.id.rv_general_setting);
            if (rvListMenuSetting != null) {
                // Scrolling first brings the row into the laid-out range. The post lets the scroll
                // take effect before the row's view holder is looked up, because a row outside the
                // laid-out range has no view holder.
                rvListMenuSetting.scrollToPosition(12);
                rvListMenuSetting.post(new Runnable() {
                    @Override
                    public void run() {
                        View view = rvListMenuSetting.findViewHolderForAdapterPosition(12).itemView;
                        // This branch uses the Dismiss builder, unlike the other two. The target
                        // is touchable, and touching it closes the overlay.
                        sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(SettingActivityNewGuide.this)
                                .setTarget(view)
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(true)
                                .setTitleText(getResources().getString(R.string.title_activity_config_printer))
                                .setContentText(getResources().getString(R.string.tutorial_title_activity_config_printer_content))
                                .withRectangleShape()
                                .useFadeAnimation()
                                .show());
                    }
                });
            }
        } else if (TutorialCreateNewDish.getCurrentStep() == TutorialCreateNewDish.STEP_TUTORIAL.PRODUCT) {
            // Dish tutorial: same pattern with row 5, checked only when the printer step did not
            // match.
            mPresenter.currentSettingGuide = 5;
            final RecyclerView rvListMenuSetting = findViewById(R.id.rv_general_setting);
            if (rvListMenuSetting != null) {
                rvListMenuSetting.scrollToPosition(5);
                rvListMenuSetting.post(new Runnable() {
                    @Override
                    public void run() {
                        View view = rvListMenuSetting.findViewHolderForAdapterPosition(5).itemView;
                        sequence.addSequenceItem(new MaterialShowcaseView.Builder(SettingActivityNewGuide.this)
                                .setTarget(view)
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(true)
                                .setTitleText(getResources().getString(R.string.title_food))
                                .setContentText(getResources().getString(R.string.tutorial_food_content))
                                .withRectangleShape()
                                .useFadeAnimation()
                                .show());
                    }
                });
            }
        } else if (TutorialCreateRoomTable.getCurrentStep() == TutorialCreateRoomTable.STEP_TUTORIAL.TABLE_MAP) {
            // Room-table tutorial with row 7, reached only when neither earlier tutorial is on its
            // matching step. If none match, no row is highlighted and currentSettingGuide is left
            // as it was.
            mPresenter.currentSettingGuide = 7;
            final RecyclerView rvListMenuSetting = findViewById(R.id.rv_general_setting);
            if (rvListMenuSetting != null) {
                rvListMenuSetting.scrollToPosition(7);
                rvListMenuSetting.post(new Runnable() {
                    @Override
                    public void run() {
                        View view = rvListMenuSetting.findViewHolderForAdapterPosition(7).itemView;
                        sequence.addSequenceItem(new MaterialShowcaseView.Builder(SettingActivityNewGuide.this)
                                .setTarget(view)
                                .setTargetTouchable(true)
                                .setDismissOnTargetTouch(true)
                                .setTitleText(getResources().getString(R.string.title_create_table))
                                .setContentText(getResources().getString(R.string.tutorial_table_map_content))
                                .withRectangleShape()
                                .useFadeAnimation()
                                .show());
                    }
                });
            }
        }
        // Runs before any posted block has added its item. Each highlight is shown by its own
        // builder's show() call.
        sequence.start();
    }
}
