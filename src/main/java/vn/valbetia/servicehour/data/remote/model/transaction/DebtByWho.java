/*
 * Gson target for one entry of a shop's "debt_by_who" list, pairing a name with its debt text. The
 * debt stays an unparsed String.
 */
package vn.valbetia.servicehour.data.remote.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DebtByWho {

    @Expose
    @SerializedName("debt")
    private String debt;

    @Expose
    @SerializedName("name")
    private String name;

    public String getDebt() {
        return debt;
    }

    public String getName() {
        return name;
    }

    public void setDebt(String debt) {
        this.debt = debt;
    }

    public void setName(String name) {
        this.name = name;
    }
}
