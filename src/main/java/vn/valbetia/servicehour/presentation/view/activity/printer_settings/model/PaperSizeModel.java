/*
 * Mutable holder for one paper-size option: an integer type, a display name, an integer value, and
 * a selection flag that the constructor leaves unset.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings.model;

public class PaperSizeModel {
    private String namePaperSize;
    /**
     * Starts false for every instance and changes only through setSelected, so a freshly built
     * option list has nothing selected.
     */
    private boolean isSelected = false;
    private int typePaper;
    private int value;

    public PaperSizeModel(int typePaper, String namePaperSize, int value) {
        this.typePaper = typePaper;
        this.namePaperSize = namePaperSize;
        this.value = value;
    }

    public String getNamePaperSize() {
        return namePaperSize;
    }

    public int getTypePaper() {
        return typePaper;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setNamePaperSize(String namePaperSize) {
        this.namePaperSize = namePaperSize;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTypePaper(int typePaper) {
        this.typePaper = typePaper;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
