/*
 * Pairs the presenter and view interfaces of the topping sort screen. The presenter loads toppings
 * and submits a new order. The view receives the loading state, the loaded list or an error text,
 * and the start and outcome of an update.
 */
package vn.valbetia.servicehour.presentation.view.activity.topping;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.presentation.base_mvp.BasePresenter;
import vn.valbetia.servicehour.presentation.base_mvp.BaseView;

public interface SortToppingContact {

    /**
     * Also inherits start from BasePresenter, which the activity calls on every resume.
     */
    interface Presenter extends BasePresenter {
        void loadToppings();
        void updateToppingsSort(List<ExtraObject> list);
    }

    interface View extends BaseView<Presenter> {
        void onLoading();

        void onLoadSuccess(List<ExtraObject> listSort);

        void onLoadFailed(String des);

        void onStartUpdate();

        void onUpdateSuccess();

        void onUpdateFailed(String des);
    }
}
