/*
 * Lets the user build a combo as a list of groups, starting from a JSON string passed in by the
 * launching intent. comboModelList is one list shared by the adapter and by the presenter's
 * showCombo. Groups added from the presenter's dialog come back through addNewGroup. The adapter's
 * row callbacks come back through onAddCategory and onAddProduct. The done action converts the
 * list to JSON with ComboUtils and returns it with result code 2.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Adapter.CreateComboAdapter;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ComboModel;

public class CreateComboActivity extends BaseActivity implements OnCreateComboListener, ComboView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rv_activity_set_meal) RecyclerView rvMeals;
    @BindView(R.id.tutorial_combo) TextView textShowTutorialCombo;

    private CreateComboAdapter createComboAdapter;
    private List<ComboModel> comboModelList;
    private Context context;
    private ComboPresenter comboPresenter;
    private String jsonCombo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_meal);
        ButterKnife.bind(this);
        try {
            // If the intent has no extras, the exception is caught, jsonCombo keeps its empty
            // default and the tutorial stays hidden; a missing key gives null, which isEmpty
            // treats as empty, so the tutorial shows.
            jsonCombo = getIntent().getExtras().getString("vn.valbetia.servicehour.SELECTION_SEND_DATA");
            if (TextUtils.isEmpty(jsonCombo)) textShowTutorialCombo.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The presenter and context must exist before setupUI, because setupUI builds the adapter
        // with context and calls showCombo, which uses the presenter.
        comboPresenter = new ComboPresenter(this, this);
        context = this;

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_18dp);
        //noinspection ConstantConditions
        getSupportActionBar().setTitle(getResources().getString(R.string.title_combo_setting));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupUI();
    }

    private void setupUI() {
        comboModelList = new ArrayList<>();
        rvMeals.setLayoutManager(new LinearLayoutManager(context));
        createComboAdapter = new CreateComboAdapter(context, comboModelList, 2);
        // Registering this activity lets the adapter's callbacks edit the same list instance it
        // displays.
        createComboAdapter.setOnSetMealListener(this);
        rvMeals.setAdapter(createComboAdapter);
        showCombo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.add_inventory_action) {
            // The new group arrives later through addNewGroup.
            comboPresenter.showDialogAddNewGroup();
        } else if (i == R.id.done_action) {
            Intent intent = new Intent();
            // The result carries the current list, including any groups added in this session, as
            // JSON, plus a fixed food-type value of 5.
            intent.putExtra("vn.valbetia.servicehour.SELECTION_SET_MEAL_INVENTORY", ComboUtils.convertComboJson(comboModelList));
            intent.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_FOOD_TYPE", 5);
            setResult(2, intent);
            finish();
        }
        return true;
    }

    @Override
    public void showCombo() {
        // Clearing first means that each call rebuilds the list from jsonCombo instead of
        // appending to it.
        comboModelList.clear();
        comboPresenter.showCombo(comboModelList, jsonCombo);
        createComboAdapter.notifyDataSetChanged();
    }

    @Override
    public void addNewGroup(String name, int number) {
        comboModelList.add(new ComboModel(name, number, 0));
        // Once a group exists the tutorial text is hidden for good, since nothing in this class
        // shows it again.
        createComboAdapter.notifyDataSetChanged();
        textShowTutorialCombo.setVisibility(View.GONE);
    }

    @Override
    public void onAddCategory(ComboModel category) {
        // Unlike addNewGroup, this does not notify the adapter, so the caller must refresh the
        // view.
        comboModelList.add(category);
    }

    @Override
    public void onAddProduct(int index, ComboModel category) {
        // index must be between 0 and the list size, or ArrayList.add throws
        // IndexOutOfBoundsException.
        comboModelList.add(index, category);
    }
}
