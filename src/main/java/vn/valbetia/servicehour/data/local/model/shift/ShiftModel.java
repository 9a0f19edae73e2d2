package vn.valbetia.servicehour.data.local.model.shift;

/**
 * One shift of the shift revenue report: the shift id and name, its revenue as text, and the
 * colour value of its chart slice.
 */
public class ShiftModel {
    private String id;
    private String name;
    private String money;
    private int image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
