/*
 * Pairs an int image resource with a menu item name, both set in the constructor and changeable
 * afterwards through the setters.
 */
package vn.valbetia.servicehour.data.local.model;

public class SlidingMenuItem {
    private String menuItemName;
    private int imageResource;

    /**
     * The image comes first and the name second, the reverse of the order in which the fields are
     * declared.
     */
    public SlidingMenuItem(int imageResource, String menuItemName) {
        this.imageResource = imageResource;
        this.menuItemName = menuItemName;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getMenuItemName() {
        return menuItemName;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setMenuItemName(String menuItemName) {
        this.menuItemName = menuItemName;
    }
}
