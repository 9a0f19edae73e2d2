/*
 * Activity that adds nothing to BaseActivity's creation and answers the tutorial dialog-done
 * callback with no action.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TableMap;

import android.os.Bundle;

import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;

public class TutorialTableMap extends BaseActivity implements TutorialInterface.TutorialDialogListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Any finished tutorial dialog reported to this activity is ignored.
     */
    @Override
    public void onClickDone() {
    }
}
