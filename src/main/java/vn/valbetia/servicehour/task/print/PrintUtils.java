/*
 * Helpers that prepare order items and views for bill printing. They render layouts or views into
 * bitmaps and filter items by status according to two shop preferences. They also reshape item
 * lists in place: merging identical lines, placing combo children under their parent, sorting by a
 * configured order, and splitting toppings into rows of their own. All list helpers except the
 * filter change the list they are given. The filter returns either a new list or the input list
 * itself.
 */
package vn.valbetia.servicehour.task.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.price_group_policy.CalPriceGroupTask;

public class PrintUtils {

    /**
     * Inflates the print-order layout into a detached RelativeLayout, using the application
     * context, and renders it at its natural size.
     */
    public static Bitmap createBitmapFragmentPrintOrder() {
        Context context = MyApp.getAppContext();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout content = new RelativeLayout(context);
        layoutInflater.inflate(R.layout.fragment_print_order, content);
        return createBitmapFromView(content);
    }

    /**
     * Lays the view out at the size it reports when measured without constraints, then draws it
     * into an ARGB_8888 bitmap of exactly that size. A measured width or height of zero makes
     * Bitmap.createBitmap throw.
     */
    public static Bitmap createBitmapFromView(View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        view.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Applies the view's own bounds again just before drawing.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(c);
        return bitmap;
    }

    /**
     * Same as the two-argument form with isForce false, so status-5 items are dropped when both
     * preferences are off.
     */
    public static List<OrderItemModel> getFilterOrderItemCancelAndSplit(List<OrderItemModel> orderList) {
        return getFilterOrderItemCancelAndSplit(orderList, false);
    }

