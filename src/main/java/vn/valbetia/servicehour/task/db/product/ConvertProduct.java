/*
 * Builds one local ProductModel from the server's reply for a newly created product and inserts it
 * into the database once every field is set. Text fields go through convertObjectToString and
 * numbers through the GetDataToCommunicate parsers. The parent id falls back to the parent
 * argument, and the category always comes from categoryServerId rather than from the reply.
 */
package vn.valbetia.servicehour.task.db.product;

import android.content.Context;

import java.util.Date;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.remote.model.send_server.ProductServerModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Stores a product the server has just created (a child row of a product with several prices) as
 * a local ProductModel, mapped as InsertFood maps a server food.
 */
public class ConvertProduct {

    /**
     * @param item             the server's reply for the new product
     * @param parent           the product the new row belongs to; its server id is the parent id
     *                         when the reply carries none
     * @param categoryServerId the category the product was created in
     */
    public static void insert(Context context, ProductServerModel item, ProductModel parent, long categoryServerId) {
        ProductModel data = new ProductModel();
        data.setProductServerId(item.getFoodId());
        data.setName(GetDataToCommunicate.convertObjectToString(item.getFoodName()));
        data.setTimeModified(GetDataToCommunicate.returnNow());
        data.setRegularPrice(GetDataToCommunicate.parseStringToFloat(item.getFoodPrice()));
        data.setInPrice(GetDataToCommunicate.parseStringToFloat(item.getInPrice()));
        // The default price, stock count (485) and realChange flag (493) start at 0; the reply
        // does not set them.
        data.setDefaultPrice(0);
        data.setTakeoutPrice(GetDataToCommunicate.parseStringToFloat(item.getPrice2()));
        data.setQuantityStorage(0);
        data.setKitchen_1(GetDataToCommunicate.parseStringToInt(item.getPlace1()));
        data.setKitchen_2(GetDataToCommunicate.parseStringToInt(item.getPlace2()));
        data.setKitchen_3(GetDataToCommunicate.parseStringToInt(item.getPlace3()));
        data.setKitchen_4(GetDataToCommunicate.parseStringToInt(item.getPlace4()));
        data.setKitchen_5(GetDataToCommunicate.parseStringToInt(item.getPlace5()));
        data.setKitchen_6(GetDataToCommunicate.parseStringToInt(item.getPlace6()));
        data.setFoodType(GetDataToCommunicate.parseStringToInt(item.getFoodType()));
        data.setRealChange(0);
        // A parent id that parses to 0 counts as absent. For example, if the reply's id parses to
        // 0 and parent's server id is "120", the row gets parent_id 120; with no parent argument
        // it stays 0.
        long parentId = GetDataToCommunicate.parseStringToLong(item.getParentId());
        if (parentId == 0 && parent != null) parentId = GetDataToCommunicate.parseStringToLong(parent.getProductServerId());
        data.setParent_id(parentId);
        // memo_2 holds the insert time as epoch milliseconds written as a decimal string.
        data.setMemo_2(new Date().getTime() + "");
        String type = GetDataToCommunicate.convertObjectToString(item.getType());
        // An empty type is stored as "0", so memo_1 is never left empty.
        data.setMemo_1(type.isEmpty() ? "0" : type);
        data.setChild_count(GetDataToCommunicate.parseStringToInt(item.getChildCount()));
        data.setExtra_name(GetDataToCommunicate.convertObjectToString(item.getExtraName()));
        data.setCombo(GetDataToCommunicate.convertObjectToString(item.getCombo()));
        // price2 also feeds takeoutPrice above, once parsed as a float and here as a double.
        data.setSellPrice(GetDataToCommunicate.parseStringToDouble(item.getPrice2()));
        data.setMemberPrice(GetDataToCommunicate.parseStringToDouble(item.getPrice3()));
        data.setVipPrice(GetDataToCommunicate.parseStringToDouble(item.getPrice4()));
        data.setProductCode(GetDataToCommunicate.convertObjectToString(item.getFoodCode()));
        data.setBarCode(GetDataToCommunicate.convertObjectToString(item.getBarCode()));
        data.setOrderIndexFood(GetDataToCommunicate.parseStringToInt(item.getOrderIndexFood()));
        data.setNameSortFood(GetDataToCommunicate.convertObjectToString(item.getNameSortFood()));
        data.setInventoryReferId(GetDataToCommunicate.parseStringToLong(item.getInventoryReferId()));
        data.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(item.getIsCurrentPrice()));
        // The category is looked up by its server id written as a string. If none is found, the
        // relation stays unset, but categoryServerId is still recorded on the next line.
        CategoryModel category = WorkWithDb.getInstance().getCategory(String.valueOf(categoryServerId));
        if (category != null) data.setCategory(category);
        data.setCategoryServerId(categoryServerId);
        data.setUnitId(GetDataToCommunicate.convertObjectToString(item.getUnitId()));
        // The insert runs last, so the stored row already has every field above.
        WorkWithDb.getInstance().insert(data);
    }
}
