/*
 * Contract between the return screen's presenter and view: menu clicks and interface setup.
 */
package vn.valbetia.servicehour.presentation.view.activity.return_order;

import android.view.MenuItem;

public interface ReturnOrderContact {
    interface Presenter {
        void OnItemMenuClick(MenuItem item);
    }

    interface View {
        void setUI();
    }
}
