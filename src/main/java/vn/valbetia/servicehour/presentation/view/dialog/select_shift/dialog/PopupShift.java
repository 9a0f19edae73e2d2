/*
 * Shows a modal drop-down list of five fixed text labels under the given anchor view, each row
 * inflated from item_shift_popup; no item-click listener is registered.
 */
package vn.valbetia.servicehour.presentation.view.dialog.select_shift.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import vn.valbetia.servicehour.R;

public class PopupShift {
    public static void showPopupShift(Context context, View anchorView) {

        String[] strings = {"Camera", "Laptop", "Watch", "Smartphone", "Television"};

        final ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.item_shift_popup, strings);
        listPopupWindow.setAdapter(arrayAdapter);
        listPopupWindow.setAnchorView(anchorView);
        // Width and height are raw pixel counts handed straight to ListPopupWindow, so the
        // on-screen size changes with screen density.
        listPopupWindow.setWidth(300);
        listPopupWindow.setHeight(400);
        listPopupWindow.setModal(true);
        listPopupWindow.show();

    }
}
