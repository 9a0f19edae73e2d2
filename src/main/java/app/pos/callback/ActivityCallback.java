/*
 * Declares callbacks for an activity result, an extras Bundle, and reset.
 */
package app.pos.callback;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityCallback
{
    void onActivityResult(final Activity activity, final int type, final int state);
    boolean handleBundle(final Bundle extras);
    void reset();
}
