/*
 * Runs the order create and edit screen in tutorial mode. It reuses the parent activity's
 * presenter, fragments and fields, and adds guided showcase sequences depending on which tutorial
 * step is current. TutorialOrder and TutorialPayment hold the current step as shared static state.
 * onStart reads that state to decide whether to walk the user through the menu, cart and action
 * buttons, or only point at the payment button. Save clicks set TutorialOrder.saveSuccess before
 * handing off to the presenter. goToPayment loads the order in the background before launching the
 * payment guide with order, customer, staff and rotation extras.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialOrder;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialPayment;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Payment.PaymentNewActivityGuide;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderContact;
import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.OrderDetailFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordered.OrderedDetailFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordering.OrderingDetailFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Implements the showcase-interrupt callback from TutorialInterface; its tutorialNext is an empty
 * override.
 */
public class TutorialCreateAndEditOrder extends CreateAndEditOrderActivity implements TutorialInterface.interuptShowCaseView {

    /**
     * Opens an existing order without the new-order flag by delegating to the four-argument
     * overload with orderNew false.
     */
    public static Intent getCallingIntent(Context mContext, OrderModel orderModel) {
        return getCallingIntent(mContext, orderModel.getId(), orderModel.getLocalId(), false);
    }

    public static Intent getCallingIntent(Context mContext, OrderModel orderModel, boolean orderNew) {
        return getCallingIntent(mContext, orderModel.getId(), orderModel.getLocalId(), orderNew);
    }

