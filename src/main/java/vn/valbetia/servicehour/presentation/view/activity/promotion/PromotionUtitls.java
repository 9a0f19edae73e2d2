/*
 * Finds the payment method id of the current shop's default wallet, falling back to the first
 * wallet, or returns 0 when the shop has no wallets.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion;

import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PromotionUtitls {

    public static int getMethodPayment() {
        List<CardModel> list = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        if (list != null && list.size() > 0)
            return GetDataToCommunicate.parseStringToInt(getWalletDefaultId(list).getWallet_id());
        return 0;
    }

    /**
     * The first wallet with getDefaultflg equal to 1 wins. With none flagged, the first entry is
     * used, and an empty list yields a new blank CardModel.
     */
    public static CardModel getWalletDefaultId(List<CardModel> list) {
        for (CardModel model : list) {
            if (model.getDefaultflg() == 1) {
                return model;
            }
        }
        return list.size() > 0 ? list.get(0) : new CardModel();
    }
}
