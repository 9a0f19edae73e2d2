package vn.valbetia.servicehour.data.local.model;

/**
 * One choice of a history-order filter list (area, table, staff or wallet): the label shown,
 * the server id it filters by ("" for all), and whether it is the chosen one.
 */
public class FilterConditionOrder {
    private String value;
    private String id;
    private boolean checked;

    public FilterConditionOrder(String value, String id) {
        this.value = value;
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public String getId() {
        return id;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
