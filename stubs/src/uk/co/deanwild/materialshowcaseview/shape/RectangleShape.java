// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview; no registry serves it): a rectangle the size of the target; fullWidth makes it span the screen.
package uk.co.deanwild.materialshowcaseview.shape;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import uk.co.deanwild.materialshowcaseview.target.Target;

/**
 * Sizes a rectangle from target bounds, or screen width when fullWidth, then draws it centred on
 * (x, y), padded, skipping non-positive sizes.
 */
public class RectangleShape implements Shape {

    private final boolean fullWidth;
    private int width;
    private int height;

    public RectangleShape(Rect bounds, boolean fullWidth) {
        this.fullWidth = fullWidth;
        setSize(bounds);
    }

    private void setSize(Rect bounds) {
        width = fullWidth ? Resources.getSystem().getDisplayMetrics().widthPixels : bounds.width();
        height = bounds.height();
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y, int padding) {
        if (width > 0 && height > 0) {
            canvas.drawRect(x - width / 2f - padding, y - height / 2f - padding, x + width / 2f + padding, y + height / 2f + padding, paint);
        }
    }

    @Override
    public void updateTarget(Target target) {
        setSize(target.getBounds());
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
