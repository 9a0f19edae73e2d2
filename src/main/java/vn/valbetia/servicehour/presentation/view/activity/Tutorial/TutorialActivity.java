/*
 * Shows a screen listing tutorials in a RecyclerView under a toolbar whose back arrow finishes the
 * activity. onCreate inflates the layout, binds the views, sets up the toolbar, then creates a
 * TutorialPresenter with this activity and calls its SetView; SetItem, the TutorialView callback,
 * attaches whatever adapter it receives. onResume sets six tutorial step counters back to 0.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialConfigPrinter;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateNewDish;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateRoomTable;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialInventory;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialOrder;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialPayment;

public class TutorialActivity  extends BaseActivity implements TutorialView{

    /**
     * Static, so one value is shared by every instance and outlives recreation of the activity
     * within the process.
     */
    public static String currentInventory= "";
    @BindView(R.id.rcv_tutorial)
    RecyclerView rcvTutorial;

    @BindView(R.id.toolbar_tutorial)
    Toolbar toolbar;


    TutorialPresenter tutorialPresenter;
    @Override
    public void SetItem(TutorialAdapter adapter) {
        // LinearLayoutManager with its default vertical orientation lays the rows out in one
        // column; it is installed before the adapter on each call.
        rcvTutorial.setLayoutManager(new LinearLayoutManager(this));
        rcvTutorial.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Must follow setContentView, since binding looks the views up in the inflated layout;
        // before it, toolbar is null and setSupportActionBar would receive null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setTitle(R.string.tutorial_basic);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tutorialPresenter=new TutorialPresenter(this,this);
        tutorialPresenter.SetView();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen resumes, including after returning from a tutorial, so every
        // tutorial class has its current step set back to 0 before the next one is opened.
        TutorialConfigPrinter.setCurrentStep(0);
        TutorialCreateNewDish.setCurrentStep(0);
        TutorialCreateRoomTable.setCurrentStep(0);
        TutorialOrder.setCurrentStep(0);
        TutorialPayment.setCurrentStep(0);
        TutorialInventory.setCurrentStep(0);
    }
}
