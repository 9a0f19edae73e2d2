package vn.valbetia.servicehour.presentation.view.activity.wallets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The denominations of a cash wallet. A wallet stores this object as JSON in its
 * currency_denomination field; the payment screens read it back to offer quick amounts.
 */
public class ListCurrencyDenominationModel implements Serializable {
    private List<CurrencyDenominationModel> currencyDenominationModelList = new ArrayList<>();

    public List<CurrencyDenominationModel> getCurrencyDenominationModelList() {
        return currencyDenominationModelList;
    }

    public void setCurrencyDenominationModelList(List<CurrencyDenominationModel> currencyDenominationModelList) {
        this.currencyDenominationModelList = currencyDenominationModelList;
    }
}
