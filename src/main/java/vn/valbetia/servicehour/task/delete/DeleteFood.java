package vn.valbetia.servicehour.task.delete;

import android.content.Context;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;

/**
 * Removes a food that was deleted on the server (food push) from the local menu, with its extras.
 */
public class DeleteFood {

    public static void deleteFood(Context context, ProductModel product) {
        WorkWithDb.getInstance().delete(product);
        WorkWithDb.getInstance().deleteAllProduct(WorkWithDb.getInstance().getProductExtra(product.getProductServerId()));
    }
}
