package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.edit_property_customer;

/**
 * One row of the edit-property dialog: a customer property (server id and name) and the value
 * typed for it.
 */
public class EditPropertyModel {
    private String idSv;
    private String extraName;
    private String value;

    public String getIdSv() {
        return idSv;
    }

    public void setIdSv(String idSv) {
        this.idSv = idSv;
    }

    public String getExtraName() {
        return extraName;
    }

    public void setExtraName(String extraName) {
        this.extraName = extraName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
