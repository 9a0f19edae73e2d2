/*
 * Callback contract for loading and changing a shop's extra customer properties. getAll reports
 * the full list, and CRUD applies one delete, update or insert chosen by a TypeCRUDExtraProperty
 * code. Failures come back as a message string.
 */
package vn.valbetia.servicehour.data.repository.extracustomer_property;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.extracustomer_property.ExtraCustomerPropertyModel;

public interface DataSourceExtraProperty { interface OnIssueWhenApiResponse {
    void onFailed(String message);
}
    interface OnExtraPropertyListener {
        interface OnGetAll extends OnIssueWhenApiResponse {
            void onGetSuccess(List<ExtraCustomerPropertyModel> listExtraProperty);
            void onGetFailed(String message);
        }

        interface OnCRUDExtraProperty extends OnIssueWhenApiResponse {
            void updateSuccess();
        }
    }

    void getAll(OnExtraPropertyListener.OnGetAll onGetAll);

    void CRUD(int typeInsertUpdateDelete, ExtraCustomerPropertyModel modelRequest,
              OnExtraPropertyListener.OnCRUDExtraProperty onCRUDExtraProperty);
}
