/*
 * Lists bill languages as rows of an image and a language name, and reports the tapped row's
 * position to a listener. Each model supplies resource ids rather than values. One is an image
 * resource for the icon, and the other is a string resource that is looked up in the context's
 * resources for the label.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.LanguageBillModel;

public class AdapterLanguageBill extends RecyclerView.Adapter<AdapterLanguageBill.LanguageBillViewHolder> {

    Context context;
    ArrayList<LanguageBillModel> lists;
    LayoutInflater layoutInflater;
    private OnItemClickedListener onItemClickedListener;

    public AdapterLanguageBill(Context context, ArrayList<LanguageBillModel> lists) {
        this.context = context;
        this.lists = lists;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        // A null listener is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (onItemClickedListener != null) {
            this.onItemClickedListener = onItemClickedListener;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageBillViewHolder holder, final int position) {
        final LanguageBillModel model = lists.get(position);
        holder.ivImageLanguage.setImageResource(model.getImage());
        holder.tvLanguage.setText(context.getResources().getString(model.getLanguage()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must be set before the first tap. The
                // position passed is the one captured when this row was bound.
                onItemClickedListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public LanguageBillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_list_language_bill, parent, false);
        return new LanguageBillViewHolder(view);
    }

    public interface OnItemClickedListener {
        void onItemClick(int pos);
    }

    class LanguageBillViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_list_language_bill_image)
        ImageView ivImageLanguage;
        @BindView(R.id.tv_item_list_language_bill_language)
        TextView tvLanguage;

        public LanguageBillViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
