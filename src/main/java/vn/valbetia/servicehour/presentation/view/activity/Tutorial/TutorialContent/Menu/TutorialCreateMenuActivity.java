/*
 * Shows the menu-building screen as a tutorial step, using the shared step state in
 * TutorialInventory and TutorialCreateNewDish to decide what to display. On create it may show an
 * inventory hint dialog. On each start it may launch the category showcase, or report once the
 * saved path of a dish that was just created. When the showcase sequence calls back through
 * tutorialNext, the add button is highlighted next, using the orientation captured in onStart.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Menu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateNewDish;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialInventory;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;

public class TutorialCreateMenuActivity extends BaseActivity implements TutorialInterface.interuptShowCaseView {
    private int orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_create_menu);
       // The hint dialog appears only during the inventory tutorial's product-setting step, and
       // its OK button just cancels it.
       if(TutorialInventory.getCurrentStep() == TutorialInventory.STEP_TUTORIAL.SETTING_PRODUCT){
           final AlertDialog.Builder incomeTutorialDialog = new AlertDialog.Builder(TutorialCreateMenuActivity.this);
           incomeTutorialDialog.setTitle(getResources().getString(R.string.tutorial));
           incomeTutorialDialog.setMessage( getResources().getString(R.string.tutorial_dish_set_inventory) );
           incomeTutorialDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                   dialog.cancel();
               }
           });
           incomeTutorialDialog.create().show();
       }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Captured here so that tutorialNext, which the showcase sequence calls later, passes the
        // same orientation.
        orientation = getResources().getConfiguration().orientation;
        final RecyclerView rvCategories = (RecyclerView) findViewById(R.id.rv_categories);
        final RecyclerView rvProducts = (RecyclerView) findViewById(R.id.rv_products);
        if(TutorialCreateNewDish.getCurrentStep() == TutorialCreateNewDish.STEP_TUTORIAL.CATEGORY_PRODUCT){
            // Posted to the product list so the showcase starts after the views have been laid
            // out.
            rvProducts.post(new Runnable() {
                @Override
                public void run() {
                    TutorialCreateNewDish.presentShowcaseSequence(TutorialCreateMenuActivity.this,
                            new View[]{rvCategories}, TutorialCreateMenuActivity.this, orientation);
                }
            });
        }
        // A non-empty pathDish together with the COMPLETE step means a dish path was stored. The
        // message appends that category/name path, for example "Drinks/Tea".
        if(!TutorialCreateNewDish.pathDish.equals("") && TutorialCreateNewDish.getCurrentStep()
                == TutorialCreateNewDish.STEP_TUTORIAL.COMPLETE) {
            final AlertDialog.Builder incomeTutorialDialog = new AlertDialog.Builder(TutorialCreateMenuActivity.this);
            incomeTutorialDialog.setTitle(getResources().getString(R.string.tutorial));
            incomeTutorialDialog.setMessage(getResources().getString(R.string.tutorial_path_dish_content) + " " + TutorialCreateNewDish.pathDish);
            incomeTutorialDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            incomeTutorialDialog.create().show();
            // Cleared after showing, so the path dialog appears only once rather than on every
            // later onStart.
            TutorialCreateNewDish.pathDish = "";
        }
        findViewById(R.id.btn_add);
    }

    @Override
    public void tutorialNext() {
        TutorialCreateNewDish.presentShowcaseSequence(TutorialCreateMenuActivity.this,
                new View[]{findViewById(R.id.btn_add)}, TutorialCreateMenuActivity.this, orientation);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes every options-menu selection by returning true, without calling the superclass
        // handler.
        return true;
    }
}
