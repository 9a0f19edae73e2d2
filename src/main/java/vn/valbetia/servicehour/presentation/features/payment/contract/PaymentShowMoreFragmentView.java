/*
 * Callbacks a payment detail fragment offers for its discount, surcharge, room price, shipping fee
 * and tax inputs. Each field has paired calls to set and remove focus. Other methods show the
 * surcharge and discount values, show tax suggestions and a computed tax, and hide the surcharge.
 */
package vn.valbetia.servicehour.presentation.features.payment.contract;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.presentation.features.payment.model.PricePercentModel;

public interface PaymentShowMoreFragmentView {

    void setForcusDiscountPercent();

    void setForcusSurchargePercent();

    void setForcusSurchargePrice();

    void setForcusDiscountPrice();

    void setForcusPriceRoom();

    void setForcusShippingFee();

    void removeForcusDiscountPrice();

    void removeForcusPriceRoom();

    void removeForcusShippingFee();

    void removeForcusDiscountPercent();

    void removeForcusSurchargePrice();

    void removeForcusSurchargePercent();

    void showSurchargeInfo(PricePercentModel surcharge);

    void showDiscountInfo(PricePercentModel discount);

    void hideSurcharge();

    void setTaxSuggestion(List<TaxModel> systemTaxesByBranch);

    void setTax(double percent, double totalTax);

    void setForcusTax();

    void removeForcusTax();
}
