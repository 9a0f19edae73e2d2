package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model;

/**
 * Data model này được sử dụng để hiển thị chính sách giá
 */
public class PricePolicyModel {

    /**
     * Carries no data. Only its class selects the price-policy row.
     */
    public PricePolicyModel() {
    }
}
