/*
 * Shows a row of menu buttons in a RecyclerView. Each position draws its label from
 * stringResources and its color from intResources at the same index. Some of the first three
 * positions show an icon image instead of a text button, depending on the label count and on
 * boolQuick. A tap on either the button or the image reports the position to the registered
 * ButtonMenuClickListener.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;

public class ListMenuButtonAdapter extends RecyclerView.Adapter<ListMenuButtonAdapter.ViewHolder> {
    /**
     * Background colors, indexed like stringResources, so this list must be at least as long as
     * stringResources.
     */
    private ArrayList<Integer> intResources;
    private ButtonMenuClickListener buttonMenuClickListener;
    private ArrayList<String> stringResources;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Used only when there are seven or fewer labels, to choose which of the first three positions
     * show icons.
     */
    private boolean boolQuick = false;


    public ListMenuButtonAdapter(Context context, ArrayList<String> stringResources, ArrayList<Integer> intResources) {
        this.context = context;
        this.intResources = intResources;
        this.stringResources = stringResources;
        layoutInflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public ListMenuButtonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = layoutInflater.inflate(R.layout.item_lists_menu_button, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the label list alone, and every position up to it also reads
        // intResources.
        return stringResources.size();
    }

    public boolean isBoolQuick() {
        return boolQuick;
    }

    /**
     * No notify call here, so rows that are already bound keep their old layout until they are
     * bound again.
     */
    public void setBoolQuick(boolean boolQuick) {
        this.boolQuick = boolQuick;
    }

    public void setButtonMenuClickListener(ButtonMenuClickListener listener) {
        this.buttonMenuClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ListMenuButtonAdapter.ViewHolder viewHolder, int position) {
        // The image reports the same position as the button, so the listener cannot tell which of
        // the two was tapped.
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonMenuClickListener != null) {
                    buttonMenuClickListener
                            .onButtonMenuClickListener
                                    (position);
                }
            }
        });
        // With more than 7 labels, positions 0, 1 and 2 always show the search, printing and note
        // icons. Position 3 and every later one shows a text button.
        if (stringResources.size() > 7) {
            switch (position) {
                case 0:
                    viewHolder.img.setVisibility(View.VISIBLE);
                    viewHolder.img.setImageResource(R.drawable.ic_search);
                    viewHolder.img.setBackgroundColor(intResources.get(0));
                    break;
                case 1:
                    viewHolder.img.setVisibility(View.VISIBLE);
                    viewHolder.img.setImageResource(R.drawable.ic_printing);
                    viewHolder.img.setBackgroundColor(intResources.get(1));
                    break;
                case 2:
                    viewHolder.img.setVisibility(View.VISIBLE);
                    viewHolder.img.setImageResource(R.drawable.ic_note);
                    viewHolder.img.setBackgroundColor(intResources.get(2));
                    break;
                default:
                    viewHolder.img.setVisibility(View.GONE);
                    viewHolder.btnMenu.setText(stringResources.get(position));
                    viewHolder.btnMenu.setBackgroundColor(intResources.get(position));
                    break;
            }
        } else {
            // With 7 or fewer labels, boolQuick true gives a text button at 0, the printing icon
            // at 1 and a text button at 2. With boolQuick false, 0 is the search icon, 1 the note
            // icon and 2 a text button. From position 3 on, both cases show text buttons.
            switch (position) {
                case 0:
                    if (boolQuick) {
                        viewHolder.img.setVisibility(View.GONE);
                        viewHolder.btnMenu.setText(stringResources.get(position));
                        viewHolder.btnMenu.setBackgroundColor(intResources.get(position));
                    } else {
                        viewHolder.img.setVisibility(View.VISIBLE);
                        viewHolder.img.setImageResource(R.drawable.ic_search);
                        viewHolder.img.setBackgroundColor(intResources.get(position));

                    }
                    break;
                case 1:
                    if (boolQuick) {
                        viewHolder.img.setVisibility(View.VISIBLE);
                        viewHolder.img.setImageResource(R.drawable.ic_printing);
                        viewHolder.img.setBackgroundColor(intResources.get(position));
                    } else {
                        viewHolder.img.setVisibility(View.VISIBLE);
                        viewHolder.img.setImageResource(R.drawable.ic_note);
                        viewHolder.img.setBackgroundColor(intResources.get(1));
                    }
                    break;
                case 2:
                    if (boolQuick) {
                        viewHolder.img.setVisibility(View.GONE);
                        viewHolder.btnMenu.setText(stringResources.get(position));
                        viewHolder.btnMenu.setBackgroundColor(intResources.get(position));
                    } else {
                        viewHolder.img.setVisibility(View.GONE);
                        viewHolder.btnMenu.setText(stringResources.get(position));
                        viewHolder.btnMenu.setBackgroundColor(intResources.get(position));
                    }
                    break;
                default:
                    viewHolder.img.setVisibility(View.GONE);
                    viewHolder.btnMenu.setText(stringResources.get(position));
                    viewHolder.btnMenu.setBackgroundColor(intResources.get(position));
                    break;
            }

        }
        // The button listener is set on every bind, including positions where only the icon is
        // shown.
        viewHolder.btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (buttonMenuClickListener != null) {
                    buttonMenuClickListener
                            .onButtonMenuClickListener
                                    (position);
                }
            }
        });


    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_item_list_menu_button)
        Button btnMenu;
        @BindView(R.id.img_item_list_menu_button)
        ImageView img;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the adapter position of the tapped button or image.
     */
    public interface ButtonMenuClickListener {
        void onButtonMenuClickListener(int position);
    }

}
