// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview; no registry serves it): how a showcase comes in and goes out.
package uk.co.deanwild.materialshowcaseview;

import android.view.View;

public interface IAnimationFactory {

    /**
     * Brings view in, then runs onShown.
     */
    void animateInView(View view, long duration, Runnable onShown);

    /**
     * Takes view out, then runs onGone.
     */
    void animateOutView(View view, long duration, Runnable onGone);
}
