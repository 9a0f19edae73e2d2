/*
 * Holds the scanned product list in a static field, so the value outlives any one instance and is
 * shared by all of them.
 */
package vn.valbetia.servicehour.presentation.view.activity.scan_barcode_food;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.ProductModel;

public class ProductsScanBarcodeModel {
    /**
     * Every constructor overwrites this list: the no-argument form resets it to an empty list, and
     * the other stores the given reference.
     */
    private static List<ProductModel> products;

    public ProductsScanBarcodeModel() {
        products = new ArrayList<>();
    }

    public static List<ProductModel> getProducts() {
        return products;
    }

    public static void setProducts(List<ProductModel> products) {
        ProductsScanBarcodeModel.products = products;
    }

    public ProductsScanBarcodeModel(List<ProductModel> products) {
        ProductsScanBarcodeModel.products = products;
    }
}
