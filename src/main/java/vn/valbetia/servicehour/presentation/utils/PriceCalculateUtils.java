package vn.valbetia.servicehour.presentation.utils;

import android.content.Context;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.model.ProductPricePack;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.promotion.PromotionPriceUtils;

/**
 * The price a product sells at: the price of the chosen price type (ChoosePriceUtils), then the
 * product's running promotion or surcharge (PromotionPriceUtils).
 */
public class PriceCalculateUtils {

    public static double getFinalPrice(Context context, ProductModel product) {
        return PromotionPriceUtils.getPrice(context, product, ChoosePriceUtils.getPrice(product));
    }

    /**
     * Applies the product's running promotion or surcharge to price. An unknown product keeps the
     * price.
     */
    public static double getFinalPrice(Context context, String productServerId, double price) {
        ProductModel product = productServerId == null ? null : WorkWithDb.getInstance().getProductByServerId(productServerId);
        return PromotionPriceUtils.getPrice(context, product, price);
    }

    /**
     * The chosen-type price as stock price, with the fixed surcharge or discount of the product's
     * running promotion.
     */
    public static ProductPricePack getAllPrice(ProductModel product) {
        ProductPricePack pack = new ProductPricePack();
        pack.setStockPrice(ChoosePriceUtils.getPrice(product));
        PromotionPriceUtils.getProductPricePack(pack, product);
        return pack;
    }
}
