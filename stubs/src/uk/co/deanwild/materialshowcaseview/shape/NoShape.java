// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview; no registry serves it): no hole: the mask covers the target too.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import uk.co.deanwild.materialshowcaseview.target.Target;

public class NoShape implements Shape {

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y, int padding) {
    }

    @Override
    public void updateTarget(Target target) {
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }
}
