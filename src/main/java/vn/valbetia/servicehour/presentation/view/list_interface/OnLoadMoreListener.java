/*
 * Callback asked to fetch the next page of a list.
 */
package vn.valbetia.servicehour.presentation.view.list_interface;

public interface OnLoadMoreListener {
    void onLoadMore();
}
