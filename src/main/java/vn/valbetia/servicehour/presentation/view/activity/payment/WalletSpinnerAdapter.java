/*
 * Spinner adapter over wallet cards that shows each card's name. The closed spinner always uses
 * the normal text color, while the drop-down marks the row at currentSelected in bold primary
 * color. Callers set that index directly or by wallet id through setSelectedWallet, and keep it in
 * step with the spinner's own selection. setObjects swaps the list that getCount, getItem and both
 * view builders read.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CardModel;

public class WalletSpinnerAdapter extends ArrayAdapter<CardModel> implements SpinnerAdapter {

    private List<CardModel> listProducts;
    private Context context;
    /**
     * Index into listProducts of the highlighted drop-down row. It starts at the first row and is
     * never checked against the list size.
     */
    private int currentSelected = 0;

    public WalletSpinnerAdapter(Context ctx, List<CardModel> listProducts) {
        // The list also goes to ArrayAdapter, but getCount and getItem are overridden to read
        // listProducts, which setObjects can replace.
        super(ctx, R.layout.item_wallet_spinner, listProducts);
        this.context = ctx;
        this.listProducts = listProducts;
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    @Override
    public int getCount() {
        return listProducts.size();
    }

    @Override
    public CardModel getItem(int position) {
        return listProducts.get(position);
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        // A recycled row is reused when one is passed in, and a new one is inflated only when none
        // is.
        if (cnvtView == null) {
            LayoutInflater vi = (LayoutInflater) context.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cnvtView = vi.inflate(R.layout.item_wallet_spinner, prnt, false);
        }

        TextView tvName = cnvtView.findViewById(R.id.tv_name);
        CardModel cardModel = listProducts.get(position);
        tvName.setText(cardModel.getName());

        // Both branches set color and typeface, because a recycled row may still carry the bold
        // style of another position.
        if (currentSelected == position) {
            tvName.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            tvName.setTypeface(null, Typeface.BOLD);
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.text_color));
            tvName.setTypeface(null, Typeface.NORMAL);
        }

        return cnvtView;
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        if (cnvtView == null) {
            LayoutInflater vi = (LayoutInflater) context.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cnvtView = vi.inflate(R.layout.item_wallet_spinner, prnt, false);
        }
        TextView tvName = cnvtView.findViewById(R.id.tv_name);
        // The closed spinner uses the normal text color whatever row is selected.
        tvName.setTextColor(context.getResources().getColor(R.color.text_color));

        CardModel cardModel = listProducts.get(pos);
        tvName.setText(cardModel.getName());
        return cnvtView;
    }

    public void setCurrentSelected(int currentSelected) {
        this.currentSelected = currentSelected;
    }

    public void setObjects(ArrayList<CardModel> mUnit) {
        this.listProducts = mUnit;
        notifyDataSetChanged();
    }

    /**
     * Matches wallet ids without regard to case, and the first match ends the loop. For example,
     * with ids "A1" and "b2", passing "B2" selects index 1. With no match, currentSelected is
     * unchanged. wallet_id must not be null, since equalsIgnoreCase is called on it. No redraw is
     * requested here; the new highlight shows the next time drop-down rows are built.
     */
    public void setSelectedWallet(String wallet_id) {
        if (listProducts != null) {
            for (int i=0; i< listProducts.size(); i++) {
                if (wallet_id.equalsIgnoreCase(listProducts.get(i).getWallet_id())) {
                    setCurrentSelected(i);
                    break;
                }
            }
        }
    }
}
