package vn.valbetia.servicehour.data.local.model.filter;

/**
 * One row of the date filter dialog: its title, the filter type it stands for and whether it is
 * the chosen one.
 */
public class ItemFilter {
    private String title;
    private int type;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }
}
