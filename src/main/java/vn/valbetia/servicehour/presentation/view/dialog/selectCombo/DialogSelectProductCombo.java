/*
 * Shows a full-screen dialog that lists the combo groups built from a combo string and hands the
 * chosen products back through OnComboListener. newInstance stores the string in the arguments,
 * onCreate reads it back, and onCreateView inflates the layout, binds the views and runs setupUI,
 * which fills the list and wires both buttons. Done closes the dialog only when ComboUtils reports
 * the selection valid; otherwise an attention dialog is shown and this one stays open. setListener
 * needs to be called before Done can succeed, because the Done handler calls the listener
 * directly.
 */
package vn.valbetia.servicehour.presentation.view.dialog.selectCombo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ComboModel;
import vn.valbetia.servicehour.task.AttentionDialog;

public class DialogSelectProductCombo extends FullDialogFragment {
  /**
   * Bundle key under which newInstance stores the combo string and onCreate reads it.
   */
  private static final String AGR_COMBO_STRING = "combo_string";
  @BindView(R.id.rv_combo)
  RecyclerView rvCombo;
  @BindView(R.id.btn_done)
  Button btnDone;
  @BindView(R.id.btn_cancel)
  Button btnCancel;
  /**
   * Starts empty so showCombo still gets a non-null string when the fragment was built without
   * arguments.
   */
  private String comboString = "";
  private List<ComboModel> comboModelList;
  private ComboAdapter comboAdapter;
  private OnComboListener onComboListener;

  public DialogSelectProductCombo() {
  }

  /**
   * Use this instead of the constructor so the combo string is kept in the arguments Bundle, which
   * the fragment keeps when it is re-created.
   */
  public static DialogSelectProductCombo newInstance(String comboString) {

    DialogSelectProductCombo dialogFragment = new DialogSelectProductCombo();
    Bundle args = new Bundle();
    args.putString(AGR_COMBO_STRING, comboString);
    dialogFragment.setArguments(args);
    return dialogFragment;
  }

  /**
   * Reads the bound views, so it must run after ButterKnife.bind in onCreateView; each view
   * creation builds a fresh list and adapter.
   */
  private void setupUI() {
    comboModelList = new ArrayList<>();
    comboAdapter = new ComboAdapter(getActivity(), comboModelList);
    rvCombo.setLayoutManager(new LinearLayoutManager(getContext()));
    rvCombo.setAdapter(comboAdapter);

    btnDone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The selection is forwarded only when ComboUtils accepts it, so the user can keep
        // choosing until every group is complete.
        if (ComboUtils.checkSelectComboItemValid(comboModelList)) {
          onComboListener.onListProductSelect(ComboUtils.getAllProductFromComboModel(comboModelList));
          dismiss();
        } else {
          AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.select_item_combo), getResources().getString(R.string.select_item_combo_not_yet_complete));
        }
      }
    });

    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    showCombo(comboString);
  }

  /**
   * The list already attached to the adapter is passed to ComboUtils.setComboList, and the adapter
   * is then told to redraw every row.
   */
  private void showCombo(String comboString) {
    ComboUtils.setComboList(comboModelList, comboString);
    comboAdapter.notifyDataSetChanged();
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are null when the public constructor is used directly, which leaves comboString at
    // its empty default.
    if (getArguments() != null) {
      comboString = getArguments().getString(AGR_COMBO_STRING);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with no parent; the returned view is attached by the fragment itself.
    View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_combo, null, true);
    // Binding has to come before setupUI, which uses rvCombo and both buttons.
    ButterKnife.bind(this, mView);
    setupUI();
    return mView;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public void setListener(OnComboListener onComboListener) {
    this.onComboListener = onComboListener;
  }

  public interface OnComboListener {
    void onListProductSelect(List<ProductModel> comboSelect);
  }
}
