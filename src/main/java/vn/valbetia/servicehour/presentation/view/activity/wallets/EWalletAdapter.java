/*
 * Shows e-wallet configs in a RecyclerView, each row with a name and logo picked by wallet id and
 * a check mark on the selected wallet. The constructor takes the list and an initial selected id,
 * where -1 means none. onCreateViewHolder inflates a row and binds its views, and onBindViewHolder
 * fills it. Clicking a row reports that wallet to the listener, stores its id as selected and
 * redraws all rows so the check follows the new id.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.EWalletMomoConfigModel;

public class EWalletAdapter extends RecyclerView.Adapter<EWalletAdapter.EWalletViewHolder> {

    /**
     * Holds a wallet id, not a list position. It is compared against each model's id in onBind and
     * replaced in onClick.
     */
    private int                       idWalletSelected = -1;
    private Context                   mContext;
    private List<EWalletMomoConfigModel> mItems;
    private OnEWalletListener         mListener;

    public interface OnEWalletListener {
        void onSelectedEWallet(EWalletMomoConfigModel wallet);
    }


    public EWalletAdapter(Context mContext, List<EWalletMomoConfigModel> wallets, int idWalletSelected) {
        this.mContext = mContext;
        this.mItems = wallets;
        this.idWalletSelected = idWalletSelected;
    }

    /**
     * Linear scan that returns the first match, so with duplicate ids the earliest entry wins.
     * Returns null when nothing matches.
     */
    public EWalletMomoConfigModel getEWalletById(int walletId) {
        for (EWalletMomoConfigModel eWalletModel : mItems) {
            if (eWalletModel.getWalletId() == walletId) {
                return eWalletModel;
            }
        }
        return null;
    }

    public int getIdWalletSelected() {
        return idWalletSelected;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * onClick calls the listener directly, so one has to be set before rows can be tapped.
     */
    public void setmListener(OnEWalletListener mListener){
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(EWalletViewHolder holder, int position) {
        holder.onBind(mItems.get(position));
    }

    @Override
    public EWalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_e_wallet, parent, false);
        return new EWalletViewHolder(view);
    }

    public class EWalletViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.im_logo)
        ImageView imgLogo;

        @BindView(R.id.tvEWalletName)
        TextView tvEWalletName;

        @BindView(R.id.im_check)
        ImageView imgCheck;

        public EWalletViewHolder(View v) {
            super(v);
            // The fields must be bound here, before onBind dereferences them.
            ButterKnife.bind(this, v);
            // The whole row is the click target.
            v.setOnClickListener(this);
        }

        public void onBind(EWalletMomoConfigModel eWalletModel) {
            // Ids other than 1, 2, 4, 5 and 6 clear the name and logo here.
            switch (eWalletModel.getWalletId()) {
                case 1:
                    tvEWalletName.setText(mContext.getResources().getString(R.string.momo));
                    imgLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_momo));
                    break;
                case 2:
                    tvEWalletName.setText(mContext.getResources().getString(R.string.vnpay));
                    imgLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_vn_pay));
                    break;
                case 5:
                    tvEWalletName.setText(mContext.getResources().getString(R.string.vnpay_mpos));
                    imgLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_vnpay_mpos));
                    break;
                case 4:
                    tvEWalletName.setText(mContext.getResources().getString(R.string.vimo_mpos));
                    imgLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_vimo_mpos));
                    break;
                case 6:
                    tvEWalletName.setText(mContext.getResources().getString(R.string.zalopay));
                    imgLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_zalo_pay));
                    break;
                default:
                    tvEWalletName.setText("");
                    imgLogo.setImageDrawable(null);
                    break;
            }

            // The -1 test stops a model whose id is -1 from being checked when nothing is
            // selected. For example, with idWalletSelected 2, the row for wallet 2 is VISIBLE and
            // every other row is GONE.
            if (idWalletSelected != -1 && idWalletSelected == eWalletModel.getWalletId()) {
                imgCheck.setVisibility(View.VISIBLE);
            } else {
                imgCheck.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION happens while a row is being removed or a layout is pending, so the tap
            // is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener runs before the selection changes, so getIdWalletSelected still returns
            // the previous id inside the callback.
            mListener.onSelectedEWallet(mItems.get(position));
            idWalletSelected = mItems.get(position).getWalletId();
            // A full refresh is needed because only the selected id is stored, not the position of
            // the row that showed the old check.
            notifyDataSetChanged();
        }
    }

}
