/*
 * Lists the contacts that have been selected, showing each one's name and phone number with a
 * remove button. Pressing remove reports the row's position to the OnClickedListener. The adapter
 * removes nothing itself; the list is changed only by whoever owns it, since the constructor's
 * list is used directly.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.Contact;

public class AdapterPeopleSelect extends RecyclerView.Adapter<AdapterPeopleSelect.SelectViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list, read directly by getItemCount and onBindViewHolder.
     */
    private ArrayList<Contact> listContacts;
    private OnClickedListener onClickedListener;

    public void setOnClickedListener(OnClickedListener onClickedListener) {
        this.onClickedListener = onClickedListener;
    }


    public interface OnClickedListener {
        void onItemRemoveClick(int position);

    }

    public AdapterPeopleSelect(Context context, ArrayList<Contact> listContacts) {
        this.context = context;
        this.listContacts = listContacts;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return listContacts.size();
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_list_people_selected, parent, false);
        return new SelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder holder, final int position) {
        Contact contact = listContacts.get(position);
        holder.tvNameContact.setText(contact.getPeopleName());
        holder.tvPhoneNumber.setText(contact.getPhoneNumber());

        // The click listener captures the position at bind time and calls onClickedListener
        // directly. setOnClickedListener therefore has to be called before a remove button can be
        // pressed.
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickedListener.onItemRemoveClick(position);
            }
        });

    }

    /**
     * A package-private inner class whose annotated fields are filled by ButterKnife.bind through
     * AdapterPeopleSelect$SelectViewHolder_ViewBinding.
     */
    class SelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_people_name_select)
        TextView tvNameContact;

        @BindView(R.id.tv_phone_number_select)
        TextView tvPhoneNumber;

        @BindView(R.id.btn_remove_people_selected)
        ImageButton btnRemove;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
