/*
 * Base for the app's fragments. It lazily opens the OrmLite DatabaseHelper and releases it on
 * destroy, keeps the host as a FragmentActivity, and retains the instance across configuration
 * changes. It also offers helpers for replacing fragments and showing toasts.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.task.CustomToast;

public abstract class BaseFragment extends Fragment {

    DatabaseHelper databaseHelper = null;
    /**
     * OpenHelperManager counts users of the helper. This getter takes at most one reference per
     * fragment, and onDestroy releases it once and clears the field, so a later call takes a fresh
     * one.
     */
    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(),DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }



    protected boolean isLandscape;
    protected FragmentActivity mActivity;

    OnFragmentInterfaceClickListener onFragmentInterfaceClickListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads store the host; a host that is not a FragmentActivity makes the
        // cast throw ClassCastException.
        mActivity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps fields such as databaseHelper, and a subclass's selection, across
        // rotation; onDestroy then runs only when the fragment is really removed.
        setRetainInstance(true);
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
    }

    protected void replaceFragment(@IdRes int viewId, Fragment fragment, String tag) {
        // Skips the transaction once the activity's fragment manager has been destroyed.
        if (getActivity().getSupportFragmentManager().isDestroyed()) return;

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(viewId, fragment, tag);
        try {
            // commitAllowingStateLoss lets the replace go through after the state was saved, but
            // the change is lost if the activity is restored; any other exception is only printed.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showToastMessage(String message) {
        CustomToast.customToast(getActivity(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    public interface OnFragmentInterfaceClickListener {

        void onToolbarBackClickListener();

        void onItemStringAdapterClickListener(int transaction, String stringModel);
    }
}
