/*
 * Prepends placeholder entries to a product list: one with id 0, one with id -2 and, when the
 * promotion repository reports promotions or surcharges, a named one with id -1. It also turns a
 * promotion's weekday numbers into localized short day names.
 */
package vn.valbetia.servicehour.task;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;
import vn.valbetia.servicehour.data.repository.promotion.DataSourcePromotion;
import vn.valbetia.servicehour.data.repository.promotion.RepositoryPromotion;
import vn.valbetia.servicehour.presentation.MyApp;

public class GenFeatureInProduct {

    public static void addProductGenAndPromotion(final List<ProductModel> listProductModels) {
        // Index 0 then 1 leaves the list as [id 0, id -2, real products...].
        listProductModels.add(0, getGenerateProduct());
        listProductModels.add(1, getChoosePriceProduct());
        // Any promotion entry is inserted at index 1 when the repository calls back, giving [id 0,
        // id -1, id -2, ...]; failure or neither case adds nothing.
        RepositoryPromotion.getInstance(). hasPromotionOrSurcharge(new DataSourcePromotion.OnPromotionListener.OnCheckHasPromotionOrSurcharge() {
            @Override
            public void onFailed(String error) {

            }

            @Override
            public void hasPromotion() {//chứa khuyến mãi
                listProductModels.add(1, getGenProductPromotion(0));
            }

            @Override
            public void hasSurcharge() {//chứa phụ thu
                listProductModels.add(1, getGenProductPromotion(1));
            }

            @Override
            public void hasNotPromotionAndSurcharge() {

            }

            @Override
            public void hasPromotionAndSurcharge() { //chứa cả khuyến mãi và phụ thu
                listProductModels.add(1, getGenProductPromotion(2));
            }
        });
    }

    private static ProductModel getChoosePriceProduct() {
        ProductModel productModel = new ProductModel();
        // Id -2 marks the choose-price placeholder.
        productModel.setId(-2);
        return productModel;
    }

    /**
     * foodType 0, 1 or 2 picks the promotion, surcharge or combined label; any other value leaves
     * the name empty.
     */
    private static ProductModel getGenProductPromotion(int foodType) {
        ProductModel productModel = new ProductModel();
        String nameProductPromotion="";
        switch (foodType){
            case 0:
                nameProductPromotion=MyApp.getAppContext().getResources().getString(R.string.promotion);
                break;
            case 1:
                nameProductPromotion=MyApp.getAppContext().getResources().getString(R.string.surcharge);
                break;
            case 2:
                nameProductPromotion=MyApp.getAppContext().getResources().getString(R.string.promotion_surcharge);
                break;
        }
        productModel.setName(nameProductPromotion);
        productModel.setFoodType(foodType);
        productModel.setId(-1);
        return productModel;
    }

    private static ProductModel getGenerateProduct() {
        ProductModel productModel = new ProductModel();
        productModel.setId(0);
        return productModel;
    }

    /**
     * Splits the comma-separated weekday numbers and joins their acronyms with commas; for "1,3"
     * it returns entries 1 and 3 of day_of_week_acronym, such as "X,Y".
     */
    public static String getStrDayOfWeeksByPromotion(PromotionModel promotionModel) {
        String[] acronymDayOfWeeks = MyApp.getAppContext().getResources().getStringArray(R.array.day_of_week_acronym);
        String tmp = promotionModel.getWeekdays();
        String[] listDate = tmp.split(",");
        int size = listDate.length;
        String result = "";
        for (int i = 0; i < size; i++) {
            // Each number is used directly as an index into the acronym array.
            result += acronymDayOfWeeks[GetDataToCommunicate.parseStringToInt(listDate[i])];
            if (i != size - 1) {
                result += ",";
            }
        }
        return result;
    }
}
