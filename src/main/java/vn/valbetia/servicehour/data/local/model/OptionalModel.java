package vn.valbetia.servicehour.data.local.model;

/**
 * One option of the bar/kitchen screen's status filter: its title, the item status it stands
 * for, and whether items of that status are shown.
 */
public class OptionalModel {
    private String title;
    private int status;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
