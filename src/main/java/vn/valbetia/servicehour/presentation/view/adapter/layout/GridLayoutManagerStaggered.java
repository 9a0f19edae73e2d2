/*
 * Staggered grid layout manager laid out vertically, with the number of columns fixed at
 * construction.
 */
package vn.valbetia.servicehour.presentation.view.adapter.layout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridLayoutManagerStaggered extends StaggeredGridLayoutManager {

    public GridLayoutManagerStaggered(int numberColumn) {
        super(numberColumn, StaggeredGridLayoutManager.VERTICAL);
    }

}
