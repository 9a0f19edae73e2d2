/*
 * Despite its name, this is a staggered grid layout manager with the given number of vertical
 * columns.
 */
package vn.valbetia.servicehour.presentation.view.adapter.layout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridLayoutManager extends StaggeredGridLayoutManager {
    public GridLayoutManager(int numberColumn) {
        super(numberColumn, StaggeredGridLayoutManager.VERTICAL);
    }
}
