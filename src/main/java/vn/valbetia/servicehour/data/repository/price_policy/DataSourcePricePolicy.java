package vn.valbetia.servicehour.data.repository.price_policy;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;

public interface DataSourcePricePolicy {

    interface OnIssueWhenApiResponse{
        void onFailed(String msg);
    }

    interface OnPricePolicyListener{
        /**
         * getAll in the repository reports errors through onGetFailed rather than the inherited
         * onFailed.
         */
        interface OnGetAllPricePolicy extends OnIssueWhenApiResponse{
            void onGetFailed(String msg);

            void onGetSuccess(List<PricePolicyModel> listResults);
        }

        interface OnCRUDPricePolicy extends OnIssueWhenApiResponse{
            void updateSuccess();
        }
    }

    void getAll(DataSourcePricePolicy.OnPricePolicyListener.OnGetAllPricePolicy onGetAllPricePolicy);

    /**
     * using for CRUD data
     * @param typeCRUD will be use CRUD mode
     *                 ex:
     *                  typeCRUD = 0 then delete
     *                  typeCRUD = 1 then update
     *                  typeCRUD = 2 then insert
     * @param modelRequest put a value will be updated
     */
    void CRUD(int typeCRUD, PricePolicyModel modelRequest, OnPricePolicyListener.OnCRUDPricePolicy onListener);
}
