/*
 * Backs the service-product list screen. It reads categories and products from the local database
 * and groups them into one list of category headers and product rows. It also tags each product
 * with its price-group name from an id-to-name map. Refresh, delete and favorite toggles check
 * connectivity, show loading, run a repository call on a new thread and post the result through
 * the UI handler, where a null view drops it. After each successful network action, start()
 * reloads both lists from the database. attachView must be called first, because the other methods
 * use the view directly.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.ProductList;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.repository.price_group.DataSourcePriceGroup;
import vn.valbetia.servicehour.data.repository.price_group.RepositoryPriceGroup;
import vn.valbetia.servicehour.data.repository.product.DataSourceProduct;
import vn.valbetia.servicehour.data.repository.product.RepositoryProduct;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ServiceProductPresenter implements ServiceProductContact.Presenter {

    CategoryModel categoryModelChosen;
    Context mContext;
     ServiceProductContact.View mView;
    RepositoryProduct mRepository;
    /**
     * Maps a price-group master id to its name. It is filled in the constructor and rebuilt after
     * a successful refresh, so products read in between get names as of the last build.
     */
    HashMap<String,String> mapsPriceGroup = new HashMap<>();
    private static final Object LOCK = new Object();

    public ServiceProductPresenter(Context mContext) {
        this.mContext = mContext;
        mRepository = RepositoryProduct.getInstance();
        matchingIdPriceGroup();
    }

    /**
     * Gói mapping id nhóm giá với tên nhóm để đưa vô product tương ứng
     */
    private  void matchingIdPriceGroup(){
        // Clearing first drops groups that no longer exist; when two masters share an id, the
        // later one in the list wins.
        mapsPriceGroup.clear();
        List<PriceGroupMasterModel> masterList = WorkWithDb.getInstance().getAllPriceGroupMasterWithShopID(GetDataToCommunicate.returnShopId(mContext));
        for (PriceGroupMasterModel m:masterList){ mapsPriceGroup.put(m.getMaster_id(),m.getName());}
    }

    @Override
    public void addFavi(ProductModel productService) {
        // Favorites are set with flag 1 here and cleared with flag 0 in delFavi; both take the
        // same network update and reload path.
        updateProductFavorite(productService,1);
    }

    @Override
    public void attachView(ServiceProductContact.View view) {
        mView = view;
        // Also hands this presenter to the view, so wiring happens in one call.
        mView.setPresenter(this);
    }

    @Override
    public void delFavi(ProductModel productService) {
        updateProductFavorite(productService,0);
    }

    @Override
    public void deleteService(ProductModel productServiceModel) {
        if (!CheckingInternet.checkingInternet(mContext)) {
            mView.loaded(mContext.getResources().getString(R.string.dialog_no_connect_network));
            return;
        }
        mView.loading();
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Operation code 1 is passed to the repository; on success the view shows the
                // delete message and start() rebuilds both lists from the database.
                mRepository.CRUDProduct(1, productServiceModel, new DataSourceProduct.OnProductListener.OnCRUDProduct() {
                    @Override
                    public void onFailed(String errorMessage) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mView == null) return;
                                mView.loaded(errorMessage);
                            }
                        });
                    }

                    @Override
                    public void updateSuccess() {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
    
                            public void run() {
                                if (mView == null) return;
                                mView.loaded(mContext.getResources().getString(R.string.message_success_delete));
                                start();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getCategories() {
        mView.loading();
        List<CategoryModel> listCategories = null;
        // Reads the menu sort preference, defaulting to 1 when unset; value 1 selects
        // getAllHaveFlagMenus, and any other value selects getAllByFlagMenu.
        boolean setDefault = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_menu",1)== 1;
         if (setDefault){
            listCategories = WorkWithDb.getInstance().getAllHaveFlagMenus();
         } else {
             listCategories = WorkWithDb.getInstance().getAllByFlagMenu();
         }
        // A null result becomes an empty list, so the view always receives a list.
        if (listCategories == null){
            listCategories = new ArrayList<>();
        }
        // The work is synchronous, so loading and loaded(null) are sent back to back before the
        // categories are delivered.
        mView.loaded(null);
        mView.loadedCategories(listCategories);
    }

    public CategoryModel getCategoryModelChosen() {
        // Returns a new empty CategoryModel instead of null when nothing is chosen, so each such
        // call yields a different instance.
        return categoryModelChosen==null?new CategoryModel():categoryModelChosen;
    }

    @Override
    public void getServiceProductsByCategory() {
        // Each entry is either a CategoryModel header or a ProductModel row under it; for example,
        // a common group of two and one category of three give [common header, f1, f2, category,
        // p1, p2, p3].
        List<Object> listServiceProducts = new ArrayList<>();
        mView.loading();
        mView.loaded(null);
         // The common group comes first and is added only when this query returns at least one
         // product; its header is a new CategoryModel built from the title_common string.
         List<ProductModel> mListServiceYL = WorkWithDb.getInstance().getTimeServiceByFlagFavorite("0");
         if (mListServiceYL!=null && mListServiceYL.size()>0){
             for (ProductModel p : mListServiceYL) {
                 // A product whose price-group id is not in the map gets a null name.
                 p.setPriceGroupName(mapsPriceGroup.get(p.getGroupPriceId()));
             }
             listServiceProducts.add(new CategoryModel(mContext.getResources().getString(R.string.title_common)));
             listServiceProducts.addAll(mListServiceYL);
         }
         List<CategoryModel> listCategories = WorkWithDb.getInstance().getAllCategory();
         for (int i = 0; i < listCategories.size(); i++) {
             // The category whose server id is "1" is left out of this loop.
             if (listCategories.get(i).getCatagoryServerId().equals("1")) continue;

             long categoryServerId = GetDataToCommunicate.parseStringToLong(listCategories.get(i).getCatagoryServerId());
             List<ProductModel> mListServiceCurrent = WorkWithDb.getInstance().getTimeServiceByCategoryServerId(categoryServerId);
             // A category with no products adds neither its header nor any rows.
             if (mListServiceCurrent.size() > 0) {
                 for (ProductModel p : mListServiceCurrent) {
                     p.setPriceGroupName(mapsPriceGroup.get(p.getGroupPriceId()));
               }
                 listServiceProducts.add(listCategories.get(i));
                 listServiceProducts.addAll(mListServiceCurrent);
             }
         }
        mView.loadedServiceProducts(listServiceProducts);
    }

    @Override
    public void refreshData() {
        if (!CheckingInternet.checkingInternet(mContext)) {
            mView.loaded(mContext.getResources().getString(R.string.dialog_no_connect_network));
            return;
        }
        mView.loading();
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mRepository.getAll(new DataSourceProduct.OnProductListener.OnGetAllProduct() {
                    @Override
                    public void onFailed(String errorMessage) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mView == null) return;
                                mView.loaded(errorMessage);
                            }
                        });
                    }

                    /**
                     * update product from sever success then get price group from server
                     */
                    @Override  
                    public void onGetFromServerSuccess() {
                        // The price-group fetch starts only after products come back from the
                        // server, on whichever thread delivers that callback; either failure
                        // reports its message and ends the chain.
                        RepositoryPriceGroup.getInstance().
                                getAllPriceGroup(new DataSourcePriceGroup.OnGetAll() {
                                    @Override
                                    public void onFailed(String errorMessage) {
                                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mView == null) return;
                                                mView.loaded(errorMessage);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onGetSuccess() {
                                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                //gen lai map với dữ liệu từ dưới server
                                                matchingIdPriceGroup();
                                                if (mView == null) return;
                                                mView.loaded(mContext.getResources().getString(R.string.message_success_update_info_shop));
                                                // Clearing the chosen category makes
                                                // getCategoryModelChosen return an empty model
                                                // afterwards.
                                                categoryModelChosen = null;
                                                start();
                                            }
                                        });
                                    }
                                });
                    }
                });
            }
        });
        mThread.start();
    }

    @Override
    public void start() {
        // Categories are delivered before the product list; both read the local database
        // synchronously on the calling thread.
        getCategories();
        getServiceProductsByCategory();
    }
    /**
     * Public, so any flag can be passed; addFavi and delFavi use 1 and 0. On success the view gets
     * the update message and start() reloads the lists.
     */
    public void  updateProductFavorite(final ProductModel p, final int flag){
        if (!CheckingInternet.checkingInternet(mContext)) {
            mView.loaded(mContext.getResources().getString(R.string.dialog_no_connect_network));
            return;
        }
        mView.loading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mRepository.updateFaviProduct(p, flag, new DataSourceProduct.OnProductListener.OnUpdateFaviProduct() {
                    @Override
                    public void onFailed(String errorMessage) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mView == null) return;
                                mView.loaded(errorMessage);
                            }
                        });
                    }

                    @Override
                    public void updateSuccess() {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mView == null) return;
                                mView.loaded(mContext.getResources().getString(R.string.message_success_update_info_shop));
                                start();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    public void searchServices(String keywords) {}
}
