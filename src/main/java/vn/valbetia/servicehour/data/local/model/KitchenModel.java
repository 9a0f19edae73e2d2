package vn.valbetia.servicehour.data.local.model;

/**
 * One print screen (the preparation screen or a kitchen) and whether items go to it.
 */
public class KitchenModel {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
