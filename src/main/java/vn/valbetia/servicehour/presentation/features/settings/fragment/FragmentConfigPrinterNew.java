/*
 * Shows the printer settings menu as a vertical list and opens the matching screen when an entry
 * is clicked. onCreateView inflates the layout, binds rvPrinter and gives it a linear layout
 * manager. onActivityCreated then builds the entries and attaches the adapter, which reports
 * clicks back through onItemClickListener. Clicks are routed by number: 0 to 2 and 10 open fixed
 * screens, and every other value opens the printer settings screen for one printer. The presenter
 * must be supplied through setPresenter before a user without permission clicks entry 0.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.settings.models.ConfigItem;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.BillInfoActivity;
import vn.valbetia.servicehour.presentation.view.activity.PrintInfoActivity;
import vn.valbetia.servicehour.presentation.view.activity.print_setting.PrintSettingActivity;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.PrinterSettingsActivity;
import vn.valbetia.servicehour.presentation.view.activity.queue_print.ViewQueuePrintActivity;
import vn.valbetia.servicehour.presentation.view.adapter.ConfigAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.StringAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentConfigPrinter;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;

public class FragmentConfigPrinterNew extends BaseFragment implements StringAdapter.OnItemPrinterClickListener {
    private ConfigAdapter configPrinterApdapter;
    @BindView(R.id.rv_fragment_config_printer)
    protected RecyclerView rvPrinter;
    protected SettingPresenter mPresenter;
    HashMap<Integer, Integer> maps;
    private FragmentConfigPrinter.OnItemConfigPrinterClickListener onItemConfigPrinterClickListener;


    /**
     * Builds the entries with fixed ids. The print info entry (id 0) is added only if the
     * print-option permission is granted. Then come bill info, print setting, default,
     * preparation, five numbered kitchen printers (ids 5 to 9) and the print queue (id 10). It
     * needs rvPrinter bound, so it runs after onCreateView.
     */
    private void initialize() {
        List<ConfigItem> listPrinters = new ArrayList<>();
        if (AskForPermission.ask(getActivity().getApplicationContext(), AskForPermission.PERMISSION_CHANGE_PRINT_OPTION)) {
            listPrinters.add(new ConfigItem(0, getResources().getString(R.string.title_activity_info_print)));
        }
        listPrinters.add(new ConfigItem(1, getResources().getString(R.string.title_activity_bill_info)));
        listPrinters.add(new ConfigItem(2, getResources().getString(R.string.title_activity_setting_printer)));
        listPrinters.add(new ConfigItem(3, getResources().getString(R.string.title_default_printer)));
        listPrinters
                .add(new ConfigItem(4, getResources().getString(R.string.title_preparation_printer)));

        // Each kitchen entry is this shared title plus a space and its number, e.g. the title
        // followed by " 3" for id 7.
        String kitchenPrinter = mActivity.getResources().getString(R.string.title_kitchen_printer);
        listPrinters.add(new ConfigItem(5, kitchenPrinter + " 1"));
        listPrinters.add(new ConfigItem(6, kitchenPrinter + " 2"));
        listPrinters.add(new ConfigItem(7, kitchenPrinter + " 3"));
        listPrinters.add(new ConfigItem(8, kitchenPrinter + " 4"));
        listPrinters.add(new ConfigItem(9, kitchenPrinter + " 5"));
        listPrinters.add(new ConfigItem(10, getResources().getString(R.string.title_print_queue)));

        configPrinterApdapter = new ConfigAdapter(getActivity(), listPrinters);
        // Registers this fragment as the click target, so taps arrive in onItemClickListener
        // below.
        configPrinterApdapter.setOnItemPrinterClickListener(this);
        rvPrinter.setAdapter(configPrinterApdapter);
    }

    public interface OnItemConfigPrinterClickListener {
        void onItemClickListener(int position, String originText);
    }

    public static FragmentConfigPrinterNew newInstance() {
        FragmentConfigPrinterNew fragmentConfigPrinter = new FragmentConfigPrinterNew();
        return fragmentConfigPrinter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rvPrinter is already bound and has its layout manager when
        // the adapter is set.
        initialize();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_printer_new, container, false);
        ButterKnife.bind(this, view);
        rvPrinter.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onItemClickListener(int position, String originText) {
        if (position == 0) {
            if (!AskForPermission.ask(getContext(), AskForPermission.PERMISSION_CHANGE_PRINT_OPTION)) {
                // Uses mPresenter without a null check, so setPresenter must have been called
                // first.
                mPresenter.showAtentionDialog(getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
            } else {
                Intent intent = new Intent(getContext(), PrintInfoActivity.class);
                startActivity(intent);
            }
        } else if (position == 1) {
            Intent intent = new Intent(getContext(), BillInfoActivity.class);
            startActivity(intent);
        } else if (position == 2) {
            Intent intent = new Intent(getContext(), PrintSettingActivity.class);
            startActivity(intent);
        } else if (position == 10) {
            Intent intent = ViewQueuePrintActivity.getCallingIntent(getContext());
            startActivity(intent);
        } else {
            // Printer entries start at id 3, so the printer type is the id shifted down by 3
            Intent intent = PrinterSettingsActivity.getCallingIntent(getContext());
            // The title passed on is the entry's text as shown, e.g. a kitchen printer title with
            // its number.
            intent.putExtra("vn.valbetia.servicehour.print.detail.title", originText);
            // For example, the default printer (3) sends type 0, preparation (4) sends type 1, and
            // the kitchen printers 5 to 9 send types 2 to 6.
            intent.putExtra("vn.valbetia.servicehour.print.detail.type", position - 3);
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the shared static printing flag to false each time this screen's view is created.
        PrintRoundQueue.isPrinting = false;
    }

    /**
     * Returns this fragment so the call can be chained after newInstance.
     */
    public FragmentConfigPrinterNew setPresenter(SettingPresenter presenter) {
        mPresenter = presenter;
        return this;
    }
}
