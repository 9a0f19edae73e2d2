/*
 * Turns tax, discount and surcharge data into calls on PaymentShowMoreFragmentView. The
 * isFirstOpen flag ensures auto-apply taxes are pre-selected only for the first non-empty
 * suggestion list; later lists pass through with their selections unchanged.
 */
package vn.valbetia.servicehour.presentation.features.payment.presenter;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.presentation.features.payment.contract.PaymentShowMoreFragmentView;
import vn.valbetia.servicehour.presentation.features.payment.model.PricePercentModel;

public class PaymentShowMoreFragmentPresenter {
    PaymentShowMoreFragmentView mView;

    boolean isFirstOpen = true;

    public PaymentShowMoreFragmentPresenter(PaymentShowMoreFragmentView mView) {
        this.mView = mView;
    }

    /**
     * The percentages of the selected taxes are summed, and the sum is applied once to totalTax.
     * For example, 8% and 2% on 215000 give 10% and 21500.
     */
    public void countTotalTax(List<TaxModel> listTaxRemote, double totalTax) {
        double taxPercent = 0;
        for (TaxModel taxModel : listTaxRemote) {
            if (taxModel.getSelect()) {
                taxPercent += taxModel.getValue();
            }
        }
        double taxPrice = totalTax * taxPercent / 100;
        mView.setTax(taxPercent, taxPrice);
    }

    public void getListTaxSuggestion(ListTaxModel listTaxModel) {
        List<TaxModel> listTax = listTaxModel.getTaxModelList();
        if (listTax != null && listTax.size() > 0) {
            if (isFirstOpen) {
                isFirstOpen = false;
                for (TaxModel taxModel : listTax) {
                    if (taxModel.getAutoApply() == 1)
                        taxModel.setSelect(true);
                }
            }
            mView.setTaxSuggestion(listTax);
        } else {
            listTax = new ArrayList<>();
            mView.setTaxSuggestion(listTax);
        }
    }

    public void setDiscountValue(PricePercentModel mDiscountModel) {
        if (mDiscountModel != null) {
            mView.showDiscountInfo(mDiscountModel);
        }
    }

    /**
     * The surcharge row is hidden when the model is null or its price is zero or less, even right
     * after its info was shown. This means a percent-only surcharge with price 0 ends up hidden.
     */
    public void setSurchargeValue(PricePercentModel mSurchargeModel) {
        if (mSurchargeModel != null) {
            mView.showSurchargeInfo(mSurchargeModel);
        }
        if (mSurchargeModel == null || mSurchargeModel.getPrice() <= 0)
            mView.hideSurcharge();
    }

}
