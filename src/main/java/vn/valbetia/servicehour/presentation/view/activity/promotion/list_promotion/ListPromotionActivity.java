/*
 * Hosts the promotion list screen, with a toolbar, a progress view and a ListPromotionFragment
 * placed in R.id.fragment. The back arrow on the toolbar finishes the activity. One menu item
 * opens the promotion guide dialog. The refresh item starts the progress view and asks the
 * repository to fetch promotions from the server. On success or failure the progress view stops
 * and the same fragment reloads its list from local storage through loadData.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.list_promotion;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.repository.promotion.DataSourcePromotion;
import vn.valbetia.servicehour.data.repository.promotion.RepositoryPromotion;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.promotion.dialog.PromotionGuideDialogFragment;
import vn.valbetia.servicehour.task.CustomToast;

public class ListPromotionActivity extends BaseActivity {

    //=========butter knife=============
    @BindView(R.id.progessView)
    ProgressView progressView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Explicit intent that targets this activity and carries no extras.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ListPromotionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_promotion);
        // Binding has to come after setContentView, because ButterKnife looks up progressView and
        // mToolbar in the layout just inflated, and setupToolbar needs mToolbar.
        ButterKnife.bind(this);

        setupToolbar();

        // refreshData later looks up this fragment by the same container id and casts it to
        // ListPromotionFragment, so the container must hold that type.
        replaceFragment(R.id.fragment, ListPromotionFragment.newIntent());

    }

    /**
     * Both callbacks end the same way: they stop the spinner and reload from local storage. On
     * failure a toast with the error text comes first, and the list still shows whatever was
     * stored before.
     */
    private void refreshData() {
        RepositoryPromotion.getInstance().getAllPromotionFromServer(new DataSourcePromotion.OnPromotionListener.OnGetPromotionFromServer() {
            @Override
            public void onFailed(String error) {
                CustomToast.customToast(error, getApplicationContext());
                progressView.stop();
                ListPromotionFragment listPromotionFragment = (ListPromotionFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
                listPromotionFragment.loadData();
            }

            @Override
            public void onGetFromServerSuccess() {
                progressView.stop();
                ListPromotionFragment listPromotionFragment = (ListPromotionFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
                listPromotionFragment.loadData();
            }
        });

    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // The action bar is non-null here only because setSupportActionBar was just given the
        // bound toolbar.
        getSupportActionBar().setTitle(R.string.promotion_surcharge);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list_promotion, menu);
        // Returning true makes the inflated menu show in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.add_promotion:
                PromotionGuideDialogFragment promotionGuideDialogFragment = new PromotionGuideDialogFragment();
                // The dialog is added under the tag "fragment_guide" in the activity's fragment
                // manager.
                promotionGuideDialogFragment.show(getSupportFragmentManager(), "fragment_guide");
                break;
            case R.id.refresh_promotion:
                // The spinner started here is stopped by the callbacks in refreshData, not by
                // onPostExecute, which adds nothing beyond the superclass.
                progressView.start();
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... voids) {
                        refreshData();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                    }
                }.execute();

                break;
            default:
                break;
        }

        // Every item, handled above or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }


}
