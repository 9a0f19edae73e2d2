/*
 * Works out the order-level discount and surcharge for one order. The constructor first sums the
 * order's items read from the local database. It then asks the promotion repository for the
 * promotion and surcharge that apply, passing that sum, the customer id and the customer's order
 * count. The repository answers through a listener whose callbacks feed setMoneyOrPercent, which
 * either turns a percent into an amount against the stored total or stores a fixed amount, and
 * they also record the promotion master ids that applied. When the repository reports nothing or
 * fails, the callbacks leave every value at its default of zero and the id list empty.
 */
package vn.valbetia.servicehour.task.surcharge_promotion;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.repository.promotion.DataSourcePromotion;
import vn.valbetia.servicehour.data.repository.promotion.RepositoryPromotion;
import vn.valbetia.servicehour.data.repository.promotion.ResultPromotionOrderModel;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class CalculatePromotionAndSurcharge {
    /**
     * Item sum that the percent branches of setMoneyOrPercent multiply against, and that is passed
     * to the repository as the basis for choosing a promotion.
     */
    protected float total = 0;

    public float getSurchargePercent() {
        return surchargePercent;
    }

    protected float surchargePercent = 0;

    public float getSurchargePrice() {
        return surchargePrice;
    }

    protected float surchargePrice = 0;

    public float getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(float discountPercent) {
        this.discountPercent = discountPercent;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public float getTotal() {
        return total;
    }

    protected float discountPercent = 0;
    protected float discountPrice = 0;

    private long mPromotionMasterId = 0;

    public List<Long> getPromotionMasterIdApply() {
        return promotionMasterIdApply;
    }

    /**
     * Each successful callback replaces this list outright rather than appending, so when more
     * than one callback fires, the ids from the last one are what remain.
     */
    private List<Long> promotionMasterIdApply = new ArrayList<>();

    public CalculatePromotionAndSurcharge(OrderModel orderModel) {
        // Order matters: total must be computed before the repository call, because both the
        // request and any percent conversion read this field.
        total = total(orderModel);
        setPromotionAndSurcharge(orderModel);
    }

    /**
     * A percent value is kept and converted to an amount, e.g. total 200000 with value 10 gives
     * discountPrice 200000 * 10 / 100 = 20000. A fixed value is kept as the amount and the
     * matching percent is reset to 0, so no earlier percent is left beside the new amount.
     */
    private void setMoneyOrPercent(boolean isPromotion, boolean isPercent, double value) {
        if (isPromotion) {
            if (isPercent) {
                discountPercent = ((float) value);
                discountPrice = (total * discountPercent) / 100;
            } else {
                discountPrice = (float) value;
                discountPercent = 0;
            }
        } else {
            if (isPercent) {
                surchargePercent = (float) value;
                surchargePrice = (total * surchargePercent) / 100;
            } else {
                surchargePrice = (float) value;
                surchargePercent = 0;
            }
        }
    }

    private void setupPromotionId(List<Long> list) {
        promotionMasterIdApply = list;
    }

    /**
     * Returns 0 when the database gives back null or an empty item list; otherwise it returns the
     * normal-order total that ProcessOrderUtils computes over those items.
     */
    private float total(OrderModel orderModel) {
        List<OrderItemModel> list = WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(orderModel);
        float total = 0;
        if (list != null && list.size() > 0) {
            total += ProcessOrderUtils.getTotalNormalOrder(list);
        }
        return total;
    }

    public void setSurchargePercent(float surchargePercent) {
        this.surchargePercent = surchargePercent;
    }

    public void setSurchargePrice(float surchargePrice) {
        this.surchargePrice = surchargePrice;
    }


    public void setTotal(float total) {
        this.total = total;
    }

    public long getmPromotionMasterId() {
        return mPromotionMasterId;
    }

    public void setmPromotionMasterId(long mPromotionMasterId) {
        this.mPromotionMasterId = mPromotionMasterId;
    }


    /**
     * Public, so it can be run again after setTotal; it reads the current total field, and values
     * from an earlier run stay in place when the repository reports no promotion or fails.
     */
    public void setPromotionAndSurcharge(OrderModel orderModel) {
        RepositoryPromotion.getInstance().getPercentOrMoneyInOrderPromotionAndSurcharge(total, orderModel.getCustomer_id(), orderModel.getCustomerOrderCount(), new DataSourcePromotion.OnPromotionListener.OnGetValuePromotionOrSurcharge() {
            @Override
            public void onNotExistsPromotionAndSurcharge() {
            }

            @Override
            public void onGetValuePromotion(ResultPromotionOrderModel result) {
                setMoneyOrPercent(true, result.isPercentPromotion(), result.getValuePromotion());
                setupPromotionId(result.getListIdPromotionMaster());
            }

            @Override
            public void onGetValueSurcharge(ResultPromotionOrderModel result) {
                setMoneyOrPercent(false, result.isPercentSurcharge(), result.getValueSurcharge());
                setupPromotionId(result.getListIdPromotionMaster());
            }

            // Applies both the promotion and the surcharge from a single result, in that order,
            // then records that result's promotion master ids.
            @Override
            public void onGet(ResultPromotionOrderModel resultPromotionOrderModel) {
                setMoneyOrPercent(true, resultPromotionOrderModel.isPercentPromotion(), resultPromotionOrderModel.getValuePromotion());
                setMoneyOrPercent(false, resultPromotionOrderModel.isPercentSurcharge(), resultPromotionOrderModel.getValueSurcharge());
                setupPromotionId(resultPromotionOrderModel.getListIdPromotionMaster());
            }

            @Override
            public void onFailed(String msg) {

            }
        });

    }
}
