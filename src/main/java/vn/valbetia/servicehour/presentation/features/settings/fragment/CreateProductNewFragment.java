/*
 * Shows the products of one category, with its child categories listed above them, and lets the
 * user search, add, rename, reprice, delete and favorite products and add extras to them.
 * onViewCreated binds an empty list adapter, and onResume fills it through refreshAdapter, which
 * reloads from the local database for the current categoryId. Each change is sent to the server
 * through a SendToServer or UpdateData Retrofit call, and the local database is changed either
 * before the request, on its success, or without any request when offline. The host receives
 * navigation, search-mode and scroll events through CreateProductNewFragmentListener, so
 * setListener must be called before those events happen.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.CategoryUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ExtraUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ProductUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ExtraModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultUpdateData;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultExtra;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultProduct;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.server_interface.SendToServer;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewProductActivity;
import vn.valbetia.servicehour.presentation.view.adapter.CreateProductAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.SearchCreateProductAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.AddNewExtraDialog;
import vn.valbetia.servicehour.presentation.view.dialog.ProductOptionDialog;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.presentation.view.fragment.CreateProductFragment;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentActivity;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * The fragment registers itself with the list adapter, the option dialog and the extra dialog, so
 * all their item callbacks come back to this one object. It is also its own search listener.
 */
