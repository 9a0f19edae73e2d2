/*
 * Adds a guided tutorial on top of the printer-detail settings screen by highlighting controls in
 * order with the material showcase library. When the fragment starts, it replaces the base class's
 * switch listener and highlights the on/off switch. Turning the printer on then runs a showcase of
 * the connection and paper-width spinners, which in turn chains into a second showcase over
 * whichever action buttons are visible. The single flag showcaseview is shared by onStart, the
 * switch listener, the switch showcase's callbacks and onStop, and it keeps the spinner sequence
 * from starting more than once per appearance.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Printer;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewDismiss;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.DetailConfigPrinterFragment;

public class TutorialDetailConfigPrinterFragment extends DetailConfigPrinterFragment {
    /**
     * True until the spinner sequence has been started or the fragment has stopped; while true,
     * onStart installs the tutorial listener and shows the switch showcase, and turning the switch
     * on starts the sequence.
     */
    private boolean showcaseview = true;

    /**
     * The position is stored under the "type" argument key, the same key the inherited settings
     * screen reads from its arguments.
     */
    public static TutorialDetailConfigPrinterFragment newInstance(int position) {
        TutorialDetailConfigPrinterFragment detailConfigPrinterFragment = new TutorialDetailConfigPrinterFragment();
        Bundle args = new Bundle();
        args.putInt("type", position);
        detailConfigPrinterFragment.setArguments(args);
        return detailConfigPrinterFragment;
    }

    /**
     * Replaces whatever listener the base class put on mSwitch, so this must run after the views
     * are bound, which is why onStart calls it rather than the constructor.
     */
    private void overrideSwitchChange() {
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Checked: status 1, both option containers shown, and the first time only the
                // spinner tutorial starts. Unchecked: status 0 and the containers, btnSave and
                // lstScan are hidden. Both branches then persist the status and rebuild the
                // sticker template.
                if (b) {
                    tvStatusPrinter.setText(getActivity().getResources().getString(R.string.on));
                    status = 1;
                    containers.setVisibility(View.VISIBLE);
                    containers2.setVisibility(View.VISIBLE);
                    if (showcaseview) {
                        presentShowcaseSequence();
                        showcaseview = false;
                    }

                } else {
                    tvStatusPrinter.setText(getActivity().getResources().getString(R.string.off));
                    status = 0;
                    containers.setVisibility(View.GONE);
                    containers2.setVisibility(View.GONE);
                    btnSave.setVisibility(View.GONE);
                    lstScan.setVisibility(View.GONE);
                }
                updateStatus();
                setupStickerTemplate();
            }
        });
    }

    /**
     * Highlights the switch and lets the user tap it through the overlay; the tap both dismisses
     * the showcase and toggles the switch.
     */
    private void presentShowcaseOpenSwitch() {
        new MaterialShowcaseViewDismiss.Builder(getActivity())
                .setTarget(mSwitch)
                .setTargetTouchable(true)
                .setDismissOnTargetTouch(true)
                .setTitleText(getResources().getString(R.string.title_status_setting_printer))
                .setContentText(getResources().getString(R.string.content_status_printer))
                .setFadeDuration(0)
                .setListener(new IShowcaseListener() {
                    @Override
                    public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {
                        // Clearing the flag as soon as the showcase appears stops the switch
                        // listener from also starting the spinner sequence when the user taps the
                        // switch through the overlay; the dismiss callback decides instead.
                        showcaseview = false;
                    }

                    @Override
                    public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                        // 150 ms after dismissal the switch state is read. If it is on, the
                        // spinner sequence starts here. If it is off, the flag is restored to true
                        // so that a later manual switch-on starts the sequence from the listener.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mSwitch.isChecked()) {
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
     * Two steps, the connection spinner and then the paper-width spinner, each advanced with the
     * "next" text and with a 1000 ms delay from the shared config.
     */
    private void presentShowcaseSequence() {
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity());
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(1000);
        sequence.setConfig(config);
        sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(getActivity())
                .setTarget(spinnerConnection)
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
                .setTarget(spinnerPaperWidth)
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
                        // The dismiss can fire after the fragment has left its activity; without
                        // this check, building the next sequence would call getResources on a
                        // detached fragment.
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
     * Only buttons visible at this moment get a step, so the number of steps varies from zero to
     * three depending on the chosen connection type. For example, if only btnTestPrint and btnSave
     * are visible, the sequence has those two steps in that order.
     */
    private void presentShowcaseSequenceNextButton() {
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity());
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(1000);
        sequence.setConfig(config);
        if (btnInput.getVisibility() == View.VISIBLE) {
            sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(getActivity())
                    .setTarget(btnInput)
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
        // Test print and save close their step when the button itself is tapped, unlike the
        // earlier steps, which wait for the "next" text.
        if (btnTestPrint.getVisibility() == View.VISIBLE) {
            sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(getActivity())
                    .setTarget(btnTestPrint)
                    .setTargetTouchable(true)
                    .setDismissOnTargetTouch(true)
                    .setTitleText(getResources().getString(R.string.print_sample))
                    .setContentText(getResources().getString(R.string.content_input_ip))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .build()
            );
        }
        if (btnSave.getVisibility() == View.VISIBLE) {
            sequence.addSequenceItem(new MaterialShowcaseViewDismiss.Builder(getActivity())
                    .setTarget(btnSave)
                    .setTargetTouchable(true)
                    .setDismissOnTargetTouch(true)
                    .setTitleText(getResources().getString(R.string.save))
                    .setContentText(getResources().getString(R.string.tutorial_save_config_printer_content))
                    .withRectangleShape()
                    .useFadeAnimation()
                    .build()
            );
        }
        sequence.start();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The listener and the switch showcase are set up before super.onStart, and only while the
     * flag is still true.
     */
    @Override
    public void onStart() {
        if (showcaseview) {
            overrideSwitchChange();
            presentShowcaseOpenSwitch();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // Once the fragment has stopped, the tutorial does not replay when it starts again.
        showcaseview = false;
        super.onStop();
    }
}
