/*
 * Turns a RecyclerView view type into a promotion row holder by calling the static
 * getCallingViewHolder of one of four holder classes, passing the context and parent through
 * unchanged.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Picks the row holder of the promotion list from the view type (TypeViewHolder numbers).
 */
public class PromotionViewHolderFactory {

    public static IPromotionViewHolder getPromotionViewHolder(int viewType, Context context, ViewGroup parent) {
        switch (viewType) {
            case TypeViewHolder.TYPE_HEADER_PROMOTION:
                return PromotionHeaderViewHolder.getCallingViewHolder(context, parent);
            case TypeViewHolder.TYPE_PROMOTION_HAS_DETAIL:
                return PromotionItemViewHolder.getCallingViewHolder(context, parent);
            case TypeViewHolder.TYPE_PROMOTION_GIFT_HAS_DETAIL:
                return PromotionItemGiftViewHolder.getCallingViewHolder(context, parent);
            // TYPE_PROMOTION and any view type not listed above fall through to the plain
            // PromotionViewHolder, so an unknown type still gets a row instead of an exception.
            case TypeViewHolder.TYPE_PROMOTION:
            default:
                return PromotionViewHolder.getCallingViewHolder(context, parent);
        }
    }
}
