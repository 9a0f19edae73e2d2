/*
 * Dialog for editing a table's default products. It receives a JSON list of product server ids
 * with quantities, shows the matching local products in an editable list, and lets the user add
 * more through a food search dialog. It returns the edited list through a listener as JSON of the
 * same shape. The JSON arrives in the newInstance arguments and is read in onCreate. Once the
 * views exist, a background task parses it and resolves it against the database. Pressing OK
 * serialises each row's server id and quantity, calls the listener if one is set, and dismisses.
 */
package vn.valbetia.servicehour.presentation.view.activity.product_default_table;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.customview.BaseDialogFragment;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.search_food.SearchFoodDialog;

public class ProductDefaultOfTableDialog extends BaseDialogFragment {
    static final String EXTRA_PRODUCT_SERVER_IDS = "EXTRA_PRODUCT_SERVER_IDS";
    ProductDefaultAdapter mAdapter;
    /**
     * Holds the incoming JSON; it is set from the arguments in onCreate and parsed only in
     * loadData.
     */
    String mProductDefaultOfTables = "";
    OnProductDefaultSelectedListener listener;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btnAddFood)
    Button btnAddFood;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    SearchFoodDialog searchFoodDialog;

    public interface OnProductDefaultSelectedListener {
        void onSelected(String productDefaultOfTables);
    }

    private void loadData() {

        new AsyncTask<Void, Void, List<ProductModel>>() {

            @Override
            protected List<ProductModel> doInBackground(Void... params) {
                List<ProductDefaultOfTableModel> data = null;
                List<ProductModel> newData = new ArrayList<>();
                try {
                    if (mProductDefaultOfTables != null) {
                        data = GsonUtils.getParser().fromJson(mProductDefaultOfTables, new TypeToken<List<ProductDefaultOfTableModel>>() {
                        }.getType());
                    }

                    if (data == null) data = new ArrayList<>();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (data != null && data.size() > 0) {
                    for (ProductDefaultOfTableModel p : data) {
                        ProductModel temp = WorkWithDb.getInstance().getProduct(p.getProductServerId());
                        if (temp != null) {
                            temp.setQuantity(p.getQuantity());
                            newData.add(temp);
                        }
                    }
                }

                return newData;
            }

            @Override
            protected void onPostExecute(List<ProductModel> products) {
                super.onPostExecute(products);
                // Back on the main thread, the resolved list replaces the adapter's items and
                // becomes the list the adapter edits.
                mAdapter.setItems(products);
            }
        }.execute();

    }

    /**
     * onCreate reads getArguments() directly, so the dialog must be created here to have them.
     */
    public static ProductDefaultOfTableDialog newInstance(String productDefaultIds) {
        ProductDefaultOfTableDialog dialog = new ProductDefaultOfTableDialog();
        Bundle b = new Bundle();
        b.putString(EXTRA_PRODUCT_SERVER_IDS, productDefaultIds);
        dialog.setArguments(b);

        return dialog;
    }

    private void setUpDialogSearchFood() {
        searchFoodDialog = new SearchFoodDialog();
        searchFoodDialog.setOnSearchCustomerListener(new SearchFoodDialog.OnSearchProductListener() {
            @Override
            public void onSelectedProduct(ProductModel productModel) {
                // A product already listed gets its quantity raised by 1 through setItemIncrease;
                // a new one is appended at quantity 1.
                int idx = mAdapter.indexOf(productModel.getProductServerId());
                if (idx == -1) {
                    mAdapter.addItem(productModel);
                } else {
                    mAdapter.setItemIncrease(idx, productModel);
                }
            }

            @Override
            public void onProductsScanBarcode(List<ProductModel> productModels) {

            }
        });
    }

    private void setupEvent() {
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnAddFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFoodDialog.show(getFragmentManager(), null);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ProductDefaultOfTableModel> newData = new ArrayList<>();
                // Built from the adapter's live list, so it reflects every plus, minus and removal
                // made in the dialog.
                for (ProductModel p : mAdapter.getItems()) {
                    newData.add(new ProductDefaultOfTableModel(p.getProductServerId(), p.getQuantity()));
                }
                if (listener != null) {
                    // The result has the same JSON shape that loadData parses, so it can be passed
                    // back into newInstance later.
                    listener.onSelected(GsonUtils.getParser().toJson(newData));
                }

                dismiss();
            }
        });

    }

    private void setupUi() {
        setUpDialogSearchFood();
        tvTitle.setText(R.string.set_default_foods_of_table);
        mAdapter = new ProductDefaultAdapter(getActivity(), new ArrayList<ProductModel>());
        rvProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProducts.setHasFixedSize(true);
        rvProducts.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey(EXTRA_PRODUCT_SERVER_IDS)) {
            mProductDefaultOfTables = getArguments().getString(EXTRA_PRODUCT_SERVER_IDS);
        } else {
            mProductDefaultOfTables = "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.dialog_default_product_of_table, container, false);
        // Order matters here. Views must be bound before setupUi uses them. setupUi creates the
        // search dialog and adapter that the setupEvent handlers and the loadData result rely on.
        ButterKnife.bind(this, view);
        setupUi();
        setupEvent();
        loadData();
        return view;
    }

    public void setListener(OnProductDefaultSelectedListener listener) {
        this.listener = listener;
    }
}
