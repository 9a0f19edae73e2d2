/*
 * Shows meal categories with their products so the user can build a set meal, then returns the
 * chosen items as JSON. Any items passed in through the intent are parsed first and listed ahead
 * of one header row per database category. Each category's eligible products are kept in a map
 * keyed by category server id. Loading runs on a background task that hands its results to the
 * adapter through a main-thread Handler. On Done, selected rows and selected products are merged
 * by id into one list that becomes the activity result.
 */
package vn.valbetia.servicehour.presentation.view.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.victor.loading.rotate.RotateLoading;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.meal.CategoryConvertModel;
import vn.valbetia.servicehour.data.local.model.meal.MealConvertModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.product.SetMealAdapter;
import vn.valbetia.servicehour.task.it.OnSetMealListener;

public class SetMealActivity extends BaseActivity implements OnSetMealListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_activity_set_meal)
    RecyclerView rvMeals;
    @BindView(R.id.rotate_loading_general)
    RotateLoading rotateLoading;
    private SetMealAdapter setMealAdapter;
    private List<CategoryModel> categories;
    /**
     * Maps a category server id to that category's products, keeping only those whose memo_1 is
     * null, empty or "0".
     */
    private Map<String, List<ProductModel>> maps;
    /**
     * Flat row list for the adapter: incoming meal items, then a null separator, then one header
     * per category.
     */
    private List<CategoryConvertModel> objects;
    private Context context;
    private String TAG = SetMealActivity.class.getSimpleName();
    /**
     * Stays "" when the intent has no extras, which makes load skip the JSON parse.
     */
    private String source = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_meal);
        ButterKnife.bind(this);

        try {
            // Missing extras make getExtras() return null and this line throw; the catch leaves
            // source at "" instead of crashing.
            source = getIntent().getExtras().getString("vn.valbetia.servicehour.SELECTION_SEND_DATA");
        } catch (Exception e) {
            e.printStackTrace();
        }

        context = this;
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_18dp);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_set_meal));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupUI();
    }

    private void load() {
        AsyncTask<Void, Void, Void> loading = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                rotateLoading.start();
                // These are fresh lists, not cleared ones: the adapter still holds the lists from
                // setupUI until the handler passes these in, so the background thread never fills
                // a list the adapter is reading.
                categories = new ArrayList<>();
                maps = new HashMap<>();
                objects = new ArrayList<>();
            }

            @Override
            protected Void doInBackground(Void... strings) {
                // Example: a source holding two meals yields two rows plus a null, and the
                // category headers follow after them.
                if (source != null && !source.equals("")) {
                    try {
                        Type listType = new TypeToken<List<MealConvertModel>>() {
                        }.getType();
                        List<MealConvertModel> inputCategory = new Gson().fromJson(source, listType);
                        if (inputCategory != null) {
                            for (MealConvertModel args : inputCategory) {
                                CategoryConvertModel categoryConvertModel = new CategoryConvertModel();
                                categoryConvertModel.setName(args.getName());
                                categoryConvertModel.setId(args.getId());
                                categoryConvertModel.setPrice(args.getPrice());
                                categoryConvertModel.setQuantity(args.getQuantity());
                                categoryConvertModel.setSelected(args.isSelected());
                                // Fixed placeholder category values set these rows apart from
                                // category headers, which carry a real category name with an empty
                                // item name and id.
                                categoryConvertModel.setCateName("@$#%^&*");
                                categoryConvertModel.setCatagoryServerId("abc");
                                objects.add(categoryConvertModel);
                            }
                            // Added only after a successful parse; it marks where the incoming
                            // items end and the category headers begin.
                            objects.add(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Discards any rows added before the failure, so headers are not mixed
                        // with a partial item list.
                        objects = new ArrayList<>();
                    }
                }

                // Replaces the list from onPreExecute; onOptionsItemSelected later walks this same
                // list to find the products.
                categories = WorkWithDb.getInstance().getCategoryForMeal();
                if (categories != null) {
                    for (CategoryModel args : categories) {
                        CategoryConvertModel categoryConvertModel = new CategoryConvertModel();
                        // Header rows have an empty name and id, zero price and quantity, and
                        // start unselected, so they add nothing on Done unless the adapter marks
                        // them selected.
                        categoryConvertModel.setName("");
                        categoryConvertModel.setId("");
                        categoryConvertModel.setPrice(0L);
                        categoryConvertModel.setQuantity(0);
                        categoryConvertModel.setSelected(false);
                        categoryConvertModel.setCateName(args.getName());
                        categoryConvertModel.setCatagoryServerId(args.getCatagoryServerId());
                        objects.add(categoryConvertModel);
                        // Assumes each category server id is a numeric string; parseLong throws
                        // otherwise, and nothing in this task catches it.
                        List<ProductModel> products = WorkWithDb.getInstance().getProductForMeals(Long.parseLong(args.getCatagoryServerId()));
                        if (products != null) {
                            List<ProductModel> demoproducts = new ArrayList<>();
                            for (int i = 0; i < products.size(); i++) {
                                // Example: products with memo_1 values null, "", "0" and "2" keep
                                // the first three and drop the fourth.
                                if(products.get(i).getMemo_1() == null || products.get(i).getMemo_1().equals("") || products.get(i).getMemo_1().equals("0")) {
                                    demoproducts.add(products.get(i));
                                }
                            }
                            // Stored only when the query returns a list, so a null result leaves
                            // no key and Done skips that category.
                            maps.put(args.getCatagoryServerId(), demoproducts);
                        }
                    }
                }
                // Results go back through the Handler because doInBackground runs off the main
                // thread and must not touch the spinner or the adapter.
                threadMsg("done");
                return null;
            }
        };
        loading.execute();
    }

    private void threadMsg(String msg) {
        // For the non-null message this code passes, only the empty check can stop the send.
        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
        }
    }

    /**
     * Built with no Looper argument while the activity is constructed, so it handles messages on
     * the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message with text, here "done", stops the spinner and hands the freshly built
            // lists to the adapter.
            if (msg.getData().getString("message") != null) {
                if (rotateLoading != null) {
                    rotateLoading.stop();
                }
                if(setMealAdapter != null){
                    setMealAdapter.setCategories(objects,maps);
                }
            }
        }

    };

    private void setupUI() {
        // Starts with empty lists so the adapter can be created and shown before the background
        // load finishes.
        objects = new ArrayList<>();
        categories = new ArrayList<>();
        maps = new HashMap<>();
        rvMeals.setLayoutManager(new LinearLayoutManager(context));
        setMealAdapter = new SetMealAdapter(context, objects, maps);
        setMealAdapter.setOnSetMealListener(this);
        rvMeals.setAdapter(setMealAdapter);
        load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done_action:
                // First pass: takes every non-null row the adapter marks selected, which skips the
                // null separator.
                List<MealConvertModel> data = new ArrayList<>();
                if (setMealAdapter != null) {
                    List<CategoryConvertModel> cates = setMealAdapter.getObjects();
                    if (cates != null){
                        for (CategoryConvertModel args : cates) {
                            if (args != null) {
                                if (args.isSelected()) {
                                    MealConvertModel meal = new MealConvertModel();
                                    meal.setId(args.getId());
                                    meal.setName(args.getName());
                                    meal.setPrice(args.getPrice());
                                    meal.setQuantity(args.getQuantity());
                                    meal.setSelected(args.isSelected());
                                    data.add(meal);
                                }
                            }
                        }
                    }
                    if (categories != null) {
                        for (CategoryModel args : categories) {
                            // Products come from the adapter's map for each category in the loaded
                            // list.
                            List<ProductModel> products = setMealAdapter.getMaps().get(args.getCatagoryServerId());
                            if (products == null) {
                                continue;
                            }
                            for (ProductModel model : products) {
                                if (model.isSelected()) {
                                    // contains and indexOf rely on MealConvertModel equality with
                                    // a model built from just the product server id, so a product
                                    // that already appears is merged. Example: an incoming item
                                    // with id 5 and quantity 2, plus a selected product 5 with
                                    // quantity 3, gives one entry with quantity 5.
                                    if (data.contains(new MealConvertModel(model.getProductServerId()))) {
                                        int index = data.indexOf(new MealConvertModel(model.getProductServerId()));
                                        MealConvertModel meal = data.get(index);
                                        // A quantity of zero or less leaves the existing entry
                                        // unchanged.
                                        if (model.getQuantity() > 0) {
                                            meal.setQuantity((int) (meal.getQuantity() + model.getQuantity()));
                                            data.set(index, meal);
                                        }
                                    } else {
                                        MealConvertModel meal = new MealConvertModel();
                                        meal.setName(model.getName());
                                        // Quantity and price are narrowed by casts to int and
                                        // long.
                                        meal.setQuantity((int) model.getQuantity());
                                        meal.setId(model.getProductServerId());
                                        meal.setSelected(model.isSelected());
                                        meal.setPrice((long) model.getRegularPrice());
                                        data.add(meal);
                                    }
                                }
                            }
                        }
                    }
                }
                // A non-empty list returns as JSON with result code 2; an empty one returns ""
                // with code 0, which Android defines as RESULT_CANCELED.
                if (data.size() > 0) {
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("vn.valbetia.servicehour.SELECTION_SET_MEAL_INVENTORY", json);
                    setResult(2, resultIntent);
                    finish();
                } else {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("vn.valbetia.servicehour.SELECTION_SET_MEAL_INVENTORY", "");
                    setResult(0, resultIntent);
                    finish();
                }
                break;
        }
        return true;
    }

    /**
     * Both listener callbacks have empty bodies; selections are read from the adapter when Done is
     * pressed.
     */
    @Override
    public void onCategoryListener(CategoryModel model) {

    }

    @Override
    public void onProductListener(int pos, ProductModel model) {

    }
}
