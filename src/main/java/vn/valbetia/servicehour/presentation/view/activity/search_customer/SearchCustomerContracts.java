/*
 * Declares the two sides of the customer search screen. Presenter takes the scan, search, create
 * and quick-add requests and a search-mode check. SearchCustomerView switches between result,
 * not-found and progress states, shows toasts, errors and dialogs, clears the search box, and
 * receives a customer after creation.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_customer;

import vn.valbetia.servicehour.data.local.model.CustomerModel;

public interface SearchCustomerContracts {

    interface Presenter {
        void scanCustomer();

        void searchCustomer(String txtSearch);

        void createCustomer(String name);

        void quickAddCustomer(String name);

        void checkSearchMode();
    }

    interface SearchCustomerView {

        void showViewNotifyNotFound();

        void showViewResult();

        void showToastSuccess(String message);

        void showToastError(String message);

        void setError(String errorMessage);

        void hideKeyboard();

        void startProgress();

        void stopProgress();

        void clearSeachTextBox();

        void cancelDialog();

        void hideAllViewContent();

        void returnCustomerSelectAfterCreate(CustomerModel customer);

        void showAlertDialog(String title, String message);

        void setNormalSeachBox();
    }
}
