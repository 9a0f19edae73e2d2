/*
 * Fills a payment screen shown on a second display with the shop name, thank-you text, current
 * date and time, shop logo, the total price passed in by the caller, an optional QR image, and the
 * order's items with their summed quantity. onCreate inflates the layout and binds the views, then
 * sets labels, fixed data and the QR image before starting a background load of the order items.
 * The adapter and the load task share one item list: the task fills it and refreshes the list view
 * on the UI thread.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterProductPayment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.sunmi_printer.BasePresentation;

public class PaymentDisplay extends BasePresentation {

    @BindView(R.id.tv_payment_display_name_shop) TextView tvNameShop;
    @BindView(R.id.tv_payment_display_shop_thank) TextView tvThanks;
    @BindView(R.id.tv_payment_display_date) TextView tvDateTime;
    @BindView(R.id.imv_payment_display_logo) ImageView imvLogoShop;
    @BindView(R.id.tv_payment_display_total_price) TextView tvTotalPrice;
    @BindView(R.id.tv_total_product) TextView tvTotalProduct;
    @BindView(R.id.tv_payment_displayt_label_total) TextView tvLabelTotal;
    @BindView(R.id.tv_payment_display_label_total_price) TextView tvLabelTotalPrice;
    @BindView(R.id.imv_payment_display_down) ImageView imvDown;
    @BindView(R.id.rv_payment_display_list) RecyclerView rvListItem;
    @BindView(R.id.iv_layout_payment_display_qr_code) ImageView ivQrcode;
    /**
     * Shown exactly as passed, with no formatting.
     */
    String totalPrice = "";
    Context context;
    OrderModel orderModel;
    Bitmap bitmap;
    AdapterProductPayment adapterProductPayment;
    List<OrderItemModel> listOrderedItem;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public PaymentDisplay(Context context, Display display, OrderModel orderModel, String totalPrice, Bitmap bitmap) {
        super(context, display);
        this.context = context;
        this.orderModel = orderModel;
        this.totalPrice =totalPrice;
        this.bitmap = bitmap;
    }

    /**
     * Adds up the quantity of every loaded item as a float and shows the rounded value, e.g.
     * quantities 1.5 and 2 give 3.5, shown as 4; it reads listOrderedItem, so it must run after
     * getAllOrderItem has created that list.
     */
    public void coutNumberProduct(){
        float sumQuantity = 0;
        for (int i = 0; i < listOrderedItem.size(); i++) {
            sumQuantity += listOrderedItem.get(i).getQuantity();
        }
        tvTotalProduct.setText(""+Math.round(sumQuantity));
    }


    public void getAllOrderItem() {
        // The adapter keeps this same list instance, so adding items to it later and calling
        // notifyDataSetChanged is enough to refresh the view.
        listOrderedItem = new ArrayList<>();
        adapterProductPayment = new AdapterProductPayment(context, listOrderedItem);
        LinearLayoutManager layoutHorizontal = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvListItem.setLayoutManager(layoutHorizontal);
        rvListItem.setAdapter(adapterProductPayment);
        new AsyncTask<Void, Void, Void>() {
            List<OrderItemModel> loadedItems;

            @Override
            protected Void doInBackground(Void... params) {
                // Runs off the UI thread and only loads the items. They are added to the list the
                // adapter holds in onPostExecute, on the UI thread.
                loadedItems = WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(orderModel);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                listOrderedItem.addAll(loadedItems);
                // With no items nothing else changes: the count label and the down arrow are left
                // as the layout set them.
                if (listOrderedItem.size() > 0) {
                    adapterProductPayment.notifyDataSetChanged();
                    coutNumberProduct();
                    // More than six items shows the down arrow, e.g. seven items show it and six
                    // do not.
                    if(listOrderedItem.size() > 6){
                        imvDown.setVisibility(View.VISIBLE);
                    }
                }
            }
        }.execute();

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment_display);
        // Binding has to come before the calls below, because each of them writes to the bound
        // view fields.
        ButterKnife.bind(this);
        setLanguage();
        setData();
        setQrcode(bitmap);
        getAllOrderItem();
        // setOnScrollChangeListener needs API 23, so on older devices the down arrow is never
        // hidden by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setEvent();
        }
    }

    public void setData(){
        String shopNameFile = SharedPreferenceManage.getInstance().getString("SHOP_NAME");
        // An empty stored shop name falls back to the name saved under the login preferences.
        if (!TextUtils.isEmpty(shopNameFile)){
            tvNameShop.setText(shopNameFile);
        }else {
            tvNameShop.setText(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
        }

        tvThanks.setText(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_THANK"));

        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        tvDateTime.setText(dateFormat.format(date));

        // The directory and file name are joined with no separator added between them, and Picasso
        // loads the result as a file URI.
        String logoPath = GetDataToCommunicate.returnLogoFilePath() + GetDataToCommunicate.returnLogoFileName();
        if (!TextUtils.isEmpty(logoPath)){
            // Scaled to fit within 32 by 32 pixels while keeping its aspect ratio.
            Picasso.get().load("file://" + logoPath).resize(32, 32).centerInside().into(imvLogoShop);
        }
        tvTotalPrice.setText(totalPrice);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setEvent(){
        rvListItem.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll hides the arrow, and nothing here shows it again.
                imvDown.setVisibility(View.GONE);
            }
        });
    }

    public void setLanguage(){
        tvLabelTotal.setText(context.getResources().getString(R.string.text_lable_total_product));
        tvLabelTotalPrice.setText(context.getResources().getString(R.string.text_label_total_price));
    }

    @Override
    public void onSelect(boolean isSelect) {

    }


    public void setQrcode(Bitmap bitmap){
        // Without a bitmap the view is set to GONE, so it takes no space in the layout.
        if (bitmap != null){
            ivQrcode.setVisibility(View.VISIBLE);
            ivQrcode.setImageBitmap(bitmap);
        }else {
            ivQrcode.setVisibility(View.GONE);
        }
    }
}
