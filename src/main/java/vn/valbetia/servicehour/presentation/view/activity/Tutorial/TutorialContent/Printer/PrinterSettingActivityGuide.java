/*
 * Printer settings screen for the tutorial. setView is overridden to place
 * PrinterSettingsFragmentGuide, built with the inherited type, into the content container instead
 * of the regular fragment.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Printer;

import android.content.Context;
import android.content.Intent;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.PrinterSettingsActivity;

public class PrinterSettingActivityGuide extends PrinterSettingsActivity {
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PrinterSettingActivityGuide.class);
    }
    @Override
    protected void setView() {
        addFragment(R.id.rl_activity_printer_settings_content, PrinterSettingsFragmentGuide.newInstance(type));
    }
}
