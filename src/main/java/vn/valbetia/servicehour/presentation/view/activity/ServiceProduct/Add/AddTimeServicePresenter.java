/*
 * Drives the add and edit screen for a time service. addService and updateService each check
 * connectivity, then show loading on the view. Each then runs a repository CRUDProduct call on a
 * new background thread and posts the result back through the UI handler. The view set by
 * attachView is shared by both threads, and attachView must come before either write method, since
 * they call the view directly. detachView clears the view and interrupts the workers, and every
 * posted callback checks for a null view, so a late result is dropped. getService reads one
 * product synchronously from the local database.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.Add;

import android.content.Context;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.repository.product.DataSourceProduct;
import vn.valbetia.servicehour.data.repository.product.RepositoryProduct;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.task.CheckingInternet;

public class AddTimeServicePresenter implements AddTimeServiceContact.Presenter {

    Context mContext;
    AddTimeServiceContact.View mView;
    RepositoryProduct mRepository;
    /**
     * Held so detachView can interrupt the workers; starting a new add or update replaces the
     * reference, so only the latest thread of each kind can be interrupted.
     */
    private Thread mThreadAddService,mThreadUpdateService;
    public AddTimeServicePresenter(Context mContext) {
        this.mContext = mContext;
        mRepository = RepositoryProduct.getInstance();
    }

    /**
     * thêm dịch vụ mới
     * @param productService dich vụ được thêm
     */
    @Override
    public void addService(ProductModel productService) {
        // Without a connection no thread starts; the view gets a null product and the no-network
        // message, and onLoading is not shown.
        if (!CheckingInternet.checkingInternet(mContext)) {
            mView.onLoaded(null,mContext.getResources().getString(R.string.dialog_no_connect_network));
            return;
        }
        mView.onLoading();
        mThreadAddService = new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation code 3 is passed here, while updateService passes 2; both listener
                // branches post to the UI handler before touching the view, since the callback may
                // arrive on the worker thread.
                mRepository.CRUDProduct(3, productService, new DataSourceProduct.OnProductListener.OnCRUDProduct() {
                    @Override
                    public void onFailed(String errorMessage) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) mView.onLoaded(productService,errorMessage);
                            }
                        });
                    }

                    @Override
                    public void updateSuccess() {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike updateService, a successful add reports only onDone, with
                                // no success message.
                                if (mView != null) mView.onDone();
                            }
                        });
                    }
                });
            }
        });
        mThreadAddService.start();
    }

    @Override
    public void attachView(AddTimeServiceContact.View view) {
        mView = view;
    }

    @Override
    public void detachView(){
        mView = null;
        // Interrupting only flags the worker; a callback it still posts runs later, which is why
        // each posted Runnable checks mView for null.
        if (mThreadAddService != null) mThreadAddService.interrupt();
        if (mThreadUpdateService != null) mThreadUpdateService.interrupt();
    }

    @Override
    public void start() {

    }
    /**
     * lấy dữ liệu dịch vụ theo id dịch vụ
     */
    @Override
    public ProductModel getService(long productServiceId) {
        // Reads from the local database on the calling thread, with no connectivity check and no
        // background thread, unlike the write paths.
        return WorkWithDb.getInstance().getProduct(productServiceId);
    }

    @Override
    public void updateService(ProductModel productService) {
        if (!CheckingInternet.checkingInternet(mContext)) {
            mView.onLoaded(null,mContext.getResources().getString(R.string.dialog_no_connect_network));
            return;
        }
        mView.onLoading();
        mThreadUpdateService = new Thread(new Runnable() {
            @Override
            public void run() {
                mRepository.CRUDProduct(2, productService, new DataSourceProduct.OnProductListener.OnCRUDProduct() {
                    @Override
                    public void onFailed(String errorMessage) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) mView.onLoaded(productService,errorMessage);
                            }
                        });
                    }

                    @Override
                    public void updateSuccess() {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (mView == null) return;
                                // On success the view first gets the product with a success
                                // message, then onDone; the early return skips both if the view
                                // was detached meanwhile.
                                mView.onLoaded(productService,mContext.getResources().getString(R.string.message_success_update_info_shop));
                                mView.onDone();
                            }
                        });
                    }
                });
            }
        });
        mThreadUpdateService.start();

    }
}
