/*
 * Shows the fixed fragment_debt_loan_category layout with no data or listeners of its own.
 * newInstance attaches an empty argument bundle, so the fragment receives no input.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public class DebtLoanCategoryFragment extends BaseFragment {
  public static DebtLoanCategoryFragment newInstance() {

    Bundle args = new Bundle();

    DebtLoanCategoryFragment fragment = new DebtLoanCategoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    return inflater.inflate(R.layout.fragment_debt_loan_category, container, false);
  }
}
