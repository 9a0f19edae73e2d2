/*
 * Runs the create-inventory form as a tutorial screen. On each resume it hides the soft keyboard
 * and checks two tutorial sequences; for whichever is at its create-product-inventory step, it
 * walks a showcase over the form from the name field to the save button. After a save it records
 * the typed stock name in TutorialActivity.currentInventory, where TutorialInventoryMain later
 * looks for a list row with that exact name. The continue question is replaced by simply closing
 * the screen.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Inventory;

import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateNewDish;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialInventory;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialActivity;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;
import vn.valbetia.servicehour.presentation.view.activity.inventory.CreateNewInventoryActivity;

public class TutorialCreateNewInventory extends CreateNewInventoryActivity
        implements TutorialInterface.interuptShowCaseView {

    ScrollView scrollView;
    int orientation = 0;

    @Override
    protected void insert() {
        super.insert();
        // Stored after super.insert so the name is set only once the parent's insert has run;
        // TutorialInventoryMain compares row names to this value with equals, so case and spacing
        // must match.
        TutorialActivity.currentInventory = edtStockName.getText().toString();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Keeps the keyboard from opening over the fields the showcase is about to highlight.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Read on every resume because only the TutorialCreateNewDish sequence takes an
        // orientation argument.
        orientation = getResources().getConfiguration().orientation;
        scrollView = (ScrollView) findViewById(R.id.scroll_inventory_io);
        // The two step checks are independent, so whichever tutorial is at its
        // create-product-inventory step decides which sequence runs.
        if (TutorialCreateNewDish.getCurrentStep() ==
                TutorialCreateNewDish.STEP_TUTORIAL.CREATE_NEW_PRODUCT_INVENTORY) {

            // The array order is the highlight order, from the scroll container to btnSave; this
            // activity is handed over as the interrupt listener, whose tutorialNext is empty here.
            TutorialCreateNewDish.presentShowcaseSequence(this,
                    new View[]{scrollView,
                            findViewById(R.id.txt_input_inventory_name),
                            findViewById(R.id.ln_inventory_quantity),
                            findViewById(R.id.edt_unit_inventory),
                            findViewById(R.id.ln_conversion),
                            findViewById(R.id.ln_number_product_inventory),
                            findViewById(R.id.ln_low_stack_warning),
                            findViewById(R.id.ln_inventory_price),
                            findViewById(R.id.ln_avgprice),
                            findViewById(R.id.edt_activity_create_new_inventory_category),
                            findViewById(R.id.edt_activity_create_new_inventory_supplier),
                            btnSave}, this ,orientation);
        }

        if (TutorialInventory.getCurrentStep() ==
                TutorialInventory.STEP_TUTORIAL.CREATE_NEW_PRODUCT_INVENTORY) {

            // Same views and order as the dish tutorial, but with no orientation and a null
            // listener.
            TutorialInventory.presentShowcaseSequence(this,
                    new View[]{scrollView,
                            findViewById(R.id.txt_input_inventory_name),
                            findViewById(R.id.ln_inventory_quantity),
                            findViewById(R.id.edt_unit_inventory),
                            findViewById(R.id.ln_conversion),
                            findViewById(R.id.ln_number_product_inventory),
                            findViewById(R.id.ln_low_stack_warning),
                            findViewById(R.id.ln_inventory_price),
                            findViewById(R.id.ln_avgprice),
                            findViewById(R.id.edt_activity_create_new_inventory_category),
                            findViewById(R.id.edt_activity_create_new_inventory_supplier),
                            btnSave}, null);
        }
    }

    @Override
    protected void showDialogQuestionContinue() {
        // Closes the form and returns to the screen that opened it, instead of asking whether to
        // continue.
        finish();
    }

    /**
     * Nothing to do here; the tutorial continues from the screen this form returns to.
     */
    @Override
    public void tutorialNext() {

    }
}
