/*
 * Empty BaseActivity subclass; it adds no behavior beyond what BaseActivity provides.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Printer;

import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;

public class TutorialConfigPrinterActivity extends BaseActivity {
}
