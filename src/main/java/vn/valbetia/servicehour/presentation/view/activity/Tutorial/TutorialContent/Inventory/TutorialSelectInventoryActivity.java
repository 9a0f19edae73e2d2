/*
 * Runs the inventory-selection screen as a tutorial. After each resume and layout pass it finds
 * the toolbar's add and done actions, then shows one of two showcase sequences. The dish
 * tutorial's INVENTORY_ADD step covers adding, the list, the selection area and done. The
 * inventory tutorial's SETTING_INVENTORY step covers the same minus the add action. Adding opens
 * TutorialCreateNewInventory for a result. tutorialNext, reached through the dish sequence that
 * receives this activity, shows a quantity hint dialog.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Inventory;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateNewDish;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialInventory;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;
import vn.valbetia.servicehour.presentation.view.activity.product.SelectInventoryActivity;

public class TutorialSelectInventoryActivity extends SelectInventoryActivity implements TutorialInterface.interuptShowCaseView {
    private int orientation;
    LinearLayout lnGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up once in onCreate; showcaseview posts to it on every resume, so it must exist
        // by then.
        lnGroup = (LinearLayout) findViewById(R.id.layout_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showcaseview();
    }

    private void showcaseview(){
        // Posting waits for layout, so the toolbar's menu child at position 2 can be searched.
        lnGroup.post(new Runnable() {
            @Override
            public void run() {
                final View done = toolbar.getChildAt(2).findViewById(R.id.done_action);
                final View add_inventory = toolbar.getChildAt(2).findViewById(R.id.add_inventory_action);
                // The orientation is read only here because only the dish tutorial's sequence
                // takes it; this activity is its listener.
                if (TutorialCreateNewDish.getCurrentStep() == TutorialCreateNewDish.STEP_TUTORIAL.INVENTORY_ADD) {
                    orientation = getResources().getConfiguration().orientation;
                    TutorialCreateNewDish.presentShowcaseSequence(TutorialSelectInventoryActivity.this,
                            new View[]{add_inventory,
                                    findViewById(R.id.rv_activity_select_inventory),
                                    findViewById(R.id.rl_selected_inventory),
                                    done}, TutorialSelectInventoryActivity.this, orientation);
                }
                // Starts at the list instead of the add action and passes a null listener, so
                // tutorialNext's dialog is not attached to this sequence.
                if (TutorialInventory.getCurrentStep() == TutorialInventory.STEP_TUTORIAL.SETTING_INVENTORY) {
                    TutorialInventory.presentShowcaseSequence(TutorialSelectInventoryActivity.this,
                            new View[]{findViewById(R.id.rv_activity_select_inventory),
                                    findViewById(R.id.rl_selected_inventory),
                                    done}, null);
                }
            }
        });
    }

    @Override
    protected void addNewInventory() {
        // Type 2 with the dish's FOOD_NAME and FOOD_UNIT prefills the form; the result returns
        // with request code 1001.
        Intent intent = new Intent(this, TutorialCreateNewInventory.class);
        intent.putExtra("vn.valbetia.servicehour.inventory.TYPE_INVENTORY", 2);
        intent.putExtra("vn.valbetia.servicehour.inventory.INVETORY_ID", 0);
        intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_NAME", FOOD_NAME);
        intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_UNIT", FOOD_UNIT);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void tutorialNext() {
        // Shows a one-button hint dialog; OK only cancels it and does not move the tutorial along.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.tutorial));
        builder.setMessage(getResources().getString(R.string.tutorial_quantity_content))
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
