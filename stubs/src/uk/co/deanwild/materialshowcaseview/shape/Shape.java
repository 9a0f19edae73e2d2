// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview; no registry serves it): the hole cut in the mask around the target.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import uk.co.deanwild.materialshowcaseview.target.Target;

public interface Shape {

    /**
     * Draws the shape centred on (x, y), grown by padding on every side.
     */
    void draw(Canvas canvas, Paint paint, int x, int y, int padding);

    /**
     * Takes its size from the target.
     */
    void updateTarget(Target target);

    int getWidth();

    int getHeight();
}
