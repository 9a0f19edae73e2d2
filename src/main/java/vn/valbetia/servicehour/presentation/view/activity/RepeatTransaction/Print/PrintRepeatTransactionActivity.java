/*
 * Prints a list of repeat transactions one receipt at a time. The print menu item starts the run:
 * printNext shows the next transaction in a PrintRepeatTransactionFragment, and the fragment's
 * onUIActive callback calls print while isPrinting is set. Both printBillSuccess and printFailed
 * call printNext again, so a failed receipt does not stop the run. Each transaction is printed as
 * many times as the copy count read from preferences, and after the last one the activity shows a
 * toast and finishes.
 */
package vn.valbetia.servicehour.presentation.view.activity.RepeatTransaction.Print;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.PrintShiftTransfer.PrintShiftTransferActivity;
import vn.valbetia.servicehour.task.CustomToast;

public class PrintRepeatTransactionActivity extends PrintShiftTransferActivity implements PrintRepeatTransactionFragment.OnPrintRepeatTransactionListener {
    PrintRepeatTransactionFragment fragment;
    PrintRepeatListModel printRepeatListModel;

    /**
     * positionPrint is the index of the next transaction to show, and decrementPrintRepeat is the
     * number of the copy being shown, starting at 1.
     */
    private int positionPrint = 0,
            decrementPrintRepeat = 1;

    private boolean isPrinting = false;

    private int numberOfPrintBillPaymentBefore = 1;


    public static Intent getCallingIntent(Context context, PrintRepeatListModel printRepeatListModel) {
        Intent intent = new Intent(context, PrintRepeatTransactionActivity.class);
        Gson gson = new Gson();
        String json = gson.toJson(printRepeatListModel);
        intent.putExtra("object", json);
        return intent;
    }

    private void printNext() {
        if (positionPrint < printRepeatListModel.getListRepeatTransaction().size()) {
            fragment = PrintRepeatTransactionFragment.newInstance(new Gson().toJson(printRepeatListModel.getListRepeatTransaction().get(positionPrint)), "");
            replaceFragment(R.id.fragment, fragment);
            // Example with two copies and two transactions: index 0 is shown as copy 1 and then
            // copy 2, index 1 follows the same way, and the fifth call finds the index at 2 and
            // ends. A copy count of 1 or less prints each transaction once.
            if (decrementPrintRepeat < numberOfPrintBillPaymentBefore) {
                decrementPrintRepeat++;
            } else {
                decrementPrintRepeat = 1;
                positionPrint++;
            }

        } else {
            isPrinting = false;
            CustomToast.customToast(getResources().getString(R.string.complete_to_print), this);
            finish();
        }
    }

    @Override
    protected int getHeightFragment() {
        // Measures the scroll view's content rather than its visible area, so the full receipt
        // height is used even when it runs past the screen.
        return fragment.sclPrintRepeatTransaction.getChildAt(0).getHeight();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_print_shift_transfer, menu);
        // Reuses the shift transfer menu with its more item hidden.
        menu.findItem(R.id.more).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.print_order) {
            isPrinting = true;
            // Resets both counters so that each press prints the whole list from the start.
            positionPrint = 0;
            decrementPrintRepeat = 1;
            printNext();
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the shown fragment so setupFragmentContentPrint can restore it after the activity
        // is recreated.
        getSupportFragmentManager().putFragment(outState, "fragmentSaved", fragment);
    }

    @Override
    public void onUIActive() {
        if (isPrinting) {
            print(6);
        }
    }

    @Override
    protected void printBillSuccess() {
        printNext();
    }

    @Override
    protected void printFailed() {
        printNext();
    }

    @Override
    protected Bitmap screenCapture() {
        // Draws the content into a bitmap of its full measured size, so the capture is not cut off
        // at the screen edge.
        Bitmap bitmap = Bitmap.createBitmap(fragment.sclPrintRepeatTransaction.getChildAt(0).getWidth(), fragment.sclPrintRepeatTransaction.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        fragment.sclPrintRepeatTransaction.getChildAt(0).draw(canvas);
        return bitmap;
    }

    @Override
    protected void setContentViewLayout() {
        setContentView(R.layout.activity_print_repeat_transaction);
        ButterKnife.bind(this);
        // The copy count that printNext applies to each transaction.
        numberOfPrintBillPaymentBefore = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_BILL_PAYMENT_BEFORE");
    }

    @Override
    protected void setupFragmentContentPrint(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            printRepeatListModel = new Gson().fromJson(objectJson, PrintRepeatListModel.class);
            // Shows the first transaction as a preview; get(0) needs the list to hold at least one
            // transaction.
            fragment = PrintRepeatTransactionFragment.newInstance(new Gson().toJson(printRepeatListModel.getListRepeatTransaction().get(0)), "");
            replaceFragment(R.id.fragment, fragment);
        } else {
            fragment = (PrintRepeatTransactionFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragmentSaved");
        }
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setTitle(R.string.title_activity_print_repeat_transaction);
    }
}
