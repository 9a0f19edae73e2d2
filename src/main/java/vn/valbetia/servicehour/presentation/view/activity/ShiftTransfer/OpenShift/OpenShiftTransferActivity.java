/*
 * Hosts OpenShiftFragment under a toolbar that has a back arrow and a refresh icon. On every start
 * it asks the fragment to check automatic fetching of the previous shift transfer. On refresh it
 * loads all wallets through RepositoryTransaction and hands the list to the fragment. Both paths
 * first check the network and show a progress indicator while they run. The fragment instance is
 * kept across state saves under the key "fragment".
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.OpenShift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.repository.transaction.DataSourceTransaction;
import vn.valbetia.servicehour.data.repository.transaction.RepositoryTransaction;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class OpenShiftTransferActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.imgRefresh)
  ImageView imgRefresh;
  @BindView(R.id.progessView)
  ProgressView progressView;

  /**
   * Created in onCreate or restored from saved state there; updateListShiftTransfer and
   * onSaveInstanceState rely on it being set.
   */
  private OpenShiftFragment mOpenShiftFragment;

  public static Intent getCallingIntent(Context context) {
    return new Intent(context, OpenShiftTransferActivity.class);
  }

  /**
   * isGetFirst true runs the start-up check on the fragment synchronously; false fetches wallets
   * and lets the fragment react to the refreshed list.
   */
  private void updateListShiftTransfer(boolean isGetFirst) {
    // With no connection only a toast appears, and the method returns before the progress view
    // starts, so it is never left spinning.
    if (!CheckingInternet.checkingInternet(this)) {
      CustomToast.customToast(this, getResources().getString(R.string.dialog_no_connect_network), Toast.LENGTH_LONG);
      return;
    }
    progressView.start();

    if (isGetFirst) {
      mOpenShiftFragment.checkAutoGetPreShiftTransfer();
      // The start-up path is synchronous, so the progress view stops right after the fragment
      // call.
      progressView.stop();
    } else {
      // The progress view keeps running until one of the two callbacks posts its stop.
      RepositoryTransaction.getInstance().getAllWallet(new DataSourceTransaction.OnWalletListener() {
        @Override
        public void onGetFail() {
          CustomToast.customToast(getResources().getString(R.string.message_error_download_data), MyApp.getActivity());
          // View updates are posted to the UI handler so they run on the main thread, whatever
          // thread the callback arrives on.
          AndroidUtilities.getsUIHandler().post(new Runnable() {
            @Override
            public void run() {
              progressView.stop();
            }
          });
        }

        @Override
        public void onGetSuccess(final List<CardModel> listWallet) {
          // listWallet is final so the posted Runnable can capture it.
          AndroidUtilities.getsUIHandler().post(new Runnable() {
            @Override
            public void run() {
              mOpenShiftFragment.checkAutoGetShiftWhenRefresh(listWallet);
              progressView.stop();
            }
          });
        }
      });
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_open_shift_transfer);
    ButterKnife.bind(this);
    setToolbar();

    // Only a fresh start creates and inserts the fragment; after recreation the fragment manager
    // already holds it and it is fetched back below.
    if (savedInstanceState == null) {
      mOpenShiftFragment = OpenShiftFragment.newInstance();
      replaceFragment(R.id.fragment, mOpenShiftFragment);
    } else {
      // The key must match the one used in onSaveInstanceState, otherwise the lookup finds no
      // fragment.
      mOpenShiftFragment = (OpenShiftFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment");
    }
  }

  @Override
  protected void onPause() {
    // The keyboard is hidden before the activity leaves the foreground.
    GetDataToCommunicate.hideKeyBroad(this);
    super.onPause();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores a reference to the fragment in the bundle so onCreate can recover the same instance.
    getSupportFragmentManager().putFragment(outState, "fragment", mOpenShiftFragment);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every start, including a return from the background, not only on first creation.
    updateListShiftTransfer(true);
  }

  /**
   * Must run after ButterKnife.bind, because it uses mToolbar and imgRefresh.
   */
  protected void setToolbar() {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.title_open_shift_transfer);
    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    imgRefresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        updateListShiftTransfer(false);
      }
    });
  }
}
