/*
 * Runs the product-creation form as a tutorial, with showcase steps layered over the inherited
 * form. onStart picks one of two flows from the shared tutorial step state. The inventory flow
 * scrolls to and highlights the set-meal/inventory field. The new-dish flow walks through the
 * name, unit, price and details, then continues through the remaining sections via a listener.
 * Picking set meal or inventory for a row starts another activity with the row position as request
 * code; its result is written back into meals and rendered by addQuanity. Base message 9 stores
 * the category/name path for the menu screen.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Menu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.lang.reflect.Type;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.meal.InventoryConvertModel;
import vn.valbetia.servicehour.data.local.model.meal.MealConvertModel;
import vn.valbetia.servicehour.data.local.model.meal.SetMealModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewProductActivity;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateNewDish;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialInventory;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Inventory.TutorialSelectInventoryActivity;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;
import vn.valbetia.servicehour.presentation.view.activity.product.SetMealActivity;
import vn.valbetia.servicehour.task.it.OnDialogCreateProductSelectionListener;

public class TutorialCreateNewProductAcivity extends CreateNewProductActivity implements TutorialInterface.interuptShowCaseView{
    /**
     * Assigned only by the two showcase methods and stays null until one of them runs, which is
     * why addQuanity checks it before use.
     */
    private CheckBox cbGenFoodInventory;
    private ScrollView scrollView;
    /**
     * Read in onCreate and passed to every dish showcase sequence.
     */
    private int orientation;

    /**
     * Renders each meal row's stored selection into the set-meal/inventory text view found in
     * rvMeal. The checkbox is hidden once a selection exists and shown again when it is cleared.
     * Each iteration writes to that one view, so the text left on it comes from the last meal in
     * the list.
     */
    private void addQuanity(){
        TextView rv = (TextView) rvMeal.findViewById(R.id.tv_view_dynamic_set_meal_inventory);
        if(rv != null){
            for(int i=0; i<meals.size();i++){
                SetMealModel model = meals.get(i);
                // A name that is empty or the literal "[]" (an empty JSON list) counts as no
                // selection.
                if (!TextUtils.isEmpty(model.getName()) && !model.getName().equalsIgnoreCase("[]")) {
                    if (!TextUtils.isEmpty(model.getName())) {
                        if(cbGenFoodInventory != null)
                            cbGenFoodInventory.setVisibility(View.GONE);
                        try {
                            // 2: set meal, 1: inventory, 0: plain text
                            if(model.getType() == 2){
                                Type token = new TypeToken<List<MealConvertModel>>() {
                                }.getType();
                                List<MealConvertModel> newList = new Gson().fromJson(model.getName(), token);
                                String text = "";
                                // Only selected entries produce text. Quantity 0 shows the option
                                // title tag, and a positive quantity shows a plus tag, so quantity
                                // 2 of Rice gives "[+2] Rice". A negative quantity adds an empty
                                // string.
                                for(int j=0; j<newList.size(); j++){
                                    MealConvertModel inventoryConvert = newList.get(j);
                                    if(inventoryConvert.isSelected()){
                                        String s = "";
                                        if(inventoryConvert.getQuantity() == 0){
                                            s = "[" + getResources().getString(R.string.title_option) + "] " + inventoryConvert.getName();
                                        }else {
                                            if(inventoryConvert.getQuantity() > 0){
                                                s = "[+" + inventoryConvert.getQuantity() + "] " + inventoryConvert.getName();
                                            }
                                        }
                                        // A newline follows every selected entry except the one at
                                        // the list's final index.
                                        if(j < newList.size()-1){
                                            s = s + "\n";
                                        }else if(j == newList.size()-1){
                                            s = "" + s;
                                        }
                                        text = text + s;
                                    } else {
                                        text = text + "";
                                    }
                                }
                                rv.setText(text);
                            }else if(model.getType() == 1){
                                Type token = new TypeToken<List<InventoryConvertModel>>() {
                                }.getType();
                                List<InventoryConvertModel> newList = new Gson().fromJson(model.getName(), token);
                                String text = "";
                                for(int j=0; j<newList.size(); j++){
                                    InventoryConvertModel inventoryConvert = newList.get(j);
                                    // Each inventory entry is shown as its quantity then its name,
                                    // one per line, for example "[3] Flour".
                                    String s = "[" + inventoryConvert.getQuantity() + "] " + inventoryConvert.getName();
                                    if(j < newList.size()-1){
                                        s = s + "\n";
                                    }else if(j == newList.size()-1){
                                        s = "" + s;
                                    }
                                    text = text + s;
                                }
                                rv.setText(text);
                            }else if(model.getType() == 0){
                                rv.setText(model.getName());
                            }
                        } catch (Exception e) {
                            rv.setText(model.getName());
                        }
                    }
                } else {
                    rv.setText("");
                    if(cbGenFoodInventory != null)
                        cbGenFoodInventory.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful barcode scan returns here without touching the meals.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null && resultCode == RESULT_OK) {
            return;
        } else if (data != null) {
            // The request code is the meal row position passed to startActivityForResult. The
            // result code is stored as the selection type (0, 1 or 2, as read by addQuanity), and
            // the row is then re-rendered.
            if (data.getStringExtra("vn.valbetia.servicehour.SELECTION_SET_MEAL_INVENTORY") != null) {
                meals.get(requestCode).setName(data.getStringExtra("vn.valbetia.servicehour.SELECTION_SET_MEAL_INVENTORY"));
                meals.get(requestCode).setType(resultCode);
                addQuanity();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Cleared on entry, so a path is reported only if this visit reaches message 9.
        TutorialCreateNewDish.pathDish = "";
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onSelectionClickListener(int requestCode, int position, SetMealModel item) {
        TutorialCreateProductSelectDialog dialog = new TutorialCreateProductSelectDialog(this);
        dialog.setActivity(this);
        dialog.setOnDialogCreateProductSelectionListener(new OnDialogCreateProductSelectionListener() {
            @Override
            public void onSetMealClickListener() {
                Intent intent = new Intent(TutorialCreateNewProductAcivity.this, SetMealActivity.class);
                String s = "";
                // Both choices send an empty string as the existing selection.
                intent.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA", s);
                startActivityForResult(intent, position);
            }

            @Override
            public void onInventoryClickListener() {
                Intent intent = new Intent(TutorialCreateNewProductAcivity.this, TutorialSelectInventoryActivity.class);
                String s = "";
                intent.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_INVENTORY", s);
                // The inventory picker also receives the food name and unit typed into the form.
                intent.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_FOOD_NAME", edtName.getText().toString());
                intent.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_FOOD_UNIT", edtautoProductUnit.getText().toString());
                startActivityForResult(intent, position);
            }
        });
        dialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The inventory step is checked first, so if both tutorials are at their matching steps,
        // only the inventory flow runs.
        if(TutorialInventory.getCurrentStep() == TutorialInventory.STEP_TUTORIAL.SETTING_PRODUCT){
            presentShowcaseviewInventory();
        }else if(TutorialCreateNewDish.getCurrentStep() == TutorialCreateNewDish.STEP_TUTORIAL.PRODUCT_NAME){
            presentShowcaseviewAddNewDish();
        }
    }

    private void presentShowcaseviewAddNewDish(){
        // The targets are looked up inside this one-second delayed run, after the form rows have
        // had time to be created.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final View baseView = rvMeal.findViewById(R.id.edt_view_dynamic_regular_price);
                final View lnInfoGood = rvMeal.findViewById(R.id.ln_info_good);
                scrollView = (ScrollView) findViewById(R.id.scroll_add_new_meal);
                cbGenFoodInventory = (CheckBox) findViewById(R.id.cb_gen_food_inventory);
                // When the first sequence finishes it calls this listener. After another half
                // second, the listener shows a second sequence over the remaining sections. That
                // sequence gets a null listener, so the chain ends there.
                TutorialInterface.interuptShowCaseView listioner = new TutorialInterface.interuptShowCaseView(){
                    @Override
                    public void tutorialNext() {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final View sizeView = rvMeal.findViewById(R.id.tv_view_dynamic_set_meal_inventory);
                                View viewNew = sizeView;
                                // If the auto-inventory checkbox is ticked, null takes the place
                                // of the set-meal/inventory field among the targets.
                                if(cbGenFoodInventory.isChecked()){
                                    viewNew = null;
                                }
                                TutorialCreateNewDish.presentShowcaseSequence(TutorialCreateNewProductAcivity.this, new View[]{
                                        scrollView,
                                        viewNew,
                                        lnViewAddContainer,
                                        findViewById(R.id.ln_category_food),
                                        findViewById(R.id.ln_type_food),
                                        findViewById(R.id.ln_print_display),
                                        btnActionSave}, null, orientation);
                            }
                        }, 500);
                    }
                };
                // The first sequence covers, in order, the scroll area, name, unit, regular price,
                // item info and the auto-inventory checkbox.
                TutorialCreateNewDish.presentShowcaseSequence(TutorialCreateNewProductAcivity.this, new View[]{
                        scrollView,
                        edtName,
                        edtautoProductUnit,
                        baseView,
                        lnInfoGood,
                        cbGenFoodInventory},
                        listioner, orientation);
            }
        }, 1000);
    }

    private void presentShowcaseviewInventory(){
        scrollView  = (ScrollView) findViewById(R.id.scroll_add_new_meal);
        cbGenFoodInventory = (CheckBox) findViewById(R.id.cb_gen_food_inventory);
        // Posted so the target view has a screen position once layout has run.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                final View sizeView = rvMeal.findViewById(R.id.tv_view_dynamic_set_meal_inventory);
                int[] locatiion = new int[2];
                sizeView.getLocationOnScreen(locatiion);
                int mYPosition = locatiion[1];
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int height = displaymetrics.heightPixels;

                // If the field sits in the lower half of the screen, the scroll moves it to a
                // quarter of the screen height. For example, with a 2000 px screen and the field
                // at y=1500, scrollY grows by 1500-500=1000, which puts the field at y=500.
                if (mYPosition > height / 2) {
                    // Scroll so the inventory view sits in the upper part of the screen
                    scrollView.scrollTo(0, scrollView.getScrollY() + mYPosition - height / 4);
                }
                // Posted again so the showcase measures the view after the scroll has been
                // applied.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        TutorialInventory.presentShowcaseSequence(TutorialCreateNewProductAcivity.this, new View[]{
                                scrollView, sizeView, btnActionSave}, null);
                    }
                });
            }
        });
    }

    /**
     * No call in this class passes the activity itself as showcase listener, so its next-step
     * callback does nothing.
     */
    @Override
    public void tutorialNext() {

    }

    @Override
    protected void threadMsg(String msg) {
        super.threadMsg(msg);
        // The message is parsed as an integer after super has handled it, so a non-numeric message
        // throws NumberFormatException.
        int type = Integer.parseInt(msg);
        switch (type) {
            case 9:
                // Stores the category/name path, for example "Drinks/Tea", which the menu screen
                // reports once the dish tutorial is complete.
                TutorialCreateNewDish.pathDish = tvCategory.getText().toString() + "/" + edtName.getText().toString();
                break;
        }
    }
}
