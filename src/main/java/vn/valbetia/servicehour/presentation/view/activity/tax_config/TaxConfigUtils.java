/*
 * Filters, serializes and formats the shop's tax list, carried as Gson JSON of ListTaxModel that
 * is either passed in or read from the shop tax preference key. Every helper except getListTax
 * keeps only taxes whose autoApply flag is 1. parseToJsonTaxApplyViewPrint turns a bill's applied
 * taxes into two parallel text columns, amounts and labels.
 */
package vn.valbetia.servicehour.presentation.view.activity.tax_config;

import android.content.Context;

import com.google.gson.Gson;

import java.text.DecimalFormat;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class TaxConfigUtils {

    public static  ListTaxModel parseJsonToListTaxApply(String jsonTax) {
        // Gson returns null for null or empty JSON, which the check below turns into an empty
        // result.
        ListTaxModel lstTaxsBill = new Gson().fromJson(jsonTax, ListTaxModel.class);
        ListTaxModel lstRTurn = new ListTaxModel();
        if(lstTaxsBill != null && lstTaxsBill.getTaxModelList().size()>0){
            for (TaxModel taxModel:lstTaxsBill.getTaxModelList()) {
                if(taxModel.getAutoApply() == 1){
                    lstRTurn.getTaxModelList().add(taxModel);
                }
            }
        }
        return lstRTurn;
    }

    public static String parseListTaxToJsonApply(ListTaxModel listTaxModel){
        String jsonRTurn = "";
        ListTaxModel lstRTurn = new ListTaxModel();
        if(listTaxModel != null && listTaxModel.getTaxModelList().size()>0){
            for (TaxModel taxModel:listTaxModel.getTaxModelList()) {
                if(taxModel.getAutoApply() == 1){
                    lstRTurn.getTaxModelList().add(taxModel);
                }
            }
        }
        // An empty filtered list yields "" rather than JSON holding an empty list.
        if(lstRTurn.getTaxModelList().size()<=0){
            return jsonRTurn;
        }
        jsonRTurn = new Gson().toJson(lstRTurn);
        return jsonRTurn;
    }

    public static StringBuilder[] parseToJsonTaxApplyViewPrint(String jsonTaxBill, double amountOriginal, double percentaTaxBill, DecimalFormat formatCurrency, Context context) {
        // Index 0 collects formatted amounts and index 1 the matching labels; line i of each
        // belongs to the same tax.
        StringBuilder sbRTurn[] = {new StringBuilder(), new StringBuilder()};
        sbRTurn[0].append("");
        sbRTurn[1].append("");

        ListTaxModel lstTaxsBill = parseJsonToListTaxApply(jsonTaxBill);
        if(lstTaxsBill.getTaxModelList().size() > 0){
            double sumPercentaTaxsList = 0;
            for (TaxModel tax:lstTaxsBill.getTaxModelList()) {
                sumPercentaTaxsList+=tax.getValue();
            }
            // Splits amountOriginal across taxes in proportion to their rates: with 30 and rates
            // 10 and 5, the sum is 15, the factor 2, and the lines show 20 and 10. A zero rate sum
            // prints every amount as zero.
            double amountRateReverse = sumPercentaTaxsList != 0 ? amountOriginal / sumPercentaTaxsList : 0;
            for (TaxModel tax:lstTaxsBill.getTaxModelList()) {
                sbRTurn[0].append(formatCurrency.format(amountRateReverse * tax.getValue())); //mony
                // RoundNumber.roundNumber chooses between the helper-formatted rate and the raw
                // double, which Java prints with a decimal point, as in 10.5%.
                if (RoundNumber.roundNumber(tax.getValue())){
                    sbRTurn[1].append(tax.getName() + " " + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(tax.getValue()) + "%:");
                } else {
                    sbRTurn[1].append(tax.getName() + " "+tax.getValue()+"%:");
                }

                sbRTurn[0].append("\n");
                sbRTurn[1].append("\n");
            }
        } else {
            // Without applied taxes a single line is built, with no trailing newline, from the
            // whole amount and the bill's own rate; a zero rate shows only the plain tax title.
            sbRTurn[0].append(formatCurrency.format(amountOriginal)); //mony
            if (percentaTaxBill != 0) {
                if (RoundNumber.roundNumber(percentaTaxBill)) {
                    sbRTurn[1].append(context.getResources().getString(R.string.tax) + " " + Math.round(percentaTaxBill) + "%:");
                } else {
                    sbRTurn[1].append(context.getResources().getString(R.string.tax) + " " + percentaTaxBill + "%:");
                }
            } else {
                sbRTurn[1].append(context.getResources().getString(R.string.title_tax));
            }
        }
        return sbRTurn;
    }

    public static ListTaxModel getListTax(){
        String jsonSaveTax = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.TAX_SHOP");
        ListTaxModel lstRTurn = new Gson().fromJson(jsonSaveTax, ListTaxModel.class);
        // Missing or empty preference data gives an empty model instead of null.
        if(lstRTurn == null){
            lstRTurn = new ListTaxModel();
        }
        return lstRTurn;
    }

    public static String filterJsonTaxApply(String jsonTax){
        ListTaxModel modelReady = parseJsonToListTaxApply(jsonTax);
        if(modelReady.getTaxModelList().size()<=0){
            return "";
        }
        return new Gson().toJson(modelReady);
    }

    public static ListTaxModel getListTaxDefaultApply(){
        String jsonSaveTax = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.TAX_SHOP");
        ListTaxModel lstTaxReady = new Gson().fromJson(jsonSaveTax, ListTaxModel.class);
        if(lstTaxReady == null){
            lstTaxReady = new ListTaxModel();
        } else {
            // Walks backwards so removing index i leaves the indexes still to visit unchanged.
            for (int i = lstTaxReady.getTaxModelList().size() - 1; i >= 0 ; i--) {
                TaxModel tax = lstTaxReady.getTaxModelList().get(i);
                if(tax.getAutoApply() != 1){
                    lstTaxReady.getTaxModelList().remove(i);
                }
            }
        }
        return lstTaxReady;
    }

    public static boolean hasTaxDefaultApply(){
        // Re-reads and re-parses the preference on each call.
        if(getListTaxDefaultApply().getTaxModelList().size()>0){
            return true;
        } else {
            return false;
        }
    }
}
