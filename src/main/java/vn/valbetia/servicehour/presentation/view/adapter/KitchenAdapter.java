/*
 * Shows KitchenModel entries in a RecyclerView, one checkbox per model, labelled with its name and
 * ticked from its checked flag. Tapping a checkbox writes the new state back into the model.
 * Because the adapter keeps the list reference it was given, the caller's list, also returned by
 * getListKitchen, reflects the user's choices.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.KitchenModel;
import vn.valbetia.servicehour.presentation.customview.MCheckBox;

public class KitchenAdapter extends RecyclerView.Adapter<KitchenAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<KitchenModel> kitchenModels;

    public KitchenAdapter(Context context, List<KitchenModel> kitchenModels) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.kitchenModels = kitchenModels;
    }

    @Override
    public int getItemCount() {
        return kitchenModels.size();
    }

    /**
     * Returns the same list instance the click handler edits, so callers read the current checked
     * states from it.
     */
    public List<KitchenModel> getListKitchen() {
        return kitchenModels;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.cbxCheck.setText(kitchenModels.get(position).getName());
        holder.cbxCheck.setChecked(kitchenModels.get(position).isChecked());
        // The row's model is kept as the checkbox's tag so the click handler can reach it from the
        // clicked view alone.
        holder.cbxCheck.setTag(kitchenModels.get(position));
        holder.cbxCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled before onClick runs, so isChecked is the new
                // state. It is written to the tagged model and to the model at the position
                // captured at bind time.
                MCheckBox checkBox = (MCheckBox) view;
                ((KitchenModel) checkBox.getTag()).setChecked(checkBox.isChecked());
                kitchenModels.get(position).setChecked(checkBox.isChecked());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_kitchen, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbx_item_kitchen)
        MCheckBox cbxCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills cbxCheck from the row layout. Without this call the field would stay null and
            // onBindViewHolder would fail on it.
            ButterKnife.bind(this, itemView);
        }
    }
}
