/*
 * Describes one dashboard menu entry by an id, a title id, an icon id, a color id and a visibility
 * flag.
 */
package vn.valbetia.servicehour.data.local.model;

public class DashboardMenuItemModel {
    private int iconId, colorId,id,idTitle;
    private boolean isVisible;

    /**
     * The argument order puts the title id before the icon and color ids, which differs from the
     * field declaration, so callers must match this order.
     */
    public DashboardMenuItemModel(int id, int idTitle,int iconId, int colorId,boolean isVisible) {
        this.id = id;
        this.iconId = iconId;
        this.colorId = colorId;
        this.isVisible = isVisible;
        this.idTitle = idTitle;
    }

    public int getColorId() {
        return colorId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getId() {
        return id;
    }

    public int getIdTitle() {
        return idTitle;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdTitle(int idTitle) {
        this.idTitle = idTitle;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
    /**
     * Replaces the title, icon and color together while keeping the id and visibility. This lets
     * an existing entry change its look in place without rebuilding it.
     */
    public void updateIdResource(int idTitle, int iconId, int colorId){
        this.iconId = iconId;
        this.colorId = colorId;
        this.idTitle = idTitle;
    }
}
