/*
 * MVP contract for the add/edit service screen, pairing view callbacks for progress, result
 * messages and finishing with presenter calls that load, add and update a ProductModel.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.Add;

import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.base_mvp.BasePresenter;
import vn.valbetia.servicehour.presentation.base_mvp.BaseView;

public interface AddTimeServiceContact {
    interface View extends BaseView<Presenter> {

        void onLoading();

        void onLoaded(ProductModel data, String message);

        void onDone();

    }

    interface Presenter extends BasePresenter {

        void attachView(View view);

        void detachView();

        void addService(ProductModel model);

        void updateService(ProductModel model);

        /**
         * Used synchronously in onCreate, which relies on the returned product to set the title
         * and fill the form.
         */
        ProductModel getService(long id);

    }
}
