/*
 * Opens customer dialogs over a FragmentManager and turns their results into OnSelectCustomerEvent
 * calls carrying a customer id, name and phone. There are three entry points. The options dialog
 * reports its remove action as three empty strings. The older search dialog also supports quick
 * add, looking the new customer up in the local database by server id. The newer search dialog
 * reports only selections. The dismissWhenScan flag set at construction reaches only the older
 * search dialog.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog;

import androidx.fragment.app.FragmentManager;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.OptionCustomerDialog;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerDialog;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerNewDialog;

public class CustomerUtils {

    /**
     * Stays false when the no-argument constructor is used.
     */
    private boolean dismissWhenScan = false;

    public CustomerUtils(){

    }

    public CustomerUtils(boolean value){
        this.dismissWhenScan = value;
    }

    public void showDialogDetaiCustoemr(FragmentManager fragmentManager,
                                        final CustomerModel customerModel, final OnSelectCustomerEvent event) {
        final OptionCustomerDialog optionCustomerDialog = OptionCustomerDialog.newInstance();
        optionCustomerDialog.setOnOptionCustomerListener(new OptionCustomerDialog.OnOptionCustomerListener() {
            @Override
            public void onRemoveCustomer() {
                // Removing the customer is reported through onSelectSuccess with empty id, name
                // and phone, not through onSelectFailure.
                event.onSelectSuccess("","","");
            }
        });
        optionCustomerDialog.show(fragmentManager, customerModel);
    }

    public void showDialogSearchCustomer(FragmentManager fragmentManager, final OnSelectCustomerEvent customerEvent){
        SearchCustomerDialog dialog = new SearchCustomerDialog(1);
        dialog.setDismissWhenScan(this.dismissWhenScan);
        dialog.setOnQuickAddListener(new SearchCustomerDialog.OnQuickAddListener() {
            @Override
            public void onQuickAddSuccess(String customerId) {
                // Quick add yields a server id, and the customer is read back from the local
                // database by that id. If no row is found, neither callback fires.
                CustomerModel model = WorkWithDb.getInstance().getCustomerBySvId(customerId);
                if(model!=null){
                    customerEvent.onSelectSuccess(model.getCustomerId(), model.getName(),model.getNumberPhone());
                }
            }

            @Override
            public void onQuickAddFailure() {
                customerEvent.onSelectFailure();
            }
        });
        dialog.setOnSearchCustomerListener(new SearchCustomerDialog.OnSearchCustomerListener() {
            @Override
            public void onSelectedCustomer(CustomerModel customerModel) {
                // A null selection is ignored, and no callback is made.
                if (customerModel != null) {
                    customerEvent.onSelectSuccess(customerModel.getCustomerId(), customerModel.getName(), customerModel.getNumberPhone());
                }
            }
        });
        dialog.show(fragmentManager);
    }

    public void showDilaogSeachCustomerNew(FragmentManager fragmentManager, final OnSelectCustomerEvent customerEvent) {
        // Any exception while creating or showing the dialog is printed and swallowed, so the
        // caller gets no callback in that case.
        try {
            SearchCustomerNewDialog dialog = SearchCustomerNewDialog.newInstance();
            dialog.setListener(new SearchCustomerNewDialog.OnSearchCustomerNewListener() {
                @Override
                public void onSelectedCustomer(CustomerModel customerModel) {
                    // This dialog has no failure path, so onSelectFailure is never called from it.
                    if (customerEvent != null) {
                        customerEvent.onSelectSuccess(customerModel.getCustomerId(), customerModel.getName(), customerModel.getNumberPhone());
                    }
                }
            });
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Within this class, onSelectFailure is called only from the quick-add failure path.
     */
    public interface OnSelectCustomerEvent{
        void onSelectSuccess(String customerId, String customerName, String custmerNumberPhone);
        void onSelectFailure();
    }
}
