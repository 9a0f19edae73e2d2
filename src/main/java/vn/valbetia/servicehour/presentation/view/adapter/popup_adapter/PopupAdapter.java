/*
 * Shows an array of strings as a RecyclerView list, one inflated row per element, and reports the
 * position of a tapped row to the OnItemListener registered through setOnItemListener. The array
 * is kept by reference and indexed directly by position. The listener has to be set before any row
 * is tapped, because the click handler calls it directly.
 */
package vn.valbetia.servicehour.presentation.view.adapter.popup_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;

public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.ViewHolder> {

  private String[] stringList;
  private LayoutInflater layoutInflater;
  /**
   * Package-private and set through setOnItemListener; the click handler in onBindViewHolder reads
   * it when a row is tapped.
   */
  OnItemListener onItemListener;

  public PopupAdapter(Context context, String[] stringList) {
    this.stringList = stringList;
    layoutInflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return stringList.length;
  }

  public void setOnItemListener(OnItemListener onItemListener) {
    this.onItemListener = onItemListener;
  }

  public interface OnItemListener {
    void onItemPopupClick(int position);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.txtContent.setText(stringList[position]);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Passes the position this row was bound with; the adapter never alters stringList, so
        // that index still matches the tapped text.
        onItemListener.onItemPopupClick(position);
      }
    });
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false so RecyclerView adds the row itself while the row still gets the
    // parent's layout params.
    View view = layoutInflater.inflate(R.layout.item_carbview_one_text, parent, false);
    return new ViewHolder(view);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_content)
    TextView txtContent;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      // Fills txtContent from itemView through the matching binding class.
      ButterKnife.bind(this, itemView);
    }
  }
}
