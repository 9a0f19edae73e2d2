/*
 * Grid layout manager that takes its context from MyApp.getActivity(), so callers pass only the
 * column count.
 */
package vn.valbetia.servicehour.presentation.view.adapter.layout;

import vn.valbetia.servicehour.presentation.MyApp;

public class CustomGridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public CustomGridLayoutManager(int numberColumn) {
        // The fully qualified androidx name keeps this apart from this package's own
        // GridLayoutManager class, which is a staggered grid.
        super(MyApp.getActivity(), numberColumn);
    }
}
