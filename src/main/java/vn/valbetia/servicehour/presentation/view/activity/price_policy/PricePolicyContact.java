/*
 * Contract between the price policy screen and its presenter. The presenter runs insert, update,
 * delete and refresh on price policy records, and reports back through the view's loading, loaded,
 * success and failure callbacks.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.presentation.base_mvp.BasePresenter;
import vn.valbetia.servicehour.presentation.base_mvp.BaseView;

public interface PricePolicyContact {
    interface View extends BaseView<Presenter> {
        void onCRUDSuccess(String msg);

        void onLoaded(List<PricePolicyModel> list);

        void onLoading();

        void onCloseLoading();

        void onFailed(String msg);
    }

    interface Presenter extends BasePresenter {
        void update(PricePolicyModel model);

        void insert(PricePolicyModel model);

        void delete(PricePolicyModel model);

        void refresh();
    }
}
