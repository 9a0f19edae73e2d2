/*
 * RecyclerView adapter for the booking list. Each row shows the booker's name, phone, email,
 * address, registration date formatted by the app's date setting, note, and menu names parsed from
 * a JSON string. Tapping a row creates a new order filled with the booking's customer data,
 * inserts it into the local database, and passes the order and booking to BookingListener.
 * setItems swaps the whole list and refreshes every row.
 */
package vn.valbetia.servicehour.presentation.view.activity.booking;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.remote.model.booking.ResultBookingData;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.BookingViewHolder> {

    /**
     * This may be null or empty, and getItemCount reports 0 in both cases.
     */
    private List<ResultBookingData> mItems;
    /**
     * Receives each order created by a row tap, after the order has been inserted.
     */
    BookingListener mListener;

    public BookingAdapter(List<ResultBookingData> mItems, BookingListener mListener) {
        this.mItems = mItems;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mItems) ? 0 : mItems.size();
    }

    public void setItems(List<ResultBookingData> items) {
        this.mItems = items;
        // Replaces the list reference and redraws every row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BookingViewHolder holder, int position) {
        // The holder keeps this item so the click handler uses the booking currently shown.
        holder.onBind(mItems.get(position));
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_booking, parent, false);
        return new BookingViewHolder(view);
    }

    class BookingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tel)
        TextView tvTel;
        @BindView(R.id.tv_regdate)
        TextView tvRegdate;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_email)
        TextView tvEmail;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.tv_menus)
        TextView tvMenus;
        Context mContext;

        public BookingViewHolder(View itemView) {
            super(itemView);
            // Fields are bound before anything reads them. The context is taken from the row view.
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
            // The listener is set once per holder but reads mItem at click time, so a recycled
            // holder acts on its latest booking.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderModel order = new OrderModel();
                    // The order returned by newOrderCanSave is used from here on, not the empty
                    // one created above.
                    order = OrderUtils.newOrderCanSave(MyApp.getAppContext(), order);
                    order.setCustomer_name(mItem.getName());
                    order.setCustomer_phone_number(mItem.getTel());
                    order.setTableName(GetDataToCommunicate.generateNameFastTable(mContext));
                    order.setNote(mItem.getNote());
                    // The order is saved before the listener is called, so the listener always
                    // gets a stored order.
                    WorkWithDb.getInstance().insert(order);
                    mListener.onClickCheckoutOrder(order, mItem);
                }
            });
        }

        /**
         * Set by onBind and replaced each time the holder is recycled.
         */
        ResultBookingData mItem;

        public void onBind(ResultBookingData mItem) {
            this.mItem = mItem;
            mContext.getResources();
            tvName.setText(GetDataToCommunicate.convertObjectToString(mItem.getName()));
            tvTel.setText(GetDataToCommunicate.convertObjectToString(mItem.getTel()));
            tvEmail.setText(GetDataToCommunicate.convertObjectToString(mItem.getEmail()));
            tvAddress.setText(GetDataToCommunicate.convertObjectToString(mItem.getAddress()));
            // The regdate string is parsed into a Calendar, then formatted using the app's
            // date-time setting.
            tvRegdate.setText(StringDateFormat.formatDateTimeBySetting(StringDateFormat.convertToCalendarStandardFormat(mItem.getRegdate()).getTime()));
            tvNote.setText(GetDataToCommunicate.convertObjectToString(mItem.getNote()));

            // Holders are reused, so the field is cleared first. Otherwise a row without menus
            // would keep the previous booking's menu text.
            tvMenus.setText("");
            if (!TextUtils.isEmpty(mItem.getMenus())) {
                // The anonymous subclass keeps the generic type List<Menu> so Gson can build typed
                // elements.
                TypeToken<List<ResultBookingData.Menu>> typeToken = new TypeToken<List<ResultBookingData.Menu>>() {
                };
                Gson gson = new Gson();
                List<ResultBookingData.Menu> bookingList = gson.fromJson(mItem.getMenus(), typeToken.getType());
                // When menus is empty or parses to no entries, tvMenus stays cleared.
                if (!CollectionUtils.isEmpty(bookingList)) {
                    StringBuffer buffer = new StringBuffer();
                    for (ResultBookingData.Menu menu : bookingList) {
                        // Every name is followed by ", ", including the last. For example, menus
                        // "Pho" and "Tea" display as "Pho, Tea, ".
                        buffer.append(GetDataToCommunicate.convertObjectToString(menu.getMenuName()) + ", ");
                    }
                    tvMenus.setText(buffer.toString());
                }
            }
        }
    }

    public interface BookingListener {
        /**
         * Called on a row tap with the newly inserted order and the booking it was built from.
         */
        void onClickCheckoutOrder(OrderModel orderModel, ResultBookingData item);
    }
}
