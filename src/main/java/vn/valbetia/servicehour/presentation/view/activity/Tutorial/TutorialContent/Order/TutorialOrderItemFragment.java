/*
 * Order item fragment for the order tutorial. It forwards each non-empty thread message to the
 * inherited handler inside a Bundle under the key "message". A message equal to "5" also sets
 * TutorialOrder.saveSuccess before it is forwarded.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Order;

import android.os.Bundle;
import android.os.Message;

import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialOrder;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentOrderItem;

public class TutorialOrderItemFragment extends FragmentOrderItem {
    public static TutorialOrderItemFragment newInstance() {
        TutorialOrderItemFragment fragmentMenu = new TutorialOrderItemFragment();
        Bundle args = new Bundle();
        fragmentMenu.setArguments(args);
        return fragmentMenu;
    }

    @Override
    protected void threadMsg(String msg) {
        // An empty string is dropped here and never reaches the handler.
        if (!msg.equals(null) && !msg.equals("")) {
            if(msg.equals("5")){
                TutorialOrder.saveSuccess = true;
            }
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
        }
    }
}
