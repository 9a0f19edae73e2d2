package vn.valbetia.servicehour.data.local.model;

/**
 * Display state of one order row: the product id, "show" or "hide" for its extras, and the
 * order index and row position it belongs to.
 */
public class StatusModel {
    private long id;
    private String status;
    private int index;
    private int position;

    public void setId(long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public int getPosition() {
        return position;
    }
}
