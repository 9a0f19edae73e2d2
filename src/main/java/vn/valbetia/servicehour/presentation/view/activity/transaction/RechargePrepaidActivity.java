/*
 * Runs the prepaid recharge screen. onCreate sets up the toolbar and places a new
 * RechargePrepaidTransactionFragment in the fragment container. onActivityResult later passes
 * customers into that fragment. A customer comes either from a code scanned through the ZXing
 * integrator or from a new customer id returned under request code 101, and each is first looked
 * up in the local database. onCreate must run before any result arrives, because it is the only
 * place the fragment field is assigned.
 */
package vn.valbetia.servicehour.presentation.view.activity.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;

public class RechargePrepaidActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Kept so that onActivityResult updates the same fragment instance that onCreate put in the
     * container.
     */
    RechargePrepaidTransactionFragment rechargePrepaidTransactionFragment;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, RechargePrepaidActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // get the result from embebedded zxing
        if (resultCode == RESULT_OK) {
            // The integrator returns null for request codes other than its own scan request. A
            // non-null result therefore means a scan, and any other request falls to the branch
            // below.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                String scannedCode = result.getContents();
                //look up the customer by the scanned code
                CustomerModel customerModel = WorkWithDb.getInstance().getCustomerByCode(scannedCode);
                // An unknown code leaves the fragment's customer unchanged, and nothing is shown
                // to the user.
                if (customerModel != null) {
                    rechargePrepaidTransactionFragment.updateCustomer(customerModel);
                }

            }else if (requestCode == 101) {
                // Request 101 carries the server id of a newly added customer under
                // new_customer_id. It is looked up by server id rather than by code before
                // reaching the fragment.
                if (data.getExtras().containsKey("new_customer_id")) {
                    String newCustomerAdded = data.getExtras().getString("new_customer_id");
                    CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(newCustomerAdded);
                    if (customerModel != null) {
                        rechargePrepaidTransactionFragment.updateCustomer(customerModel);

                    }

                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_prepaid);
        ButterKnife.bind(this);
        setupToolbar(toolbar, R.string.recharge_prepaid);
        rechargePrepaidTransactionFragment = RechargePrepaidTransactionFragment.newInstance();
        replaceFragment(R.id.fragment, rechargePrepaidTransactionFragment);

    }
}
