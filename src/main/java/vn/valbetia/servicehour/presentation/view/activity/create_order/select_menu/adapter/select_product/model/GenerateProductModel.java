package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model;

/**
 * Data model này được sử dụng để hiển thị button GenerateProduct.
 */
public class GenerateProductModel {

    /**
     * Carries no data. Only its class tells the adapter to show the quick-create row.
     */
    public GenerateProductModel() {
    }

}
