/*
 * Shows a popup list of feature items anchored below a view, configured through PopupBuilder. A
 * tapped position is forwarded to the caller's listener, and then the popup closes. The popup
 * holds a RecyclerView whose adapter reports clicks back to this object, which relays them to the
 * builder's listener. show must run before any click, because onClick dismisses the popupWindow
 * created in show.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.adapter.ItemFeature;
import vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.adapter.PopupFuncAdapter;

public class FeatuersOrderDialog implements PopupFuncAdapter.OnPopupItemClickListener {

    private View view;
    private PopupFuncAdapter.OnPopupItemClickListener listener;

    private PopupWindow popupWindow;
    private List<ItemFeature> listItem;

    /**
     * Takes the builder's values by reference, so the list is shared with the builder, not copied.
     */
    public FeatuersOrderDialog(PopupBuilder builder) {
        this.view = builder.view;
        this.listener = builder.listener;
        this.listItem = builder.listItem;
    }

    @Override
    public void onClick(int position) {
        // The caller's listener runs first, with the position as the adapter reports it, and only
        // then is the popup dismissed.
        listener.onClick(position);
        popupWindow.dismiss();
    }

    public void show() {
        LayoutInflater inflater = (LayoutInflater) MyApp.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.extra_func_for_order_dialog, null);
        // WRAP_CONTENT in both directions sizes the popup to its list, and the final true makes it
        // focusable.
        popupWindow = new PopupWindow(customView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        // A background drawable is set so the focusable popup can be dismissed by touches outside
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_animation_phone);

        RecyclerView rcvItemFuct = customView.findViewById(R.id.rcv_items);
        rcvItemFuct.setLayoutManager(new LinearLayoutManager(MyApp.getAppContext()));
        PopupFuncAdapter popupFuncAdapter = new PopupFuncAdapter(listItem);
        popupFuncAdapter.setListener(this);
        rcvItemFuct.setAdapter(popupFuncAdapter);

        // Places the popup's top-left corner at the bottom-left corner of the builder's anchor
        // view.
        popupWindow.showAsDropDown(view);
    }

    public static class PopupBuilder {

        private View view;
        /**
         * Left null unless setPopupItemsListener is called before build.
         */
        PopupFuncAdapter.OnPopupItemClickListener listener;
        private List<ItemFeature> listItem;

        public PopupBuilder(View view) {
            this.view = view;
            // Starts with an empty list, so building without setListItem shows a popup with no
            // items.
            listItem = new ArrayList<>();
        }

        public FeatuersOrderDialog build() {
            return new FeatuersOrderDialog(this);
        }

        public PopupBuilder setListItem(List<ItemFeature> listItem) {
            this.listItem = listItem;
            return this;
        }

        public PopupBuilder setPopupItemsListener(PopupFuncAdapter.OnPopupItemClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
