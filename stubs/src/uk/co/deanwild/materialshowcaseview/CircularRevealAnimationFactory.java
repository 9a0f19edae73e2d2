// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview; no registry serves it): the circular reveal, drawn plainly: the view shows and goes at once.
package uk.co.deanwild.materialshowcaseview;

import android.view.View;

public class CircularRevealAnimationFactory implements IAnimationFactory {

    @Override
    public void animateInView(View view, long duration, Runnable onShown) {
        view.setVisibility(View.VISIBLE);
        onShown.run();
    }

    @Override
    public void animateOutView(View view, long duration, Runnable onGone) {
        view.setVisibility(View.INVISIBLE);
        onGone.run();
    }
}