    /**
     * The extra keys are plain string literals, so they must match the keys the receiving code
     * reads exactly; an extra that is not found comes back as the getter's default.
     */
    public static Intent getCallingIntent(Context mContext, long orderId, String orderLocalId, boolean orderNew) {
        Intent intent = new Intent(mContext, TutorialCreateAndEditOrder.class);
        intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderLocalId);
        intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_ID", orderId);
        intent.putExtra("EXTRA_ORDER_NEW", orderNew);
        return intent;
    }

    @Override
    public void goToPayment() {

        // The order is fetched asynchronously, so everything below runs in the listener after
        // goToPayment has returned. A null result does nothing at all.
        mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
            @Override
            public void onGetSuccess(OrderModel orderModel) {
                if (orderModel != null) {
                    // A status of 4 only shows the paid snackbar and opens nothing.
                    if (orderModel.getStatus() == 4) {
                        Snackbar.make(getWindow().getDecorView().getRootView(), getResources().getString(R.string.message_order_paid), Snackbar.LENGTH_LONG).show();
                    } else {
                        // Set before the order-id check, so refreshDataRunOnStart becomes true
                        // even when the no-order snackbar is shown and payment never opens.
                        refreshDataRunOnStart = true;
                        if (TutorialCreateAndEditOrder.this != null) {
                            // An id of 0 is stopped here with a snackbar, so only a nonzero id is
                            // ever passed on as the orderID extra.
                            if (mOrderId == 0) {
                                Snackbar.make(getWindow().getDecorView().getRootView(), getResources().getString(R.string.message_no_identified_order), Snackbar.LENGTH_LONG)
                                        .setAction("", null).show();
                            } else {
                                Intent iPayment = PaymentNewActivityGuide.getCallingIntent(getApplicationContext());
                                iPayment.putExtra("orderID", mOrderId);
                                iPayment.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", mLocalOrderId);
                                // isLandscape is converted to a rotation code by
                                // GetDataToCommunicate instead of being sent as a boolean.
                                iPayment.putExtra("vn.valbetia.servicehour.view.rotation.code", GetDataToCommunicate.returnRotationCode(isLandscape));
                                iPayment.putExtra("vn.valbetia.servicehour.customer.id", orderModel.getCustomer_id());
                                iPayment.putExtra("vn.valbetia.servicehour.customer.name", orderModel.getCustomer_name());
                                iPayment.putExtra("vn.valbetia.servicehour.switch.print.TYPE_PAYMENT", "REGULAR");
                                iPayment.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_ID", mStaffId);
                                iPayment.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_NAME", mStaffName);
                                startActivity(iPayment);
                            }
                        }
                    }

                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Handles clicks on the close icon, the cart button and the three bottom actions; any
        // other id reaches default and does nothing.
        switch (view.getId()) {
            case R.id.iv_close:
                onBack();
                break;
            // The cart button toggles the portrait detail panel. While fragment_menu still holds
            // SelectMenuFragment, the detail fragment is added. Otherwise every detail-type
            // fragment is removed and the cart icon is restored.
            case R.id.fb_order:
                Fragment mFragment = getFragmentById(R.id.fragment_menu);
                if (mFragment instanceof SelectMenuFragment) {
                    addDetailPortialFragment();
                } else {
                    FragmentManager fm = getSupportFragmentManager();
                    List<Fragment> fragments = fm.getFragments();
                    // Walks the list backwards, so if removeFragment shrinks the list, the indexes
                    // still to be visited stay valid.
                    for (int i = fragments.size() - 1; i >= 0; i--) {
                        Fragment f = fragments.get(i);
                        // A fragment matching any of the detail fragment types, the tutorial one
                        // included, is removed.
                        if (f instanceof OrderingDetailFragment || f instanceof OrderedDetailFragment || f instanceof TutorialOrderDetail || f instanceof OrderDetailFragment) {
                            removeFragment(f);
                        }
                    }
                    changeFabButtonForPortialLayout(R.drawable.ic_cart_white_2);
                }
                break;
            case R.id.tv_save_action:
                // Set when the button is pressed, before the presenter's save runs.
                // TutorialCreateTableAdapter reads this flag to finish the SHOW_TABLE step.
                TutorialOrder.saveSuccess = true;
                mPresenter.saveOrder(mOrderId, mLocalOrderId, orderItemsOrdering, false);
                break;
            case R.id.tv_save_print_action:
                TutorialOrder.saveSuccess = true;
                // When a return date is required on save, only the dialog opens here, with true,
                // and saveOrderAndPrint is not called from this branch.
                if (isShowReturnDateOnSave) {
                    showReturnDateDialog(true);
                } else {
                    mPresenter.saveOrderAndPrint(mOrderId, mLocalOrderId, orderItemsOrdering, false);
                }
                break;
            case R.id.tv_payment_action:
                paymentAction();
                break;
            default:
                break;
        }
    }

    @Override
    public void tutorialNext() {

    }

    /**
     * Always loads the menu into fragment_menu. The order-detail pane and the feature toolbar are
     * added only in landscape.
     */
    @Override
    public void setupFragments() {
        replaceFragment(R.id.fragment_menu,
                SelectMenuFragment.newInstance(getColumnProductByLandscape(), mapSelectProductCount)
                , "TAG_SELECT_MENU_FRAGMENT");
        if (isLandscape) {
            replaceFragment(R.id.fragment_order_detail, OrderDetailFragment.newInstance(1), "TAG_DETAIL_ORDER_FRAGMENT");
            onLoadFeatureToolbar();
        }
        TutorialPayment.STEP_TUTORIAL step = TutorialPayment.getCurrentStep();
        // In portrait, the detail panel is added at setup only during the payment tutorial's
        // PAYMENT step.
        if(step == TutorialPayment.STEP_TUTORIAL.PAYMENT && !isLandscape){
            addDetailPortialFragment();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The order tutorial's POPULAR_ITEM step is checked first; the payment tutorial's PAYMENT
        // step is checked only when it does not apply.
        TutorialOrder.STEP_TUTORIAL step = TutorialOrder.getCurrentStep();
        if (step == TutorialOrder.STEP_TUTORIAL.POPULAR_ITEM) {
            RecyclerView rcvCategory = (RecyclerView) findViewById(R.id.list_categories);
            RecyclerView rcvProduct = (RecyclerView) findViewById(R.id.list_products);
            // Posted to the product list, so the showcase starts after the views are laid out and
            // its targets have sizes.
            rcvProduct.post(new Runnable() {
                @Override
                public void run() {
                    // The slots in the view array are positional. In portrait, slots 2 and 3 both
                    // hold fb_order; in landscape, both are null. The toolbar slot takes
                    // rv_custome_toolbar_order in landscape and iv_more_feature in portrait.
                    TutorialOrder.presentShowcaseSequence(TutorialCreateAndEditOrder.this, new View[]{
                            rcvCategory,
                            rcvProduct,
                            isLandscape ? null : findViewById(R.id.fb_order),
                            !isLandscape ? findViewById(R.id.fb_order) : null,
                            findViewById(R.id.imv_order_info),
                            findViewById(isLandscape ? R.id.rv_custome_toolbar_order : R.id.iv_more_feature),
                            findViewById(R.id.tv_save_action),
                            findViewById(R.id.tv_save_print_action),
                            findViewById(R.id.tv_payment_action)
                    }, TutorialCreateAndEditOrder.this, 1);
                }
            });
        } else if (TutorialPayment.getCurrentStep() == TutorialPayment.STEP_TUTORIAL.PAYMENT) {
            // The Handler is created on the thread running onStart, so the check of
            // orderItemsOrdered runs there 500 ms later rather than at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If there are ordered items, the showcase points only at the payment button.
                    // An empty list instead shows a dialog with the tutorial_choose_wrong_table
                    // message, whose only button just cancels it.
                    if (orderItemsOrdered.size() > 0) {
                        TutorialPayment.presentShowcaseSequence(TutorialCreateAndEditOrder.this, new View[]{
                                findViewById(R.id.tv_payment_action)});
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TutorialCreateAndEditOrder.this);
                        builder.setTitle(getResources().getString(R.string.tutorial));
                        builder.setMessage(getResources().getString(R.string.tutorial_choose_wrong_table));
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            }, 500);
        }
    }
}
