/*
 * Feeds a RecyclerView one row per title string, using the item_config_printer layout with its
 * remove icon hidden. Each bind resets the row to grey text with a click listener that does
 * nothing; positions 0 to 5 are then unlocked only when AskForPermission.ask returns true for each
 * of their one or two codes, and position 6 is always unlocked. Unlocking, done by onItemCLick,
 * recolours the title and makes a click report the position and title to the registered listener.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.adapter.StringAdapter;

public class TutorialAdapter extends RecyclerView.Adapter<TutorialAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private ArrayList<String> stringResources;
    /**
     * Typed as StringAdapter's listener interface; stays null until setOnItemPrinterClickListener
     * runs, and clicks on unlocked rows are ignored until then.
     */
    private StringAdapter.OnItemPrinterClickListener onItemPrinterClickListener;


    public TutorialAdapter(Context context, ArrayList<String> stringResources) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.stringResources = stringResources;
    }

    /**
     * Overwrites the grey colour and the no-op listener set in onBindViewHolder, so it must run
     * after them; the listener reports the position captured at bind time.
     */
    private void onItemCLick(ViewHolder holder, int position) {
        holder.tvTitle.setTextColor(context.getResources().getColor(R.color.navigationBarColor));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemPrinterClickListener != null) {
                    onItemPrinterClickListener.onItemClickListener(position, stringResources.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference from the constructor, so it must be non-null and its
        // current size is read on each call.
        return stringResources.size();
    }

    public void setOnItemPrinterClickListener(StringAdapter.OnItemPrinterClickListener onItemPrinterClickListener) {
        this.onItemPrinterClickListener = onItemPrinterClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvTitle.setText(stringResources.get(position));
        // Reset first because holders are recycled: without it, a holder last bound at an unlocked
        // position would keep its colour and live listener when rebound at a locked one.
        holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorGrey));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Example: at position 2, if ask returns false for code "4", the && skips the "2" check
        // and the row stays grey and inert. Positions past 6 match no branch and also stay inert.
        if (position == 2) {
            if (AskForPermission.ask(context, "4") && AskForPermission.ask(context, "2")) {
                onItemCLick(holder, position);
            }
        } else if (position == 1) {
            if (AskForPermission.ask(context, "2")) {
                onItemCLick(holder, position);
            }
        } else if (position == 5) {
            if (AskForPermission.ask(context, "61")) {
                onItemCLick(holder, position);
            }
        } else if (position == 0) {
            if (AskForPermission.ask(context, "53")) {
                onItemCLick(holder, position);
            }
        } else if (position == 3) {
            if (AskForPermission.ask(context, "53")) {
                onItemCLick(holder, position);
            }
        } else if (position == 4) {
            if (AskForPermission.ask(context, "53") && AskForPermission.ask(context, "32")) {
                onItemCLick(holder, position);
            }
        }else if (position == 4) {
            if (AskForPermission.ask(context, "53") && AskForPermission.ask(context, "32")) {
                onItemCLick(holder, position);
            }
        }else if (position == 6) {
            onItemCLick(holder, position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_config_printer, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_config_printer)
        TextView tvTitle;
        @BindView(R.id.iv_remove_item)
        ImageView imgRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Done once per holder and never undone in binding, so the icon stays hidden through
            // recycling.
            imgRemove.setVisibility(View.GONE);
        }
    }

    public interface OnItemPrinterClickListener {
        public void onItemClickListener(int item, String value);
    }
}
