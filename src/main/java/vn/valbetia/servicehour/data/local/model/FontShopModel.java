/*
 * Pairs a font name with a chosen flag, letting a list mark which font is selected.
 */
package vn.valbetia.servicehour.data.local.model;

public class FontShopModel {
    String nameFont = "";
    boolean isChoose = false;

    /**
     * Behaves like the two-argument constructor with isChoose set to false.
     */
    public FontShopModel(String nameFont) {
        this.nameFont = nameFont;
        this.isChoose = false;
    }

    public FontShopModel(String nameFont, boolean isChoose) {
        this.nameFont = nameFont;
        this.isChoose = isChoose;
    }

    public String getNameFont() {
        return nameFont;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setNameFont(String nameFont) {
        this.nameFont = nameFont;
    }
}
