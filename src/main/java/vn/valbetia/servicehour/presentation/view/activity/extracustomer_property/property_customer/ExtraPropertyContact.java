/*
 * Defines the contract between the extra-property screen and its presenter. The view shows or
 * hides progress and receives a loaded list, an error text or a success text. The presenter adds
 * refresh and the three single-model changes to the start it inherits.
 */
package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.property_customer;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.extracustomer_property.ExtraCustomerPropertyModel;
import vn.valbetia.servicehour.presentation.base_mvp.BasePresenter;
import vn.valbetia.servicehour.presentation.base_mvp.BaseView;

public interface ExtraPropertyContact {
    interface View extends BaseView<Presenter>{
        void onLoading();
        void onFailed(String s);
        void onLoaded(List<ExtraCustomerPropertyModel> extraCustomerPropertyModels);
        /**
         * Carries the text for a finished add, update or delete. The presenter calls onLoaded
         * separately afterward.
         */
        void onCRUDSuccess(String s);

        void onCloseLoading();

    }

    interface Presenter extends BasePresenter{
        void refresh();
        void insert(ExtraCustomerPropertyModel model);
        void update(ExtraCustomerPropertyModel model);
        void delete(ExtraCustomerPropertyModel model);
    }
}
