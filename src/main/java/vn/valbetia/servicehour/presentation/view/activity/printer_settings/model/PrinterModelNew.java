/*
 * Mutable holder for one printer option, pairing an integer type with a display name and a
 * selection flag.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings.model;

public class PrinterModelNew {
    private String namePrinter;
    /**
     * The constructor does not take this flag, so each new instance is unselected until
     * setSelected(true) is called.
     */
    private boolean isSelected = false;
    private int type;

    public PrinterModelNew(int type, String namePrinter) {
        this.type = type;
        this.namePrinter = namePrinter;
    }

    public String getNamePrinter() {
        return namePrinter;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setNamePrinter(String namePrinter) {
        this.namePrinter = namePrinter;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
