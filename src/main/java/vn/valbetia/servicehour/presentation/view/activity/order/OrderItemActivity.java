/*
 * A plain activity that only inflates activity_order_item in onCreate, with no state and no view
 * wiring.
 */
package vn.valbetia.servicehour.presentation.view.activity.order;

import android.app.Activity;
import android.os.Bundle;

import vn.valbetia.servicehour.R;

public class OrderItemActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_item);


    }


}
