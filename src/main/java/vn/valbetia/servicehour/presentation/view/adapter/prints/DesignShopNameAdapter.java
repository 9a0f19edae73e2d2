/*
 * Lists FontShopModel font names, each with a radio button, and moves the chosen flag to whichever
 * row is clicked. A click first sends the font name to OnChangeFontShopNameListener. It then
 * clears the flag on the row stored in oldPositon and redraws that row, and finally marks the
 * clicked model and stores its position. The caller supplies the starting oldPositon, where -1
 * means no row is chosen, and the listener must be set before any click.
 */
package vn.valbetia.servicehour.presentation.view.adapter.prints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.FontShopModel;
import vn.valbetia.servicehour.presentation.utils.Utils;

public class DesignShopNameAdapter extends RecyclerView.Adapter<DesignShopNameAdapter.DesignShopNameHolder> {
    Context context;
    List<FontShopModel> nameFonts = new ArrayList<>();
    /**
     * Index of the row currently flagged as chosen, or -1 for none; the click handler reads it to
     * find the row to unmark.
     */
    int oldPositon = -1;
    OnChangeFontShopNameListener listener;

    public DesignShopNameAdapter(Context context, List<FontShopModel> nameFonts, int oldPositon) {
        this.context = context;
        this.nameFonts = nameFonts;
        this.oldPositon = oldPositon;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return nameFonts == null ? 0 : nameFonts.size();
    }

    public void setListener(OnChangeFontShopNameListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull DesignShopNameHolder holder, int position) {
        holder.bind(nameFonts.get(position).getNameFont(), nameFonts.get(position).isChoose());
        holder.rdChooseFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" sends the text "null" instead of null when a model has no
                // name.
                listener.onChangeFont("" + nameFonts.get(position).getNameFont());
                // Example: with oldPositon 2 and row 5 clicked, model 2 is unflagged and row 2 is
                // rebound, so its radio button shows unchecked.
                if (oldPositon != -1) {
                    nameFonts.get(oldPositon).setChoose(false);
                    notifyItemChanged(oldPositon);
                }
                // If the clicked row was the stored one, the step above just cleared its flag, so
                // this sets it back. The clicked row itself is not redrawn, because the radio
                // button already checks itself on click.
                if(!nameFonts.get(position).isChoose()){
                    nameFonts.get(position).setChoose(true);
                    oldPositon = position;
                }
            }
        });
    }

    @NonNull
    @Override
    public DesignShopNameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_font, parent, false);
        return new DesignShopNameHolder(view);
    }

    class DesignShopNameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_font)
        TextView tvNameFont;
        @BindView(R.id.rd_choose_font)
        RadioButton rdChooseFont;

        public DesignShopNameHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(String fontName, boolean isChoose) {
            if (Utils.checkString("" + fontName)) {
                tvNameFont.setText(fontName);
            }
            // Both branches set the state explicitly so a recycled holder never keeps the previous
            // row's checked state.
            if (isChoose) {
                rdChooseFont.setChecked(true);
            } else {
                rdChooseFont.setChecked(false);
            }
        }
    }

    public interface OnChangeFontShopNameListener {
        void onChangeFont(String name);
    }


}
