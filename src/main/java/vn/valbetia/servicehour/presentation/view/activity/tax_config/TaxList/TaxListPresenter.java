/*
 * Loads, refreshes and deletes the shop's taxes for TaxListContact.View. The list lives as JSON in
 * shared preferences under the TAX_SHOP key. getTaxLocal decodes it and pushes it to the view. The
 * server fetch and the delete both end by calling getTaxLocal whether they succeed or fail, so the
 * view always redraws from storage.
 */
package vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxList;

import android.content.Context;

import com.google.gson.Gson;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.data.repository.tax.DataSourceTax;
import vn.valbetia.servicehour.data.repository.tax.RepositoryTax;

public class TaxListPresenter implements TaxListContact.Presenter {
    private Context mContext;
    private TaxListContact.View mView;
    private RepositoryTax mRepository;
    /**
     * Overwritten by every read and holds the last decoded list.
     */
    private ListTaxModel listTaxModel= new ListTaxModel();

    public TaxListPresenter(Context mContext, TaxListContact.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mView.setPresenter(this);

        mRepository = RepositoryTax.getInstance();
    }

    @Override
    public void deleteTax(TaxModel taxModel) {
        mView.onLoading();

        listTaxModel = new Gson().fromJson(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.TAX_SHOP"), ListTaxModel.class);

        if (listTaxModel == null) listTaxModel = new ListTaxModel();

        // Removes only the first entry whose id matches ignoring case. The break is required
        // because removing inside a for-each would throw ConcurrentModificationException on the
        // next step.
        for (TaxModel model : listTaxModel.getTaxModelList()) {
            if (model.getId().equalsIgnoreCase(taxModel.getId())) {
                listTaxModel.getTaxModelList().remove(model);
                break;
            }
        }

        // Sends the whole remaining list, the same form EditTaxActivity sends on save.
        mRepository.update((new Gson().toJson(listTaxModel)), new DataSourceTax.OnTaxListener() {
            @Override
            public void onProcessSuccess() {
                // getTaxLocal turns the loading state on and off again around its own read.
                mView.onLoaded();
                getTaxLocal();
            }

            @Override
            public void onFailed(String code) {
                mView.onLoaded();
                mView.onFailed(code);
                getTaxLocal();
            }
        });

    }

    @Override
    public void getTaxLocal() {
        mView.onLoading();

        listTaxModel = new Gson().fromJson(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.TAX_SHOP"), ListTaxModel.class);

        if (listTaxModel == null) listTaxModel = new ListTaxModel();

        mView.onGetTax(listTaxModel);
        mView.onLoaded();
    }

    @Override
    public void getTaxServer() {
        // No onLoaded call here; getTaxLocal, run from both callbacks, ends the loading state.
        mView.onLoading();

        mRepository.getTaxByShop(new DataSourceTax.OnTaxListener() {
            @Override
            public void onProcessSuccess() {
                getTaxLocal();
            }

            @Override
            public void onFailed(String code) {
                mView.onFailed(code);
                getTaxLocal();
            }
        });
    }

    @Override
    public void start() {
        getTaxLocal();
    }
}
