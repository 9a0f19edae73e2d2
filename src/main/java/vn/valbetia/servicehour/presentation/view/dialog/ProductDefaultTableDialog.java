/*
 * A full-screen dialog for editing the products a table gets by default. It looks up the table by
 * its server id in the local database, parses the table's JSON list of product id and quantity
 * pairs on a background thread, and shows the matching local products with those quantities.
 * Products picked in a search dialog are appended, or update their existing row. Saving turns the
 * rows back into JSON and sends them through the table repository. Both background jobs go into
 * one CompositeDisposable, which is disposed when the dialog closes.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.data.repository.table.DataSourceTable;
import vn.valbetia.servicehour.data.repository.table.RepositoryTable;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.product_default_table.ProductDefaultAdapter;
import vn.valbetia.servicehour.presentation.view.activity.product_default_table.ProductDefaultOfTableModel;
import vn.valbetia.servicehour.presentation.view.activity.search_food.SearchFoodDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;

public class ProductDefaultTableDialog extends FullDialogFragment {
    @BindView(R.id.mtitle_dialog_product_default_table)
    MViewTitle mTitle;

    @BindView(R.id.btn_ok)
    Button btnSave;

    @BindView(R.id.btnAddFood)
    Button btnAddFood;

    @BindView(R.id.rv_products)
    RecyclerView rvProducts;

    /**
     * Holds the rows being edited. At save time its items are the only source for the JSON that is
     * sent.
     */
    ProductDefaultAdapter mAdapter;

    CompositeDisposable compositeDisposable;

    /**
     * Read from the arguments in onViewCreated. An empty value means no id was passed, and the
     * dialog shows an error and closes.
     */
    String tableServerId = "";

    SearchFoodDialog searchFoodDialog;

    /**
     * Set by loadData and read again by updateProductDefault for the server id and name, so saving
     * depends on loadData having found a table.
     */
    TableModel tableModel;

    /**
     * The table lookup runs on the calling thread. Only the JSON parsing and the product lookups
     * run inside the Observable. If no table matches the id, an inline error message is shown and
     * the dialog closes before anything is subscribed.
     */
    private void loadData() {
        tableModel = WorkWithDb.getInstance().getTableByTableServerId(tableServerId);
        if (tableModel != null) {
            Observable<List<ProductModel>> observable = Observable.create(emitter -> {
                List<ProductModel> list = new ArrayList<>();

                List<ProductDefaultOfTableModel> productDefaults = new ArrayList<>();
                // A missing or empty JSON value leaves productDefaults empty, so the list starts
                // with no rows.
                if (tableModel != null && !TextUtils.isEmpty(tableModel.getProductDefaults())) {
                    try {
                        // The JSON must be an array of ProductDefaultOfTableModel. A null result
                        // or any parse exception falls back to an empty list, so malformed data
                        // gives an empty dialog instead of an error in the stream.
                        productDefaults = GsonUtils.getParser().fromJson(tableModel.getProductDefaults(),
                                new TypeToken<List<ProductDefaultOfTableModel>>() {
                                }.getType());

                        if (productDefaults == null) {
                            productDefaults = new ArrayList<>();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        productDefaults = new ArrayList<>();
                    } finally {
                        if (productDefaults == null) {
                            productDefaults = new ArrayList<>();
                        }
                    }
                }

                if (productDefaults != null && productDefaults.size() > 0) {
                    for (ProductDefaultOfTableModel item : productDefaults) {
                        // Entries whose product id is not in the local database are dropped. For
                        // entries that are found, the stored quantity overwrites the product's
                        // quantity. Example: [{A, 2}, {B, 1}] with only A stored gives one row, A
                        // with quantity 2.
                        ProductModel productModel = WorkWithDb.getInstance().getProduct(item.getProductServerId());
                        if (productModel != null) {
                            productModel.setQuantity(item.getQuantity());
                            list.add(productModel);
                        }
                    }
                }
                // A single list is emitted, and the subscriber replaces the adapter's items with
                // it.
                emitter.onNext(list);
            });

            // The work runs on a new thread and the result is delivered on the main thread,
            // because setItems touches the RecyclerView.
            compositeDisposable.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(items -> {
                        mAdapter.setItems(items);
                    }, throwable -> {
                        // Any error raised during loading shows a generic toast but leaves the
                        // dialog open with an empty list.
                        CustomToast.showToastError(getContext(), getResources().getString(R.string.
                                occur_error), Toast.LENGTH_SHORT);
                    }));

        } else {
            CustomToast.showToastError(getContext(), "Đã xảy ra lỗi", Toast.LENGTH_SHORT);
            dismiss();
        }
    }

    /**
     * Stores the id under "TABLE_SERVER_ID", the same key and default handling that onViewCreated
     * reads back.
     */
    public static ProductDefaultTableDialog newInstance(String tableServerId) {

        Bundle args = new Bundle();
        args.putString("TABLE_SERVER_ID", tableServerId);

        ProductDefaultTableDialog fragment = new ProductDefaultTableDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before loadData, which adds to compositeDisposable and fills mAdapter.
     * onViewCreated calls it first for that reason.
     */
    private void setControl() {
        compositeDisposable = new CompositeDisposable();
        mAdapter = new ProductDefaultAdapter(getActivity(), new ArrayList<>());
        rvProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProducts.setHasFixedSize(true);
        rvProducts.setAdapter(mAdapter);

        searchFoodDialog = new SearchFoodDialog();
        searchFoodDialog.setOnSearchCustomerListener(new SearchFoodDialog.OnSearchProductListener() {
            @Override
            public void onSelectedProduct(ProductModel product) {
                // Rows are matched by product server id. -1 means the product is not listed yet,
                // so it is appended. Otherwise setItemIncrease updates the existing row at that
                // index, so picking the same product twice never adds a second row.
                int index = mAdapter.indexOf(product.getProductServerId());
                if (index == - 1) {
                    mAdapter.addItem(product);
                } else {
                    mAdapter.setItemIncrease(index, product);
                }
            }

            @Override
            public void onProductsScanBarcode(List<ProductModel> productModels) {

            }
        });
    }

    private void setEvents() {
        // Saving requires a network connection. The pairs are built in row order, using each row's
        // current quantity.
        btnSave.setOnClickListener(v -> {
            if (CheckingInternet.checkingInternet(getContext())) {
                List<ProductDefaultOfTableModel> productDefaults = new ArrayList<>();
                for (ProductModel product : mAdapter.getItems()) {
                    productDefaults.add(new ProductDefaultOfTableModel(product.getProductServerId(), product.getQuantity()));
                }

                String value = GsonUtils.getParser().toJson(productDefaults);
                // An empty serialisation closes the dialog without saving. An empty adapter still
                // serialises to "[]", which is not empty, so it is sent and clears the table's
                // defaults.
                if (TextUtils.isEmpty(value)) {
                    dismiss();
                    return;
                }
                updateProductDefault(value);

            } else {
                CustomToast.showToastError(getContext(), getResources().getString(R.string.title_not_connected),
                        Toast.LENGTH_SHORT);
            }


        });

        btnAddFood.setOnClickListener(v -> {
            // The same SearchFoodDialog created in setControl is shown each time, so its selection
            // listener stays attached.
            searchFoodDialog.show(getFragmentManager(), null);
        });

        mTitle.setEventListener(() -> {
            dismiss();
        });

    }

    /**
     * Builds a fresh TableModel holding only the loaded table's server id and name, a null price
     * group and the new JSON, and passes it to the repository.
     */
    private void updateProductDefault(String productDefaults) {
        TableModel tableModel1 = new TableModel();
        tableModel1.setTableServerId(tableModel.getTableServerId());
        tableModel1.setName(tableModel.getName());
        tableModel1.setPrice_groupid(null);
        tableModel1.setProductDefaults(productDefaults);

        Observable<Boolean> observable = Observable.create(emitter -> {
            try {
                // The repository callbacks become onNext(true) or onNext(false). An exception
                // thrown while the update is being started becomes onError instead.
                RepositoryTable.getInstance().updateTableNameExcludeNullField(tableModel1, new DataSourceTable.OnUpdate() {
                    @Override
                    public void onFailed(String message) {
                        emitter.onNext(false);
                    }

                    @Override
                    public void onUpdateSuccess() {
                        emitter.onNext(true);
                    }
                });
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
        compositeDisposable.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    // Both success and failure reported by the repository close the dialog. Only
                    // the onError path below keeps it open.
                    if (success) {
                        CustomToast.showToastSuccesstion(getContext(), getResources().getString(R.string.
                                message_success_update_info_shop), Toast.LENGTH_SHORT);
                        dismiss();
                    } else {
                        CustomToast.showToastError(getContext(), getResources().getString(R.string.
                                occur_error), Toast.LENGTH_SHORT);
                        dismiss();
                    }
                }, throwable -> {
                    CustomToast.showToastError(getContext(), getResources().getString(R.string.
                            occur_error), Toast.LENGTH_SHORT);
                }));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing here drops any pending load or save, so no result reaches the adapter and no
        // toast is shown after the dialog has closed.
        compositeDisposable.dispose();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_product_default_table, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the key is missing, the default "" is used, which leads to the error branch below.
        tableServerId = getArguments().getString("TABLE_SERVER_ID", "");

        setControl();

        // The click handlers are attached only when an id is present. Without one, the dialog
        // shows an error and closes at once.
        if (!TextUtils.isEmpty(tableServerId)) {
            loadData();
            setEvents();
        } else {
            CustomToast.showToastError(getContext(), getResources().getString(R.string.
                    occur_error), Toast.LENGTH_SHORT);
            dismiss();
        }
    }
}
