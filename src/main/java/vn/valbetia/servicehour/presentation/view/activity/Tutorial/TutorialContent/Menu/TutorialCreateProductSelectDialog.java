/*
 * Tutorial selection dialog that hides the set-meal choice each time it is shown, leaving the base
 * dialog's other options.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import vn.valbetia.servicehour.presentation.view.dialog.meal.CreateProductSelectDialog;

public class TutorialCreateProductSelectDialog extends CreateProductSelectDialog {
    private Activity activity;
    public TutorialCreateProductSelectDialog(Context context){
        super(context);
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    @Override
    public void show() {
        super.show();
        // Done after super.show(), once the dialog's views are set up.
        tvSetMeal.setVisibility(View.GONE);
    }

}
