/*
 * Mutable holder for one settings entry: a name, an integer id and an int icon value, all set by
 * the constructor and replaceable through setters with no checks.
 */
package vn.valbetia.servicehour.presentation.features.settings.models;

public class SettingItem {

    public int getIconSetting() {
        return iconSetting;
    }

    public int getIdSetting() {
        return idSetting;
    }

    public String getNameSetting() {
        return nameSetting;
    }


    String nameSetting;

    public void setIconSetting(int iconSetting) {
        this.iconSetting = iconSetting;
    }

    public void setIdSetting(int idSetting) {
        this.idSetting = idSetting;
    }

    public void setNameSetting(String nameSetting) {
        this.nameSetting = nameSetting;
    }

    int idSetting;
    int iconSetting;

    /**
     * Takes the name first, then the id, then the icon; both ints have the same type, so passing
     * them in swapped order still compiles.
     */
    public SettingItem(String nameSetting, int idSetting, int iconSetting) {
        this.nameSetting = nameSetting;
        this.idSetting = idSetting;
        this.iconSetting = iconSetting;
    }
}
