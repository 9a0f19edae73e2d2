package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ComboModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ComboModelDB;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ProductCombo;

/**
 * Combo helpers. A combo product stores its groups as JSON: a list of ComboModelDB (group title,
 * number of picks, products). Screens work on a flat list of ComboModel where each group row
 * (type 0) is followed by its product rows (type 1). In an order, a combo is a parent item whose
 * chosen products are child items carrying the parent's local id in parentId.
 */
public class ComboUtils {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_PRODUCT = 1;

    /**
     * Flat list to the stored JSON: each group row opens a ComboModelDB that collects the product
     * rows after it.
     */
    public static String convertComboJson(List<ComboModel> comboModelList) {
        List<ComboModelDB> groups = new ArrayList<>();
        ComboModelDB current = null;
        for (ComboModel model : comboModelList) {
            if (model.getType() == TYPE_GROUP) {
                current = new ComboModelDB(model.getName(), model.getMaxChoose());
                groups.add(current);
            } else if (current != null) {
                current.getProductModels().add(new ProductCombo(model.getName(), model.getQuantityCombo(), model.getQuantity(),
                        model.getDisplayUnit(), model.getInventory_id(), model.getLocalId(), model.isDefault(), model.getExtraPrice()));
            }
        }
        return new Gson().toJson(groups);
    }

    /**
     * Stored JSON to the flat list, appended to comboModelList in place. A default product starts
     * picked once and takes one of its group's picks.
     */
    public static void setComboList(List<ComboModel> comboModelList, String comboString) {
        setComboList(comboModelList, comboString, true);
    }

