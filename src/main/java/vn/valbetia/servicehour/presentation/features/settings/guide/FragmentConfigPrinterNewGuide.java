/*
 * Guide version of the printer settings fragment, used by the printer tutorial. On resume it puts
 * a showcase highlight on one row of the printer list. Tapping any list item closes the host
 * activity and opens the guided printer detail screen with a fixed title and type 0. The presenter
 * is injected through setPresenter, which returns this so that newInstance().setPresenter(p) can
 * be chained.
 */
package vn.valbetia.servicehour.presentation.features.settings.guide;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.settings.fragment.FragmentConfigPrinterNew;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Printer.PrinterSettingActivityGuide;

public class FragmentConfigPrinterNewGuide extends FragmentConfigPrinterNew {
    public static FragmentConfigPrinterNewGuide newInstance() {
        FragmentConfigPrinterNewGuide fragment = new FragmentConfigPrinterNewGuide();
        return fragment;
    }

    /**
     * Both the position and the icon argument are ignored, so every tap leads to the same
     * default-printer detail. The current activity is finished before the new one starts, which
     * removes it from the back stack.
     */
    @Override
    public void onItemClickListener(int position, String iconResDiscovery) {
        getActivity().finish();
        Intent configPrinterIntent = PrinterSettingActivityGuide.getCallingIntent(getContext());
        configPrinterIntent.putExtra("vn.valbetia.servicehour.print.detail.title", getResources().getString(R.string.title_default_printer));
        // The extras use plain string keys, so the receiving screen must read exactly these
        // literals.
        configPrinterIntent.putExtra("vn.valbetia.servicehour.print.detail.type", 0);
        startActivity(configPrinterIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        final MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity());
        ShowcaseConfig config = new ShowcaseConfig();
        // Each showcase step waits 500 ms before it appears.
        config.setDelay(500);
        sequence.setConfig(config);
        final RecyclerView rvListPrinter = getActivity().findViewById(R.id.rv_fragment_config_printer);
        if (rvListPrinter != null) {
            rvListPrinter.setNestedScrollingEnabled(false);
            // The lookup is posted so that it runs after the list has laid out its rows. Before
            // layout, no position has a view holder.
            rvListPrinter.post(new Runnable() {
                @Override
                public void run() {
                    // Position 3 is the highlighted row. When it is not on screen, nothing is
                    // highlighted.
                    RecyclerView.ViewHolder holder = rvListPrinter.findViewHolderForAdapterPosition(3);
                    if (holder == null) {
                        return;
                    }
                    View view = holder.itemView;

                    // show() displays the overlay while it is being built, and the result is then
                    // queued on the sequence. By the time this runs, the sequence has already been
                    // started below. The target stays touchable, but touching it does not dismiss
                    // the overlay.
                    sequence.addSequenceItem(new MaterialShowcaseView.Builder(FragmentConfigPrinterNewGuide.this.getActivity())
                            .setTarget(view)
                            .setTargetTouchable(true)
                            .setDismissOnTargetTouch(false)
                            .setTitleText(getResources().getString(R.string.title_default_printer))
                            .setContentText(getResources().getString(R.string.tutorial_title_default_printer_content))
                            .withRectangleShape()
                            .useFadeAnimation()
                            .show());
                }
            });
        }
        sequence.start();
    }

    @Override
    public FragmentConfigPrinterNewGuide setPresenter(SettingPresenter presenter) {
        this.mPresenter = presenter;
        return this;
    }
}
