/*
 * Lists contacts with a checkbox each, where tapping a row selects that contact. onBindViewHolder
 * copies the name, the phone number and the model's check flag into the row. A tap on an unticked
 * row sets the flag on the model in the shared list, ticks the box and passes the position to the
 * listener. A tap on a row that is already ticked only shows a short toast, so a tap never clears
 * a selection. The listener must be set before any tap, because it is called without a null check.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.Contact;

public class AdapterContact extends RecyclerView.Adapter<AdapterContact.ContactViewHolder> {
    private Context context;
    private ArrayList<Contact> listContacts;
    private LayoutInflater inflater;
    private OnItemClickedListener onItemClickedListener;

    public AdapterContact(Context context, ArrayList<Contact> listContacts) {
        this.context = context;
        this.listContacts = listContacts;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return listContacts.size();
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ContactViewHolder contactViewHolder, final int position) {
        final Contact contact = listContacts.get(position);
        contactViewHolder.tvNameContact.setText(contact.getPeopleName());
        contactViewHolder.tvPhoneNumber.setText(contact.getPhoneNumber());
        // Both states are written explicitly because a recycled holder may still show the previous
        // contact's tick.
        if (contact.getCheck() == false) {
            contactViewHolder.chkIsSelect.setChecked(false);
        } else {
            contactViewHolder.chkIsSelect.setChecked(true);
        }

        contactViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checkbox rather than the model. The two agree because bind copies the
                // flag into the box and a tap updates both together.
                if (!contactViewHolder.chkIsSelect.isChecked()) {
                    // Updating the model keeps the tick when this row is bound again after
                    // scrolling.
                    listContacts.get(position).setCheck(true);
                    contactViewHolder.chkIsSelect.setChecked(true);
                    onItemClickedListener.onItemClick(position);
                } else {
                    Toast.makeText(context, "Liên hệ đã được chọn rồi", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_list_contact, parent, false);

        return new ContactViewHolder(view);

    }

    public interface OnItemClickedListener {
        void onItemClick(int position);
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_contact)
        TextView tvNameContact;
        @BindView(R.id.tv_phone_number)
        TextView tvPhoneNumber;
        @BindView(R.id.tv_email_contact)
        TextView tvEmailContact;
        @BindView(R.id.cb_contact_check)
        CheckBox chkIsSelect;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