public class CreateProductNewFragment extends BaseFragment implements CreateProductAdapter.OnItemClickListener,
      ProductOptionDialog.OnProductOptionDialogListener, AddNewExtraDialog.OnItemClickListener,
      OnProductSearchListener {
   /**
    * Log lines and the product option dialog tag use the simple name of CreateProductFragment, not
    * the name of this class.
    */
   protected static final String TAG = CreateProductFragment.class.getSimpleName();
   /**
    * Both argument keys are written by the newInstance factories and read back in initialize.
    */
   protected static final String ARGUMENT_KEY_CATEGORY_ID = "vn.valbetia.servicehour.ARGUMENT_CATEGORY_ID";
   protected static final String ARGUMENT_KEY_CATEGORY_SERVER_ID = "vn.valbetia.servicehour.ARGUMENT_CATEGORY_SERVER_ID";

   private LinearLayoutManager linearLayoutManager;
   private LinearLayoutManager linearLayoutManagerSearch;

   private CreateProductAdapter createProductAdapter;
   private SearchCreateProductAdapter searchCreateProductAdapter;

   /**
    * Holds the product list of the category currently shown. refreshAdapter replaces it on every
    * reload. It starts empty, so the adapter built in initialize has no rows until the first
    * refresh.
    */
   private List<ProductModel> products = new ArrayList<>();
   /**
    * Holds every product sorted by name. loadProductSearch reloads it whenever the search gets
    * focus.
    */
   private List<ProductModel> searchProducts = new ArrayList<>();

   /**
    * Holds the host callbacks. It stays null until setListener is called, and showHideSearchList,
    * onCategoryItemClicked, onItemAddExtraClickListener and the scroll listener all dereference
    * it.
    */
   private CreateProductNewFragmentListener mListener;

   @BindView(R.id.rv_products)
   RecyclerView rvProducts;

   @BindView(R.id.rv_products_search)
   RecyclerView rvSearchProducts;

   @BindView(R.id.et_product_name)
   EditText etProductName;

   @BindView(R.id.ln_add_product)
   LinearLayout lnAdd;

   @BindView(R.id.et_product_price)
   EditText etProductPrice;

   @BindView(R.id.btn_add_product)
   Button btnAddProduct;

   @BindView(R.id.tv_fragment_product_name_category)
   TextView tvCategoryName;

   @BindView(R.id.tv_fragment_product_search_result)
   TextView tvSearchResult;

   @BindView(R.id.txt_turnback)
   TextView tvTurnback;

   @BindView(R.id.tv_empty_view)
   TextView tvEmptyView;

   /**
    * Always points at this fragment. The constructor sets it, and getmSearchListener hands it to
    * whatever owns the search box.
    */
   private OnProductSearchListener mSearchListener;

   /**
    * Static, so every instance shares it. It holds only the dy of the latest onScrolled call,
    * which the idle handler reads to choose scroll code 2 or 3.
    */
   private static int scrollOffsetY = 0;
   /**
    * Holds the category now on screen. It changes when a child category is clicked, while
    * categoryParentId keeps the id the fragment was created with.
    */
   private long categoryId;
   private long categoryParentId;

   private static ProgressDialog progressDialog;
   /**
    * Set through setPresenter. The favorite update reports its results through it, so it must be
    * set before favorites are toggled.
    */
   private SettingPresenter mPresenter;
   /**
    * Holds the last category found by refreshAdapter. onAddProductButtonClicked reads its server
    * id, so at least one refresh with an existing category must have run first.
    */
   private CategoryModel category;
   /**
    * Taken from the arguments. It is null when the fragment was built with newInstance(long).
    */
   private String categoryServerId;
   private CategoryModel categoryServer;
   /**
    * Holds the last scroll code sent to the host: 1 while dragging, 2 when the list settles
    * without a downward move, 3 when it settles after scrolling down.
    */
   int data = 0;

   private static FragmentActivity activity;
   /**
    * Static and set in onViewCreated, so the static showExtraInfo uses the manager of whichever
    * instance most recently created its view.
    */
   private static FragmentManager fragmentManager;

   public CreateProductNewFragment() {
      this.mSearchListener = this;
   }

   /**
    * Stores only the local category id. The server id argument is absent, so categoryServerId ends
    * up null.
    */
   public static CreateProductNewFragment newInstance(long categoryId) {
      CreateProductNewFragment createProductNewFragment = new CreateProductNewFragment();
      Bundle bundle = new Bundle();
      bundle.putLong(ARGUMENT_KEY_CATEGORY_ID, categoryId);
      createProductNewFragment.setArguments(bundle);
      return createProductNewFragment;
   }

   /**
    * Stores both the local id and the server id of the given category. The category must be
    * non-null.
    */
   public static CreateProductNewFragment newInstance(CategoryModel category) {
      CreateProductNewFragment createProductNewFragment = new CreateProductNewFragment();
      Bundle bundle = new Bundle();
      bundle.putLong(ARGUMENT_KEY_CATEGORY_ID, category.getId());
      bundle.putString(ARGUMENT_KEY_CATEGORY_SERVER_ID, category.getCatagoryServerId());
      createProductNewFragment.setArguments(bundle);
      return createProductNewFragment;
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_create_product, container, false);
      // Binding must come before any bound view is used. Every later method touches these fields.
      ButterKnife.bind(this, view);
      return view;
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // setupUI gives the list its layout manager before initialize attaches the adapter. The
      // adapter starts empty, and onResume loads its rows.
      fragmentManager = getFragmentManager();
      setupUI();
      initialize();

      // The add button and both inputs are enabled unconditionally each time the view is created.
      btnAddProduct.setVisibility(View.VISIBLE);
      etProductName.setEnabled(true);
      etProductPrice.setEnabled(true);
      setEvents();
   }

   public void setListener(CreateProductNewFragmentListener listener) {
      mListener = listener;
   }

   public CreateProductNewFragment setPresenter(SettingPresenter mPresenter) {
      this.mPresenter = mPresenter;
      return this;
   }

   public OnProductSearchListener getmSearchListener() {
      return mSearchListener;
   }

   @Override
   public void onResume() {
      super.onResume();
      // This preference flag is a one-shot reload request. It is cleared before reloading so that
      // the next resume sees false. Both branches reload the current categoryId the same way.
      boolean state = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.reload.current_food",
            false);
      if (state) {
         SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.reload.current_food", false);
         refreshAdapter2();
      } else {
         refreshAdapter();
      }
   }

   /**
    * Requires setListener to have been called. The category title is hidden in search mode and shown otherwise.
    */
   private void showHideSearchList(boolean visible) {
      tvEmptyView.setVisibility(View.GONE);
      mListener.onShowSearchResultOrNot(visible);
      if (visible) {
         tvSearchResult.setVisibility(View.VISIBLE);
         tvCategoryName.setVisibility(View.GONE);
         rvSearchProducts.setVisibility(View.VISIBLE);
         rvProducts.setVisibility(View.GONE);
      } else {
         tvCategoryName.setVisibility(View.VISIBLE);
         tvSearchResult.setVisibility(View.GONE);
         rvSearchProducts.setVisibility(View.GONE);
         rvProducts.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onTextChange(String text) {
      if (!TextUtils.isEmpty(text)) {
         showHideSearchList(true);
         searchCreateProductAdapter.filter(text);
         if (searchCreateProductAdapter.getItemCount() > 0) {
            tvEmptyView.setVisibility(View.GONE);
            rvSearchProducts.setVisibility(View.VISIBLE);
         } else {
            tvEmptyView.setVisibility(View.VISIBLE);
            rvProducts.setVisibility(View.GONE);
            rvSearchProducts.setVisibility(View.GONE);
         }
      } else {
         showHideSearchList(false);
         refreshAdapter();
      }
   }

   @Override
   public void onSubmitText(String text) {
      if (!TextUtils.isEmpty(text)) {
         showHideSearchList(true);
         searchCreateProductAdapter.filter(text);
         if (searchCreateProductAdapter.getItemCount() > 0) {
            tvEmptyView.setVisibility(View.GONE);
            rvSearchProducts.setVisibility(View.VISIBLE);
         } else {
            tvEmptyView.setVisibility(View.VISIBLE);
            rvProducts.setVisibility(View.GONE);
            rvSearchProducts.setVisibility(View.GONE);
         }
      } else {
         showHideSearchList(false);
         refreshAdapter();
      }
   }

   @Override
   public void onFocusChange(boolean hasFocus, String query) {
      if (hasFocus) {
         refreshAdapter();
         loadProductSearch();
         if (!TextUtils.isEmpty(query)) {
            showHideSearchList(true);
            searchCreateProductAdapter.filter(query);
            if (searchCreateProductAdapter.getItemCount() > 0) {
               tvEmptyView.setVisibility(View.GONE);
               rvSearchProducts.setVisibility(View.VISIBLE);
            } else {
               tvEmptyView.setVisibility(View.VISIBLE);
               rvProducts.setVisibility(View.GONE);
               rvSearchProducts.setVisibility(View.GONE);
            }
         }
      } else {
         if (getActivity() != null && isAdded()) {
            showHideSearchList(false);
         }
      }
   }

   @OnClick(R.id.btn_add_product)
   public void onAddProductButtonClicked() {
      AppLog.verbose(TAG, "onAddProductButtonClicked");
      String name = etProductName.getText().toString();
      String price = etProductPrice.getText().toString();

      if (name.isEmpty()) {
         etProductName.setError(getResources().getString(R.string.error_empty_product_name));
      } else if (price.isEmpty()) {
         etProductPrice.setError(getResources().getString(R.string.error_empty_product_price));
      } else {

         ProductModel productModel = new ProductModel();

         // Formats the modification time as local wall-clock time to the second, in the default
         // time zone.
         String timeModified = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

         productModel.setName(name);
         productModel.setRegularPrice(Float.valueOf(price));
         productModel.setSalePrice(Float.valueOf(price));
         productModel.setTimeModified(timeModified);
         productModel.setCategory(category);
         // The current category must be loaded and its server id must be numeric. For example,
         // "12" is stored as 12L.
         productModel.setCategoryServerId(Long.parseLong(category.getCatagoryServerId()));
         try {
            // Offline, the product is stored locally at once, without server ids, and a snackbar
            // reports the missing connection. Online, nothing is stored until the server answers.
            boolean isNetworkAvailable = CheckingInternet.checkingInternet(getActivity());
            if (!isNetworkAvailable) {
               ProductUseCase.create(getDatabaseHelper().getProductDao(), productModel);
               AppLog.debug(TAG, String.format("New product was created with name = %s", productModel.getName()));
               refreshAdapter();
               Snackbar.make((getActivity().getWindow().getDecorView().getRootView()),
                     getResources().getString(R.string.message_error_connection_1), Snackbar.LENGTH_LONG).setAction(
                     getActivity().getResources().getString(R.string.error), null).show();
            } else {
               GetDataToCommunicate.returnShopInfo(getDatabaseHelper().getShopDao());
               // Sends the request as form fields. The name doubles as the description, and
               // top_flg "0" is the same value updateProductFavorite sends to clear a favorite.
               Map<String, String> map = new HashMap<>();
               map.put("token", GetDataToCommunicate.returnToken(getActivity()));
               map.put("food[food_name]", name);
               map.put("food[shop_id]", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                     "vn.mobitouch.login.shop_id"));
               map.put("food[food_price]", price);
               map.put("food[food_menus]", category.getCatagoryServerId());
               map.put("food[food_desc]", name);
               map.put("food[available]", "");
               map.put("food[top_flg]", "0");
               map.put("food[last_update]", GetDataToCommunicate.returnNow());
               map.put("food_thumbnail", "");
               SendToServer send = new SendToServer();
               // Mode 1 prepares the product request that getCallbackProduct returns. The extra
               // path uses mode 2.
               send.run(map, 1);
               send.getCallbackProduct().enqueue(new Callback<ResultProduct>() {
                  @Override
                  public void onResponse(Call<ResultProduct> call, Response<ResultProduct> response) {
                     ResultProduct object = response.body();
                     // The product is written locally only after the server reports "success", and
                     // only then with its server ids. A null body or a non-success status stores
                     // nothing and shows nothing. onFailure stores nothing and shows an error.
                     if (object != null && object.getStatus().equals("success")) {
                        try {
                           // The server's inventory id, current-price flag and food id are copied
                           // onto the model before the insert, so the local row can later be
                           // addressed by product server id.
                           productModel.setInventoryReferId(
                                 GetDataToCommunicate.parseStringToLong(object.getData().getInventoryReferId()));
                           productModel.setCurrentPrice(
                                 GetDataToCommunicate.parseStringToIntDefaultZero(object.getData().getIsCurrentPrice()));
                           productModel.setProductServerId(object.getData().getFoodId());
                           ProductUseCase.create(getDatabaseHelper().getProductDao(), productModel);
                           refreshAdapter();
                        } catch (SQLException e) {
                           e.printStackTrace();
                        }
                     }
                  }

                  @Override
                  public void onFailure(Call<ResultProduct> call, Throwable t) {
                     if (isAdded()) {
                        CustomToast.customToast(getResources().getString(R.string.message_error_connection_1), getActivity());
                     }
                  }
               });
            }
         } catch (SQLException e) {
            e.printStackTrace();
         }
         // Both fields are cleared as soon as the request is queued, before any response. They are
         // also cleared after an SQLException.
         etProductName.setText("");
         etProductPrice.setText("");
      }
   }

   /**
    * Reloads the category now shown, which may be a child the user navigated into rather than the
    * one from the arguments.
    */
   public void refreshAdapter() {
      refreshAdapter(this.categoryId);
   }

   @Override
   public void onEditFoodItemClickListener(ProductModel product) {
      Intent intent = new Intent(getActivity(), CreateNewProductActivity.class);
      intent.putExtra("cateId", "" + product.getCategoryServerId());
      intent.putExtra("action", 1);
      intent.putExtra("productId", product.getId());
      getActivity().startActivity(intent);
   }

   @Override
   public void onProductItemClicked(ProductModel product) {
      // This fragment is registered both as the extra listener and as the option listener, so
      // adding an extra lands in onAddExtraButtonClicked and editing lands in onClickListener.
      ProductOptionDialog productOptionDialog = new ProductOptionDialog();
      productOptionDialog.setTitle(product.getName());
      productOptionDialog.setProduct(product);
      productOptionDialog.setOnExtraTextViewClickListener(this);
      productOptionDialog.setOnProductOptionDialogListener(this);
      productOptionDialog.show(getFragmentManager(), TAG);
   }

   @Override
   public void onRemoveProductImageViewClicked(final ProductModel product) {

      // Theme index 0 is treated as the light theme for the confirmation dialog style.
      final boolean isLightTheme = (ThemeManager.getInstance().getCurrentTheme() == 0);

      SimpleDialog.Builder builder = new SimpleDialog.Builder(isLightTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
         @Override
         public void onNegativeActionClicked(DialogFragment fragment) {
            // The negative action carries the "yes" label, so it is the one that deletes. The
            // positive action, labelled "no", only dismisses.
            deleteProduct(product);
            super.onNegativeActionClicked(fragment);
         }

         @Override
         public void onPositiveActionClicked(DialogFragment fragment) {
            super.onPositiveActionClicked(fragment);
         }
      };
      builder.message(getResources().getString(R.string.message_question_delete_product))
            .title(getResources().getString(R.string.title_delete_product))
            .positiveAction(getResources().getString(R.string.no))
            .negativeAction(getResources().getString(R.string.yes));
      DialogFragment fragment = DialogFragment.newInstance(builder);
      fragment.show(getFragmentManager(), null);
   }

   public void refreshAdapter2() {
      // Reloads exactly as refreshAdapter() does. onResume calls it when the reload flag was set.
      refreshAdapter(this.categoryId);
   }

   @Override
   public void onCategoryItemClicked(CategoryModel category) {
      // The list is reloaded for the child before categoryId is updated. This works because
      // refreshAdapter takes the id as a parameter. After that, later refreshes and the host both
      // follow the child.
      refreshAdapter(category.getId());
      tvTurnback.setVisibility(View.VISIBLE);
      this.categoryId = category.getId();
      mListener.onCateClick(category.getId(), category.getCatagoryServerId());
   }

   /**
    * The product is renamed and/or repriced from the option dialog. Exactly one of the four
    * branches below runs. Each updating branch changes the local row first, keyed by product
    * server id, and then queues the server request. The local change stays even if the request
    * fails; the failure is reported.
    */
   @Override
   public void onClickListener(final ProductModel product, final String name, final String price) {
      // This branch runs for a name only. For example, name "Latte" with an empty price updates
      // only the name locally and on the server.
      if (!name.equals("") && price.equals("")) {
         try {
            ProductUseCase.updateName(getDatabaseHelper().getProductDao(), name, product.getProductServerId());
            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken(getActivity()));
            map.put("food[food_id]", product.getProductServerId());
            map.put("food[food_name]", name);
            UpdateData updateProduct = new UpdateData();
            updateProduct.runUpdateProduct(map);
            updateProduct.getCallbackProduct().enqueue(new Callback<ResultProduct>() {
               @Override
               public void onResponse(Call<ResultProduct> call, Response<ResultProduct> response) {
                  ResultProduct object = response.body();
                  if (isAdded() && (object == null || !"success".equals(object.getStatus()))) {
                     CustomToast.customToast(getResources().getString(R.string.message_error_update_1), getActivity());
                  }
               }

               @Override
               public void onFailure(Call<ResultProduct> call, Throwable t) {
                  if (isAdded()) {
                     CustomToast.customToast(getResources().getString(R.string.message_error_connection_1), getActivity());
                  }
               }
            });
         } catch (SQLException e) {
            e.printStackTrace();
         }
      }
      // This branch runs for a price only. The price must parse as a float before the local
      // update, and the original text is sent to the server unchanged.
      if (name.equals("") && !price.equals("")) {
         try {
            ProductUseCase.updatePrice(getDatabaseHelper().getProductDao(), Float.parseFloat(price),
                  product.getProductServerId());
            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken(getActivity()));
            map.put("food[food_id]", product.getProductServerId());
            map.put("food[food_price]", price);
            UpdateData updateProduct = new UpdateData();
            updateProduct.runUpdateProduct(map);
            updateProduct.getCallbackProduct().enqueue(new Callback<ResultProduct>() {
               @Override
               public void onResponse(Call<ResultProduct> call, Response<ResultProduct> response) {
                  ResultProduct object = response.body();
                  if (isAdded() && (object == null || !"success".equals(object.getStatus()))) {
                     CustomToast.customToast(getResources().getString(R.string.message_error_update_1), getActivity());
                  }
               }

               @Override
               public void onFailure(Call<ResultProduct> call, Throwable t) {
                  if (isAdded()) {
                     CustomToast.customToast(getResources().getString(R.string.message_error_connection_1), getActivity());
                  }
               }
            });
         } catch (SQLException e) {
            e.printStackTrace();
         }
      }
      // This branch runs when both are given. It makes two local updates, then sends one request
      // carrying both fields.
      if (!name.equals("") && !price.equals("")) {
         try {
            ProductUseCase.updateName(getDatabaseHelper().getProductDao(), name, product.getProductServerId());
            ProductUseCase.updatePrice(getDatabaseHelper().getProductDao(), Float.parseFloat(price),
                  product.getProductServerId());
            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken(getActivity()));
            map.put("food[food_id]", product.getProductServerId());
            map.put("food[food_name]", name);
            map.put("food[food_price]", price);
            UpdateData updateProduct = new UpdateData();
            updateProduct.runUpdateProduct(map);
            updateProduct.getCallbackProduct().enqueue(new Callback<ResultProduct>() {
               @Override
               public void onResponse(Call<ResultProduct> call, Response<ResultProduct> response) {
                  ResultProduct object = response.body();
                  if (isAdded() && (object == null || !"success".equals(object.getStatus()))) {
                     CustomToast.customToast(getResources().getString(R.string.message_error_update_1), getActivity());
                  }
               }

               @Override
               public void onFailure(Call<ResultProduct> call, Throwable t) {
                  if (isAdded()) {
                     CustomToast.customToast(getResources().getString(R.string.message_error_connection_1), getActivity());
                  }
               }
            });
         } catch (SQLException e) {
            e.printStackTrace();
         }
      }
      // With both inputs empty, only a toast is shown. The refresh below still runs.
      if (name.equals("") && price.equals("")) {
         CustomToast.customToast(getResources().getString(R.string.message_no_input_data), getActivity());
      }
      // Runs after every branch, so local edits show immediately, before any server answer
      // arrives.
      refreshAdapter();
   }

   @Override
   public void onAddFaviClickerLister(ProductModel product) {
      updateProductFavorite(product, 1);
   }

   @Override
   public void onDeleteFaviClickerListener(ProductModel product) {
      updateProductFavorite(product, 0);
   }

   /**
    * Nothing is changed locally until the server reports "success". Then the flag is set on the
    * model and the row is updated. If the adapter does not exist yet, the presenter refreshes the
    * view instead. The attachment check comes before getResources because the response can arrive
    * after the fragment is detached.
    */
   public void updateProductFavorite(final ProductModel product, int favoriteFlag) {
      Map<String, String> map = new HashMap<>();
      map.put("token", GetDataToCommunicate.returnToken(getActivity()));
      map.put("food_id", product.getProductServerId());
      map.put("food_top_flg", "" + favoriteFlag);
      UpdateData updateData = new UpdateData();
      updateData.runUpdateFavorite(map);
      updateData.getCallback().enqueue(new Callback<ResultUpdateData>() {
         @Override
         public void onResponse(Call<ResultUpdateData> call, Response<ResultUpdateData> response) {
            ResultUpdateData object = response.body();
            if (object != null) {
               if (object.getStatus().equals("success")) {
                  product.setFlagFavorite(favoriteFlag);
                  WorkWithDb.getInstance().update(product);
                  if (createProductAdapter == null) {
                     mPresenter.refreshView();
                  } else {
                     refreshAdapter(categoryId);
                  }
                  if (!isAdded()) {
                     return;
                  }
                  if (favoriteFlag == 0) {
                     mPresenter.showToastAlert(getResources().getString(R.string.message_success_delete));
                  } else {
                     mPresenter.showToastAlert(getResources().getString(R.string.message_success_add));
                  }
               } else {
                  mPresenter.showToastAlert(getResources().getString(R.string.message_error_update_1));
               }
            } else {
               mPresenter.showToastAlert(getResources().getString(R.string.message_error_load));
            }
         }

         @Override
         public void onFailure(Call<ResultUpdateData> call, Throwable t) {
            String content = getResources().getString(R.string.dialog_delete);
            String title = getResources().getString(R.string.attention_dialog_title_netword_name);
            mPresenter.showAtentionDialog(content, title);
         }
      });
   }

   /**
    * A sort preference of 1, the default, selects the name-sorted queries, and any other value
    * selects the unsorted ones. If the category is not found, products are looked up by local
    * category id, and no child categories are listed and no title is set.
    */
   public void refreshAdapter(long categoryId) {
      SharedPreferenceManage preferenceManage = SharedPreferenceManage.getInstance();
      int flag = preferenceManage.getInt("vn.valbetia.servicehour.config.sort_food", 1);
      try {
         boolean sortByName = (flag == 1);
         category = CategoryUseCase.getById(getDatabaseHelper().getCategoryDao(), categoryId);
         List<Object> dataList = new ArrayList<>();
         if (category != null) {
            tvCategoryName.setText(category.getName().toUpperCase());
            // A category with server id "1" is handled differently. Its products come from
            // getProductByFlagFavorite with "0" instead of from its category.
            if (category.getCatagoryServerId().equals("1")) {
               products = sortByName ? ProductUseCase.getProductByFlagFavoriteSorted(
                     getDatabaseHelper().getProductDao(), "0") : ProductUseCase.getProductByFlagFavorite(
                     getDatabaseHelper().getProductDao(), "0");
            } else {
               products = sortByName ? ProductUseCase.getByCategoryServerIdSorted(getDatabaseHelper().getProductDao(),
                     category.getCatagoryServerId()) : ProductUseCase.getByCategoryServerId(
                     getDatabaseHelper().getProductDao(), category.getCatagoryServerId());
            }

            // Child categories are added to the combined list before the products, so they appear
            // first.
            List<CategoryModel> categories = WorkWithDb.getInstance().getCategoryByParentId(
                  category.getCatagoryServerId());
            dataList.addAll(categories);
         } else {
            products = sortByName ? ProductUseCase.getByCategoryIdSorted(getDatabaseHelper().getProductDao(),
                  categoryId) : ProductUseCase.getByCategoryId(getDatabaseHelper().getProductDao(), categoryId);
         }
         dataList.addAll(products);
         createProductAdapter.setProducts(dataList);
      } catch (SQLException e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onItemAddExtraClickListener(final ProductModel product) {
      mListener.onExtraClickListener(product);
   }

   private void setEvents() {
      // Dragging sends 1. Settling sends 2 if the latest dy was zero or negative, otherwise 3. In
      // the second case the offset is reset, so a later settle without movement reports 2.
      rvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (rvProducts.SCROLL_STATE_DRAGGING == newState) {
               data = 1;
               mListener.onListScroll(data);
            }
            if (newState == rvProducts.SCROLL_STATE_IDLE) {
               if (scrollOffsetY <= 0) {
                  data = 2;
                  mListener.onListScroll(data);
               } else {
                  scrollOffsetY = 0;
                  data = 3;
                  mListener.onListScroll(data);
               }
            }
         }

         @Override
         public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Keeps only the latest delta, not a running total.
            scrollOffsetY = dy;
         }
      });
   }

   private void setupUI() {
      // Sets up only the main list. The search list gets its layout manager in loadProductSearch.
      linearLayoutManager = new LinearLayoutManager(getActivity());
      rvProducts.setLayoutManager(linearLayoutManager);
   }

   /**
    * The product is deleted on the server, then locally. Only a response body with a "success"
    * status counts as done. The local delete also removes the product's extras,
    * which are found by product server id.
    */
   private void deleteProduct(final ProductModel product) {
      // The request identifies the product by server id and sends the device and shop ids with it.
      Map<String, String> map = new HashMap<>();
      map.put("token", GetDataToCommunicate.returnToken(getActivity()));
      map.put("food_id", product.getProductServerId());
      map.put("device_id", GetDataToCommunicate.returnDeviceId(getActivity()));
      map.put("shop_id", GetDataToCommunicate.returnShopId(getActivity()));
      UpdateData updateData = new UpdateData();
      updateData.runDeleteProduct(map);
      updateData.getCallback().enqueue(new Callback<ResultUpdateData>() {
         @Override
         public void onResponse(Call<ResultUpdateData> call, Response<ResultUpdateData> response) {
            ResultUpdateData object = response.body();
            if (object != null && "success".equals(object.getStatus())) {
               // Deletes the product row first, then the extras found under its server id. A body
               // with any status other than "success" leaves both untouched and shows nothing.
               WorkWithDb.getInstance().delete(product);
               WorkWithDb.getInstance().deleteAllProduct(WorkWithDb.getInstance().getProductExtra(product.getProductServerId()));
               refreshAdapter();
               CustomToast.customToast(getResources().getString(R.string.message_success_delete), getActivity());
            }

         }

         @Override
         public void onFailure(Call<ResultUpdateData> call, Throwable t) {
            // Shows an attention dialog on a network failure. The local product is kept.
            String title = getResources().getString(R.string.dialog_delete);
            String content = getActivity().getString(R.string.attention_dialog_title_netword_name);
            AttentionDialog.show(getFragmentManager(), title, content);
         }
      });
   }

   /**
    * Shows the extra's name as the title and its server id and regular price as the content. For
    * example, id 7 and price 1.5 give "Selected: 7--1.5". It needs a fragmentManager set by an
    * earlier onViewCreated.
    */
   public static void showExtraInfo(final ExtraModel extra) {
      String title = extra.getName();
      String content = "Selected: " + extra.getExtraServerId() + "--" + extra.getRegularPrice();
      AttentionDialog.show(fragmentManager, title, content);
   }

   private void loadProductSearch() {
      try {
         // Each call loads a fresh full list and a new adapter, so the search reflects the current
         // database when focus is gained.
         searchProducts = ProductUseCase.getAllSortByName(getDatabaseHelper().getProductDao());
         searchCreateProductAdapter = new SearchCreateProductAdapter(getActivity(), searchProducts,
               getDatabaseHelper().getExtraDao(), getFragmentManager());
         searchCreateProductAdapter.setOnItemClickListener(this);

         linearLayoutManagerSearch = new LinearLayoutManager(getActivity());
         rvSearchProducts.setLayoutManager(linearLayoutManagerSearch);
         rvSearchProducts.setAdapter(searchCreateProductAdapter);
      } catch (SQLException e) {
         e.printStackTrace();
      }
   }

   public void initialize() {
      // getArguments must be non-null, so the fragment must come from newInstance. A missing
      // category id reads as 0.
      categoryId = getArguments().getLong(ARGUMENT_KEY_CATEGORY_ID);
      categoryParentId = categoryId;
      categoryServerId = getArguments().getString(ARGUMENT_KEY_CATEGORY_SERVER_ID);
      try {
         List<Object> dataList = new ArrayList<>();
         dataList.addAll(products);
         // The adapter is built from the still-empty product list, and later refreshes fill it
         // through setProducts.
         createProductAdapter = new CreateProductAdapter(getActivity(), dataList, getDatabaseHelper().getExtraDao(),
               getFragmentManager());
         createProductAdapter.setOnItemClickListener(this);
         rvProducts.setAdapter(createProductAdapter);

      } catch (SQLException e) {
         e.printStackTrace();
      }
   }

   /**
    * The host receives category navigation, extra requests, search-mode changes and scroll codes
    * 1, 2 or 3.
    */
   public interface CreateProductNewFragmentListener {
      void onCateClick(long categoryId, String serverId);
      void onExtraClickListener(ProductModel product);
      void onShowSearchResultOrNot(boolean visible);
      void onListScroll(int data);
   }

   @Override
   public void onAddExtraButtonClicked(final ProductModel product, String extraName, float regularPrice) {

      boolean isNetworkAvailable;
      isNetworkAvailable = CheckingInternet.checkingInternet(getActivity());

      final ExtraModel extra = new ExtraModel();

      final String timeModified = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
      extra.setName(extraName);
      extra.setRegularPrice(regularPrice);
      extra.setSalePrice(regularPrice);
      extra.setProduct(product);
      extra.setTimeModified(timeModified);
      try {
         if (!isNetworkAvailable) {
            ExtraUseCase.create(getDatabaseHelper().getExtraDao(), extra);
            refreshAdapter();
            Snackbar.make((getActivity().getWindow().getDecorView().getRootView()),
                  getResources().getString(R.string.message_error_connection_1), Snackbar.LENGTH_LONG).setAction(
                  getActivity().getResources().getString(R.string.error), null).show();
         } else {
            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken(getActivity()));
            map.put("food_extra[name]", extraName);
            // The float is sent as text, so 2.5f becomes "2.5".
            map.put("food_extra[price]", regularPrice + "");
            map.put("food_extra[food_id]", product.getProductServerId());
            map.put("food_extra[last_update]", GetDataToCommunicate.returnNow());
            SendToServer server = new SendToServer();
            // Mode 2 prepares the extra request that getCallbackExtra returns.
            server.run(map, 2);
            server.getCallbackExtra().enqueue(new Callback<ResultExtra>() {
               @Override
               public void onResponse(Call<ResultExtra> call, Response<ResultExtra> response) {
                  ResultExtra object = response.body();
                  if (object != null) {
                     if (object.getStatus().equals("success")) {
                        try {
                           extra.setExtraServerId(object.getData().getId());
                           ExtraUseCase.create(getDatabaseHelper().getExtraDao(), extra);
                           refreshAdapter();
                           AppLog.debug(TAG, String.format("New extra was created with name = %s", extra.getName()));
                        } catch (SQLException e) {
                           e.printStackTrace();
                        }
                     }
                  }
               }

               @Override
               public void onFailure(Call<ResultExtra> call, Throwable t) {
                  if (isAdded()) {
                     // A network failure stores nothing and shows a toast only if the fragment is
                     // still attached.
                     CustomToast.customToast(getResources().getString(R.string.message_error_connection_1), getActivity());
                  }
               }
            });
         }

      } catch (SQLException e) {
         e.printStackTrace();
      }
   }

}
