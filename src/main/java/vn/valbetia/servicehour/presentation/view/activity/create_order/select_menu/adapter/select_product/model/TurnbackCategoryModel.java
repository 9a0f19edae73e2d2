package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model;

/**
 * Data model này được sử dụng để chứa 1 cate để dùng
 * cho viewholder xử lý rẽ nhánh trở về danh mục mẹ
 * Fiel cateParentId
 * id của danh mục mẹ của 1 danh mục con
 */
public class TurnbackCategoryModel {
    String cateParentId;      // id của danh mục mẹ của 1 danh mục con

    /**
     * Built from the clicked category's parent id and placed first in the new list, so the first
     * row leads back to the parent category.
     */
    public TurnbackCategoryModel(String cateParentId) {
        this.cateParentId = cateParentId;
    }

    public String getCateParentId() {
        return cateParentId;
    }

    public void setCateParentId(String cateParentId) {
        this.cateParentId = cateParentId;
    }
}
