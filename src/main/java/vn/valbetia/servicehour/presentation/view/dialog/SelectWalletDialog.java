/*
 * A plain Dialog wrapper that lists the shop's wallets from the local database and reports the
 * chosen one through OnSelectWalletDialogListener when Agree is pressed. show() builds the dialog,
 * loads the list for the shop id, removes the source wallet if one was given, and preselects the
 * current wallet or else the first entry. The preselection and onWalletClick share the selected
 * wallet field, and a row tap replaces it. Set the listener before Agree is pressed, because
 * without one Agree only closes the dialog.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.presentation.view.adapter.SimpleWalletAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SelectWalletDialog implements SimpleWalletAdapter.WalletClickListener {
    private Context context;
    private Dialog dialog;
    private FragmentManager fragmentManager;

    RecyclerView rvWallet;
    Button btnAgree;
    Button btnCancel;

    private SimpleWalletAdapter adapter;
    private List<CardModel> wallets;
    /**
     * Starts as an empty CardModel, so Agree passes that object when no wallet could be listed.
     */
    private CardModel wallet;
    /**
     * An empty string means no wallet is excluded from the list.
     */
    private String sourceWalletId = "";
    /**
     * An empty string means the first wallet is preselected.
     */
    private String currentWalletId = "";

    public SelectWalletDialog(Context context) {
        this.context = context;
        wallet = new CardModel();
        sourceWalletId = "";
        currentWalletId = "";
    }

    public SelectWalletDialog(Context context, FragmentManager fragmentManager) {
        this.context = context;
        wallet = new CardModel();
        this.fragmentManager = fragmentManager;
    }

    public SelectWalletDialog(Context context, String currentWalletId) {
        this.context = context;
        wallet = new CardModel();
        this.currentWalletId = currentWalletId;
    }

    public SelectWalletDialog(Context context, String sourceWalletId, String currentWalletId) {
        this.context = context;
        wallet = new CardModel();
        this.sourceWalletId = sourceWalletId;
        this.currentWalletId = currentWalletId;
    }

    /**
     * The adapter calls this on a row tap. Only the model is kept, because the position is not
     * needed afterwards.
     */
    @Override
    public void onWalletClick(int position, CardModel mcommonWallet) {
        wallet = mcommonWallet;
    }

    public interface OnSelectWalletDialogListener {
        void onAgreeSelectWallet(CardModel wallet);
    }

    private OnSelectWalletDialogListener listener;

    public void setWalletDialogListener(OnSelectWalletDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a new Dialog and reloads the wallets, replacing the previous dialog
     * reference.
     */
    public void show() {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_wallet_dialog);
        rvWallet = (RecyclerView) dialog.findViewById(R.id.rv_wallet_dialog);
        btnAgree = (Button) dialog.findViewById(R.id.btn_agree_dialog_wallet);
        btnCancel = (Button) dialog.findViewById(R.id.btn_cancel_dialog_wallet);

        //load data
        wallets = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(context));
        // If the list is null or empty, or becomes empty after the source wallet is removed, no
        // adapter is set and the list stays blank.
        if (wallets != null) {
            if (wallets.size() > 0) {
                if (!TextUtils.isEmpty(sourceWalletId)){
                    // Only the first case-insensitive match is removed. The break also stops the
                    // loop before the shifted indices could skip an element.
                    for (int i = 0; i < wallets.size(); i++) {
                        if (wallets.get(i).getWallet_id().equalsIgnoreCase(sourceWalletId)){
                            wallets.remove(i);
                            break;
                        }
                    }
                }
                // the source wallet may have been the only one
                if (!wallets.isEmpty()) {
                    if (!TextUtils.isEmpty(currentWalletId)) {
                        // If no id matches, the index stays 0 and the first wallet is preselected.
                        // Example: wallets A, B, C with source B and current C become A, C, and C
                        // at index 1 is selected.
                        int current = 0;
                        for (int i = 0; i < wallets.size(); i++) {
                            if (wallets.get(i).getWallet_id().equalsIgnoreCase(currentWalletId)) {
                                current = i;
                                break;
                            }
                        }
                        // The preselected wallet is also stored, so Agree returns it even if the
                        // user taps nothing.
                        wallet = wallets.get(current);
                        adapter = new SimpleWalletAdapter(context, wallets, current);
                    } else {
                        wallet = wallets.get(0);
                        adapter = new SimpleWalletAdapter(context, wallets, 0);
                    }
                    adapter.setWalletClickListener(this);
                    RecyclerView.LayoutManager layoutManager;
                    layoutManager = new LinearLayoutManager(context);
                    rvWallet.setLayoutManager(layoutManager);
                    rvWallet.setAdapter(adapter);
                }
            }
        } else Log.e("WalletDialog", "wallets null =========");

        // Agree hands over whichever wallet is currently selected, then closes the dialog.
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onAgreeSelectWallet(wallet);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
