package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model;

/**
 * The "promotion / surcharge" tile of the product menu. Its name says which of the two (or both)
 * the tile opens.
 */
public class PromotionModel {
    private String name;

    public PromotionModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
