/*
 * Converts between shop extras and topping lists. Adding or removing an extra changes quantities
 * in place on a list of ToppingModel. Extras JSON, keyed by extra id, is parsed into sorted
 * ExtraObjects, and a stored note is read as a toppings array or kept as one raw entry. Plain note
 * text can be rebuilt into an OrderToppingModel using the extras of every product with toppings
 * and of the current shop: each priced extra's name is counted in the note, and its priced text is
 * then stripped out of it.
 */
package vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ToppingUtils {

    /**
     * Acts only for extras with a non-zero price or a non-empty combo. Every entry with the same
     * id and a matching food_id or categoryId (ignoring case) gains 1. A new entry with quantity 1
     * is appended only when nothing matched.
     */
    public static void addToppingToListToppings(ArrayList<ToppingModel> listToppings, ExtraObject extra) {
        if (extra.getPrice() != 0 || (extra.getCombo() != null && !extra.getCombo().equals(""))) {
            if (listToppings == null)
                listToppings = new ArrayList<>();

            boolean isNeedAddTopping = true;
            int i = 0;
            for (ToppingModel model : listToppings) {
                if (model.getId().equals(extra.getId()) && (model.getFood_id().equalsIgnoreCase(extra.getFood_id())
                        || model.getCategoryId().equalsIgnoreCase(extra.getCategoryId()))) {
                    model.setQuantity(model.getQuantity() + 1);
                    // set is not a structural change, so it does not disturb the for-each
                    // iteration.
                    listToppings.set(i, model);
                    isNeedAddTopping = false;
                }
                i++;
            }
            if (isNeedAddTopping) {
                listToppings.add(new ToppingModel(extra));
            }
        }
    }

    /**
     * Expects an object keyed by extra id whose values hold "text", "food_id", "price" and "sort";
     * other keys are ignored. Example: {"7":{"text":"Egg","price":"5000"}} yields id "7", name
     * "Egg", price 5000.0. Any exception stops parsing, and the extras already added are kept and
     * sorted by ExtraObject's own ordering.
     */
    public static ArrayList<ExtraObject> convertJsonToExtraList(String jsonExtra) {
        ArrayList<ExtraObject> list = new ArrayList<>();
        try {
            JSONObject jsonRootObject = new JSONObject(jsonExtra);
            //capture item
            for (int index = 0; index < jsonRootObject.names().length(); index++) {
                ExtraObject extra = new ExtraObject();
                extra.setId(jsonRootObject.names().getString(index).toString());
                // Each value is re-parsed from its string form, so it must itself be a JSON
                // object, or parsing stops here.
                JSONObject item = new JSONObject(jsonRootObject.get(jsonRootObject.names().getString(index)).toString());
                for (int i = 0; i < item.names().length(); i++) {
                    if (item.names().getString(i).equals("text")) {
                        extra.setName(item.get(item.names().getString(i)).toString());
                    } else if (item.names().getString(i).equals("food_id")) {
                        extra.setFood_id(item.get(item.names().getString(i)).toString());
                    } else if (item.names().getString(i).equals("price")) {
                        String val = item.names().getString(i);
                        // An empty-string price becomes 0.0; anything non-numeric makes
                        // parseDouble throw and ends parsing.
                        extra.setPrice(item.get(val.toString()).equals("") || item.get(val.toString()) == null ? 0.0 : Double.parseDouble(item.get(val.toString()).toString()));
                    } else if (item.names().getString(i).equals("sort")) {
                        extra.setSort(GetDataToCommunicate.parseStringToInt(item.get(item.names().getString(i)).toString()));
                    }
                }
                list.add(extra);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(list);
        return list;
    }

    /**
     * Wrapping the note as {"toppings": note} lets Gson fill a ToppingModelList, and the lenient
     * reader accepts looser JSON syntax. Any exception, such as plain text, falls back to one
     * ID_NOTE entry whose text and name are the whole note, with price 0.0 and quantity 0.
     */
    public static ArrayList<ToppingModel> convertNoteToToppings(String strNote) {
        try {
            String json = ("{\"toppings\":" + strNote + "}").trim();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            ToppingModelList result = GsonUtils.getParser().fromJson(reader, ToppingModelList.class);
            return result.getToppings();
        } catch (Exception e) {
            ToppingModel model = new ToppingModel(ToppingModel.ID_NOTE);
            model.setText(strNote);
            model.setName(strNote);
            ToppingModelList toppingModelList = new ToppingModelList();
            toppingModelList.getToppings().add(model);
            return toppingModelList.getToppings();
        }
    }

    public static OrderToppingModel convertOldNoteToOrderToppingObject(Context context, String note) {

        ArrayList<ExtraObject> extras = new ArrayList<>();
        OrderToppingModel order = new OrderToppingModel();
        List<ProductModel> listProducts = WorkWithDb.getInstance().getAllProductHasTopping();
        if (listProducts != null) {
            for (ProductModel topping : listProducts) {
                if (!TextUtils.isEmpty(topping.getExtra())) {
                    extras.addAll(convertJsonToExtraList(topping.getExtra()));
                }
            }
        }
        ShopModel model = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(context));
        if (model != null && !TextUtils.isEmpty(model.getExtra())) {
            extras.addAll(convertJsonToExtraList(model.getExtra()));
        }
        // With no extras found, the note is not copied, so the returned order's note stays empty.
        if (extras.size() > 0) {
            for (ExtraObject extra : extras) {
                // Only priced extras are matched. A name found twice, such as "Egg", becomes one
                // entry with quantity 2, and matches inside longer words count too.
                if (extra.getPrice() > 0) {
                    int count = countFoodInNoteExtra(note, extra.getName());
                    if (count > 0) {
                        // The three-argument overload always appends rather than merging with an
                        // existing entry.
                        addToppingToListToppings(order.getToppingWithPrice().getToppings(), extra, count);
                        // Removes every "name (formatted price)" occurrence, then tidies the "\n "
                        // and double spaces this leaves; text after the closing parenthesis stays
                        // in the note.
                        note = note.replace(extra.getName() + " (" + GetDataToCommunicate.getFormatCurrencyBySetting().format(extra.getPrice()) + ")", "").replace("\n ", "\n").replace("  ", " ");
                    }
                }
            }
            order.setToppingNormal(note);
        }
        return order;
    }

    private static int countFoodInNoteExtra(String note, String name){
        // Pattern.quote makes the name literal, so characters such as "(" do not act as regex
        // syntax; find counts non-overlapping occurrences.
        Pattern p = Pattern.compile(Pattern.quote(name));
        Matcher m = p.matcher(note);
        int count = 0;
        while (m.find())
            count += 1;
        return count;
    }

    /**
     * Mirrors the add method: every matching entry loses 1, and those reaching zero or below are
     * collected and removed after the loop, because removing during the for-each would throw
     * ConcurrentModificationException. Ids are passed through
     * GetDataToCommunicate.convertObjectToString before comparing.
     */
    public static void removeToppingInListToppings(ArrayList<ToppingModel> listToppings, ExtraObject extra) {
        if (extra.getPrice() != 0 || (extra.getCombo() != null && !extra.getCombo().equals(""))) {
            if (listToppings == null)
                listToppings = new ArrayList<>();

            int i = 0;
            List<ToppingModel> delete= new ArrayList<>();
            for (ToppingModel model : listToppings) {
                String idModel = GetDataToCommunicate.convertObjectToString(model.getId());
                String foodIdModel = GetDataToCommunicate.convertObjectToString(model.getFood_id());
                String categoryIdModel = GetDataToCommunicate.convertObjectToString(model.getCategoryId());
                if (idModel.equals(extra.getId()) && (foodIdModel.equalsIgnoreCase(extra.getFood_id())
                        || categoryIdModel.equalsIgnoreCase(extra.getCategoryId()))) {
                    model.setQuantity(model.getQuantity() - 1);
                    listToppings.set(i, model);

                    if(model.getQuantity() <= 0){
                        delete.add(model);
                    }
                }
                i++;
            }
            if(listToppings != null) {
                listToppings.removeAll(delete);
            }
        }
    }

    /**
     * Appends a new entry with the given quantity whenever the price is non-zero. It never merges
     * with existing entries, and unlike the other add method it ignores combo.
     */
    public static void addToppingToListToppings(ArrayList<ToppingModel> listToppings, ExtraObject extra, int quantity) {
        if (extra.getPrice() != 0) {
            listToppings.add(new ToppingModel(extra, quantity));
        }
    }
}