    /**
     * As setComboList; the combo editor passes pickDefaults false, as it shows each group's pick count as stored.
     */
    static void setComboList(List<ComboModel> comboModelList, String comboString, boolean pickDefaults) {
        if (TextUtils.isEmpty(comboString)) return;
        List<ComboModelDB> groups;
        try {
            groups = new Gson().fromJson(comboString, new TypeToken<List<ComboModelDB>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (groups == null) return;
        int groupId = 0;
        for (ComboModelDB group : groups) {
            ComboModel groupRow = new ComboModel(group.getTitle(), group.getMinChoose(), TYPE_GROUP);
            groupRow.setGroupId(groupId);
            comboModelList.add(groupRow);
            if (group.getProductModels() != null) {
                for (ProductCombo productCombo : group.getProductModels()) {
                    ComboModel row = new ComboModel(productCombo);
                    row.setType(TYPE_PRODUCT);
                    row.setGroupId(groupId);
                    if (pickDefaults && row.isDefault() && row.getQuantity() == 0 && groupRow.getMaxChoose() > 0) {
                        row.setQuantity(1);
                        row.setPrice((float) row.getExtraPrice());
                        groupRow.reduceMaxSelect();
                    }
                    comboModelList.add(row);
                }
            }
            groupId++;
        }
    }

    /**
     * As setComboList, marking the products of an ordered combo (their server ids) as selected.
     */
    public static void setComboList(List<ComboModel> comboModelList, List<String> productItemComboIdList, String jsonCombo) {
        setComboList(comboModelList, jsonCombo);
        if (productItemComboIdList == null) return;
        for (ComboModel model : comboModelList) {
            if (model.getType() == TYPE_PRODUCT) {
                model.setSelect(productItemComboIdList.contains(model.getLocalId()));
            }
        }
    }

    /**
     * A selection is complete when every group has used all of its picks.
     */
    public static boolean checkSelectComboItemValid(List<ComboModel> comboModelList) {
        for (ComboModel model : comboModelList) {
            if (model.getType() == TYPE_GROUP && model.getMaxChoose() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The picked products as ProductModels: quantity is the units of one combo (times picked x
     * units per pick) and price_extra the extra charged for them.
     */
    public static List<ProductModel> getAllProductFromComboModel(List<ComboModel> comboModelList) {
        List<ProductModel> products = new ArrayList<>();
        for (ComboModel model : comboModelList) {
            if (model.getType() != TYPE_PRODUCT || model.getQuantity() <= 0) continue;
            ProductModel product = WorkWithDb.getInstance().getProductByServerId(model.getLocalId());
            if (product == null) continue;
            product.setQuantity(model.getQuantity() * Math.max(1, model.getQuantityCombo()));
            product.setPrice_extra(String.valueOf(model.getQuantity() * model.getExtraPrice()));
            products.add(product);
        }
        return products;
    }

    /**
     * Sum of the children's price_extra, added to the combo's regular price.
     */
    public static float caculateExtraPriceFromChild(List<ProductModel> childs) {
        float total = 0;
        if (childs == null) return total;
        for (ProductModel child : childs) {
            if (child == null || TextUtils.isEmpty(child.getPrice_extra())) continue;
            try {
                total += Float.parseFloat(child.getPrice_extra());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return total;
    }

    public static boolean checkProductInListCombo(List<ComboModel> comboModels, String productServerId) {
        for (ComboModel model : comboModels) {
            if (model.getType() == TYPE_PRODUCT && productServerId != null && productServerId.equals(model.getLocalId())) {
                return true;
            }
        }
        return false;
    }

    public static boolean parenIdIsEmpty(String parentId) {
        return TextUtils.isEmpty(parentId);
    }

    public static boolean isItemOfCombo(OrderItemModel orderItemModel) {
        return orderItemModel != null && !parenIdIsEmpty(orderItemModel.getParentId());
    }

    /**
     * A combo parent: an item with child items, or one whose product is a combo (food type 5).
     */
    public static boolean checkIsCombo(OrderItemModel orderItemModel) {
        if (orderItemModel == null) return false;
        if (orderItemModel.getOrderItemChild() != null && orderItemModel.getOrderItemChild().size() > 0) return true;
        ProductModel product = WorkWithDb.getInstance().getProduct(orderItemModel.getProductServerId());
        return product != null && product.getFoodType() == 5;
    }

    /**
     * Drops the child items of combos, keeping parents and plain items.
     */
    public static void removeChildOrderItem(List<OrderItemModel> orderItems) {
        if (orderItems == null) return;
        for (int i = orderItems.size() - 1; i >= 0; i--) {
            if (isItemOfCombo(orderItems.get(i))) {
                orderItems.remove(i);
            }
        }
    }

    /**
     * Moves each child item under its parent (matched by local id) and out of the list.
     */
    public static void mergeChildCombo(List<OrderItemModel> orderItems) {
        mergeChildCombo(null, orderItems);
    }

    /**
     * As mergeChildCombo(orderItems), keeping the parallel product list in step: a child's product
     * moves into the parent product's children.
     */
    public static void mergeChildCombo(List<ProductModel> products, List<OrderItemModel> orderItems) {
        if (orderItems == null) return;
        Map<String, Integer> parents = new HashMap<>();
        for (int i = 0; i < orderItems.size(); i++) {
            OrderItemModel item = orderItems.get(i);
            if (!isItemOfCombo(item) && item.getLocalId() != null) {
                parents.put(item.getLocalId(), i);
            }
        }
        boolean withProducts = products != null && products.size() == orderItems.size();
        for (int i = 0; i < orderItems.size(); i++) {
            OrderItemModel item = orderItems.get(i);
            if (!isItemOfCombo(item)) continue;
            Integer parentIndex = parents.get(item.getParentId());
            if (parentIndex == null) continue;
            if (!orderItems.get(parentIndex).getOrderItemChild().contains(item)) {
                orderItems.get(parentIndex).addOrderItemChild(item);
            }
            if (withProducts && products.get(parentIndex) != null && products.get(i) != null) {
                products.get(parentIndex).addChildProduct(products.get(i));
            }
        }
        for (int i = orderItems.size() - 1; i >= 0; i--) {
            if (isItemOfCombo(orderItems.get(i)) && parents.containsKey(orderItems.get(i).getParentId())) {
                orderItems.remove(i);
                if (withProducts) products.remove(i);
            }
        }
    }

    /**
     * Server ids of the combo's child products, in child order.
     */
    public static ArrayList<String> getListProductComboItemId(OrderItemModel orderItemModel) {
        ArrayList<String> ids = new ArrayList<>();
        for (OrderItemModel child : orderItemModel.getOrderItemChild()) {
            ids.add(child.getProductServerId());
        }
        return ids;
    }

    /**
     * Units of each child product across all ordered combos.
     */
    public static ArrayList<Integer> getListProductComboItemQuantity(OrderItemModel orderItemModel) {
        ArrayList<Integer> quantities = new ArrayList<>();
        for (OrderItemModel child : orderItemModel.getOrderItemChild()) {
            quantities.add((int) child.getQuantity());
        }
        return quantities;
    }

    /**
     * Units of each child product in one combo: the child's quantity divided by the parent's.
     */
    public static ArrayList<Integer> getListProductComboItemQuantityBase(OrderItemModel orderItemModel) {
        ArrayList<Integer> quantities = new ArrayList<>();
        float parentQuantity = orderItemModel.getQuantity() == 0 ? 1 : orderItemModel.getQuantity();
        for (OrderItemModel child : orderItemModel.getOrderItemChild()) {
            quantities.add(Math.round(child.getQuantity() / parentQuantity));
        }
        return quantities;
    }
}
