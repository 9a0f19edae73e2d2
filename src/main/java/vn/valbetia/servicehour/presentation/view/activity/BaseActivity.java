package vn.valbetia.servicehour.presentation.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.presentation.navigation.Navigator;

/**
 * Superclass of the app's screens, like BaseFragment for fragments: the Navigator that starts
 * other screens, the ORMLite helper (taken on first use, released when the activity is destroyed),
 * whether the tablet (landscape) layout is in use, the toolbar with its back arrow, and fragment
 * replacement and removal.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Navigator navigator = new Navigator();

    /**
     * The landscape_mode flag of the resources, read in onCreate: true where the landscape
     * (tablet) layouts are used.
     */
    protected boolean isLandscape;

    private DatabaseHelper databaseHelper = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
    }

    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Makes toolbar the action bar, titled with the string titleId, with a back arrow that leaves
     * the screen.
     */
    protected void setupToolbar(Toolbar toolbar, int titleId) {
        setupToolbar(toolbar, titleId, null);
    }

    /**
     * As setupToolbar(toolbar, titleId), with subtitle under the title.
     */
    protected void setupToolbar(Toolbar toolbar, int titleId, String subtitle) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
            getSupportActionBar().setSubtitle(subtitle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The toolbar's back arrow goes back; other items are left to the subclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows fragment in the container, in place of the one there. Like BaseFragment, the change is
     * committed even after the state is saved, and skipped once the fragment manager is destroyed.
     */
    protected void replaceFragment(int containerViewId, Fragment fragment) {
        replaceFragment(containerViewId, fragment, (String) null);
    }

    /** As replaceFragment, with a tag to find the fragment by. */
    protected void replaceFragment(int containerViewId, Fragment fragment, String tag) {
        if (getSupportFragmentManager().isDestroyed()) return;
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, tag).commitAllowingStateLoss();
    }

    /** As replaceFragment; with addToBackStack, back brings the previous fragment back. */
    protected void replaceFragment(int containerViewId, Fragment fragment, boolean addToBackStack) {
        if (getSupportFragmentManager().isDestroyed()) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /** Adds the fragment to the container, over what it shows. */
    public void addFragment(int containerViewId, Fragment fragment) {
        addFragmentWithTag(containerViewId, fragment, null);
    }

    /** As addFragment, with a tag to find the fragment by. */
    protected void addFragmentWithTag(int containerViewId, Fragment fragment, String tag) {
        if (getSupportFragmentManager().isDestroyed()) return;
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * replaceFragment for callers outside the activity (the print controller).
     */
    public void replaceFragmentPublic(int containerViewId, Fragment fragment) {
        replaceFragment(containerViewId, fragment);
    }

    /**
     * Removes the fragment shown in the container, if any.
     */
    protected void removeFragment(int containerViewId) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(containerViewId);
        if (fragment != null) {
            removeFragment(fragment);
        }
    }

    protected void removeFragment(Fragment fragment) {
        if (getSupportFragmentManager().isDestroyed()) return;
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Removes the fragment at once rather than on the next pass of the main thread, so the
     * fragment list no longer holds it when this returns.
     */
    protected void removeFragmentNow(Fragment fragment) {
        if (getSupportFragmentManager().isDestroyed()) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
}
