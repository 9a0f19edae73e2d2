/*
 * Renders shift rows for a popup list: a null item becomes a "select all shifts" row, and any
 * other item shows its opener's name with an open or closed label plus its opening time. Two
 * positions given at construction drive the styling: the row at one position gets a visible line,
 * and the row at the other gets a highlighted background.
 */
package vn.valbetia.servicehour.presentation.view.dialog.select_shift.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;

public class ShiftPopupAdapter extends ArrayAdapter<ShiftTransferModel> {

    private Context mContext;
    List<ShiftTransferModel> listShift;
    /**
     * Position painted with the startColor background; every other row is reset to white.
     */
    int currentShiftSelected;
    /**
     * Position whose tv_line is shown, compared with the row position rather than with any item
     * field.
     */
    int numberOpenShift;

    public ShiftPopupAdapter(Context context, List<ShiftTransferModel> list, int numberOpenShift,int currentShiftSelected) {
        super(context, R.layout.item_shift_popup, list);
        mContext = context;
        this.numberOpenShift = numberOpenShift;
        listShift = list;
        this.currentShiftSelected = currentShiftSelected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused when given, and every branch below sets visibility and
        // background explicitly, so nothing left over from its previous item shows through.
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            row = inflater.inflate(R.layout.item_shift_popup, null);
        }

        final TextView tvText = row.findViewById(R.id.tv_text);
        TextView tv_line = row.findViewById(R.id.tv_line);
        TextView tv_time_open = row.findViewById(R.id.tv_time_open);

        ShiftTransferModel model = getItem(position);

        if (model == null) {
            tvText.setText(mContext.getResources().getString(R.string.select_all_shift));
            tv_time_open.setVisibility(View.GONE);
            tv_line.setVisibility(View.INVISIBLE);
        } else {
            String describe = "";

            // An empty close date means the shift is still open.
            if (model.getClose_local_regdate().equals("")) {
                describe = mContext.getResources().getString(R.string.opening);
            } else {
                describe = mContext.getResources().getString(R.string.closed);
            }

            // The status text is appended to the name with no separator, so any spacing has to
            // come from the string resources.
            tvText.setText(model.getOpenAccountName() + describe);
            tv_time_open.setText(model.getOpen_local_regdate());
            tv_time_open.setVisibility(View.VISIBLE);
            if (position == numberOpenShift) {
                tv_line.setVisibility(View.VISIBLE);
            } else {
                tv_line.setVisibility(View.INVISIBLE);
            }

        }
        if (position == currentShiftSelected) {
            row.setBackgroundColor(mContext.getResources().getColor(R.color.startColor));
        } else {
            row.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        }

        return row;
    }


}