    /**
     * Two shop preferences choose which statuses to drop; their defaults are cancel true and split
     * false. Both off drops status 10, and drops status 5 unless isForce is set. Cancel on alone
     * drops status 10. Split on alone drops status 5. Both on keeps everything. For example, with
     * the defaults, items with statuses [1, 10, 5] give [1, 5].
     */
    public static List<OrderItemModel> getFilterOrderItemCancelAndSplit(List<OrderItemModel> orderList, boolean isForce) {
        List<OrderItemModel> listItemToOrder = new ArrayList<>();
        boolean isFilterCancel = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.SHOP_MODEL",
                "vn.valbetia.servicehour.BILL_PRINT_CANCEL", true);
        boolean isFilterSplit = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.SHOP_MODEL",
                "vn.valbetia.servicehour.BILL_PRINT_SPLIT", false);
        if(!isFilterCancel && !isFilterSplit){
            for(OrderItemModel orderItemModel : orderList){
                if(orderItemModel.getStatus() == 10 ||
                        (orderItemModel.getStatus() == 5 && !isForce)){
                    continue;
                }
                listItemToOrder.add(orderItemModel);
            }
        }else if(isFilterCancel && !isFilterSplit){
            for(OrderItemModel orderItemModel : orderList){
                if(orderItemModel.getStatus() == 10){
                    continue;
                }
                listItemToOrder.add(orderItemModel);
            }
        }else if(!isFilterCancel && isFilterSplit){
            for(OrderItemModel orderItemModel : orderList){
                if(orderItemModel.getStatus() == 5){
                    continue;
                }
                listItemToOrder.add(orderItemModel);
            }
        }else{
            // This branch returns the caller's own list rather than a copy, so later changes to
            // the result also change the input.
            return orderList;
        }
        return listItemToOrder;
    }

    /**
     * A total of zero means the price group total has not been computed yet, so CalPriceGroupTask
     * computes it from the order, the item price and the group id. Any other total is returned
     * unchanged; for example, 25.0 comes back as 25.0 without running the task.
     */
    public static double getPriceGroup(long orderId, String priceGroupServerID, double priceItem, double totalPriceGroup) {
        if(totalPriceGroup == 0){
            CalPriceGroupTask calPriceGroupTask = new CalPriceGroupTask(orderId, priceItem, priceGroupServerID);
            calPriceGroupTask.calculate();
            totalPriceGroup = calPriceGroupTask.getTotalPriceGroup();
        }
        return totalPriceGroup;
    }

    /**
     * Returns null for a view that has no size yet, for example one that has not been laid out.
     * Otherwise the view is measured and laid out at exactly its current width and height.
     */
    public static Bitmap getViewBitmap(View v) {
        if (v.getWidth() <= 0 || v.getHeight() <= 0) return null;
        int width = v.getWidth();
        int height = v.getHeight();
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);

        // The drawn bitmap is compressed to PNG at quality 100 and decoded again, so the caller
        // receives a freshly decoded bitmap rather than b.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        InputStream inputStream = new ByteArrayInputStream(byteArray);
        return BitmapFactory.decodeStream(inputStream);
    }

    /**
     * Merges duplicate lines in place. Each remaining line absorbs the quantity of every later
     * line that matches it, and each absorbed line stays in the list with quantity 0 and price 0.
     * Lines with status 5 take no part on either side. productServerId, price and discountPrice
     * must be non-null, because equals is called on them.
     */
    public static void mergeSameOrderItems(List<OrderItemModel> listItem) {
        for (int i = 0; i < listItem.size(); i++) {
            OrderItemModel orderItem = listItem.get(i);
            if (orderItem.getStatus() == 5) {
                continue;
            }
            String productServerId = orderItem.getProductServerId();
            Float price = orderItem.getPrice();
            Double discountPrice = orderItem.getDiscountPrice();
            Float quantity = listItem.get(i).getQuantity();
            // Null and empty notes and extras both become "", so a missing note matches an empty
            // one.
            String note = TextUtils.isEmpty(listItem.get(i).getNote()) ? "" : listItem.get(i).getNote();
            String extra = TextUtils.isEmpty(listItem.get(i).getExtra()) ? "" : listItem.get(i).getExtra();
            try {
                // Extras are compared by their parsed topping text. If parsing fails, the raw
                // extra string stays and is compared as it is.
                if (!TextUtils.isEmpty(extra)) {
                    extra = GsonUtils.getParser().fromJson(extra, OrderToppingModel.class).getOrderToppingText();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String productNameRoot = listItem.get(i).getProductName();
            for (int j = (i + 1); j < listItem.size(); j++) {
                OrderItemModel orderItemTemp = listItem.get(j);
                if (orderItemTemp.getStatus() == 5) {
                    continue;
                }
                String productServerIdTemp = orderItemTemp.getProductServerId();
                Float priceTemp = orderItemTemp.getPrice();
                Double discountPriceTemp = orderItemTemp.getDiscountPrice();
                Float quantityTemp = orderItemTemp.getQuantity();
                String noteTemp = TextUtils.isEmpty(listItem.get(j).getNote()) ? "" : listItem.get(j).getNote();
                String extraTemp = TextUtils.isEmpty(listItem.get(j).getExtra()) ? "" : listItem.get(j).getExtra();
                try {
                    if (!TextUtils.isEmpty(extraTemp)) {
                        extraTemp = GsonUtils.getParser().fromJson(extraTemp, OrderToppingModel.class).getOrderToppingText();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String productName = listItem.get(j).getProductName();
                //          cả 2 cùng order mới
                if (
                        productServerId.equals("0") && productServerIdTemp.equals("0")
                                &&
                                productNameRoot.equals(productName)
                                &&
                                price.equals(priceTemp)
                                &&
                                discountPrice.equals(discountPriceTemp)
                                &&
                                note.equals(noteTemp)
                                &&
                                extra.equals(extraTemp)
                        ) {
                    // Example: two matching lines with quantities 2 and 1 become 3 on the first
                    // line, while the second line becomes quantity 0 and price 0. Callers such as
                    // splitToppingNote skip lines whose quantity is 0.
                    quantity += quantityTemp;
                    orderItem.setQuantity(quantity);
                    listItem.set(i, orderItem);
                    orderItemTemp.setQuantity(0f);
                    orderItemTemp.setPrice(0f);
                    listItem.set(j, orderItemTemp);
                }
                //          cả 2 order cũ
                else if (
                        !productServerId.equals("0") && productServerId.equals(productServerIdTemp)
                                &&
                                price.equals(priceTemp)
                                &&
                                discountPrice.equals(discountPriceTemp)
                                &&
                                note.equals(noteTemp)
                                &&
                                extra.equals(extraTemp)
                ) {
                    quantity += quantityTemp;
                    orderItem.setQuantity(quantity);
                    listItem.set(i, orderItem);
                    orderItemTemp.setQuantity(0f);
                    orderItemTemp.setPrice(0f);
                    listItem.set(j, orderItemTemp);
                }
            }
        }
    } // mergeSameOrderItems

    /**
     * Rebuilds the list so that each item with an empty parent id is followed by every item whose
     * parent id equals its local id, compared ignoring case. Top-level items keep their relative
     * order, and so do the children of each parent. For example, [child(a), A(a), B] becomes [A,
     * child, B]. A child whose parent is not in the list is dropped.
     */
    public static void sortItemCombo(List<OrderItemModel> listItem) {
        List<OrderItemModel> listTemp = new ArrayList<>();
        for (OrderItemModel itemModel : listItem) {
            if (!ComboUtils.parenIdIsEmpty(itemModel.getParentId())) {
                continue;
            }
            listTemp.add(itemModel);
            for (OrderItemModel itemModelChild : listItem) {
                if (!ComboUtils.parenIdIsEmpty(itemModelChild.getParentId())) {
                    if (!TextUtils.isEmpty(itemModel.getStrLocalId())
                            && itemModel.getStrLocalId().compareToIgnoreCase(itemModelChild.getParentId()) == 0) {
                        listTemp.add(itemModelChild);
                    }
                }
            }
        }
        // The list is refilled in place, so callers holding this list see the new order.
        listItem.clear();
        listItem.addAll(listTemp);
    }

    /**
     * Sorts in place by the kitchen-filter preference, which is read on every comparison. 0 puts
     * the newest items first, 1 (the default) puts the oldest first, and 2 sorts by product food
     * order index, then by food sort name, then oldest first. Any other value compares everything
     * as equal, and since Collections.sort is stable the list keeps its current order.
     */
    public static void sortItemsToPrintBySetting(List<OrderItemModel> list) {
        Collections.sort(list, new Comparator<OrderItemModel>() {
            @Override
            public int compare(OrderItemModel item1, OrderItemModel item2) {
                int sort = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_MODIFIED",
                        1);
                switch (sort) {
                    case 0:
                        return item2.getTimeCreated().compareTo(item1.getTimeCreated());
                    case 1:
                        return item1.getTimeCreated().compareTo(item2.getTimeCreated());
                    case 2:
                        // When an item carries no product model, the product is loaded from the
                        // database by its server id.
                        ProductModel productModelTmp1 = item1.getProductModel();
                        if (productModelTmp1 == null) {
                            productModelTmp1 = WorkWithDb.getInstance().getProduct(item1.getProductServerId());
                        }
                        ProductModel productModelTmp2 = item2.getProductModel();
                        if (productModelTmp2 == null) {
                            productModelTmp2 = WorkWithDb.getInstance().getProduct(item2.getProductServerId());
                        }
                        if (productModelTmp1.getOrderIndexFood() != productModelTmp2.getOrderIndexFood()) {
                            return productModelTmp1.getOrderIndexFood() < productModelTmp2.getOrderIndexFood() ? -1 : 1;
                        }
                        if (productModelTmp1.getNameSortFood().compareTo(productModelTmp2.getNameSortFood()) != 0) {
                            return productModelTmp1.getNameSortFood().compareTo(productModelTmp2.getNameSortFood());
                        }
                        return item1.getTimeCreated().compareTo(item2.getTimeCreated());
                }
                return 0;
            }
        });
    }

    /**
     * Inserts a row for each priced topping right after its line and removes the topping total
     * from the line's unit price. Lines with quantity 0 or with an extra that is empty or cannot
     * be parsed are left alone.
     */
    public static void splitToppingNote(List<OrderItemModel> list) {
        for (int i = 0; i < list.size(); i++) {
            OrderItemModel orderItem = list.get(i);
            if (orderItem.getQuantity() == 0) {
                continue;
            }
            if (TextUtils.isEmpty(orderItem.getExtra())) {
                continue;
            }
            OrderToppingModel orderToppingModel = null;
            try {
                orderToppingModel = GsonUtils.getParser().fromJson(orderItem.getExtra(), OrderToppingModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (orderToppingModel == null) {
                continue;
            }
            if (orderToppingModel == null) {
                continue;
            }
            // Example: a line with price 50 and quantity 2, with toppings cheese (price 5, qty 1)
            // and egg (price 3, qty 2). priceTopping is 5 + 6 = 11, so the line's price becomes
            // 39. The cheese row gets quantity 2 at price 5, and the egg row gets quantity 4 at
            // price 3.
            ArrayList<ToppingModel> toppingArr = orderToppingModel.getToppingWithPrice().getToppings();
            float priceTopping = 0;
            for (int j = 0; j < toppingArr.size(); j++) {
                ToppingModel tp = toppingArr.get(j);
                OrderItemModel toppingItem = new OrderItemModel();
                toppingItem.setProductName("  +  " + tp.getName());
                // The topping price is turned into a float by way of its string form.
                toppingItem.setPrice(Float.parseFloat("" + tp.getPrice()));
                toppingItem.setStatus(orderItem.getStatus());
                priceTopping += (float) tp.getQuantity() * toppingItem.getPrice();
                toppingItem.setQuantity((float) tp.getQuantity() * orderItem.getQuantity());
                // Each topping is inserted at i + 1, so the toppings end up after their line in
                // reverse order; in the example above, egg comes before cheese.
                list.add(i + 1, toppingItem);
            }
            orderItem.setPrice(orderItem.getPrice() - priceTopping);
        }
    }

    /**
     * Does the same as splitToppingNote, with three additions: it stores the line's normal topping
     * text as its web note, copies memo fields 1–6 onto each topping row, and marks each topping
     * row as a topping.
     */
    public static void splitToppingNoteForWeb(List<OrderItemModel> list) {
        for (int i = 0; i < list.size(); i++) {
            OrderItemModel orderItem = list.get(i);
            if (orderItem.getQuantity() == 0) {
                continue;
            }
            if (TextUtils.isEmpty(orderItem.getExtra())) {
                continue;
            }
            OrderToppingModel orderToppingModel = null;
            try {
                orderToppingModel = GsonUtils.getParser().fromJson(orderItem.getExtra(), OrderToppingModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (orderToppingModel == null) {
                continue;
            }
            if(orderToppingModel != null){
                // This is set before the priced toppings are split out, so the web note is stored
                // even when the line has no priced toppings.
                orderItem.setNoteNormalWeb(GetDataToCommunicate.convertObjectToString(orderToppingModel.getToppingNormalText()));
            }
            if (orderToppingModel == null) {
                continue;
            }
            ArrayList<ToppingModel> toppingArr = orderToppingModel.getToppingWithPrice().getToppings();
            float priceTopping = 0;
            for (int j = 0; j < toppingArr.size(); j++) {
                ToppingModel tp = toppingArr.get(j);
                OrderItemModel toppingItem = new OrderItemModel();
                // copy fields memo_ from order item
                toppingItem.setMemo_1(orderItem.getMemo_1());
                toppingItem.setMemo_2(orderItem.getMemo_2());
                toppingItem.setMemo_3(orderItem.getMemo_3());
                toppingItem.setMemo_4(orderItem.getMemo_4());
                toppingItem.setMemo_5(orderItem.getMemo_5());
                toppingItem.setMemo_6(orderItem.getMemo_6());
                toppingItem.setProductName("  +  " + tp.getName());
                toppingItem.setPrice(Float.parseFloat("" + tp.getPrice()));
                toppingItem.setStatus(orderItem.getStatus());
                // item topping
                toppingItem.setTopping(true);
                priceTopping += (float) tp.getQuantity() * toppingItem.getPrice();
                toppingItem.setQuantity((float) tp.getQuantity() * orderItem.getQuantity());
                // Rows are inserted at i + 1, just as in splitToppingNote, so they appear in
                // reverse order, and the parent line's price becomes its price minus the sum of
                // topping quantity times topping price.
                list.add(i + 1, toppingItem);
            }
            orderItem.setPrice(orderItem.getPrice() - priceTopping);
        }
    }
}
