/*
 * Builds the tutorial list and reacts to taps on it. SetView turns the list_tutorial string array
 * into a TutorialAdapter, hands it to the view and registers itself as the adapter's click
 * listener. A tap on items 0 to 5 shows a TutorialInfoDialog for that index, and its enter
 * callback sets that tutorial's static state before starting TutorialDashBoardActivity. Item 6
 * opens a guide web page instead. The context must be an Activity, since it is cast to get the
 * FragmentManager.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.DialogTutorial.TutorialInfoDialog;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialConfigPrinter;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateNewDish;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateRoomTable;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialInventory;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialOrder;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialPayment;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.lDashBoard.TutorialDashBoardActivity;
import vn.valbetia.servicehour.presentation.view.adapter.StringAdapter;
import vn.valbetia.servicehour.task.convert.LanguageResources;

public class TutorialPresenter implements StringAdapter.OnItemPrinterClickListener {

    /**
     * Must be an Activity: it is cast for the FragmentManager and is also used to start every
     * screen opened here.
     */
    private Context context;
    private TutorialView tutorialView;

    private TutorialAdapter tutorialAdapter;

    public TutorialPresenter(Context context , TutorialView tutorialView) {
        this.context = context;
        this.tutorialView = tutorialView;
    }

    /**
     * The order of the string array fixes the positions that onItemClickListener switches on.
     */
    public void SetView(){
        ArrayList<String> data = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.list_tutorial)));
        tutorialAdapter = new TutorialAdapter(context , data);
        tutorialAdapter.setOnItemPrinterClickListener(this);

        tutorialView.SetItem(tutorialAdapter);



    }

    @Override
    public void onItemClickListener(int position, final String item) {
        // Throws ClassCastException if the presenter was built with a context that is not an
        // Activity.
        FragmentManager fragmentManager = ((Activity)context).getFragmentManager();

        // A new dialog is made for each tap; each case below gives it its index and callback
        // through setInit before show.
        final TutorialInfoDialog tutorialInfoDialog = new TutorialInfoDialog();



        switch (position){
            case 0:
                tutorialInfoDialog.setInit(position, new TutorialInfoDialog.TutorialClickListener() {
                    @Override
                    public void onClick() {
                        // The tutorial state is static, so it is set before the dashboard activity
                        // is started.
                        TutorialCreateRoomTable.setCurrentStep(1);
                        context.startActivity(new Intent(context , TutorialDashBoardActivity.class));

                    }
                });
                break;

            case 1:

                tutorialInfoDialog.setInit(position, new TutorialInfoDialog.TutorialClickListener() {
                    @Override
                    public void onClick() {
                        // saveSuccess is reset to false before the step is set, so a value left
                        // from an earlier run is not kept.
                        TutorialOrder.saveSuccess = false;
                        TutorialOrder.setCurrentStep(1);
                        context.startActivity(new Intent(context , TutorialDashBoardActivity.class));

                    }
                });

                break;

            case 2:
                tutorialInfoDialog.setInit(position, new TutorialInfoDialog.TutorialClickListener() {
                    @Override
                    public void onClick() {
                        TutorialPayment.setCurrentStep(1);
                        context.startActivity(new Intent(context , TutorialDashBoardActivity.class));
                    }
                });
                break;

            case 3:
                tutorialInfoDialog.setInit(position, new TutorialInfoDialog.TutorialClickListener() {
                    @Override
                    public void onClick() {
                        TutorialCreateNewDish.setCurrentStep(1);
                        context.startActivity(new Intent(context , TutorialDashBoardActivity.class));

                    }
                });
                break;
            case 4:
                tutorialInfoDialog.setInit(position, new TutorialInfoDialog.TutorialClickListener() {
                    @Override
                    public void onClick() {
                        // Clears inventoryJustCreated to an empty string before initTutorial
                        // starts the inventory tutorial at 1.
                        TutorialInventory.inventoryJustCreated = "";
                        TutorialInventory.initTutorial(context , 1);
                        context.startActivity(new Intent(context , TutorialDashBoardActivity.class));

                    }
                });
                break;
            case 5:
                tutorialInfoDialog.setInit(position, new TutorialInfoDialog.TutorialClickListener() {
                    @Override
                    public void onClick() {
                        // In TutorialConfigPrinter's enum, 1 is SETTING, the first step that shows
                        // a highlight.
                        TutorialConfigPrinter.setCurrentStep(1);
                        context.startActivity(new Intent(context , TutorialDashBoardActivity.class));

                    }
                });
                break;
            case 6:
                // Open the online guide page matching the current language
                int languageType = LanguageResources.getType();
                String url;
                // Types 0 and 2 each have their own page, and any other type, such as 1, gets the
                // default page.
                switch (languageType) {
                    case 0:
                        url = "http://www.pos-vendor.example/en/guide/";
                        break;
                    case 2:
                        url = "http://pos-vendor.example/huong-dan-su-dung/";
                        break;
                    default:
                        url = "http://www.pos-vendor.example/guide/";
                        break;
                }

                // The system picks an app to handle the view action; if none can, startActivity
                // throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));

                context.startActivity(intent);
                break;
        }

        // Position 6 never builds a dialog, so showing is skipped. A position above 6 reaches show
        // without setInit, and the dialog's onStart then finds no listener and dismisses it.
        if (position != 6) {
            tutorialInfoDialog.show(fragmentManager , null);
        }


    }
}
