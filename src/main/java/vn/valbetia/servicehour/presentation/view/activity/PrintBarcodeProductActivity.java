/*
 * Shows a category list beside a product list for barcode printing and locks the screen
 * orientation chosen by the caller. getCallingIntent stores the rotation code that onCreate reads,
 * and the two fragments are added only on a fresh start. Category clicks replace the product
 * fragment with one for that category, and search visibility is forwarded to the category
 * fragment. A shared preferences flag set on destroy makes onStart refresh the product list.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.view.fragment.CreateProductFragment;
import vn.valbetia.servicehour.presentation.view.fragment.PrintBarcodeCategoryFragment;
import vn.valbetia.servicehour.presentation.view.fragment.PrintBarcodeProductFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

public class PrintBarcodeProductActivity extends BaseActivity implements
    PrintBarcodeCategoryFragment.CategoryListListener,CreateProductFragment.OnShowSearchResultListListener {


  private static final String TAG = PrintBarcodeProductActivity.class.getSimpleName();
  @BindView(R.id.toolbar) Toolbar toolbar;

  private Long categoryLocalId = 0L;
  private String categoryServerId;
  private OnSearchTextChangeListener onSearchTextChangeListener;
  private ProgressDialog progressDialog;
  private int rotationCode;

  /**
   * Launch through this intent so the extras bundle exists when onCreate reads the rotation code.
   */
  public static Intent getCallingIntent(Context context) {
    Intent intent = new Intent(context, PrintBarcodeProductActivity.class);
    int rotation_code = GetDataToCommunicate.returnRotationCode(context);
    intent.putExtra("vn.valbetia.servicehour.view.rotation.code",rotation_code);
    return intent;
  }

  /**
   * With saved state the fragment manager restores both fragments itself, so adding them again
   * would stack duplicates; a fresh start shows products for category id 1.
   */
  private void setupFragments(final Bundle rebundle) {
    if (rebundle == null) {
      addFragment(R.id.fl_category, new PrintBarcodeCategoryFragment());
      addFragment(R.id.fl_product, PrintBarcodeProductFragment.newInstance(1L));
    }
  }

  /**
   * Records the clicked category's server and local ids and swaps the product pane to that
   * category's list.
   */
  @Override public void onCategoryClicked(CategoryModel model) {
    categoryServerId = model.getCatagoryServerId();
    categoryLocalId = model.getId();
    if (model != null) {

      replaceFragment(R.id.fl_product, PrintBarcodeProductFragment.newInstance(model.getId()));

    } else {
      replaceFragment(R.id.fl_product, PrintBarcodeProductFragment.newInstance(1L));
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_print_barcode);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    setTitle(getResources().getString(R.string.menu_print_barcode));
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    // A missing key reads as 0, which falls through to landscape; only code 1 gives portrait.
    rotationCode = getIntent().getExtras().getInt("vn.valbetia.servicehour.view.rotation.code");
    if (rotationCode == 1) {
      //portrait
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    progressDialog = new ProgressDialog(this, getResources().getString(R.string.dialog_process_connection_network));
    setupFragments(savedInstanceState);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.print_barcode_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  //flags the product list for reloading when this activity is destroyed
  @Override protected void onDestroy() {
    super.onDestroy();
    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.reload.food", true);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    item.getItemId();
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * Assumes fl_category holds a PrintBarcodeCategoryFragment; the cast fails otherwise.
   */
  @Override public void onShowSearchResultOrNot(boolean showOrNotShow) {
    ((PrintBarcodeCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.fl_category)).showSearchResultOrNot(showOrNotShow);
  }

  @Override protected void onStart() {
    super.onStart();
    // Reads the flag written in onDestroy; when it is true the product pane refreshes.
    boolean reload = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.reload.food", false);
    if (reload) {
      reload();
    }
  }

  public void reload() {
    // No refresh happens when the product container holds no fragment.
    Fragment fragment2 = getSupportFragmentManager().findFragmentById(R.id.fl_product);

    if (fragment2 != null) {
      ((PrintBarcodeProductFragment) fragment2).refreshAdapter(false);
    }
  }

  /**
   * Callback for search text changes, receiving the current key.
   */
  public interface OnSearchTextChangeListener {
    void onTextChange(String key);
  }
}
