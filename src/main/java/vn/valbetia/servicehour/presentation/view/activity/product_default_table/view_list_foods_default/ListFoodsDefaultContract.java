/*
 * Defines the two sides of the default-products screen. The presenter loads, refreshes and saves
 * data. The view only reacts, through onProcessing, onDone, onError, showEmptyView and showItems.
 */
package vn.valbetia.servicehour.presentation.view.activity.product_default_table.view_list_foods_default;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.presentation.base_mvp.BasePresenter;
import vn.valbetia.servicehour.presentation.base_mvp.BaseView;

public interface ListFoodsDefaultContract {
    interface View extends BaseView<Presenter> {

        void onDone();

        void onError(String msg);

        void onProcessing();

        void showEmptyView(boolean show);

        void showItems(List<Object> items);

    }

    interface Presenter extends BasePresenter {
        boolean checkInternet();

        void getItemToShow();

        void handleError(String msg);

        void refresh();

        /**
         * productsSelected is the selection JSON for the given room. It replaces that room's
         * stored selection.
         */
        void updateProductSelectedOfTable(String productsSelected, RoomModel room);

    }
}
