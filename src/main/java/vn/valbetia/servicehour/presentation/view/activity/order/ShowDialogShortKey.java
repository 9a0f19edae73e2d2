/*
 * A framework DialogFragment that shows a titleless list of strings in a RecyclerView through
 * PopupAdapter. The strings travel in the arguments bundle set by newInstance and are read back in
 * onCreate. The item listener lives in a plain field and goes to the adapter when the view is
 * built, so it must be set before then and is lost when the system recreates the fragment.
 */
package vn.valbetia.servicehour.presentation.view.activity.order;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.adapter.popup_adapter.PopupAdapter;

public class ShowDialogShortKey extends DialogFragment {
    private static final String LIST_STR = "list_str";
    private String[] listStr;
    private PopupAdapter.OnItemListener onItemListener;

    public static ShowDialogShortKey newInstance(String[] listStr) {
        ShowDialogShortKey fragment = new ShowDialogShortKey();
        Bundle args = new Bundle();
        args.putStringArray(LIST_STR, listStr);
        fragment.setArguments(args);
        return fragment;
    }

    public ShowDialogShortKey() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reading from the arguments lets the list survive recreation, since the system rebuilds
        // the fragment with the empty constructor and restores its arguments.
        listStr = getArguments().getStringArray(LIST_STR);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_recycleview, container, false);
        // Removes the title bar; a window feature must be requested before the dialog's content is
        // attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcv_content);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopupAdapter adapter = new PopupAdapter(getActivity(), listStr);
        recyclerView.setAdapter(adapter);
        // The listener is copied from the field at this moment, so setting it after the view
        // exists does not reach this adapter.
        adapter.setOnItemListener(onItemListener);
        return view;
    }

    public void setOnItemListener(PopupAdapter.OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

}
