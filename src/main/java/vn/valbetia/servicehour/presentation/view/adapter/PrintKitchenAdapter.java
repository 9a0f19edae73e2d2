/*
 * Renders order items as rows of a kitchen print: a name built from the product name, topping text
 * or note and combo prefixes, then a quantity and a line total. Paper size picks the row layout
 * when rows are created, and print type decides strike-through. Two preference switches control
 * whether line totals show and whether combo children carry their parent's name. Each bind
 * rebuilds the name text from scratch, so the prefixes added later in onBindViewHolder do not pile
 * up on recycled rows.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class PrintKitchenAdapter extends RecyclerView.Adapter<PrintKitchenAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<OrderItemModel> orderItems;
    private int paperSize = 0;
    private int printTypeKitchen = 4;
    /**
     * This is read once in the constructor. When true, each combo child is prefixed with its
     * parent item's name, looked up from the database.
     */
    boolean showNameGroupCombo = false;

    public PrintKitchenAdapter(Context context, List<OrderItemModel> orderItems, int paperSize, int printTypeKitchen) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.orderItems = orderItems;
        this.paperSize = paperSize;
        this.printTypeKitchen = printTypeKitchen;
        SharedPreferenceManage prefs =SharedPreferenceManage.getInstance();
        showNameGroupCombo  = prefs.getBoolean("Key_Show_Name_Combo_With_Name_Group", false);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // paper size 48 uses the 57mm layout
        if(paperSize != 48)
            return new ViewHolder(layoutInflater.inflate(R.layout.item_print_kitchen, parent, false));
        else
            return new ViewHolder(layoutInflater.inflate(R.layout.item_print_kitchen_size_57, parent, false));
    }

    @Override
    public int getItemCount() {
        // orderItems must be non-null, because a null list throws here.
        return orderItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OrderItemModel orderItem = orderItems.get(position);

        String notedTopping = "";
        // Extra is parsed as JSON topping data, and if it is not valid JSON the note is used
        // instead. With no extra the note is used directly, and the text stays empty when the note
        // is null.
        if (!TextUtils.isEmpty(orderItem.getExtra())) {
            try{
                notedTopping = GsonUtils.getParser().fromJson(orderItem.getExtra(), OrderToppingModel.class).getOrderToppingText();
            }catch (JsonSyntaxException e){
                if(orderItem.getNote() != null){
                    notedTopping = orderItem.getNote();
                }
            }
        }else {
            if(orderItem.getNote() != null){
                notedTopping = orderItem.getNote();
            }
        }

        // For example, product Pho with the topping text Egg shows "Pho (Egg)".
        if(!TextUtils.isEmpty(notedTopping)) {
            holder.tvProductName.setText(orderItem.getProductName() + " (" + notedTopping + ")");
        } else {
            holder.tvProductName.setText(orderItem.getProductName());
        }

        // print type 5 strikes the product name through
        if(printTypeKitchen == 5) {
            holder.tvProductName.setPaintFlags(holder.tvProductName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // The flag is cleared explicitly because a recycled holder may still carry
            // strike-through from an earlier bind.
            holder.tvProductName.setPaintFlags(holder.tvProductName.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
        }

        // A non-empty parent id marks a combo child, which gets a "+ " prefix, for example "+
        // Coke".
        if(!ComboUtils.parenIdIsEmpty(orderItem.getParentId())){
            holder.tvProductName.setText("+ "+holder.tvProductName.getText().toString());
        }

        // When roundNumber reports true, the quantity is rounded to the nearest whole number for
        // display. Otherwise the raw double text is shown, for example 1.5 as "1.5".
        if(RoundNumber.roundNumber(orderItem.getQuantity())) {
            holder.tvQuantity.setText(Math.round(orderItem.getQuantity()) + "");
        } else if(!RoundNumber.roundNumber(orderItem.getQuantity())) {
            holder.tvQuantity.setText(orderItem.getQuantity() + "");
        }
        // The amount is unit price times quantity, for example 25000 × 2 gives 50000, before
        // currency formatting.
        holder.tvPrice.setText("" + GetDataToCommunicate.getFormatCurrencyBySetting().format(orderItem.getPrice() * orderItem.getQuantity()));

        SharedPreferenceManage prefs = SharedPreferenceManage.getInstance();
        // This is read on every bind, so a change to the setting takes effect the next time rows
        // are bound.
        boolean printPrice = prefs.getBooleanTrueDefault("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_PRICE_BARKITCHEN_BILL");
        if(!printPrice){
            holder.viewAmountItem.setVisibility(View.GONE);
        }else {
            holder.viewAmountItem.setVisibility(View.VISIBLE);
        }

        // With the setting on, the parent's name goes in front of the already prefixed text, so a
        // child Coke under Combo A reads "+ Combo A + Coke". If no parent item is found, the text
        // is left as it is.
        if(!ComboUtils.parenIdIsEmpty(orderItem.getParentId())&&showNameGroupCombo){
            OrderItemModel parentItem = WorkWithDb.getInstance().getOrderItemByLocalId(orderItem.getParentId());
            if(parentItem!=null){
                holder.tvProductName.setText("+ " + parentItem.getProductName()+" "+holder.tvProductName.getText().toString());
            }
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_print_kitchen_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_item_print_kitchen_product_quantity)
        TextView tvQuantity;
        @BindView(R.id.tv_item_print_kitchen_product_price)
        TextView tvPrice;
        @BindView(R.id.viewAmountItem)
        View viewAmountItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
