/*
 * Summarises one wallet by id, name and type, with its final asset total and its income, debt and
 * expense totals, all decoded by Gson as Strings. It implements Serializable so instances can be
 * written with Java serialization, which the other wallet models shown here do not declare. Every
 * field is a String, so the whole object serialises with no custom handling.
 */
package vn.valbetia.servicehour.data.remote.model.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletsServerModel implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The only total with a camelCase field name. The others keep snake_case names, which is why
     * their getters read like getTotal_debt.
     */
    @SerializedName("final_asset_total")
    @Expose
    private String finalAssetTotal;
    /**
     * Totals are raw text: callers must parse them and allow for null when the server leaves a key
     * out.
     */
    @SerializedName("total_orderincome")
    @Expose
    private String total_orderincome;
    @SerializedName("total_otherincome")
    @Expose
    private String total_otherincome;
    @SerializedName("total_debt")
    @Expose
    private String total_debt;
    @SerializedName("total_expense")
    @Expose
    private String total_expense;
    /**
     * Stored as a String here but as an Integer in OneWalletServerModel, so code moving values
     * between the two must convert them.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getFinalAssetTotal() {
        return finalAssetTotal;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTotal_debt() {
        return total_debt;
    }

    public String getTotal_expense() {
        return total_expense;
    }

    public String getTotal_orderincome() {
        return total_orderincome;
    }

    public String getTotal_otherincome() {
        return total_otherincome;
    }

    public String getType() {
        return type;
    }

    public void setFinalAssetTotal(String finalAssetTotal) {
        this.finalAssetTotal = finalAssetTotal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal_debt(String total_debt) {
        this.total_debt = total_debt;
    }

    public void setTotal_expense(String total_expense) {
        this.total_expense = total_expense;
    }

    public void setTotal_orderincome(String total_orderincome) {
        this.total_orderincome = total_orderincome;
    }

    public void setTotal_otherincome(String total_otherincome) {
        this.total_otherincome = total_otherincome;
    }

    public void setType(String type) {
        this.type = type;
    }
}
