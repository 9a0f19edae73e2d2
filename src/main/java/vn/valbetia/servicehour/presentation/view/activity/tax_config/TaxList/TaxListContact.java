/*
 * Declares the contract between the tax list screen and its presenter: the view's loading, result
 * and error callbacks, and the presenter's server, local and delete operations.
 */
package vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxList;

import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.presentation.base_mvp.BasePresenter;
import vn.valbetia.servicehour.presentation.base_mvp.BaseView;

public class TaxListContact {
    interface View extends BaseView<Presenter> {
        void onLoading();

        void onLoaded();

        void onGetTax(ListTaxModel tax);

        void onFailed(String code);
    }

    interface Presenter extends BasePresenter {
        void getTaxServer();

        void getTaxLocal();

        void deleteTax(TaxModel taxModel);
    }
}
