/*
 * Hosts the printer settings screen. It reads a printer type and a title from the launching
 * intent, shows that title on the toolbar with an up arrow, and places a PrinterSettingsFragment
 * built for that type in the content container. onCreate binds the views before setControl uses
 * the toolbar, and reads the intent before setView passes the type on.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;

public class PrinterSettingsActivity extends BaseActivity{
   @BindView(R.id.toolbar)Toolbar toolbar;
   /**
    * Fallback type used when the intent carries no type extra.
    */
   protected int type= PrinterSettingsUtil.TYPE_LAN_WIFI_POPULAR;
   private String title="";
   /**
    * The intent built here carries no extras, so the screen opens with TYPE_LAN_WIFI_POPULAR and a
    * null title.
    */
   public static Intent getCallingIntent(Context context) {
      Intent intent = new Intent(context, PrinterSettingsActivity.class);
      return intent;
   }



   private void getData(){
      Intent intent= getIntent();
      type=intent.getIntExtra("vn.valbetia.servicehour.print.detail.type",PrinterSettingsUtil.TYPE_LAN_WIFI_POPULAR);
      // getStringExtra returns null when the extra is absent, which replaces the empty-string
      // default.
      title=intent.getStringExtra("vn.valbetia.servicehour.print.detail.title");

   }
   private void setControl(){
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setTitle(title);

   }


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_printer_settings);
      ButterKnife.bind(this);
      getData();
      // Must follow ButterKnife.bind, since it dereferences the bound toolbar.
      setControl();
      setView();
   }

   @Override
   public boolean onOptionsItemSelected(@NonNull MenuItem item) {
      int id = item.getItemId();

      // The toolbar's up arrow is handled as a back press, closing this screen.
      if (id == android.R.id.home) {
         onBackPressed();
         return true;
      }


      return super.onOptionsItemSelected(item);
   }

   /**
    * Protected so a subclass can host different content in the same container.
    */
   protected void setView() {
      addFragment(R.id.rl_activity_printer_settings_content, PrinterSettingsFragment.newInstance(type));
   }
}
