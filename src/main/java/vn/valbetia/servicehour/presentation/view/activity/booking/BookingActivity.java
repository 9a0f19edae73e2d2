/*
 * Booking screen. It inflates its layout, binds the toolbar with ButterKnife, sets the toolbar
 * title to the booking string, and places a new BookingFragment in the fragment container.
 * getCallingIntent builds the explicit intent callers use to open it.
 */
package vn.valbetia.servicehour.presentation.view.activity.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;

public class BookingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public BookingActivity() {
    }

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, BookingActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        // Binding must come before setupToolbar, because the toolbar field stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);
        setupToolbar(toolbar, R.string.booking);
        replaceFragment(R.id.fragment, BookingFragment.newInstance());
    }
}
