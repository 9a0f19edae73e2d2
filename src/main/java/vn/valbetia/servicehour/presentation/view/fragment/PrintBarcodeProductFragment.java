/*
 * Lists the products of one category, each with a checkbox, so the user can choose which products
 * get barcode stickers printed and how many copies of each. A search mode lists all products and
 * filters them through a SearchView in the action bar. Both lists' adapters share the same
 * printCheckedIds list, and isSearchPrint decides which product list the print button reads.
 * onCreateView binds the views and wires the listeners; onActivityCreated then loads the category
 * list. The search adapter is only built when the search field gains focus. Printing binds a USB
 * sticker service and tries stored printers of connect type "11", then "15", and falls back to
 * PrintProductCode.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.CategoryUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ProductUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.PrintBarcodeProductActivity;
import vn.valbetia.servicehour.presentation.view.adapter.PrintBarcodeProductAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.SearchPrintBarcodeProductAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.EditDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.print.PrintStickerUsbXprinter;
import vn.valbetia.servicehour.task.round_printer.print_task.print_factory.PrintProductCode;

/**
 * Receives checkbox callbacks from both adapters and query text events from the SearchView it
 * builds in onCreateOptionsMenu.
 */
public class PrintBarcodeProductFragment extends BaseFragment implements PrintBarcodeProductAdapter.OnItemClickListener,
        SearchPrintBarcodeProductAdapter.OnSearchItemClickListener,
        SearchView.OnQueryTextListener {

    private static final String TAG = PrintBarcodeProductFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the category id and initialize reads it back.
     */
    private static final String ARGUMENT_KEY_CATEGORY_ID = "vn.valbetia.servicehour.ARGUMENT_CATEGORY_ID";

    /**
     * Cast from the host activity in onActivityCreated, so that activity must implement this
     * interface or the cast throws ClassCastException; showHideSearchList notifies it each time
     * search mode turns on or off.
     */
    private CreateProductFragment.OnShowSearchResultListListener onShowSearchResultListListener;
    /**
     * Created anew on every print click; its own callbacks read this field back to connect, print
     * and unbind, so it must hold the instance whose callbacks are running.
     */
    PrintStickerUsbXprinter printStickerUsbXprinter;

    private static ProgressDialog progressDialog;
    /**
     * Static, so onCreateView of whichever instance last built its view overwrites these.
     */
    private static FragmentManager fragmentManager;
    private static FragmentActivity activity;


    @BindView(R.id.cb_print_all)
    CheckBox cbPrintAll;
    @BindView(R.id.cb_print_all_search)
    CheckBox cbPrintAllSearch;

    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    @BindView(R.id.btn_print)
    Button btnPrint;
    @BindView(R.id.btn_quantity)
    Button btnQuantity;

    @BindView(R.id.ln_search_product)
    LinearLayout lnSearchProduct;
    @BindView(R.id.ln_product)
    LinearLayout lnProduct;
    @BindView(R.id.ln_product_title_search)
    LinearLayout lnProductTitleSearch;
    @BindView(R.id.ln_product_title)
    LinearLayout lnProductTitle;

    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.rv_products_search)
    RecyclerView rvSearchProducts;

    @BindView(R.id.tv_fragment_product_name_category)
    TextView tvCategoryName;
    @BindView(R.id.tv_fragment_product_search_result)
    TextView tvProductSearchResult;

    private CategoryModel category;
    private long categoryId;
    /**
     * Products of the current category; refreshAdapter replaces the list object rather than
     * editing it, and the print button iterates it when not in search mode.
     */
    private List<ProductModel> products = new ArrayList<>();
    /**
     * All products sorted by name, reloaded by loadProductSearch each time the search field gains
     * focus; search select-all, search item clicks and printing iterate it.
     */
    private List<ProductModel> searchProducts = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManagerSearch;
    private PrintBarcodeProductAdapter printBarcodeProductAdapter;
    private SearchPrintBarcodeProductAdapter searchPrintBarcodeProductAdapter;
    /**
     * Server ids of products chosen for printing. The same list object is passed to both adapters,
     * so it is always cleared and refilled in place, never reassigned. Its size drives the print
     * button's label and enabled state.
     */
    private List<String> printCheckedIds = new ArrayList<>();
    /**
     * Server ids of shown products that have no barcode; select-all never checks them, and they
     * count toward "all selected". Example: 5 products, 1 without barcode and 4 checked gives 4 +
     * 1 = 5, so the select-all box ticks.
     */
    private List<String> emptyCodeCheckedIds = new ArrayList<>();
    /**
     * Cleared while an item click callback runs; both select-all click listeners act only while it
     * is true.
     */
    private boolean isClickCheckboxPrintAll = true;
    /**
     * Picks which list the print button reads; only showHideSearchList sets it.
     */
    private boolean isSearchPrint = false;
    /**
     * Copies per checked product: each selected product is added this many times to the print
     * list, so 3 products with a value of 2 give 6 stickers.
     */
    private int timesPrint = 1;

    public PrintBarcodeProductFragment() {

    }

    /**
     * Enables or disables the print and quantity buttons together, and swaps the background so
     * disabled buttons look grey.
     */
    private void enableButtonPrint(boolean isEnable) {
        if (isEnable) {
            btnPrint.setEnabled(true);
            btnPrint.setBackgroundResource(R.drawable.button_background);
            btnQuantity.setEnabled(true);


            btnQuantity.setBackgroundResource(R.drawable.button_background);
        } else {
            btnPrint.setEnabled(false);
            btnPrint.setBackgroundResource(R.drawable.button_grey_background);
            btnQuantity.setEnabled(false);
            btnQuantity.setBackgroundResource(R.drawable.button_grey_background);
        }
    }

    /**
     * Drops any selection and builds a fresh search adapter over all products sorted by name. If
     * the query throws SQLException, the earlier adapter, if any, stays attached.
     */
    private void loadProductSearch() {
        printCheckedIds.clear();
        emptyCodeCheckedIds.clear();
        cbPrintAllSearch.setChecked(false);
        enableButtonPrint(false);
        showNumberPrintButton();
        try {
            searchProducts = ProductUseCase.getAllSortByName(getDatabaseHelper().getProductDao());
            searchPrintBarcodeProductAdapter = new SearchPrintBarcodeProductAdapter(getActivity(), searchProducts,
                    printCheckedIds, getFragmentManager());
            searchPrintBarcodeProductAdapter.setOnItemClickListener(this);
            linearLayoutManagerSearch = new LinearLayoutManager(getActivity());
            rvSearchProducts.setLayoutManager(linearLayoutManagerSearch);
            rvSearchProducts.setAdapter(searchPrintBarcodeProductAdapter);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment must be created here, because initialize reads the category id from the
     * arguments this sets.
     */
    public static PrintBarcodeProductFragment newInstance(long categoryId) {
        PrintBarcodeProductFragment printBarcodeFoodFragment = new PrintBarcodeProductFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARGUMENT_KEY_CATEGORY_ID, categoryId);
        printBarcodeFoodFragment.setArguments(bundle);
        return printBarcodeFoodFragment;
    }

    private void printToPrinterDefault() {
        PrinterModel mDefaultPrinterBean = WorkWithDb
                .getInstance()
                .getListPrinter("0")
                .get(0);
    }

    /**
     * Needs the views ButterKnife has bound, so onCreateView calls it after bind.
     */
    private void setupUI() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvProducts.setLayoutManager(linearLayoutManager);
        linearLayoutManagerSearch = new LinearLayoutManager(getActivity());
        rvSearchProducts.setLayoutManager(linearLayoutManagerSearch);
        // Tapping the category name, or the search result label below, acts as a click on the
        // matching select-all box and runs that box's listener.
        tvCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbPrintAll.performClick();
            }
        });

        tvProductSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbPrintAllSearch.performClick();
            }
        });

        cbPrintAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the category with every barcoded product checked, or with none checked.
                // The buttons are enabled only if at least one product had a barcode.
                if (isClickCheckboxPrintAll) {
                    refreshAdapter(cbPrintAll.isChecked());
                    if (!cbPrintAll.isChecked()) {
                        enableButtonPrint(false);
                        showNumberPrintButton();
                    } else {
                        if (printCheckedIds.size() > 0) {
                            enableButtonPrint(true);
                            showNumberPrintButton();
                        }
                    }
                }
            }
        });

        cbPrintAllSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isClickCheckboxPrintAll) {
                    // Same as the category box, but rebuilds the selection over the search product
                    // list.
                    updateSearchResultCheckbox(cbPrintAllSearch.isChecked());
                    if (!cbPrintAllSearch.isChecked()) {
                        enableButtonPrint(false);
                        showNumberPrintButton();
                    } else {
                        if (printCheckedIds.size() > 0) {
                            enableButtonPrint(true);
                            showNumberPrintButton();
                        }
                    }
                }
            }
        });

        btnQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dialog in guest quantity mode, prefilled with the current copy count.
                // On confirm, the entered text is parsed into timesPrint and the quantity label is
                // updated.
                final EditDialog mEditDialog = new EditDialog(getContext());
                mEditDialog.setGuestQuantity(true);
                mEditDialog.setDialogEditButtonClickListener(new EditDialog.DialogEditButtonClickListener() {
                    @Override
                    public void onButtonAllowClickListener(String title, String guestQuantityStr, String number_play_demo) {
                        String quantity = String.valueOf(guestQuantityStr);
                        timesPrint = GetDataToCommunicate.parseStringToInt(quantity);
                        btnQuantity.setText(getResources().getString(R.string.quantity) + ": " + timesPrint);

                        mEditDialog.dismiss();
                    }

                    @Override
                    public void onButtonCancelClickListener() {
                        mEditDialog.dismiss();
                    }
                });

                mEditDialog.show(getResources().getString(R.string.times_print_barcode),
                        "",
                        "" + timesPrint,
                        "");
                mEditDialog.hideEditextName();
                mEditDialog.focusEdittext(2);

            }
        });

        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the print list from whichever list is on screen. Checked products repeat
                // timesPrint times in a row and follow the list's order, not the order they were
                // ticked: with A and B checked and 2 copies, the result is A, A, B, B.
                final ArrayList<ProductModel> printProducts = new ArrayList<>();
                if (isSearchPrint) {
                    for (ProductModel product : searchProducts) {
                        if (printCheckedIds.contains(product.getProductServerId())) {

                            for (int i = 0; i < timesPrint; i++) {
                                printProducts.add(product);
                            }
                        }
                    }
                } else {
                    for (ProductModel product : products) {
                        if (printCheckedIds.contains(product.getProductServerId())) {
                            for (int i = 0; i < timesPrint; i++) {
                                printProducts.add(product);
                            }
                        }
                    }
                }

                // Nothing is printed when the list is empty, for instance when the copy count is
                // 0.
                if (printProducts.size() > 0) {
                    // Constructing this binds the sticker service. onBindSuccess chooses a
                    // printer, a successful connect prints the list, and a failed connect prints
                    // the same list through PrintProductCode instead.
                    printStickerUsbXprinter = new PrintStickerUsbXprinter(
                            getActivity(),
                            new PrintStickerUsbXprinter.OnBindServicePrintStickerListener() {
                                @Override
                                public void onBindSuccess() {
                                    try {
                                        // Prefers the first stored printer of connect type "11",
                                        // passing it with an empty first argument. Next it tries
                                        // the first of type "15" by its MAC. Otherwise, or on any
                                        // exception during the lookup, it falls back to
                                        // PrintProductCode.
                                        List<PrinterModel> listPrinter = WorkWithDb.getInstance().
                                                getListPrinterByTypeConnect("11");
                                        if (listPrinter != null && listPrinter.size() > 0) {
                                            printStickerUsbXprinter.connect("", listPrinter.get(0));
                                        } else {
                                            List<PrinterModel> listPrinterKitchenUSB = WorkWithDb.getInstance().
                                                    getListPrinterByTypeConnect("15");

                                            if (listPrinterKitchenUSB != null && listPrinterKitchenUSB.size() > 0) {
                                                printStickerUsbXprinter.connect(listPrinterKitchenUSB.get(0).getMac());
                                            } else {
                                                new PrintProductCode(getContext(), printProducts).printProductCode();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        new PrintProductCode(getContext(), printProducts).printProductCode();
                                    }
                                }
                            },
                            new PrintStickerUsbXprinter.OnConnectPrintStickerListener() {
                                @Override
                                public void onConnectPrintStickerFailed() {
                                    new PrintProductCode(getContext(), printProducts).printProductCode();
                                }

                                @Override
                                public void onConnectPrintStickerSuccess() {
                                    printStickerUsbXprinter.printBarcodeFromProductList(printProducts);
                                }
                            }, new PrintStickerUsbXprinter.OnPrintStickerListener() {
                        @Override
                        public void onPrintStickerSuccess() {

                        }

                        @Override
                        public void onPrintStickerFailed(int connect) {

                        }

                        @Override
                        public void onPrintMultiStickerSuccess(int total, int printed) {
                            // Reports progress as printed over total, such as "4/6" when four of
                            // six stickers went out.
                            CustomToast.customToast(MyApp.getActivity(),
                                    getResources().getString(R.string.success_print) + " " + printed + "/" + total,
                                    Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onPrintDone(boolean printed) {
                            // Unbinds the service once the job ends, using the connection held by
                            // the current printStickerUsbXprinter.
                            getActivity().unbindService(printStickerUsbXprinter.getServiceConnection());
                        }
                    });
                }
            }
        });
    }


    /**
     * The label counts checked products, not stickers: 3 checked with 2 copies shows "(3)" on the
     * print button and "2" on the quantity button.
     */
    private void showNumberPrintButton() {
        if (printCheckedIds.size() > 0) {
            btnPrint.setText(getResources().getString(R.string.button_print_barcode)
                    + " ("
                    + printCheckedIds.size()
                    + ")");
        } else {
            btnPrint.setText(getResources().getString(R.string.button_print_barcode));
        }

        btnQuantity.setText(getResources().getString(R.string.quantity) + ": " + timesPrint);
    }

    /**
     * Rebuilds the search selection from scratch: products without a barcode go to
     * emptyCodeCheckedIds, and the others are checked only when flagCheckAll is true. The box is
     * then set from the result, so ticking it on a list with no barcodes leaves it unticked and
     * the buttons disabled.
     */
    private void updateSearchResultCheckbox(boolean flagCheckAll) {
        printCheckedIds.clear();
        emptyCodeCheckedIds.clear();
        for (ProductModel product : searchProducts) {
            if (TextUtils.isEmpty(product.getBarCode())) {
                emptyCodeCheckedIds.add(product.getProductServerId());
            } else {
                if(flagCheckAll){
                    printCheckedIds.add(product.getProductServerId());
                }
            }
        }

        if (printCheckedIds.size() > 0) {
            cbPrintAllSearch.setChecked(true);
            enableButtonPrint(true);
            showNumberPrintButton();
        } else {
            cbPrintAllSearch.setChecked(false);
            enableButtonPrint(false);
            showNumberPrintButton();
        }
        try {
            searchPrintBarcodeProductAdapter.setProducts(searchProducts, printCheckedIds);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from onActivityCreated, after onCreateView has bound the views. It creates the category
     * adapter sharing printCheckedIds and loads the category with nothing checked.
     */
    public void initialize() {
        categoryId = getArguments().getLong(ARGUMENT_KEY_CATEGORY_ID);
        try {
            printBarcodeProductAdapter = new PrintBarcodeProductAdapter(getActivity(), products, printCheckedIds, getFragmentManager());
            printBarcodeProductAdapter.setOnItemClickListener(this);
            rvProducts.setAdapter(printBarcodeProductAdapter);
            refreshAdapter(false);
            cbPrintAll.setChecked(false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        onShowSearchResultListListener = (CreateProductFragment.OnShowSearchResultListListener) getActivity();
        initialize();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Builds a SearchView in the action bar's themed context and installs it as the action view of
     * the menuSearch item, which the menu must already contain. The host activity must be a
     * PrintBarcodeProductActivity for the cast to succeed.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        final MenuItem searchItem = menu.findItem(R.id.menuSearch);
        final SearchView sv = new SearchView(((PrintBarcodeProductActivity) getActivity()).getSupportActionBar()
                .getThemedContext());
        // Finds the SearchView's inner text field by its framework id name.
        final AutoCompleteTextView searchText = sv.findViewById(sv.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null));
        try {
            // Uses reflection on a private TextView field; any exception is ignored, so the menu
            // is still set up without it.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchText, 0); // Resets the cursor drawable resource ID to 0
        } catch (Exception e) {
        }

        // On focus the search adapter is created, so the query listeners below rely on the field
        // having gained focus first. Focus also resets the category list and re-applies any query
        // already typed. Losing focus returns to the category list only while the fragment is
        // attached.
        sv.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    refreshAdapter(false);
                    loadProductSearch();
                    if (!TextUtils.isEmpty(sv.getQuery().toString())) {
                        showHideSearchList(true);
                        searchPrintBarcodeProductAdapter.filter(sv.getQuery().toString());
                        cbPrintAllSearch.setChecked(false);
                        if (searchPrintBarcodeProductAdapter.getItemCount() > 0) {
                            cbPrintAllSearch.setEnabled(true);
                            tvEmptyView.setVisibility(View.GONE);
                            lnSearchProduct.setVisibility(View.VISIBLE);
                        } else {
                            tvEmptyView.setVisibility(View.VISIBLE);
                            lnSearchProduct.setVisibility(View.GONE);
                            cbPrintAllSearch.setEnabled(false);
                        }
                    }

                } else {
                    if (getActivity() != null && isAdded()) {
                        showHideSearchList(false);
                    }
                }
            }
        });
        MenuItemCompat.setActionView(searchItem, sv);
        sv.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_print_barcode_product, container, false);
        ButterKnife.bind(this, view);
        // Kept in the static fields declared above, shared by every instance.
        fragmentManager = getFragmentManager();
        activity = getActivity();
        setupUI();
        return view;
    }

    /**
     * Called by the category adapter. The contains check keeps each id in the list once, and the
     * select-all box ticks when the checked ids plus the ids without a barcode equal the product
     * count. Unchecking any item always unticks select-all.
     */
    @Override
    public void onProductItemClicked(ProductModel product, boolean isChecked) {
        isClickCheckboxPrintAll = false;
        if (isChecked) {
            enableButtonPrint(true);
            showNumberPrintButton();
            if (!printCheckedIds.contains(product.getProductServerId())) {
                printCheckedIds.add(product.getProductServerId());
            }
            if (products.size() == printCheckedIds.size() + emptyCodeCheckedIds.size()) {
                cbPrintAll.setChecked(true);
            }
        } else {
            printCheckedIds.remove(product.getProductServerId());
            cbPrintAll.setChecked(false);

            if (printCheckedIds.size() == 0) {
                enableButtonPrint(false);
                showNumberPrintButton();
            }
        }

        // Refreshes the label on every path, including unchecks that leave other items selected.
        showNumberPrintButton();
        isClickCheckboxPrintAll = true;

    }

    /**
     * Non-empty text enters search mode, which clears the selection, and then filters. Empty text
     * returns to the category list, reloaded with nothing checked. Returning false leaves the
     * SearchView's default handling in place.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (!TextUtils.isEmpty(newText)) {
            showHideSearchList(true);
            searchPrintBarcodeProductAdapter.filter(newText);
            cbPrintAllSearch.setChecked(false);

            if (searchPrintBarcodeProductAdapter.getItemCount() > 0) {
                cbPrintAllSearch.setEnabled(true);
                tvEmptyView.setVisibility(View.GONE);
                lnSearchProduct.setVisibility(View.VISIBLE);
            } else {
                tvEmptyView.setVisibility(View.VISIBLE);
                lnSearchProduct.setVisibility(View.GONE);
                cbPrintAllSearch.setEnabled(false);
            }
        } else {
            showHideSearchList(false);
            refreshAdapter(false);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (!TextUtils.isEmpty(query)) {
            showHideSearchList(true);
            searchPrintBarcodeProductAdapter.filter(query);
            cbPrintAllSearch.setChecked(false);
            if (searchPrintBarcodeProductAdapter.getItemCount() > 0) {
                cbPrintAllSearch.setEnabled(true);
                tvEmptyView.setVisibility(View.GONE);
                lnSearchProduct.setVisibility(View.VISIBLE);
            } else {
                tvEmptyView.setVisibility(View.VISIBLE);
                lnSearchProduct.setVisibility(View.GONE);
                cbPrintAllSearch.setEnabled(false);
            }
        } else {
            showHideSearchList(false);
            refreshAdapter(false);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSearchProductItemClicked(ProductModel product, boolean isChecked) {
        isClickCheckboxPrintAll = false;
        if (isChecked) {
            enableButtonPrint(true);
            showNumberPrintButton();
            if (!printCheckedIds.contains(product.getProductServerId())) {
                printCheckedIds.add(product.getProductServerId());
            }
            emptyCodeCheckedIds.clear();
            for (ProductModel searchProduct : searchProducts) {
                if (TextUtils.isEmpty(searchProduct.getBarCode())) {
                    emptyCodeCheckedIds.add(searchProduct.getProductServerId());
                }
            }
            if (searchProducts.size() == printCheckedIds.size() + emptyCodeCheckedIds.size()) {
                cbPrintAllSearch.setChecked(true);
            }
        } else {
            printCheckedIds.remove(product.getProductServerId());
            cbPrintAllSearch.setChecked(false);

            if (printCheckedIds.size() == 0) {
                enableButtonPrint(false);
                showNumberPrintButton();
            }
        }

        showNumberPrintButton();
        isClickCheckboxPrintAll = true;

    }

    /**
     * A stored sort flag of 1, which is also the default, selects the sorted queries. When the
     * category's server id is "1", products are loaded by the favorite flag "0" instead of by
     * category. A missing category falls back to the category id query.
     */
    public void refreshAdapter(boolean isCheckAll) {
        int foodSortFlag =
                SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_food", 1);
        try {
            boolean isSort;
            if (foodSortFlag == 1) {
                isSort = true;
            } else {
                isSort = false;
            }
            category = CategoryUseCase.getById(getDatabaseHelper().getCategoryDao(), categoryId);
            if (category != null) {
                tvCategoryName.setText(category.getName().toUpperCase());
                if (category.getCatagoryServerId().equals("1")) {
                    if (isSort) {
                        products = ProductUseCase.getAllProductByFlagFavoriteSorted(getDatabaseHelper().getProductDao(), "0");
                    } else {
                        products = ProductUseCase.getAllProductByFlagFavorite(getDatabaseHelper().getProductDao(), "0");
                    }
                } else {
                    if (isSort) {
                        products = ProductUseCase.getAllByCategoryIdSorted(getDatabaseHelper().getProductDao(), categoryId);
                    } else {
                        products = ProductUseCase.getAllByCategoryId(getDatabaseHelper().getProductDao(), categoryId);
                    }
                }
            } else {
                if (isSort) {
                    products = ProductUseCase.getAllByCategoryIdSorted(getDatabaseHelper().getProductDao(), categoryId);
                } else {
                    products = ProductUseCase.getAllByCategoryId(getDatabaseHelper().getProductDao(), categoryId);
                }
            }
            // Rebuilds the selection from the loaded products: ids without a barcode are recorded
            // apart, and the rest are checked only when isCheckAll is true.
            printCheckedIds.clear();
            emptyCodeCheckedIds.clear();
            for (ProductModel product : products) {
                if (TextUtils.isEmpty(product.getBarCode())) {
                    emptyCodeCheckedIds.add(product.getProductServerId());
                } else {
                    if(isCheckAll) {
                        printCheckedIds.add(product.getProductServerId());
                    }
                }
            }

            if (printCheckedIds.size() > 0) {
                cbPrintAll.setChecked(true);
                enableButtonPrint(true);
                showNumberPrintButton();
            } else {
                cbPrintAll.setChecked(false);
                enableButtonPrint(false);
                showNumberPrintButton();
            }
            // Not reached on SQLException, so the adapter keeps its earlier rows while the lists
            // have already been cleared.
            printBarcodeProductAdapter.setProducts(products, printCheckedIds);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Switching mode always drops the selection, because the print button matches checked ids
     * against the list of the mode now shown. It then tells the host activity and swaps which
     * header and list layouts are visible.
     */
    public void showHideSearchList(boolean isSearchPrint) {
        printCheckedIds.clear();
        emptyCodeCheckedIds.clear();
        enableButtonPrint(false);
        showNumberPrintButton();
        cbPrintAllSearch.setChecked(false);
        this.isSearchPrint = isSearchPrint;

        tvEmptyView.setVisibility(View.GONE);
        onShowSearchResultListListener.onShowSearchResultOrNot(isSearchPrint);
        if (isSearchPrint) {
            lnProductTitle.setVisibility(View.GONE);
            lnProduct.setVisibility(View.GONE);
            lnSearchProduct.setVisibility(View.VISIBLE);
            lnProductTitleSearch.setVisibility(View.VISIBLE);
        } else {
            lnProductTitle.setVisibility(View.VISIBLE);
            lnProduct.setVisibility(View.VISIBLE);
            lnSearchProduct.setVisibility(View.GONE);
            lnProductTitleSearch.setVisibility(View.GONE);
        }
    }
}
