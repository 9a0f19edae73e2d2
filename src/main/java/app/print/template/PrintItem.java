/*
 * Serializable record of one entry's label, value, unit, note and quantity, with a plain getter
 * and setter per field and no checks. Unset strings stay null and quantity defaults to 0. The
 * fixed serialVersionUID keeps serialized forms compatible while the field set is unchanged.
 */
package app.print.template;

import java.io.Serializable;

public class PrintItem implements Serializable   {

    private static final long serialVersionUID = -661670043800596206L;

    private String label;
    private String value;
    private String unit;
    private String note;
    /**
     * Any int is accepted, including zero and negative values.
     */
    private int quantity;


    public void setLabel(String label) {
        this.label = label;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLabel() {
        return this.label;
    }

    public String getValue() { return this.value; }

    public String getUnit() { return this.unit; }

    public String getNote() {
        return this.note;
    }

    public int getQuantity() {
        return this.quantity;
    }
}
