/*
 * Shows a list of editable property rows, each a title and a text field, and writes every edit
 * straight back into the model list it was given. Each view holder owns one text watcher that
 * knows its row position. Binding turns the watcher off while it fills the field, so that text set
 * by code is not copied back, then turns it on again. The caller shares the list by reference and
 * reads the edited values through getmModels.
 */
package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.edit_property_customer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;

public class EditPropertyAdapter extends RecyclerView.Adapter<EditPropertyAdapter.EditPropertyViewHolder> {

    private Context mContext;
    private List<EditPropertyModel> mModels;

    public EditPropertyAdapter(Context mContext, List<EditPropertyModel> mModels) {
        this.mContext = mContext;
        this.mModels = mModels;
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    /**
     * Returns the same list the adapter edits, so a caller reading it sees every change typed so
     * far.
     */
    public List<EditPropertyModel> getmModels() {
        return mModels;
    }

    @Override
    public void onBindViewHolder(EditPropertyViewHolder holder, int position) {
        holder.onBind(mModels.get(position), position);
    }

    @Override
    public EditPropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditPropertyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_extra_property_customer, parent, false));
    }

    public class EditPropertyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.edtValue)
        EditText edtValue;

        ValueEditTextListener valueEditTextListener;

        public EditPropertyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Only one watcher is added per holder, here in the constructor. Rebinding a recycled
            // holder only points that watcher at another position, so watchers never stack up on
            // one field.
            valueEditTextListener = new ValueEditTextListener();
            edtValue.addTextChangedListener(valueEditTextListener);
        }

        public void onBind(EditPropertyModel model, int position){

            // The watcher is turned off before setText so that setText does not feed the model's
            // value back into the model through onTextChanged. Without this, a null value would be
            // stored back as an empty string.
            valueEditTextListener.setActive(false);
            valueEditTextListener.setPosition(position);

            tvTitle.setText(model.getExtraName());
            edtValue.setText(model.getValue());

            valueEditTextListener.setActive(true);

        }

    }

    /**
     * The class is inner, not static, so it can write into the adapter's mModels. position picks
     * the entry to write, and isActive decides whether any write happens.
     */
    public class ValueEditTextListener implements TextWatcher{

        int position;
        boolean isActive;

        public void setPosition(int position) {
            this.position = position;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isActive){
                // Stores the field's whole current text, not just the changed span, so the model
                // entry always equals what the field shows.
                mModels.get(position).setValue(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
