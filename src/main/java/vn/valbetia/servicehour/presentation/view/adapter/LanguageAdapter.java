/*
 * Lists LanguageModel entries through an ArrayAdapter, each row showing the language name, its
 * icon and a check mark. Before setClicked is called, the check mark appears on every row whose
 * code matches the default code from GetDataToCommunicate. After that it appears only on the
 * chosen position. Row views are reused, and their child views are cached in a holder stored as
 * the row's tag.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.LanguageModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class LanguageAdapter extends ArrayAdapter<LanguageModel> {

    /**
     * Same list passed to the super constructor; getView reads names, icons and codes straight
     * from it by position.
     */
    ArrayList<LanguageModel> mListLanguage;
    Activity mContext;

    public LanguageAdapter(@NonNull Activity context, @LayoutRes int resource, @NonNull ArrayList<LanguageModel> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.mListLanguage = objects;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    class mViewHolder {
        TextView txtName;
        ImageView imgIcon;
        ImageView imgIconCheck;
    }

    /**
     * Index of the row the user picked; -1 means no pick yet, so the default language code decides
     * the check mark.
     */
    int pos = -1;

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LanguageAdapter.mViewHolder holder;
        View rowView = convertView;

        if (rowView == null) {
            holder = new LanguageAdapter.mViewHolder();
            // Inflated with a null parent, so layout parameters declared on the row's root element
            // are not applied.
            rowView = mContext.getLayoutInflater().inflate(R.layout.item_language, null);
            // Initialize holder view
            holder.txtName = rowView.findViewById(R.id.item_language_name);
            holder.imgIcon = rowView.findViewById(R.id.item_language_icon);
            holder.imgIconCheck = rowView.findViewById(R.id.item_language_icon_check);

            // Add tag for recycle view item in list view
            rowView.setTag(holder);
        } else {
            holder = (LanguageAdapter.mViewHolder) rowView.getTag();
        }

        // The string concatenation turns the name into a String, so a null name is shown as the
        // text null.
        holder.txtName.setText("" + mListLanguage.get(position).getLanguage_name());
        holder.imgIcon.setImageDrawable(mListLanguage.get(position).getIcon());

        // Show check icon on the clicked language, or on the default language if none was clicked
        String languageCode = GetDataToCommunicate.getLanguageCodeDefault();
        if (pos == -1) {
            if (mListLanguage.get(position).getLanguage_code().equalsIgnoreCase(languageCode)) {
                holder.imgIconCheck.setVisibility(View.VISIBLE);
            } else {
                holder.imgIconCheck.setVisibility(View.GONE);
            }
        } else {
            // Every row is set explicitly to VISIBLE or GONE, which clears a check mark left on a
            // recycled row.
            if (position == pos) {
                holder.imgIconCheck.setVisibility(View.VISIBLE);
            } else {
                holder.imgIconCheck.setVisibility(View.GONE);
            }
        }

        return rowView;
    }

    /**
     * Only stores the index. The list must be redrawn, for example with notifyDataSetChanged,
     * before the check mark moves.
     */
    public void setClicked(int pos) {
        this.pos = pos;
    }

    @Nullable
    @Override
    public LanguageModel getItem(int position) {
        return super.getItem(position);
    }
}
