/*
 * Shows a titled dialog that lists the quick-access menu entries from a string-array resource in a
 * RecyclerView. newInstance stores the title in the arguments, and onCreate reads it back.
 * onCreateDialog inflates the layout, binds the views with ButterKnife, sets the title, builds the
 * adapter and wires the buttons. onResume then loads the entries into that adapter, which already
 * exists because onCreateDialog runs before onResume. Both buttons only dismiss the dialog.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.DividerItemDecoration;
import vn.valbetia.servicehour.presentation.view.adapter.QuickAccessMenuAdapter;

public class QuickAccessSettingDialogFragment extends DialogFragment {

    private static final String AGR_TITLE = "title";
    @BindView(R.id.lvListItem)
    RecyclerView rvQuickAccessMenu;
    @BindView(R.id.btn_agree)
    Button btnAllow;
    @BindView(R.id.btn_cancel)
    Button btnDismiss;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    OnListenerQuickAccess mListener;

    List<String> mModels;
    QuickAccessMenuAdapter mAdapter;

    private String title;

    @SuppressLint("ValidFragment")
    public QuickAccessSettingDialogFragment() {
    }

    /**
     * Reads the array again on each resume and gives it to the adapter. Arrays.asList returns a
     * fixed-size list backed by that array.
     */
    private void loadData() {
        mModels = Arrays.asList(getActivity().getResources().getStringArray(R.array.quick_access_parent_menu));

        mAdapter.setmModels(mModels);
    }

    /**
     * The title goes into the arguments so it survives when the system recreates the fragment
     * through the empty constructor.
     */
    public static QuickAccessSettingDialogFragment newInstance(String title) {
        QuickAccessSettingDialogFragment f = new QuickAccessSettingDialogFragment();
        Bundle b = new Bundle();
        b.putString(AGR_TITLE, title);
        f.setArguments(b);
        return f;
    }

    private void setEvent() {
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setupRecyclerView() {
        // On first creation mModels is still null here; loadData fills it later in onResume.
        mAdapter = new QuickAccessMenuAdapter(getActivity().getApplicationContext(), mModels);
        rvQuickAccessMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvQuickAccessMenu.addItemDecoration(new DividerItemDecoration(getActivity()));
        rvQuickAccessMenu.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(AGR_TITLE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_quick_access_setting_dialog, null, true);
        // Must run before tvTitle and the other bound views are used below.
        ButterKnife.bind(this, v);
        tvTitle.setText(title);
        setupRecyclerView();
        setEvent();
        d.setContentView(v);

        return d;
    }

    @Override
    public void onResume() {
        super.onResume();

        loadData();
    }

    public void setListener(OnListenerQuickAccess mListener) {
        this.mListener = mListener;
    }

    public interface OnListenerQuickAccess {
        void onQuickAccessSave(List<String> selectedMenuItemList);
    }
}
