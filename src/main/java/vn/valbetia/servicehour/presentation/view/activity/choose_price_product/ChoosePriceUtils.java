/*
 * Keeps the current price type in shared preferences and turns it into a product price, an icon
 * and policy JSON. Zero and the values -1 to -3 name the default price and three fixed prices. A
 * positive value is the server id of a price policy, and it counts only while that policy exists
 * in the local database. The setters write the type only when it differs from the result of
 * getTypePrice, and they record whether the user or the system made the choice.
 */
package vn.valbetia.servicehour.presentation.view.activity.choose_price_product;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.data.local.model.price_policy.ProductPricePolicyArrayModel;
import vn.valbetia.servicehour.data.local.model.price_policy.ProductPricePolicyModel;

public class ChoosePriceUtils {
    /**
     * The fixed types are zero or negative, so they cannot clash with positive policy ids.
     */
    public static final int PRICE_1 = -1;
    public static final int PRICE_2 = -2;
    public static final int PRICE_3 = -3;
    public static final int DEFAULT_PRICE = 0;

    /**
     * Lấy ảnh loại giá
     */
    public static Drawable getImagePrice(Context context) {
        int typePrice = getTypePrice();
        switch (typePrice) {
            case PRICE_1:
                return context.getResources().getDrawable(R.drawable.ic_price_1);
            case PRICE_2:
                return context.getResources().getDrawable(R.drawable.ic_price_2);
            case PRICE_3:
                return context.getResources().getDrawable(R.drawable.ic_price_3);
            case DEFAULT_PRICE:
                return context.getResources().getDrawable(R.drawable.ic_price);
            default:
                // Any other value, that is a positive policy id that still exists, uses the policy
                // icon.
                return context.getResources().getDrawable(R.drawable.ic_price_policy);
        }
    }

    /**
     * Lấy giá sản phẩm theo loại giá chọn
     */
    public static double getPrice(ProductModel model) {
        // -1 marks "not found"; a policy entry whose own price is -1 is treated the same way and
        // falls back to the regular price below.
        double price = -1;
        int typePrice = getTypePrice();
        switch (typePrice) {
            case DEFAULT_PRICE:
                price = model.getRegularPrice();
                break;
            case PRICE_1:
                price = model.getSellPrice();
                break;
            case PRICE_2:
                price = model.getMemberPrice();
                break;
            case PRICE_3:
                price = model.getVipPrice();
                break;
            default:
                Gson gson = new Gson();
                // For a policy type such as 7, the product's policy JSON is scanned for the entry
                // whose idSv equals "7", ignoring case, and that entry's price is used; a missing
                // entry or a null parse leaves -1.
                ProductPricePolicyArrayModel pricePolicyArrayModel = gson.fromJson(model.getPricePolicy(), ProductPricePolicyArrayModel.class);
                if (pricePolicyArrayModel != null) {
                    for (ProductPricePolicyModel pricePolicyModel : pricePolicyArrayModel.getList()) {
                        if (pricePolicyModel.getIdSv().equalsIgnoreCase(typePrice + "")) {
                            price = pricePolicyModel.getPrice();
                            break;
                        }
                    }
                }
                break;
        }
        if (price == -1) {
            price = model.getRegularPrice();
        }
        return price;
    }

    /**
     * Lấy chuỗi Json chính sách giá của sản phẩm, bỏ các giá chưa đặt (-1)
     */
    public static String getPricePolicyProductNot(String pricePolicyProduct) {
        Gson gson = new Gson();
        ProductPricePolicyArrayModel pricePolicyArrayModel = gson.fromJson(pricePolicyProduct, ProductPricePolicyArrayModel.class);
        if (pricePolicyArrayModel != null) {
            // remove các giá trị không phù hợp
            for (int i = pricePolicyArrayModel.getList().size() - 1; i >= 0; i--) {
                ProductPricePolicyModel product = pricePolicyArrayModel.getList().get(i);
                if (product.getPrice() == -1) {
                    pricePolicyArrayModel.getList().remove(product);
                }
            }
            return new Gson().toJson(pricePolicyArrayModel);
        }
        // Returned when parsing yields no object.
        return "";
    }

    /**
     * Chuỗi hiển thị giá sản phẩm, rỗng nếu giá là -1
     */
    public static String getPriceProductShow(double price) {
        // A price of -1 is shown as an empty field rather than as a number.
        if (price == -1) {
            return "";
        }
        return price + "";
    }

    /**
     * Lấy loại giá
     */
    public static int getTypePrice() {
        SharedPreferenceManage preferenceManage = SharedPreferenceManage.getInstance();
        int typePrice = preferenceManage.getInt("vn.mobitouch.login", "vn.mobitouch.sell.TYPE_PRICE_PRODUCT", 0);
        // A positive stored type is a policy id; if that policy is no longer in the database, the
        // default type is returned, but the stored value is left unchanged.
        if (typePrice > 0) {
            PricePolicyModel pricePolicyModel = WorkWithDb.getInstance().getPricePolicyByServerId(typePrice + "");
            if (pricePolicyModel == null) {
                typePrice = DEFAULT_PRICE;
            }
        }
        return typePrice;
    }

    /**
     * Set loại giá
     *
     * @param typePlan
     * @return có thay đổi loại giá ko
     */
    public static boolean setTypePlan(int typePlan) {
        int typePrice = DEFAULT_PRICE;
        // Maps plan 1, 2 and 3 to PRICE_1, PRICE_2 and PRICE_3; any other plan, including 0,
        // becomes DEFAULT_PRICE, so plan 2 gives -2.
        switch (typePlan) {
            case 1:
                typePrice = PRICE_1;
                break;
            case 2:
                typePrice = PRICE_2;
                break;
            case 3:
                typePrice = PRICE_3;
                break;
            default:
                break;
        }
        return setTypePrice(typePrice);
    }

    /**
     * Set loại giá
     *
     * @param typePrice
     * @return có thay đổi loại giá ko
     */
    public static boolean setTypePrice(int typePrice) {
        boolean isChangePlan = setTypePriceOnly(typePrice);
        // The flag is cleared only when the type changed, so a system call that repeats the
        // current type keeps a user's earlier choice marked as the user's.
        if (isChangePlan) {
            // Nếu set type mới từ hệ thống thì userSelect = false
            SharedPreferenceManage preferenceManage = SharedPreferenceManage.getInstance();
            preferenceManage.putBoolean("SHARED_SELECT_PRICE_POLICY_BY_USER", false);
        }
        return isChangePlan;
    }

    /**
     * Set loại giá do user chọn
     *
     * @param typePrice
     * @return có thay đổi loại giá ko
     */
    public static boolean setTypePriceByUserSelect(int typePrice) {
        // Nếu user chọn thì userSelect = true
        SharedPreferenceManage preferenceManage = SharedPreferenceManage.getInstance();
        // The user flag is set even when the type does not change.
        preferenceManage.putBoolean("SHARED_SELECT_PRICE_POLICY_BY_USER", true);
        return setTypePriceOnly(typePrice);
    }

    private static boolean setTypePriceOnly(int typePrice) {
        boolean isChange = false;
        // Compares against the resolved type: if 5 is stored but its policy is gone, getTypePrice
        // gives 0, so setting 0 returns false and leaves 5 stored, while setting 5 writes it again
        // and returns true.
        if (getTypePrice() != typePrice) {
            isChange = true;
            SharedPreferenceManage preferenceManage = SharedPreferenceManage.getInstance();
            preferenceManage.putInt("vn.mobitouch.login", "vn.mobitouch.sell.TYPE_PRICE_PRODUCT", typePrice);
        }
        return isChange;
    }
}
