/*
 * Drives a RecyclerView in which each row edits one SetMealModel price variant of a product, one
 * row per entry in meals. onBindViewHolder fills a row from its model, turns the model's name JSON
 * into a short selection text and wires click handlers. Text watchers and checkbox listeners,
 * created once per holder, write user edits back into meals at the position they were last given.
 * Each of them has an active flag that bind switches off before it sets any field and back on at
 * the end, so programmatic setText and setChecked calls do not change the model. Removed rows move
 * into mealsDelete; the owning screen reads both lists, and receives selection and barcode-scan
 * clicks through OnMealSelectionListener.
 */
package vn.valbetia.servicehour.presentation.view.adapter.product;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.meal.InventoryConvertModel;
import vn.valbetia.servicehour.data.local.model.meal.MealConvertModel;
import vn.valbetia.servicehour.data.local.model.meal.SetMealModel;
import vn.valbetia.servicehour.presentation.customview.MLineSpace;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ComboModelDB;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ProductCombo;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.price_policy.product.EditPricePolicyProductDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.it.OnMealSelectionListener;

public class NewMealAdapter extends RecyclerView.Adapter<NewMealAdapter.NewMealViewHolder> {
    /**
     * Receives taps on the selection text and on the scan button. When it is null, selection taps
     * are ignored.
     */
    private OnMealSelectionListener onMealSelectionListener;
    /**
     * Supplies string resources and, through its support fragment manager, the host for the
     * price-policy dialog.
     */
    private BaseActivity context;
    /**
     * The list shown and edited in place. Every watcher and click handler indexes into it by row
     * position, so its order must match the rows on screen.
     */
    private List<SetMealModel> meals;
    /**
     * Entries taken out through remove, in removal order. It starts empty and the adapter never
     * clears it, so it collects every removal since construction.
     */
    private List<SetMealModel> mealsDelete;
    int count;

    /**
     * Stores the caller's list reference itself, so inserts and removals made here also change
     * that list.
     */
    public NewMealAdapter(BaseActivity context, List<SetMealModel> meals, int count) {
        this.context = context;
        this.meals = meals;
        this.mealsDelete = new ArrayList<>();
        this.count = count;
    }

    public List<SetMealModel> getMeals() {
        return meals;
    }

    public List<SetMealModel> getMealsDelete() {
        return mealsDelete;
    }

    /**
     * Inserts at the given index, which must lie between 0 and size, and shifts later entries
     * down. The full refresh rebinds every row, so each watcher is given its new position and the
     * row numbers shown are recomputed.
     */
    public void insert(int adapterPosition, SetMealModel mealModel) {
        this.meals.add(adapterPosition, mealModel);
        notifyDataSetChanged();
    }

    /**
     * Appends the model as the last row and refreshes every row.
     */
    public void insertNewMeal(SetMealModel mealModel) {
        this.meals.add(mealModel);
        notifyDataSetChanged();
    }

