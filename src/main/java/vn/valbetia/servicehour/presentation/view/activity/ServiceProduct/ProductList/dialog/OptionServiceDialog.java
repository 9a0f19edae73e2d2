package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.ProductList.dialog;

import vn.valbetia.servicehour.presentation.view.dialog.ProductOptionDialog;

/**
 * Options of a time service in the service list: the product options dialog (favourite, edit)
 * with the service as its product; the service list fragment is its listener.
 */
public class OptionServiceDialog extends ProductOptionDialog {
}
