package vn.valbetia.servicehour.data.local.model;

/**
 * One option of the bar/kitchen filter dialog: its title and whether it is the chosen one.
 */
public class FilterModel {
    private String title;
    private boolean flag;

    public FilterModel(String title, boolean flag) {
        this.title = title;
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFlag() {
        return flag;
    }
}
