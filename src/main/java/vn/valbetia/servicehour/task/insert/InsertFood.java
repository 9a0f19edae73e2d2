/*
 * Maps a food record, whose fields arrive mostly as text, onto a local product row, either
 * building a new row and inserting it or overwriting an existing one and updating it. Both methods
 * apply the same rules: null text becomes an empty string, and null or empty numeric text becomes
 * zero. Non-empty numeric text is parsed with Integer, Long or Float parsing, which throws
 * NumberFormatException on anything unparsable and so aborts before the database write. The menu
 * id is used both to look up a CategoryModel through WorkWithDb and as the numeric category server
 * id.
 */
package vn.valbetia.servicehour.task.insert;

import android.content.Context;

import java.util.Date;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.remote.model.food.DetailFoodModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class InsertFood {
    /**
     * Builds a fresh ProductModel carrying the food's server id, fills every mapped field and
     * inserts it. No existing row is checked here, so calling it twice for one food issues two
     * inserts.
     */
    public static void insert(Context context, DetailFoodModel item) {
        ProductModel data = new ProductModel();
        data.setProductServerId(item.getFoodId());
        data.setName(item.getFoodName() == null ? "" : item.getFoodName());
        data.setTimeModified(GetDataToCommunicate.returnNow());
        // An empty or null price gives 0; for example "12.5" gives 12.5f, while "abc" throws.
        data.setRegularPrice(item.getFoodPrice() != null && !item.getFoodPrice().equals("") ? Float.parseFloat(item.getFoodPrice()) : 0);
        data.setInPrice(GetDataToCommunicate.parseStringToFloat(item.getInPrice()));
        // Default price, stock quantity and realChange are reset to 0 on every write rather than
        // copied from the record.
        data.setDefaultPrice(0);
        // price2 feeds both the takeout price here, as a float, and the sell price below, as a
        // double.
        data.setTakeoutPrice(GetDataToCommunicate.parseStringToFloat(item.getPrice2()));

        data.setQuantityStorage(0);
        // Each of the six kitchen slots takes its own place field; "3" becomes 3, and null or ""
        // becomes 0.
        data.setKitchen_1(item.getPlace1() != null && !item.getPlace1().equals("") ? Integer.parseInt(item.getPlace1()) : 0);
        data.setKitchen_2(item.getPlace2() != null && !item.getPlace2().equals("") ? Integer.parseInt(item.getPlace2()) : 0);
        data.setKitchen_3(item.getPlace3() != null && !item.getPlace3().equals("") ? Integer.parseInt(item.getPlace3()) : 0);
        data.setKitchen_4(item.getPlace4() != null && !item.getPlace4().equals("") ? Integer.parseInt(item.getPlace4()) : 0);
        data.setKitchen_5(item.getPlace5() != null && !item.getPlace5().equals("") ? Integer.parseInt(item.getPlace5()) : 0);
        data.setKitchen_6(item.getPlace6() != null && !item.getPlace6().equals("") ? Integer.parseInt(item.getPlace6()) : 0);
        data.setFoodType(item.getFoodType() != null && !item.getFoodType().equals("") ? Integer.parseInt(item.getFoodType()) : 0);
        data.setRealChange(0);
        // Parent id is parsed as a long, so values beyond int range are accepted; an absent parent
        // is stored as 0.
        data.setParent_id(item.getParentId() != null && !item.getParentId().equals("") ? Long.parseLong(item.getParentId()) : 0L);
        // memo_2 holds the current epoch milliseconds as a decimal string, kept apart from
        // timeModified above.
        data.setMemo_2(new Date().getTime() + "");//date modified
        // Unlike the other text fields, a missing type falls back to "0" rather than to an empty
        // string.
        data.setMemo_1(item.getType() != null && !item.getType().equals("") ? item.getType() : "0");
        data.setChild_count(item.getChildCount() != null && !item.getChildCount().equals("") ? Integer.parseInt(item.getChildCount()) : 0);
        data.setExtra_name(item.getExtraName() == null ? "" : item.getExtraName());
        data.setCombo(item.getCombo() == null ? "" : item.getCombo());
        data.setSellPrice(GetDataToCommunicate.parseStringToDouble(item.getPrice2()));
        data.setMemberPrice(GetDataToCommunicate.parseStringToDouble(item.getPrice3()));
        data.setVipPrice(GetDataToCommunicate.parseStringToDouble(item.getPrice4()));
        data.setProductCode(GetDataToCommunicate.convertObjectToString(item.getFoodCode()));
        data.setBarCode(GetDataToCommunicate.convertObjectToString(item.getBarCode()));
        data.setOrderIndexFood(item.getOrderIndexFood() != null && !item.getOrderIndexFood().equals("") ? Integer.parseInt(item.getOrderIndexFood()) : 0);
        data.setNameSortFood(item.getNameSortFood() == null ? "" : item.getNameSortFood());
        // An absent menu id is normalised to "" so that the category lookup and the server-id
        // parse below share one value.
        String idMenus = (item.getFoodMenus() != null && !item.getFoodMenus().equals("") ? item.getFoodMenus() : "");
        CategoryModel category = WorkWithDb.getInstance().getCategory(idMenus);
        // When no category is found, setCategory is skipped and the new model keeps whatever
        // category it starts with, while the numeric server id is still stored.
        if (category != null) {
            data.setCategory(category);
        }
        // "" maps to 0L; a non-numeric menu id such as "a1" throws here, after the category lookup
        // has already run.
        data.setCategoryServerId(idMenus.equals("") ? 0L : Long.parseLong(idMenus));
        data.setUnitId(item.getUnitId() != null && !item.getUnitId().equals("") ? item.getUnitId() : "");
        data.setProductState(item.getProductState());
        // The row is written only after every field is set, so a parse failure earlier leaves the
        // database untouched.
        WorkWithDb.getInstance().insert(data);
    }

    /**
     * Same mapping as insert, but productServerId is kept. The row
     * is updated in place.
     */
    public static void update(Context context, DetailFoodModel item, ProductModel dataCurrent) {
        dataCurrent.setName(item.getFoodName() == null ? "" : item.getFoodName());
        dataCurrent.setTimeModified(GetDataToCommunicate.returnNow());
        dataCurrent.setRegularPrice(item.getFoodPrice() != null && !item.getFoodPrice().equals("") ? Float.parseFloat(item.getFoodPrice()) : 0);
        dataCurrent.setInPrice(GetDataToCommunicate.parseStringToFloat(item.getInPrice()));
        dataCurrent.setDefaultPrice(0);
        dataCurrent.setTakeoutPrice(GetDataToCommunicate.parseStringToFloat(item.getPrice2()));
        dataCurrent.setQuantityStorage(0);
        dataCurrent.setKitchen_1(item.getPlace1() != null && !item.getPlace1().equals("") ? Integer.parseInt(item.getPlace1()) : 0);
        dataCurrent.setKitchen_2(item.getPlace2() != null && !item.getPlace2().equals("") ? Integer.parseInt(item.getPlace2()) : 0);
        dataCurrent.setKitchen_3(item.getPlace3() != null && !item.getPlace3().equals("") ? Integer.parseInt(item.getPlace3()) : 0);
        dataCurrent.setKitchen_4(item.getPlace4() != null && !item.getPlace4().equals("") ? Integer.parseInt(item.getPlace4()) : 0);
        dataCurrent.setKitchen_5(item.getPlace5() != null && !item.getPlace5().equals("") ? Integer.parseInt(item.getPlace5()) : 0);
        dataCurrent.setKitchen_6(item.getPlace6() != null && !item.getPlace6().equals("") ? Integer.parseInt(item.getPlace6()) : 0);
        dataCurrent.setFoodType(item.getFoodType() != null && !item.getFoodType().equals("") ? Integer.parseInt(item.getFoodType()) : 0);
        dataCurrent.setRealChange(0);
        dataCurrent.setParent_id(item.getParentId() != null && !item.getParentId().equals("") ? Long.parseLong(item.getParentId()) : 0L);
        dataCurrent.setMemo_2(new Date().getTime() + "");//date modified
        dataCurrent.setMemo_1(item.getType() != null && !item.getType().equals("") ? item.getType() : "0");
        dataCurrent.setChild_count(item.getChildCount() != null && !item.getChildCount().equals("") ? Integer.parseInt(item.getChildCount()) : 0);
        dataCurrent.setExtra_name(item.getExtraName() == null ? "" : item.getExtraName());
        dataCurrent.setCombo(item.getCombo() == null ? "" : item.getCombo());
        dataCurrent.setSellPrice(GetDataToCommunicate.parseStringToDouble(item.getPrice2()));
        dataCurrent.setMemberPrice(GetDataToCommunicate.parseStringToDouble(item.getPrice3()));
        dataCurrent.setVipPrice(GetDataToCommunicate.parseStringToDouble(item.getPrice4()));
        dataCurrent.setProductCode(GetDataToCommunicate.convertObjectToString(item.getFoodCode()));
        dataCurrent.setBarCode(GetDataToCommunicate.convertObjectToString(item.getBarCode()));
        dataCurrent.setOrderIndexFood(item.getOrderIndexFood() != null && !item.getOrderIndexFood().equals("") ? Integer.parseInt(item.getOrderIndexFood()) : 0);
        dataCurrent.setNameSortFood(item.getNameSortFood() == null ? "" : item.getNameSortFood());
        String idMenus = (item.getFoodMenus() != null && !item.getFoodMenus().equals("") ? item.getFoodMenus() : "");
        CategoryModel category = WorkWithDb.getInstance().getCategory(idMenus);
        if (category != null) {
            // On update, a missing category leaves the row's existing category in place, while the
            // server id below is still overwritten.
            dataCurrent.setCategory(category);
        }
        dataCurrent.setCategoryServerId(idMenus.equals("") ? 0L : Long.parseLong(idMenus));
        dataCurrent.setUnitId(item.getUnitId() != null && !item.getUnitId().equals("") ? item.getUnitId() : "");
        dataCurrent.setProductState(item.getProductState());
        // Writes back the same object that was passed in, so the caller's instance holds the new
        // values too.
        WorkWithDb.getInstance().update(dataCurrent);
    }
}
