/*
 * Shows a read-only vertical list of work shifts with their start and end times. newInstance
 * stores the list both in a field and as a serializable argument. onCreateView uses the field when
 * it is set and otherwise reads the list back from the arguments. It then configures a
 * ShiftAdapter with deletion and divider lines turned off.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.presentation.view.adapter.ShiftAdapter;

/**
 * Fragment hiển thị danh sách ca làm việc mặc định
 */
public class DefaultShiftFragment extends Fragment {
  /**
   * Argument key under which newInstance stores the shift list and onCreateView reads it back.
   */
  private static final String ARG_SHIFTS = "shifts";
  @BindView(R.id.rvShift) RecyclerView rvShift;

  ShiftAdapter adapter;
  List<WorkShiftModel> shifts;

  /**
   * The list is kept in this field and in the arguments bundle, so a fragment recreated by the
   * system reads it back.
   */
  public static DefaultShiftFragment newInstance(List<WorkShiftModel> shifts) {

    DefaultShiftFragment fragment = new DefaultShiftFragment();
    fragment.shifts = shifts;
    Bundle args = new Bundle();
    // The cast requires a List implementation that is Serializable, such as ArrayList; any other
    // list throws ClassCastException here. A null list passes the cast.
    args.putSerializable(ARG_SHIFTS, (Serializable) shifts);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_default_shift, container, false);

    ButterKnife.bind(this, rootView);
    // The field is set only when newInstance built this instance. After the system recreates the
    // fragment it is null, and the list comes from the arguments. A null list from either source
    // goes to the adapter unchanged.
    if (shifts == null && getArguments() != null)
      shifts = (List<WorkShiftModel>) getArguments().getSerializable(ARG_SHIFTS);
    // This LinearLayoutManager is the org.solovyev class imported above, not the androidx one.
    rvShift.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
    adapter = new ShiftAdapter(getContext(), shifts);
    adapter.changeDeletable(false);
    adapter.changeShowTime(true); //Hiển thị giờ bắt đầu và kết thúc.
    adapter.changeShowLine(false);
    rvShift.setAdapter(adapter);

    return rootView;
  }
}
