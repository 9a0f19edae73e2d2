/*
 * Mutable holder that pairs an integer id with a name for one configuration entry; the constructor
 * sets both fields, and the getters and setters read or replace them without any checks.
 */
package vn.valbetia.servicehour.presentation.features.settings.models;

public class ConfigItem {
    private int idConfig;

    public int getIdConfig() {
        return idConfig;
    }

    public String getNameConfig() {
        return nameConfig;
    }

    private String nameConfig;

    public void setIdConfig(int idConfig) {
        this.idConfig = idConfig;
    }

    public void setNameConfig(String nameConfig) {
        this.nameConfig = nameConfig;
    }

    public ConfigItem(int idConfig, String nameConfig) {

        this.idConfig = idConfig;
        this.nameConfig = nameConfig;
    }


}
