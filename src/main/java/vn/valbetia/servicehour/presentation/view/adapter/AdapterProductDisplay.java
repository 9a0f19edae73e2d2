/*
 * Shows products in one of three item layouts chosen at construction. Each row has an image loaded
 * from local storage, the name, a formatted price and, when the product is already in the current
 * order, its amount and a decrease control. Ordered amounts come from the static
 * OrderDisplay.ProductAmount map keyed by product id, not from the product model. Service items,
 * and products whose isCurrentPrice() is 1 and that have no children, replace the price text with
 * a string resource. Row taps and decrease taps go to the optional OnItemClickListener with the
 * row's position.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present.OrderDisplay;

public class AdapterProductDisplay extends RecyclerView.Adapter<AdapterProductDisplay.ProductViewHolder> {

    private OnItemClickListener mListener;
    private LayoutInflater inflater;
    private List<ProductModel> listProducts;
    private DecimalFormat priceFormat;
    Context context;
    String baseUrl = GetDataToCommunicate.returnImagePath(MyApp.getAppContext());

    public static final int TYPE_LIST = 2;
    public static final int TYPE_CARD = 0;
    public static final int TYPE_GRID = 1;
    /**
     * The layout used for every row; the constructor overwrites the TYPE_LIST default with its
     * argument.
     */
    private int TYPE_ITEM = TYPE_LIST;

    public AdapterProductDisplay(Context context, List<ProductModel> listProducts, int TYPE) {
        this.context = context;
        this.listProducts = listProducts;
        inflater = LayoutInflater.from(context);
        priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###\u0111"));
        TYPE_ITEM = TYPE;
    }

    @Override
    public int getItemCount() {
        return listProducts.size();
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // viewType is ignored. TYPE_CARD (0) picks the card layout and TYPE_GRID (1) the grid
        // layout. Any other value, such as TYPE_LIST (2) or 7, picks the plain list layout.
        if (TYPE_ITEM == TYPE_CARD) {
            v = inflater.inflate(R.layout.item_list_all_product_card, parent, false);
            return new ProductViewHolder(v);
        } else if (TYPE_ITEM == TYPE_GRID) {
            v = inflater.inflate(R.layout.item_list_all_product_grid, parent, false);
            return new ProductViewHolder(v);
        } else {
            v = inflater.inflate(R.layout.item_list_all_product, parent, false);
            return new ProductViewHolder(v);
        }

    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, final int position) {
        ProductModel product = listProducts.get(position);

        holder.tvNameFood.setText(product.getName());

        String price = priceFormat.format(product.getFinalPrice());
        holder.tvPrice.setText(price);

        // A product absent from the map shows no amount or decrease control. Its model quantity is
        // also reset to 0.0 as a side effect of binding.
        if (OrderDisplay.ProductAmount.get(product.getId()) == null) {
            holder.tvAmount.setText("0");
            product.setQuantity(0.0);
            holder.btnDown.setVisibility(View.GONE);
            holder.tvAmount.setVisibility(View.GONE);
        } else {
            // The stored amount is rounded to a whole number, so 2.6 shows as 3.
            String number = Math.round(OrderDisplay.ProductAmount.get(product.getId()).floatValue()) + "";
            holder.tvAmount.setText(number);
            holder.tvAmount.setVisibility(View.VISIBLE);
            holder.btnDown.setVisibility(View.VISIBLE);
        }

        // food type 4 is a service item
        if(product.getFoodType() == 4) {
            holder.tvPrice.setText(context.getResources().getString(R.string.text_service));
        } else{
            // Products with children keep the formatted price. Otherwise, when isCurrentPrice() is
            // 1, a string resource replaces the price and the amount and decrease control are
            // hidden, even if the map had an amount.
            if (product.getChild_count() > 0) {
                holder.tvPrice.setVisibility(View.VISIBLE);
            } else if (product.isCurrentPrice() == 1) {
                holder.tvPrice.setText(context.getResources().getString(R.string.text_require_staft));
                holder.tvAmount.setVisibility(View.GONE);
                holder.btnDown.setVisibility(View.GONE);
                holder.btnDown.setVisibility(View.GONE);
            } else {
                holder.tvPrice.setVisibility(View.VISIBLE);
            }
        }

        // Any pending load is cancelled first. A recycled holder may still be loading the previous
        // product's image, which would otherwise land on this row after it is bound.
        Picasso.get().cancelRequest(holder.ivImageProduct);
        if (!TextUtils.isEmpty(product.getImage())) {
            // Empty image names and names containing noFoodImage.png use the bundled placeholder.
            // Load failures fall back to the same drawable through error(), and the catch covers
            // exceptions thrown while the request is set up.
            if (!product.getImage().contains("noFoodImage.png")) {
                try {
                    Picasso.get().load("file://" + baseUrl + product.getImage()).fit().error(R.drawable.product_no_image).into(holder.ivImageProduct);
                } catch (Exception e) {
                    holder.ivImageProduct.setImageResource(R.drawable.product_no_image);
                }
            } else {
                holder.ivImageProduct.setImageResource(R.drawable.product_no_image);
            }
        } else {
            holder.ivImageProduct.setImageResource(R.drawable.product_no_image);
        }

        // Both click handlers skip the call when no listener is set, and report the position
        // captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onItemClickListener(position);
            }
        });

        holder.btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onButtonDownClickListener(position);
            }
        });
    }


    public void setOnProductItemListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);

        void onButtonDownClickListener(int position);
    }

    /**
     * The annotated fields are filled by ButterKnife.bind through
     * AdapterProductDisplay$ProductViewHolder_ViewBinding, so they must stay non-private.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_list_all_product_image)
        ImageView ivImageProduct;

        @BindView(R.id.tv_list_all_product_name_food)
        TextView tvNameFood;

        @BindView(R.id.tv_list_all_product_price)
        TextView tvPrice;

        @BindView(R.id.tv_list_all_product_amount)
        TextView tvAmount;

        @BindView(R.id.tv_list_all_product_button_down)
        TextView btnDown;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
