/*
 * Integer view-type constants for the promotion list; the four values 0 to 3 are distinct, so each
 * row kind can be told apart.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion;

public class TypeViewHolder {

    public static final int TYPE_PROMOTION = 0;
    public static final int TYPE_HEADER_PROMOTION = 1;
    public static final int TYPE_PROMOTION_HAS_DETAIL = 2;
    public static final int TYPE_PROMOTION_GIFT_HAS_DETAIL = 3;
}
