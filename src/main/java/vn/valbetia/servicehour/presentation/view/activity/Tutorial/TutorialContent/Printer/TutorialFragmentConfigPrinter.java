/*
 * Shows the regular printer configuration list for the tutorial. It inflates the same layout,
 * binds views with ButterKnife, and swaps in a layout manager that never scrolls vertically.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Printer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentConfigPrinter;

public class TutorialFragmentConfigPrinter extends FragmentConfigPrinter {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_printer, container, false);
        ButterKnife.bind(this, view);
        // With canScrollVertically returning false, the printer list does not scroll on its own,
        // so its rows keep their place in the fragment's layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPrinter.setLayoutManager(layoutManager);
        return view;
    }
}
