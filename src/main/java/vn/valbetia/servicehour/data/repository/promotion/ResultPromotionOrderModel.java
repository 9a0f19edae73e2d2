/*
 * Holds the outcome of a promotion and surcharge calculation for an order: a master id, a list of
 * master ids, a promotion value and a surcharge value, each with a flag saying whether it is a
 * percentage, plus two condition amounts. It has no logic beyond plain getters and setters, so
 * every rule about these values lives in the code that fills or reads the object.
 */
package vn.valbetia.servicehour.data.repository.promotion;

import java.util.ArrayList;
import java.util.List;

public class ResultPromotionOrderModel {
    long idPromotionMaster = 0;

    /**
     * Both value fields start at -1, while the ids and condition amounts start at 0, so a fresh
     * object has a negative promotion and surcharge until a setter stores something.
     */
    double valueSurcharge = -1;
    boolean isPercentSurcharge = false;

    double valuePromotion = -1;
    boolean isPercentPromotion = false;

    /**
     * Starts as an empty list, so a fresh object never returns null here; it can only become null
     * through the setter.
     */
    List<Long> listIdPromotionMaster = new ArrayList<>();

    double discountCondition = 0;
    double surchargeCondition = 0;

    public ResultPromotionOrderModel() {
    }

    public double getDiscountCondition() {
        return discountCondition;
    }

    public long getIdPromotionMaster() {
        return idPromotionMaster;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes ids changes this object's
     * list.
     */
    public List<Long> getListIdPromotionMaster() {
        return listIdPromotionMaster;
    }

    public double getSurchargeCondition() {
        return surchargeCondition;
    }

    public double getValuePromotion() {
        return valuePromotion;
    }

    public double getValueSurcharge() {
        return valueSurcharge;
    }

    public boolean isPercentPromotion() {
        return isPercentPromotion;
    }

    public boolean isPercentSurcharge() {
        return isPercentSurcharge;
    }

    public void setDiscountCondition(double discountCondition) {
        this.discountCondition = discountCondition;
    }

    public void setIdPromotionMaster(long idPromotionMaster) {
        this.idPromotionMaster = idPromotionMaster;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show up
     * here and a null argument makes the getter return null.
     */
    public void setListIdPromotionMaster(List<Long> listIdPromotionMaster) {
        this.listIdPromotionMaster = listIdPromotionMaster;
    }

    public void setPercentPromotion(boolean percentPromotion) {
        isPercentPromotion = percentPromotion;
    }

    public void setPercentSurcharge(boolean percentSurcharge) {
        isPercentSurcharge = percentSurcharge;
    }

    public void setSurchargeCondition(double surchargeCondition) {
        this.surchargeCondition = surchargeCondition;
    }

    public void setValuePromotion(double valuePromotion) {
        this.valuePromotion = valuePromotion;
    }

    public void setValueSurcharge(double valueSurcharge) {
        this.valueSurcharge = valueSurcharge;
    }
}
