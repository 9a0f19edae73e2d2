/*
 * Contract between the print-queue screen and its presenter. The view receives the loaded list, a
 * print-failure signal, and start and end of loading. The presenter takes the user's current list
 * for the cancel and print actions, and also resets failed printer entries.
 */
package vn.valbetia.servicehour.presentation.view.activity.queue_print;

import java.util.List;

import vn.valbetia.servicehour.presentation.base_mvp.BasePresenter;
import vn.valbetia.servicehour.presentation.base_mvp.BaseView;
import vn.valbetia.servicehour.presentation.view.activity.queue_print.adapter.ItemPrintQueueModel;

public interface ViewQueuePrintContact {
    interface View extends BaseView<Presenter>{
        void onGetListQueuePrinter(List<ItemPrintQueueModel> mListData);
        void onPrintFailed();
        void onLoaded();
        void onLoading();
    }

    interface Presenter extends BasePresenter{
        List<ItemPrintQueueModel> getListQueuePrinter();
        void cancelPrintBill(List<ItemPrintQueueModel> mData);
        void print(List<ItemPrintQueueModel> mData);
        void resetPrinterFailedInQueue();
    }
}
