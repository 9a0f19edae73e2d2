/*
 * Walks the user through printer settings with chained showcase overlays. Each onResume forces the
 * control switch off and highlights it. Once that overlay is dismissed, a delayed check continues
 * only if the switch is now on, showing the printer-type and page-size spinners as one sequence.
 * Dismissing the page-size step starts a second sequence built from the current visibility of the
 * enter-IP and advanced buttons, plus a save step chosen by the inherited currentButtonButtonSave;
 * dismissing that save step finishes the host activity. The bound views must be set in
 * onViewCreated before onResume touches them.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Printer;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewDismiss;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.PrinterSettingsFragment;

public class PrinterSettingsFragmentGuide extends PrinterSettingsFragment {

    /**
     * Set to false when the switch overlay appears or the tour moves on, and to true again when
     * the overlay is dismissed with the switch still off.
     */
    private boolean showcaseview = true;

    /**
     * Stores typeSetting under the "Type_Settings" key in the arguments bundle, which the system
     * keeps when it recreates the fragment.
     */
    public static PrinterSettingsFragmentGuide newInstance(int typeSetting) {
        Bundle args = new Bundle();
        args.putInt("Type_Settings", typeSetting);
        PrinterSettingsFragmentGuide fragment = new PrinterSettingsFragmentGuide();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bound by ButterKnife.bind in onViewCreated; these fields are null before that, so nothing
     * may touch these views earlier.
     */
    @BindView(R.id.sw_fragment_printer_settings_control)
    Switch swControl;

    @BindView(R.id.spn_fragment_printer_settings_type_printer)
    Spinner spnTypePrinter;

    @BindView(R.id.spn_fragment_printer_settings_page_size)
    Spinner spnPageSize;

    @BindView(R.id.btn_fragment_printer_settings_enter_ip)
    Button btnEnterIp;

    @BindView(R.id.btn_fragment_printer_settings_save)
    Button btnSave;

    @BindView(R.id.btn_fragment_printer_settings_config_advanced)
    Button btnConfigAdvanced;


    /**
     * First tour step: a lone overlay on the switch, touchable and dismissed by touching it, so a
     * single tap can both flip the switch and close the overlay. A fade duration of 0 makes it
     * appear and vanish at once.
     */
    private void presentShowcaseOpenSwitch() {
        new MaterialShowcaseViewDismiss.Builder(getActivity())
                .setTarget(swControl)
                .setTargetTouchable(true)
                .setDismissOnTargetTouch(true)
                .setTitleText(getResources().getString(R.string.title_status_setting_printer))
                .setContentText(getResources().getString(R.string.content_status_printer))
                .setFadeDuration(0)
                .setListener(new IShowcaseListener() {
                    @Override
                    public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {
                        showcaseview = false;
                    }

                    @Override
                    public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                        // The Handler posts to the current thread's Looper, so the switch is read
                        // 150 ms after dismissal instead of inside this callback.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // For example, if the user taps the switch on, the overlay closes
                                // and 150 ms later isChecked is true, so the spinner sequence
                                // starts. If they dismissed without turning it on, nothing more
                                // shows until the next onResume reopens this step.
                                if (swControl.isChecked()) {
                                    presentShowcaseSequence();
                                    showcaseview = false;
                                } else {
                                    showcaseview = true;
                                }

                            }
                        }, 150);

                    }
                }).show();
    }

    /**
     * Second step: one sequence over the printer-type and page-size spinners. Both are touchable
     * but dismissed only by the next-text, so the user can pick values while they are highlighted.
     */
    private void presentShowcaseSequence() {
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity());
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(1000);
        sequence.setConfig(config);
        sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(getActivity())
                .setTarget(spnTypePrinter)
                .setTargetTouchable(true)
                .setDismissOnTargetTouch(false)
                .setDismissText(getResources().getString(R.string.tutorial_next))
                .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                .setTitleText(getResources().getString(R.string.title_connection))
                .setContentText(getResources().getString(R.string.content_connection_printer))
                .withRectangleShape(true)
                .setDelay(1000)
                .useFadeAnimation()
                .build()
        );

        sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(getActivity())
                .setTarget(spnPageSize)
                .setTargetTouchable(true)
                .setDismissOnTargetTouch(false)
                .setDismissText(getResources().getString(R.string.tutorial_next))
                .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                .setTitleText(getResources().getString(R.string.paper_size))
                .setContentText(getResources().getString(R.string.content_paper_size))
                .withRectangleShape(true)
                .useFadeAnimation()
                .setListener(new IShowcaseListener() {
                    @Override
                    public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

                    }

                    @Override
                    public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                        // The user may leave the screen while this overlay is up. With no activity
                        // attached, the next sequence is not built, since it needs getActivity()
                        // as its context.
                        if (getActivity() != null) {
                            presentShowcaseSequenceNextButton();
                        }
                    }
                })
                .build()
        );

        sequence.start();
    }

    /**
     * Third step, built only when page-size is dismissed, so the visibility checks below reflect
     * the spinner choices made during the tour. For example, enter-IP GONE, advanced VISIBLE and
     * currentButtonButtonSave 1 give two items: advanced, then save. With any value other than 1
     * or 2, no save item is added, so no item here finishes the activity.
     */
    private void presentShowcaseSequenceNextButton() {
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity());
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(1000);
        sequence.setConfig(config);
        // Hidden buttons get no step, which keeps the overlay off views the user cannot see.
        if(btnEnterIp.getVisibility() == View.VISIBLE) {
            sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(getActivity())
                    .setTarget(btnEnterIp)
                    .setTargetTouchable(true)
                    .setDismissOnTargetTouch(false)
                    .setDismissText(getResources().getString(R.string.tutorial_next))
                    .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                    .setTitleText(getResources().getString(R.string.input_ip))
                    .setContentText(getResources().getString(R.string.content_input_ip))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .build()
            );
        }
        if(btnConfigAdvanced.getVisibility() == View.VISIBLE) {
            sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(getActivity())
                    .setTarget(btnConfigAdvanced)
                    .setTargetTouchable(true)
                    .setDismissOnTargetTouch(false)
                    .setDismissText(getResources().getString(R.string.tutorial_next))
                    .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                    .setTitleText(getResources().getString(R.string.advance_config))
                    .setContentText(getResources().getString(R.string.guide_use_config_advance))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .build()
            );
        }
        // Value 2 selects the print-sample step on the save button; touching the button dismisses
        // the step, and the listener closes the host activity.
        if(currentButtonButtonSave == 2) {
            sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(getActivity())
                    .setTarget(btnSave)
                    .setTargetTouchable(true)
                    .setDismissOnTargetTouch(true)
                    .setTitleText(getResources().getString(R.string.print_sample))
                    .setContentText(getResources().getString(R.string.content_input_ip))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .setDismissText(getResources().getString(R.string.tutorial_done))
                    .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                    .setListener(new IShowcaseListener() {
                        @Override
                        public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

                        }

                        @Override
                        public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                            getActivity().finish();
                        }
                    })
                    .build()
            );
        }
        // Value 1 selects the plain save step, which finishes the host activity the same way as
        // the print-sample step.
        if(currentButtonButtonSave == 1) {
            sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(getActivity())
                    .setTarget(btnSave)
                    .setTargetTouchable(true)
                    .setDismissOnTargetTouch(true)
                    .setTitleText(getResources().getString(R.string.save))
                    .setContentText(getResources().getString(R.string.tutorial_save_config_printer_content))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .setDismissText(getResources().getString(R.string.tutorial_done))
                    .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                    .setListener(new IShowcaseListener() {
                        @Override
                        public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

                        }

                        @Override
                        public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                            getActivity().finish();
                        }
                    })
                    .build()
            );
        }

        // An empty sequence is started when both buttons are hidden and currentButtonButtonSave is
        // neither 1 nor 2.
        sequence.start();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the six fields above to this fragment's view. This runs after super, so the
        // parent's view setup is done first, and before onResume, which relies on swControl.
        ButterKnife.bind(this, view);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Resetting the switch on each resume means the tour always restarts from the switch step,
        // even if the user had turned it on before leaving.
        swControl.setChecked(false);
        presentShowcaseOpenSwitch();
    }
}
