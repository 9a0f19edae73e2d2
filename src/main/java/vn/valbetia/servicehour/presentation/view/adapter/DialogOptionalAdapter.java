/*
 * Lists selectable options as checkboxes and keeps each option's checked flag in step with the
 * user's clicks. onBindViewHolder copies title and state from the model into the checkbox and tags
 * the checkbox with that model. A click writes the checkbox state back to the model and reports
 * position, state and model to an optional listener. The models are changed in place, so
 * getOptions returns the list with the current selections.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.CheckBox;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OptionalModel;

public class DialogOptionalAdapter extends RecyclerView.Adapter<DialogOptionalAdapter.DialogOptionalViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    private ArrayList<OptionalModel> options;
    private OnDialogOptionalListener onDialogOptionalListener;


    public DialogOptionalAdapter(Context context, ArrayList<OptionalModel> options) {
        this.context = context;
        this.options = options;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Returns the live list, including any checked flags that clicks have written into its models.
     */
    public ArrayList<OptionalModel> getOptions() {
        return options;
    }

    public void setOnDialogOptionalListener(OnDialogOptionalListener onDialogOptionalListener) {
        this.onDialogOptionalListener = onDialogOptionalListener;
    }

    /**
     * Replaces the backing list and rebinds every row. The listener set earlier stays attached.
     */
    public void setOptions(ArrayList<OptionalModel> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final DialogOptionalViewHolder holder, final int position) {
        final OptionalModel item = options.get(position);
        holder.cbxOption.setText(options.get(position).getTitle());
        // The checked state is set from the model on every bind, so a reused checkbox does not
        // keep another option's state.
        holder.cbxOption.setChecked(options.get(position).isChecked());
        // The tag carries the model, so the click handler reaches it through the clicked view.
        holder.cbxOption.setTag(item);
        holder.cbxOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CheckBox checkBox = (CheckBox) view;
                final OptionalModel contact = (OptionalModel) checkBox.getTag();
                contact.setChecked(checkBox.isChecked());
                options.get(position).setChecked(checkBox.isChecked());
                boolean isCheck = holder.cbxOption.isChecked();
                // The listener is optional. With none set, a click still updates the models.
                if (onDialogOptionalListener != null) {
                    onDialogOptionalListener.onCheckDialogOptionalChangeListener(position, isCheck, options.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public DialogOptionalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DialogOptionalViewHolder(layoutInflater.inflate(R.layout.item_dialog_optional, parent, false));
    }

    class DialogOptionalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbx_item_dialog_optional)
         CheckBox cbxOption;

        public DialogOptionalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bound row position, the state just written to the model, and the model itself.
     */
    public interface OnDialogOptionalListener {
        void onCheckDialogOptionalChangeListener(int i, boolean isCheck, OptionalModel item);
    }
}
