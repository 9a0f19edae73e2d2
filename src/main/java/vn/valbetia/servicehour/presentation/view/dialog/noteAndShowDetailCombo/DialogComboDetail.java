/*
 * A DialogFragment built only from its arguments. Both newInstance forms store the combo, its item
 * ids and its quantities; the editing form also stores the extra, the note, the product id and the
 * row position. onCreateView turns these into one or two pages of a tabbed ViewPager, with the
 * note page first when editable. The note page gets this dialog as its OnDialogListener so it can
 * close it, together with the order-extra listener, which has to be set before the view is created
 * to reach that page.
 */
package vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.presentation.view.dialog.OrderExtraDialog;
import vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.Fragment.ExtraNoteFragment;
import vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.Fragment.ShowDetailComboFragment;

/**
 * Dialog for an ordered combo: a "note / toppings" page (only when opened for editing, with the
 * item's extra and note) and a page listing the products chosen in the combo.
 */
public class DialogComboDetail extends DialogFragment implements OnDialogListener {
    /**
     * Keys of the arguments bundle; every value the pages show is read back from it in
     * onCreateView.
     */
    private static final String ARG_EDITABLE = "editable";
    private static final String ARG_EXTRA = "extra";
    private static final String ARG_NOTE = "note";
    private static final String ARG_PRODUCT_ID = "product_server_id";
    private static final String ARG_POSITION = "position";
    private static final String ARG_COMBO = "combo";
    private static final String ARG_ITEM_IDS = "item_ids";
    private static final String ARG_ITEM_QUANTITIES = "item_quantities";

    /**
     * Set through the setter and handed on to the note page; it lives only in this object, not in
     * the arguments.
     */
    private OrderExtraDialog.OnDialogOrderExtraClickListener onDialogOrderExtraClickListener;

    /**
     * Editable form: note page plus combo page.
     */
    public static DialogComboDetail newInstance(String extra, String note, String productServerId, int position, String combo,
                                                ArrayList<String> itemIds, ArrayList<Integer> itemQuantities) {
        // Builds on the read-only form, then adds the edit keys to the same bundle, which
        // getArguments returns, so the puts land in the stored arguments.
        DialogComboDetail dialog = newInstance(productServerId, combo, itemIds, itemQuantities);
        Bundle args = dialog.getArguments();
        // This flag alone decides whether the note page is added.
        args.putBoolean(ARG_EDITABLE, true);
        args.putString(ARG_EXTRA, extra);
        args.putString(ARG_NOTE, note);
        args.putInt(ARG_POSITION, position);
        return dialog;
    }

    /**
     * Read-only form: the combo page only.
     */
    public static DialogComboDetail newInstance(String productServerId, String combo, ArrayList<String> itemIds, ArrayList<Integer> itemQuantities) {
        DialogComboDetail dialog = new DialogComboDetail();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_ID, productServerId);
        args.putString(ARG_COMBO, combo);
        // Null lists are stored as empty ones, so the combo page always receives a list.
        args.putStringArrayList(ARG_ITEM_IDS, itemIds == null ? new ArrayList<String>() : itemIds);
        args.putIntegerArrayList(ARG_ITEM_QUANTITIES, itemQuantities == null ? new ArrayList<Integer>() : itemQuantities);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDialogOrderExtraClickListener(OrderExtraDialog.OnDialogOrderExtraClickListener listener) {
        this.onDialogOrderExtraClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_combo_detail, container, false);
        Bundle args = getArguments();
        final List<Fragment> pages = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        // An absent flag counts as false, which is what the read-only form leaves.
        if (args.getBoolean(ARG_EDITABLE, false)) {
            ExtraNoteFragment noteFragment = new ExtraNoteFragment();
            noteFragment.setDataNote(args.getString(ARG_EXTRA), args.getString(ARG_NOTE),
                    WorkWithDb.getInstance().getProduct(args.getString(ARG_PRODUCT_ID)), args.getInt(ARG_POSITION));
            noteFragment.setOnDialogListener(this);
            noteFragment.setOnDialogOrderExtraClickListener(onDialogOrderExtraClickListener);
            pages.add(noteFragment);
            titles.add(getString(R.string.title_topping_extra));
        }
        // The combo page is always added: it is page 0 in the read-only form and page 1 in the
        // editable form. Titles are added in step, so title i names page i.
        ShowDetailComboFragment comboFragment = new ShowDetailComboFragment();
        comboFragment.setDataForShowDetail(args.getString(ARG_COMBO), args.getStringArrayList(ARG_ITEM_IDS), args.getIntegerArrayList(ARG_ITEM_QUANTITIES));
        pages.add(comboFragment);
        titles.add(getString(R.string.title_view_detail));

        ViewPager viewPager = view.findViewById(R.id.view_pager);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // The child fragment manager is used because the pages live inside this dialog's own view;
        // with this behavior only the visible page is resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Tab labels come from getPageTitle, that is, from the titles list.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown embedded rather than as a dialog, and this
        // check keeps onStart from failing then.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Done in onStart because the window exists by then; without it the dialog keeps its
            // default size instead of filling the screen.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDismisDialog() {
        // Called by the note page through OnDialogListener to close the whole dialog.
        dismiss();
    }
}
