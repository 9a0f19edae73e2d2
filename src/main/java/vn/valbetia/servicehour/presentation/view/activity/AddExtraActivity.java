/*
 * onCreate resolves the category server id from the intent once. onResume reloads the shop's
 * toppings each time the screen returns, so edits made in CreateUpdateExtraActivity show up. It
 * keeps those of that category and shows either the empty-state view or the list. ToppingAdapter
 * reads the shared toppings list directly, so each change to it is followed by
 * notifyDataSetChanged.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.presentation.features.settings.fragment.ToppingNoteFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * The toppings of one category (type 0) or of one product's category (type 1): the shop's toppings
 * whose category is that category. A row opens the topping editor; the toolbar's add item creates
 * a topping. Extras: the category or product local id, the title and "type".
 */
public class AddExtraActivity extends BaseActivity {
    public static final String EXTRA_ID = "vn.valbetia.servicehour.id.add.extra.menu";
    public static final String EXTRA_TITLE = "vn.valbetia.servicehour.id.title.extra.menu";
    /**
     * Menu.FIRST is the id of the add item; other ids, such as the home arrow, go to BaseActivity.
     */
    private static final int MENU_ADD = Menu.FIRST;

    /**
     * These views are used only after ButterKnife.bind(this) in onCreate.
     */
    Toolbar toolbar;
    RelativeLayout containers;
    RecyclerView mListExtra;
    TextView tvNotify;

    /**
     * Starting empty rather than null lets the equals call in onResume run even when no category
     * is found.
     */
    private String categoryServerId = "";
    /**
     * The same final list is filled by onResume and read by the adapter.
     */
    private final List<ExtraObject> toppings = new ArrayList<>();

    /**
     * The intent carries no extras, so id and type read as 0 and the title falls back.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, AddExtraActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_extra);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(title != null ? title : getString(R.string.title_notes));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The arrow finishes the screen directly instead of going through onBackPressed.
        toolbar.setNavigationOnClickListener(v -> finish());

        long id = getIntent().getLongExtra(EXTRA_ID, 0);
        CategoryModel category = null;
        // For type 1 the id is a product's local id and its category is used; any other type takes
        // the id as a category's local id.
        if (getIntent().getIntExtra("type", 0) == 1) {
            ProductModel product = WorkWithDb.getInstance().getProduct(id);
            if (product != null) category = product.getCategory();
        } else {
            category = WorkWithDb.getInstance().getCategory(id);
        }
        // If neither lookup yields a server id, categoryServerId stays empty.
        if (category != null && category.getCatagoryServerId() != null) categoryServerId = category.getCatagoryServerId();

        tvNotify.setText(R.string.message_add_note);
        // Tapping the empty-state view opens the editor for a new topping, just as the add item
        // does.
        containers.setOnClickListener(v -> openEditor(null));
        mListExtra.setLayoutManager(new LinearLayoutManager(this));
        mListExtra.setAdapter(new ToppingAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps repeated resumes from duplicating rows.
        toppings.clear();
        ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(this));
        // With no shop for the stored id, the list stays empty and the empty-state view shows.
        if (shop != null) {
            for (ExtraObject topping : ToppingNoteFragment.getExtraObjectFromJsonObject(this, shop.getExtra())) {
                // Calling equals on categoryServerId skips toppings whose category id is null
                // instead of throwing.
                if (categoryServerId.equals(topping.getCategoryId())) toppings.add(topping);
            }
        }
        // Exactly one of the empty-state view and the list is visible.
        containers.setVisibility(toppings.isEmpty() ? View.VISIBLE : View.GONE);
        mListExtra.setVisibility(toppings.isEmpty() ? View.GONE : View.VISIBLE);
        // getAdapter is non-null because onCreate sets it before the first onResume.
        mListExtra.getAdapter().notifyDataSetChanged();
    }

    private void openEditor(ExtraObject topping) {
        Intent intent = new Intent(this, CreateUpdateExtraActivity.class);
        // A null topping tells the editor to create one. The cast selects the Serializable
        // overload of putExtra.
        intent.putExtra("EXTRA_OBJECT", (Serializable) topping);
        intent.putExtra("TYPE_OF_TOPPING", 0);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // SHOW_AS_ACTION_ALWAYS keeps the add action on the toolbar rather than in the overflow.
        menu.add(Menu.NONE, MENU_ADD, 0, R.string.title_add_topping).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            openEditor(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ToppingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Android's built-in two-line row: the name goes in text1 and the price in text2.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // A bare anonymous holder is enough because the rows are looked up with findViewById
            // at bind time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ExtraObject topping = toppings.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(topping.getName());
            // A null price counts as 0, and a zero price leaves text2 blank. Otherwise, for
            // example, 5000 shows as "+ " followed by the currency text from the settings format.
            double price = topping.getPrice() == null ? 0 : topping.getPrice();
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                    price == 0 ? "" : "+ " + GetDataToCommunicate.getFormatCurrencyBySetting().format(price));
            // The listener is set on every bind because holders are reused for other toppings.
            holder.itemView.setOnClickListener(v -> openEditor(topping));
        }

        @Override
        public int getItemCount() {
            return toppings.size();
        }
    }
}
