/*
 * Replaces the detail printer config fragment with TutorialDetailConfigPrinterFragment. It is
 * added only on a fresh start, so a restored instance keeps the fragment the system recreated.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Printer;

import android.os.Bundle;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.DetailConfigPrinterActivity;

public class TutorialDetailConfigPrinterActivity extends DetailConfigPrinterActivity {
    @Override
    protected void setupFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_detail_config_printer, TutorialDetailConfigPrinterFragment.newInstance(type));
        }
    }
}
