/*
 * Declares the updates a presenter pushes to the extra-payment screen: discount and surcharge
 * shown as percent or as price, their reasons, the bill note, tax values and tax suggestions, and
 * hiding the surcharge.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.payment_method;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.presentation.features.payment.model.PricePercentModel;

public interface PaymentShowMoreFragmentView {
    void setDiscoutReason(String str);

    void setNoteBill(String str);

    void setTax(double d, double d2);

    void setTaxSuggestion(List<TaxModel> list);

    void showDiscountPercent(PricePercentModel pricePercentModel);

    void showDiscountPrice(PricePercentModel pricePercentModel);

    void showSurchargePercent(PricePercentModel pricePercentModel);

    void showSurchargePrice(PricePercentModel pricePercentModel);

    void setSurchargeReason(String str);

    void notShowSurcharge();
}
