/*
 * Reuses the login screen and, on each resume, spotlights the create-account button with a
 * rectangular showcase overlay.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Login;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;

public class TutorialLoginActivity extends LoginActivity {
    @Override
    protected void onResume() {
        super.onResume();
        // The overlay waits one second before it appears, and singleUse with a fixed id makes the
        // showcase library show it only once under that id. The button stays tappable, but tapping
        // it does not dismiss the overlay.
        new MaterialShowcaseView.Builder(this)
                .setTarget(btnCreateNew)
                .setTargetTouchable(true)
                .setDismissOnTargetTouch(false)
                .setDismissText(getResources().getString(R.string.tutorial_already_have_account))
                .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                .setTitleText(getResources().getString(R.string.button_text_create_new_account))
                .setContentText(getResources().getString(R.string.tutorial_login_create_account))
                .withRectangleShape()
                .setDelay(1000)
                .singleUse("SHOWCASEVIEW")
                .show();
    }
}
