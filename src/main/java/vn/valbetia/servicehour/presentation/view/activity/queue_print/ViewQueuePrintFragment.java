/*
 * Fragment holding the print-queue RecyclerView and its adapter. newInstance stores the column
 * count in the arguments, onCreate reads it back, and onCreateView chooses a linear or grid layout
 * and attaches an empty QueuePrintAdapter. The host then calls setAdapter to supply the list. The
 * adapter exists only after onCreateView, so calling setAdapter or getQueuePrintAdapter earlier
 * meets a null field.
 */
package vn.valbetia.servicehour.presentation.view.activity.queue_print;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.queue_print.adapter.ItemPrintQueueModel;
import vn.valbetia.servicehour.presentation.view.activity.queue_print.adapter.QueuePrintAdapter;

public class ViewQueuePrintFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays 1 when no arguments are set, which selects the linear layout.
     */
    private int mColumnCount = 1;
    QueuePrintAdapter queuePrintAdapter;

    public ViewQueuePrintFragment() {
    }

    /**
     * The count goes into the arguments because the fragment manager recreates fragments through
     * the empty constructor and keeps only their arguments.
     */
    public static ViewQueuePrintFragment newInstance(int columnCount) {
        ViewQueuePrintFragment fragment = new ViewQueuePrintFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    public QueuePrintAdapter getQueuePrintAdapter() {
        return queuePrintAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If the inflated root is not a RecyclerView, the block below is skipped and
        // queuePrintAdapter stays null.
        View view = inflater.inflate(R.layout.fragment_queue_print_item_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // Any count of 1 or less, including 0 or a negative value, uses a vertical linear
            // list; for example, 3 gives a three-column grid.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // Starts empty; the data arrives later through setAdapter.
            queuePrintAdapter = new QueuePrintAdapter(new ArrayList<>(), getActivity());
            recyclerView.setAdapter(queuePrintAdapter);
        }
        return view;
    }


    /**
     * Keeps the same adapter and only hands it the new list.
     */
    public void setAdapter(List<ItemPrintQueueModel> mListData) {
        queuePrintAdapter.setList(mListData);
    }
}
