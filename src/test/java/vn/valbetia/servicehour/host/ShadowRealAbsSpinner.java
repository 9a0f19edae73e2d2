package vn.valbetia.servicehour.host;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;

/**
 * Spinners as Android has them: this shadow overrides nothing, so AbsSpinner's own code runs and a change of
 * selection reaches onItemSelected once, later, where Robolectric's shadow calls it at once on every
 * setSelection. Registered for every run, console and tests, in robolectric.properties.
 */
@Implements(AbsSpinner.class)
public class ShadowRealAbsSpinner extends ShadowAdapterView {
}
