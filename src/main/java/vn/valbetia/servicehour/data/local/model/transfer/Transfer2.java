/*
 * Mutable pair of a price and a note; a new instance starts at 0 and an empty string, so reads
 * before any setter never yield null.
 */
package vn.valbetia.servicehour.data.local.model.transfer;

public class Transfer2 {

    private double price = 0;
    private String extraNote = "";


    public String getExtraNote() {
        return extraNote;
    }

    public double getPrice() {
        return price;
    }

    public void setExtraNote(String extraNote) {
        this.extraNote = extraNote;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
