/*
 * Pairs an extra property id with its value in a plain holder with no persistence annotations. The
 * id is a primitive long, so an id that was never set reads as 0, not null.
 */
package vn.valbetia.servicehour.data.local.model.extracustomer_property;

@SuppressWarnings("SpellCheckingInspection")
public class ExtraCustomerPropertyJsonModel {
    private long extra_propertyid;
    private String extra_val;

    public long getExtra_propertyid() {
        return extra_propertyid;
    }

    public String getExtra_val() {
        return extra_val;
    }

    public void setExtra_propertyid(long extra_propertyid) {
        this.extra_propertyid = extra_propertyid;
    }

    public void setExtra_val(String extra_val) {
        this.extra_val = extra_val;
    }
}
