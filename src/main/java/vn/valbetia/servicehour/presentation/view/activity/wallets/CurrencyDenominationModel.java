/*
 * Holds one cash denomination together with a selection flag, a note and an index. Equality,
 * hashing and ordering all use only the denomination amount, so two models with the same amount
 * but different notes count as equal. Serializable so the model can be passed in intents or
 * bundles.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import java.io.Serializable;

import javax.annotation.Nonnull;

public class CurrencyDenominationModel implements Comparable<CurrencyDenominationModel>, Serializable {

    private Boolean isSelect = false;
    private String note = "";
    private int index = 0;
    private double denomination;


    public CurrencyDenominationModel() {
    }

    public CurrencyDenominationModel(double denomination) {
        this.denomination = denomination;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CurrencyDenominationModel == false) {
            return false;
        }
        CurrencyDenominationModel inventoryUnit = (CurrencyDenominationModel) obj;
        // Compares the amounts with == on doubles, so 500.0 equals 500.0 whatever the note, index
        // or flag.
        return this.denomination == inventoryUnit.getDenomination() ? true : false;
    }

    public double getDenomination() {
        return denomination;
    }

    public int getIndex() {
        return index;
    }

    public String getNote() {
        return note;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Hashes only the amount, matching equals, so sets and maps treat same-amount models as
        // one key.
        result = 31 * result + new Double(denomination).hashCode();
        return result;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    @Override
    public int compareTo(@Nonnull CurrencyDenominationModel o) {
        // Orders by amount ascending: 500 against 1000 gives -1, so sorting a list puts the
        // smallest note first.
        if (this.denomination > o.getDenomination()) return 1;
        if (this.denomination == o.getDenomination()) return 0;
        return -1 ;
    }
}
