/*
 * Contract for promotion row holders: bind any object to the row and accept a click listener.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion;

public interface IPromotionViewHolder {

    public interface OnClickItemPromotionListener {
        void onClickItemFood();
    }

    void onBind(Object object);

    void setOnClickListener(OnClickItemPromotionListener listener);
}
