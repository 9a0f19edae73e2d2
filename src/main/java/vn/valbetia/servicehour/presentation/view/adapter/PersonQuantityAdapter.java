/*
 * Shows each integer of the given list as the text of one row. The list is held by reference, and
 * no method replaces it.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;

public class PersonQuantityAdapter extends RecyclerView.Adapter<PersonQuantityAdapter.ViewHolder> {

    private Context context;
    /**
     * Must not be null. Its size is the item count and its values are the displayed numbers; for
     * example, [1, 2, 4] gives three rows reading "1", "2" and "4".
     */
    private ArrayList<Integer> intResources;
    private LayoutInflater layoutInflater;

    public PersonQuantityAdapter(Context context, ArrayList<Integer> intResources) {
        this.context = context;
        this.intResources = intResources;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return intResources.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The concatenation turns the Integer into text; passed alone, it would unbox to an int
        // and be read as a string resource id.
        holder.tvQuantity.setText(intResources.get(position) + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_person_quantity, parent, false));
    }

    /**
     * Static holder with one text view, bound by ButterKnife in its constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_person_quantity)
        TextView tvQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
