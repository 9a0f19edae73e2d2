/*
 * Drives the price policy screen. Each edit action checks connectivity, shows the loading state
 * and sends the record to the repository with an action code. On success it reports a message and
 * rereads the whole list from WorkWithDb, without using any data from the callback. start reads
 * only WorkWithDb, while refresh fetches the list through the repository and passes it straight to
 * the view. Failures from either path reach the view's onFailed unchanged.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy;

import android.content.Context;
import android.content.res.Resources;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.data.repository.price_policy.DataSourcePricePolicy;
import vn.valbetia.servicehour.data.repository.price_policy.RepositoryPricePolicy;
import vn.valbetia.servicehour.task.CheckingInternet;

public class PricePolicyPresenter implements PricePolicyContact.Presenter {
    private PricePolicyContact.View mView;
    private Context mContext;
    private Resources mRes;
    private RepositoryPricePolicy mRepository;

    /**
     * Registers itself on the view with setPresenter during construction, so the view must be able
     * to accept a presenter before this constructor finishes.
     */
    public PricePolicyPresenter(Context context, PricePolicyContact.View view) {
        mRes = context.getResources();
        mView = view;
        mView.setPresenter(this);
        mRepository = RepositoryPricePolicy.getInstance();
        mContext = context;
    }

    @Override
    public void start() {
        // Loads synchronously from WorkWithDb with no connectivity check, so the screen can fill
        // even when offline.
        mView.onLoading();
        mView.onLoaded(WorkWithDb.getInstance().getAllPricePolicy());
    }

    @Override
    public void update(PricePolicyModel entity) {
        // Returns early when offline, so the view gets onFailed but never onLoading for this call.
        if (!CheckingInternet.checkingInternet(mContext)) {
            mView.onFailed(mRes.getString(R.string.dialog_no_connect_network));
            return;
        }
        mView.onLoading();
        // CRUD action: 0 = delete, 1 = update, 2 = insert
        mRepository.CRUD(1, entity, new DataSourcePricePolicy.OnPricePolicyListener.OnCRUDPricePolicy() {
            @Override
            public void updateSuccess() {
                mView.onCRUDSuccess(mRes.getString(R.string.message_success_updated));
                // The list shown is whatever WorkWithDb returns at this moment, not a list handed
                // back by the repository.
                mView.onLoaded(WorkWithDb.getInstance().getAllPricePolicy());
            }

            @Override
            public void onFailed(String msg) {
                mView.onFailed(msg);
            }
        });
    }

    @Override
    public void insert(PricePolicyModel entity) {
        if (!CheckingInternet.checkingInternet(mContext)) {
            mView.onFailed(mRes.getString(R.string.dialog_no_connect_network));
            return;
        }
        mView.onLoading();
        // Same flow as update, with the insert action code and the add success message.
        mRepository.CRUD(2, entity, new DataSourcePricePolicy.OnPricePolicyListener.OnCRUDPricePolicy() {
            @Override
            public void updateSuccess() {
                mView.onCRUDSuccess(mRes.getString(R.string.message_success_add));
                mView.onLoaded(WorkWithDb.getInstance().getAllPricePolicy());
            }

            @Override
            public void onFailed(String msg) {
                mView.onFailed(msg);
            }
        });
    }

    @Override
    public void delete(PricePolicyModel entity) {
        if (!CheckingInternet.checkingInternet(mContext)) {
            mView.onFailed(mRes.getString(R.string.dialog_no_connect_network));
            return;
        }
        mView.onLoading();
        mRepository.CRUD(0, entity, new DataSourcePricePolicy.OnPricePolicyListener.OnCRUDPricePolicy() {
            @Override
            public void updateSuccess() {
                mView.onCRUDSuccess(mRes.getString(R.string.message_success_delete));
                mView.onLoaded(WorkWithDb.getInstance().getAllPricePolicy());
            }

            @Override
            public void onFailed(String msg) {
                mView.onFailed(msg);
            }
        });
    }

    @Override
    public void refresh() {
        mView.onLoading();
        // Unlike the edit actions, onLoading is shown before the connectivity check, so when
        // offline the view receives onLoading followed by onFailed.
        if (!CheckingInternet.checkingInternet(mContext)) {
            mView.onFailed(mRes.getString(R.string.dialog_no_connect_network));
            return;
        }
        mRepository.getAll(new DataSourcePricePolicy.OnPricePolicyListener.OnGetAllPricePolicy() {
            @Override
            public void onFailed(String msg) {
                mView.onFailed(msg);
            }

            @Override
            public void onGetSuccess(List<PricePolicyModel> list) {
                mView.onLoaded(list);
            }

            @Override
            public void onGetFailed(String msg) {
                mView.onFailed(msg);
            }
        });
    }
}
