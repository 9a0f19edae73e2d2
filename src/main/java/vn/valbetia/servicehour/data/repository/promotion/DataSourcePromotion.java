/*
 * Contract for reading promotions and surcharges from local storage or the server, checking
 * whether any exist, and computing their value for an order. Results come back through nested
 * listener interfaces that each extend OnIssueWhenApiResponse, so every implementer must handle
 * onFailed as well as its success outcomes. Each method returns void and hands its result only to
 * the listener.
 */
package vn.valbetia.servicehour.data.repository.promotion;

import java.util.List;

import vn.valbetia.servicehour.presentation.view.activity.promotion.model.PromotionModelView;

public interface DataSourcePromotion {

    //promotion
    void getAllPromotionActiveLocal(OnPromotionListener.OnGetPromotionAndSurcharge onGetPromotionAndSurcharge);
    void getAllPromotionFromServer(OnPromotionListener.OnGetPromotionFromServer onGetPromotionFromServer);
    void getAllPromotionFromLocal(OnPromotionListener.OnGetPromotionAndSurcharge onGetPromotionAndSurcharge);

    void hasPromotionOrSurcharge(OnPromotionListener.OnCheckHasPromotionOrSurcharge hasPromotionOrSurcharge);
    /**
     * Takes the order subtotal together with a keyword and a local id. The value arrives through
     * one of the listener's callbacks, which carry a ResultPromotionOrderModel, or through
     * onNotExistsPromotionAndSurcharge.
     */
    void getPercentOrMoneyInOrderPromotionAndSurcharge(double subTotalAmount,
                                                  String keyword,
                                                  int localId,
                                                  OnPromotionListener.OnGetValuePromotionOrSurcharge getValuePromotionOrSurcharge);

    //IssueWhenApiResponse
    interface OnIssueWhenApiResponse {
        void onFailed(String message);
    }

    interface OnPromotionListener {
        //check has exists promotion or surcharge
        interface OnCheckHasPromotionOrSurcharge extends OnIssueWhenApiResponse{
            void hasNotPromotionAndSurcharge();
            void hasPromotionAndSurcharge();
            void hasPromotion();
            void hasSurcharge();
        }

        //get value promotion
        interface OnGetValuePromotionOrSurcharge extends OnIssueWhenApiResponse{
            void onNotExistsPromotionAndSurcharge();
            void onGet(ResultPromotionOrderModel resultPromotionOrderModel);

            //return value promotion
            void onGetValuePromotion(ResultPromotionOrderModel resultPromotionOrderModel);

            //return value surcharge
            void onGetValueSurcharge(ResultPromotionOrderModel resultPromotionOrderModel);
        }

        //get promotion
        interface OnGetPromotionAndSurcharge extends OnIssueWhenApiResponse{
            /**
             * An empty result has its own onEmpty callback, separate from onGetSuccess with a list
             * of PromotionModelView.
             */
            void onEmpty();
            void onGetSuccess(List<PromotionModelView> promotionModels);
        }

        /**
         * The server fetch reports only completion and carries no data, unlike the local getters,
         * which pass a list.
         */
        interface OnGetPromotionFromServer extends OnIssueWhenApiResponse{
            void onGetFromServerSuccess();
        }
    }
}
