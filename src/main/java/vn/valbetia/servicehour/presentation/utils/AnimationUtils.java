/*
 * Plays a one-second shake on the given view with the animation library's ShakeAnimator, set to a
 * repeat count of zero.
 */
package vn.valbetia.servicehour.presentation.utils;

import android.view.View;

import com.daimajia.androidanimations.library.attention.ShakeAnimator;

public class AnimationUtils {

    public static void shakeAnimation(View view){
        new ShakeAnimator()
                .setDuration(1000L)
                .setRepeatTimes(0)
                .setTarget(view)
                .start();
    }
}
