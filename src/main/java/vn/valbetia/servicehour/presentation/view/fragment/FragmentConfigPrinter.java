/*
 * Lists the printer-setting screens in a RecyclerView and reports taps to the host activity as a
 * fixed setting code, not as a row position. onCreateView inflates and binds the layout and gives
 * the list a layout manager. onActivityCreated then builds the titles and the position-to-code
 * table in maps and attaches a StringAdapter. The adapter calls back onItemClickListener, which
 * forwards the code only if the host implements OnItemConfigPrinterClickListener.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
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

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.adapter.StringAdapter;

public class FragmentConfigPrinter extends BaseFragment implements StringAdapter.OnItemPrinterClickListener {

    /**
     * Maps row position to setting code. With permission "61" granted, row 0 maps to 0, rows 1 to
     * 9 map to 1 to 9, and row 10 maps to 101. Without it, rows 0 to 8 map to 1 to 9 and row 9
     * maps to 101, so the codes stay the same either way.
     */
    HashMap<Integer, Integer> maps;
    @BindView(R.id.rv_fragment_config_printer)
    protected RecyclerView rvPrinter;
    private StringAdapter configPrinterApdapter;
    private OnItemConfigPrinterClickListener onItemConfigPrinterClickListener;

    private void initialize() {
        maps = new HashMap<>();
        ArrayList<String> strings = new ArrayList<>();
        int key = 0;
        int value = 1;
        // The info-print row exists only when this check passes; it takes code 0 and moves every
        // later row down one position, but not to a different code.
        if (AskForPermission.ask(getActivity().getApplicationContext(), "61")) {
            strings.add(mActivity.getResources().getString(R.string.title_activity_info_print));
            maps.put(key, value - 1);
            key += 1;
        }
        strings.add(mActivity.getResources().getString(R.string.title_activity_bill_info));
        strings.add(mActivity.getResources().getString(R.string.title_activity_setting_printer));
        strings.add(mActivity.getResources().getString(R.string.title_default_printer));
        strings.add(mActivity.getResources().getString(R.string.title_preparation_printer));
        String sampleTitle = mActivity.getResources().getString(R.string.title_kitchen_printer);
        // Adds five kitchen printer rows, titled with the numbers 1 to 5.
        for (int i = 1; i <= 5; i++) {
            strings.add(sampleTitle + " " + i);
        }
        // Gives each row added so far that has no code yet the next code, counting up from 1.
        while (key < strings.size()) {
            maps.put(key, value);
            key += 1;
            value += 1;
        }
        // The print queue row is always last and always gets code 101, whatever its position.
        strings.add(mActivity.getResources().getString(R.string.title_print_queue));
        maps.put(key, 101);

        // StringAdapter reports the row position, which maps turns into the setting code.
        configPrinterApdapter = new StringAdapter(getActivity(), strings);
        configPrinterApdapter.setOnItemPrinterClickListener(this);
        rvPrinter.setAdapter(configPrinterApdapter);
    }

    public static FragmentConfigPrinter newInstance() {
        FragmentConfigPrinter fragmentConfiguration = new FragmentConfigPrinter();
        return fragmentConfiguration;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialize runs here and not earlier, because it needs rvPrinter, which is bound in
        // onCreateView, and it needs the activity's resources.
        initialize();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is not an error; taps are then silently
        // ignored.
        if (context instanceof OnItemConfigPrinterClickListener) {
            onItemConfigPrinterClickListener = (OnItemConfigPrinterClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_config_printer, container, false);
        ButterKnife.bind(this, rootView);
        rvPrinter.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;
    }

    @Override
    public void onItemClickListener(int position, String title) {
        if (onItemConfigPrinterClickListener != null) {
            // The code from maps is unboxed to int. Every adapter position has an entry, because
            // maps gets one key for each index of strings.
            onItemConfigPrinterClickListener.onItemClickListener(maps.get(position), title);
        }
    }

    /**
     * Despite its name, the position parameter receives the setting code from maps, such as 101
     * for the print queue.
     */
    public interface OnItemConfigPrinterClickListener {
        void onItemClickListener(int position, String title);
    }
}
