/*
 * Shows a list of wallets in a vertical RecyclerView and lets the user open an edit screen for one
 * of them. newInstance stores the list in the fragment's arguments, onCreate reads it back,
 * onCreateView inflates the layout and binds the RecyclerView through ButterKnife, and onResume
 * attaches a DetailWalletAdapter. The adapter's edit callback either starts EditWalletActivity for
 * a result or shows an attention dialog when AskForPermission refuses. When that activity returns,
 * onActivityResult asks the host DetailWalletActivity to reload its data.
 */
package vn.valbetia.servicehour.presentation.view.fragment.wallets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.wallets.WalletsServerModel;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.wallets.DetailWalletActivity;
import vn.valbetia.servicehour.presentation.view.activity.wallets.EditWalletActivity;
import vn.valbetia.servicehour.presentation.view.adapter.wallets.DetailWalletAdapter;
import vn.valbetia.servicehour.task.AttentionDialog;

public class FragmentDetailWallet extends Fragment {

    /**
     * Stores the list reference on the new fragment and in its arguments, which a fragment recreated
     * by the system reads back. A null or empty list means onResume never attaches an adapter.
     */
    public static FragmentDetailWallet newInstance(List<WalletsServerModel> wallets) {
        FragmentDetailWallet wallet = new FragmentDetailWallet();
        wallet.wallets = wallets;
        Bundle args = new Bundle();
        args.putSerializable(ARG_WALLETS, (Serializable) wallets);
        wallet.setArguments(args);
        return wallet;
    }

    /**
     * Assigned by ButterKnife.bind in onCreateView, so it is set before onResume uses it.
     */
    @BindView(R.id.rv_fragment_detail_wallets)
    RecyclerView rvWallet;

    private static final String ARG_WALLETS = "wallets";
    /**
     * Starts empty rather than null, but onCreate can replace it with whatever the arguments hold,
     * which may be null; onResume checks for both cases.
     */
    private List<WalletsServerModel> wallets = new ArrayList<>();
    private DetailWalletAdapter adapter;
    private final String TAG = FragmentDetailWallet.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult; onActivityResult does not compare against it.
     */
    private int CODE = 1;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity triggers a reload, whatever its request or result code. The cast
        // requires the host to be a DetailWalletActivity, or a ClassCastException is thrown.
        super.onActivityResult(requestCode, resultCode, data);
        ((DetailWalletActivity) getActivity()).getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was created without newInstance, and then
        // wallets keeps its initial empty list.
        if (getArguments() != null)
            wallets = (List<WalletsServerModel>) getArguments().getSerializable(ARG_WALLETS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_wallet, container, false);
        ButterKnife.bind(this, view);
        // The layout manager is set once per view, so every adapter attached later in onResume
        // lays out rows vertically.
        rvWallet.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is built and attached on every resume, so returning from
        // EditWalletActivity rebinds the current list.
        if (wallets != null && wallets.size() > 0) {
            adapter = new DetailWalletAdapter(getActivity(), wallets);
            adapter.setOnEditWalletClickListener(new DetailWalletAdapter.OnEditWalletClickListener() {
                @Override
                public void onEditWalletListener(WalletsServerModel wallet, double totalWallet) {
                    // Permission is checked on each tap rather than once. A refusal shows the
                    // dialog through the child fragment manager instead of opening the editor.
                    if (AskForPermission.ask(getContext(), "24")) {
                        Intent intent = new Intent(getActivity(), EditWalletActivity.class);
                        // Passes the total supplied by the adapter together with the wallet's id
                        // and name. The receiving activity must read the same fully qualified
                        // keys.
                        intent.putExtra("vn.valbetia.servicehour.WALLET_EDIT_TOTAL", totalWallet);
                        intent.putExtra("vn.valbetia.servicehour.WALLET_EDIT_ID", wallet.getId());
                        intent.putExtra("vn.valbetia.servicehour.WALLET_EDIT_NAME", wallet.getName());
                        // Calling startActivityForResult on the fragment routes the result back to
                        // this fragment's onActivityResult.
                        startActivityForResult(intent, CODE);
                    }else {
                        AttentionDialog.show(getChildFragmentManager(),
                                getResources().getString(R.string.report),
                                getResources().getString(R.string.no_permission));
                    }
                }
            });
            rvWallet.setAdapter(adapter);
        }
    }
}
