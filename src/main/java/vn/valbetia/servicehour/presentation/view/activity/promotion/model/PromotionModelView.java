/*
 * Pairs one PromotionModel with its list of PromotionDetailModel entries for display and orders
 * such pairs by promotion type. A static flag, shared by every instance, records whether the list
 * shows in edit mode.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;

public class PromotionModelView implements Comparable<PromotionModelView> {
    /**
     * Static, so setting it through setIsShowEditList changes the value seen for all instances in
     * the process.
     */
    static boolean isShowEditList = false;
    PromotionModel promotionModel;
    List<PromotionDetailModel> promotionDetailModels = new ArrayList<>();

    public static boolean isIsShowEditList() {
        return isShowEditList;
    }

    public static void setIsShowEditList(boolean isShowEdit) {
        isShowEditList = isShowEdit;
    }

    public List<PromotionDetailModel> getPromotionDetailModels() {
        return promotionDetailModels;
    }

    public PromotionModel getPromotionModel() {
        return promotionModel;
    }

    public void setPromotionDetailModels(List<PromotionDetailModel> promotionDetailModels) {
        this.promotionDetailModels = promotionDetailModels;
    }

    public void setPromotionModel(PromotionModel promotionModel) {
        this.promotionModel = promotionModel;
    }

    /**
     * compareTo needs promotionModel set on both objects. For non-negative types, odd types sort
     * before even ones, and within one parity larger types come first; sorting types 2, 3, 4 and 1
     * gives 3, 1, 4, 2.
     */
    @Override
    public int compareTo(@NonNull PromotionModelView modelView) {
        int thisType = getPromotionModel().getPromotionType();
        int compareType = modelView.getPromotionModel().getPromotionType();

        // Same parity: returns 0 for equal types, 1 when this type is smaller so it sorts later,
        // and -1 when it is larger; for example, 1 against 3 gives 1.
        if ((thisType % 2 == 1 && compareType % 2 == 1) || (thisType % 2 == 0 && compareType % 2 == 0)) {
            if (thisType <= compareType) {
                return thisType == compareType ? 0 : 1;
            } else
                return -1;
        } else {
            // Mixed parity: an even this against an odd other gives 1, so the even one sorts
            // after; an odd this gives -1.
            if (thisType % 2 != 1) {
                if (compareType % 2 == 1)
                    return 1;
                else
                    return 0;
            } else
                return -1;
        }
    }
}
