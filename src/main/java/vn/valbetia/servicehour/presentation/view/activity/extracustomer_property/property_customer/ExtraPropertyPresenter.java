/*
 * Drives the extra-property screen. start reads the list directly from WorkWithDb. refresh,
 * insert, update and delete first check for an internet connection and then call
 * RepositoryExtraProperty, receiving results through listener callbacks. Without a connection,
 * each of those four reports the no-network message through onFailed and stops there. After a
 * successful change, the view gets a success message and then the list read again from WorkWithDb,
 * since the change callback carries no data.
 */
package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.property_customer;

import android.content.Context;
import android.content.res.Resources;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.extracustomer_property.ExtraCustomerPropertyModel;
import vn.valbetia.servicehour.data.repository.extracustomer_property.DataSourceExtraProperty;
import vn.valbetia.servicehour.data.repository.extracustomer_property.RepositoryExtraProperty;
import vn.valbetia.servicehour.task.CheckingInternet;

public class ExtraPropertyPresenter implements ExtraPropertyContact.Presenter {
    private ExtraPropertyContact.View mView;

    private RepositoryExtraProperty mRepository;
    private Context mContext;
    private Resources mRes;

    public ExtraPropertyPresenter(Context context, ExtraPropertyContact.View view) {
        this.mContext = context;
        mRes = this.mContext.getResources();
        this.mView = view;
        // Registers this presenter with the view during construction, so the view must already be
        // usable when it is passed in.
        this.mView.setPresenter(this);

        // The repository comes from a shared getInstance and is not created per presenter.
        mRepository = RepositoryExtraProperty.getInstance();
    }

    @Override
    public void start() {
        mView.onLoading();
        // The list is returned directly, so onLoaded follows onLoading within this same call.
        mView.onLoaded(WorkWithDb.getInstance().getAllExtraProperty());
    }

    @Override
    public void refresh() {
        // Loading starts before the connection check, so the no-network path depends on onFailed
        // to stop the indicator.
        mView.onLoading();
        if (!CheckingInternet.checkingInternet(mContext)) {
            mView.onFailed(mRes.getString(R.string.dialog_no_connect_network));
        } else {

            // The listener's onFailed and onGetFailed both forward their message to the view in
            // the same way.
            mRepository.getAll(new DataSourceExtraProperty.OnExtraPropertyListener.OnGetAll() {
                @Override
                public void onGetSuccess(List<ExtraCustomerPropertyModel> extraCustomerPropertyModels) {
                    // The repository's list goes to the view as it is and is not read back from
                    // WorkWithDb.
                    mView.onLoaded(extraCustomerPropertyModels);
                }

                @Override
                public void onFailed(String s) {
                    mView.onFailed(s);
                }

                @Override
                public void onGetFailed(String s) {
                    mView.onFailed(s);
                }
            });

        }
    }

    @Override
    public void insert(ExtraCustomerPropertyModel model) {
        // Unlike refresh, the connection check runs before onLoading, so an offline attempt never
        // starts the indicator.
        if(!CheckingInternet.checkingInternet(mContext)){
            mView.onFailed(mRes.getString(R.string.dialog_no_connect_network));
        }else {
            mView.onLoading();
            // operation code 2: add
            mRepository.CRUD(2, model, new DataSourceExtraProperty.OnExtraPropertyListener.OnCRUDExtraProperty() {
                @Override
                public void onFailed(String s) {
                    mView.onFailed(s);
                }

                @Override
                public void updateSuccess() {
                    mView.onCRUDSuccess(mRes.getString(R.string.message_success_add));
                    // The list is read from WorkWithDb after the repository reports success, so
                    // the screen shows what that store holds at that point.
                    mView.onLoaded(WorkWithDb.getInstance().getAllExtraProperty());
                }
            });
        }
    }

    @Override
    public void update(ExtraCustomerPropertyModel model) {
        if(!CheckingInternet.checkingInternet(mContext)){
            mView.onFailed(mRes.getString(R.string.dialog_no_connect_network));
        }else {
            mView.onLoading();
            // operation code 1: update
            mRepository.CRUD(1, model, new DataSourceExtraProperty.OnExtraPropertyListener.OnCRUDExtraProperty() {
                @Override
                public void onFailed(String s) {
                    mView.onFailed(s);
                }

                @Override
                public void updateSuccess() {
                    mView.onCRUDSuccess(mRes.getString(R.string.message_success_updated));
                    mView.onLoaded(WorkWithDb.getInstance().getAllExtraProperty());
                }
            });
        }
    }

    @Override
    public void delete(ExtraCustomerPropertyModel model) {
        if(!CheckingInternet.checkingInternet(mContext)){
            mView.onFailed(mRes.getString(R.string.dialog_no_connect_network));
        }else {
            mView.onLoading();
            // operation code 0: delete
            mRepository.CRUD(0, model, new DataSourceExtraProperty.OnExtraPropertyListener.OnCRUDExtraProperty() {
                @Override
                public void onFailed(String s) {
                    mView.onFailed(s);
                }

                @Override
                public void updateSuccess() {
                    mView.onCRUDSuccess(mRes.getString(R.string.message_success_delete));
                    mView.onLoaded(WorkWithDb.getInstance().getAllExtraProperty());
                }
            });
        }
    }
}
