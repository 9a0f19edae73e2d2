/*
 * Feeds a RecyclerView with one row per shift, showing the name of the account that opened it and
 * reporting taps through OnClickListener. The list is kept by reference, so the caller's list sets
 * the row count.
 */
package vn.valbetia.servicehour.presentation.view.dialog.select_shift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;

public class SelectShiftAdapter extends RecyclerView.Adapter<SelectShiftAdapter.ViewHolder> {

  private List<ShiftTransferModel> shiftTransferModels;
  private Context context;
  private OnClickListener onClickListener;

  /**
   * onBindViewHolder passes the shift's local id here, taken from getShiftTransferLocalId.
   */
  public interface OnClickListener {
    void onItemClick(String dateBeginShift);
  }

  public SelectShiftAdapter(Context context, List<ShiftTransferModel> shiftTransferModels) {
    this.context = context;
    this.shiftTransferModels = shiftTransferModels;
  }

  @Override
  public int getItemCount() {
    return shiftTransferModels.size();
  }

  public void setOnClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  @Override
  public void onBindViewHolder(SelectShiftAdapter.ViewHolder holder, final int position) {
    // The row label is the opening account name of the shift at this position.
    holder.tvTitle.setText(shiftTransferModels.get(position).getOpenAccountName());
    // The listener is read at click time, so one set after binding still gets taps, and a tap with
    // no listener set does nothing.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onClickListener != null) {
          // Uses the position captured when the row was bound to pick the shift.
          onClickListener.onItemClick(shiftTransferModels.get(position).getShiftTransferLocalId());
        }
      }
    });
  }

  @Override
  public SelectShiftAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated against parent without attaching, so RecyclerView can add the row itself.
    return new SelectShiftAdapter.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_show_status, parent, false)
    );
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_item_config_printer)
    TextView tvTitle;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