    /**
     * Records the entry in mealsDelete before removing it, so the caller can learn what to delete.
     * An index outside the list throws from get before either list is changed.
     */
    public void remove(int adapterPosition) {
        this.mealsDelete.add(this.meals.get(adapterPosition));
        this.meals.remove(adapterPosition);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list reference and refreshes every row; mealsDelete is kept as it was.
     */
    public void setMeals(List<SetMealModel> meals) {
        this.meals = meals;
        notifyDataSetChanged();
    }

    public void setOnMealSelectionListener(OnMealSelectionListener onMealSelectionListener) {
        this.onMealSelectionListener = onMealSelectionListener;
    }

    public interface MyDialogFragmentListener {
        void onReturnValue(int data);
    }


    @Override
    public void onBindViewHolder(@NonNull NewMealViewHolder holder, int position) {

        SetMealModel model = meals.get(position);
        // Both checkbox listeners are switched off first, because setChecked later in this method
        // fires onCheckedChanged and would otherwise write into the model.
        holder.checkBoxGenInventoryListener.setActive(false);
        holder.checkBoxCurrentPriceListener.setActive(false);
        // Row 0 shows one heading; every later row shows the other heading plus its index, for
        // example position 3 reads " 3".
        if (position == 0) {
            holder.tv_view_for_new_product_2.setVisibility(View.VISIBLE);
            holder.tv_view_for_new_product_1.setVisibility(View.GONE);
            holder.tv_view_for_new_product.setVisibility(View.GONE);
        } else {
            holder.tv_view_for_new_product_2.setVisibility(View.GONE);
            holder.tv_view_for_new_product_1.setVisibility(View.VISIBLE);
            holder.tv_view_for_new_product.setVisibility(View.VISIBLE);
            holder.tv_view_for_new_product.setText(" " + String.valueOf(position));
        }
        // The text watchers are switched off before any setText below. Otherwise each call would
        // fire onTextChanged with the position the watcher held from the row's previous binding
        // and overwrite that meal.
        holder.barCodeTextListener.setActive(false);
        holder.inPriceListener.setActive(false);
        holder.memberEditTextListener.setActive(false);
        holder.optionalEditTextListener.setActive(false);
        holder.productCodeTextListener.setActive(false);
        holder.sellEditTextListener.setActive(false);
        holder.vipEditTextListener.setActive(false);
        holder.myCustomEditTextListener.setActive(false);
        // The optional block is visible by default. Row 0 hides it only when it is the sole row.
        // Row 0 also hides its remove control while every later row shows one, so the first entry
        // can't be removed from the row.
        holder.lnOptional.setVisibility(View.VISIBLE);
        if(position == 0){
            holder.lnRemove.setVisibility(View.GONE);
            if (meals.size()>1){
                holder.lnOptional.setVisibility(View.VISIBLE);
            }else {
                holder.lnOptional.setVisibility(View.GONE);
            }
        }
        if(position > 0) holder.lnRemove.setVisibility(View.VISIBLE);
        // flagMore true means collapsed: the price container is hidden and the expand icon is
        // shown. False shows the prices and the collapse icon.
        if (model.isFlagMore()) {
            holder.lnViewPriceContainers.setVisibility(View.GONE);
            holder.ivLess.setVisibility(View.GONE);
            holder.ivMore.setVisibility(View.VISIBLE);
        } else if(!model.isFlagMore()) {
            holder.lnViewPriceContainers.setVisibility(View.VISIBLE);
            holder.ivLess.setVisibility(View.VISIBLE);
            holder.ivMore.setVisibility(View.GONE);
        }
        // The name holds the chosen items as JSON text. Empty text or "[]" counts as nothing
        // chosen: the auto-generate inventory checkbox is shown and the selection text is cleared.
        if (!TextUtils.isEmpty(model.getName()) && !model.getName().equalsIgnoreCase("[]")) {
            if (!TextUtils.isEmpty(model.getName())) {
                holder.cbGenFoodInventory.setVisibility(View.GONE);
                try {
                    String selection = "";
                    // Type 2 with foodType 5 is read as a combo list, any other type 2 as meal
                    // items, type 1 as inventory items, and type 0 shows the name unchanged.
                    if (model.getType() == 2) {
                        if (model.getFoodType() == 5) {
                            List<ComboModelDB> comboDBS = new ArrayList<>();
                            // If the combo JSON fails to parse, comboDBS stays an empty list, so
                            // the text shown is just "...".
                            try {
                                TypeToken<List<ComboModelDB>> typeToken = new TypeToken<List<ComboModelDB>>() {
                                };
                                comboDBS = GsonUtils.getParser().fromJson(model.getName(), typeToken.getType());
                            } catch (Exception e) {

                            }
                            // show at most three combo products, then an ellipsis
                            int check = 0;
                            // Example: with two combos holding 2 and 4 products, the loop adds
                            // both names of the first combo and the first name of the second.
                            // check then reaches 3 and both loops stop. "..." is appended in every
                            // case, even when fewer than three names were found.
                            for (int i = 0; i < comboDBS.size(); i++) {
                                for (int j = 0; j < comboDBS.get(i).getProductModels().size(); j++) {
                                    selection += comboDBS.get(i).getProductModels().get(j).getName() + "\n";
                                    check++;
                                    if (check >2) {
                                        break;
                                    }
                                }
                                if (check >2) {
                                    break;
                                }
                            }
                            selection += "...";

                        } else {
                            Type type = new TypeToken<List<MealConvertModel>>() {
                            }.getType();
                            // Only selected meal items add text. A quantity of 0 gives "[<option
                            // title>] name" and a quantity of 2 gives "[+2] name". A newline
                            // follows every item except the last element of the list.
                            List<MealConvertModel> list = new Gson().fromJson(model.getName(), type);
                            for (int i = 0; i < list.size(); i++) {
                                MealConvertModel mealItem = list.get(i);
                                if (mealItem.isSelected()) {
                                    String text = "";
                                    if (mealItem.getQuantity() == 0) {
                                        text = "[" + context.getResources().getString(R.string.title_option) + "] " + mealItem.getName();
                                    } else if (mealItem.getQuantity() > 0) {
                                        text = "[+" + mealItem.getQuantity() + "] " + mealItem.getName();
                                    }
                                    if (i < list.size() - 1) {
                                        text += "\n";
                                    } else if (i == list.size() - 1) {
                                        text += "";
                                    }
                                    selection += text;
                                } else if (mealItem.isSelected() == false) {
                                    selection += "";
                                }
                            }
                        }
                        holder.tvSelection.setText(selection);
                    } else if (model.getType() == 1) {
                        String selection1 = "";
                        Type type = new TypeToken<List<InventoryConvertModel>>() {
                        }.getType();
                        List<InventoryConvertModel> list = new Gson().fromJson(model.getName(), type);
                        // Every inventory item is listed, one per line, as "[quantity] name"; for
                        // example, quantities 2 and 1 give "[2] A\n[1] B".
                        for (int i = 0; i < list.size(); i++) {
                            InventoryConvertModel inventoryItem = list.get(i);
                            String text = "[" + inventoryItem.getQuantity() + "] " + inventoryItem.getName();
                            if (i < list.size() - 1) {
                                text += "\n";
                            } else if (i == list.size() - 1) {
                                text += "";
                            }
                            selection1 += text;
                        }
                        holder.tvSelection.setText(selection1);
                    } else if (model.getType() == 0) {
                        holder.tvSelection.setText(model.getName());
                    }

                } catch (Exception e) {
                    // Any failure in parsing or formatting falls back to showing the raw name
                    // text.
                    holder.tvSelection.setText(model.getName());
                }
            }
        } else {
            holder.cbGenFoodInventory.setVisibility(View.VISIBLE);
            holder.tvSelection.setText("");
        }

        // Both the price-policy button and the add-price row open the same dialog for the model at
        // the position captured when this row was bound.
        holder.btnAddPricePolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.setRecyclerViewPricePolicy(meals.get(position));
            }
        });
        holder.rlt_dialog_add_price_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.setRecyclerViewPricePolicy(meals.get(position));
            }
        });
        // Each watcher is given the index it must write to while it is still inactive, before the
        // fields are filled. The code and barcode watchers take the bind position; the others take
        // getAdapterPosition.
        holder.productCodeTextListener.updatePosition(position);
        holder.barCodeTextListener.updatePosition(position);
        holder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.inPriceListener.updatePosition(holder.getAdapterPosition());
        holder.memberEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.vipEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.sellEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.optionalEditTextListener.updatePosition(holder.getAdapterPosition());
        // The fields are filled from the model while the watchers are off. Regular price shows the
        // raw float text, for example "0.0". Member, VIP and sell prices go through
        // ChoosePriceUtils.getPriceProductShow for display.
        holder.edtOptional.setText(meals.get(holder.getAdapterPosition()).getOptional());
        holder.edtRegularPrice.setText(meals.get(holder.getAdapterPosition()).getRegularPrice() + "");
        holder.edtMemberPrice.setText(ChoosePriceUtils.getPriceProductShow(meals.get(holder.getAdapterPosition()).getMemberPrice()));
        holder.edtVipPrice.setText(ChoosePriceUtils.getPriceProductShow(meals.get(holder.getAdapterPosition()).getVipPrice()));
        holder.edtSellPrice.setText(ChoosePriceUtils.getPriceProductShow(meals.get(holder.getAdapterPosition()).getSellPrice()));
        // An in-price of 0 shows as an empty field. The in-price watcher writes 0 back for empty
        // text, so the two states map onto each other.
        if (meals.get(position).getInPrice() == 0) {
            holder.edtInPrice.setText("");
        } else {
            holder.edtInPrice.setText(meals.get(holder.getAdapterPosition()).getInPrice() + "");
        }
        // A null or empty code is set to "" explicitly, so a recycled row does not keep the text
        // of the item it showed before.
        if (TextUtils.isEmpty(meals.get(position).getProductCode())) {
            holder.edtCode.setText("");
        } else {
            holder.edtCode.setText(meals.get(position).getProductCode());
        }
        if (TextUtils.isEmpty(meals.get(position).getBarCode())) {
            holder.edtBarCode.setText("");
        } else {
            holder.edtBarCode.setText(meals.get(position).getBarCode());
        }
        // A tap on the selection text passes the model's type, the bind position and the model to
        // the listener, and does so only when a listener is set.
        holder.tvSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMealSelectionListener != null) {
                    onMealSelectionListener.onSelectionClickListener(model.getType(), position, meals.get(position));
                }
            }
        });
        // Expand and collapse change the views at once and also store flagMore, so the next bind
        // of this row restores the same state.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.lnViewPriceContainers.setVisibility(View.VISIBLE);
                holder.ivMore.setVisibility(View.GONE);
                holder.ivLess.setVisibility(View.VISIBLE);
                meals.get(position).setFlagMore(false);
            }
        });
        holder.ivLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.lnViewPriceContainers.setVisibility(View.GONE);
                holder.ivMore.setVisibility(View.VISIBLE);
                holder.ivLess.setVisibility(View.GONE);
                meals.get(position).setFlagMore(true);
            }
        });
        // Remove reads the holder's position at click time rather than the captured bind position.
        // It ignores NO_POSITION, which a row being detached returns.
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    remove(currentPosition);
                }
            }
        });
        // These setChecked calls fire onCheckedChanged, which has no effect here because both
        // checkbox listeners are still inactive.
        if (meals.get(position).isCurrentPrice()) {
            holder.cbCurrentPrice.setChecked(true);
        } else {
            holder.cbCurrentPrice.setChecked(false);
        }
        holder.cbGenFoodInventory.setChecked(meals.get(position).isAutoGenInventory());
        // With auto-generate inventory on, the set-meal and inventory area and the line view are
        // hidden; with it off, both are shown.
        holder.llSetMealAndInventory.setVisibility(meals.get(position).isAutoGenInventory() ? View.GONE : View.VISIBLE);
        holder.ml_view_for_new_product.setVisibility(meals.get(position).isAutoGenInventory() ? View.GONE : View.VISIBLE);

        // A fresh callback is set on each bind so that it writes to the position of the model now
        // in this row.
        holder.checkBoxCurrentPriceListener.setListener(new OnCheckBoxListener() {
            @Override
            public void onCheck(boolean isCheck) {
                meals.get(position).setCurrentPrice(isCheck);
            }
        });
        // Checking auto-generate also sets the model's type to 1. Unchecking only shows the area
        // again and leaves the type as it is.
        holder.checkBoxGenInventoryListener.setListener(new OnCheckBoxListener() {
            @Override
            public void onCheck(boolean isCheck) {
                meals.get(position).setAutoGenInventory(isCheck);
                if (isCheck) {
                    holder.llSetMealAndInventory.setVisibility(View.GONE);
                    holder.ml_view_for_new_product.setVisibility(View.GONE);
                    meals.get(position).setType(1);
                } else {
                    holder.llSetMealAndInventory.setVisibility(View.VISIBLE);
                    holder.ml_view_for_new_product.setVisibility(View.VISIBLE);
                }
            }
        });
        // The checkbox listeners are re-enabled only after every setChecked above, so only user
        // taps reach the callbacks.
        holder.checkBoxGenInventoryListener.setActive(true);
        holder.checkBoxCurrentPriceListener.setActive(true);
        // A scan tap passes the bind position and its model to the listener.
        holder.scanBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMealSelectionListener.onScanBarcode(position, meals.get(position));
            }
        });
        // The watchers are re-enabled last, after every setText in this method. From here on, each
        // keystroke writes into meals at the watcher's stored position.
        holder.barCodeTextListener.setActive(true);
        holder.inPriceListener.setActive(true);
        holder.memberEditTextListener.setActive(true);
        holder.optionalEditTextListener.setActive(true);
        holder.productCodeTextListener.setActive(true);
        holder.sellEditTextListener.setActive(true);
        holder.vipEditTextListener.setActive(true);
        holder.myCustomEditTextListener.setActive(true);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return meals == null ? 0 : meals.size();
    }

    @NonNull
    @Override
    public NewMealViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets its own eight text watchers and two checkbox listeners, which live as
        // long as the holder and are repointed on every bind. The argument order must match the
        // holder constructor: the first CheckBoxListener serves current price and the second
        // serves auto-generate inventory.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_for_new_product, parent, false);
        return new NewMealViewHolder(itemView, new MyCustomEditTextListener(), new MemberEditTextListener(), new VipEditTextListener(), new SellEditTextListener(), new OptionalEditTextListener(), new CheckBoxListener(), new CheckBoxListener(), new InPriceEditTextListener(), new ProductCodeTextListener(), new BarCodeTextListener());
    }

    /**
     * Declared as an inner class rather than static, so it can reach context and the adapter's
     * meals through its watchers. Its view fields are filled by ButterKnife.bind.
     */
    public class NewMealViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlt_dialog_add_price_1)
        RelativeLayout rlt_dialog_add_price_1;
        @BindView(R.id.ln_view_dynamic_container_prices)
        LinearLayout lnViewPriceContainers;
        @BindView(R.id.dynamic_optional)
        LinearLayout lnOptional;
        @BindView(R.id.ll_view_dynamic_remove)
        LinearLayout lnRemove;
        @BindView(R.id.edt_view_dynamic_optional)
        public EditText edtOptional;
        @BindView(R.id.edt_view_dynamic_regular_price)
        EditText edtRegularPrice;
        @BindView(R.id.edt_view_dynamic_price_member)
        EditText edtMemberPrice;
        @BindView(R.id.edt_view_dynamic_price_vip)
        EditText edtVipPrice;
        @BindView(R.id.edt__view_dynamic_price_for_sell)
        EditText edtSellPrice;
        @BindView(R.id.iv_view_dynamic_more)
        ImageView ivMore;
        @BindView(R.id.iv_view_dynamic_remove)
        ImageView ivRemove;
        @BindView(R.id.tv_view_dynamic_set_meal_inventory)
        TextView tvSelection;
        @BindView(R.id.iv_view_dynamic_less)
        ImageView ivLess;
        @BindView(R.id.cb_gen_food_inventory)
        CheckBox cbGenFoodInventory;
        @BindView(R.id.llSetmealAndInventory)
        LinearLayout llSetMealAndInventory;
        @BindView(R.id.cb_current_price)
        CheckBox cbCurrentPrice;
        @BindView(R.id.edt_view_in_price)
        EditText edtInPrice;
        @BindView(R.id.llEdtInprice)
        LinearLayout llEdtInPrice;
        @BindView(R.id.btnAddPricePolicy)
        RelativeLayout btnAddPricePolicy;
        @BindView(R.id.edt_code)
        EditText edtCode;
        @BindView(R.id.scanBarcode)
        View scanBarcode;

        @BindView(R.id.tv_view_for_new_product_2)
        TextView tv_view_for_new_product_2;

        @BindView(R.id.edt_barcode)
        EditText edtBarCode;

        @BindView(R.id.tv_view_for_new_product)
        TextView tv_view_for_new_product;

        @BindView(R.id.ml_view_for_new_product)
        MLineSpace ml_view_for_new_product;

        @BindView(R.id.lnl_view_for_new_product)
        LinearLayout lnl_view_for_new_product;

        @BindView(R.id.tv_view_for_new_product_1)
        TextView tv_view_for_new_product_1;


        /**
         * These fields are public so onBindViewHolder can set each listener's position and active
         * state.
         */
        public MyCustomEditTextListener myCustomEditTextListener;
        public MemberEditTextListener memberEditTextListener;
        public VipEditTextListener vipEditTextListener;
        public SellEditTextListener sellEditTextListener;
        public OptionalEditTextListener optionalEditTextListener;
        public CheckBoxListener checkBoxCurrentPriceListener;
        public CheckBoxListener checkBoxGenInventoryListener;
        public InPriceEditTextListener inPriceListener;
        public ProductCodeTextListener productCodeTextListener;
        public BarCodeTextListener barCodeTextListener;

        public NewMealViewHolder(@NonNull View itemView, MyCustomEditTextListener myCustomEditTextListener, MemberEditTextListener memberEditTextListener, VipEditTextListener vipEditTextListener, SellEditTextListener sellEditTextListener, OptionalEditTextListener optionalEditTextListener, CheckBoxListener checkBoxCurrentPriceListener, CheckBoxListener checkBoxGenInventoryListener, InPriceEditTextListener inPriceListener, ProductCodeTextListener productCodeTextListener, BarCodeTextListener barCodeTextListener) {
            super(itemView);
            // Must run before the listeners are attached below, because the view fields stay null
            // until they are bound.
            ButterKnife.bind(this, itemView);

            this.myCustomEditTextListener = myCustomEditTextListener;
            this.memberEditTextListener = memberEditTextListener;
            this.vipEditTextListener = vipEditTextListener;
            this.sellEditTextListener = sellEditTextListener;
            this.optionalEditTextListener = optionalEditTextListener;
            this.checkBoxCurrentPriceListener = checkBoxCurrentPriceListener;
            this.checkBoxGenInventoryListener = checkBoxGenInventoryListener;
            this.inPriceListener = inPriceListener;
            this.productCodeTextListener = productCodeTextListener;
            this.barCodeTextListener = barCodeTextListener;

            // Each watcher is attached once, here, and reused on every bind. Adding watchers
            // inside onBindViewHolder instead would stack one more on each rebind.
            edtRegularPrice.addTextChangedListener(myCustomEditTextListener);
            edtMemberPrice.addTextChangedListener(memberEditTextListener);
            edtVipPrice.addTextChangedListener(vipEditTextListener);
            edtSellPrice.addTextChangedListener(sellEditTextListener);
            edtOptional.addTextChangedListener(optionalEditTextListener);
            cbCurrentPrice.setOnCheckedChangeListener(checkBoxCurrentPriceListener);
            cbGenFoodInventory.setOnCheckedChangeListener(checkBoxGenInventoryListener);
            edtInPrice.addTextChangedListener(inPriceListener);
            edtCode.addTextChangedListener(productCodeTextListener);
            edtBarCode.addTextChangedListener(barCodeTextListener);
        }

        /**
         * Shows the price-policy dialog for the given model through the activity's support
         * fragment manager.
         */
        private void setRecyclerViewPricePolicy(SetMealModel itemStorageProduct) {
            EditPricePolicyProductDialog.newInstance().showDialog(context.getSupportFragmentManager(), itemStorageProduct);
        }
    }

    /**
     * Writes the regular price on every change in onTextChanged. Empty text stores 0, and text
     * Float.parseFloat rejects, such as "12a" or "1,000", also stores 0 and prints the stack
     * trace.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        /**
         * position is the index into meals set at bind time. isActive starts false, so nothing is
         * written before the first bind finishes.
         */
        private int position;
        private boolean isActive = false;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isActive) {
                try {
                    if (s == null || s.toString().equalsIgnoreCase("")) {
                        meals.get(position).setRegularPrice(0.0F);
                    } else {
                        meals.get(position).setRegularPrice(Float.parseFloat(s.toString()));
                    }
                } catch (Exception e) {
                    meals.get(position).setRegularPrice(0.0F);
                    e.printStackTrace();
                }
            }
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no op
        }

        public void updatePosition(int position) {
            this.position = position;
        }
    }

    /**
     * Member price: empty text stores -1.0 instead of 0, so a cleared field stays distinct from a
     * typed zero. Other text goes through GetDataToCommunicate.parseStringToDouble, and any
     * exception it throws also stores -1.0.
     */
    private class MemberEditTextListener implements TextWatcher {
        private int position;
        private boolean isActive = false;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isActive) {
                try {
                    if (s == null || s.toString().equalsIgnoreCase("")) {
                        meals.get(position).setMemberPrice(-1.0);
                    } else {
                        double value = GetDataToCommunicate.parseStringToDouble(s.toString());
                        meals.get(position).setMemberPrice(value);
                    }
                } catch (Exception e) {
                    meals.get(position).setMemberPrice(-1.0);
                    e.printStackTrace();
                }
            }
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no op
        }
    }

    /**
     * VIP price follows the same rules as member price: empty or failing text stores -1.0.
     */
    private class VipEditTextListener implements TextWatcher {
        private int position;
        private boolean isActive = false;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isActive) {
                try {
                    if (s == null || s.toString().equalsIgnoreCase("")) {
                        meals.get(position).setVipPrice(-1.0);
                    } else {
                        double value = GetDataToCommunicate.parseStringToDouble(s.toString());
                        meals.get(position).setVipPrice(value);
                    }
                } catch (Exception e) {
                    meals.get(position).setVipPrice(-1.0);
                    e.printStackTrace();
                }
            }
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no op
        }
    }

    /**
     * Sell price follows the same rules: empty or failing text stores -1.0, and any other text is
     * the parsed double.
     */
    private class SellEditTextListener implements TextWatcher {
        private int position;
        private boolean isActive = false;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isActive) {
                try {
                    if (s == null || s.toString().equalsIgnoreCase("")) {
                        meals.get(position).setSellPrice(-1.0);
                    } else {
                        double value = GetDataToCommunicate.parseStringToDouble(s.toString());
                        meals.get(position).setSellPrice(value);
                    }
                } catch (Exception e) {
                    meals.get(position).setSellPrice(-1.0);
                    e.printStackTrace();
                }
            }
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no op
        }
    }

    /**
     * The optional text is stored exactly as typed, and empty text stores "".
     */
    private class OptionalEditTextListener implements TextWatcher {
        private int position;
        private boolean isActive = false;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isActive) {
                try {
                    if (s == null || s.toString().equalsIgnoreCase("")) {
                        meals.get(position).setOptional("");
                    } else {
                        meals.get(position).setOptional((s.toString()));
                    }
                } catch (Exception e) {
                    meals.get(position).setOptional("");
                    e.printStackTrace();
                }
            }
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no op
        }
    }

    /**
     * Forwards a checked change to the current callback only while active. The callback is
     * replaced on each bind and must be set before setActive(true); with no callback set, an
     * active change would fail when calling it.
     */
    private class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {
        int typeListener = 0;
        boolean isActive = false;
        public OnCheckBoxListener listener;

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setListener(OnCheckBoxListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isActive) {
                listener.onCheck(isChecked);
            }
        }
    }

    /**
     * A per-bind callback that receives the new checked state of one row's checkbox.
     */
    interface OnCheckBoxListener {
        void onCheck(boolean isCheck);
    }

    /**
     * In-price: empty text or text that Float.parseFloat rejects stores 0, which matches bind
     * showing 0 as an empty field.
     */
    private class InPriceEditTextListener implements TextWatcher {
        private int position;
        private boolean isActive = false;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isActive) {
                try {
                    if (s == null || s.toString().equalsIgnoreCase("")) {
                        meals.get(position).setInPrice(0.0F);
                    } else {
                        meals.get(position).setInPrice(Float.parseFloat(s.toString()));
                    }
                } catch (Exception e) {
                    meals.get(position).setInPrice(0.0F);
                    e.printStackTrace();
                }
            }
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no op
        }
    }

    /**
     * The product code is stored exactly as typed, including an empty string, with no parsing.
     * Only null text maps to "".
     */
    private class ProductCodeTextListener implements TextWatcher {
        private int position;
        private boolean isActive = false;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isActive) {
                try {
                    if (s == null) {
                        meals.get(position).setProductCode("");
                    } else {
                        meals.get(position).setProductCode(s.toString());
                    }
                } catch (Exception e) {
                    meals.get(position).setProductCode("");
                    e.printStackTrace();
                }
            }
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no op
        }
    }

    /**
     * The barcode is stored exactly as typed with no parsing, so any text, including an empty
     * field, is kept. Only null text maps to "".
     */
    private class BarCodeTextListener implements TextWatcher {
        private int position;
        private boolean isActive = false;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isActive) {
                try {
                    if (s == null) {
                        meals.get(position).setBarCode("");
                    } else {
                        meals.get(position).setBarCode(s.toString());
                    }
                } catch (Exception e) {
                    meals.get(position).setBarCode("");
                    e.printStackTrace();
                }
            }
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no op
        }
    }
}
