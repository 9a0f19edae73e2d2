/*
 * Shows a flat list of ComboModel rows in a RecyclerView, where each group header row (type
 * TYPE_CATEGORY) is followed by its product rows until the next header. getItemViewType picks the
 * row kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row
 * and wires clicks that open dialogs or edit the list directly. Each edit changes comboModels in
 * place and then calls notifyDataSetChanged, so positions captured by listeners are refreshed on
 * the next bind. Adding a product goes through showDialogAddNewProduct, which hands the new row to
 * the OnCreateComboListener instead of inserting it here.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.DialogUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Dialog.DialogAddGroup;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Dialog.DialogSearchItem;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Dialog.DialogSelectItem;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ComboModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.OnCreateComboListener;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CreateComboAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_PRODUCT = 1;
    /**
     * Value of currentSetting, not a view type, that hides the quantity controls in product rows.
     */
    public static final int DISABLE_SETTING_QUANTITY = 2;
    /**
     * The constructor stores the caller's list and getComboModels returns that same reference, so
     * edits made here are visible to whoever holds it.
     */
    private List<ComboModel> comboModels;
    private int currentSetting;
    /**
     * Set through setOnSetMealListener; showDialogAddNewProduct calls it without a null check, so
     * it must be set before a product is added.
     */
    private OnCreateComboListener addProductListener;
    private Context context;

    public CreateComboAdapter(Context context, List<ComboModel> comboModels, int currentSetting) {
        this.context = context;
        this.comboModels = comboModels;
        this.currentSetting = currentSetting;
    }

    public List<ComboModel> getComboModels() {
        return comboModels;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return (comboModels != null) ? comboModels.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry or any type other than TYPE_CATEGORY is shown as a product row.
        if (comboModels.get(position) != null && comboModels.get(position).getType() == TYPE_CATEGORY) {
            return TYPE_CATEGORY;
        } else {
            return TYPE_PRODUCT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CategoryComboViewHolder) {
            final CategoryComboViewHolder categoryHolder = (CategoryComboViewHolder) holder;
            // The header shows the group name with its max choice count, e.g. name "Drinks" with
            // max 2 shows "Drinks(2)".
            categoryHolder.txtTitle.setText(comboModels.get(position).getName() + "(" + comboModels.get(position).getMaxChoose() + ")");
            categoryHolder.txtAddProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time; it stays current because every change to
                    // the list's structure calls notifyDataSetChanged, which rebinds all rows.
                    showDialogAddNewProduct(position);
                }
            });
            categoryHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupMenu popup = new PopupMenu(context, holder.itemView);
                    popup.getMenuInflater()
                            .inflate(R.menu.menu_combo_group, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Remove the group header together with the products that follow it
                            List<ComboModel> comboModelListRemove = new ArrayList<>();
                            // Collects the header at position and each following non-header row,
                            // stopping at the next header. With [header A, p1, p2, header B, p3]
                            // and position 0 it gathers header A, p1 and p2 and leaves B's group
                            // intact. The i == position test is needed because the header itself
                            // is TYPE_CATEGORY and would otherwise end the loop at once.
                            for (int i = position; i < comboModels.size(); i++) {
                                if (i == position || comboModels.get(i).getType() != TYPE_CATEGORY) {
                                    comboModelListRemove.add(comboModels.get(i));
                                } else {
                                    break;
                                }
                            }
                            comboModels.removeAll(comboModelListRemove);
                            CreateComboAdapter.this.notifyDataSetChanged();
                            return true;
                        }
                    });
                    popup.show();
                    // Returning false reports the long click as not consumed.
                    return false;
                }
            });


            categoryHolder.txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens prefilled with the current name and max choice count; the
                    // position passed here is what onDeleteClick later receives.
                    final DialogAddGroup dialogInputTextTitle = new DialogAddGroup(context, true, comboModels.get(position).getName(), comboModels.get(position).getMaxChoose(), position);
                    dialogInputTextTitle.setInputTypeEditText();
                    dialogInputTextTitle.setOnClickComplete(new DialogAddGroup.onClickComplete() {
                        @Override
                        public void onClick(String text, int max) {
                            // Edits the header model in place, so no rows move and the captured
                            // position remains valid.
                            comboModels.get(position).setName(text);
                            comboModels.get(position).setMaxChoose(max);
                            notifyDataSetChanged();
                            dialogInputTextTitle.dismiss();
                        }

                        @Override
                        public void onDeleteClick(int position) {
                            DialogUtils.showDialogConfirm(context, context.getResources().getString(R.string.confirm_delete_group), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    List<ComboModel> comboModelListRemove = new ArrayList<>();
                                    for (int i = position; i < comboModels.size(); i++) {
                                        if (i == position || comboModels.get(i).getType() != TYPE_CATEGORY) {
                                            comboModelListRemove.add(comboModels.get(i));
                                        } else {
                                            break;
                                        }
                                    }
                                    comboModels.removeAll(comboModelListRemove);
                                    CreateComboAdapter.this.notifyDataSetChanged();
                                    dialogInputTextTitle.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //Do nothing
                                }
                            });
                        }
                    });
                    dialogInputTextTitle.show();
                }
            });
        } else if (holder instanceof ProductComboViewHolder) {
            final ProductComboViewHolder productHolder = (ProductComboViewHolder) holder;
            // The model object is captured so the reduce, increase and detail listeners act on
            // this item itself rather than re-reading the list.
            final ComboModel comboModel = comboModels.get(position);
            // The quantity is appended to the name, e.g. quantity 3 gives "Coffee x3".
            productHolder.tvName.setText(comboModel.getName() + " x" + comboModel.getQuantityCombo());
            productHolder.tvPrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(comboModel.getPrice()));
            productHolder.tvQuantity.setText("" + comboModel.getQuantityCombo());
            // The label is set on every bind, default text first and option text when isDefault is
            // false, so a recycled row never keeps the previous item's label.
            productHolder.tvMandatoryProduct.setText(context.getResources().getString(R.string.default_product));
            if (!comboModel.isDefault()) {
                productHolder.tvMandatoryProduct.setText(context.getResources().getString(R.string.option_product));
            }
            // The extra price is truncated to int before the zero test, so 0.5 becomes 0 and the
            // field is blank, while 1.5 shows "+ " with the formatted 1.5.
            if ((int) comboModel.getExtraPrice() != 0) {
                productHolder.tvExtraPrice.setText("+ " + GetDataToCommunicate.getFormatCurrencyBySetting().format(comboModel.getExtraPrice()));
            } else {
                productHolder.tvExtraPrice.setText("");
            }
            productHolder.ivReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Above 1 the quantity drops in place and only this row's texts change; at 1
                    // the row is removed instead of reaching 0, e.g. 2 becomes 1 and the next tap
                    // removes the product.
                    if (comboModel.getQuantityCombo() > 1) {
                        comboModel.setQuantityCombo(comboModel.getQuantityCombo() - 1);
                        productHolder.tvQuantity.setText("" + comboModel.getQuantityCombo());
                        productHolder.tvName.setText(comboModel.getName() + " x" + comboModel.getQuantityCombo());
                    } else {
                        comboModels.remove(position);
                        CreateComboAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            productHolder.ivIncrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No upper limit is applied; the list keeps its size, so the texts are updated
                    // directly without notifying the adapter.
                    comboModel.setQuantityCombo(comboModel.getQuantityCombo() + 1);
                    productHolder.tvQuantity.setText("" + comboModel.getQuantityCombo());
                    productHolder.tvName.setText(comboModel.getName() + " x" + comboModel.getQuantityCombo());
                }
            });
            productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail dialog returns the extra price, default flag and quantity
                    // together, and all three overwrite the model before the full refresh.
                    DialogSelectItem dialogSelectItem = new DialogSelectItem(context, comboModel);
                    dialogSelectItem.setOnClickComplete(new DialogSelectItem.onClickComplete() {
                        @Override
                        public void onClick(double priceExtra, boolean isCheck, int quantityCombo) {
                            comboModel.setExtraPrice(priceExtra);
                            comboModel.setDefault(isCheck);
                            comboModel.setQuantityCombo(quantityCombo);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onDelete(ComboModel comboModel) {
                            // Removes by object, since the dialog hands back a model rather than
                            // an index.
                            comboModels.remove(comboModel);
                            notifyDataSetChanged();
                        }

                    });
                    dialogSelectItem.show();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent
            , int viewType) {
        RecyclerView.ViewHolder vh;
        // Any type other than TYPE_CATEGORY inflates the product layout, matching
        // getItemViewType's fallback.
        if (viewType != TYPE_CATEGORY) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_product_combo, parent, false);
            vh = new ProductComboViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_combo_category, parent, false);
            vh = new CategoryComboViewHolder(v);
        }
        return vh;
    }

    public void setOnSetMealListener(OnCreateComboListener addProductListener) {
        this.addProductListener = addProductListener;
    }

    class CategoryComboViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_add_product)
        TextView txtAddProduct;

        CategoryComboViewHolder(View itemView) {
            super(itemView);
            // Fills txtTitle and txtAddProduct from itemView by their ids.
            ButterKnife.bind(this, itemView);

        }
    }

    class ProductComboViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_add_product_name)
        TextView tvName;
        @BindView(R.id.tv_add_product_price)
        TextView tvPrice;
        @BindView(R.id.tv_add_product_quantity)
        TextView tvQuantity;
        @BindView(R.id.iv_add_product_reduce)
        ImageView ivReduce;
        @BindView(R.id.tv_extra_price)
        TextView tvExtraPrice;
        @BindView(R.id.iv_add_product_increase)
        ImageView ivIncrease;
        @BindView(R.id.text_type_mandatory)
        TextView tvMandatoryProduct;

        ProductComboViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Reads the adapter's currentSetting once, when the holder is created, so the hidden
            // controls stay hidden for every item later bound to this holder.
            if (currentSetting == DISABLE_SETTING_QUANTITY) {
                tvQuantity.setVisibility(View.GONE);
                ivReduce.setVisibility(View.GONE);
                ivIncrease.setVisibility(View.GONE);
                tvExtraPrice.setVisibility(View.VISIBLE);
            }
            // The price view is hidden whatever the setting; the red color only matters if it is
            // shown elsewhere.
            tvPrice.setVisibility(View.GONE);
            tvPrice.setTextColor(context.getResources().getColor(R.color.red_color));
        }

    }

    /**
     * Opens product search for the group whose header is at position. A product for which
     * ComboUtils.checkProductInListCombo returns false, checked by server id, opens
     * DialogSelectItem; a product for which it returns true shows an attention dialog instead.
     */
    public void showDialogAddNewProduct(final int position) {
        final DialogSearchItem dialogSearchItem = new DialogSearchItem();

        dialogSearchItem.setOnSearchCustomerListener(new DialogSearchItem.OnSearchProductListener() {
            @Override
            public void onSelectedProduct(final ProductModel productModel) {
                if (!ComboUtils.checkProductInListCombo(comboModels, productModel.getProductServerId())) {
                    DialogSelectItem dialogSelectItem = new DialogSelectItem(context, productModel);
                    dialogSelectItem.setOnClickComplete(new DialogSelectItem.onClickComplete() {
                        @Override
                        public void onClick(double priceExtra, boolean isCheck, int quantityCombo) {
                            // position + 1 places the new product directly under the header, first
                            // in its group; the listener, not this adapter, adds it to the list
                            // before notifyDataSetChanged refreshes.
                            addProductListener.onAddProduct(position + 1, new ComboModel(productModel.getName(), productModel.getUnitId(), productModel.getInventoryReferId(), productModel.getProductServerId(), productModel.getRegularPrice(), quantityCombo, 0, true, 1, priceExtra, isCheck));
                            dialogSearchItem.dismiss();
                            CreateComboAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onDelete(ComboModel comboModel) {

                        }
                    });
                    dialogSelectItem.show();

                } else {
                    AttentionDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), context.getResources().getString(R.string.select_item_combo), context.getResources().getString(R.string.product_already_in_combo));
                }
            }
        });
        // context must be an AppCompatActivity here and at the attention dialog, otherwise the
        // cast throws ClassCastException.
        dialogSearchItem.show(((AppCompatActivity) context).getSupportFragmentManager());
    }
}
